// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// A time in ms as mm:ss, or HH:mm:ss from an hour on.
package com.aliplayer.model.utils;

import java.util.Locale;

public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    public static String formatTime(long ms) {
        long total = Math.max(0, ms) / 1000;
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
