// Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore.core.XiaoEWeb), which no registry serves.
// Holds the shop's ids, the WebView engine to use and the logging and privacy switches the app sets.
package com.xiaoe.shop.webcore.core;

import android.content.Context;
import android.util.Log;

public final class XiaoEWeb {
    public enum WebViewType { X5, Android }

    private static String appId;
    private static String sdkAppId;
    private static WebViewType webViewType = WebViewType.Android;
    private static boolean log;
    private static boolean sensitiveApiDisabled;

    private XiaoEWeb() {
    }

    public static void init(Context context, String shopAppId, String shopSdkAppId, WebViewType type) {
        appId = shopAppId;
        sdkAppId = shopSdkAppId;
        webViewType = type;
        if (log) {
            Log.d("XiaoEWeb", "init " + appId + "/" + sdkAppId + " on " + type);
        }
    }

    public static void isOpenLog(boolean open) {
        log = open;
    }

    public static void disableSensitiveApi() {
        sensitiveApiDisabled = true;
    }
}
