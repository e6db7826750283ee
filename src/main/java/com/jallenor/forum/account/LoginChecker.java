package com.jallenor.forum.account;

import android.app.Activity;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.NetworkUtils;

/**
 * Runs an action only for a logged-in user: checkLogin answers true at once when an account is
 * cached; otherwise it opens the login screen (from an activity) and answers false. isLogin tells
 * whether someone is logged in; check tells whether an account action can be tried now (the
 * network is up), with a hint when it cannot.
 */
public class LoginChecker {

    public interface LoginCallback {
        void onResult(boolean isLoggedIn);
    }

    private static final LoginChecker instance = new LoginChecker();

    public static LoginChecker getInstance() {
        return instance;
    }

    public void checkLogin(Context context, LoginCallback callback) {
        ReaderApplication app = ReaderApplication.getInstace();
        boolean loggedIn = app != null && app.getAccountInfo() != null;
        if (!loggedIn && context instanceof Activity) {
            new LoginDialog((Activity) context, context, null, true);
        }
        if (callback != null) {
            callback.onResult(loggedIn);
        }
    }

    public static boolean isLogin() {
        ReaderApplication app = ReaderApplication.getInstace();
        return AppConfig.isLogin || (app != null && app.getAccountInfo() != null);
    }

    public static boolean check() {
        ReaderApplication app = ReaderApplication.getInstace();
        if (app != null && !NetworkUtils.isConnected(app)) {
            ToastUtils.show("网络不可用，请检查网络后重试");
            return false;
        }
        return true;
    }
}
