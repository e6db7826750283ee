package com.jallenor.forum.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The settings of the government-question (问政) column: search 1 shows the catalog's classes as
 * tabs; anonymous and agreement 1 offer those choices on the ask form; allowDiscuss 1 allows
 * comments on the questions.
 */
public class PoliticalColumnsResponse implements Serializable {
    private int agreement;
    private int anonymous;
    private int allowDiscuss;
    private int search;

    public static PoliticalColumnsResponse objectFromData(String str) {
        return new Gson().fromJson(str, PoliticalColumnsResponse.class);
    }

    public int getAgreement() {
        return agreement;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAllowDiscuss() {
        return allowDiscuss;
    }

    public int getSearch() {
        return search;
    }
}
