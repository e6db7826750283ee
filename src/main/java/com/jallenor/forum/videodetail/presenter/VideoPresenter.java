/*
 * Builds GET addresses on the configured base URL and hands them to HttpManager; each answer
 * reaches the page only through the view field, which attachView sets and detachView clears.
 * attachView should therefore come before a load, or the loading indicator is not shown.
 * loadVideoDetail hides the indicator on either outcome before passing on the parsed article or a
 * network error. requestStatCount's callback overrides only onSuccess and passes on only a parsed,
 * non-null counter bean.
 */
package com.jallenor.forum.videodetail.presenter;

import android.content.Context;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;
import com.jallenor.forum.videodetail.view.VideoDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a video article (getVideoArticle) and its counters (getArticleStat) for a video detail
 * page. Answers that arrive after detachView() are dropped.
 */
public class VideoPresenter {

    private final Context context;
    private VideoDetailView view;

    public VideoPresenter(Context context) {
        this.context = context;
    }

    public void attachView(VideoDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** params: the article and column ids and the site (UserSession.buildCollectParams). */
    public void loadVideoDetail(HashMap<String, String> params) {
        // Each entry is appended as key=value& in HashMap order, so the order is not fixed; a null
        // value becomes empty. For example, {aid=5} gives ".../api/getVideoArticle?aid=5&", and a
        // null map leaves the address ending in "?".
        StringBuilder url = new StringBuilder(ServerConfig.getInstance().getBaseUrl()).append("/api/getVideoArticle?");
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
            }
        }
        // The view is checked when the request starts; with no attached view, no loading indicator
        // is shown, but the request still goes out.
        if (view != null) {
            view.showLoading();
        }
        HttpManager.getInstance().get(url.toString(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The view is read again when the answer arrives, so a detach in between drops it;
                // a null parse result is still passed on.
                if (view != null) {
                    view.hideLoading();
                    view.getVideoDetailsData(VideoDetailResponse.objectFromData(json));
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    public void requestStatCount(String newsId) {
        // A missing uid gives an empty parameter, e.g. newsId "42" gives
        // "...getArticleStat?aid=42&source=0&uid=".
        Object uid = UserSession.getUserInfo().get("uid");
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStat?aid=" + newsId
                + "&source=0&uid=" + (uid == null ? "" : uid);
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Parsing runs before the view check, so it happens even after a detach.
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(json);
                if (view != null && bean != null) {
                    view.getArticleStatCount(bean);
                }
            }
        });
    }
}
