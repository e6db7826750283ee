/*
 * Reads the active network through ConnectivityManager and reduces it to connected or not and to
 * one NetType; the isConnected, isNetworkConnected and isWifiConnected methods are aliases over
 * isNetworkAvailable and isWifi.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network state. */
public class NetworkUtils {

    /** The kind of connection the device is on. */
    public enum NetType {
        WIFI, MOBILE, ETHERNET, OTHER, NONE
    }

    /**
     * Null for a null context or a missing service, which callers here treat as no network: false
     * from isNetworkAvailable, NONE from getNetworkType.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network can be active while still connecting, so being non-null is not enough.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static NetType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.ETHERNET;
            default:
                // Any other transport, such as Bluetooth or VPN, is OTHER.
                return NetType.OTHER;
        }
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetType.WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }
}
