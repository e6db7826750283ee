/*
 * Connects MyCommentListFragment's layout views to its fields: the constructor finds the comment
 * list, the loading indicator, the no-data text and the no-data image by id in the root view and
 * assigns each with its type, and unbind clears them again.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class MyCommentListFragment_ViewBinding implements Unbinder {
    private MyCommentListFragment target;

    public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
        this.target = target;

        // Each lookup is required, so the layout must contain all four ids.
        target.lvMemberCenterMycomment = Utils.findRequiredViewAsType(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.contentInitProgressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyCommentListFragment target = this.target;
        // Unbinding is allowed once; target is cleared here, so a repeated call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMemberCenterMycomment = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
    }
}
