package com.jallenor.forum.socialHub.view;

/**
 * A screen where the user follows or unfollows others, showing the request's progress.
 */
public interface FollowListener {

    void showLoading();

    void hideLoading();

    void showNetError();
}
