package com.jallenor.forum.mvp.view;

/**
 * The loading and error states of a "My Q&A" screen ({@link MvpView}, {@link MyAskBarFollowsView}).
 * They are optional: a screen that shows none of them keeps these defaults, which show nothing.
 */
public interface LoadStateView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(String msg) {
    }

    default void showNetError() {
    }
}
