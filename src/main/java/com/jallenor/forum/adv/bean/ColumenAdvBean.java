/*
 * Gson-mapped holder for an ad-list response: a message, a success flag and a list of ListBean
 * entries. Each entry describes one ad's link target, image or video, display style and time
 * window. The two static helpers turn raw JSON into either the bare list or the whole envelope,
 * and both swallow parse errors. The getters and setters only read and write fields, so any check
 * on success or on a null list is left to callers.
 */
package com.jallenor.forum.adv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Field names are the JSON keys Gson reads, so renaming a field stops it from being filled.
 */
public class ColumenAdvBean implements Serializable {

    private String msg;
    /**
     * Boxed, so a response without this key leaves it null rather than false, and unboxing it
     * directly would throw.
     */
    private Boolean success;
    private List<ListBean> list;

    /**
     * Parses a JSON array of ad entries directly, without the msg/success envelope. The anonymous
     * TypeToken subclass keeps the generic element type, so Gson builds ListBean objects instead
     * of maps. Malformed JSON is caught and yields an empty mutable list, but a null input comes
     * back from Gson as null rather than the empty list.
     */
    public static List<ListBean> jsonDataList(String json) {
        try {
            Type type = new TypeToken<List<ListBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Parses the full envelope. Unlike jsonDataList, a failure here returns null, so callers must
     * check before reading getList().
     */
    public static ColumenAdvBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumenAdvBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ad entry. Most numeric fields are boxed Integers, so keys missing from the JSON stay
     * null and must be checked before unboxing. Times and topic IDs are kept as raw strings.
     */
    public static class ListBean implements Serializable {

        private Integer advID;
        private String contentUrl;
        private Integer isShowTitle;
        private Integer sizeScale;
        private Integer style;
        private String title;
        private Integer type;
        private String imgUrl;
        private String startTime;
        private String endTime;
        private Integer videoLoopPlayMode;
        private Integer pageTime;
        private Integer adLinkType;
        private Integer adTopicType;
        private Integer articleID;
        private String adTopicIDs;
        private Integer adArticleType;
        private Integer articleLinkID;
        private String adSubscript;
        /**
         * The only primitive and only public field, and it has no accessor: it is 0 when the JSON
         * lacks it and is reached directly rather than through getters.
         */
        public int displayLocation;

        public Integer getAdvID() {
            return advID;
        }

        public void setAdvID(Integer advID) {
            this.advID = advID;
        }

        public String getAdTopicIDs() {
            return adTopicIDs;
        }

        public void setAdTopicIDs(String adTopicIDs) {
            this.adTopicIDs = adTopicIDs;
        }

        public Integer getAdArticleType() {
            return adArticleType;
        }

        public void setAdArticleType(Integer adArticleType) {
            this.adArticleType = adArticleType;
        }

        public Integer getArticleLinkID() {
            return articleLinkID;
        }

        public void setArticleLinkID(Integer articleLinkID) {
            this.articleLinkID = articleLinkID;
        }

        public String getAdSubscript() {
            return adSubscript;
        }

        public void setAdSubscript(String adSubscript) {
            this.adSubscript = adSubscript;
        }

        public Integer getAdLinkType() {
            return adLinkType;
        }

        public void setAdLinkType(Integer adLinkType) {
            this.adLinkType = adLinkType;
        }

        public Integer getAdTopicType() {
            return adTopicType;
        }

        public void setAdTopicType(Integer adTopicType) {
            this.adTopicType = adTopicType;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public Integer getPageTime() {
            return pageTime;
        }

        public void setPageTime(Integer pageTime) {
            this.pageTime = pageTime;
        }

        public Integer getVideoLoopPlayMode() {
            return videoLoopPlayMode;
        }

        public void setVideoLoopPlayMode(Integer videoLoopPlayMode) {
            this.videoLoopPlayMode = videoLoopPlayMode;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Integer getIsShowTitle() {
            return isShowTitle;
        }

        public void setIsShowTitle(Integer isShowTitle) {
            this.isShowTitle = isShowTitle;
        }

        public Integer getSizeScale() {
            return sizeScale;
        }

        public void setSizeScale(Integer sizeScale) {
            this.sizeScale = sizeScale;
        }

        public Integer getStyle() {
            return style;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
