package com.jallenor.forum.videoPlayer.ui;

/**
 * Decides how a video column opens: columns of the player type (videoType 1) play their videos
 * one after another in a player page; the others show a list of videos.
 */
public class VideoPlayerChecker {

    /** The videoType of columns that open in the player page. */
    public static final int PLAYER_VIDEO_TYPE = 1;

    private static VideoPlayerChecker instance;

    public static synchronized VideoPlayerChecker getInstance() {
        if (instance == null) {
            instance = new VideoPlayerChecker();
        }
        return instance;
    }

    public boolean canPlay(int videoType) {
        return videoType == PLAYER_VIDEO_TYPE;
    }
}
