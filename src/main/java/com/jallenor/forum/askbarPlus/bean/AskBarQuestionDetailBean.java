package com.jallenor.forum.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One Q&A (问答+) question as its page loads it: the question with its answer, the column it was
 * asked in (askbarID, with the column's top image imgUrl) and the guest who answers (answerID).
 */
public class AskBarQuestionDetailBean implements Serializable {
    private boolean success;
    private int answerID;
    private int askbarID;
    private String imgUrl;
    private AskBarPlusQuestListResponse.ListEntity question;

    public static AskBarQuestionDetailBean objectFromData(String str) {
        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getAnswerID() {
        return answerID;
    }

    public int getAskbarID() {
        return askbarID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public AskBarPlusQuestListResponse.ListEntity getQuestion() {
        return question;
    }
}
