/*
 * Gson model of a question's counters. objectFromData parses one reply, and any missing key leaves
 * its field at 0.
 */
package com.jallenor.forum.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/** The counts of a government question and the reader's praise and collect state. */
public class PoliticalStatResponse implements Serializable {
    private int countPraise;
    private int countDiscuss;
    private int countShareClick;
    /**
     * isPraise and isCollect stay ints as sent, not booleans, so callers compare them to numbers.
     */
    private int isPraise;
    private int isCollect;

    public static PoliticalStatResponse objectFromData(String str) {
        return new Gson().fromJson(str, PoliticalStatResponse.class);
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
