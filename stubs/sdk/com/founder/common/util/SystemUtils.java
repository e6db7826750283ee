// Stand-in for com.founder.common.util.SystemUtils, the app maker's system helper (its library is served by no
// registry). Reads the system version and night mode, and keeps in the preferences which app version has shown
// its guide.
package com.founder.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

public final class SystemUtils {
    private static final String PREFS = "founder_system_utils";
    private static final String GUIDE_VERSION = "guide_shown_version";

    private SystemUtils() {
    }

    /** Status-bar window flags exist from KitKat (API 19). */
    public static boolean needsStatusBarFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isSystemDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True when this app version has not shown its guide yet. With markShown the version is recorded, so the
     * guide shows once a version.
     */
    public static boolean shouldShowGuide(Context context, boolean markShown) {
        String version = versionOf(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean show = !version.equals(prefs.getString(GUIDE_VERSION, null));
        if (show && markShown) {
            prefs.edit().putString(GUIDE_VERSION, version).apply();
        }
        return show;
    }

    private static String versionOf(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
