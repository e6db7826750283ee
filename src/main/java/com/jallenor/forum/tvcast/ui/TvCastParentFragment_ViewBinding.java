/*
 * Connects the views of an inflated layout to the fields of a TvCastParentFragment and sends
 * clicks on the error layout to the fragment's onViewClicked. The constructor looks up every view
 * by id and fails at once if a view is missing or has the wrong type. It keeps its own reference
 * to the error view so that unbind can later remove the click listener. unbind nulls all of these
 * fields and may run only once; a second call throws.
 */
package com.jallenor.forum.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastParentFragment_ViewBinding implements Unbinder {
  private TvCastParentFragment target;

  /**
   * Kept separately from target.layout_error so that unbind can still reach the view and remove
   * its listener after the target reference has been cleared.
   */
  private View layoutErrorView;

  /**
   * ButterKnife's findRequiredView family throws IllegalStateException when an id is missing from
   * source, so a layout without any of these ids fails here rather than later with a null field.
   */
  public TvCastParentFragment_ViewBinding(final TvCastParentFragment target, View source) {
    this.target = target;

    View view;
    target.container_child_tvcast_list = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'", FrameLayout.class);
    target.container_child_tvcast_details = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'", FrameLayout.class);
    // The error view is found as a plain View first because the same instance serves as the cast
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled, so onViewClicked is not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TvCastParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_child_tvcast_list = null;
    target.container_child_tvcast_details = null;
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which is still
    // referenced from the view hierarchy.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
