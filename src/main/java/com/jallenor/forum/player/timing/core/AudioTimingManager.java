package com.jallenor.forum.player.timing.core;

/**
 * The sleep timer of the audio player: whether a stop time is set. cancel() drops it, as the
 * player pages do when the timer has closed the audio or playback is stopped by hand.
 */
public class AudioTimingManager {

    /** True while a stop time is set. */
    public static volatile boolean timingActive;

    public static synchronized void cancel() {
        timingActive = false;
    }
}
