package com.jallenor.forum.pay.view;

import com.jallenor.forum.pay.PayCommentBean;

/**
 * The list of the user's appreciations (打赏). {@link #getMyPayListView} gets a page of the list,
 * or null when it could not be loaded.
 */
public interface MyPayListView {

    void getMyPayListView(PayCommentBean payMuch);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();
}
