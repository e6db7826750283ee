package com.jallenor.forum.newsdetail.model;

import com.google.gson.Gson;

/**
 * The extra settings of a live event that the server's getLiveExtParams answer gives: whether
 * it is still running and how often a page refreshes itself (seconds).
 */
public class LiveExtParamsBean {
    public int livingStatus;
    public int refreshInterval;

    public static LiveExtParamsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LiveExtParamsBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
