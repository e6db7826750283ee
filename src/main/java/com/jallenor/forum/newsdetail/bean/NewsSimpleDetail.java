package com.jallenor.forum.newsdetail.bean;

/**
 * The few fields of an article that a detail page keeps for sharing and comments.
 */
public class NewsSimpleDetail {
    public String title;
    public String pic1;
    public int fileID;
    public int columnID;
}
