package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;

/**
 * The server's getArticleStatDy answer: the article and how often it has been read.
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
