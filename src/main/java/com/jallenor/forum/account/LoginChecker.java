package com.jallenor.forum.account;

import android.app.Activity;
import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.login.LoginDialog;

/**
 * Runs an action only for a logged-in user: checkLogin answers true at once when an account is
 * cached; otherwise it opens the login screen (from an activity) and answers false.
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
}
