/*
 * Fills and later clears the five view fields of an RvNewsAdapter.ViewHolderCountDown: two
 * ImageViews and three TextViews found within the source row view. Unbind nulls them along with
 * the stored holder, and a second call throws.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderCountDown;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderCountDown) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private ViewHolderCountDown target;

  public RvNewsAdapter$ViewHolderCountDown_ViewBinding(ViewHolderCountDown target, View source) {
    this.target = target;

    // A missing id or wrong class throws IllegalStateException, and fields assigned before it stay
    // set. The ids differ in case: countDown_img and countDown_text_* versus countdownbg_img,
    // which matters when searching the layout.
    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, and that is reported as IllegalStateException.
    ViewHolderCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownImg = null;
    target.countDownbgImg = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownTextCount = null;
  }
}
