/*
 * Holds a PageView and the current article id, and makes two HTTP calls through HttpManager: a GET
 * whose mall address goes to the view, and a POST reporting a read whose reply shows as a toast.
 * The view can be swapped or cleared with attachView, detachView or release while a request is
 * still running. The mall callbacks check for a null view first, so a detached page gets no calls.
 * The read report never touches the view, so it needs no such check.
 */
package com.jallenor.forum.jifenMall;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.JiFenResponse;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Points (积分) for a page: the points mall's address for the current user ({@link #load()}), and
 * the points earned by reading an article ({@link #setNewsId(String)}).
 */
public class FragmentPresenter {

    private PageView view;
    private String newsId;

    public FragmentPresenter(PageView view) {
        this.view = view;
    }

    public void init() {
        newsId = null;
    }

    public void attachView(PageView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void release() {
        detachView();
        newsId = null;
    }

    /** Asks the server for the points mall's address for the logged-in user. */
    public void load() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // A guest has no account and sends an empty uid, so the query ends in "uid=".
        String uid = account == null ? "" : String.valueOf(account.getUid());
        if (view != null) {
            view.showLoading();
        }
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getMallUrl?uid=" + uid,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The page may have detached while the request ran; the result is then
                        // dropped, and the loading indicator is left to the page.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        try {
                            // optString gives "" when the reply has no "url" key, so the view can
                            // get an empty address; a reply that isn't JSON goes to showNetError
                            // instead.
                            view.getHomeMallUrl(new JSONObject(result).optString("url"));
                        } catch (Exception e) {
                            view.showNetError();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A failure after detach is ignored, just like a success.
                        if (view != null) {
                            view.hideLoading();
                            view.showNetError();
                        }
                    }
                });
    }

    /** Reports that the logged-in user reads this article; the server adds its points. */
    public void setNewsId(String newsId) {
        // The id is stored before the checks below, so it is kept even for a guest or when nothing
        // is sent.
        this.newsId = newsId;
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // Nothing is reported for a guest or a null id.
        if (account == null || newsId == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(account.getUid()));
        params.put("newsId", newsId);
        params.put("type", "read");
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/jifenBehavior", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A reply that can't be parsed leaves score null, so no toast is shown.
                        JiFenResponse score = null;
                        try {
                            score = JiFenResponse.objectFromData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The server's message tells how many points the reading earned.
                        if (score != null && score.isSuccess() && score.getScore() > 0 && score.getMsg() != null) {
                            ToastUtils.show(score.getMsg());
                        }
                    }
                });
    }
}
