/*
 * Binds a ViewHolderRecComments to six views of an inflated item by resource id and releases them
 * on unbind, under the butterknife Unbinder contract. unbind works once, and a second call throws.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderRecComments;
import com.jallenor.forum.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private ViewHolderRecComments target;

  /**
   * Each lookup throws IllegalStateException if source lacks the id or the view is not of the
   * stated class. The flipper must be an android.widget.ViewFlipper or a subclass of it. Field
   * names here match their ids, so a failure message points straight at the id of the same name.
   */
  public NewsAdapter$ViewHolderRecComments_ViewBinding(ViewHolderRecComments target, View source) {
    this.target = target;

    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    target.rec_bg_img = Utils.findRequiredViewAsType(source, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind sees the already cleared target and throws rather than nulling the fields
    // again.
    ViewHolderRecComments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all six fields set in the constructor.
    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
    target.rec_bg_img = null;
  }
}
