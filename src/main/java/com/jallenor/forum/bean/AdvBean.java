package com.jallenor.forum.bean;

import java.io.Serializable;

/**
 * An advert placed inside a detail page (picture gallery, video), as the detail answers give
 * it: what to show, where it leads (adLinkType 1 link, 2 article ...) and until when.
 */
public class AdvBean implements Serializable {
    public int advID;
    public String title;
    public String imgUrl;
    public String sharePic;
    public String contentUrl;
    public int type;
    public String endTime;
    public int isShowTitle;
    public String adSubscript;
    public int adArticleType;
    public int adLinkType;
    public int articleID;
    public int articleLinkID;
}
