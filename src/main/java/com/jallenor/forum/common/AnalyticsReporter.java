package com.jallenor.forum.common;

public class AnalyticsReporter {
    private static AnalyticsReporter instance;

    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }
}
