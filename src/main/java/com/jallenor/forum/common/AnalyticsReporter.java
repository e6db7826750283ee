/*
 * Collects content and app events and POSTs each to /api/analytics. Every instance method builds a
 * property map and passes it to send, which drops the event unless the enabled switch is on. post,
 * which is static, does the actual request and does not look at the switch. post merges the user's
 * session info, the properties and the event name into one parameter map and ignores the server's
 * answer. enabled is copied from AppConfig.reportEnabled when the single instance is made, and
 * only refresh() copies it again.
 */
package com.jallenor.forum.common;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The content statistics (content clicks, praise, collect, comment, media play, page show and
 * leave, app exit), sent to the server's statistics (POST /api/analytics: "event", its
 * properties, the user and device) when reporting is on (AppConfig.reportEnabled, read again by
 * refresh()).
 */
public class AnalyticsReporter {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one object.
     */
    private static AnalyticsReporter instance;

    /**
     * Read once at construction; a later change to AppConfig.reportEnabled is not seen until
     * refresh() runs.
     */
    private boolean enabled = AppConfig.reportEnabled;

    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    /** Reads the reporting switch again (after the server config is loaded). */
    public void refresh() {
        enabled = AppConfig.reportEnabled;
    }

    /** Sends one statistics event with its properties, the user and the device. */
    public static void post(String event, Map<String, ?> props) {
        // Without an application context the event is dropped with no request sent.
        if (ReaderApplication.applicationContext == null) {
            return;
        }
        // The properties are added into the map getUserInfo returns, so a property with the same
        // name as a user field replaces it. event goes in last, so a property named "event" is
        // overwritten.
        HashMap<String, String> params = UserSession.getUserInfo();
        for (Map.Entry<String, ?> e : props.entrySet()) {
            params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        params.put("event", event);
        // The answer is ignored, so a lost event is not retried.
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/analytics", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }
                });
    }

    private void send(String event, Map<String, Object> props) {
        if (enabled) {
            post(event, props);
        }
    }

    /**
     * Reads the arguments as key/value pairs: send("x", "a", 1, "b") gives {a=1}, and the unpaired
     * trailing key is dropped. A call with no pairs, as send("app_exit"), resolves here with an
     * empty array and sends no properties.
     */
    private void send(String event, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            map.put(String.valueOf(keyValues[i]), v == null ? "" : v);
        }
        // map's static type is Map, so this call resolves to the Map overload, which applies the
        // enabled check.
        send(event, map);
    }

    /** An event with the properties of a JSON object (none when null). */
    public void trackEvent(String event, JSONObject properties) {
        Map<String, Object> map = new HashMap<>();
        if (properties != null) {
            // Every top-level key is copied with opt. Nested objects and arrays become text only
            // later, through String.valueOf in post.
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, properties.opt(k));
            }
        }
        send(event, map);
    }

    public void track(String event, JSONObject properties) {
        trackEvent(event, properties);
    }

    // ------------------------------------------------------------ content

    public void reportArticleClick(String columnName, String contentId) {
        send("content_click", "columnName", columnName, "contentId", contentId);
    }

    /**
     * Sends the same content_click event as reportArticleClick, so the two names are
     * indistinguishable on the server.
     */
    public void reportContentClick(String columnName, String contentId) {
        reportArticleClick(columnName, contentId);
    }

    public void reportColumnRead(String columnName, String contentId) {
        send("column_read", "columnName", columnName, "contentId", contentId);
    }

    /** An action (code) on a content: e.g. "5" a video played. */
    public void report(String action, String contentId) {
        send("content_action", "action", action, "contentId", contentId);
    }

    public void reportPraise(String title, String columnName, String contentId) {
        send("content_praise", "title", title, "columnName", columnName, "contentId", contentId);
    }

    public void reportComment(String title, String columnName, String contentId) {
        send("content_comment", "title", title, "columnName", columnName, "contentId", contentId);
    }

    public void reportInteraction(String title, String columnName, String contentId) {
        send("content_interaction", "title", title, "columnName", columnName, "contentId", contentId);
    }

    public void reportCollect(String title, String columnName, String url, String contentId) {
        send("content_collect", "title", title, "columnName", columnName, "url", url, "contentId", contentId);
    }

    /** An article opened: its kind and its data. */
    public void addArticleRecord(int kind, HashMap data) {
        // With null data, or without fileID or title, contentId and title are sent as "". kind is
        // sent as its decimal text.
        Object id = data == null ? null : data.get("fileID");
        Object title = data == null ? null : data.get("title");
        send("article_open", "kind", kind, "contentId", id == null ? "" : String.valueOf(id),
                "title", title == null ? "" : String.valueOf(title));
    }

    public void reportColumnSwitch(NewColumn to, NewColumn from) {
        // A null column is sent as "" rather than failing.
        send("column_switch", "to", to == null ? "" : to.columnName, "from", from == null ? "" : from.columnName);
    }

    /** A media play event: kind, title, id, address, format, media id, time, event, position and length. */
    public void reportVideoEvent(String kind, String title, String contentId, String url, String format, String mediaId,
                                 String time, String event, String position, String duration) {
        // All ten values go through unchanged; null ones become "" in send.
        send("media_play", "kind", kind, "title", title, "contentId", contentId, "url", url, "format", format,
                "mediaId", mediaId, "time", time, "event", event, "position", position, "duration", duration);
    }

    public void onVideoEvent(String kind, String title, String contentId, String url, String format, String mediaId,
                             String time, String event, String position, String duration) {
        reportVideoEvent(kind, title, contentId, url, format, mediaId, time, event, position, duration);
    }

    public void reportMediaEvent(String kind, String title, String contentId, String url, String format, String mediaId,
                                 String time, String event, String position, String duration) {
        reportVideoEvent(kind, title, contentId, url, format, mediaId, time, event, position, duration);
    }

    // ------------------------------------------------------------ pages and app

    /** A page shown for showTime seconds. */
    public void commitDataShow(String page, String url, String path, boolean sdkReady, String columnId, int showTime) {
        // showTime is sent as its decimal text, so 12 arrives as "12".
        send("page_show", "page", page, "url", url, "path", path, "columnId", columnId, "showTime", showTime);
    }

    public void commitDataBack(String page, String url) {
        send("page_back", "page", page, "url", url);
    }

    public void commitAppExit() {
        send("app_exit");
    }

    public void commitInstallChannel(String channel) {
        send("install_channel", "channel", channel);
    }

    /** The app went to the background (true) or came back. */
    public void reportScreenEvent(boolean background) {
        // One method serves both directions; the boolean alone picks the event name.
        send(background ? "app_background" : "app_foreground");
    }

    public void reportRegister() {
        send("user_register");
    }

    public void onLogout() {
        send("user_logout");
    }
}
