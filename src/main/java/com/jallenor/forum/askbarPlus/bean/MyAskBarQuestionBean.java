/*
 * Reads one JSON page of the user's questions with Gson into entries. Each entry carries the
 * question and column ids, the column title, the question text and time, and the answer text and
 * answerer's name. All texts are kept as sent; the answer fields are null when the JSON omits
 * them.
 */
package com.jallenor.forum.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/** The questions the user has asked in Q&A (问答+) columns, a page at a time, newest first. */
public class MyAskBarQuestionBean implements Serializable {
    private ArrayList<ListEntity> list;

    /**
     * Gson fills only fields whose names equal the JSON keys. A null input string gives null back.
     */
    public static MyAskBarQuestionBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAskBarQuestionBean.class);
    }

    public ArrayList<ListEntity> getList() {
        // Never returns null: with no list in the JSON, the caller gets a fresh empty list that is
        // not kept in the bean.
        return list == null ? new ArrayList<ListEntity>() : list;
    }

    public static class ListEntity implements Serializable {
        private int qid;
        private int aid;
        private String askbarTitle;
        private String content;
        private String createTime;
        private String answerContent;
        private String answerName;

        public int getQid() {
            return qid;
        }

        public int getAid() {
            return aid;
        }

        public String getAskbarTitle() {
            return askbarTitle;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerName() {
            return answerName;
        }
    }
}
