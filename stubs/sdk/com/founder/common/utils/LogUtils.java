// Stand-in for com.founder.common.utils.LogUtils, the app maker's log helper (its library is served by no registry).
// Writes through android.util.Log.
package com.founder.common.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
