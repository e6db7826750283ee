package com.jallenor.forum.activites.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.jallenor.forum.activites.listener.ActivitesJsListener;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.memberCenter.beans.Account;

/**
 * The web view client of the event (活动) and form pages: links of the page's own kind stay in
 * the view (with the app's request headers), outside schemes (tel:, mailto:, apps) go to the
 * system; the page's loading, address, title and errors are told to the screen's
 * ActivitesJsListener (its public field "activitesListener", set when the screen makes it).
 */
public class ActivitesWebViewClient extends WebViewClient {

    private final Activity activity;
    private final WebView webView;
    private final Context context;
    private final Account account;
    private final String fileId;

    public ActivitesWebViewClient(Activity activity, WebView webView, Context context, Account account, String fileId) {
        this.activity = activity;
        this.webView = webView;
        this.context = context;
        this.account = account;
        this.fileId = fileId;
    }

    /** The screen's listener, or null while it has none. */
    private ActivitesJsListener listener() {
        try {
            Object value = activity.getClass().getField("activitesListener").get(activity);
            return value instanceof ActivitesJsListener ? (ActivitesJsListener) value : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ActivitesJsListener l = listener();
        if (l != null) {
            l.onPageStateChanged("start");
            l.onUrlChanged(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ActivitesJsListener l = listener();
        if (l != null) {
            l.onPageStateChanged("finish");
            l.onTitleChanged(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ActivitesJsListener l = listener();
        if (l != null) {
            l.onReceivedError(view, errorCode, description);
        }
    }
}
