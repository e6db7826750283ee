package com.jallenor.forum.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.ShareSDKCallback;

/**
 * Tells whether an app (by package name, e.g. "com.tencent.mm") is installed on the device.
 */
public class AppInstallChecker {

    public static void checkInstalled(Context context, String packageName, ShareSDKCallback<Boolean> callback) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        callback.onCallback(installed);
    }
}
