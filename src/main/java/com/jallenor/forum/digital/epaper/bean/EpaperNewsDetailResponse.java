/*
 * Gson model of one e-paper article's detail: text fields, images typed as
 * NewsDetailResponse.ImagesBean, attachments and related articles. Most fields are public, but
 * related and every RelatedEntity field are private behind getters and setters. Gson fills those
 * by reflection from matching JSON names, without calling the setters. Single-object parsers that
 * catch all exceptions return null on failure. The keyed list parser returns an empty list on a
 * JSONException, while the unkeyed one lets errors through.
 */
package com.jallenor.forum.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {

    public String title;
    public String subtitle;
    public String shareUrl;
    public String fileId;
    public String author;
    public String content;
    public String editor;
    public String collaborator;
    public String publishtime;
    public String source;
    public long version;
    public String attAbstract;
    /**
     * Image entries must match the field names of NewsDetailResponse.ImagesBean to be filled.
     */
    public ArrayList<NewsDetailResponse.ImagesBean> images;
    /**
     * articleType and discussClosed are ints, so a non-numeric JSON value makes parsing fail and
     * objectFromData return null.
     */
    public int articleType;
    public int discussClosed;
    public String layoutId;
    public String layout;

    public List<AttachmentBean> attachment;

    public static EpaperNewsDetailResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EpaperNewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One attachment with an integer type, a url and text content; objectFromData returns null on
     * any exception.
     */
    public static class AttachmentBean implements Serializable{

        public int type;
        public String url;
        public String content;

        public static AttachmentBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Filled from the JSON key "related" by reflection even though it is private.
     */
    private ArrayList<RelatedEntity> related;

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * A related article; private fields match JSON keys by name, e.g. "relId": 7 sets relId to 7.
     */
    public static class RelatedEntity implements Serializable {

        private int articleType;
        private int sourceID;
        private String title;
        private int relId;
        private String source;
        private String publishtime;
        private String relUrl;

        /**
         * Nothing is caught, so malformed JSON throws to the caller.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
        public static RelatedEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getArticleType() {
            return articleType;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public int getRelId() {
            return relId;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public String getSource() {
            return source;
        }

        public int getSourceID() {
            return sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A missing key or non-object str is logged and gives null; Gson errors are not caught.
         */
        public static RelatedEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * A JSONException gives an empty list rather than null.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }

}
