/*
 * Passes a tap on one view on to another: onClick calls performClick on the target view, so the
 * target's own click listener runs as if it had been tapped.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

/** Forwards the click to the target view. */
class ForwardPressListener implements View.OnClickListener {
  private final SubAdapter adapter;
  private final View targetView;

  ForwardPressListener(SubAdapter adapter, View targetView) {
    this.adapter = adapter;
    this.targetView = targetView;
  }

  @Override public void onClick(View view) {
    targetView.performClick();
  }
}
