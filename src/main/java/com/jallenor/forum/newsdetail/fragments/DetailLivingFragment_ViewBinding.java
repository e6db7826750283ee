/*
 * Looks up each view that DetailLivingFragment uses in the given root view, checks its type and
 * stores it in the fragment's field, and sends clicks on the error layout to the fragment's
 * onViewClicked. All lookups happen in the constructor. unbind is called once when the views go
 * away: it clears every field and removes the click listener, and a second call throws.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DetailLivingFragment target;

  /**
   * The error layout is kept here so that unbind can remove its click listener after the
   * fragment's field has already been cleared.
   */
  private View viewLayoutError;

  public DetailLivingFragment_ViewBinding(final DetailLivingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, and the quoted text names the field in that error.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    // The view is fetched once as a plain View because it both fills a field and gets a click
    // listener; the typed cast follows separately.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    viewLayoutError = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the error
    // layout reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_living_list, "field 'layoutContent'", FrameLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
    // v2 is bound as a plain View with no type check.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.more_tv_view = Utils.findRequiredViewAsType(source, R.id.more_tv_view, "field 'more_tv_view'", RelativeLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TypefaceTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    DetailLivingFragment target = this.target;
    // After the first unbind the target is null, so this guard makes any further call fail instead
    // of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.view_error_tv = null;
    target.layout_error = null;
    target.listview_top = null;
    target.mdProLivingProgressbar = null;
    target.layoutContent = null;
    target.xRecyclerView = null;
    target.v2 = null;
    target.more_tv_view = null;
    target.more_tv = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Removing the listener drops the anonymous class, which still holds the fragment as its
    // target.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
