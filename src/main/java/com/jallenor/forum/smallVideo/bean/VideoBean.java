/*
 * Describes one video attachment by a type code, cover image URL, summary and video URL, read from
 * JSON by Gson through the static list parser and exposed through getters and setters.
 */
package com.jallenor.forum.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoBean implements Serializable {
    private int attType;
    private String imageUrl;
    private String summary;
    private String videoUrl;

    /**
     * Parses a JSON array the same way as the related-video parser; Gson fills the private fields
     * by reflection, so the field names must match the JSON keys.
     */
    public static List<VideoBean> arrayRecSubsBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getAttType() {
        return attType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAttType(int attType) {
        this.attType = attType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
