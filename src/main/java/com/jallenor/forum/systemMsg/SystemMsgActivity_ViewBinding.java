/*
 * Connects SystemMsgActivity's annotated fields to views found under the given root view. It
 * routes clicks on the error panel and the clear button to onViewClicked. unbind clears those
 * fields and both click listeners, and can run only once per binding.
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

public class SystemMsgActivity_ViewBinding implements Unbinder {
    private SystemMsgActivity target;

    /**
     * Error panel view, kept so unbind can remove its click listener.
     */
    private View view2131297831;

    /**
     * Clear-button view, kept so unbind can remove its click listener.
     */
    private View view2131296545;

    public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, so
        // the layout must contain every one of these ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.pb_user_loading, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        view2131297831 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'rightClearTv' and method 'onViewClicked'");
        target.rightClearTv = Utils.castView(view, R.id.baoliao_save, "field 'rightClearTv'", TextView.class);
        view2131296545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SystemMsgActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.rightClearTv = null;

        view2131297831.setOnClickListener(null);
        view2131297831 = null;
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
    }
}
