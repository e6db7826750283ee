package com.jallenor.forum.welcome.presenter;

/** Loads what the splash screen needs (SplashPresenterImpl through SplashDownloadService). */
public interface SplashPresenter {
    /** Starts loading; the results go to the SplashView. */
    void startDownload();

    /** Stops delivering results to the view. */
    void cancel();
}
