package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;
import com.jallenor.forum.bean.AdvBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture article as the server's getImageArticle answer gives it: its pictures with their
 * captions, the adverts that may be shown between them and the comment/share/praise switches.
 */
public class ImageViewDetailResponse implements Serializable {

    public boolean success;
    private String title;
    private ArrayList<ImagesEntity> images;
    public List<AdvBean> adv;
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;

    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    /**
     * One page of the gallery: a picture with its caption, or (imageType 1) an advert.
     */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        private String sharePic;
        public int imageType;
        public String type;
        public int advID;
        public String advTitle;
        public String contentUrl;
        public String adSubscript;
        public int adArticleType;
        public int adLinkType;
        public int articleID;
        public int articleLinkID;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
