package com.jallenor.forum.newsdetail.view;

import java.util.HashMap;

/**
 * A special-topic page that the detail ColumnPresenter fills.
 */
public interface ActivityView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    /**
     * The topic: "parentColumn" holds the topic's column and "columnDataList" its columns with
     * their first articles (both JSON).
     */
    void getSpecialData(HashMap<String, String> specialData);

    /** The topic's own article (title, share picture ...). Parts of a page that show no article ignore it. */
    default void getArticle(HashMap<String, String> article) {
    }
}
