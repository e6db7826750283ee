// Stand-in for com.founder.common.util.OsUtils, the app maker's system helper (its library is served by no
// registry). Reads the system version from android.os.Build.
package com.founder.common.util;

import android.os.Build;

public final class OsUtils {
    private OsUtils() {
    }

    /** Translucent status bars exist from KitKat (API 19). */
    public static boolean supportsTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
