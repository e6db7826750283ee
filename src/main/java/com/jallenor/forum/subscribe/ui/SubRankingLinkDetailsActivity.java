/*
 * Shows a subscription ranking detail page in an X5 WebView and connects it to the app's login and
 * subscription state. initView builds the page URL from the session parameters, the rank id passed
 * in the arguments and the current theme, and initData then loads it. The web view client switches
 * between the page and an error layout, and tapping the error layout resets the load flags and
 * loads the page again. Links with certain keywords open the login dialog or a column detail
 * screen, and sticky EventBus login and subscription events are pushed back into the page through
 * its subChangeTog JavaScript function.
 */
package com.jallenor.forum.subscribe.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubRankingLinkDetailsActivity extends WebViewBaseActivity {
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;

    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;

    @BindView(R.id.layout_error)
    public LinearLayout layoutError;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.img_back)
    ImageView img_left_navagation_back;

    private ThemeData themeData;

    /**
     * Session parameters from UserSession; the sid, uid and deviceID entries are copied into the
     * page URL query.
     */
    private HashMap<String, String> userInfo;

    /**
     * Set by the first onPageFinished that arrives while loadFailed is false; once true, later
     * page loads never show the error layout.
     */
    private boolean pageFinished;

    /**
     * Set only for host lookup, timeout and connect errors; it stops onPageFinished from marking
     * the page as finished.
     */
    private boolean loadFailed;

    /**
     * Marks a user-info post still owed to the page while the login dialog is open, so that
     * onResume can send it when the user comes back.
     */
    private boolean needUserInfoPost = false;
    private String columnName;
    private String columnId;
    private String rankId;

    private String pageUrl = "";//详情页地址
    /**
     * Seconds since the epoch, taken in initView and used by onDestroy to report how long the page
     * was viewed.
     */
    long startTime;//统计阅读开始
    StatPresenter viewPresenter;

    //向网页发送用户信息
    private void postUserInfoToHtml() {
        // Cleared before posting so that a later onResume does not post the same information a
        // second time.
        needUserInfoPost = false;
        if (AppConfig.postUserInfoEnabled) {
            HtmlUserInfoSender.getInstance().postUserInfo(this, null, webView, null, false);
        }
    }

    public SubRankingLinkDetailsActivity() {
        // The application context must implement ThemeData, because the cast runs as soon as the
        // activity object is constructed.
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.pageFinished = false;
        this.loadFailed = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_rank_details_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // A missing key leaves the field null; a null rankId ends up as the literal "null" in the
        // page URL, and a null columnName leaves the toolbar without a title.
        columnName = bundle.getString("columnName");
        columnId = bundle.getString("columnID");
        rankId = bundle.getString("rankID");
    }

    @Override
    protected void initView() {
        super.initView();
        startTime = System.currentTimeMillis() / 1000;
        if (DeviceUtils.isStatusBarColorSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The base class supplies webView; it must be inside flWebView, because showError hides
        // and shows this frame to swap the page with the error layout.
        flWebView.addView(webView);

        userInfo = UserSession.getUserParams();
        pageUrl = "https://h5.webportal.example/api/".replace("api/", "") + "subscribe/subRankDetail?sid=" + userInfo.get("sid") + "&rankID=" + rankId + "&uid=" + userInfo.get("uid") + "&deviceID=" + userInfo.get("deviceID")
                + "&themeColor=" + (themeData.themeColor.replace("#", "")) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);

        if (pageUrl != null && !pageUrl.contains("webportal")) {
            webView.getSettings().setAppCacheEnabled(false);
        }


        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(pageUrl, UrlUtils.getHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Rapid repeated taps on the error layout are ignored, so they cannot start
                // several reloads at once.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both flags are reset so the next onPageFinished works out the page state again,
                // instead of keeping the error from the failed attempt.
                loadFailed = false;
                pageFinished = false;
                initData();
                break;
            case R.id.img_back:
                // The back icon first steps back through the page history and closes the activity
                // only when there is no history left.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        // The view-duration event is reported only when the configuration flag is on; the
        // presenter is created on first use.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (viewPresenter == null)
                viewPresenter = new StatPresenter();
            long end = System.currentTimeMillis() / 1000;
            // For example, a startTime of 1000 and an end of 1045 report a duration of 45 seconds
            // for this rank id.
            viewPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + rankId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + end + "\",\"news_view_duration\":\"" + (end - startTime) + "\"}");
        }
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
        System.gc();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Other keys, and a back press with no history, return false so default handling still
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK || this.webView.canGoBack()) {
            return false;
        } else {
            finish();
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A login that was started from the page finishes here, because the page asked for user
        // info while no account was available.
        if (needUserInfoPost) {
            postUserInfoToHtml();
            needUserInfoPost = false;
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(final EventMessages.LoginInfoEvent loginInfoEvent) {
        // Because the subscription is sticky, the last login event posted is delivered as soon as
        // initView registers, not only events posted later.
        Logger.debug(activityName, activityName + "-refreshLoginInfo-" + (loginInfoEvent.account != null ? loginInfoEvent.account.getNickName() : null));
        if (loginInfoEvent.account != null && webView != null) {
            // Sends 0,0 as the first two arguments and the logged-in uid as the third, so the page
            // can refresh its state for the current user.
            webView.loadUrl("javascript: subChangeTog(0,0," + loginInfoEvent.account.getUid() + ")", UrlUtils.getHeaders(webView.getUrl()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshSubStatus(EventMessages.ColumnSubscribeEvent2 columnSubscribeEvent) {
        if (null != columnSubscribeEvent && null != webView) {
            // The second argument is 1 for subscribed and 2 for unsubscribed, and the third is
            // always 0 here.
            webView.loadUrl("javascript: subChangeTog(" + columnSubscribeEvent.columnId + "," + (columnSubscribeEvent.isSubscribed ? "1" : "2") + ",0)", UrlUtils.getHeaders(webView.getUrl()));
        }
        // The sticky event is removed once handled, so it is not delivered again the next time a
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(columnSubscribeEvent);
    }


    public void showError(boolean show) {
        if (show) {
            this.layoutError.setVisibility(View.VISIBLE);
            // In gray theme mode the error image is shown in grayscale by using a color matrix
            // with zero saturation.
            if (this.themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                this.errorIv.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            this.flWebView.setVisibility(View.GONE);
            return;
        }
        this.layoutError.setVisibility(View.GONE);
        this.flWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Decides whether the page or the error layout is shown from the load flags, and sends link
     * taps either to the system, to the same web view or to native screens.
     */
    private class LinkWebViewClient extends BaseWebViewClient {

        private LinkWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), SubRankingLinkDetailsActivity.this);
        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            // Trace: after a timeout, onReceivedError sets loadFailed, so pageFinished stays false
            // here and the error layout stays visible until the retry resets both flags.
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
            SubRankingLinkDetailsActivity.this.webView.canGoBack();
        }


        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            showError(true);
            // Other error codes leave loadFailed false, so when onPageFinished runs afterwards it
            // hides the error layout shown just above.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            super.shouldOverrideUrlLoading(webView, url);
            Logger.debug("=========shouldOverrideUrlLoading======", BaseAppCompatActivity.activityName + "-shouldOverrideUrlLoading-url-" + url);
            // A URL whose scheme UrlUtils counts as external is handed to the system with
            // ACTION_VIEW; if no app can handle it, the exception is only printed.
            boolean externalScheme = !StringUtils.isEmpty(url) && UrlUtils.isExternalScheme(UrlUtils.parseScheme(url));
            if (externalScheme) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Every http or https link is loaded in this same web view with fresh headers and is
            // never opened outside the app.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                SubRankingLinkDetailsActivity.this.webView.loadUrl(url, UrlUtils.getHeaders(SubRankingLinkDetailsActivity.this.webView.getUrl()));
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            } else {
                // The match ignores case, so "checkUserLogin" matches as well. Without an account
                // the login dialog opens and the user-info post is left for onResume.
                if (url.toLowerCase().contains("checkuserlogin")) {
                    if (getAccountInfo() == null) {
                        needUserInfoPost = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new LoginDialog(SubRankingLinkDetailsActivity.this, context, bundle);
                        return true;
                    }
                    // A logged-in account with a uType above 0 and no mobile number gets the
                    // phone-binding dialog when the configuration requires a bound phone; the user
                    // info is still posted right after.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new LoginDialog((Activity)context, context, bundle, true);
                    }
                    needUserInfoPost = true;
                    postUserInfoToHtml();
                    return true;
                }else if (url.toLowerCase().contains("opensubcolumndetail")) {
                    String[] split = url.split("=");
                    if (split != null && split.length > 1) {
                        ColumnNavigator.openColumnDetail(SubRankingLinkDetailsActivity.this, context, split[1], "", "", null, "");
                        return true;
                    }
                }
                // An unmatched external-scheme URL was handed to the system above; any other
                // non-http URL is left to the WebView's default handling.
                return externalScheme;
            }
        }
    }

    /**
     * Shows the loading indicator in dialogColor while a page loads and hides it when progress
     * reaches 100.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(SubRankingLinkDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress callbacks can arrive after the activity is finishing or destroyed, so the
            // indicator is only changed while the activity is still alive.
            if (!SubRankingLinkDetailsActivity.this.isFinishing() && !SubRankingLinkDetailsActivity.this.isDestroyed() && SubRankingLinkDetailsActivity.this.context != null && SubRankingLinkDetailsActivity.this.nfProgressBar != null) {
                if (newProgress == 100) {
                    SubRankingLinkDetailsActivity.this.nfProgressBar.setVisibility(View.GONE);
                    return;
                }
                SubRankingLinkDetailsActivity.this.nfProgressBar.setIndicatorColor(SubRankingLinkDetailsActivity.this.dialogColor);
                SubRankingLinkDetailsActivity.this.nfProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
