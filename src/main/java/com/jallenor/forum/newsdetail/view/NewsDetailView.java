package com.jallenor.forum.newsdetail.view;

import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;

import java.util.HashMap;

/**
 * A detail page that NewsDetailPresenter fills. Every page shows the article's counters; pages
 * that render the article itself also take its data and the recorded read.
 */
public interface NewsDetailView {

    void getArticleStatCount(ArticalStatCountBean statCount);

    /** The article as a map (numbers stay Integer). Pages that render no article body ignore it. */
    default void getArticle(HashMap article) {
    }

    /** The answer to the recorded read. Pages that show no click count ignore it. */
    default void getArticleStatDy(ArticleStatDyBean statDy) {
    }
}
