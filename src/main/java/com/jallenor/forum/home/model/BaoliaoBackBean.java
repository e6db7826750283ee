/*
 * Holds the inputs of a submission page so they can be written out as one Serializable object and
 * read back later. Some fields are public and set directly, others private with getter/setter
 * pairs. mImageList and mVideoList are public and also have accessors, so both ways reach the same
 * field. No setter copies a list, so a caller that keeps editing a list it passed in also changes
 * the draft.
 */
package com.jallenor.forum.home.model;

import com.jallenor.forum.socialHub.bean.CategoryBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved draft of a submission (a tip-off, a topic post or a social post): its text, the chosen
 * pictures and videos, sender, reporter, circle, category and place, restored when the page opens again.
 */
public class BaoliaoBackBean implements Serializable {

    public ArrayList<String> mImageList;
    public ArrayList<String> mVideoList;
    private String baoliaoContent;
    private String topic;
    private ArrayList<String> inselectImgDataList;
    private ArrayList<String> inselectVideoDataList;
    private String name;
    private String phone;
    private String mediaType;
    /**
     * The chosen reporter is kept whole rather than as an id, and BaoLiaoReporterBean is itself
     * Serializable, so it is saved with the draft.
     */
    public BaoLiaoReporterBean selectReporter;
    public ArrayList<CategoryBean> categoryBeans;
    /**
     * A long, while selectIndex is an int; nothing in this class ties either value to the lists
     * below.
     */
    public long selectCatID;
    public int selectIndex;
    public ArrayList<CategoryBean> cityListData;
    /**
     * city and cityListData are separate fields, and setting one leaves the other as it was.
     */
    public String city;
    public String takeTime;
    public String takePosition;
    public String socialId;

    public void setmImageList(ArrayList<String> mImageList) {
        this.mImageList = mImageList;
    }

    public void setmVideoList(ArrayList<String> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public ArrayList<String> getmImageList() {
        return mImageList;
    }

    public ArrayList<String> getmVideoList() {
        return mVideoList;
    }

    public String getBaoliaoContent() {
        return baoliaoContent;
    }

    public void setBaoliaoContent(String baoliaoContent) {
        this.baoliaoContent = baoliaoContent;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ArrayList<String> getInselectImgDataList() {
        return inselectImgDataList;
    }

    public void setInselectImgDataList(ArrayList<String> inselectImgDataList) {
        this.inselectImgDataList = inselectImgDataList;
    }

    public ArrayList<String> getInselectVideoDataList() {
        return inselectVideoDataList;
    }

    public void setInselectVideoDataList(ArrayList<String> inselectVideoDataList) {
        this.inselectVideoDataList = inselectVideoDataList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
