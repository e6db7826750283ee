package com.jallenor.forum.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * A one-line description of the device and the app, sent with feedback: maker, model, Android
 * version, screen size and app version.
 */
public class DeviceInfoProvider {

    private final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    public String getDeviceInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE
                + "; " + metrics.widthPixels + "x" + metrics.heightPixels + "; app " + version;
    }
}
