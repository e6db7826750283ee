package com.jallenor.forum.common.checkRoot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/** Signs that the device is rooted: an su binary, test-signed system build, root manager apps. */
public class RootChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/vendor/bin/su", "/system/app/Superuser.apk"};
    private static final String[] ROOT_APPS = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root"};

    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    /** An su binary in one of the usual places (and the native check, when its library loads). */
    public boolean checkSuFile() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        RootBeerNative nativeCheck = new RootBeerNative();
        return nativeCheck.isLoaded() && nativeCheck.checkForRoot(SU_PATHS) > 0;
    }

    /** A system built with test keys. */
    public boolean checkBuildTags() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    /** One of the known root manager apps is installed. */
    public Boolean checkRootApps(Context context) {
        PackageManager pm = (context != null ? context : this.context).getPackageManager();
        for (String pkg : ROOT_APPS) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return false;
    }
}
