/*
 * Carries the form data for publishing an article: title, abstract, body, column choices, staff
 * roles, cover pictures, workflow node IDs, timed-publish and comment settings, and image and
 * attachment lists. Callers fill it through setters or, for the public fields, directly, and read
 * it back through getters. No method checks or combines values, so every field stays null, or 0 or
 * false for the primitives, until it is set. The class and both nested types implement
 * Serializable, so a filled instance can travel whole through Java serialization as long as every
 * list element is serializable too.
 */
package com.jallenor.forum.socialHub.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("all")
public class ArticalPublishBean implements Serializable {

    private String articalTitle; //文章标题
    private String articalAbstract; //文章摘要
    private String content; //文章内容
    /**
     * Starts as an empty string rather than null, so getArticalType returns "" for an article
     * whose type was never set.
     */
    private String articalType="";
    private String articalFileID;

    /**
     * The publish column is given as a full name, a short name and an ID; each is set on its own
     * and nothing keeps the three in step.
     */
    private String articalPublishColumnFullName;
    private String articalPublishColumnName;
    private String articalPublishColumnId;

    private String articalRelatedColumnName;
    private String articalRelatedColumnId;

    private String articalEditor;
    private String articalReporter;//记者
    private String articalsource;
    private String articalResponsibilityEditor;//责任编辑
    private String operationType;//发稿还是存稿
    private String articalAuthor;
    private String articalTag;
    private String pic1;
    private String pic2;
    private String pic3;
    private String readCount;//浏览量
    private String linkUrl;//外链地址
    /**
     * picType and isBig both describe picture size in separate fields; setting one leaves the
     * other unchanged, and they default to 0 and false.
     */
    private int picType;//	大图 还是小图
    private boolean isBig;//	大图 还是小图
    /**
     * The workflow fields are public and also have getters and setters, so direct writes and
     * setter calls have the same effect.
     */
    public String flowID;
    public String flowNodeID;
    public String nextFlowNodeID;

    private String publishStatus;
    public String proofReading;
    private String articalTimedPublish;//定时发布
    private String cancelTimerPublish;//取消定时
    private ArrayList<ImageUrlList> imageUrlLists;
    private String closeComment;//是否关闭评论


    /**
     * hidderTitle and attachments have no accessors; code reads and writes them only as public
     * fields.
     */
    public String hidderTitle;
    public ArrayList<attachmentsList> attachments;//附件列表


    /**
     * Adds thumbTail to the media fields inherited from MediaListBean.videoListBean, so an
     * attachment also carries id, title, url, type, size and the rest.
     */
    public static class attachmentsList extends MediaListBean.videoListBean implements Serializable{
          public String thumbTail;

        /**
         * Builds JSON-like text by concatenation from title, url, type and thumbTail only, with
         * other inherited fields left out; values go inside quotes unchanged, so a null url prints
         * as "url":"null".
         */
        @Override
        public String toString() {
            return "{\"title\":\""+title+"\",\"url\":\""+url+"\",\"type\":\""+type+"\",\"thumbTail\":\""+thumbTail+"\"}";
        }


    }

    /**
     * One image entry. position is a boxed Integer so that it can be absent.
     */
    public static class ImageUrlList implements Serializable{
        private String imgTitle;
        private String imgUrl;
        private Integer position;

        public String getImgTitle() {
            return imgTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Reports 0 when position was never set or was set to null, so the unboxing never throws;
         * for example, setPosition(null) followed by getPosition() gives 0.
         */
        public int getPosition() {
            return position == null ? 0 : position;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }


    public String getArticalAbstract() {
        return articalAbstract;
    }

    public String getArticalAuthor() {
        return articalAuthor;
    }

    public String getArticalEditor() {
        return articalEditor;
    }

    public String getArticalFileID() {
        return articalFileID;
    }

    public String getArticalPublishColumnFullName() {
        return articalPublishColumnFullName;
    }

    public String getArticalPublishColumnId() {
        return articalPublishColumnId;
    }

    public String getArticalPublishColumnName() {
        return articalPublishColumnName;
    }

    public String getArticalRelatedColumnId() {
        return articalRelatedColumnId;
    }

    public String getArticalRelatedColumnName() {
        return articalRelatedColumnName;
    }

    public String getArticalReporter() {
        return articalReporter;
    }

    /**
     * Reads the same field as getArticalResponsibilityEditor; only setArticalResponsibilityEditor
     * writes it.
     */
    public String getArticalResponsibility() {
        return articalResponsibilityEditor;
    }

    public String getArticalResponsibilityEditor() {
        return articalResponsibilityEditor;
    }

    public String getArticalTag() {
        return articalTag;
    }

    public String getArticalTimedPublish() {
        return articalTimedPublish;
    }

    public String getArticalTitle() {
        return articalTitle;
    }

    public String getArticalType() {
        return articalType;
    }

    public String getArticalsource() {
        return articalsource;
    }

    public String getCancelTimerPublish() {
        return cancelTimerPublish;
    }

    public String getCloseComment() {
        return closeComment;
    }

    public String getContent() {
        return content;
    }

    public String getFlowID() {
        return flowID;
    }

    public String getFlowNodeID() {
        return flowNodeID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public ArrayList<ImageUrlList> getImageUrlLists() {
        return imageUrlLists;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNextFlowNodeID() {
        return nextFlowNodeID;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public int getPicType() {
        return picType;
    }

    public String getProofReading() {
        return proofReading;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getReadCount() {
        return readCount;
    }

    /**
     * The accessors follow the boolean bean pattern isBig()/setBig(), so the bean property is
     * named "big" while the field is named isBig.
     */
    public boolean isBig() {
        return isBig;
    }

    public void setArticalAbstract(String articalAbstract) {
        this.articalAbstract = articalAbstract;
    }

    public void setArticalAuthor(String articalAuthor) {
        this.articalAuthor = articalAuthor;
    }

    public void setArticalEditor(String articalEditor) {
        this.articalEditor = articalEditor;
    }

    public void setArticalFileID(String articalFileID) {
        this.articalFileID = articalFileID;
    }

    public void setArticalPublishColumnFullName(String articalPublishColumnFullName) {
        this.articalPublishColumnFullName = articalPublishColumnFullName;
    }

    public void setArticalPublishColumnId(String articalPublishColumnId) {
        this.articalPublishColumnId = articalPublishColumnId;
    }

    public void setArticalPublishColumnName(String articalPublishColumnName) {
        this.articalPublishColumnName = articalPublishColumnName;
    }

    public void setArticalRelatedColumnId(String articalRelatedColumnId) {
        this.articalRelatedColumnId = articalRelatedColumnId;
    }

    public void setArticalRelatedColumnName(String articalRelatedColumnName) {
        this.articalRelatedColumnName = articalRelatedColumnName;
    }

    public void setArticalReporter(String articalReporter) {
        this.articalReporter = articalReporter;
    }

    public void setArticalResponsibilityEditor(String articalResponsibilityEditor) {
        this.articalResponsibilityEditor = articalResponsibilityEditor;
    }

    public void setArticalTag(String articalTag) {
        this.articalTag = articalTag;
    }

    public void setArticalTimedPublish(String articalTimedPublish) {
        this.articalTimedPublish = articalTimedPublish;
    }

    public void setArticalTitle(String articalTitle) {
        this.articalTitle = articalTitle;
    }

    /**
     * Passing null replaces the empty-string default, after which getArticalType returns null.
     */
    public void setArticalType(String articalType) {
        this.articalType = articalType;
    }

    public void setArticalsource(String articalsource) {
        this.articalsource = articalsource;
    }

    public void setBig(boolean big) {
        isBig = big;
    }

    public void setCancelTimerPublish(String cancelTimerPublish) {
        this.cancelTimerPublish = cancelTimerPublish;
    }

    public void setCloseComment(String closeComment) {
        this.closeComment = closeComment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlowID(String flowID) {
        this.flowID = flowID;
    }

    public void setFlowNodeID(String flowNodeID) {
        this.flowNodeID = flowNodeID;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list are visible through
     * getImageUrlLists.
     */
    public void setImageUrlLists(ArrayList<ImageUrlList> imageUrlLists) {
        this.imageUrlLists = imageUrlLists;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNextFlowNodeID(String nextFlowNodeID) {
        this.nextFlowNodeID = nextFlowNodeID;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setProofReading(String proofReading) {
        this.proofReading = proofReading;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }
}
