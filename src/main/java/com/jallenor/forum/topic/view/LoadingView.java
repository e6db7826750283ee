package com.jallenor.forum.topic.view;

/**
 * A screen that shows a request's progress: loading, done, an error message, or no network.
 */
public interface LoadingView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showNetError();
}
