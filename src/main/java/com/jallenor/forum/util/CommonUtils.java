package com.jallenor.forum.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Small helpers of the detail pages: file links that open outside the app, and the system bars
 * after a full-screen video.
 */
public class CommonUtils {

    private static final Set<String> FILE_SUFFIXES = new HashSet<>(Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "zip", "rar", "7z", "apk"));

    /** The extension of the file a URL points at ("" when it has none), lower case. */
    public static String getFileSuffix(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** True for document and archive extensions, which are handed to another app. */
    public static boolean isFileSuffix(String suffix) {
        return suffix != null && FILE_SUFFIXES.contains(suffix.toLowerCase(Locale.ROOT));
    }

    /** Shows the system bars again; clearFullScreen also drops the full-screen window flag. */
    public static void restoreSystemUi(Activity activity, boolean clearFullScreen) {
        if (activity == null) {
            return;
        }
        if (clearFullScreen) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
