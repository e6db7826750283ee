package com.jallenor.forum.home.model;

import com.google.gson.Gson;

/**
 * The server's answer to a submitted tip-off.
 */
public class BaoliaoResponse {
    public boolean success;
    public String msg;

    public static BaoliaoResponse objectFromData(String str) {
        return new Gson().fromJson(str, BaoliaoResponse.class);
    }
}
