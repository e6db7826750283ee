package com.jallenor.forum.newsdetail.presenter;

import com.alibaba.fastjson.JSON;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.model.ArticleDataLoader;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

/**
 * Loads one article for a detail page: the article itself (getArticle, which the server counts
 * as a read) and then its content file, stored for the page's template (refreshView), its counters (getArticleStat) and its read count (getArticleStatDy), and hands
 * each answer to the attached view. Answers that arrive after destroy() are dropped.
 */
public class NewsDetailPresenter {

    /** The last article text loaded; a caller clears it to force the next load. */
    public String detailData = "";
    public int newsId;
    public int columnId;
    public String contentUrl;
    public String version;
    private NewsDetailView view;

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(int columnId, int newsId, String contentUrl, String version) {
        this.columnId = columnId;
        this.newsId = newsId;
        this.contentUrl = contentUrl;
        this.version = version;
    }

    public void attachView(NewsDetailView view) {
        this.view = view;
    }

    public void destroy() {
        view = null;
    }

    private static String uid() {
        Object uid = UserSession.getUserInfo().get("uid");
        return uid == null ? "" : uid.toString();
    }

    /** Loads the article (newsId) and hands it to the view as a map. */
    public void getArticleDetail() {
        final int id = newsId;
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticle?sid=demo&aid=" + id;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                HashMap article;
                try {
                    article = JSON.parseObject(json, HashMap.class);
                } catch (Exception e) {
                    if (view != null) {
                        view.showError(true, new java.io.IOException(e.getMessage()));
                    }
                    return;
                }
                detailData = json;
                if (view != null && article != null) {
                    view.getArticle(article);
                    Object url = article.get("contentUrl");
                    loadContent(id, url == null ? contentUrl : url.toString(), article.get("version"));
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.showError(true, new java.io.IOException(error));
                }
            }
        });
    }

    /** Stores the article's content file beside the template, then has the view load the template. */
    private void loadContent(int id, String url, Object version) {
        ArticleDataLoader.getInstance().loadArticle(url, columnId, id, StringUtils.parseInt(String.valueOf(version)), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String text) {
                if (view != null) {
                    view.refreshView(text);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.showError(true, new java.io.IOException(error));
                }
            }
        });
    }

    /**
     * Loads the counters of an article and the reader's praise and collect state. source "1"
     * asks for a subscribed (self-media) article, "0" for a plain one.
     */
    public void getArticleStatCount(String id, String source) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStat?aid=" + id
                + "&source=" + source + "&uid=" + uid();
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(json);
                if (view != null && bean != null) {
                    view.getArticleStatCount(bean);
                }
            }
        });
    }

    /**
     * Loads the read count of an article in its column; when the article is not the one this
     * presenter was made for, it is loaded into the view too.
     */
    public void loadArticleInfo(int id, int cid) {
        boolean other = id != newsId;
        newsId = id;
        columnId = cid;
        if (other) {
            getArticleDetail();
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStatDy?aid=" + id
                + "&cid=" + cid + "&uid=" + uid();
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                ArticleStatDyBean bean = ArticleStatDyBean.objectFromData(json);
                if (view != null && bean != null) {
                    view.getArticleStatDy(bean);
                }
            }
        });
    }
}
