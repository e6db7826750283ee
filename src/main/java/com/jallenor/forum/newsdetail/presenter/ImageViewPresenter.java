/*
 * Fetches a picture article and its counters over HTTP and passes each parsed result to
 * ImageViewActivity. Every callback reads the view field before touching it, so detach() is what
 * stops answers from reaching a closed page. loadImageDetail drives the loading indicator and
 * reports failures, while loadArticleStatCount only acts on a parsed success.
 */
package com.jallenor.forum.newsdetail.presenter;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ImageViewDetailResponse;

/**
 * Loads a picture article (getImageArticle) and its counters (getArticleStat) for
 * ImageViewActivity. Answers that arrive after detach() are dropped.
 */
public class ImageViewPresenter {

    private ImageViewActivity view;

    public ImageViewPresenter(ImageViewActivity view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void loadImageDetail(int newsId, int columnId, String sid) {
        if (view != null) {
            view.showLoading();
        }
        // A null sid is sent as an empty parameter: newsId 12, columnId 3 and sid null give
        // ...getImageArticle?sid=&aid=12&cid=3.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getImageArticle?sid=" + (sid == null ? "" : sid)
                + "&aid=" + newsId + "&cid=" + columnId;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // When the answer does not parse into a response, the raw answer text becomes the
                // error message.
                ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(json);
                if (response == null) {
                    view.showError(json);
                } else {
                    view.getImageViewData(response);
                }
            }

            @Override
            public void onFail(String error) {
                // Network failures go to showError with the error text, not to showNetError.
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    public void loadArticleStatCount(String newsId) {
        // With no uid in the session the uid parameter is sent empty; source is always 0 here.
        Object uid = UserSession.getUserInfo().get("uid");
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStat?aid=" + newsId
                + "&source=0&uid=" + (uid == null ? "" : uid);
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // This class handles only success; a null bean or a detached view leaves the page
                // as it was.
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(json);
                if (view != null && bean != null) {
                    view.getArticleStatCount(bean);
                }
            }
        });
    }
}
