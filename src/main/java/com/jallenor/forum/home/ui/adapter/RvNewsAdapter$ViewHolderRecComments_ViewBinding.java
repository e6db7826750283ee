/*
 * Connects the five view fields of a ViewHolderRecComments to views found by id in the row's root
 * view, and clears them again on unbind, which may run only once.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import com.jallenor.forum.widget.TypefaceTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderRecComments;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderRecComments) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private ViewHolderRecComments target;

  public RvNewsAdapter$ViewHolderRecComments_ViewBinding(ViewHolderRecComments target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is of another class.
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    // Typed as ViewFlipper, so the layout's rec_comments_flipper_1 must be a ViewFlipper or a
    // subclass of it.
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolderRecComments target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no holder once unbinding starts.
    this.target = null;

    target.rec_comments_parent_layout = null;
    target.rec_comments_title = null;
    target.rec_comments_flipper_1 = null;
    target.linearlayout_1 = null;
    target.click_layout = null;
  }
}
