/*
 * Sends a login form to the server and reports the result to a LoginView. Both login and
 * thirdLogin go through post, which shows loading and posts the form with HttpManager. post always
 * ends with loginComplete, passing the parsed Account or null and a flag for a third-party login.
 * On a transport failure the error text is shown before that.
 */
package com.jallenor.forum.user.presenter;

import android.content.Context;

import com.jallenor.forum.account.view.LoginView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.NetworkUtils;

import java.util.HashMap;

/**
 * Logs the user in with phone and password (/api/login) or with a third-party platform's
 * authorisation (/api/loginByOther) and hands the server's account answer to the view, which keeps
 * it.
 */
public class LoginPresenter {

    private final Context context;
    private LoginView view;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }

    public void init() {
        // Only warns the view. Nothing else is blocked while offline.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNetError();
        }
    }

    public void login(HashMap<String, String> params) {
        post("/api/login", params, false);
    }

    public void thirdLogin(HashMap params, String userPhoto) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> body = new HashMap<String, String>(params);
        // A null photo is sent as an empty faceUrl.
        body.put("faceUrl", userPhoto == null ? "" : userPhoto);
        post("/api/loginByOther", body, true);
    }

    private void post(String path, HashMap<String, String> params, final boolean isThirdLogin) {
        view.showLoading();
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + path, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                Account account = null;
                try {
                    // A parse failure is only logged, so the view receives a null account just as
                    // it does on a network failure.
                    account = Account.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.loginComplete(account, isThirdLogin);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError(error);
                // On a transport failure the view gets both the error text and a null-account
                // completion.
                view.loginComplete(null, isThirdLogin);
            }
        });
    }
}
