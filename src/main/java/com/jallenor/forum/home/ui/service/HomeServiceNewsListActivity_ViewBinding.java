/*
 * Connects the activity's annotated view fields to the views of a layout and undoes that on
 * teardown. The constructor looks up each of the ten views in source by id and fails if one is
 * missing. It also wires the error layout's click to onViewClicked through a debouncing listener.
 * unbind clears the same fields and that listener, and it can run only once.
 */
package com.jallenor.forum.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceNewsListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value marks the bindings as already released.
     */
    private HomeServiceNewsListActivity target;

    /**
     * Kept separately so unbind can remove the click listener after the target's field is nulled.
     */
    private View layoutErrorView;

    public HomeServiceNewsListActivity_ViewBinding(HomeServiceNewsListActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception raised if the view is absent or
        // of another type.
        target.lvHomeServiceNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        // Looked up as a plain view first, so the same reference serves the field cast, the
        // listener and unbind.
        View layout_error =  Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = Utils.castView(layout_error, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        layoutErrorView = layout_error;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one double tap does not run initData twice.
        layout_error.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TextView.class);

        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeServiceNewsListActivity lv = this.target;
        if (lv == null) {
            // A second unbind is rejected with an exception rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        lv.lvHomeServiceNewlist = null;
        lv.contentInitProgressbar = null;
        lv.tvHomeTitle = null;
        lv.video_layout=null;
        lv.parent_layout=null;
        lv.layout_error=null;
        lv.viewErrorTv=null;

        lv.img_left_navagation_back=null;

        lv.layout_column_restrict_error=null;
        lv.restrict_error_tv=null;

        // The listener is removed through the saved view, because the target's layout_error field
        // is already null.
        this.layoutErrorView.setOnClickListener(null);
        this.layoutErrorView = null;
    }
}
