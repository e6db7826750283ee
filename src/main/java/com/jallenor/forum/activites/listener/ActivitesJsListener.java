package com.jallenor.forum.activites.listener;

import com.tencent.smtt.sdk.WebView;

/**
 * What an event (活动) or form web page asks of its screen through the page's JavaScript bridge.
 * Each screen handles the requests its page makes; the others are ignored.
 */
public interface ActivitesJsListener {

    default void onPageStateChanged(String state) {
    }

    default void onUrlChanged(String url) {
    }

    default void onTitleChanged(String title) {
    }

    default void onTopTitleChanged(WebView webView, int tabType, String title) {
    }

    /** The page wants to upload a file of the type: the screen checks storage/camera permission. */
    default void onCheckWritePermissions(String type, String fileId) {
    }

    default void onSubmitSuccess(boolean success) {
    }

    default void onSubmitPost(String submitPostUrl, String postData) {
    }

    default void onLocationMapUrl(String url) {
    }

    default void onStartNavigation(String data) {
    }

    default void onReceivedError(WebView view, int status, String msg) {
    }

    default void onTypeReceived(String type) {
    }

    default void onHtmlReceived(String html) {
    }
}
