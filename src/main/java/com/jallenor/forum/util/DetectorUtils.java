package com.jallenor.forum.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/** Signs that the app's screens may be hijacked: it is not in front, hooked, or watched by an accessibility service. */
public class DetectorUtils {

    /** The app's process is the one in front. */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** A hooking framework (Xposed, Substrate) is loaded in the process. */
    public static boolean isHooked(Context context) {
        for (String cls : new String[]{"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS$2"}) {
            try {
                Class.forName(cls, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not present
            }
        }
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().contains("xposed") || e.getClassName().contains("substrate")) {
                return true;
            }
        }
        return false;
    }

    /** An accessibility service that is not part of the system is turned on. */
    public static boolean isAccessibilityRisk(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null || !am.isEnabled()) {
            return false;
        }
        List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        if (services == null) {
            return false;
        }
        for (AccessibilityServiceInfo s : services) {
            ApplicationInfo app = s.getResolveInfo() == null || s.getResolveInfo().serviceInfo == null
                    ? null : s.getResolveInfo().serviceInfo.applicationInfo;
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                return true;
            }
        }
        return false;
    }
}
