/*
 * verifyUserInfo posts the code and name, shows loading for the length of the request, and hands
 * the raw answer to verifyResult for the view to parse. showError is never called here.
 */
package com.jallenor.forum.member.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.member.view.UserInfoVerifyView;

import java.util.HashMap;

/**
 * Checks a new user's identity code and name with the server (/api/verifyUserInfo).
 */
public class UserInfoVerifyPresenter {

    private final UserInfoVerifyView view;

    public UserInfoVerifyPresenter(UserInfoVerifyView view) {
        this.view = view;
    }

    public void verifyUserInfo(String code, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("name", name);
        view.showLoading();
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/verifyUserInfo", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideLoading();
                        view.verifyResult(result);
                    }

                    // A failed request shows only the generic network error, and the error text is
                    // dropped.
                    @Override
                    public void onFail(String error) {
                        view.hideLoading();
                        view.showNetError();
                    }
                });
    }
}
