/*
 * Binds the detail activity's views and click handlers and releases them again. The constructor
 * looks up each required view by id, casts it into the matching activity field and routes clicks
 * on the error layout and the back icon to the activity's onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.jallenor.forum.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The target and the two clickable views are kept so unbind can clear them later.
 */
public class SubRankingLinkDetailsActivity_ViewBinding implements Unbinder {
    private SubRankingLinkDetailsActivity target;
    private View layoutErrorView;
    private View backView;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing from the layout
     * or its view has the wrong type, so layout changes must keep these five ids.
     */
    public SubRankingLinkDetailsActivity_ViewBinding(final SubRankingLinkDetailsActivity subRankingLinkDetailsActivity, View view) {
        this.target = subRankingLinkDetailsActivity;
        subRankingLinkDetailsActivity.flWebView = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
        subRankingLinkDetailsActivity.nfProgressBar = (AVLoadingIndicatorView) Utils.findRequiredViewAsType(view, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        // The same view backs both the layoutError field and a click listener, so it is looked up
        // once and then cast.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        subRankingLinkDetailsActivity.layoutError = (LinearLayout) Utils.castView(findRequiredView, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        this.layoutErrorView = findRequiredView;
        // Both listeners call the same onClick, which tells the two views apart by their id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                subRankingLinkDetailsActivity.onClick(view2);
            }
        });
        subRankingLinkDetailsActivity.errorIv = (ImageView) Utils.findRequiredViewAsType(view, R.id.error_iv, "field 'errorIv'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_back, "field 'img_left_navagation_back' and method 'onClick'");
        subRankingLinkDetailsActivity.img_left_navagation_back = (ImageView) Utils.castView(findRequiredView2, R.id.img_back, "field 'img_left_navagation_back'", ImageView.class);
        this.backView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                subRankingLinkDetailsActivity.onClick(view2);
            }
        });
    }

    /**
     * Nulls every bound field and detaches both click listeners, so the activity and its views are
     * no longer held after it is unbound.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SubRankingLinkDetailsActivity subRankingLinkDetailsActivity = this.target;
        if (subRankingLinkDetailsActivity != null) {
            this.target = null;
            subRankingLinkDetailsActivity.flWebView = null;
            subRankingLinkDetailsActivity.nfProgressBar = null;
            subRankingLinkDetailsActivity.layoutError = null;
            subRankingLinkDetailsActivity.errorIv = null;
            subRankingLinkDetailsActivity.img_left_navagation_back = null;
            this.layoutErrorView.setOnClickListener(null);
            this.layoutErrorView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        // A second call finds target already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
