/*
 * Carries the parameters of an incoming link as plain String fields, all null until set, so a
 * caller can test each for null to see whether the link carried it. With only String fields and
 * Serializable, the whole bean can travel as one Intent extra.
 */
package com.jallenor.forum.home.model;

import java.io.Serializable;

/**
 * What a link into the app (a push, a deep link or a splash ad) asks to open: the article or
 * column ids and the kind of page, handed from the splash screen to the home screen.
 */
public class SplashBean implements Serializable {

    /**
     * Field names are short and kept as they stand. If the bean is read from JSON by name,
     * renaming a field stops that value from arriving.
     */
    private String aid;
    private String ti;
    /**
     * isComment, isVoteOption, liveMode and isUserSubscribe are Strings too, so any text is kept
     * as given and nothing here parses or checks it.
     */
    private String isComment;
    private String isVoteOption;
    private String fileID;
    private String id;
    private String liveMode;
    private String cid;
    private String ty;
    private String json;
    private String link;
    private String inviteCode;
    private String isUserSubscribe;
    /**
     * key and topicDetailType have getters but no setters, so code that builds this bean by hand
     * cannot set them. They are filled only some other way, such as Gson reading them by field
     * name.
     */
    private String key;
    private String topicDetailType;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getIsVoteOption() {
        return isVoteOption;
    }

    public void setIsVoteOption(String isVoteOption) {
        this.isVoteOption = isVoteOption;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(String liveMode) {
        this.liveMode = liveMode;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getIsUserSubscribe() {
        return isUserSubscribe;
    }

    public void setIsUserSubscribe(String isUserSubscribe) {
        this.isUserSubscribe = isUserSubscribe;
    }

    public String getKey() {
        return key;
    }

    public String getTopicDetailType() {
        return topicDetailType;
    }
}
