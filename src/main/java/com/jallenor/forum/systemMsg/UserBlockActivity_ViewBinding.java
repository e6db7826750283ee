/*
 * Binds UserBlockActivity's list, loading indicator, error views and right-hand button to its
 * fields, and sends clicks on the error layout and on the button to onViewClicked. Each view is
 * looked up by id in the source view and cast to its field's type, so a missing id or a wrong type
 * fails in the constructor. Both clickable views are also kept here, so unbind can remove their
 * listeners after it clears the activity's fields.
 */
package com.jallenor.forum.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class UserBlockActivity_ViewBinding implements Unbinder {
    private UserBlockActivity target;

    /**
     * Kept so that unbind can remove this view's listener once the activity's field has been
     * nulled.
     */
    private View layoutErrorView;
    /**
     * Same reason as layoutErrorView, for the right-hand button.
     */
    private View rightButtonView;

    public UserBlockActivity_ViewBinding(final UserBlockActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The baoliao_save id is bound to rightUserBlock, and onViewClicked tells the two
        // clickable views apart by their view id.
        view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'rightUserBlock' and method 'onViewClicked'");
        target.rightUserBlock = Utils.castView(view, R.id.baoliao_save, "field 'rightUserBlock'", TextView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserBlockActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.rightUserBlock = null;

        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;

    }
}
