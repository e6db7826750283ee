package com.jallenor.forum.mvp.view;

import com.jallenor.forum.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

/**
 * A screen showing the questions the user asked in Q&A (问答+) columns. The loading and error
 * states are optional: a screen that shows none of them keeps the defaults.
 */
public interface MvpView {

    /** A page of questions; empty when none (more) came. */
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> result);

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(String msg) {
    }

    default void showNetError() {
    }
}
