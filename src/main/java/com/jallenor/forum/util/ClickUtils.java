package com.jallenor.forum.util;

import android.os.SystemClock;

/** Lets through one tap in a second, so that a double tap does not act twice. */
public class ClickUtils {

    private static final long INTERVAL = 1000;
    private static long last;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - last < INTERVAL) {
            return false;
        }
        last = now;
        return true;
    }
}
