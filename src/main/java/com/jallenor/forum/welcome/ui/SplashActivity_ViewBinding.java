/*
 * Looks up each SplashActivity view in the inflated layout by id, casts it, and stores it in the
 * activity's fields. The four clickable views share one debouncing listener that forwards to
 * target.onClick. It also keeps its own references to those four views so unbind can detach their
 * listeners. unbind nulls every field it set and clears target; a second call throws.
 */
package com.jallenor.forum.welcome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * ButterKnife binding for SplashActivity (activity_splash): the ad views, the web and video frames
 * and the error layout; the ad images, the skip button and the error layout go to onClick.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the "already cleared" flag.
   */
  private SplashActivity target;

  /**
   * The clickable views are kept here because unbind must remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewIvSpash;

  private View viewIvSpashGif;

  private View viewBtnSplashSkip;

  private View viewLayoutError;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    // One listener instance serves all four views. ButterKnife's debouncing drops a second click
    // that arrives before the first has been handled, across all of them.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    View view;
    // findRequiredView throws when the id is missing from the layout. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    // castView throws if the view at that id is not a TextView.
    target.btnSplashSkip = Utils.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    viewBtnSplashSkip = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif' and method 'onClick'");
    target.ivSpashGif = Utils.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'", GifImageView.class);
    viewIvSpashGif = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = Utils.castView(view, R.id.ivSpash, "field 'ivSpash'", ImageView.class);
    viewIvSpash = view;
    view.setOnClickListener(click);
    // Views without a click handler are found and cast in one step and are not kept for unbind.
    target.flSplashWebview = Utils.findRequiredViewAsType(source, R.id.flSplashWebview, "field 'flSplashWebview'", FrameLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'player_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(click);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A repeated unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSplashSkip = null;
    target.ivSpashGif = null;
    target.ivSpash = null;
    target.flSplashWebview = null;
    target.parent_layout = null;
    target.layoutContent = null;
    target.player_layout = null;
    target.layoutError = null;
    target.errorIv = null;

    // Removing the listeners stops the views from holding the activity through the click callback
    // after unbinding.
    viewIvSpash.setOnClickListener(null);
    viewIvSpash = null;
    viewIvSpashGif.setOnClickListener(null);
    viewIvSpashGif = null;
    viewBtnSplashSkip.setOnClickListener(null);
    viewBtnSplashSkip = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
