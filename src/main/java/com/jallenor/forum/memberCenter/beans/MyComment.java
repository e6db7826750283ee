/*
 * objectFromData maps the answer's keys onto the fields by name with Gson. A page is a success
 * flag plus a list of ListEntity rows, and each row holds the commented target, the author and the
 * comment text.
 */
package com.jallenor.forum.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's own comments (or of replies to them), as the server answers it.
 */
public class MyComment implements Serializable {
    private boolean success;
    private ArrayList<ListEntity> list;

    public static MyComment objectFromData(String str) {
        return new Gson().fromJson(str, MyComment.class);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Never returns null. With no "list" key, each call makes a new empty list, so items added to
     * it are not kept.
     */
    public ArrayList<ListEntity> getList() {
        return list == null ? new ArrayList<ListEntity>() : list;
    }

    /**
     * One comment: what was commented on (articleID, articleType, topic, linkID) and by whom.
     * articleType: 101/102 questions, 103 topics, 12/23 other content kinds, others articles.
     */
    public static class ListEntity implements Serializable {
        private int commentID;
        /**
         * Article and user ids are long, while commentID is int.
         */
        private long articleID;
        private int articleType;
        private String topic;
        /**
         * Boxed, so a missing linkID stays null and can be told apart from 0.
         */
        private Integer linkID;
        private long userID;
        private String userName;
        private String faceUrl;
        private String content;
        private String originalContent;
        private String createTime;
        private int source;

        public int getCommentID() {
            return commentID;
        }

        public long getArticleID() {
            return articleID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTopic() {
            return topic;
        }

        public Integer getLinkID() {
            return linkID;
        }

        public long getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSource() {
            return source;
        }
    }
}
