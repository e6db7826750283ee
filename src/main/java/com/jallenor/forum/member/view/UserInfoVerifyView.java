package com.jallenor.forum.member.view;

/**
 * The identity check before registration: {@link #verifyResult} gets the server's answer
 * ({"success", "isRegister", "otherID", "msg"}).
 */
public interface UserInfoVerifyView {

    void verifyResult(String verifyStr);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();
}
