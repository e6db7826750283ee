package com.jallenor.forum.newsdetail.player;

/**
 * Whether a video may go on playing in the background: the reader's switch and the current
 * column's permission must both be on.
 */
public class VideoBackgroundPlayManager {

    private static VideoBackgroundPlayManager instance;

    /** The reader allows background play. */
    public volatile boolean isOpenBackGroundPlay;
    /** The column of the playing video allows background play. */
    public volatile boolean isThisColumnOpenBackGroundPlay;

    public static synchronized VideoBackgroundPlayManager getInstance() {
        if (instance == null) {
            instance = new VideoBackgroundPlayManager();
        }
        return instance;
    }
}
