/*
 * Gson fills the public fields of each bean from one element of a JSON array, and the getters read
 * them back. The static parser turns the array text into a list that is never null.
 */
package com.jallenor.forum.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** A recommended comment shown in a list row ("recArticles"): the comment and its article. */
public class RecCommentsBean {
    /**
     * Each int stays 0 when its key is missing from the JSON.
     */
    public int fileID;
    public int columnID;
    public int articleType;
    public int discussClosed;
    public int countPraise;
    public String title;
    public String content;
    public String userName;

    /** Empty when the text is blank or unreadable. */
    public static List<RecCommentsBean> arrayListBeanFromData(String str) {
        List<RecCommentsBean> list = null;
        try {
            // The anonymous TypeToken keeps the element type, so Gson builds RecCommentsBean
            // objects rather than maps.
            list = new Gson().fromJson(str, new TypeToken<ArrayList<RecCommentsBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is still null here after a caught parse error, or when Gson returns null for
        // empty text; both cases give a new empty list, so callers can iterate directly.
        return list == null ? new ArrayList<RecCommentsBean>() : list;
    }

    public int getFileID() {
        return fileID;
    }

    public int getColumnID() {
        return columnID;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }
}
