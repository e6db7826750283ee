/*
 * Wraps the support-library permission calls. requestPermissions asks only for what is missing,
 * shows a rationale toast when the system says one is due, and reports straight to the activity
 * when nothing is missing. The platform's answer then goes to onRequestPermissionsResult, which
 * splits it and calls the listener. The activity must forward its own result callback for this
 * second half to run.
 */
package com.jallenor.forum.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions: checks, requests and the sorting of the results. */
public class PermissionUtils {

    /** Told the outcome of a request made through requestPermissions. */
    public interface PermissionListener {
        void onPermissionsAllGranted();

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null array counts as nothing to check, so everything is treated as granted.
        if (permissions == null) {
            return true;
        }
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not yet granted; the reason is shown first when it should be. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String p : permissions) {
            if (!hasPermission(activity, p)) {
                missing.add(p);
                // explain becomes true if any missing permission wants a rationale, not only the
                // last one checked.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (missing.isEmpty()) {
            // Only an activity that itself implements the listener hears of this; otherwise a
            // request that is already granted ends silently, with no result callback.
            if (activity instanceof PermissionListener) {
                ((PermissionListener) activity).onPermissionsAllGranted();
            }
            return;
        }
        if (explain && rationale != null && rationale.length() > 0) {
            ToastUtils.show(rationale);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** As requestPermissions, and the reason is always shown. */
    public static void requestPermissionsWithTip(Activity activity, String tip, int requestCode, String... permissions) {
        // The tip is shown here, before requestPermissions, which gets a null rationale so that no
        // second toast follows.
        if (tip != null && tip.length() > 0 && !hasPermissions(activity, permissions)) {
            ToastUtils.show(tip);
        }
        requestPermissions(activity, null, requestCode, permissions);
    }

    /** Sorts the results into granted and denied and tells the listener. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result, as when the result array is shorter,
            // counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (listener == null) {
            return;
        }
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        } else if (permissions.length > 0) {
            listener.onPermissionsAllGranted();
        }
    }
}
