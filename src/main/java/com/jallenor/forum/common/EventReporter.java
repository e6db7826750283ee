package com.jallenor.forum.common;

/**
 * The statistics of the video detail page: its events go to the content statistics
 * (AnalyticsReporter) and the account's behaviours (AccountTracker).
 */
public class EventReporter {

    private static EventReporter instance;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /** A behaviour (code) on a content, e.g. "5" a video played. */
    public void report(String behaviour, String contentId) {
        AccountTracker.getInstance().track(behaviour, contentId);
        AnalyticsReporter.getInstance().report(behaviour, contentId);
    }

    public void reportPraise(String title, String columnName, String contentId) {
        AnalyticsReporter.getInstance().reportPraise(title, columnName, contentId);
    }

    public void reportCollect(String title, String columnName, String url, String contentId) {
        AnalyticsReporter.getInstance().reportCollect(title, columnName, url, contentId);
    }

    public void reportVideoEvent(String kind, String title, String contentId, String url, String format, String mediaId,
                                 String time, String event, String position, String duration) {
        AnalyticsReporter.getInstance().reportVideoEvent(kind, title, contentId, url, format, mediaId, time, event,
                position, duration);
    }
}
