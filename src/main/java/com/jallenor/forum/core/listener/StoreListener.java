package com.jallenor.forum.core.listener;

import com.tencent.smtt.sdk.WebView;

/**
 * What a store (shop) web page asks of the screen showing it, through its "store_app" bridge:
 * whether a reader is logged in, going back, hiding the bottom tabs or the title, sharing.
 */
public interface StoreListener {

    /** Answers the page through its checkIsLogin('true'|'false'). */
    void checkIsLogin(WebView webView);

    /** The page's own back button. */
    void webviewGoBack(WebView webView);

    void setBottomColumnsVisiable(WebView webView, boolean visible);

    void setTitleVisiable(WebView webView, boolean visible, String title);

    void showShareDialog(String title, String shareUrl, String description, String imageUrl);

    /** The page closes its window. */
    default void windowsBack(WebView webView) {
    }

    /** Any other action of the page. */
    default void onWebViewAction(WebView webView) {
    }
}
