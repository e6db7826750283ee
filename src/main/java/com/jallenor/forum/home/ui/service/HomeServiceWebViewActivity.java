/*
 * Shows one column's web page in an activity with a toolbar, after checking that the user may open
 * the column. A web view client decides how each link loads and tracks load errors, and a chrome
 * client updates progress, title and share state and answers location and media permission
 * prompts. Pages call back through custom URL schemes caught in shouldOverrideUrlLoading, and
 * through the JavaScript bridge objects that initData registers when configured. When a request
 * needs login first, the flags loginRedirectPending, needUserRefresh and needColumnRecheck are
 * set, and onResume acts on them after the user returns. Picked images and videos come back
 * through onActivityResult and are uploaded, and their addresses go to the page's setSubmitFile
 * function while a message handler shows progress in one loading dialog.
 */
package com.jallenor.forum.home.ui.service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.upload.ActivitesUploader;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.listener.StoreListener;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.model.VoteShareParamBean;
import com.jallenor.forum.home.ui.ServiceUrlHelper;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.topicPlus.ui.TopicPublishActivity;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.AppSettingsOpener;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ExternalLinkUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.wxapi.AccountManager;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayCallback delivers results to payCallback, IBridgePictureBehavior delivers picker results to
 * onSelectFinish, and CompressUploadListener receives the image compress and upload callbacks that
 * drive the progress dialog.
 */
public class HomeServiceWebViewActivity extends WebViewBaseActivity implements PayCallback, IBridgePictureBehavior, CompressUploadListener {

    /**
     * Static, so every instance of this activity shares one listener: initStoreListener replaces
     * it and onDestroy sets it to null. The StoreJsBridge methods do nothing while it is null.
     */
    public static StoreListener storeListenerActivity;
    /**
     * Read by sendSubmitFile as the "acceptType" sent to the page, and by onSelectFinish to pick
     * the video or image request code, so it must be non-null when a picker result arrives.
     */
    public String  acceptTypeT;

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected String getToolbarTitleText() {
        // columnName comes from the launch bundle and defaults to an empty string, so the toolbar
        // can start with no title until onReceivedTitle sets one.
        return columnName;
    }
    @Override
    public boolean canBackFinish() {
        return false;
    }
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Container that initView adds the web view to; showError hides it while the error layout is
     * shown.
     */
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    /**
     * Its text is chosen by showColumnRestrict from columnRestrict and the login state.
     */
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Filled by the ServiceUrlHelper vote callback and set to null when the JSON cannot be parsed.
     * When present, its non-blank title, picture, share URL and description override the defaults
     * in the share click.
     */
    VoteShareParamBean voteShareParam;


    /**
     * Read from the bundle under "Column" or, failing that, "column"; it supplies the access type
     * and allowed user groups for the access check and the ids used for sharing and tracking.
     */
    Column column;
    private ArrayList<LocalMedia> selectedImages;

    /****
     * oss上传
     ****/
    private ImageUploadPresenter imageUploader;
    /**
     * Query parameters of the last login-check callback URL, split on "&". buildSignedUrl appends
     * to it and sorts it in place, and onResume only retries signing while it is non-null.
     */
    private ArrayList<String> urlParams;

    /****
     * oss视频上传
     ****/
    private ActivitesUploader videoUploader;
    /**
     * Only the first selected video is uploaded; the list itself is kept for the size check.
     */
    private ArrayList<LocalMedia> selectedVideoMedia;

    /**
     * UIHandler 是用来更新 ui视图的 Handle
     */
    private UiMessageHandler uiHandler;
    /**
     * Exposed to the page as "store_app" only when the jrnsh setting is on. Each method posts to
     * the web view so that the listener, and any loadUrl it makes, runs on the web view's UI
     * thread rather than the bridge thread.
     */
    public class StoreJsBridge {
        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean visiable){
            // A call that arrives before initStoreListener or after onDestroy is dropped here.
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.setBottomColumnsVisiable(webView, visiable);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setTitleVisiable(final boolean visiable, final String address){
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.setTitleVisiable(webView, visiable, address);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showShareDialog(final String title, final String shareUrl, final String content, final String image){
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.showShareDialog(title, shareUrl, content, image);
                    }
                });
            }
        }

        /**
         * The listener answers by calling the page's checkIsLogin function with the string 'true'
         * or 'false'.
         */
        @JavascriptInterface
        public void checkIsLogin(){
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.checkIsLogin(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewGoBack(){
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.webviewGoBack(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void windowsBack(){
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.windowsBack(webView);
                    }
                });
            }
        }
    }

    /**
     * Exposed to the page as "sport_app", and only for sport pages (see initData).
     */
    public class SportJsBridge {

        //type:0、关闭弹窗  1、刷新新闻列表页 2、刷新体育主页
        @JavascriptInterface
        public void requestSportPort(String key, String value) {
            // SportPortTask asks ColumnManager for the device location on the main thread, and
            // sends key and value to the page once a location arrives.
            runOnUiThread(new SportPortTask(HomeServiceWebViewActivity.this, key, value));
        }
        @JavascriptInterface
        public void refreshType(String type, String value1, String value2){
            // Any type other than 0, 1 or 2 does nothing. Types 1 and 2 post a SportRefreshEvent
            // only when the matching sport page is flagged as existing, but finish this activity
            // either way.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(type)) {
                        HomeServiceWebViewActivity.this.onBackPressed();
                    } else if ("1".equals(type)) {
                        if (readApp.isExistsSportNavigationPage) {
                            EventBus.getDefault().post(new EventMessages.SportRefreshEvent(type, value1, value2));
                        }
                        HomeServiceWebViewActivity.this.finish();
                    } else if ("2".equals(type)) {
                        if (readApp.isExistsSportHomePage) {
                            EventBus.getDefault().post(new EventMessages.SportRefreshEvent(type, value1, value2));
                        }
                        HomeServiceWebViewActivity.this.finish();
                    }
                }
            });
        }
    }
    /**
     * Set to true once progress reaches 100, and never set back to false. onResume and the
     * restriction click handler read it to decide whether the page must be loaded again after
     * login.
     */
    private boolean pageFinished = false;

    /**
     * Installs a listener bound to this instance. Only checkIsLogin, webviewGoBack, windowsBack
     * and showShareDialog act; the two visibility callbacks only log.
     */
    private void initStoreListener() {
        storeListenerActivity = new StoreListener() {

            @Override
            public void checkIsLogin(WebView webView) {
                Logger.info("store","checkIsLogin");
                // The login state is read when the page asks, so a login made in the meantime is
                // reported.
                if (AppConfig.isLogin) {
                    webView.loadUrl("javascript: checkIsLogin('true')", UrlUtils.buildHeaders(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: checkIsLogin('false')", UrlUtils.buildHeaders(webView.getUrl()));
                }
            }

            @Override
            public void webviewGoBack(WebView webView) {
                Logger.info("store","webviewGoBack");
                HomeServiceWebViewActivity.this.finish();
            }

            @Override
            public void setBottomColumnsVisiable(WebView webView, boolean isVisi) {
                Logger.info("store","setBottomColumnsVisiable");
            }

            @Override
            public void setTitleVisiable(WebView webView, boolean isVisi, String address) {
                Logger.info("store","setTitleVisiable");
            }

            @Override
            public void showShareDialog(String adTitle, String shareUrl, String desc, String imgUrl) {
                // Both a title and a share URL are required; without them no dialog opens.
                if (StringUtils.isEmpty(adTitle) || StringUtils.isEmpty(shareUrl)) {
                    return;
                }
                // With no column the id passed is -1, and a columnId that was never set becomes
                // the string "null" through concatenation.
                NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, columnName,
                        column != null? column.columnId : -1,
                        columnName, desc, "0", "-1", imgUrl, shareUrl, columnId+"", columnId+"", null, null);
                // All dialog options are set before showDialog displays it.
                dialog.showShareDialog(HomeServiceWebViewActivity.this, false,12);
                dialog.setReportTargetType("4");
                dialog.removePosterRoute();
                dialog.removeReportFunction();
                dialog.showDialog();
            }

            @Override
            public void windowsBack(WebView webView) {
                HomeServiceWebViewActivity.this.finish();
            }
        };
    }


    /**
     * Page life-cycle and link routing for the web view; the outer fields pageLoadedOk and
     * loadError carry its error state.
     */
    private class WebViewClientHandler extends BaseWebViewClient {
        /**
         * Makes the logout notice and the sport login prompt run on the first onPageFinished only,
         * not on every later navigation.
         */
        private boolean firstPageLoad = true;


        private WebViewClientHandler(Context context) {
            super(context, HomeServiceWebViewActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // The spinner shown here is hidden by WebChromeHandler when progress reaches 100.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // URLs matched by isHideShareUrl hide both the share and close buttons, even if
            // onReceivedTitle showed them.
            if(StringUtils.isHideShareUrl(url)){
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }

            if(firstPageLoad){
                firstPageLoad = false;
                if(!AppConfig.isLogin){
                    notifyWebLogout();
                }
                // A sport page without a logged-in account opens the login dialog. needUserRefresh
                // makes onResume reload with user info after the user returns.
                if(isSport && (!AppConfig.isLogin || getAccountInfo() == null)){
                    needUserRefresh = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new LoginDialog(HomeServiceWebViewActivity.this, context, bundle);
                }
            }
            if (!pageLoadedOk && !loadError) { //表明 page 初始化成功
                pageLoadedOk = true;
            }
            // pageLoadedOk stays true after the first clean load. For example, a connection error
            // before the first finish leaves it false, so the error layout stays up until the
            // retry in onClick resets both flags.
            if (pageLoadedOk) {
                showError(false);
            } else {
                showError(true);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // The error layout is shown for every error code, but only connect, timeout and
            // host-lookup errors set loadError. After any other error, onPageFinished can still
            // set pageLoadedOk and hide the layout again.
            showError(true);
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                loadError = true;
            }
            Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url_string) {
            // Called for its side effects only; its return value is ignored, and this method
            // decides on its own.
            super.shouldOverrideUrlLoading(webView, url_string);
            Logger.debug(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url_string);
            // Captured before anything else loads, so the unknown-hit-type branch below can tell a
            // reload of the current page from a new URL.
            String lastUrl = HomeServiceWebViewActivity.this.webView.getUrl();
            if (!StringUtils.isEmpty(url_string) && ExternalLinkUtils.isExternalScheme(ExternalLinkUtils.getScheme(url_string))) {
                Uri uri = Uri.parse(url_string);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no app handles the scheme, the exception is only logged and true is still
                    // returned, so the web view does not try to load it.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (url_string.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                // The scheme prefixes are compared in lower case; the goappreciate check below is
                // a case-sensitive substring match anywhere in the URL.
                handleCheckUserLogin(url_string);
            } else if (url_string.toLowerCase().startsWith("xkyvote://envcheck")) {
                handleEnvCheck(url_string);
            } else if (url_string.contains("goappreciate://")) {
                if (ClickGuard.isFastClick()) {
                    // A repeated tap is consumed without doing anything.
                    return true;
                }
                // A new AccountManager is built for each appreciation URL and given the root
                // layout view to attach to.
                AccountManager mAccountManager = new AccountManager(HomeServiceWebViewActivity.this,findViewById(R.id.homeservice_rl),HomeServiceWebViewActivity.this);
                mAccountManager.handleUrl(url_string);
            } else if (!StringUtils.isEmpty(url_string) && (url_string.startsWith("http") || url_string.startsWith("https"))) {
                if (url_string.contains("xky_newpage=0")) {
                    //在当前页内打开
                    HomeServiceWebViewActivity.this.webView.loadUrl(url_string, UrlUtils.buildHeaders(HomeServiceWebViewActivity.this.webView.getUrl()));
                    return true;
                }
                // The hit test describes what the user touched. Links and image links open a
                // separate column page, an unknown type loads the URL in this view, and any other
                // type returns false so the web view loads it itself.
                WebView.HitTestResult hit = webView.getHitTestResult();
                Logger.debug(activityName, activityName + "-BaseFragment-hit-" + hit);
                if (hit != null) {
                    int hitType = hit.getType();
                    Logger.debug(activityName, activityName + "-BaseFragment-hitType-" + hitType);
                    if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
                            || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        if (!StringUtils.isEmpty(url_string) && (url_string.startsWith("http://") || url_string.startsWith("https://"))) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url_string);
                            // The column page gets the current shareTitle as its name.
                            bundle.putString("columnName", shareTitle);
                            ColumnNavigator.openColumn(context, bundle);
                        }
                        return true;
                    } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                        if(!url_string.equals(lastUrl)){
                            webView.loadUrl(url_string, UrlUtils.buildHeaders(webView.getUrl()));
                            return true;
                        } else {
                            // Same URL as the page already shown, so the base client decides.
                            return super.shouldOverrideUrlLoading(webView, url_string);
                        }
                    } else {
                        return false;
                    }
                } else {
                    // With no hit result the URL loads in this view, and the final return true
                    // applies.
                    webView.loadUrl(url_string, UrlUtils.buildHeaders(webView.getUrl()));
                }
            } else {
                if (url_string.toLowerCase().startsWith("jointopicdiscuss")) {//点击 话题参与讨论 按钮
                    if (!AppConfig.isLogin) {//未登录
                        new LoginDialog(HomeServiceWebViewActivity.this, context, null);
                    } else {
                        boolean queryString = url_string.contains("topicID");
                        if (queryString) {
                            // Only the first topicID value is passed on, as the "topicid" extra.
                            Map<String, List<String>> linkParams = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url_string);
                            List<String> keys = linkParams.get("topicID");
                            Intent intent = new Intent();
                            intent.setClass(context, TopicPublishActivity.class);
                            intent.putExtra("topicid", keys.get(0).toString());
                            startActivity(intent);
                        }
                    }
                }else if (url_string.toLowerCase().startsWith("checkuserlogin")) {
                    // Set before any dialog opens, so that coming back from login or phone binding
                    // reloads with user info in onResume. postUserInfoToHtml clears it again when
                    // no dialog is needed.
                    needUserRefresh = true;
                    if(getAccountInfo() == null){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new LoginDialog(HomeServiceWebViewActivity.this, context,bundle);
                        return true;
                    }else if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())){
                        if(ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                            //绑定手机号
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new LoginDialog(HomeServiceWebViewActivity.this, context,bundle, true);
                            return true;
                        }else {
                            postUserInfoToHtml();
                        }
                    }else {
                        postUserInfoToHtml();
                    }
                }
            }

            // Every branch that did not return earlier counts as handled, so the web view never
            // loads these URLs itself.
            return true;
        }
    }


    /**
     * Progress, title, geolocation and media permission handling for the web view.
     */
    private class WebChromeHandler extends BaseWebChromeClient {
        private WebChromeHandler() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress events after the activity starts finishing, or before the spinner and theme
            // exist, are ignored.
            if (!isDestroyed() && !isFinishing()) {
                if (contentInitProgressbar == null ||  themeData == null) {
                    return;
                }
                if (progress == 100) {
                    // Gray mode takes precedence: the dark-mode script runs only when gray mode is
                    // off.
                    pageFinished = true;
                    contentInitProgressbar.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {// 黑白灰模式
                        js2JavaDocumentOneKeyGray(view);
                    } else if (readApp.isDarkMode) {
                        js2JavaDocumentDarkMode(webView);
                    }
                } else {
                    // Below 100 the spinner is shown again, for example when a new page starts
                    // after one has finished.
                    if (contentInitProgressbar.getVisibility() != View.VISIBLE) {
                        contentInitProgressbar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String newTitle) {
            // Same visibility rule as updateShareButtons, applied again each time a title arrives.
            if(shareEnabled && readApp.configBean.ShareSetting.link_right_share_btn && !isCouponColumn()) {
                img_right_share.setVisibility(View.VISIBLE);
                img_left_close.setVisibility(View.VISIBLE);
                imgRightSubmit.setVisibility(View.GONE);
                TextView tv = getToolbarTitle();
                if (tv != null) {
                    Rect rect = new Rect();
                    // Measures newTitle's text bounds; this throws if newTitle is null.
                    tv.getPaint().getTextBounds(newTitle, 0, newTitle.length(), rect);
                    tv.getWidth();
                }
            }

            // Sport pages always have an empty toolbar title.
            if(isSport){
                setTitle("");
            }else {
                // When webview_title_type is off and the launch URL is not a sharedList or
                // userInfoCollecList page, the column name wins. The page title is shown only when
                // columnName is blank, but shareTitle stays columnName and shareUrl stays the
                // launch URL.
                if (!readApp.configBean.ShareSetting.webview_title_type && !url.contains("sharedList") && !url.contains("userInfoCollecList")) {
                    setTitle(StringUtils.isBlank(columnName) && !StringUtils.isMeaningless(newTitle) ? newTitle : columnName);
                    shareTitle = columnName;
                    shareUrl = url;
                } else {
                    // In this mode a meaningful page title wins, and the share URL follows the
                    // page actually shown, falling back to the launch URL.
                    if (!StringUtils.isBlank(newTitle) && !StringUtils.isMeaningless(newTitle)) {
                        setTitle(newTitle);
                        shareTitle = newTitle;
                    } else {
                        setTitle(columnName);
                        shareTitle = columnName;
                    }
                    if (!StringUtils.isMeaningless(view.getUrl())) {
                        shareUrl = view.getUrl();
                    } else {
                        shareUrl = url;
                    }
                }
                // Titles of 7 or more characters get 14 dp of left padding; for example, a
                // 6-character title gets 0.
                left_title_layout.setPadding(DensityUtils.dpToPx(context, shareTitle.length() >= 7 ? 14.0f : 0.0f), 0, 0, 0);
            }

            // Applied last, so hide-share pages lose these buttons whatever the branches above
            // set.
            if(!StringUtils.isBlank(view.getUrl()) && StringUtils.isHideShareUrl(view.getUrl())){
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // With location permission already granted the origin is allowed at once, and the
            // grant is not retained. Otherwise origin and callback are kept until
            // onRequestPermissionsResult answers for request code 2.
            if (verifyLocationPermissions(HomeServiceWebViewActivity.this)) {
                callback.invoke(origin, true, false);
            } else {
                locationPermissionUrl = origin;
                mGeolocationCallback = callback;
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Logger.info(activityName, "onPermissionRequest ... " +
                    "通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
            // Denying while finishing makes sure the request is still answered once no dialog can
            // be shown.
            if (isDestroyed() || isFinishing()) {
                permissionRequest.deny();
                return;
            }
            // Lists the origin and every requested resource. Allow grants exactly the requested
            // resources, and the dialog cannot be cancelled, so one of the two buttons always
            // answers the request.
            AlertDialog permissionDialog = new AlertDialog.Builder(HomeServiceWebViewActivity.this).setTitle("权限请求")
                    .setMessage(String.valueOf(permissionRequest.getOrigin()) + " 请求使用以下权限：\n" + Arrays.toString(permissionRequest.getResources()))
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            permissionRequest.deny();
                        }
                    })
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            permissionRequest.grant(permissionRequest.getResources());
                        }
                    })
                    .create();
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }
    }

    private String newsAbstract;
    /**
     * Launch URL from the bundle. initView may append user info to it, and reloadWithUserInfo does
     * so each time it runs for appcloud.example URLs.
     */
    private String url;
    private String columnName;
    /**
     * Stays null when the bundle has no "columnID" key.
     */
    private String columnId;
    /**
     * Set when the page needs user info after a login; onResume acts on it, and reloadWithUserInfo
     * or postUserInfoToHtml clears it.
     */
    private boolean needUserRefresh = false;
    /**
     * The application context must be a ThemeData, or building this activity throws
     * ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Defaults to true, forced to false for sport pages, then forced back to true by
     * handleArguments for internal and third-party URLs.
     */
    private boolean shareEnabled = true;
    private boolean isSport = false;
    private boolean isExternalUrl = false;    //外链地址
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    private NewsAnalytics analyticsHelper;
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Latched to true on the first finish without a network error; see onPageFinished.
     */
    private boolean pageLoadedOk = false;
    private boolean loadError = false;

    /**
     * Title and URL used by the share button, set from the page in onReceivedTitle.
     */
    private String shareTitle = "";

    private String shareUrl = "";


    /**
     * Decoded callback URL from the last login-check request; loadSignedUrl appends the signed
     * parameters to it and loads it.
     */
    private String queryUrl = "";

    /**
     * True when the login-check URL carries not_login=1; it also decides how the env-check scheme
     * answers.
     */
    private boolean needLoginRedirect;

    /**
     * Set when the restriction layout sends the user to log in, so onResume checks access again.
     */
    private boolean needColumnRecheck =false;

    /**
     * Without the login requirement the page is told false at once. With it, a logged-in user with
     * an account gets true; otherwise login opens, and onResume later builds the signed URL
     * instead of answering this check. Exceptions are only logged.
     */
    private void handleEnvCheck(String url_string) {
        try {
            if (needLoginRedirect) {
                if (AppConfig.isLogin && AppConfig.account != null) {
                    UrlUtils.sendEnvResult(true,url_string,null,webView);
                } else {
                    loginRedirectPending = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new LoginDialog(HomeServiceWebViewActivity.this, context, bundle);
                }
            } else {
                UrlUtils.sendEnvResult(false,url_string,null,webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean loginCheckPending;

    /**
     * For example, a URL ending in callbackurl=%2Fp%3Fa%3D1%26b%3D2 decodes to "/p?a=1&b=2".
     * queryUrl is set to that, and urlParams becomes ["a=1", "b=2"]. Without "callbackurl=", the
     * split keeps the whole scheme URL, and without a "?" the whole URL is treated as the query.
     */
    private void handleCheckUserLogin(String url_string) {
        try {
            loginCheckPending = true;
            needLoginRedirect = url_string.contains("not_login=1");
            String[] callback = url_string.split("callbackurl=");
            String url = "";
            if (callback != null && callback.length > 0) {
                url = callback[callback.length - 1];
            }
            if (!StringUtils.isBlank(url)) {
                url = URLDecoder.decode(url, "UTF-8");
            } else {
                url = "";
            }
            queryUrl = url;
            //--解析参数排序-------------------------------------------------------
            String[] urlSplit = url.split("\\?");
            String query = "";
            if (urlSplit != null && urlSplit.length > 0) {
                query = urlSplit[urlSplit.length - 1];
            }
            urlParams = new ArrayList<>(Arrays.asList(query.split("&")));
            if (urlParams != null && urlParams.size() > 0) {
                if (needLoginRedirect) {
                    if (AppConfig.isLogin) {
                        // Signing needs the logged-in uid, so a logged-out user is sent to login
                        // first, with loginRedirectPending marked for onResume.
                        buildSignedUrl();
                    } else {
                        loginRedirectPending = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new LoginDialog(HomeServiceWebViewActivity.this, context, bundle);
                    }
                } else {
                    buildSignedUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL is rewritten and reloaded only for logged-in appcloud.example pages. User info is
     * posted to the page and needUserRefresh cleared in every case.
     */
    private void reloadWithUserInfo() {
        if (!StringUtils.isBlank(url) && AppConfig.isLogin && url.contains("appcloud.example")) {
            url = ServiceUrlHelper.appendUserInfo(url);
            webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
        }
        postUserInfoToHtml();
        needUserRefresh = false;
    }


    /**
     * Message 2 carries the flag to the handler, which dismisses the dialog only when it is true.
     * uiHandler exists only after initData runs its non-sport branch.
     */
    public void dimissMdDialog(boolean dialog_isdismiss) {
        Message msg = this.uiHandler.obtainMessage();
        msg.what = 2;
        msg.obj = dialog_isdismiss;
        this.uiHandler.sendMessage(msg);
    }

    /**
     * Appends siteID, uid and deviceID, then sorts by first character only. Collections.sort is
     * stable, so parameters with the same first letter keep their order, and upper-case letters
     * sort before lower-case ones. For ["b=2", "a=1"] the joined string is
     * a=1&b=2&deviceID=…&siteID=…&uid=…, and the app secret is appended before signing.
     */
    private String buildSignedUrl() {
        HashMap<String, String> userInfo = UserSession.getUserInfo();
        String uid = userInfo.get("uid");
        String deviceId = userInfo.get("deviceID");
        urlParams.add("siteID=" + UrlUtils.getSiteId());
        urlParams.add("uid=" + uid);
        urlParams.add("deviceID=" + deviceId);

        // 按参数首字母排序
        Collections.sort(urlParams, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // An empty parameter makes charAt throw; every caller catches the exception.
                char c11 = o1.charAt(0);
                char c22 = o2.charAt(0);
                return Character.compare(c11, c22);
            }
        });

        String unsignedStr = "";
        for (int i = 0; i < urlParams.size(); i++) {
            unsignedStr = unsignedStr + (i == 0 ? "" : "&") + urlParams.get(i);
        }
        unsignedStr = unsignedStr + UrlUtils.getSecret();
        String pageSign = UrlUtils.sign(unsignedStr);
        loadSignedUrl(pageSign);
        return pageSign;

    }

    private void loadSignedUrl(String pageSign) {
        // the user's id, device and sign go only to a callback page of the app's own server
        if (!StringUtils.isInternalUrl(queryUrl)) {
            return;
        }
        HashMap<String, String> userInfo = UserSession.getUserInfo();
        String uid = userInfo.get("uid");
        String deviceId = userInfo.get("deviceID");
        // Removes the placeholders uid=0 and uid="" so that the real uid appended next is the only
        // uid value the URL carries.
        queryUrl = queryUrl.replace("uid=0", "").replace("uid=\"\"", "");
        queryUrl = queryUrl + "&siteID=" + UrlUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceId + "&pageSign=" + pageSign;
        webView.loadUrl(queryUrl);
    }

    /**
     * Handles a sticky account event and then removes it, so it is not delivered again the next
     * time this activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.AccountInfoEvent addJifenEvent) {
        if(!isFinishing() && addJifenEvent != null) {
            if(AppConfig.isLogin){
                reloadWithUserInfo();
            }
        }
        EventBus.getDefault().removeStickyEvent(addJifenEvent);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        try {
            // The capitalised key is checked first; when both keys are present, the lower-case one
            // is ignored.
            if (bundle.containsKey("Column")) {
                this.column = (Column) bundle.getSerializable("Column");
            } else if (bundle.containsKey("column")) {
                this.column = (Column) bundle.getSerializable("column");
            }
            this.columnName = bundle.getString("columnName", "");
            this.newsAbstract = bundle.getString("newsAbstract", "");
            this.url = bundle.getString("url", "");
            this.shareEnabled = bundle.getBoolean("isShowShare", true);
            this.isSport = bundle.getBoolean("isSport", false);
            if(isSport) shareEnabled = false;
            if (bundle.containsKey("columnID")) {
                columnId = bundle.getString("columnID");
            }

            // Applied after the sport override, so for example a sport page with an internal URL
            // ends up share-enabled. Any exception leaves the remaining fields at their defaults.
            if (StringUtils.isInternalUrl(url)) {
                shareEnabled = true;
            } else if (StringUtils.isThirdPartyUrl(url)) {
                shareEnabled = true;
                isExternalUrl = true;
            }
            Logger.debug(activityName, activityName + "-m_url-" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share and close show only when sharing is enabled, the config flag is on and the column is
     * not the coupon column. Otherwise the submit button shows instead, except on the coupon
     * column, where all three are hidden.
     */
    private void updateShareButtons() {
        boolean isShareBtn = readApp.configBean.ShareSetting.link_right_share_btn;
        if(shareEnabled && isShareBtn && !isCouponColumn()) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);

            getToolbarTitle();
        }else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
            if (isCouponColumn()) {
                imgRightSubmit.setVisibility(View.GONE);
            }
        }
    }

    private boolean isCouponColumn() {
        // Compares the column name with a string resource, ignoring case; a null name gives false.
        return getString(R.string.my_duanhuanquan).equalsIgnoreCase(columnName);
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
    protected int getFallbackLayoutId() {
        return 0;
    }
    @Override
    protected boolean hasToolbar() {
        return true;
    }
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (DeviceUtils.isTransparentStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Guarded so that a second initView does not register this subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);
        applyStatusBarColor();
        boolean isShareBtn = readApp.configBean.ShareSetting.link_right_share_btn;

        if(shareEnabled && isShareBtn && !isCouponColumn()) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            // Same 7-character rule as onReceivedTitle, applied to the column name before any page
            // title arrives.
            left_title_layout.setPadding(DensityUtils.dpToPx(context, columnName.length() >= 7 ? 14.0f : 0.0f), 0, 0, 0);

            getToolbarTitle();
        }else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        }

        if (this.url != null && !this.url.contains("appcloud.example") && !this.url.contains("partner.example")) {
            // App cache stays on only for appcloud.example and partner.example pages.
            webView.getSettings().setAppCacheEnabled(false);
        }
        // User info is added once: an appcloud.example URL that already contains openid is left as
        // is.
        if ((StringUtils.isEmpty(url) || !url.contains("openid")) && url.contains("appcloud.example")) {
            url = ServiceUrlHelper.appendUserInfo(url);
        }
        if (isExternalUrl) UrlUtils.syncCookies(url, webView, null);
        // The client gets the application context, while the chrome client and the click handlers
        // use the activity.
        webView.setWebViewClient(new WebViewClientHandler(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new WebChromeHandler());
        flHomeWebviewActivity.addView(webView);
        img_left_close.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.icon_close), iconColor));
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.icon_close), iconColor));
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);

        // When the analytics flag is on, the helper is set up with the uid, column id and launch
        // URL and started here. onDestroy stops it, and the share click uses it to record a share.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String user_id = UserSession.getUserInfo().get("uid");
            String source_type = "";
            String news_id = "";
            String column_id = columnId;
            String news_url = url;
            String news_analytics_organization_id = readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id;
            analyticsHelper = NewsAnalytics.getInstance(context);
            analyticsHelper.setup(user_id, source_type, "", news_id, column_id, news_url, news_analytics_organization_id);

            analyticsHelper.start();
        }
    }

    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        // Compress progress may arrive off the main thread, so the text is built and posted from
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> finalCompressImgs) {
        // Hands the compressed images back to imageUploader for the next stage.
        imageUploader.compressImages("activity", "pic", finalCompressImgs);
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + count + "%");
                // The dismiss message is queued after the text update, so at 100 the dialog ends
                // up closed.
                if (count == 100) dimissMdDialog(true);
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> finalUploadImgs) {
        ArrayList<String> finishedImgs = new ArrayList<>();
        // Keys are ignored; each uploaded address goes to the page in its own setSubmitFile call.
        for (Map.Entry<String, String> entry : finalUploadImgs.entrySet()) {
            finishedImgs.add(entry.getValue());
            if (webView != null) {
                sendSubmitFile(entry.getValue());
            }
        }
        Logger.info(activityName, "oss图片地址：" + finishedImgs.toString());
    }

    /**
     * Passes a JSON object with acceptType and url as a literal argument to the page's
     * setSubmitFile, always on the main thread. JSONObject.put with a null acceptTypeT leaves that
     * key out.
     */
    private void sendSubmitFile(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("acceptType", acceptTypeT);
            jsonObject.put("url", url);
            String postMsg = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
            if (!DeviceUtils.isMainThread()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(postMsg, UrlUtils.buildHeaders(webView.getUrl()));
                    }
                });
            }else {
                webView.loadUrl(postMsg, UrlUtils.buildHeaders(webView.getUrl()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initData() {
        if(column != null){
            // columnRestrict being true lets the page load, and false shows the restriction
            // layout. Without a column, its current value decides.
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (readApp.isDarkMode){
            webView.setBackgroundColor(getResources().getColor(R.color.black));
        }
        if(columnRestrict){
            updateShareButtons();
            // Sport pages get only the sport bridge. Other pages get the uploaders, the dialog
            // handler that the upload callbacks need, and the vote share helper.
            if (isSport) {
                webView.addJavascriptInterface(new SportJsBridge(), "sport_app");
            } else {
                initOSS();
                uiHandler = new UiMessageHandler(this);
                ServiceUrlHelper serviceUrlHelper = new ServiceUrlHelper(this, null, webView, null);
                serviceUrlHelper.setVoteParamCallback(new ServiceUrlHelper.VoteParamCallback() {
                    @Override
                    public void onVoteParam(String paramJson) {
                        try{
                            voteShareParam = VoteShareParamBean.objectFromData(paramJson);
                        }catch (Exception e){
                            voteShareParam = null;
                            e.printStackTrace();
                        }
                    }
                });
            }

            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // The store bridge is added before loadUrl, so the page can use it from its first
                // script.
                webView.addJavascriptInterface(new StoreJsBridge(), "store_app");
                initStoreListener();
            }
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
            if(readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // Logged-out users are also announced to the page by onPageFinished on the first
                // load.
                if (!AppConfig.isLogin) {
                    notifyWebLogout();
                }
            }
        }else {
            showColumnRestrict(true);
        }
    }
    /**
     * Runs on the UI thread. It passes the result of Account.userLogout for the cached user_id to
     * the page's userLogout function and clears needUserRefresh.
     */
    private void notifyWebLogout() {
        if (getAccountInfo() == null || !AppConfig.isLogin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needUserRefresh = false;
                    String uid = mCache.getString("user_id");
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(uid) + "')", UrlUtils.buildHeaders(webView.getUrl()));
                }
            });
        }
    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit, R.id.img_left_close, R.id.img_right_finish, R.id.layoutError, R.id.img_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_share:
                // 分享由文章概要来产生，而不是标题
                String newsAbstract1 = readApp.configBean.ShareSetting.link_share_content;
                String content = newsAbstract;
                // With priority 0 a non-empty article abstract replaces the configured share text.
                // Otherwise the configured text is kept and the abstract is used only when that
                // text is empty.
                if (readApp.configBean.ShareSetting.share_abs_content_priority == 0) {
                    if(!StringUtils.isEmpty(content)) {
                        newsAbstract1 = content;
                    }
                } else {
                    if(StringUtils.isEmpty(newsAbstract1)) {
                        newsAbstract1 = content;
                    }
                }

                // Locals shadow the fields, so vote overrides apply to this share only and do not
                // change shareTitle or shareUrl.
                String shareTitle = this.shareTitle;
                String shareUrl = this.shareUrl;
                String newsAbstract2 = newsAbstract1;

                String img_url = "";
                if(voteShareParam != null){
                    if(!StringUtils.isBlank(voteShareParam.getTitle())){
                        shareTitle = voteShareParam.getTitle();
                    }

                    if(!StringUtils.isBlank(voteShareParam.getPicUrl())){
                        img_url = voteShareParam.getPicUrl();
                    }

                    if(!StringUtils.isBlank(voteShareParam.getShareUrl())){
                        shareUrl = voteShareParam.getShareUrl();
                    }

                    if(!StringUtils.isBlank(voteShareParam.getDes())){
                        newsAbstract2 = voteShareParam.getDes();
                    }
                }
                if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareUrl)) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, shareTitle,
                            column != null? column.columnId : -1,  columnName, newsAbstract2, "0", "-1", img_url, shareUrl, columnId+"", columnId+"", null, null);
                    dialog.showShareDialog(HomeServiceWebViewActivity.this, false,12);
                    dialog.setReportTargetType("4");
                    dialog.removePosterRoute();
                    dialog.removeReportFunction();
                    dialog.showDialog();
                }

                // The share is recorded even when no dialog opened because the title or URL was
                // empty.
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsHelper.trackShare();
                }
                break;
            case R.id.img_left_close:
            case R.id.img_right_finish:
            case R.id.img_right_submit:
                HomeServiceWebViewActivity.this.finish();
                break;
            case R.id.img_left_navagation_back:
                // Sport pages never step back through history; the button always closes them.
                if (isSport ? false : webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.layoutError:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both flags are reset so the next onPageFinished can judge the reload afresh;
                // initData then reloads the page.
                loadError = false;
                pageLoadedOk = false;
                initData();
                showError(false);
                break;
        }
    }

    /**
     * Set when a signed callback URL is waiting for login; onResume consumes it once the user is
     * logged in.
     */
    private boolean loginRedirectPending;

    @Override
    protected void onResume() {
        super.onResume();
        // The location path applies only to logged-in sport pages on appcloud.example with
        // location enabled in config. Any other case reloads with user info directly.
        // needUserRefresh stays true until reloadWithUserInfo runs, so each resume tries again.
        if (needUserRefresh) {
            if (isSport && !StringUtils.isBlank(url) && AppConfig.isLogin && url.contains("appcloud.example") && readApp.configBean.OverallSetting.open_location_permission) {
                if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED ||
                        getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        ColumnManager.getInstance().requestLocation(context, new ColumnManager.LocationCallback() {
                            @Override
                            public void onLocation(Address address) {
                                reloadWithUserInfo();
                            }

                        });
                    }
                } else {
                    String value = context.getResources().getString(R.string.home_location);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this,value, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean accept) {
                            if (accept) {
                                // After the prompt both fine and coarse location must be granted;
                                // otherwise it returns without reloading.
                                if(!PermissionUtils.hasPermission(HomeServiceWebViewActivity.this.context, Manifest.permission.ACCESS_FINE_LOCATION) || !PermissionUtils.hasPermission(HomeServiceWebViewActivity.this.context, Manifest.permission.ACCESS_COARSE_LOCATION)){
                                    return ;
                                }

                                ColumnManager.getInstance().requestLocation(context, new ColumnManager.LocationCallback() {
                                    @Override
                                    public void onLocation(Address address) {
                                        reloadWithUserInfo();
                                    }
                                });
                            } else {
                                AlertDialog locationDialog = new AlertDialog.Builder(context).setTitle("定位权限未开启")
                                        .setMessage("开启定位权限才可以正常使用此功能")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                AppSettingsOpener.open(HomeServiceWebViewActivity.this);
                                                // Marks the refresh as still due, so returning from
                                                // the settings screen runs this path again.
                                                needUserRefresh = true;
                                            }
                                        })
                                        .create();
                                locationDialog.setCancelable(false);
                                locationDialog.show();
                            }
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

                }
            } else {
                reloadWithUserInfo();
            }
        }

        // Builds and loads the signed callback URL deferred by handleCheckUserLogin or
        // handleEnvCheck; the flag is cleared first, so a failure is not retried.
        if (loginRedirectPending && AppConfig.isLogin && urlParams != null) {
            loginRedirectPending = false;
            try {
                buildSignedUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs only after the restriction layout sent the user to login, and only for columns
        // whose access type is not 0.
        if(needColumnRecheck && AppConfig.isLogin && column != null && column.accessType != 0){
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if(columnRestrict){
                if (AppConfig.isLogin) {
                    showColumnRestrict(false);
                    // A page that has already finished is only uncovered, not reloaded.
                    if(!pageFinished){
                        updateShareButtons();
                        webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
                    }
                } else {
                    showColumnRestrict(true);
                }
            }else {
                showColumnRestrict(true);
            }
        }
        // The web view and its timers resume on every onResume, whichever branches above ran.
        webView.onResume();
        webView.resumeTimers();
    }

    private void showColumnRestrict(boolean isShow) {
        if (isShow) {
            // The first hint is used when access is allowed or the user is logged out, and the
            // second when a logged-in user lacks access.
            restrict_error_tv.setText(getResources().getString((columnRestrict || !AppConfig.isLogin) ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the layout changes to visible, so repeated
            // calls do not stack work on it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing for a logged-in user without access. Otherwise a
                        // logged-in user reloads the page, and anyone else is sent to login, with
                        // needColumnRecheck set for onResume.
                        if(columnRestrict || !AppConfig.isLogin){
                            if (AppConfig.isLogin && pageFinished) {
                                showColumnRestrict(false);
                                updateShareButtons();
                                webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
                            }else if(AppConfig.isLogin && getAccountInfo() != null){
                                showColumnRestrict(false);
                                updateShareButtons();
                                webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
                            }else {
                                //未登录，跳转登录
                                needColumnRecheck = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(HomeServiceWebViewActivity.this, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
               layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears needUserRefresh even when logged out, but sends user info to the page only for a
     * logged-in user, telling the sender whether the URL is external.
     */
    private void postUserInfoToHtml(){
        needUserRefresh = false;
        if(AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().send(this, null, webView, null, isExternalUrl);
        }
    }


    private void uploadVideo() {
        // 选择的视频地址，根据实际情况来获取视频路径，并进行上传。
        String videoPath = this.videoPaths.get(0);

        File outputDir = new File(AppPaths.cacheDir);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The output name is fixed, so each upload writes to the same cache file.
        File outputVideo = new File(outputDir, "VID_" + "thrid" + ".mp4");
        String outPutPath = outputVideo.getAbsolutePath();

        showUploadingDialog("正在初始化");

        // The uploader and its callbacks are created once; later uploads only swap the source and
        // output paths before prepare and start.
        if (null == videoUploader) {
            videoUploader = new ActivitesUploader(this.context, videoPath, outPutPath, "activites_cache_") {
                @Override
                public boolean shouldCompress() {
                    return true;
                }
            };

            videoUploader.setPercentProgressCallback(new ActivitesUploader.PercentProgressCallback() {
                @Override
                public void onProgress(int progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setByteProgressCallback(new ActivitesUploader.ByteProgressCallback() {
                @Override
                public void onProgress(long length) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + length + "%");
                }
            });

            videoUploader.setResultListener(new ActivitesUploader.ResultListener() {
                @Override
                public void onResult(boolean success, String url) {
                    // The dialog closes on both success and failure; an empty URL counts as a
                    // failure and cancels the uploader.
                    dimissMdDialog(true);
                    if (success) {
                        if (!StringUtils.isEmpty(url)) { //回传web
                            if (webView != null) {
                                sendSubmitFile(url);
                            }
                        } else {
                            videoUploader.cancel();
                        }
                    } else {
                        videoUploader.cancel();
                    }
                }
            });
        } else {
            videoUploader.sourcePath = videoPath;
            videoUploader.outputPath = outPutPath;
        }

        videoUploader.prepare();
        videoUploader.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any non-null data is processed. Both request codes take the
        // real path on Android Q and later, and the plain path before that.
        switch (requestCode) {
            case 188: //图片选取请求
                if (data != null) {
                    selectedImages = PictureSelector.obtainSelectorList(data);
                    this.imagePaths.clear();
                    for (LocalMedia media : selectedImages) {
                        String imagePath = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        imagePaths.add(imagePath);
                    }
                     uploadImages();
                }
                break;
            case 909: //视频选取请求
                if (data != null) {
                    selectedVideoMedia = PictureSelector.obtainSelectorList(data);
                    if (selectedVideoMedia != null && selectedVideoMedia.size() > 0) {
                        videoPaths.clear();
                        LocalMedia media = selectedVideoMedia.get(0);
                        String videoPath = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        videoPaths.add(videoPath);
                        long size = media.getSize();
                        // 100 * 1024 * 1024 = 104,857,600 bytes. A larger video is rejected with a
                        // toast, and this branch returns before super.onActivityResult runs.
                        long VideoMaxSize = 100 * 1024 * 1024;
                        if (size > VideoMaxSize) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        } else {
                            uploadVideo();
                        }
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void uploadImages() {
        // A new presenter is created for each batch, and its response callbacks are empty;
        // progress and results arrive through the CompressUploadListener methods instead.
        imageUploader = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onError(Boolean error) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean success) {

            }
        });
        // The path is both key and value, so a path selected twice is uploaded once.
        HashMap<String, String> imgPaths = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            imgPaths.put(imagePaths.get(i), imagePaths.get(i));
        }
        imageUploader.uploadImages(imgPaths);
    }

    /**
     * Created on the first progress message and reused afterwards; only the message handler shows
     * or dismisses it.
     */
    private MaterialDialog loadingDialog;

    public MaterialDialog getDialog() {
        return loadingDialog;
    }


    /**
     * 显示上传进度对话框
     */
    public void showUploadingDialog(String text) {
        // Updates are dropped once the activity is finishing. Message 1 makes the handler create
        // or update the dialog on the handler's thread.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Message msg = this.uiHandler.obtainMessage();
        msg.obj = text;
        msg.what = 1;
        this.uiHandler.sendMessage(msg);
    }



    /**
     * Built in initData, so it is bound to the looper of the thread that runs initData. It checks
     * the weak activity reference before touching any dialog.
     */
    private class UiMessageHandler extends android.os.Handler {
        WeakReference<Activity> activityRef = null;

        UiMessageHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = (Activity) activityRef.get();
            if (null == activity) {
                return;
            }

            if (context == null) {
                return;
            }

            // Message 1 creates a non-cancelable, indeterminate dialog in the theme colour and app
            // typeface the first time, then updates its text and shows it again if hidden. Message
            // 2 dismisses it when obj is true.
            switch (msg.what) {
                case 1:
                    String text = (String) msg.obj;
                    if (null == loadingDialog) {
                        loadingDialog = new MaterialDialog.Builder(context)
                                .content(text)
                                .cancelable(false)
                                .widgetColor(dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        loadingDialog.setCancelable(false);
                    } else {
                        loadingDialog.setContent(text);
                        if (!loadingDialog.isShowing() && !isDestroyed()) {
                            loadingDialog.showIn(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    boolean isSucess = (boolean) msg.obj;
                    if (null != loadingDialog && isSucess) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // A selection with "video" in acceptTypeT is routed as request 909, and anything else as
        // 188, through the same onActivityResult path as a normal picker result.
        int requestCode = acceptTypeT.contains("video") ? 909 : 188;
        onActivityResult(requestCode, RESULT_OK, result.mResultData);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 runs initData again. Request code 2 answers the geolocation callback kept
        // by onGeolocationPermissionsShowPrompt.
        if (requestCode == 1) {
            initData();
        }
        if (mGeolocationCallback != null && requestCode == 2) {
            // An empty result array leaves the callback pending; otherwise the first result
            // decides and the stored origin and callback are cleared.
            if (grantResults.length > 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                mGeolocationCallback.invoke(locationPermissionUrl, granted, false);
                mGeolocationCallback = null;
                locationPermissionUrl = "";
            }

        }

    }

    @Override
    protected void onDestroy() {
        if (analyticsHelper != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.stop();
        }
        onDestroyWebViewX5(flHomeWebviewActivity,webView);
        // Cleared so the static listener does not point at this destroyed activity.
        storeListenerActivity = null;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示加载错误页面
     */
    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            // In gray theme the error image gets the gray filter each time the error layout is
            // shown.
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sport and h5vote pages never go back through history; back closes them.
        boolean isCanGoBack = webView.canGoBack();
        String currentUrl = webView.getUrl();
        if(isSport || (currentUrl != null && currentUrl.contains("h5vote"))){
            isCanGoBack = false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isCanGoBack) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !isCanGoBack) {
            finish();
        }
        // Back presses that go back in history return true; every other key returns false.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // columnId is concatenated into the tracking call, so an unset id is sent as the string
        // "null".
        AnalyticsTracker.getInstance().trackPage(columnId+"",column != null ? column.getColumnId() +"" : "", column != null ? column.getColumnName() +"" : "", newsAbstract != null ? newsAbstract : "", "",  1.0f );
    }

    public void payCallback(final boolean isSuccess, final String eventType) {
        Logger.info("newsdetail onWxPayResult:", eventType);
        if (webView != null) {
            // Forwards eventType to the page's appreciateResult function.
            webView.loadUrl("javascript: appreciateResult('" + eventType + "')", UrlUtils.buildHeaders(webView.getUrl()));
        }
    }
}
