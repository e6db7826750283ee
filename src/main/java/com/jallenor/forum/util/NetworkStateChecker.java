package com.jallenor.forum.util;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;

/** The network state for a player's reconnecting: it watches while the app may use the network. */
public class NetworkStateChecker {

    /** Network changes are watched once the user has agreed to the privacy policy. */
    public static boolean isMonitoring() {
        ReaderApplication app = ReaderApplication.getInstace();
        return app != null && app.isAgreePrivacy;
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
