/*
 * Maps one JSON answer of the comment list onto objects with Gson: objectFromData parses the whole
 * text, and each entry of list becomes a ListEntity whose private fields Gson fills by matching
 * JSON key names. Pictures of a comment sit in its AttachmentEntity. All three types are
 * Serializable, so they can be written by Java serialization. A parse failure gives null, so
 * callers check the result before reading it.
 */
package com.jallenor.forum.comment.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments as the server's comment list answers it.
 */
public class NewsComment implements Serializable {

    public boolean success;
    public String msg;
    /**
     * Stays null when the JSON carries no list key, and getList hands that null on unchanged.
     */
    public ArrayList<ListEntity> list;

    /**
     * Any exception from Gson is swallowed here and turned into null, so a malformed answer never
     * throws to the caller.
     */
    public static NewsComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One comment; parent* describe the comment it answers. userID -1/0/-3 mark guests.
     */
    public static class ListEntity implements Serializable {
        /**
         * Gson writes these fields by name through reflection, so renaming one breaks the mapping
         * from the server's key of the same name.
         */
        private int commentID;
        private String content;
        private int userID;
        private String userName;
        private String faceUrl;
        private String createTime;
        private int countPraise;
        private int parentID;
        private int parentUserID;
        private String parentUserName;
        private String parentContent;
        private int type;
        private String ipLocation;
        private boolean isHotComment;
        private boolean customFlag;
        private AttachmentEntity attachment;

        public int getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCountPraise() {
            return countPraise;
        }

        /**
         * In ListEntity, only countPraise, isHotComment and customFlag have setters; every other
         * field keeps the value Gson gave it.
         */
        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getParentID() {
            return parentID;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public int getType() {
            return type;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public boolean getIsHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }

        /** True for the blank placeholder row a list shows when it has no comments. */
        public boolean getCustomFlag() {
            return customFlag;
        }

        public void setCustomFlag(boolean customFlag) {
            this.customFlag = customFlag;
        }

        public AttachmentEntity getAttachment() {
            return attachment;
        }
    }

    /** The pictures attached to a comment. */
    public static class AttachmentEntity implements Serializable {
        /**
         * Null when the attachment has no pics key, so callers check it before iterating.
         */
        private ArrayList<String> pics;

        public ArrayList<String> getPics() {
            return pics;
        }
    }
}
