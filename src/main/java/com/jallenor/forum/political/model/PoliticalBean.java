/*
 * Gson model for one page of questions. objectFromData parses the whole reply, and each child
 * holds one question's text, times, status and evaluation exactly as the JSON keys name them.
 */
package com.jallenor.forum.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of government questions (问政): all of a column's, or the user's own. currentStatus runs
 * 0 submitted, 1 refused, 2..4 accepted, 5 answered (evaluation 0) or evaluated, 6 handed on.
 */
public class PoliticalBean implements Serializable {
    /**
     * total is read as sent and is separate from the size of list. When the key is absent it is 0.
     */
    private int total;
    private ArrayList<PoliticalListchildBean> list;

    public static PoliticalBean objectFromData(String str) {
        return new Gson().fromJson(str, PoliticalBean.class);
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<PoliticalListchildBean> getList() {
        // Never returns null. A missing list yields a fresh empty list that is not stored, so
        // adding to it leaves the bean unchanged.
        return list == null ? new ArrayList<PoliticalListchildBean>() : list;
    }

    public static class PoliticalListchildBean implements Serializable {
        /**
         * Gson fills these private fields by reflection, and there are no setters.
         */
        private int fileID;
        private String title;
        private String content;
        private String createTime;
        private String acceptTime;
        private String answerTime;
        private String evaluateTime;
        private int currentStatus;
        /**
         * Integer instead of int, so an absent evaluation stays null and can be told apart from an
         * evaluation of 0.
         */
        private Integer evaluation;
        private String region;
        private String askTo;
        /**
         * The snake_case name matches the JSON key, because Gson maps fields by their Java names
         * here.
         */
        private String refuse_log;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public Integer getEvaluation() {
            return evaluation;
        }

        public String getRegion() {
            return region;
        }

        public String getAskTo() {
            return askTo;
        }

        public String getRefuse_log() {
            return refuse_log;
        }
    }
}
