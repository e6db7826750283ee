package com.jallenor.forum.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's string settings, such as the list auto-play switch, from its shared preferences.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "app_settings";

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }
}
