package com.jallenor.forum.util;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;

/** Whether the app may open its local data: it runs and the user has agreed to the privacy policy. */
public class AppStateChecker {

    public static boolean checkAppState(Context context) {
        ReaderApplication app = ReaderApplication.getInstace();
        return context != null && app != null && app.isAgreePrivacy;
    }
}
