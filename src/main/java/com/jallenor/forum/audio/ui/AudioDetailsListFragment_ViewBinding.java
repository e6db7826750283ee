/*
 * Connects AudioDetailsListFragment's views to its fields by layout id, and sends clicks on the
 * play button, the count label and the no-data panel to its onViewClicked. The constructor sets
 * the fields and listeners and unbind clears both, so unbind must run once after construction and
 * before the views are thrown away.
 */
package com.jallenor.forum.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AudioDetailsListFragment_ViewBinding implements Unbinder {
    private AudioDetailsListFragment target;

    /**
     * Kept so unbind can remove the click listeners attached here.
     */
    private View viewPlayBtn;
    private View viewSumCount;
    private View viewLayoutError;

    public AudioDetailsListFragment_ViewBinding(final AudioDetailsListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is missing from the layout or
        // the view has another type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
        target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", TextView.class);
        viewPlayBtn = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sum_count, "field 'sum_count' and method 'onViewClicked'");
        target.sum_count = Utils.castView(view, R.id.sum_count, "field 'sum_count'", TextView.class);
        viewSumCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.top_header_play_layout = Utils.findRequiredViewAsType(source, R.id.top_header_play_layout, "field 'top_header_play_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        viewLayoutError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
        target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    }

    /**
     * Clearing target first makes a second unbind throw instead of clearing twice.
     */
    @Override
    public void unbind() {
        AudioDetailsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's view fields so the discarded views are no longer held; from then on
        // the fragment sees null, which its null checks guard against.
        target.recyclerview = null;
        target.play_btn = null;
        target.sum_count = null;
        target.top_header_play_layout = null;
        target.layout_error = null;
        target.view_error_iv = null;
        target.splite_line = null;
        target.view_error_tv = null;
        target.loadingView = null;

        // Removes the listeners so a later click can no longer reach the fragment.
        viewPlayBtn.setOnClickListener(null);
        viewPlayBtn = null;
        viewSumCount.setOnClickListener(null);
        viewSumCount = null;
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
    }
}
