package com.jallenor.forum.mvp.view;

import com.jallenor.forum.common.BaseView;

/** A screen that pages through the user's subscriptions (the answer's JSON text, "" on failure). */
public interface LoadDataView extends BaseView {

    void getMySubscribe(String json);

    /** A request failed with an exception; by default shown as an error. */
    default void showException(String msg) {
        showError(msg);
    }
}
