/*
 * Connects the views of the video details layout to the fields of a TvCastVideoDetailsFragment and
 * sends debounced clicks on the error layout to the fragment's onViewClicked. Each field is filled
 * by an id lookup that throws if the view is absent or of the wrong type. The error view is also
 * stored here so that unbind can detach its listener. unbind clears every bound field and the
 * binder's own target reference, and a repeated call throws IllegalStateException instead of
 * silently doing nothing.
 */
package com.jallenor.forum.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastVideoDetailsFragment_ViewBinding implements Unbinder {
  private TvCastVideoDetailsFragment target;

  /**
   * Holds the clickable error view outside the fragment so that the listener can be removed even
   * after the fragment's fields are nulled.
   */
  private View layoutErrorView;

  /**
   * The order of the lookups does not matter, but every id must be present in source, otherwise
   * construction stops with an exception and no later field is set.
   */
  public TvCastVideoDetailsFragment_ViewBinding(final TvCastVideoDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup supplies both the typed layout_error field and the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // tvcast_parent_layout and pip_hint are bound as plain View without a cast, so their layout
    // tags can change type without affecting this binder.
    target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The field name noDataLayout differs from the resource id no_data_layout; the quoted text in
    // the lookup names the field for error messages.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // The list is bound as an XRecyclerView, so the layout element with id video_list must be that
    // class or a subclass, otherwise the cast check throws.
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoRecyclerView'", XRecyclerView.class);
    target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
    target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
  }

  @Override
  public void unbind() {
    TvCastVideoDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.tv_top_layout = null;
    target.ratio_framelayout = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.noDataLayout = null;
    target.player_layout = null;
    target.videoRecyclerView = null;
    target.img_left_back = null;
    target.pip_hint = null;

    // Without this call the listener would keep the fragment reachable through the view for as
    // long as the view lives.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
