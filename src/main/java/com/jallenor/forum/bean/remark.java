package com.jallenor.forum.bean;

/**
 * The analytics event of a posted comment: the article and the comment's text, sent as JSON.
 */
public class remark {
    public String news_id;
    public String comment;
}
