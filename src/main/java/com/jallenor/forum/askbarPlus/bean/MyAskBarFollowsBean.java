/*
 * Parses one page of followed Q&A columns from the server's JSON with Gson into a list of flat
 * entries. Each entry holds a column's ids, texts and counts behind plain getters. The outer bean
 * adds only a null guard on the list and computes nothing.
 */
package com.jallenor.forum.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/** The Q&A (问答+) columns the user follows, a page at a time. */
public class MyAskBarFollowsBean implements Serializable {
    private ArrayList<ListEntity> list;

    /**
     * Gson fills fields by name through reflection, so JSON keys must match the field names
     * exactly. A null input string returns null instead of a bean, and malformed JSON throws.
     */
    public static MyAskBarFollowsBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    public ArrayList<ListEntity> getList() {
        // A missing or null list yields a new empty list on every call. That list is not stored,
        // so anything added to it is lost.
        return list == null ? new ArrayList<ListEntity>() : list;
    }

    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private String authorName;
        private String authorTitle;
        private int interestCount;
        private int askCount;
        private int publishStatus;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getPublishStatus() {
            return publishStatus;
        }
    }
}
