/*
 * Connects HomeWebViewOutActivity's annotated fields to views found under the given source view
 * and routes clicks on the close icon and the error layout to the activity's onClick. The
 * constructor looks up each required view, which fails if a view is missing or of the wrong type.
 * It keeps the two clickable views so that unbind can detach their listeners. unbind may run only
 * once: it nulls the target's view fields and listeners, and a second call throws.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewOutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already released.
     */
    private HomeWebViewOutActivity target;

    private View viewImgRightSubmit;
    private View viewLayoutError;

    public HomeWebViewOutActivity_ViewBinding(final HomeWebViewOutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        viewImgRightSubmit = view;
        // DebouncingOnClickListener drops clicks that arrive too close together before it
        // delegates to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_initProgressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeWebViewOutActivity target = this.target;
        // Guards against a second unbind, after which the fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;

        // The listeners are removed from the stored views, so those views no longer reference the
        // activity.
        viewImgRightSubmit.setOnClickListener(null);
        viewImgRightSubmit = null;
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
    }
}
