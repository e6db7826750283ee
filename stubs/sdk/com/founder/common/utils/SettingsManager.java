// Stand-in for com.founder.common.utils.SettingsManager, the app maker's settings store (its library is served by
// no registry). Holds the activity on top, which the app's BaseActivity sets on each resume.
package com.founder.common.utils;

import android.app.Activity;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    /** The activity on top; BaseActivity writes it. */
    public Activity currentActivity;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The class name of the activity on top, or "" when none is known. */
    public String getTopActivityName() {
        Activity top = currentActivity;
        return top == null ? "" : top.getClass().getName();
    }
}
