/*
 * Binds the home web view fragment's views and click handlers to its fields, and undoes that
 * binding on unbind. The constructor finds each view by id under the given root and checks its
 * class. Four clickable views get debounced listeners that pass the clicked view to the fragment's
 * single onClick. This class keeps its own references to those four views so it can detach their
 * listeners. unbind may run once, after construction, and it nulls the fragment's fields as well.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewFragment_ViewBinding implements Unbinder {
    /**
     * A null value means the bindings were already cleared. unbind checks this to reject a second
     * call.
     */
    private HomeWebViewFragment target;

    private View viewLayoutError;
    private View viewWebviewBack;
    private View viewClose;
    private View viewShare;

    /**
     * Any missing id or wrongly typed view throws IllegalStateException during binding, and the
     * message names the quoted field. So layout mismatches show up as soon as the fragment binds.
     */
    public HomeWebViewFragment_ViewBinding(final HomeWebViewFragment target, View source) {
        this.target = target;

        View view;
        target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        // Further taps on any debounced view are ignored until a runnable posted to the main
        // thread re-enables them, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
        viewWebviewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Here img_close and img_share are both fields and click targets. Their listener fields
        // mirror the fragment fields so unbind can still reach the views after those fields are
        // nulled.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
        target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The restriction error layout and its text are bound without listeners, so taps on them
        // are not routed to onClick.
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // this.target is cleared before anything else, which makes a repeated unbind throw instead
        // of running again.
        HomeWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flHomeWebview = null;
        target.proNewslist = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layout_content = null;
        target.imgbtnWebviewBack = null;
        target.img_close = null;
        target.img_share = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // Listeners are detached through this class's own fields, because the fragment's fields
        // were just nulled. Each listener captured the fragment, so removing it lets the views
        // stop referencing the fragment.
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
        viewWebviewBack.setOnClickListener(null);
        viewWebviewBack = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
