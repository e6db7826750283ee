/*
 * Gson maps a search answer's JSON onto success, msg and subCols. objectFromData prints the
 * exception and returns null when the string cannot be parsed, so callers must check for null
 * before reading the fields.
 */
package com.jallenor.forum.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The subscription columns whose name matches a search (searchSubColumns). */
public class SearchSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public List<SubColsBean> subCols = new ArrayList<>();

    public static SearchSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SearchSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Adds nothing of its own; Gson fills the fields it inherits from SubColumnBean out of each
     * subCols entry.
     */
    public static class SubColsBean extends SubColumnBean {
    }
}
