package com.jallenor.forum.newsdetail.model;

import com.google.gson.Gson;

/**
 * The play state of an article's audio that a detail page hands to its web page (audioContrl):
 * flag 1 = state change, whether this article's audio is the one playing, and its duration text.
 */
public class AudioDurationEvent {

    public int flag;
    public boolean isCurPlaying;
    public String duration;

    public static String objectToString(AudioDurationEvent event) {
        return new Gson().toJson(event);
    }
}
