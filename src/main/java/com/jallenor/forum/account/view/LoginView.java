package com.jallenor.forum.account.view;

import com.jallenor.forum.memberCenter.beans.Account;

/**
 * A screen that logs the user in: {@link #loginComplete} gets the server's answer as an account
 * (whose isSuccess() tells whether the login worked), or null when the request failed.
 */
public interface LoginView {

    void loginComplete(Account account, boolean isThirdLogin);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showNetError();
}
