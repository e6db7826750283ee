package com.jallenor.forum.user.view;

/**
 * The profile screen: {@link #modifyInfo} gets the server's answer to a profile change.
 */
public interface UserInfoView {

    void modifyInfo(String info);

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showNetError();
}
