package com.jallenor.forum.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/** One government question with its state, answer and attachments. */
public class PoliticalDetailsResponse implements Serializable {
    private boolean success;
    private int fileID;
    private String title;
    private String content;
    private String createTime;
    private int currentStatus;
    private String answerContent;
    private String answerTime;
    private String askTo;
    private String region;
    private ArrayList<AttachmentBean> attachment;

    public static PoliticalDetailsResponse objectFromData(String str) {
        return new Gson().fromJson(str, PoliticalDetailsResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getAskTo() {
        return askTo;
    }

    public String getRegion() {
        return region;
    }

    public ArrayList<AttachmentBean> getAttachment() {
        return attachment == null ? new ArrayList<AttachmentBean>() : attachment;
    }

    /** A picture, video (mp4) or sound (mp3) of the question: {url, order, type}. */
    public static class AttachmentBean implements Serializable {
        private String url;
        private String order;
        private String type;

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

        public String getOrder() {
            return order;
        }

        public String getType() {
            return type;
        }
    }
}
