/*
 * Fetches one article from columnUrl, pulls its JSON out of the answer with articleJson, parses it
 * into a NewsDetailResponse, saves the JSON as a script and only then hands the response to the
 * attached view. The counters come separately through loadArticleStat. The view is shared state:
 * attachView sets it, detachView clears it, and each callback checks it because an answer can
 * arrive after the page has gone. A bad parse, a failed save or a failed request ends in showError
 * instead of refreshView.
 */
package com.jallenor.forum.digital.detail.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.model.ArticleDataLoader;
import com.jallenor.forum.newsdetail.view.NewsDetailView;

import java.io.File;
import java.io.IOException;

/**
 * Loads an e-paper article for its detail page: the article at its address (columnUrl: JSON, or a
 * page that ends with "var gArticleJson = {...}"),
 * handed to the view as a NewsDetailResponse (refreshView), and its counters (/api/getArticleStat).
 * The article is kept as localClientTemplate/android/article.js, the script that the detail template
 * reads when its address names no article.
 */
public class DetailLoader {
    private static final String ARTICLE_MARKER = "var gArticleJson =";
    private final int columnId;
    private final int newsId;
    private final String columnUrl;
    private final String articleVersion;
    private NewsDetailView view;

    public DetailLoader(int columnId, int newsId, String columnUrl, String articleVersion) {
        this.columnId = columnId;
        this.newsId = newsId;
        this.columnUrl = columnUrl;
        this.articleVersion = articleVersion;
    }

    public void attachView(NewsDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadDetail() {
        if (view != null) view.setLoading(true);
        HttpManager.getInstance().get(columnUrl, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // When the answer comes after detachView, nothing is parsed or saved.
                if (view == null) return;
                view.setLoading(false);
                // A page answer is cut down to its JSON; a plain JSON answer passes through
                // unchanged.
                String article = articleJson(json);
                NewsDetailResponse response = NewsDetailResponse.objectFromData(article);
                if (response == null) {
                    view.showError(true, new IllegalStateException("bad article " + newsId));
                } else {
                    try {
                        // The script goes in an android folder inside the directory that holds the
                        // article file, and it is prefixed with the marker so it reads as a
                        // variable assignment.
                        File file = new File(ArticleDataLoader.articleFile(newsId).getParentFile(), "android" + File.separator + "article.js");
                        ArticleDataLoader.saveArticle(file, ARTICLE_MARKER + " " + article);
                    } catch (IOException e) {
                        // If the script can't be written, the page shows an error rather than
                        // content, even though the article parsed.
                        view.showError(true, e);
                        return;
                    }
                    // Content is shown only after the save, so the template that reads the script
                    // finds this article.
                    view.showContentLayout(true);
                    view.refreshView(response);
                }
            }

            @Override
            public void onFail(String error) {
                if (view == null) return;
                view.setLoading(false);
                view.showError(true, new java.io.IOException(error));
            }
        });
    }

    /** The article JSON of an answer: the JSON itself, or what follows "var gArticleJson =" in a page. */
    static String articleJson(String text) {
        // For x var gArticleJson = {"a":1}; y, at points to the marker, the trimmed rest is
        // {"a":1}; y, and the cut after the last brace gives {"a":1}. Null text gives -1 and comes
        // back as null, and text without the marker comes back whole.
        int at = text == null ? -1 : text.indexOf(ARTICLE_MARKER);
        if (at < 0) return text;
        String json = text.substring(at + ARTICLE_MARKER.length()).trim();
        int end = json.lastIndexOf('}');
        // With no closing brace, the trimmed rest is returned as it is.
        return end >= 0 ? json.substring(0, end + 1) : json;
    }

    public void loadArticleStat(String id, String uid) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStat?aid=" + id + "&uid=" + uid;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(json);
                // Only a bean that parsed and reaches a still-attached view is passed on; this
                // callback overrides only onSuccess.
                if (view != null && bean != null) view.getArticleStatCount(bean);
            }
        });
    }
}
