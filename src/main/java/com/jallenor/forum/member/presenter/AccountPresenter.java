/*
 * Holds the view for its whole life, with no detach step. bindPhone shows loading, posts the
 * params, and on either outcome hides loading and hands a string to modifyInfo.
 */
package com.jallenor.forum.member.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.member.view.RegisterView;

import java.util.HashMap;

/**
 * Binds or changes the logged-in user's phone (/api/bindPhone); the server's answer goes to the
 * view's modifyInfo.
 */
public class AccountPresenter {

    private final RegisterView view;

    public AccountPresenter(RegisterView view) {
        this.view = view;
    }

    public void init() {
        view.hideLoading();
    }

    public void bindPhone(HashMap<String, String> params) {
        view.showLoading();
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/bindPhone", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideLoading();
                        view.modifyInfo(result);
                    }

                    // A network failure also goes to modifyInfo as the error text, so the view can
                    // tell a failure from a server answer only by the string's content.
                    @Override
                    public void onFail(String error) {
                        view.hideLoading();
                        view.modifyInfo(error);
                    }
                });
    }
}
