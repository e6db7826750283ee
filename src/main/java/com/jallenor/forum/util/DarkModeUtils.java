/*
 * Tells whether the context's current resource configuration is in night mode, by masking uiMode
 * down to its night bits.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.content.res.Configuration;

/** The system's night mode. */
public class DarkModeUtils {

    public static boolean isSystemDarkMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
