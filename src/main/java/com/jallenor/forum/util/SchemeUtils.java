package com.jallenor.forum.util;

import android.net.Uri;

import java.util.Locale;

/**
 * Tells links that belong to another app (tel:, mailto:, weixin:, market: ...) from pages the
 * web view shows itself.
 */
public class SchemeUtils {

    /** The scheme of a URL in lower case, or "" when it has none. */
    public static String getScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
    }

    public static boolean isExternalScheme(String scheme) {
        if (scheme == null || scheme.isEmpty()) {
            return false;
        }
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "content":
                return false;
            default:
                return true;
        }
    }
}
