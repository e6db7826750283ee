package com.jallenor.forum.newsdetail.view;

import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.bean.ImageViewDetailResponse;

import java.util.HashMap;

/**
 * A detail page that the detail presenters fill. Every page shows the article's counters; the
 * other calls are taken by the pages that show what they carry (a web page that renders its own
 * loading and errors ignores those).
 */
public interface NewsDetailView {

    void getArticleStatCount(ArticalStatCountBean statCount);

    /** The article as a map (numbers stay Integer). */
    default void getArticle(HashMap article) {
    }

    /** The article's read count. */
    default void getArticleStatDy(ArticleStatDyBean statDy) {
    }

    /** The pictures of a picture article. */
    default void getImageViewData(ImageViewDetailResponse response) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showNetError() {
    }

    default void showError(String msg) {
    }

    default void showException(String msg) {
    }

    /** New data for the page's content (a detail page reloads its template from it). */
    default void refreshView(Object data) {
    }

    default void setLoading(boolean loading) {
    }

    default void showContentLayout(boolean show) {
    }

    default void showError(boolean isError, Throwable error) {
    }

    default void showToast(String msg) {
    }
}
