package com.jallenor.forum.askbar.view;

import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.jallenor.forum.askbarPlus.bean.AskBarQuestionDetailBean;

/** The page of one Q&A (问答+) question. */
public interface AskBarDetailView {

    /** The question with its answer, and where it was asked. */
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity question, AskBarQuestionDetailBean detail);
}
