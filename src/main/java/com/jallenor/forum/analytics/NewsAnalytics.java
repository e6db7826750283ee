/*
 * Gathers one screen's reading events as JSON objects and posts them to /api/newsAnalytics. The
 * many set and init variants all copy the same content fields through init, and some of them also
 * choose which event send() reports. Each event records the content fields as they stand when it
 * is tracked. Events wait in pending until flush, which runs after every event in immediate mode,
 * and otherwise only on send() or at the page end. flush empties pending under its lock before
 * posting, so each event is posted at most once.
 */
package com.jallenor.forum.analytics;

import android.content.Context;
import android.os.SystemClock;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.founder.common.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reading statistics of one screen (the news-analytics reporting of MaidianSDK): the content it
 * shows (set*, init, setup...), then its events: page start and end (with the reading time),
 * praise, share, comment, video play. Events go to the server's /api/newsAnalytics, each at once
 * when MaidianSDK.news_analytics_upload_immediately is set, else together when the page ends.
 */
public class NewsAnalytics {

    /**
     * Events tracked since the last flush. Every access synchronizes on this array.
     */
    private final JSONArray pending = new JSONArray();
    /**
     * Read once, in getInstance. A later configuration change does not affect a tracker that
     * already exists.
     */
    private final boolean immediately;

    /**
     * These start as "" so that the keys are always present. org.json drops a key whose value is
     * null, so a null passed to init leaves that field out of the events.
     */
    private String userId = "";
    private String title = "";
    private String method = "";
    private String listId = "";
    private String contentId = "";
    private String url = "";
    private String organizationId = "";
    private String extra = "";
    private String comment = "";
    /** The event the content was set for (share, praise, comment, event), sent by send(). */
    private String setFor = "event";
    /**
     * A value of -1 means no page start has been recorded. Otherwise it holds an elapsedRealtime
     * reading, which is not affected by wall-clock changes.
     */
    private long pageStart = -1;

    private NewsAnalytics(boolean immediately) {
        this.immediately = immediately;
    }

    /** A tracker for one screen. */
    public static NewsAnalytics getInstance(Context context) {
        ReaderApplication app = ReaderApplication.getInstace();
        // Immediate upload needs every link of the configuration chain to be present and the flag
        // set. Any missing link falls back to batching until the page ends.
        boolean immediately = app != null && app.configBean != null && app.configBean.OverallSetting != null
                && app.configBean.OverallSetting.MaidianSDK != null
                && app.configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately;
        return new NewsAnalytics(immediately);
    }

    // ---- the content

    /** The content a screen shows: user, title, method, list, content id, its URL, organization. */
    public void init(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        this.userId = userId;
        this.title = title;
        this.method = method;
        this.listId = listId;
        this.contentId = contentId;
        this.url = url;
        this.organizationId = organizationId;
        // init resets the pending event kind to "event". That is why setShareInfo, recordPraise
        // and setCommentInfo assign setFor only after calling init.
        this.setFor = "event";
    }

    /**
     * setNewsInfo, setup, setArticleParams, report(...) and setEventParams are plain aliases of
     * init, so any of them also resets setFor.
     */
    public void setNewsInfo(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
    }

    public void setup(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
    }

    public void setArticleParams(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
    }

    public void report(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
    }

    public void setEventParams(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
    }

    /** The content of a share; send() reports it. */
    public void setShareInfo(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
        setFor = "share";
    }

    /** The content of a praise; send() reports it. */
    public void recordPraise(String userId, String title, String method, String listId, String contentId, String url, String organizationId) {
        init(userId, title, method, listId, contentId, url, organizationId);
        setFor = "praise";
    }

    /** The content of a comment (extra, and the comment's id or text); send() reports it. */
    public void setCommentInfo(String userId, String title, String method, String listId, String contentId, String url, String organizationId, String extra, String comment) {
        init(userId, title, method, listId, contentId, url, organizationId);
        this.extra = extra;
        // extra and comment stay set until the next setCommentInfo. track adds them only to events
        // named "comment".
        this.comment = comment;
        setFor = "comment";
    }

    // ---- events

    /** Reports the event the content was set for. */
    public void send() {
        // send always flushes, so this event goes out at once even when immediately is false. Any
        // earlier queued events go with it in the same batch.
        track(setFor, null);
        flush();
    }

    public void submit() {
        send();
    }

    public void report() {
        send();
    }

    public void onStart() {
        // Restarts the reading timer. Calling onStart twice measures from the second call.
        pageStart = SystemClock.elapsedRealtime();
        track("page_start", null);
    }

    public void start() {
        onStart();
    }

    public void onPageStart() {
        onStart();
    }

    public void onViewStart() {
        onStart();
    }

    /** The page ends: its reading time is reported and the pending events are sent. */
    public void onDestroy() {
        // Reading time is measured in whole seconds and truncated. For example, a start at 10000
        // ms and an end at 73500 ms give 63500 / 1000 = 63. With no recorded start it is 0. The
        // start is cleared, so a second end call without a new start reports 0.
        long readMillis = pageStart < 0 ? 0 : SystemClock.elapsedRealtime() - pageStart;
        pageStart = -1;
        track("page_end", String.valueOf(readMillis / 1000));
        flush();
    }

    public void end() {
        onDestroy();
    }

    public void onPageEnd() {
        onDestroy();
    }

    public void onPageExit() {
        onDestroy();
    }

    public void stop() {
        onDestroy();
    }

    public void onViewEnd() {
        onDestroy();
    }

    public void onPraise() {
        track("praise", null);
    }

    public void reportPraise() {
        onPraise();
    }

    public void onShare() {
        track("share", null);
    }

    public void reportShare() {
        onShare();
    }

    public void trackShare() {
        onShare();
    }

    /**
     * Overwrites contentId and url for this event and for every later event of this tracker.
     * onStart runs first, so page_start is queued before video_start and the timer measures the
     * video.
     */
    public void onVideoStart(String fileId, String videoUrl) {
        contentId = fileId;
        url = videoUrl;
        onStart();
        track("video_start", null);
    }

    public void onVideoStop(String fileId, String videoUrl) {
        contentId = fileId;
        url = videoUrl;
        track("video_stop", null);
        // video_stop is followed by page_end, which carries the time since the video started (or
        // since the last onStart), and then a flush.
        onDestroy();
    }

    // ---- sending

    private void track(String event, String duration) {
        JSONObject e = new JSONObject();
        try {
            e.put("event", event);
            e.put("userId", userId);
            e.put("title", title);
            e.put("method", method);
            e.put("listId", listId);
            e.put("contentId", contentId);
            e.put("url", url);
            e.put("organizationId", organizationId);
            e.put("time", System.currentTimeMillis());
            if (duration != null) {
                e.put("duration", duration);
            }
            if ("comment".equals(event)) {
                e.put("extra", extra);
                e.put("comment", comment);
            }
        } catch (JSONException ex) {
            // put only fails on a null name or a non-finite number, and neither occurs here. The
            // exception is therefore rethrown unchecked rather than dropped.
            throw new IllegalStateException(ex);
        }
        synchronized (pending) {
            pending.put(e);
        }
        // In immediate mode every event posts on its own, so each request's batch holds this event
        // alone.
        if (immediately) {
            flush();
        }
    }

    private void flush() {
        String events;
        // The batch is copied and emptied under the lock. Events tracked while the post is under
        // way go into the next batch, and none is sent twice.
        synchronized (pending) {
            if (pending.length() == 0) {
                return;
            }
            events = pending.toString();
            // JSONArray offers no clear method, so entries are removed from the front one at a
            // time.
            while (pending.length() > 0) {
                pending.remove(0);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // The request's organizationId is the tracker's current value at flush time. Each event
        // also carries the value it had when it was tracked.
        params.put("organizationId", organizationId);
        params.put("events", events);
        HttpManager.getInstance().post("/api/newsAnalytics", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            // The batch has already been removed from pending, so a failed upload is only logged
            // and is not retried.
            @Override
            public void onFail(String error) {
                Logger.d("NewsAnalytics", "NewsAnalytics-upload-onFail:" + error);
            }
        });
    }
}
