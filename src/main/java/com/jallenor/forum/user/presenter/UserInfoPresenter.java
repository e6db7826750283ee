/*
 * Handles the server requests for the logged-in user's profile. start reads the current account
 * from ReaderApplication and, if there is one, loads its base information into the shared
 * AppConfig.accountBaseInfo field. Of start's outcomes, only failures reach the view.
 * modifyUserInfo converts the given values into a string form, posts it, and passes whatever text
 * comes back to the view.
 */
package com.jallenor.forum.user.presenter;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.user.view.UserInfoView;

import java.util.HashMap;

/**
 * The logged-in user's profile: {@link #start()} loads the user's base information (login type,
 * groups, unread counts) into {@link AppConfig#accountBaseInfo}; {@link #modifyUserInfo} posts a
 * profile change and hands the answer to the view.
 */
public class UserInfoPresenter {

    private final UserInfoView view;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    public void start() {
        // The uid in the request comes from this account, read each time start runs.
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account == null) {
            // With no logged-in account nothing is requested and the view hears nothing.
            return;
        }
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getUserBaseInfo?uid=" + account.getUid(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The shared value is replaced only when parsing succeeds; otherwise
                            // the previous value stays.
                            AppConfig.accountBaseInfo = AccountBaseInfo.objectFromData(result);
                        } catch (Exception e) {
                            // The raw server answer is what the view shows as the error.
                            view.showError(result);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        view.showNetError();
                    }
                });
    }

    public void modifyUserInfo(HashMap<String, ?> params) {
        HashMap<String, String> form = new HashMap<>();
        for (java.util.Map.Entry<String, ?> e : params.entrySet()) {
            // Values become strings through String.valueOf, and nulls become empty strings, so
            // {age: 30, sign: null} becomes {age: "30", sign: ""}.
            form.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        view.showLoading();
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/modifyUserInfo", form,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideLoading();
                        // The raw answer body is passed on unparsed.
                        view.modifyInfo(result);
                    }

                    @Override
                    public void onFail(String error) {
                        view.hideLoading();
                        // The failure text goes through the same modifyInfo call, after loading is
                        // hidden.
                        view.modifyInfo(error);
                    }
                });
    }
}
