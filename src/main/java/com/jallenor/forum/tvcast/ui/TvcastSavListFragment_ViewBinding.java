/*
 * Binds the fragment's four view fields from the inflated layout and sends clicks on the error
 * layout to onViewClicked; unbind clears them once.
 */
package com.jallenor.forum.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.TypefaceTextView;

public class TvcastSavListFragment_ViewBinding implements Unbinder {
  private TvcastSavListFragment target;

  private View layoutErrorView;

  public TvcastSavListFragment_ViewBinding(final TvcastSavListFragment target, View source) {
    this.target = target;

    View view;
    target.sav_listview = Utils.findRequiredViewAsType(source, R.id.sav_listview, "field 'sav_listview'", ListViewOfNews.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvcastSavListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sav_listview = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;

    // Removing the listener drops the error view's reference back to the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
