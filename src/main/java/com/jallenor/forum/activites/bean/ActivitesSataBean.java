package com.jallenor.forum.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An activity's counts and the user's state on it: likes, comments, and whether the user has
 * collected ("1") or liked ("1") it.
 */
public class ActivitesSataBean implements Serializable {

    private String countPraise;
    private String countDiscuss;
    private String isCollect;
    private String isPraise;

    public static ActivitesSataBean objectFromData(String str) {
        return new Gson().fromJson(str, ActivitesSataBean.class);
    }

    public String getCountPraise() {
        return countPraise == null ? "0" : countPraise;
    }

    public String getCountDiscuss() {
        return countDiscuss == null ? "0" : countDiscuss;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsPraise() {
        return isPraise;
    }
}
