/*
 * Connects AboutActivity's annotated view fields to views found by id under a given root, and
 * clears them again. The constructor fills toolbar, flAboutUs, avLoadingIndicatorView and
 * blank_view, and each lookup is required. unbind nulls the same four fields. It works only once,
 * because it clears target and a second call throws IllegalStateException.
 */
package com.jallenor.forum.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flAboutUs = Utils.findRequiredViewAsType(source, R.id.fl_about_us, "field 'flAboutUs'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avloading, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    // blank_view is declared as a plain View, so it is looked up without a cast type.
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flAboutUs = null;
    target.avLoadingIndicatorView = null;
    target.blank_view = null;
  }
}
