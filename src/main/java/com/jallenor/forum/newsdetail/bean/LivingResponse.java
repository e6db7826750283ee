package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a live event as the server's getLiving answer gives it: the live topic (main) and
 * the posts of the page (list, newest first).
 */
public class LivingResponse implements Serializable {

    private MainEntity main;
    private ArrayList<MainEntity> list;

    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    /** The topic or one post: who wrote it, when, its text and its pictures and videos. */
    public static class MainEntity implements Serializable {
        private int fileID;
        private String userName;
        public String faceUrl;
        private String content;
        private String publishTime;
        private int userType;
        private String customizeLiveSource;
        private AttachmentsEntity attachments;

        public int getFileID() {
            return fileID;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getUserType() {
            return userType;
        }

        public String getCustomizeLiveSource() {
            return customizeLiveSource;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        /** Pictures (with their links), videos and the videos' cover pictures. */
        public static class AttachmentsEntity implements Serializable {
            private ArrayList<String> pics;
            private ArrayList<String> picLinks;
            private ArrayList<String> videos;
            private ArrayList<String> videoPics;
            private int pic1width;
            private int pic1height;

            public ArrayList<String> getPics() {
                return pics;
            }

            public ArrayList<String> getPicLinks() {
                return picLinks;
            }

            public ArrayList<String> getVideos() {
                return videos;
            }

            public ArrayList<String> getVideoPics() {
                return videoPics;
            }

            /** The size of the first picture, for sizing its view before it loads. */
            public int getPic1width() {
                return pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }
        }
    }
}
