package com.jallenor.forum.newsdetail.model;

/**
 * One entry of AudioService's playlist: the article id, the audio title, the audio file's URL
 * and a second line to show (the article picture or column text).
 */
public class AudioItem {

    private final String id;
    private final String title;
    private final String audioUrl;
    private final String info;

    public AudioItem(String id, String title, String audioUrl, String info) {
        this.id = id;
        this.title = title;
        this.audioUrl = audioUrl;
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getInfo() {
        return info;
    }
}
