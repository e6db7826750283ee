package com.jallenor.forum.smallVideo.view;

import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * Receives the answers of SmallVideoModel: an article (null with isError on failure) and its
 * counters (null with isError on failure).
 */
public interface ArticleStatCallback {
    void getArticle(HashMap<String, String> article, String aid, boolean isError);

    void getArticleStatCount(ArticalStatCountBean statCount, String aid, boolean isError);
}
