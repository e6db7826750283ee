/*
 * Holds one share target: the constructor sets all five final fields once, and the getters only
 * read them back, so an instance never changes after it is built.
 */
package com.jallenor.forum.bean;

/** A share target (WeChat, QQ, poster, copy link...) with what it shares: picture, link, title. */
public class ShareRouteBean {
    private final int shareRouteImg;
    private final String shareRouteTitle;
    private final String pic1;
    private final String url;
    private final String title;

    /**
     * pic1, url and title are all Strings, so passing them in the wrong order still compiles and
     * just shares the wrong values.
     */
    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url, String title) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
        this.title = title;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
