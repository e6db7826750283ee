/*
 * Turns screen events into named statistics events with key-value properties and posts them
 * through AnalyticsReporter.post. Each public method ends in send, either directly or through
 * content or another public method. send drops the event whenever AppConfig.trackEnabled is false,
 * and the flag is read on every call, not once. Many public methods are aliases that send the same
 * event name with the same properties. The content-based events share one fixed set of six keys.
 */
package com.jallenor.forum.util;

import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The user-behaviour statistics of the screens (page views and reading time, praise, collect,
 * share, comment, column clicks, searches), sent with their properties to the server's
 * statistics (AnalyticsReporter.post), when statistics are on (AppConfig.trackEnabled).
 */
public class AnalyticsTracker {

    /** Seconds between two reports of a playing live stream. */
    public static int reportInterval = 30;

    /**
     * Created lazily by getInstance; the class has no instance fields, so sharing one object
     * carries no state between callers.
     */
    private static AnalyticsTracker instance;

    /**
     * Synchronized so that two threads calling it at once cannot create two instances.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public boolean isEnabled() {
        return AppConfig.trackEnabled;
    }

    /**
     * keyValues alternates key, value, key, value. Keys are turned into text with String.valueOf,
     * and a null value is stored as an empty string.
     */
    private void send(String event, Object... keyValues) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The i + 1 bound drops a trailing key that has no value. For example, ("a", 1, "b")
        // yields only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            map.put(String.valueOf(keyValues[i]), v == null ? "" : v);
        }
        // The map is built fresh for each event, so nothing is carried over between events.
        AnalyticsReporter.post(event, map);
    }

    /**
     * Every content event carries the same keys: contentId, columnId, columnName, title, url and
     * value. The meaning of value depends on the caller: seconds read for pages, a content type
     * for praise and collect.
     */
    private void content(String event, String contentId, String columnId, String columnName, String title,
                         String url, Object value) {
        send(event, "contentId", contentId, "columnId", columnId, "columnName", columnName, "title", title,
                "url", url, "value", value);
    }

    // ------------------------------------------------------------ source of a comment

    /** The kind of content a comment belongs to, by the comment screen's sourceType. */
    public String getSourceType(int sourceType) {
        // Codes 0, 1, 3, 4 and 11 have their own names. Every other code, including 2 and 5 to 10,
        // becomes "other".
        switch (sourceType) {
            case 0:
                return "article";
            case 1:
                return "live";
            case 3:
                return "topic";
            case 4:
                return "question";
            case 11:
                return "dynamic";
            default:
                return "other";
        }
    }

    /**
     * Uses the same codes as getSourceType, each mapped to a Chinese label instead of an English
     * key; unknown codes get the label for "other".
     */
    public String getSourceName(int sourceType) {
        switch (sourceType) {
            case 0:
                return "文章";
            case 1:
                return "直播";
            case 3:
                return "话题";
            case 4:
                return "问答";
            case 11:
                return "动态";
            default:
                return "其他";
        }
    }

    // ------------------------------------------------------------ pages (the last value: seconds read)

    public void trackRead(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        // trackRead and trackReadProgress send the identical event "article_read", so the server
        // cannot tell them apart.
        content("article_read", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackReadProgress(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("article_read", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackPage(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        // trackPage, trackPageEnd, trackPageEvent, trackPageLeave, trackPageView, recordView and
        // reportBrowse all send "page_view" with the same properties. Any difference between them
        // exists only at the call site.
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackPageEnd(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackPageEvent(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackPageLeave(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackPageView(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void trackCommentPage(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        // The only page event with its own name, so comment-screen time is counted apart from the
        // "page_view" events.
        content("comment_page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void recordView(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void reportBrowse(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        content("page_view", contentId, columnId, columnName, title, url, seconds);
    }

    public void recordColumnVisit(String contentId, String columnId, String columnName, String title, String url, double seconds) {
        // Shares the event name "column_view" with trackColumnView, but it carries the six content
        // keys instead of columnName, parentColumnName and visible.
        content("column_view", contentId, columnId, columnName, title, url, seconds);
    }

    // ------------------------------------------------------------ praise, collect, share, comment (last value: content type)

    public void trackPraise(String contentId, String columnId, String columnName, String title, String url, double type) {
        // The type arrives as a double, so an integer type is sent as a decimal number, for
        // example 1 as 1.0.
        content("praise", contentId, columnId, columnName, title, url, type);
    }

    public void reportPraise(String contentId, String columnId, String columnName, String title, String url, double type) {
        content("praise", contentId, columnId, columnName, title, url, type);
    }

    /** A praise of a comment (no content data). */
    public void trackPraise() {
        // Sends the event name with no properties at all; recordPraise and track send the same
        // event.
        send("comment_praise");
    }

    public void recordPraise() {
        trackPraise();
    }

    public void track() {
        send("comment_praise");
    }

    public void trackCollect(boolean add, String contentId, String columnId, String columnName, String title, String url, int type) {
        // One method covers both directions: add true sends "collect" and false sends
        // "collect_cancel". Here type is an int, unlike the double in praise.
        content(add ? "collect" : "collect_cancel", contentId, columnId, columnName, title, url, type);
    }

    public void reportCollect(boolean add, String contentId, String columnId, String columnName, String title, String url, int type) {
        trackCollect(add, contentId, columnId, columnName, title, url, type);
    }

    /** A share (type = platform code, -1 = link copied) through channel. */
    public void trackShare(int type, String channel, String contentId, String columnId, String columnName, String title, String url) {
        // Unlike the content events, share puts type and channel first and has no "value" key.
        send("share", "type", type, "channel", channel, "contentId", contentId, "columnId", columnId,
                "columnName", columnName, "title", title, "url", url);
    }

    /**
     * recordShare, onShareEvent and reportCopy all forward unchanged, so a copy is reported as a
     * "share" event and told apart only by its type.
     */
    public void recordShare(int type, String channel, String contentId, String columnId, String columnName, String title, String url) {
        trackShare(type, channel, contentId, columnId, columnName, title, url);
    }

    public void onShareEvent(int type, String channel, String contentId, String columnId, String columnName, String title, String url) {
        trackShare(type, channel, contentId, columnId, columnName, title, url);
    }

    public void reportCopy(int type, String channel, String contentId, String columnId, String columnName, String title, String url) {
        trackShare(type, channel, contentId, columnId, columnName, title, url);
    }

    public void trackComment(String comment, String sourceType, boolean inDetail, String targetId, String columnId,
                             String columnName, String title, String url) {
        // inDetail is stored as a Boolean, and sourceType is expected as text such as the result
        // of getSourceType.
        send("comment", "comment", comment, "sourceType", sourceType, "inDetail", inDetail, "targetId", targetId,
                "columnId", columnId, "columnName", columnName, "title", title, "url", url);
    }

    // ------------------------------------------------------------ columns and lists

    /** A click in a list: the item's id, the list's column id and name, the item's name. */
    public void trackArticleClick(String id, String columnId, String columnName, String name) {
        // Each click on a list item becomes "list_click", whichever alias was called.
        send("list_click", "id", id, "columnId", columnId, "columnName", columnName, "name", name);
    }

    public void onArticleClick(String id, String columnId, String columnName, String name) {
        trackArticleClick(id, columnId, columnName, name);
    }

    public void trackRecClick(String id, String columnId, String columnName, String name) {
        trackArticleClick(id, columnId, columnName, name);
    }

    public void recordColumnClick(String id, String columnId, String columnName, String name) {
        trackArticleClick(id, columnId, columnName, name);
    }

    /**
     * This four-String overload sends "list_click". The overload below, whose last parameter is a
     * boolean, sends "column_click" instead, so the argument types decide the event.
     */
    public void trackColumnClick(String id, String columnId, String columnName, String name) {
        trackArticleClick(id, columnId, columnName, name);
    }

    /** A column picked in a tab strip (NewsViewPagerFragment): its name, style and id. */
    public void trackColumnClick(String columnName, String columnStyle, String columnId, boolean fromTab) {
        // The key order differs from the parameter order (columnId first), but the map does not
        // keep order anyway.
        send("column_click", "columnId", columnId, "columnName", columnName, "columnStyle", columnStyle, "fromTab", fromTab);
    }

    /** A column shown for the first time: its name and its parent column's name. */
    public void trackColumnView(String columnName, String parentColumnName, boolean visible) {
        // visible is sent as given; the method does not check whether the column was shown before.
        send("column_view", "columnName", columnName, "parentColumnName", parentColumnName, "visible", visible);
    }

    public void trackColumnVisit(String columnName, String parentColumnName, boolean visible) {
        trackColumnView(columnName, parentColumnName, visible);
    }

    /** A live stream playing (kind 3 radio, 4 TV). */
    public void report(String id, String title, int kind) {
        // kind is sent as a number; the code itself gives no meaning to values other than those in
        // the comment above.
        send("live_play", "id", id, "title", title, "kind", kind);
    }

    /**
     * Despite its name, this sends "live_play", not a column event.
     */
    public void trackColumn(String id, String title, int kind) {
        report(id, title, kind);
    }

    // ------------------------------------------------------------ search

    public void trackSearch(String keyword) {
        // The keyword is sent as typed; null becomes an empty string in send. trackSearchKeyword
        // and recordSearchTerm forward here.
        send("search", "keyword", keyword);
    }

    public void trackSearchKeyword(String keyword) {
        trackSearch(keyword);
    }

    public void recordSearchTerm(String keyword) {
        trackSearch(keyword);
    }
}
