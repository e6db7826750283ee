package com.jallenor.forum.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells links that belong to another app (phone, mail, payment and shop apps) from the ones the
 * in-app web view loads or handles itself.
 */
public class UrlSchemeUtils {

    private static final Set<String> APP_SCHEMES = new HashSet<>(Arrays.asList(
            "tel", "sms", "smsto", "mailto", "geo", "market", "weixin", "alipays", "alipay", "taobao", "tmall"));

    /**
     * The scheme of a link in lower case, such as "tel" for "tel:10086", or "" when it has none.
     */
    public static String getScheme(String url) {
        if (url == null) {
            return "";
        }
        int colon = url.indexOf(':');
        if (colon <= 0) {
            return "";
        }
        String scheme = url.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < scheme.length(); i++) {
            char c = scheme.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '+' || c == '-' || c == '.')) {
                return "";
            }
        }
        return scheme;
    }

    public static boolean isAppScheme(String scheme) {
        return scheme != null && APP_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }
}
