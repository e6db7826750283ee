package com.jallenor.forum.common;

/**
 * Whether a share is under way (the share sheet or a share app is in front), so that a video
 * does not start playing again behind it.
 */
public class ShareState {

    private static ShareState instance;

    public volatile boolean isSharing;

    public static synchronized ShareState getInstance() {
        if (instance == null) {
            instance = new ShareState();
        }
        return instance;
    }
}
