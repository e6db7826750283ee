package com.jallenor.forum.activity;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen of a page on while it is open (a scanning or capture page, where the user
 * holds the phone still and touches nothing).
 */
public class ActivityHelper {

    public ActivityHelper(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
