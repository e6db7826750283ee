package com.jallenor.forum.search.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds SearchNewsActivity's views (its @BindView fields) and click handlers (@OnClick), and clears them on unbind.
 */
public class SearchNewsActivity_ViewBinding implements Unbinder {
    private SearchNewsActivity target;
    private View view_hot_more_tv;
    private View view_topic_more_tv;
    private View view_article_more_tv;
    private View view_right_del_btn;
    private View view_search_history_icon;
    private View view_search_history_title;
    private View view_img_right_galley;
    private View view_bt_search_searchbt;
    private View view_bt_search_clearbt;

    public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
        this.target = target;

        View view;
        target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
        target.imgRightShare = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'imgRightShare'", ImageView.class);
        target.imgRightSubmit = Utils.findRequiredViewAsType(source, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        target.baoliaoSave = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliaoSave'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
        target.search_history_title = Utils.findRequiredViewAsType(source, R.id.search_history_title, "field 'search_history_title'", TextView.class);
        target.right_del_btn = Utils.findRequiredViewAsType(source, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
        target.search_history_icon = Utils.findRequiredViewAsType(source, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
        target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
        target.history_splite_line = Utils.findRequiredView(source, R.id.history_splite_line, "field 'history_splite_line'");
        target.hot_title_layout = Utils.findRequiredViewAsType(source, R.id.hot_title_layout, "field 'hot_title_layout'", LinearLayout.class);
        target.hot_more_tv = Utils.findRequiredViewAsType(source, R.id.hot_more_tv, "field 'hot_more_tv'", TextView.class);
        target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
        target.hot_splite_line = Utils.findRequiredView(source, R.id.hot_splite_line, "field 'hot_splite_line'");
        target.hot_blank_line = Utils.findRequiredView(source, R.id.hot_blank_line, "field 'hot_blank_line'");
        target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", LinearLayout.class);
        target.topic_more_tv = Utils.findRequiredViewAsType(source, R.id.topic_more_tv, "field 'topic_more_tv'", TextView.class);
        target.topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'topic_recyclerview'", RecyclerView.class);
        target.topic_blank_line = Utils.findRequiredView(source, R.id.topic_blank_line, "field 'topic_blank_line'");
        target.article_title_layout = Utils.findRequiredViewAsType(source, R.id.article_title_layout, "field 'article_title_layout'", LinearLayout.class);
        target.article_more_tv = Utils.findRequiredViewAsType(source, R.id.article_more_tv, "field 'article_more_tv'", TextView.class);
        target.article_recyclerview = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'article_recyclerview'", RecyclerView.class);
        target.article_splite_line = Utils.findRequiredView(source, R.id.article_splite_line, "field 'article_splite_line'");
        target.article_blank_line = Utils.findRequiredView(source, R.id.article_blank_line, "field 'article_blank_line'");
        target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
        target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
        target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
        target.btSearchClearbt = Utils.findRequiredViewAsType(source, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
        target.btSearchSearchbt = Utils.findRequiredViewAsType(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.hot_more_tv, "method 'onClick'");
        view_hot_more_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_more_tv, "method 'onClick'");
        view_topic_more_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_more_tv, "method 'onClick'");
        view_article_more_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_del_btn, "method 'onClick'");
        view_right_del_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_history_icon, "method 'onClick'");
        view_search_history_icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_history_title, "method 'onClick'");
        view_search_history_title = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_galley, "method 'onClick'");
        view_img_right_galley = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "method 'onClick'");
        view_bt_search_searchbt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "method 'onClick'");
        view_bt_search_clearbt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_child_layout = null;
        target.imgRightShare = null;
        target.imgRightSubmit = null;
        target.baoliaoSave = null;
        target.scrollview = null;
        target.search_history_layout = null;
        target.search_history_title = null;
        target.right_del_btn = null;
        target.search_history_icon = null;
        target.recyclerview_history = null;
        target.history_splite_line = null;
        target.hot_title_layout = null;
        target.hot_more_tv = null;
        target.hot_recyclerview = null;
        target.hot_splite_line = null;
        target.hot_blank_line = null;
        target.top_title_layout = null;
        target.topic_more_tv = null;
        target.topic_recyclerview = null;
        target.topic_blank_line = null;
        target.article_title_layout = null;
        target.article_more_tv = null;
        target.article_recyclerview = null;
        target.article_splite_line = null;
        target.article_blank_line = null;
        target.viewPagerSlide = null;
        target.viewSlideBar = null;
        target.sub_list = null;
        target.btSearchClearbt = null;
        target.btSearchSearchbt = null;
        view_hot_more_tv.setOnClickListener(null);
        view_hot_more_tv = null;
        view_topic_more_tv.setOnClickListener(null);
        view_topic_more_tv = null;
        view_article_more_tv.setOnClickListener(null);
        view_article_more_tv = null;
        view_right_del_btn.setOnClickListener(null);
        view_right_del_btn = null;
        view_search_history_icon.setOnClickListener(null);
        view_search_history_icon = null;
        view_search_history_title.setOnClickListener(null);
        view_search_history_title = null;
        view_img_right_galley.setOnClickListener(null);
        view_img_right_galley = null;
        view_bt_search_searchbt.setOnClickListener(null);
        view_bt_search_searchbt = null;
        view_bt_search_clearbt.setOnClickListener(null);
        view_bt_search_clearbt = null;
    }
}
