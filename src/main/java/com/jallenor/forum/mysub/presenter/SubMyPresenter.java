package com.jallenor.forum.mysub.presenter;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.LoadDataView;

/**
 * The logged-in user's subscription columns under a column, a page at a time (MySubscribeBean
 * JSON to the view): rowNumber rows and the flowID lastFileId already shown.
 */
public class SubMyPresenter {

    private final LoadDataView view;

    public SubMyPresenter(LoadDataView view) {
        this.view = view;
    }

    public void loadMySubscribe(int rowNumber, int lastFileId, String page, String cid, String isShowAr) {
        view.showLoading();
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getMySubColumns?uid=" + UserSession.getUserInfo().get("uid")
                + "&cid=" + cid + "&rowNumber=" + rowNumber + "&lastID=" + lastFileId + "&page=" + page + "&isShowAr=" + isShowAr, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                view.getMySubscribe(json);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
