package com.jallenor.forum.socialHub.presenter;

/**
 * The screen that hosts a list of circle users (SocialUserListAdapter) and is handed to it.
 */
public interface UserListCallback {
}
