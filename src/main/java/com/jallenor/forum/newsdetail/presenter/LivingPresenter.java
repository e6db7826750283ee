package com.jallenor.forum.newsdetail.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.newsdetail.view.LivingView;

/**
 * Loads pages of a live event's posts (getLiving) for a live page. Answers that arrive after detachView() are dropped.
 */
public class LivingPresenter {

    private LivingView view;
    private boolean loading;

    public LivingPresenter(LivingView view) {
        this.view = view;
    }

    /** Readies the presenter for a new page: no request is counted as running. */
    public void initialize() {
        loading = false;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Loads posts of the live event linkID. lastFileId/offset page backwards through older
     * posts; with newerThan > 0 only the posts after that id are fetched, and they go to
     * getLivingDataFromRealTime, or getLivingDataFromRealTimeRefresh when refresh is set.
     *
     * @param pageSize number of posts a page holds, 0 for the server's default
     */
    public void loadLivingData(String linkID, int lastFileId, int offset, String aid, final int newerThan, int pageSize, final boolean refresh) {
        if (loading && newerThan <= 0) {
            return;
        }
        if (newerThan <= 0) {
            loading = true;
        }
        if (view != null && newerThan <= 0) {
            view.showLoading();
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getLiving?linkID=" + linkID + "&aid=" + aid
                + "&lastFileID=" + lastFileId + "&offset=" + offset + "&newerThan=" + newerThan
                + (pageSize > 0 ? "&rowNumber=" + pageSize : "");
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (newerThan <= 0) {
                    loading = false;
                }
                if (view == null) {
                    return;
                }
                if (newerThan <= 0) {
                    view.hideLoading();
                }
                LivingResponse response = LivingResponse.objectFromData(json);
                if (response == null) {
                    view.showError(json);
                } else if (newerThan > 0) {
                    if (refresh) {
                        view.getLivingDataFromRealTimeRefresh(response);
                    } else {
                        view.getLivingDataFromRealTime(response);
                    }
                } else {
                    view.getLivingData(response, response.getList() == null ? 0 : response.getList().size());
                }
            }

            @Override
            public void onFail(String error) {
                if (newerThan <= 0) {
                    loading = false;
                }
                if (view != null) {
                    if (newerThan <= 0) {
                        view.hideLoading();
                    }
                    view.showNetError();
                }
            }
        });
    }
}
