/*
 * Gson model of a column's information answer: a success flag and a model holding the column, its
 * guest, times and counts. objectFromData parses the whole answer. Fields missing from the JSON
 * stay null or 0. Serializable, so it can travel in a Bundle.
 */
package com.jallenor.forum.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A Q&A (问答+) column: its guest (the author who answers), times, counts and the user's follow.
 * publishStatus 3 means questions are closed.
 */
public class AskBarPlusMainInfoResponse implements Serializable {
    private boolean success;
    /**
     * Null when the answer has no model, so readers check it before use.
     */
    private ModelBean model;

    /**
     * Returns null for null input and throws on malformed JSON; the presenter catches the
     * exception and shows its message.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        /**
         * Field names must match the JSON keys exactly, since Gson maps by name; a renamed field
         * keeps its default value.
         */
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private String authorFace;
        private String beginTime;
        private String endTime;
        private int askCount;
        private int interestCount;
        private int isFollow;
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

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }
    }
}
