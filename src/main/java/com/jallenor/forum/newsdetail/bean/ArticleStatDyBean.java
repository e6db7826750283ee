package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;

/**
 * The server's answer when a read of an article is recorded (getArticleStatDy): the article and
 * its click count after this read.
 */
public class ArticleStatDyBean {

    public boolean success;
    public int fileID;
    public int countClick;

    public static ArticleStatDyBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticleStatDyBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
