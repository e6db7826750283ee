package com.jallenor.forum.digital.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within {@link #MIN_CLICK_INTERVAL} ms of the last accepted one is a
 * fast (double) click. The check methods record the time of every accepted tap; callers that must
 * let the next tap through reset it with {@link #setLastClickTime(long)}. One tap is one action:
 * a handler and the method it calls may both check, so further checks made while the main thread
 * still handles the accepted tap are accepted too.
 */
public class ClickGuard {

    public static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    /** True from an accepted tap until the main thread has handled it. */
    private static boolean inAcceptedTap;

    private static Handler mainHandler;

    /** True when this tap follows the last accepted one too closely; otherwise it is accepted. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (inAcceptedTap && now - lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        if (lastClickTime != 0L && now - lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            inAcceptedTap = true;
            mainHandler.post(ClickGuard::endTap);
        }
        return false;
    }

    private static synchronized void endTap() {
        inAcceptedTap = false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isRepeatedClick() {
        return isFastClick();
    }

    public static synchronized void setLastClickTime(long time) {
        lastClickTime = time;
    }
}
