package com.jallenor.forum.web.bridge;

import android.content.Context;
import android.webkit.CookieManager;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.memberCenter.beans.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the signed-in user to the H5 page in a WebView (the system one or the X5 one): the page's
 * userInfoFromClient(json) gets uid, names, mobile, avatar and the login token; with syncCookies
 * the uid also goes into the page's cookies. Holds the third-party sign-in data the login screens
 * set.
 */
public class HtmlUserInfoSender {

    private static final String UNION_ID_KEY = "wx_union_id";

    private static final HtmlUserInfoSender instance = new HtmlUserInfoSender();

    private String userId = "";
    private String loginToken = "";
    private String userPhoto = "";

    public static HtmlUserInfoSender getInstance() {
        return instance;
    }

    /** The id the user has on the third-party platform of the current sign-in. */
    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken == null ? "" : loginToken;
    }

    public void setUserPhoto(Context context, String photoUrl) {
        this.userPhoto = photoUrl == null ? "" : photoUrl;
    }

    /** Keeps the WeChat unionid of a WeChat sign-in (the pages get it with the user). */
    public void bindUnionId(Context context, String unionId) {
        CacheManager.getInstance(context).put(UNION_ID_KEY, unionId);
    }

    /** Sends the user to the page; nothing when no one is signed in. */
    public void sendUserInfo(Context context, android.webkit.WebView webView, com.tencent.smtt.sdk.WebView x5WebView, String jsFunction, boolean syncCookies) {
        String info = userInfo(context);
        if (info == null) {
            return;
        }
        String script = "javascript: " + (jsFunction == null ? "userInfoFromClient" : jsFunction) + "(" + JSONObject.quote(info) + ")";
        if (webView != null) {
            if (syncCookies) {
                syncCookies(webView.getUrl(), info, false);
            }
            webView.loadUrl(script);
        }
        if (x5WebView != null) {
            if (syncCookies) {
                syncCookies(x5WebView.getUrl(), info, true);
            }
            x5WebView.loadUrl(script);
        }
    }

    public void postUserInfo(Context context, android.webkit.WebView webView, com.tencent.smtt.sdk.WebView x5WebView, String jsFunction, boolean syncCookies) {
        sendUserInfo(context, webView, x5WebView, jsFunction, syncCookies);
    }

    public void send(Context context, android.webkit.WebView webView, com.tencent.smtt.sdk.WebView x5WebView, String jsFunction, boolean syncCookies) {
        sendUserInfo(context, webView, x5WebView, jsFunction, syncCookies);
    }

    private String userInfo(Context context) {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("uid", account.getUid());
            json.put("nickName", nz(account.getNickName()));
            json.put("fullName", nz(account.getFullName()));
            json.put("mobile", nz(account.getMobile()));
            json.put("faceUrl", userPhoto.isEmpty() ? nz(account.getFaceUrl()) : userPhoto);
            json.put("token", loginToken);
            json.put("thirdUserId", userId);
            json.put("unionId", nz(CacheManager.getInstance(context).getAsString(UNION_ID_KEY)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static void syncCookies(String url, String info, boolean x5) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            // The X5 engine keeps its own cookie store.
            if (x5) {
                com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(url, "uid=" + new JSONObject(info).getInt("uid"));
                com.tencent.smtt.sdk.CookieManager.getInstance().flush();
                return;
            }
            CookieManager cookies = CookieManager.getInstance();
            cookies.setCookie(url, "uid=" + new JSONObject(info).getInt("uid"));
            cookies.flush();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
