// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// Keeps the client id and the signed-in token: sync puts the token's cookie into the WebView cookie store for
// the shop's domain, userLogout removes it.
package com.youzan.androidsdk;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public final class YouzanSDK {
    public static final String SHOP_DOMAIN = ".youzan.com";
    private static String clientId;
    private static boolean debug;
    private static YouzanToken token;

    private YouzanSDK() {
    }

    public static void init(Context context, String id, YouZanSDKX5Adapter adapter) {
        clientId = id;
    }

    public static void isDebug(boolean value) {
        debug = value;
    }

    public static YouzanToken getToken() {
        return token;
    }

    public static void sync(Context context, YouzanToken value) {
        token = value;
        if (value != null && value.getCookieKey() != null) {
            CookieManager.getInstance().setCookie(SHOP_DOMAIN, value.getCookieKey() + "=" + value.getCookieValue());
        }
        if (debug) {
            Log.d("YouzanSDK", "sync token for client " + clientId);
        }
    }

    public static void userLogout(Context context) {
        YouzanToken old = token;
        token = null;
        if (old != null && old.getCookieKey() != null) {
            CookieManager.getInstance().setCookie(SHOP_DOMAIN, old.getCookieKey() + "=; Max-Age=0");
        }
    }
}
