/*
 * Holds one related-video entry parsed from JSON by Gson, and turns a JSON array string into a
 * list of such entries. The first fourteen fields have getters and setters; the thirteen declared
 * at the end have none and are read or written directly. Serializable lets instances travel where
 * Java serialization is required.
 */
package com.jallenor.forum.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SmallRelatedVideoBean implements Serializable {

    public int articleType;
    public int columnID;
    public String columnName;
    public String keyword;
    public int linkID;
    public String pic1;
    public String pic2;
    public String pic3;
    public String publishTime;
    public int relId;
    public int relOrder;
    public String relUrl;
    public String source;
    public String title;

    /**
     * Gson matches JSON keys to field names; absent keys leave int fields at 0 and String fields
     * null. A null or empty input returns null rather than an empty list, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static List<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type, which a plain class
        // literal would lose to erasure.
        Type listType = new TypeToken<ArrayList<SmallRelatedVideoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public int getRelOrder() {
        return relOrder;
    }

    public void setRelOrder(int relOrder) {
        this.relOrder = relOrder;
    }

    public String getRelUrl() {
        return relUrl;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String author;
    public String allowUserGroupID;
    public String editor;
    public String fileID;
    public String subscript;
    public String subscriptPic;
    public int accessType;
    /**
     * Integer rather than int, so it stays null when the key is absent instead of defaulting to 0
     * like the other numeric fields.
     */
    public Integer countClick;
    public int discussClosed;
    public int shareClosed;
    public int specialSubArticlsDisplayRule;
    public int thumbsClosed;
    public int tipOffType;
}
