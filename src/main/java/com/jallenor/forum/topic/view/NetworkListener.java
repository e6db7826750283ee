package com.jallenor.forum.topic.view;

/**
 * Gets the server's answer to a follow or unfollow (type: what was asked, 1 follow, 0 unfollow).
 */
public interface NetworkListener {

    void followResult(String result, int type);
}
