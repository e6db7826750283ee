package com.jallenor.forum.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.widget.TextView;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.ui.NewLoginActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers of the app: emptiness checks, number and text formatting, URL classification
 * and parameter handling, and the decoding of the server's encrypted answers.
 */
public class StringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------------------------------------------------------------- emptiness

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Empty, blank, or the text "null" that the server sends for missing values. */
    public static boolean isNull(String s) {
        return isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isNullOrEmpty(String s) {
        return isNull(s);
    }

    public static boolean isNullOrBlank(String s) {
        return isNull(s);
    }

    public static boolean emptyString(String s) {
        return isNull(s);
    }

    public static boolean isEmptyText(String s) {
        return isNull(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A page title that is no real title: empty, "null", or an address. */
    public static boolean isInvalid(String title) {
        return isNull(title) || isHttpUrl(title.trim()) || title.trim().startsWith("about:")
                || title.trim().startsWith("file:") || title.contains("://");
    }

    public static boolean isInvalidText(String title) {
        return isInvalid(title);
    }

    public static boolean isMeaningless(String title) {
        return isInvalid(title);
    }

    // ---------------------------------------------------------------- numbers

    public static boolean isNumeric(String s) {
        if (isBlank(s)) {
            return false;
        }
        String t = s.trim();
        for (int i = 0; i < t.length(); i++) {
            if (!Character.isDigit(t.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInteger(String s) {
        if (isBlank(s)) {
            return false;
        }
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int parseInt(String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static int toInt(String s) {
        return parseInt(s);
    }

    /** Counts as shown under articles: below 10000 as is, above in 万 with one decimal. */
    public static String formatCount(float count) {
        if (count < 0) {
            count = 0;
        }
        if (count < 10000) {
            return String.valueOf((int) count);
        }
        if (count < 100000000) {
            return trimZero(String.format(Locale.CHINA, "%.1f", count / 10000f)) + "万";
        }
        return trimZero(String.format(Locale.CHINA, "%.1f", count / 100000000f)) + "亿";
    }

    public static String formatCount(Float count) {
        return formatCount(count == null ? 0f : count.floatValue());
    }

    public static String formatCount(int count) {
        return formatCount((float) count);
    }

    public static String formatCount(String count) {
        if (isBlank(count)) {
            return "0";
        }
        try {
            return formatCount(Float.parseFloat(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    public static String formatNumber(float count) {
        return formatCount(count);
    }

    public static String formatNumber(int count) {
        return formatCount(count);
    }

    public static String formatPraiseCount(float count) {
        return count <= 0 ? "" : formatCount(count);
    }

    public static String formatSubDegree(String degree) {
        return formatCount(degree);
    }

    public static String formatSubDegree(int degree) {
        return formatCount(degree);
    }

    public static String formatSubDegree(float degree) {
        return formatCount(degree);
    }

    private static String trimZero(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    // ---------------------------------------------------------------- text

    /** Removes HTML tags and entities, and trims. */
    public static String filterHtml(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "");
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return text.trim();
    }

    /** A title as the lists show it: no markup, no line breaks, "" for missing values. */
    public static String formatTitle(String title, Context context) {
        if (isNull(title)) {
            return "";
        }
        return filterHtml(title).replaceAll("[\\r\\n]+", " ").trim();
    }

    /** A description or summary as shown: no markup, "" for missing values. */
    public static String formatDescription(String text, Context context) {
        return isNull(text) ? "" : filterHtml(text);
    }

    public static String getDisplayText(String text, Context context) {
        return formatDescription(text, context);
    }

    public static String formatText(String text, Context context) {
        return formatDescription(text, context);
    }

    public static String toDisplayText(String text, Context context) {
        return formatTitle(text, context);
    }

    public static String formatText(String text) {
        return formatDescription(text, null);
    }

    /** Sets user text that may carry simple markup (links, line breaks). */
    public static void setRichText(Context context, TextView view, String text) {
        if (view == null) {
            return;
        }
        if (isNull(text)) {
            view.setText("");
        } else if (text.contains("<") && text.contains(">")) {
            view.setText(Html.fromHtml(text.replace("\n", "<br/>")));
        } else {
            view.setText(text);
        }
    }

    public static void setFormattedText(Context context, TextView view, String text) {
        setRichText(context, view, text);
    }

    public static void setContentText(Context context, TextView view, String text) {
        setRichText(context, view, text);
    }

    /** Splits a text into its non-empty paragraphs; a null separator means line breaks. */
    public static List<String> splitParagraphs(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (isBlank(text)) {
            return list;
        }
        String regex = separator == null ? "[\\r\\n]+" : java.util.regex.Pattern.quote(separator);
        for (String p : text.split(regex)) {
            if (!isBlank(p)) {
                list.add(p.trim());
            }
        }
        return list;
    }

    /** The on-screen box of the character at index in a laid-out TextView. */
    public static Rect getCharBounds(TextView view, int index) {
        Rect rect = new Rect();
        Layout layout = view.getLayout();
        if (layout == null || index < 0) {
            return rect;
        }
        int line = layout.getLineForOffset(index);
        layout.getLineBounds(line, rect);
        int left = (int) layout.getPrimaryHorizontal(index);
        int right = index + 1 <= view.getText().length()
                ? (int) layout.getSecondaryHorizontal(index + 1) : (int) layout.getLineRight(line);
        if (right < left) {
            right = (int) layout.getLineRight(line);
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int dx = loc[0] + view.getCompoundPaddingLeft() - view.getScrollX();
        int dy = loc[1] + view.getExtendedPaddingTop() - view.getScrollY();
        rect.left = left + dx;
        rect.right = right + dx;
        rect.top += dy;
        rect.bottom += dy;
        return rect;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /** 6 to 20 characters holding both letters and digits. */
    public static boolean isValidPassword(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7e]{6,20}$");
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(nullToEmpty(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- lists

    /** True when both lists hold the same elements in the same order. */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The items of next (from position offset on) whose fileID is not yet in current, so that a
     * page that overlaps the one before adds no duplicates.
     */
    public static ArrayList<HashMap<String, String>> getNewItems(ArrayList<HashMap<String, String>> current,
                                                                ArrayList<HashMap<String, String>> next, int offset) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        if (next == null) {
            return result;
        }
        Set<String> ids = new HashSet<>();
        if (current != null) {
            for (HashMap<String, String> m : current) {
                if (m != null && m.get("fileID") != null) {
                    ids.add(m.get("fileID"));
                }
            }
        }
        for (int i = Math.max(0, offset); i < next.size(); i++) {
            HashMap<String, String> m = next.get(i);
            if (m == null) {
                continue;
            }
            String id = m.get("fileID");
            if (id == null || ids.add(id)) {
                result.add(m);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- URL parameters

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static String urlEncode(String s) {
        return encode(s);
    }

    public static String formatParam(String s) {
        return encode(s);
    }

    private static String decodeParam(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The parameters of a URL's query (or of a bare query string), decoded. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (isBlank(url)) {
            return map;
        }
        String query = url;
        int q = url.indexOf('?');
        if (q >= 0) {
            query = url.substring(q + 1);
        } else if (url.contains("://")) {
            return map;
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(decodeParam(pair), "");
            } else {
                map.put(decodeParam(pair.substring(0, eq)), decodeParam(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    public static HashMap<String, String> getUrlParams(String url) {
        return parseUrlParams(url);
    }

    public static HashMap<String, String> parseParams(String url) {
        return parseUrlParams(url);
    }

    public static String getQueryParam(String query, String key) {
        String v = parseUrlParams(query).get(key);
        return v == null ? "" : v;
    }

    /** "k1=v1&k2=v2" of the parameters in key order, values URL-encoded, after the base if any. */
    public static String buildQueryString(String base, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
            }
        }
        if (isEmpty(base)) {
            return sb.toString();
        }
        return base + (base.contains("?") ? "&" : "?") + sb;
    }

    public static String buildParamString(String base, Map<String, ?> params) {
        return buildQueryString(base, params);
    }

    public static String buildUrl(String base, Map<String, ?> params) {
        return buildQueryString(base, params);
    }

    /** base and path joined with exactly one slash. */
    public static String joinUrl(String base, String path) {
        if (isEmpty(base)) {
            return nullToEmpty(path);
        }
        if (isEmpty(path)) {
            return base;
        }
        boolean baseEndsWithSlash = base.endsWith("/");
        boolean pathStartsWithSlash = path.startsWith("/");
        if (baseEndsWithSlash && pathStartsWithSlash) {
            return base + path.substring(1);
        }
        return baseEndsWithSlash || pathStartsWithSlash ? base + path : base + "/" + path;
    }

    /**
     * The key a signed request is signed with: the request's full address (base address and
     * path), so that a signature is valid for one endpoint only.
     */
    public static String buildSignKey(String base, String path) {
        return joinUrl(base, path);
    }

    public static String getSignKey(String base, String path) {
        return buildSignKey(base, path);
    }

    // ---------------------------------------------------------------- encrypted answers

    /**
     * Decodes an encrypted answer of a signed request. The protocol: the server encrypts the JSON
     * text with AES/CBC/PKCS5Padding under the key SHA-256(nonce + ":" + deviceID) cut to its
     * first 16 bytes (AES-128), with a random 16-byte IV, and sends Base64(IV + ciphertext).
     * nonce is the one the request carried, deviceID the device id it was sent with. An answer
     * that is already plain JSON (an error page of the gateway, say) is returned as it is; an
     * answer that cannot be decoded gives null.
     */
    public static String decrypt(String nonce, String deviceId, String body) {
        if (body == null) {
            return null;
        }
        String t = body.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            return t;
        }
        try {
            byte[] all = android.util.Base64.decode(t, android.util.Base64.DEFAULT);
            if (all.length <= 16) {
                return null;
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(answerKey(nonce, deviceId), "AES"),
                    new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decodeResponse(String nonce, String deviceId, String body) {
        return decrypt(nonce, deviceId, body);
    }

    public static String decryptResponse(String nonce, String deviceId, String body) {
        return decrypt(nonce, deviceId, body);
    }

    private static byte[] answerKey(String nonce, String deviceId) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256")
                .digest((nullToEmpty(nonce) + ":" + nullToEmpty(deviceId)).getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(h, 0, key, 0, 16);
        return key;
    }

    // ---------------------------------------------------------------- URL kinds

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String u = url.trim().toLowerCase(Locale.ROOT);
        return u.startsWith("http://") || u.startsWith("https://");
    }

    public static boolean isValidUrl(String url) {
        return isHttpUrl(url) && Uri.parse(url.trim()).getHost() != null;
    }

    /** A plain web page: an http(s) address that is no AI or sports page (those have pages of their own). */
    public static boolean isWebUrl(String url) {
        return isHttpUrl(url) && !isAiUrl(url) && !isSportUrl(url);
    }

    /** A scanned or typed address made loadable: trimmed, "www..." given http. */
    public static String normalizeUrl(String url) {
        return com.jallenor.forum.common.UrlUtils.normalizeUrl(url);
    }

    public static boolean isEmptyUrl(String url) {
        return isNull(url) || "about:blank".equals(url.trim());
    }

    private static boolean hasParam(String url, String key, String value) {
        return url != null && value.equals(parseUrlParams(url).get(key));
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    public static boolean isAiUrl(String url) {
        String u = lower(url);
        return u.contains("/ai/") || u.contains("aichat") || u.contains("ai_assistant");
    }

    public static boolean isAiLink(String url) {
        return isAiUrl(url);
    }

    public static boolean isSportUrl(String url) {
        String u = lower(url);
        return u.contains("sport_router") || u.contains("/sport/") || u.contains("sportdetail");
    }

    public static boolean isXiaoETongUrl(String url, Context context, boolean open) {
        String u = lower(url);
        boolean is = u.contains("xiaoe-tech.com") || u.contains("xiaoeknow.com");
        if (is && open && context != null) {
            openView(context, url);
        }
        return is;
    }

    /** Points mall links: duiba, the configured mall address and the theme's mall host patterns. */
    public static boolean isMallUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        ReaderApplication app = ReaderApplication.getInstace();
        String mall = app != null ? app.mallUrl : null;
        return lower(url).contains("duiba") || (!isBlank(mall) && url.startsWith(mall))
                || (app != null && hostMatches(url, app.jifenMaileHostMatch));
    }

    /** True when the URL contains one of the comma-separated host patterns of a setting. */
    private static boolean hostMatches(String url, String patterns) {
        if (isBlank(patterns) || url == null) {
            return false;
        }
        for (String p : patterns.split("[,;，]")) {
            if (!isBlank(p) && url.contains(p.trim())) {
                return true;
            }
        }
        return false;
    }

    /** "downfile:" links of the article pages: documents to open in the reader. */
    public static boolean isElecBookUrl(String url) {
        return lower(url).startsWith("downfile:");
    }

    /** A document link inside a page: a file the reader shows (PDF and office files). */
    public static boolean isFxElecBookUrl(String url) {
        String u = lower(url);
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        ReaderApplication app = ReaderApplication.getInstace();
        if (app != null && hostMatches(url, app.fxElecBookHostMatch)) {
            return true;
        }
        return isElecBookUrl(url) || u.endsWith(".pdf") || u.endsWith(".doc") || u.endsWith(".docx")
                || u.endsWith(".epub") || u.endsWith(".txt");
    }

    public static boolean isNoShareUrl(String url) {
        return hasParam(url, "isShare", "0") || hasParam(url, "noShare", "1");
    }

    public static boolean isHideShareUrl(String url) {
        return isNoShareUrl(url) || hasParam(url, "hideShare", "1");
    }

    public static boolean isHideBackUrl(String url) {
        return hasParam(url, "hideBack", "1");
    }

    public static boolean isCacheUrl(String url) {
        return hasParam(url, "cache", "1");
    }

    public static boolean isFixedUrl(String url) {
        return hasParam(url, "fixed", "1");
    }

    /** Youzan shop pages keep the session in cookies that are synced before loading. */
    private static boolean isYouzanUrl(String url) {
        String u = lower(url);
        return u.contains("youzan.com") || u.contains("youzanyun.com");
    }

    public static boolean needsCookieSync(String url) {
        return isYouzanUrl(url);
    }

    /** A page that wants the user's identity (uid, sign) added before it loads. */
    public static boolean needsResolveUrl(String url) {
        return hasParam(url, "needLogin", "1") || lower(url).contains("{uid}");
    }

    private static String host(String url) {
        try {
            String h = Uri.parse(url.trim()).getHost();
            return h == null ? "" : h.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    private static String serverHost() {
        try {
            return host(com.jallenor.forum.config.ServerConfig.getInstance().getBaseUrl());
        } catch (Exception e) {
            return "";
        }
    }

    /** A page of the app's own server. */
    public static boolean isInternalUrl(String url) {
        if (!isHttpUrl(url)) {
            return false;
        }
        String h = host(url);
        return !h.isEmpty() && (h.equals(serverHost()) || h.endsWith(".example"));
    }

    public static boolean isThirdPartyUrl(String url) {
        return isHttpUrl(url) && !isInternalUrl(url);
    }

    /** The user-identity parameters of needsResolveUrl pages added to the address. */
    public static void resolveUrl(String url, Activity activity, boolean forceLogin, ResponseCallback<String> callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (!AppConfig.isLogin && forceLogin && activity != null) {
            openLogin(activity);
            if (callback != null) {
                callback.onFail(url);
            }
            return;
        }
        String resolved = url == null ? "" : url;
        String uid = "";
        try {
            Map<String, ?> info = com.jallenor.forum.common.UserSession.getUserParams();
            Object u = info.get("uid");
            uid = u == null ? "" : String.valueOf(u);
        } catch (Exception ignored) {
        }
        resolved = resolved.replace("{uid}", uid);
        if (!resolved.contains("uid=") && !isEmpty(uid)) {
            resolved = resolved + (resolved.contains("?") ? "&" : "?") + "uid=" + encode(uid);
        }
        if (callback != null) {
            callback.onSuccess(resolved);
        }
    }

    // ---------------------------------------------------------------- opening links

    private static void openLogin(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean openView(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The points mall asks for a logged-in user: when nobody is logged in, the log-in page opens
     * and true is returned (the caller stops); the mall address is kept by the caller's onStart
     * and opened after the log-in.
     */
    public static boolean shouldIntercept(String url, Activity activity, boolean needLogin, ResponseCallback<String> callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (needLogin && !AppConfig.isLogin) {
            ReaderApplication app = ReaderApplication.getInstace();
            if (app != null) {
                app.fromMaileJiFenLoginLoad = true;
                app.preparLoadMaileJifenUrl = url;
            }
            openLogin(activity);
            if (callback != null) {
                callback.onFail(url);
            }
            return true;
        }
        return false;
    }

    /** Opens a mall link ("home"/"home_custom" mean the mall's home page) in CreditActivity. */
    public static void openLink(String url, Activity activity, boolean needLogin, ResponseCallback<String> callback) {
        openMallUrl(url, activity, needLogin, callback);
    }

    public static void handleMallUrl(String url, Context context, boolean needLogin, ResponseCallback<String> callback) {
        openMallUrl(url, context, needLogin, callback);
    }

    public static void openMallUrl(String url, Context context, boolean needLogin, ResponseCallback<String> callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (needLogin && !AppConfig.isLogin) {
            ReaderApplication app = ReaderApplication.getInstace();
            if (app != null) {
                app.fromMaileJiFenLoginLoad = true;
                app.preparLoadMaileJifenUrl = url;
            }
            openLogin(context);
            if (callback != null) {
                callback.onFail(url);
            }
            return;
        }
        String target = url;
        if (isEmpty(url) || "home".equals(url) || "home_custom".equals(url)) {
            ReaderApplication app = ReaderApplication.getInstace();
            target = app != null && app.configresponse != null ? app.configresponse.duibaMallUrl : "";
        }
        Intent intent = new Intent(context, CreditActivity.class);
        intent.putExtra("url", target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (callback != null) {
            callback.onSuccess(target);
        }
    }

    /**
     * Links of other schemes than the web's (app links, tel:, mailto:, market:...) are handed to
     * the system; true when the link was such a link and so is handled.
     */
    public static boolean handleAppUrl(String url, Context context, boolean open) {
        if (isBlank(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file") || scheme.equals("about")
                || scheme.equals("javascript") || scheme.equals("data") || scheme.equals("downfile")) {
            return false;
        }
        if (open) {
            openView(context, url);
        }
        return true;
    }

    public static boolean handleSchemeUrl(String url, Context context, boolean open) {
        return handleAppUrl(url, context, open);
    }

    /**
     * The image ratio (width / height) of the related-article pictures in the article page: they
     * are shown as list items with a left image, so the list's left-image ratio applies.
     */
    public static String getRelPicRatio() {
        try {
            ReaderApplication app = ReaderApplication.getInstace();
            String r = app.configBean.NewsListSetting.leftImageShowNormalRatio;
            return isBlank(r) ? "" : r;
        } catch (Exception e) {
            return "";
        }
    }
}
