package com.jallenor.forum.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * Web page helpers: the headers and user agent of the app's web views, the page signature
 * (pageSign) of the app's H5 pages, the app-environment call into those pages, and URL checks.
 */
public class UrlUtils {

    /** Key appended to the sorted page parameters before they are hashed into pageSign. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    // ------------------------------------------------------------ headers and identity

    /** The Referer header (the page that asked for the load, else the app's server). */
    public static HashMap<String, String> getHeaders(String referer) {
        HashMap<String, String> headers = new HashMap<>();
        boolean add = true;
        try {
            add = ReaderApplication.getInstace().configBean.EngineerSetting.addWebviewRefererHeader;
        } catch (Exception ignored) {
        }
        if (add) {
            headers.put("Referer", StringUtils.isBlank(referer) ? ServerConfig.getInstance().getBaseUrl() : referer);
        }
        return headers;
    }

    public static HashMap<String, String> buildHeaders(String referer) {
        return getHeaders(referer);
    }

    public static HashMap<String, String> getRequestHeaders(String referer) {
        return getHeaders(referer);
    }

    public static HashMap<String, String> getRefererHeaders(String referer) {
        return getHeaders(referer);
    }

    public static HashMap<String, String> getExtraHeaders(String referer) {
        return getHeaders(referer);
    }

    /** The system's agent with the app's mark, by which the H5 pages know they run in the app. */
    public static String getUserAgent() {
        String sys = System.getProperty("http.agent");
        String version = "";
        try {
            version = StringUtils.nullToEmpty(ReaderApplication.getInstace().appVersionName);
        } catch (Exception ignored) {
        }
        return (sys == null ? "Android " + Build.VERSION.RELEASE : sys) + " ForumApp/" + version;
    }

    public static String getSiteId() {
        return String.valueOf(ReaderApplication.siteid);
    }

    public static String getSignKey() {
        return SIGN_KEY;
    }

    public static String getSecret() {
        return SIGN_KEY;
    }

    /** pageSign: lower-case hex MD5 of the sorted parameters followed by the key. */
    public static String sign(String text) {
        return StringUtils.digest(text);
    }

    public static String signParams(String text) {
        return sign(text);
    }

    // ------------------------------------------------------------ the app environment in H5 pages

    /**
     * Hands the page the app's environment (appEnv(json)): the device, the theme and, when
     * withUser, the logged-in user; the callback gets the same JSON.
     */
    public static void callEnvCheck(boolean withUser, String url, ResponseCallback<String> callback, WebView webView) {
        String json = envJson(withUser, url);
        if (webView != null) {
            webView.loadUrl("javascript:appEnv(" + JSONObject.quote(json) + ")", getHeaders(webView.getUrl()));
        }
        if (callback != null) {
            callback.onSuccess(json);
        }
    }

    public static void checkEnv(boolean withUser, String url, WebView webView, ResponseCallback<String> callback) {
        callEnvCheck(withUser, url, callback, webView);
    }

    public static void loadEnvCheckUrl(boolean withUser, String url, WebView webView, ResponseCallback<String> callback) {
        callEnvCheck(withUser, url, callback, webView);
    }

    public static void sendEnvResult(boolean withUser, String url, ResponseCallback<String> callback, WebView webView) {
        callEnvCheck(withUser, url, callback, webView);
    }

    private static String envJson(boolean withUser, String url) {
        try {
            JSONObject o = new JSONObject();
            HashMap<String, String> user = UserSession.getUserInfo();
            o.put("isApp", 1);
            o.put("url", StringUtils.nullToEmpty(url));
            o.put("deviceID", user.get("deviceID"));
            o.put("sid", user.get("sid"));
            o.put("siteID", getSiteId());
            ThemeData theme = ReaderApplication.getInstace();
            if (theme != null) {
                o.put("themeColor", StringUtils.nullToEmpty(theme.themeColor));
                o.put("themeGray", theme.themeGray);
                o.put("themeDark", theme.isDarkMode ? 1 : 0);
            }
            o.put("isLogin", withUser && AppConfig.isLogin ? 1 : 0);
            if (withUser && AppConfig.isLogin) {
                for (String k : user.keySet()) {
                    o.put(k, user.get(k));
                }
            }
            return o.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Before a page loads from the web view's cache, its cookies are synced. */
    public static void prepareLoad(String url, WebView webView, ResponseCallback<String> callback) {
        syncCookie(url, webView, callback);
    }

    /** Loads a page with the app's headers. */
    public static void loadUrlPage(String url, WebView webView, ResponseCallback<String> callback) {
        if (webView != null && !StringUtils.isBlank(url)) {
            webView.loadUrl(url, getHeaders(webView.getUrl()));
        }
        if (callback != null) {
            callback.onSuccess(url);
        }
    }

    /** Gives the page's site the user's identity as cookies (uid, deviceID, sid). */
    public static void syncCookie(String url, WebView webView, ResponseCallback<String> callback) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        HashMap<String, String> user = UserSession.getUserInfo();
        for (String k : new String[]{"uid", "deviceID", "sid"}) {
            cm.setCookie(url, k + "=" + StringUtils.nullToEmpty(user.get(k)));
        }
        cm.flush();
        if (callback != null) {
            callback.onSuccess(url);
        }
    }

    public static void syncCookies(String url, WebView webView, ResponseCallback<String> callback) {
        syncCookie(url, webView, callback);
    }

    // ------------------------------------------------------------ addresses

    public static String decode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Trimmed, with "//host" given https and a bare host given http. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        if (u.startsWith("//")) {
            return "https:" + u;
        }
        if (!u.contains("://") && !u.startsWith("downfile:") && u.contains(".")) {
            return "http://" + u;
        }
        return u;
    }

    /** Addresses that open in the browser: web addresses of other sites than the app's own. */
    public static boolean isBrowserUrl(String url) {
        return StringUtils.isHttpUrl(url) && isExternalDomain(extractDomain(url));
    }

    public static String extractDomain(String url) {
        try {
            String h = Uri.parse(url.trim()).getHost();
            return h == null ? "" : h.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    /** A host that is neither the app's server nor one of its page hosts. */
    public static boolean isExternalDomain(String domain) {
        if (StringUtils.isBlank(domain)) {
            return false;
        }
        String own = extractDomain(ServerConfig.getInstance().getBaseUrl());
        return !domain.equals(own) && !domain.endsWith(".example");
    }

    public static String getScheme(String url) {
        try {
            String s = Uri.parse(url.trim()).getScheme();
            return s == null ? "" : s.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    public static String parseScheme(String url) {
        return getScheme(url);
    }

    public static String parseUrl(String url) {
        return getScheme(url);
    }

    /** Schemes that another app handles (tel:, mailto:, app links...), not the web view. */
    public static boolean isExternalScheme(String scheme) {
        if (StringUtils.isBlank(scheme)) {
            return false;
        }
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "javascript":
            case "data":
            case "blob":
                return false;
            default:
                return true;
        }
    }

    public static boolean isExternalLink(String scheme) {
        return isExternalScheme(scheme);
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /** A mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isMobileNumber(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    // ------------------------------------------------------------ window

    /**
     * The app's dark mode: the user's choice ("dark_mode_cache_custom_" = "true"/"false"), or,
     * when none was made (""), the system's night mode.
     */
    public static boolean isDarkMode(Context context) {
        String custom = com.jallenor.forum.core.cache.CacheManager.get(context.getApplicationContext())
                .getAsString("dark_mode_cache_custom_");
        if ("true".equals(custom)) {
            return true;
        }
        if ("false".equals(custom)) {
            return false;
        }
        return com.jallenor.forum.util.DarkModeUtils.isSystemDarkMode(context);
    }

    /** Full screen for a landscape player: no status bar, no navigation bar. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            ScreenUtils.enterFullScreen(activity);
        } else {
            ScreenUtils.exitFullScreen(activity);
        }
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
