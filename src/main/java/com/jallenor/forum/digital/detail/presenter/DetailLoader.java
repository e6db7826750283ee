package com.jallenor.forum.digital.detail.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.view.NewsDetailView;

/**
 * Loads an e-paper article for its detail page: the article JSON at its address (columnUrl),
 * handed to the view as a NewsDetailResponse (refreshView), and its counters (/api/getArticleStat).
 */
public class DetailLoader {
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
                if (view == null) return;
                view.setLoading(false);
                NewsDetailResponse response = NewsDetailResponse.objectFromData(json);
                if (response == null) {
                    view.showError(true, new IllegalStateException("bad article " + newsId));
                } else {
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

    public void loadArticleStat(String id, String uid) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStat?aid=" + id + "&uid=" + uid;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(json);
                if (view != null && bean != null) view.getArticleStatCount(bean);
            }
        });
    }
}
