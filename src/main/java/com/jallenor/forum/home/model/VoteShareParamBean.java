package com.jallenor.forum.home.model;

import com.google.gson.Gson;

/**
 * What a web page asks to share (a vote or an activity): title, description, picture and link,
 * sent by the page as JSON.
 */
public class VoteShareParamBean {

    private String title;
    private String des;
    private String picUrl;
    private String shareUrl;

    public static VoteShareParamBean objectFromData(String str) {
        return new Gson().fromJson(str, VoteShareParamBean.class);
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
