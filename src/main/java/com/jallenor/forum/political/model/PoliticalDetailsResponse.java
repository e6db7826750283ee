package com.jallenor.forum.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/** One government question: its title, time and state (currentStatus as in PoliticalBean). */
public class PoliticalDetailsResponse implements Serializable {
    private boolean success;
    private String title;
    private String createTime;
    private int currentStatus;

    public static PoliticalDetailsResponse objectFromData(String str) {
        return new Gson().fromJson(str, PoliticalDetailsResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /** A picture, video (mp4) or sound (mp3) of the question: {url, order, type}. */
    public static class AttachmentBean implements Serializable {
        private String url;

        /** The attachments as the detail page hands them over: a JSON array (URL-encoded or not). */
        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String str) {
            String json = str;
            if (json != null && !json.trim().startsWith("[")) {
                try {
                    json = java.net.URLDecoder.decode(json, "UTF-8");
                } catch (Exception e) {
                    json = str;
                }
            }
            ArrayList<AttachmentBean> list = null;
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list == null ? new ArrayList<AttachmentBean>() : list;
        }

        public String getUrl() {
            return url;
        }
    }
}
