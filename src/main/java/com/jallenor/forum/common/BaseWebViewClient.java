package com.jallenor.forum.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web view client of the app's web pages: links of other schemes than the web's (tel:,
 * mailto:, app links) are handed to the system instead of the web view.
 */
public class BaseWebViewClient extends WebViewClient {

    private final Context context;
    private final Activity activity;

    public BaseWebViewClient(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** The page of an article (newsId); links open the same way. */
    public BaseWebViewClient(Context context, Activity activity, String newsId) {
        this(context, activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ignored) {
            // No app takes the link: the page stays as it is.
        }
        return true;
    }
}
