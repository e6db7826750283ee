package com.jallenor.forum.newsdetail.player;

/**
 * The state of the floating video window: while it is open, a video keeps playing when the app
 * goes to the background.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    /** True while a video plays in the floating window. */
    public volatile boolean isFloatWindowOpen;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }
}
