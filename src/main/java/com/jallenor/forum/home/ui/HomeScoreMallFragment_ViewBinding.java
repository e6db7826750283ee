/*
 * Binds the score mall fragment's views and click handlers to its fields, and releases them on
 * unbind. The constructor finds each view by id under the given root and checks its class. It
 * attaches debounced click listeners that forward the clicked view to the fragment's onClick.
 * Clickable views are kept in fields of this class, so unbind can detach their listeners. unbind
 * runs once, after construction.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeScoreMallFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. A second unbind finds it null and throws.
     */
    private HomeScoreMallFragment target;

    private View viewWebviewBack;
    private View viewLayoutError;
    private View viewShare;

    public HomeScoreMallFragment_ViewBinding(final HomeScoreMallFragment target, View source) {
        this.target = target;

        // Any id missing from the layout, or a view of the wrong class, makes the Utils lookups
        // throw IllegalStateException with the quoted field name.
        View view;
        target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
        viewWebviewBack = view;
        // Repeat taps on any debounced view are dropped until the main thread runs the re-enable
        // runnable. The target's single onClick receives the clicked view to tell the sources
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_close is bound as a field only, with no click listener in this class.
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        // The share view gets a click binding but no fragment field. viewShare is the only
        // reference kept to it, and unbind uses that reference to detach the listener.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears this.target first so a repeated call throws, then nulls the fragment's eight view
        // fields. Each anonymous listener holds the fragment, so removing the listeners also drops
        // those references from the views.
        HomeScoreMallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.img_close = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        viewWebviewBack.setOnClickListener(null);
        viewWebviewBack = null;
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
