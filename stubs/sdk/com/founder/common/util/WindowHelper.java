// Stand-in for com.founder.common.util.WindowHelper, the app maker's window helper (its library is served by no
// registry). Full screen is offered when the activity is alive and not in multi-window mode.
package com.founder.common.util;

import android.app.Activity;
import android.os.Build;

public final class WindowHelper {
    private WindowHelper() {
    }

    public static boolean isFullScreenSupported(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInMultiWindowMode();
    }
}
