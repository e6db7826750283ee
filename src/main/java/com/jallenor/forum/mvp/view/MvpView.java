package com.jallenor.forum.mvp.view;

import com.jallenor.forum.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

/** A screen showing the questions the user asked in Q&A (问答+) columns. */
public interface MvpView extends LoadStateView {

    /** A page of questions; empty when none (more) came. */
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> result);
}
