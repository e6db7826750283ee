/*
 * Shows one web page, given by the url argument, in a WebView placed inside a frame, with a close
 * icon that finishes the activity and an error layout that replaces the frame when loading fails.
 * handleArguments must set url before initView extends it and initData loads it. PageWebViewClient
 * routes every link: external schemes go to other apps, checkuserlogin starts login or sends user
 * info to the page, goappreciate goes to AccountManager, and http(s) links load in place.
 * pageLoaded and loadFailed decide whether onPageFinished shows the error layout, and
 * pendingUserInfo carries a login request over to onResume.
 */
package com.jallenor.forum.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.ExternalLinkUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.wxapi.AccountManager;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements PayCallback{

    /**
     * Close button: initView tints it with iconColor, and clicking it finishes the activity.
     */
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;



    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;

    @BindView(R.id.content_initProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.error_image)
    ImageView errorIv;

    /**
     * Page address from the arguments; initView may append query parameters before initData loads
     * it.
     */
    private String url;

    /**
     * Set once a page finishes with no connect, timeout or host-lookup error, and cleared on
     * retry; while it is false, onPageFinished shows the error layout.
     */
    private boolean pageLoaded = false;
    /**
     * Set only for connect, timeout and host-lookup errors; it stops onPageFinished from marking
     * the page loaded.
     */
    private boolean loadFailed = false;
    private String columnName;
    /**
     * Set when the page asks about login, so that the next onResume sends user info to the page.
     */
    private boolean pendingUserInfo = false;

    /**
     * Clears the pending flag and passes the WebView to HtmlUserInfoSender to deliver user info to
     * the page, but only when AppConfig enables it.
     */
    private void postUserInfoToHtml() {
        pendingUserInfo = false;
        if (AppConfig.postUserInfoEnabled) {
            HtmlUserInfoSender.getInstance().postUserInfo(HomeWebViewOutActivity.this, null, webView, null, false);
        }
    }
    /**
     * 读取全部参数
     *
     * @param bundle
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        // columnName is the fallback toolbar title when the page has no usable title.
        columnName = bundle.getString("columnName");
        url = bundle.getString("url");
    }

    @Override
    protected void initView() {
        super.initView();

        setSwipeBackEnable(false);

        // Disables the HTTP cache for every page loaded in this WebView.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        imgRightSubmit.setVisibility(View.VISIBLE);
        Drawable closeDrawable = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor));
        imgRightSubmit.setImageDrawable(closeDrawable);

        //开启对JS交互的支持
        setJsInteractionType(1);
        // App cache stays enabled only for URLs that contain this marker; a null url skips the
        // check.
        if (url != null && !url.contains("newaircloud")) {
            //不缓存
            webView.getSettings().setAppCacheEnabled(false);
        }

        // 投票页面
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> userSession = UserSession.getUserParams();
            // The separator keeps any existing query string: .../voteTopicDetail?id=5 becomes
            // ...?id=5&xky_deviceid=D&uid=U, while .../voteTopicDetail becomes
            // ...?xky_deviceid=D&uid=U.
            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + userSession.get("deviceID") + "&uid=" + userSession.get("uid");
            } else {
                url = url + "?xky_deviceid=" + userSession.get("deviceID") + "&uid=" + userSession.get("uid");
            }
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.getSettings().setUserAgentString(UrlUtils.getUserAgent());

        // The base-class WebView is attached to this frame, so showError can hide the page by
        // hiding the frame.
        flHomeWebviewActivity.addView(webView);
    }

    @Override
    protected void initData() {
        // Also called by the error-layout retry; UrlUtils builds the headers from the WebView's
        // current URL.
        webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Rapid repeat taps on the error layout are ignored, so a second retry does not
                // start.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both flags are reset so that the next onPageFinished judges only the new
                // attempt; the error layout is hidden while the page loads.
                pageLoaded = false;
                loadFailed = false;
                initData();
                showError(false);
                break;
            default:
                break;
        }
    }

    protected int getExtraTopPadding() {
        return 0;
    }

    /**
     * 加载WebView页面
     */
    private class PageWebViewClient extends BaseWebViewClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewOutActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            // The base handling runs first, but its result is not used; this method returns true
            // for every uri, so the WebView never follows a link by itself.
            super.shouldOverrideUrlLoading(view, uri);
            Logger.debug(activityName, activityName + "-shouldOverrideUrlLoading-url-" + uri);
            // External schemes are checked before the custom checkuserlogin and goappreciate
            // prefixes; if no app can handle the intent, the failure is only logged.
            if (!StringUtils.isEmpty(uri) && ExternalLinkUtils.isExternalScheme(ExternalLinkUtils.getScheme(uri))) {
                Uri content_url = Uri.parse(uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.info(activityName, "no activity to handle url: " + uri);
                }
            }else if (uri.toLowerCase().startsWith("checkuserlogin")) {
                // 判断用户是否已经登录
                pendingUserInfo = true;
                // With no account, a login dialog opens and the still-pending user info is sent on
                // the next onResume; otherwise it is sent at once.
                if (getAccountInfo() == null) {
                    //检测用户登录状态;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new LoginDialog(HomeWebViewOutActivity.this, HomeWebViewOutActivity.this.context, bundle);
                } else {
                    postUserInfoToHtml();
                }
            } else if (uri.contains("goappreciate://")) {
                // Fast repeat taps are dropped but still reported as handled.
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                new AccountManager(HomeWebViewOutActivity.this, findViewById(R.id.homeservice_rl), HomeWebViewOutActivity.this).handleAppreciate(uri);
            } else if (!StringUtils.isEmpty(uri)
                    && (URLUtil.isHttpUrl(uri) || URLUtil.isHttpsUrl(uri))) {
                WebView webView = HomeWebViewOutActivity.this.webView;
                // Plain http and https links reload this same WebView with fresh headers; a uri
                // matching no branch is dropped.
                webView.loadUrl(uri, UrlUtils.getHeaders(webView.getUrl()));
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // The spinner is recolored with dialogColor and shown each time a page starts.
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error layout shows for every error, but only these three codes set loadFailed;
            // for other codes, a later onPageFinished marks the page loaded and hides the error
            // again.
            showError(true);

            if (errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {

                loadFailed = true;
            }
            Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A missing or invalid page title falls back to columnName.
            if (!StringUtils.isEmpty(view.getTitle())
                    && !StringUtils.isInvalidText(view.getTitle())) {
                setTitle(view.getTitle());
            } else {
                setTitle(columnName);
            }
            // pageLoaded latches true on the first finish without a network failure; while
            // loadFailed is true it stays false, and the error layout stays until a retry.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
        }
    }

    /**
     * 显示或隐藏错误页
     *
     * @param needShow
     */
    public void showError(boolean needShow) {
        if (needShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // With the gray theme, saturation 0 renders the error image in grayscale.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                errorIv.setColorFilter(colorMatrixFilter);
            }

            // The WebView's frame is hidden while the error shows, and the reverse.
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is torn down, together with the frame it sits in, before the superclass
        // destroy runs.
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
    }

    /**
     * load网页进度条，进入页面的时候显示圆形加载框，当100%进展率时隐藏
     */
    private class ProgressWebChromeClient extends BaseWebChromeClient {
        private ProgressWebChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner hides only at 100 percent; any other value shows it again in
            // dialogColor.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setIndicatorColor(dialogColor);
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The network and swipe callbacks from the base class do nothing here.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // A single space serves as the initial title; onPageFinished later calls setTitle with the
        // real one.
        return " ";
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers user info that checkuserlogin requested, once the activity is back in front.
        if (pendingUserInfo) {
            postUserInfoToHtml();
            pendingUserInfo = false;
        }
        if (webView != null) {
            webView.onResume();

            //重启后台线程，供定时任务使用
            webView.resumeTimers();
        }
    }


    /**
     * 微信支付回调处理
     *
     * @param result
     */
    public void payCallback(boolean isWxPay, String result) {
        Logger.info("newsdetail onWxPayResult:", result);
        if (webView != null) {
            // Calls the page's appreciateResult function with the result in single quotes; for
            // example, the result ok becomes javascript: appreciateResult('ok').
            webView.loadUrl("javascript: appreciateResult('" + result + "')", UrlUtils.getHeaders(webView.getUrl()));
        }
    }
}
