package com.jallenor.forum.newsdetail.bean;

import java.io.Serializable;

/**
 * One picture of a live post for the gallery: the picture and the link it opens (may be blank).
 */
public class LivingPicDetailsBean implements Serializable {
    public String pic;
    public String picLinkUrl;

    public LivingPicDetailsBean(String pic, String picLinkUrl) {
        this.pic = pic;
        this.picLinkUrl = picLinkUrl;
    }
}
