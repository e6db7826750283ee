/*
 * Gson model of one page of a column's questions. objectFromData parses it. getList never returns
 * null, and both location getters give an empty string when the value is absent, so views can use
 * them without checks. praiseCount is the only field with a setter, so a screen can change a row's
 * count in place.
 */
package com.jallenor.forum.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a Q&A column's questions, each with its answer.
 */
public class AskBarPlusQuestListResponse implements Serializable {
    private boolean success;
    private ArrayList<ListEntity> list;

    /**
     * Throws on malformed JSON; the presenter catches this and reports the page as failed.
     */
    public static AskBarPlusQuestListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<ListEntity> getList() {
        // An absent list gives a new empty list on each call, not stored, so adding to it changes
        // nothing.
        return list == null ? new ArrayList<ListEntity>() : list;
    }

    public static class ListEntity implements Serializable {
        private int qid;
        private int uid;
        private String userName;
        private String askUserName;
        private String askFaceUrl;
        private String content;
        private String createTime;
        private String ipLocation;
        private String answerContent;
        private String answerName;
        private String answerFaceUrl;
        private String answerTime;
        private String answerIpLocation;
        private int praiseCount;
        private int commentID;

        public int getQid() {
            return qid;
        }

        public int getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIpLocation() {
            // Never null, so the question adapter can append it directly.
            return ipLocation == null ? "" : ipLocation;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerIpLocation() {
            return answerIpLocation == null ? "" : answerIpLocation;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * Changes only this entry; the row shows the new count on its next bind.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentID() {
            return commentID;
        }
    }
}
