package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An article as the server's getArticle answer gives it. Gson fills the fields by their JSON
 * keys; the Chinese keys name the audio file and title and the activity dates.
 */
public class NewsDetailResponse implements Serializable {

    public int fileId;
    public int columnID;
    public String title;
    public String content;
    public String attAbstract;
    public long version;
    public int countPraise;
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public String praiseAmount;
    public String praiseDescription;
    public String editorVersion;
    public String 音频文件;
    public String 音频标题;
    public String 活动开始时间;
    public String 活动结束时间;
    public ArrayList<ImagesBean> images;
    private WidgetsBean widgets;
    private ArrayList<HashMap<String, String>> related;

    /**
     * Any exception yields null.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public WidgetsBean getWidgets() {
        return widgets;
    }

    public ArrayList<HashMap<String, String>> getRelated() {
        return related;
    }

    /**
     * One picture group of the article; imagearray holds the pictures of a gallery article.
     */
    public static class ImagesBean implements Serializable {
        public String imageUrl;
        public String summary;
        public String ref;
        public ArrayList<ImagearrayBean> imagearray;

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String summary;
            public String ref;
        }
    }

    /**
     * The article's attachments: file lists the attached files.
     */
    public static class WidgetsBean implements Serializable {
        public ArrayList<ArrayBean> file;

        public static class ArrayBean implements Serializable {
            public String title;
            public String url;
        }
    }
}
