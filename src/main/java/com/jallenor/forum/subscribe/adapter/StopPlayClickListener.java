/*
 * Forwards a tap to the holder's controller_stop_play2 view, but only when the playing flag passed
 * in at construction was true. That flag never changes later, so changes in playback after
 * construction do not affect it.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.subscribe.holder.ViewHolderBigClass$ViewHolderBig;

/** When playing, forwards the click to the stop control. */
class StopPlayClickListener implements View.OnClickListener {
  private final SubAdapter adapter;
  private final boolean playing;
  private final ViewHolderBigClass$ViewHolderBig holder;

  StopPlayClickListener(SubAdapter adapter, boolean playing,
      ViewHolderBigClass$ViewHolderBig holder) {
    this.adapter = adapter;
    this.playing = playing;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    if (playing) {
      holder.controller_stop_play2.performClick();
    }
  }
}
