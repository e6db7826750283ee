package com.jallenor.forum.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells the links in a page that belong to another app (phone, mail, messages, maps, store,
 * payment and chat apps), which are handed to the system instead of being loaded in the page.
 */
public class ExternalLinkUtils {

    private static final Set<String> EXTERNAL_SCHEMES = new HashSet<>(Arrays.asList(
            "tel", "mailto", "sms", "smsto", "geo", "market", "weixin", "alipay", "alipays",
            "taobao", "tmall", "mqqapi", "mqqwpa"));

    /** The scheme of the url in lower case, "" when it has none. */
    public static String getScheme(String url) {
        if (url == null) {
            return "";
        }
        int colon = url.indexOf(':');
        if (colon <= 0) {
            return "";
        }
        return url.substring(0, colon).toLowerCase(Locale.ROOT);
    }

    /** Whether links of this scheme open another app. */
    public static boolean isExternalScheme(String scheme) {
        return scheme != null && EXTERNAL_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }
}
