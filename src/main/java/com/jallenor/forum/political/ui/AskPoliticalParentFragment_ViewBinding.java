package com.jallenor.forum.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds AskPoliticalParentFragment's views (its @BindView fields), and clears them on unbind.
 */
public class AskPoliticalParentFragment_ViewBinding implements Unbinder {
    private AskPoliticalParentFragment target;

    public AskPoliticalParentFragment_ViewBinding(final AskPoliticalParentFragment target, View source) {
        this.target = target;

        target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
        target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
        target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
        target.splie_line = Utils.findRequiredView(source, R.id.splie_line, "field 'splie_line'");
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
        target.political_layout = Utils.findRequiredViewAsType(source, R.id.political_layout, "field 'political_layout'", RelativeLayout.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AskPoliticalParentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_political_detail_i_take = null;
        target.top_scroll_view = null;
        target.vpNews = null;
        target.political_group_layout = null;
        target.group_parent_layout = null;
        target.splie_line = null;
        target.btn_search = null;
        target.political_layout = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.avloadingprogressbar = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
    }
}
