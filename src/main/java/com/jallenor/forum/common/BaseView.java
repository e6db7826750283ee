package com.jallenor.forum.common;

/** A view that loads data: its loading, error and no-network states, and praise results. */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showNetError();

    /** A praise request finished (result: the server's answer); the view stops loading. */
    default void priaseResult(String result) {
        hideLoading();
    }
}
