package com.jallenor.forum.askbarPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.ScrollFloatinigButton;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds AskBarPlusColumnListFragment's views (its @BindView fields) and click handlers, and clears them on unbind.
 */
public class AskBarPlusColumnListFragment_ViewBinding implements Unbinder {
    private AskBarPlusColumnListFragment target;

    public AskBarPlusColumnListFragment_ViewBinding(final AskBarPlusColumnListFragment target, View source) {
        this.target = target;

        target.askbarListFragment = Utils.findRequiredViewAsType(source, R.id.askbar_list_fragment, "field 'askbarListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.proNewslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        target.bottom_scroll_floating_view = Utils.findRequiredViewAsType(source, R.id.bottom_scroll_floating_view, "field 'bottom_scroll_floating_view'", ScrollFloatinigButton.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
        target.correlationColumnBtn = Utils.findRequiredViewAsType(source, R.id.correlationColumnBtn, "field 'correlationColumnBtn'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layoutError, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AskBarPlusColumnListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.askbarListFragment = null;
        target.proNewslist = null;
        target.layoutError = null;
        target.errorIv = null;
        target.btnRefresh = null;
        target.bottom_scroll_floating_view = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.share_layout = null;
        target.correlationColumnBtn = null;
    }
}
