package com.jallenor.forum.newsdetail.view;

import com.jallenor.forum.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;

/**
 * A Q&A column's page: the column, its questions page by page, following it, asking a question.
 */
public interface DetailAskBarView {

    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse data);

    void getAskBarPlusQuestionListData(boolean isSucc, int page, int count, AskBarPlusQuestListResponse data);

    /** The server's answer to a follow (type 1) or unfollow (0). */
    void followResult(String result, int type);

    void commitAnswerSucess();

    /** The server's answer to a praise of a question: {praiseCount, qid}. */
    void priaseResult(String result);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();
}
