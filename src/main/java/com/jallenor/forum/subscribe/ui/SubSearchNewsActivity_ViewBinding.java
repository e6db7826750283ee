package com.jallenor.forum.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds SubSearchNewsActivity's views (its @BindView fields) and click handlers (@OnClick), and clears them on unbind.
 */
public class SubSearchNewsActivity_ViewBinding implements Unbinder {
    private SubSearchNewsActivity target;
    private View view_bt_search_searchbt;
    private View view_img_right_galley;
    private View view_bt_search_clearbt;
    private View view_right_del_btn;
    private View view_search_history_icon;
    private View view_search_history_title;
    private View view_sub_bt_search_searchbt;

    public SubSearchNewsActivity_ViewBinding(final SubSearchNewsActivity target, View source) {
        this.target = target;

        View view;
        target.btSearchSearchbt = Utils.findRequiredViewAsType(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
        target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
        target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
        target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
        target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
        target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
        target.right_del_btn = Utils.findRequiredViewAsType(source, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
        target.search_history_icon = Utils.findRequiredViewAsType(source, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
        target.search_history_title = Utils.findRequiredViewAsType(source, R.id.search_history_title, "field 'search_history_title'", TextView.class);
        target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
        target.btSearchClearbt = Utils.findRequiredViewAsType(source, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "method 'onClick'");
        view_bt_search_searchbt = view;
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
        view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "method 'onClick'");
        view_bt_search_clearbt = view;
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
        view = Utils.findRequiredView(source, R.id.sub_bt_search_searchbt, "method 'onClick'");
        view_sub_bt_search_searchbt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubSearchNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSearchSearchbt = null;
        target.search_child_layout = null;
        target.sub_list = null;
        target.viewSlideBar = null;
        target.viewPagerSlide = null;
        target.search_history_layout = null;
        target.right_del_btn = null;
        target.search_history_icon = null;
        target.search_history_title = null;
        target.recyclerview_history = null;
        target.btSearchClearbt = null;
        view_bt_search_searchbt.setOnClickListener(null);
        view_bt_search_searchbt = null;
        view_img_right_galley.setOnClickListener(null);
        view_img_right_galley = null;
        view_bt_search_clearbt.setOnClickListener(null);
        view_bt_search_clearbt = null;
        view_right_del_btn.setOnClickListener(null);
        view_right_del_btn = null;
        view_search_history_icon.setOnClickListener(null);
        view_search_history_icon = null;
        view_search_history_title.setOnClickListener(null);
        view_search_history_title = null;
        view_sub_bt_search_searchbt.setOnClickListener(null);
        view_sub_bt_search_searchbt = null;
    }
}
