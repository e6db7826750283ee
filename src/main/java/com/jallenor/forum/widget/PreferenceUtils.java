package com.jallenor.forum.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the app keeps between runs (privacy version agreed to, audio play order,
 * download-on-mobile-data consent, the chosen dialing country) in one SharedPreferences file.
 */
public class PreferenceUtils {

    private static final String FILE = "app_preferences";
    /** The chosen dialing country, saved as "name,code". */
    private static final String KEY_COUNTRY = "country_code_info";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The saved string, or "" when there is none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The dialing country the user chose ("name,code"), or the given default. */
    public static String getSavedCountry(String defaultValue) {
        Context context = com.jallenor.forum.ReaderApplication.applicationContext;
        if (context == null) {
            return defaultValue;
        }
        return prefs(context).getString(KEY_COUNTRY, defaultValue);
    }
}
