package com.jallenor.forum.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.StringUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

/**
 * The parameters that identify this device and the logged-in user in requests (server-api.md
 * §2.4): the user map (sid, uid, deviceID, ...), and the sign map of a signed request (tenant,
 * nonce, timeStamp, version, appVersion, resVersion, source, sid, uid, deviceID, UserAgent),
 * whose nonce also keys the decryption of the answer (StringUtils.decrypt).
 */
public class UserSession {

    /** The site id of this app's requests. */
    private static final String SID = "xgrb";

    private static final String PREFS = "user_session";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The sign map of the request being prepared (prepare()), shared by its signature and answer. */
    private static HashMap<String, String> signParams;

    private static SharedPreferences prefs() {
        return ReaderApplication.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made once per installation and kept. */
    public static synchronized String getDeviceId() {
        SharedPreferences p = prefs();
        String id = p.getString("deviceID", null);
        if (StringUtils.isBlank(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("deviceID", id).apply();
        }
        return id;
    }

    /** The logged-in account: the one in memory, else the one cached at log-in; null when none. */
    private static Account getAccount() {
        if (!AppConfig.isLogin) {
            return null;
        }
        if (AppConfig.account != null) {
            return AppConfig.account;
        }
        String json = CacheManager.get(ReaderApplication.applicationContext).getAsString("login");
        return StringUtils.isBlank(json) ? null : Account.objectFromData(json);
    }

    private static String uid() {
        Account a = getAccount();
        return a == null ? "0" : String.valueOf(a.getUid());
    }

    // ------------------------------------------------------------ user maps

    /** sid, uid ("0" when nobody is logged in), deviceID, and the account's names when logged in. */
    public static HashMap<String, String> getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        Account a = getAccount();
        map.put("sid", SID);
        map.put("uid", a == null ? "0" : String.valueOf(a.getUid()));
        map.put("deviceID", getDeviceId());
        map.put("source", engineer().app_source);
        if (a != null) {
            map.put("nickName", StringUtils.nullToEmpty(a.getNickName()));
            map.put("faceUrl", StringUtils.nullToEmpty(a.getFaceUrl()));
            map.put("mobile", StringUtils.nullToEmpty(a.getMobile()));
        }
        return map;
    }

    public static HashMap<String, String> getUserInfoMap() {
        return getUserInfo();
    }

    public static HashMap<String, String> getUserParams() {
        return getUserInfo();
    }

    public static HashMap<String, String> getAccountInfo() {
        return getUserInfo();
    }

    public static HashMap<String, String> getAccountInfoMap() {
        return getUserInfo();
    }

    public static HashMap<String, String> getAccountParams() {
        return getUserInfo();
    }

    public static HashMap<String, String> getLoginInfo() {
        return getUserInfo();
    }

    public static HashMap<String, String> getSessionParams() {
        return getUserInfo();
    }

    public static HashMap<String, String> getParams() {
        return getUserInfo();
    }

    public static HashMap<String, String> getParamMap() {
        return getUserInfo();
    }

    /** deviceID with the device's model, system and app version. */
    public static HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceID", getDeviceId());
        map.put("sid", SID);
        map.put("uid", uid());
        map.put("device", Build.MODEL);
        map.put("system", "Android " + Build.VERSION.RELEASE);
        map.put("appVersion", engineer().appVersion);
        return map;
    }

    public static HashMap<String, String> getDeviceInfoMap() {
        return getDeviceInfo();
    }

    public static HashMap<String, String> getDeviceParams() {
        return getDeviceInfo();
    }

    // ------------------------------------------------------------ signed requests

    private static ConfigBean.EngineerSettingBean engineer() {
        ConfigBean.EngineerSettingBean e = ReaderApplication.getInstace().configBean.EngineerSetting;
        return e != null ? e : new ConfigBean.EngineerSettingBean();
    }

    /** Makes a new sign map: a fresh nonce and time stamp for the next signed request. */
    public static synchronized HashMap<String, String> prepare() {
        ConfigBean.EngineerSettingBean e = engineer();
        HashMap<String, String> map = new HashMap<>();
        byte[] n = new byte[8];
        RANDOM.nextBytes(n);
        StringBuilder nonce = new StringBuilder();
        for (byte b : n) {
            nonce.append(String.format("%02x", b & 0xff));
        }
        map.put("nonce", nonce.toString());
        map.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("tenant", SID);
        map.put("sid", SID);
        map.put("uid", uid());
        map.put("deviceID", getDeviceId());
        map.put("version", StringUtils.nullToEmpty(e.app_token_version));
        map.put("appVersion", StringUtils.nullToEmpty(e.appVersion));
        map.put("resVersion", StringUtils.nullToEmpty(e.version));
        map.put("source", StringUtils.nullToEmpty(e.app_source));
        map.put("UserAgent", com.jallenor.forum.common.UrlUtils.getUserAgent());
        signParams = map;
        return map;
    }

    public static HashMap<String, String> prepareCommonParams() {
        return prepare();
    }

    /** The sign map made by the last prepare(), or a new one when none was made. */
    public static synchronized HashMap<String, String> getSignParams() {
        return signParams != null ? signParams : prepare();
    }

    public static HashMap<String, String> getCommonParams() {
        return getSignParams();
    }

    public static HashMap<String, String> getGlobalParameters() {
        return getSignParams();
    }

    /** The account token given at log-in (cached as "app_token"); "" when there is none. */
    public static String getAuthToken() {
        String t = CacheManager.get(ReaderApplication.applicationContext).getAsString("app_token");
        return StringUtils.nullToEmpty(t);
    }

    /** The token as the logout header carries it: uid and token, Base64. */
    public static String getEncryptedAuth() {
        String raw = uid() + ":" + getAuthToken();
        return android.util.Base64.encodeToString(raw.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** A server message saying that the token is no longer valid. */
    public static boolean isTokenExpired(String msg) {
        if (StringUtils.isBlank(msg)) {
            return false;
        }
        String m = msg.toLowerCase();
        return (m.contains("token") || msg.contains("登录")) && (m.contains("expire") || m.contains("invalid")
                || msg.contains("过期") || msg.contains("失效") || msg.contains("无效"));
    }

    /** The session of the SMS and shop log-ins; a new one is made when none is kept. */
    public static synchronized String getSessionId() {
        String s = prefs().getString("sessionId", null);
        if (StringUtils.isBlank(s)) {
            s = UUID.randomUUID().toString();
            prefs().edit().putString("sessionId", s).apply();
        }
        return s;
    }

    /** Sets the session; "" forgets it, so that the next getSessionId starts a new one. */
    public static synchronized void setSessionToken(String token) {
        prefs().edit().putString("sessionId", StringUtils.nullToEmpty(token)).apply();
    }

    // ------------------------------------------------------------ request parameters and addresses

    private static String base() {
        return ServerConfig.getInstance().getBaseUrl();
    }

    /** Parameters of /api/getColumnDy. */
    public static HashMap<String, String> buildColumnParams(String sid, int cid, String uid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", StringUtils.isBlank(sid) ? SID : sid);
        map.put("cid", String.valueOf(cid));
        map.put("uid", StringUtils.isBlank(uid) ? "0" : uid);
        map.put("deviceID", getDeviceId());
        return map;
    }

    /** The query of /api/getColumnDy for a GET. */
    public static String getColumnUrl(String sid, int cid, String uid) {
        return StringUtils.buildQueryString(null, buildColumnParams(sid, cid, uid));
    }

    /** Parameters of an article's detail request. */
    public static HashMap<String, String> buildCollectParams(int newsId, int cid, String sid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", StringUtils.isBlank(sid) ? SID : sid);
        map.put("aid", String.valueOf(newsId));
        map.put("cid", String.valueOf(cid));
        map.put("uid", uid());
        map.put("deviceID", getDeviceId());
        return map;
    }

    /** The page that shares an invitation code. */
    public static String buildInviteUrl(String code, int inviteNum) {
        return base() + "/invitecode_share?code=" + StringUtils.encode(code) + "&sid=" + SID
                + "&sc=" + inviteNum + "&app=1";
    }

    public static String getInviteCodeUrl(String code, int inviteNum) {
        return buildInviteUrl(code, inviteNum);
    }

    public static String getInviteUrl(String code, int inviteNum) {
        return buildInviteUrl(code, inviteNum);
    }

    /** The poster page of an article for sharing as an image. */
    public static String buildPosterUrl(String sid, String sessionId, String articleId, String platform,
                                        String title, String summary, String pic) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", StringUtils.isBlank(sid) ? SID : sid);
        map.put("sessionId", StringUtils.nullToEmpty(sessionId));
        map.put("aid", StringUtils.nullToEmpty(articleId));
        map.put("platform", StringUtils.nullToEmpty(platform));
        map.put("title", StringUtils.nullToEmpty(title));
        map.put("summary", StringUtils.nullToEmpty(summary));
        map.put("pic", StringUtils.nullToEmpty(pic));
        map.put("deviceID", getDeviceId());
        return StringUtils.buildQueryString(base() + "/poster", map);
    }

    /** Confirms a web log-in by QR code: the scanned key with this device's session. */
    public static String getScanQrUrl(String siteId, String sessionId, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", StringUtils.isBlank(siteId) ? SID : siteId);
        map.put("sessionId", StringUtils.nullToEmpty(sessionId));
        map.put("key", StringUtils.nullToEmpty(key));
        map.put("uid", uid());
        map.put("deviceID", getDeviceId());
        return StringUtils.buildQueryString(base() + "/api/scanQrLogin", map);
    }
}
