package com.jallenor.forum.home.ui;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.StringUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * The app's part of its own H5 pages: the address parameters they expect, and the share
 * parameters (title, picture, link, description; VoteShareParamBean JSON) a page hands to the app
 * through the "share_app" bridge, which go to the callback of the page's host.
 */
public class ServiceUrlHelper {

    /** Name under which the bridge is added to the page. */
    public static final String BRIDGE_NAME = "share_app";

    public interface ShareParamCallback {
        void onShareParamLoaded(String result);
    }

    public interface ShareParamListener {
        void onResult(String result);
    }

    public interface UrlCallback {
        void onResult(String result);
    }

    public interface VoteParamCallback {
        void onVoteParam(String paramJson);
    }

    private final Activity activity;
    private final Fragment fragment;
    private ShareParamCallback shareParamCallback;
    private ShareParamListener shareParamListener;
    private UrlCallback shareCallback;
    private VoteParamCallback voteParamCallback;

    /**
     * Adds the bridge to webView under bridgeName, or BRIDGE_NAME when it is null. fragment, when
     * given, stops the delivery once it is no longer added.
     */
    public ServiceUrlHelper(Activity activity, Fragment fragment, WebView webView, String bridgeName) {
        this.activity = activity;
        this.fragment = fragment;
        webView.addJavascriptInterface(this, bridgeName == null ? BRIDGE_NAME : bridgeName);
    }

    public void requestShareParam(ShareParamCallback callback) {
        this.shareParamCallback = callback;
    }

    public void setShareParamListener(ShareParamListener listener) {
        this.shareParamListener = listener;
    }

    public void setShareCallback(UrlCallback callback) {
        this.shareCallback = callback;
    }

    public void setVoteParamCallback(VoteParamCallback callback) {
        this.voteParamCallback = callback;
    }

    /** Called by the page with its share parameters as JSON; delivered on the main thread. */
    @JavascriptInterface
    public void shareParam(final String json) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || (fragment != null && !fragment.isAdded())) {
                return;
            }
            if (shareParamCallback != null) {
                shareParamCallback.onShareParamLoaded(json);
            }
            if (shareParamListener != null) {
                shareParamListener.onResult(json);
            }
            if (shareCallback != null) {
                shareCallback.onResult(json);
            }
            if (voteParamCallback != null) {
                voteParamCallback.onVoteParam(json);
            }
        });
    }

    /**
     * Adds what the app's own pages ("..._xgrb" addresses) read from their address and is not in
     * it yet: xky_deviceid, uid, themeColor and themeGray. Other addresses stay as they are.
     */
    public static String appendParams(String url) {
        if (StringUtils.isEmpty(url) || !url.contains("_xgrb")) {
            return url;
        }
        HashMap<String, String> user = UserSession.getUserInfo();
        ReaderApplication app = ReaderApplication.getInstace();
        String themeColor = StringUtils.isEmpty(app.themeColor) ? app.configBean.OverallSetting.theme_color : app.themeColor;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        appendMissing(uri, builder, "xky_deviceid", user.get("deviceID"));
        appendMissing(uri, builder, "uid", user.get("uid"));
        appendMissing(uri, builder, "themeColor", themeColor);
        appendMissing(uri, builder, "themeGray", String.valueOf(app.themeGray));
        return builder.build().toString();
    }

    /**
     * A partner's service page learns who is reading from its address: openid (the user id),
     * nickname and mobile, added when it has none yet and someone is logged in.
     */
    public static String appendUserInfo(String url) {
        HashMap<String, String> user = UserSession.getUserInfo();
        if (StringUtils.isEmpty(url) || "0".equals(user.get("uid"))) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        appendMissing(uri, builder, "openid", user.get("uid"));
        appendMissing(uri, builder, "nickname", user.get("nickName"));
        appendMissing(uri, builder, "mobile", user.get("mobile"));
        return builder.build().toString();
    }

    private static void appendMissing(Uri uri, Uri.Builder builder, String key, String value) {
        if (uri.getQueryParameter(key) == null && value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
