package com.jallenor.forum.mvp.view.baoliao;

/**
 * The tip-off (报料) form: its settings from the server, and the answer to a submitted tip.
 */
public interface BaoliaoView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showNetError();

    /** The form's settings: the notice shown above it and which parts are on. */
    void setupPage(String baoliao_marquee, boolean is_baoliao_authority, boolean is_open_baoliao_location, boolean baoliao_reporter_authority);

    /** The server's answer to the tip ({success, msg}). */
    void onSubmitResult(String resultData);
}
