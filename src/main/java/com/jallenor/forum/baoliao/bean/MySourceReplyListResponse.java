/*
 * Holds one reply record as Gson fills it from a JSON array. A record carries ids and
 * classification, the original content and topic with its creation time, the reply text, time,
 * status and author, and the submitting user's id, name and phone, plus a nested group of
 * attachment URL lists. The static parser turns a whole array into a list in one call; the rest
 * are plain accessors. The class is Serializable, and BaoLiaoActivity reads a record back from a
 * Bundle with getSerializable.
 */
package com.jallenor.forum.baoliao.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySourceReplyListResponse implements Serializable {

    /**
     * Boxed, so a field missing from the JSON stays null. The int getters for id, replyStatus and
     * uid unbox their fields and throw NullPointerException when the value is null.
     */
    private Integer id;
    private Integer classifyID;
    private String classifyName;
    private String createTime;
    private String content;
    private String topic;
    private String replyTime;
    private String replyContent;
    private Integer replyStatus;
    private Integer uid;
    private String userName;
    private String phone;
    private String  replyAuth;
    private AttachmentsBean attachments;
    /**
     * Primitive, so it reads 0 when the JSON omits it.
     */
    private int shStatus;
    /**
     * Public as well as reachable through getAuditType and setAuditType; both paths read and write
     * the same field.
     */
    public int auditType;

    /**
     * Parses a JSON array string into a list of records. Malformed JSON makes Gson throw
     * JsonSyntaxException, and a null string yields null rather than an empty list.
     */
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop, so Gson builds instances of this class rather than plain maps.
        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public int getAuditType() {
        return auditType;
    }

    public Integer getClassifyID() {
        return classifyID;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getReplyAuth() {
        return replyAuth;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getShStatus() {
        return shStatus;
    }

    public String getTopic() {
        return topic;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setClassifyID(Integer classifyID) {
        this.classifyID = classifyID;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReplyAuth(String replyAuth) {
        this.replyAuth = replyAuth;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setShStatus(int shStatus) {
        this.shStatus = shStatus;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Overload of setId(Integer) for primitives. A call such as setId(5) picks this one, and both
     * overloads store into the same boxed field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Serializable as well, since it is a field of a record that is put into a Bundle. Each list
     * stays null when its key is absent from the JSON.
     */
    public static class AttachmentsBean implements Serializable {
        private ArrayList<String> videoPics;
        private ArrayList<String> videos;
        private ArrayList<String> pics;

        public ArrayList<String> getPics() {
            return pics;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }
    }
}
