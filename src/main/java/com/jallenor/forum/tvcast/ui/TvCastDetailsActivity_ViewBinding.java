/*
 * Connects TvCastDetailsActivity's annotated fields to views found by ID in the source view and
 * sends back-icon clicks to onViewClicked; unbind clears those fields and the listener.
 */
package com.jallenor.forum.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class TvCastDetailsActivity_ViewBinding implements Unbinder {
    private TvCastDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View backButtonView;

    public TvCastDetailsActivity_ViewBinding(final TvCastDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the layout lacks that
        // ID or has the wrong type.
        target.tvcast_child_con = Utils.findRequiredViewAsType(source, R.id.tvcast_child_con, "field 'tvcast_child_con'", FrameLayout.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onViewClicked'");
        target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        backButtonView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
    }

    @Override
    public void unbind() {
        TvCastDetailsActivity target = this.target;
        // The target is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvcast_child_con = null;
        target.toorbar_back_lay = null;
        target.img_left_navagation_back = null;
        target.tv_home_title = null;
        target.view_toolbar_bottom_line = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
