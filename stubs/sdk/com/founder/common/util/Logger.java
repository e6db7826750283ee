// Stand-in for com.founder.common.util.Logger, the app maker's logging helper (its library is served by no registry).
// Every form the app calls writes through android.util.Log at the level its name says.
package com.founder.common.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void verbose(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void trace(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void logDebug(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void print(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void logInfo(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void error(String tag, Object msg, Throwable t) {
        Log.e(tag, text(msg), t);
    }
}
