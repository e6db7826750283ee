package com.jallenor.forum.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the installed app is signed with the expected certificate (its SHA-1, as
 * LeakSetting.SignSHA1 gives it, with or without colons). A repackaged app fails the check.
 */
public class SignatureChecker {

    private final Activity activity;
    private final String expectedSha1;

    public SignatureChecker(Activity activity, String expectedSha1) {
        this.activity = activity;
        this.expectedSha1 = expectedSha1 == null ? "" : expectedSha1.replace(":", "").trim();
    }

    /** True when one of the app's signing certificates has the expected SHA-1. */
    public boolean verify() {
        if (expectedSha1.isEmpty()) {
            return false;
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (expectedSha1.equalsIgnoreCase(sha1(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
        return false;
    }

    private static String sha1(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** Tells the user the app is not the genuine one and closes it. */
    public void onVerifyFailed() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("应用签名校验失败，请从官方渠道下载安装。")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .show();
    }
}
