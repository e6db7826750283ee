/*
 * Looks up the six views for ViewHolderRecCommentsClass$ViewHolderRecComments when ButterKnife
 * binds that holder, and nulls them again on unbind. ButterKnife finds this class only because its
 * name is the holder's name plus _ViewBinding.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding implements Unbinder {
  private ViewHolderRecCommentsClass$ViewHolderRecComments target;

  /**
   * Each lookup casts the view to the declared type. rec_comments_flipper_1 must be a ViewFlipper
   * in the layout, or binding throws IllegalStateException naming that field.
   */
  public ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding(ViewHolderRecCommentsClass$ViewHolderRecComments target, View source) {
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
    ViewHolderRecCommentsClass$ViewHolderRecComments target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all six fields releases the row views the holder was referencing.
    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
    target.rec_bg_img = null;
  }
}
