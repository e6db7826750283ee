/*
 * Binds the views of SystemMsgDetailsActivity's layout to its fields and sends clicks on the error
 * layout to its onViewClicked method, and unbind undoes both. The constructor looks up each view
 * by id in the given source view and casts it to the field's type, so an id missing from the
 * layout or a view of the wrong type fails at construction. The error layout view is also kept in
 * a field here, so unbind can remove its listener after the activity's fields are cleared.
 */
package com.jallenor.forum.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyWebView2;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

public class SystemMsgDetailsActivity_ViewBinding implements Unbinder {
    private SystemMsgDetailsActivity target;

    /**
     * Held apart from target.layoutError so that unbind can still reach this view to remove its
     * click listener after the target's field has been nulled.
     */
    private View layoutErrorView;

    public SystemMsgDetailsActivity_ViewBinding(final SystemMsgDetailsActivity target, View source) {
        this.target = target;

        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // Clicks pass through a debouncing listener before they reach onViewClicked, which is the
        // same handler the activity uses for its other clickable ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TypefaceTextViewInCircle.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
        target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView2.class);
    }

    @Override
    public void unbind() {
        SystemMsgDetailsActivity target = this.target;
        // A second call fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.title = null;
        target.time = null;
        target.topLayout = null;
        target.system_left_icon = null;
        target.webview = null;

        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;

    }
}
