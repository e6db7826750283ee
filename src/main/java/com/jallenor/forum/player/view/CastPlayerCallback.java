package com.jallenor.forum.player.view;

/**
 * Told by the TV/radio player (AppStateHelper.createPlayer) how playback goes: where it is, when
 * the first frame shows, and when the programme ended so that the next one should play.
 */
public interface CastPlayerCallback {

    void playInfoListener(long position);

    void firstFrameStart(int duration);

    void playNext();
}
