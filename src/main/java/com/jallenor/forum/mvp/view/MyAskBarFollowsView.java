package com.jallenor.forum.mvp.view;

import com.jallenor.forum.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

/**
 * A screen showing the Q&A (问答+) columns the user follows. The loading and error states are
 * optional: a screen that shows none of them keeps the defaults.
 */
public interface MyAskBarFollowsView {

    /** A page of followed columns; empty when none (more) came. */
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> result);

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(String msg) {
    }

    default void showNetError() {
    }
}
