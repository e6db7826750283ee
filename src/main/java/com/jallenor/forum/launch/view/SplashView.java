package com.jallenor.forum.launch.view;

import com.jallenor.forum.welcome.beans.ConfigResponse;

/** What the splash screen shows while SplashPresenterImpl loads the config and the splash ad. */
public interface SplashView {
    void showLoading();

    void hideLoading();

    /** The config has arrived: show its splash ad (or go on). */
    void loadSplashData(ConfigResponse configResponse);

    /** The server says the app is closed. */
    void showCloseApp();

    void showNetError();

    void showError(String errorMsg);
}
