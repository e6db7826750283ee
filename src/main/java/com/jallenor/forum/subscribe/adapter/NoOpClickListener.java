package com.jallenor.forum.subscribe.adapter;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
  NoOpClickListener(SubAdapter adapter) {
  }

  /**
   * Setting it makes a view clickable while its taps do nothing.
   */
  @Override public void onClick(View v) {
  }
}
