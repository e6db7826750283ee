/*
 * Shows a sport page in a WebView and links it to login, sharing, scanning and map navigation.
 * readArguments keeps the column and URL, and initViewsAndEvents sets up the web clients and the
 * top bar, checks column access, and loads the page only while the parent is visible. loadSportUrl
 * adds device, user and theme query parameters and registers SportJsBridge, through which the page
 * supplies share data and asks for navigation. Login is handled in steps: checkLoginState opens a
 * login dialog and sets pendingLogin, and onResume later pushes user info to the page and reloads.
 * EventBus is registered during view setup and unregistered in onDestroyView.
 */
package com.jallenor.forum.activites.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment4;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.ScanActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.map.BaiduMapActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 体育详情Fragment
 */
public class SportDetailFragment extends BaseFragment4 {

    /** The page has finished loading once; a return to the tab then does not load it again. */
    private boolean loadFinished;

    // 栏目
    Column column;
    /**
     * Copied from HomeActivityNew's currentIndex when that activity hosts this fragment.
     */
    private int currentIndex;
    private int fragmentIndex;
    /**
     * url grows as appendUrlParams adds query parameters; originalUrl keeps the argument value and
     * is the link handed to the share dialog.
     */
    private String url,originalUrl;
    private Column columnData = null;
    // 栏目名称
    private String columnName = "";
    protected int parentColumnId = 0;
    /**
     * Filled in by the page through pushSportId; the share button does nothing until sportId is
     * non-empty.
     */
    private String shareTitle, shareContent, sportId, shareImage;
    /**
     * Set when a login or phone-binding dialog is opened; onResume checks it to sync the user and
     * reload after the dialog.
     */
    private boolean pendingLogin = false;
    /**
     * Set by each loadSportUrl call; restricted columns use it in onUserVisible, while
     * unrestricted columns use loadFinished instead.
     */
    private boolean pageLoaded;
    /**
     * Makes only the first onPageFinished check whether the page must be told the user is logged
     * out.
     */
    private boolean firstPageLoad = true;
    /**
     * When true, the share dialog hides its share routes.
     */
    private boolean needShareRefresh=false;
    @BindView(R.id.sport_fragment_layout)
    FrameLayout frameLayout;
    @BindView(R.id.sport_left_back)
    ImageView sport_left_back;
    @BindView(R.id.sport_right_scan)
    ImageView sport_right_scan;
    @BindView(R.id.sport_right_share)
    ImageView sport_right_share;
    @BindView(R.id.sport_top_layout)
    RelativeLayout sport_top_layout;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView loadingView;
    /**
     * 提示
     */
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Makes the loading indicator appear for the first progress report below 100 only.
     */
    private boolean firstProgress = true;//首次

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        Logger.d(TAG,TAG+",m_url:"+url);

        // Guarded because EventBus throws when the same subscriber registers twice, for example if
        // view setup runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

		/* 打开体育的栏目入口页，捕获开关变量 */
        readApp.isExistsSportHomePage = true;

        // The web view comes from the base fragment; it is configured here before being added to
        // frameLayout below.
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new SportWebViewClient());
        webView.setWebChromeClient(new SportChromeClient());

        sport_top_layout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sport_top_layout.getLayoutParams();
        // Standalone, the top bar is pushed below the status bar plus 1dp. Inside HomeActivityNew
        // or another host it sits 10dp down and the back button is hidden.
        if (activity instanceof SportDetailActivity) {
            params.topMargin = readApp.staBarHeight +DensityUtils.dip2px(context, 1);
        } else if (activity instanceof HomeActivityNew){
            currentIndex = ((HomeActivityNew)getActivity()).currentIndex;
            sport_left_back.setVisibility(View.GONE);
            params.topMargin = DensityUtils.dip2px(context, 10);
        }else {
            params.topMargin = DensityUtils.dip2px(context, 10);
            sport_left_back.setVisibility(View.GONE);
        }

        sport_left_back.setColorFilter(themeColor);
        sport_right_share.setColorFilter(themeColor);

        sport_top_layout.setLayoutParams(params);
        frameLayout.addView(webView);

        // Without a column, hasColumnAccess keeps the value it had before and is not recomputed
        // here.
        if (column != null) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        if (hasColumnAccess) {
            // If the parent fragment is hidden nothing loads now; onUserVisible loads the page
            // when it becomes visible.
            if (isParentVisible(getParentFragment()))
                loadSportUrl();
        } else {
            setRestrictErrorVisible(true);
        }

        loadingView.setIndicatorColor(themeColor);
    }
    /**
     * Reads the vSign query parameter from url, which may already carry the added parameters;
     * returns "" for an empty url and null when the parameter is absent.
     */
    private String getVSign(){
        if (!StringUtils.isEmpty(url)){
            return Uri.parse(url).getQueryParameter("vSign");
        }

        return "";
    }

    private class SportWebViewClient extends BaseWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Only the first finished page is checked: if the user is logged out, the page's
            // userLogout script is run.
            if (firstPageLoad) {
                firstPageLoad = false;
                if (!AppConfig.isLogin)
                    notifyLogout();

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The base class's result is ignored here; only the same-URL branch below returns it.
            super.shouldOverrideUrlLoading(view, url);

            boolean rs = true;

            String currentUrl = webView.getUrl();
            // External schemes go to another app through ACTION_VIEW; if no app handles it, the
            // error is logged, and returning true keeps the WebView from loading it.
            if (!StringUtils.isBlank(url) && UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                /** 跳转到本地登录界面 **/
                if (checkLoginState()) {
                    // A checkuserlogin link is never loaded. If logged in, user info goes to the
                    // page now; otherwise checkLoginState opens a dialog and onResume finishes the
                    // sync.
                    syncLogin();
                }
            } else {

                // A URL that fails the validity check is swallowed: returning true means nothing
                // loads.
                if (!StringUtils.isValidUrl(url)) {
                    return rs;
                }

                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult != null) {
                    // The client loads the URL itself only when the hit type is UNKNOWN_TYPE. Any
                    // other type returns false, and the WebView then loads it as usual.
                    int type = hitTestResult.getType();
                    Logger.d(TAG, TAG + "-BaseFragment-hitType-" + type);

                    if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                        if (!url.equals(currentUrl)) {
                            // A new URL is loaded with headers built from the current page; the
                            // same URL as the current one defers to the base client.
                            view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        return false;
                    }
                } else {
                    // With no hit-test result, the URL is loaded with headers and the navigation
                    // is marked as handled.
                    view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
                    return true;
                }
            }

            return rs;
        }

        private SportWebViewClient() {
            super(context, activity);
        }
    }

    private class SportChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can arrive after the fragment is detached or its views are gone, so updates
            // are skipped then.
            if (!isDetached() && !isRemoving() && isAdded() && context != null && loadingView != null) {
                // Reaching 100 records loadFinished, which stops onUserVisible from reloading an
                // unrestricted column.
                if (newProgress == 100) {
                    loadFinished = true;
                    loadingView.setVisibility(View.GONE);
                } else if (firstProgress && loadingView.getVisibility() != View.VISIBLE) {
                    // firstProgress is cleared once the indicator is shown, so later loads below
                    // 100 do not show it again through this path.
                    firstProgress = false;
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }

        private SportChromeClient() {
            super(SportDetailFragment.this);
        }
    }


    @Override
    protected void readArguments(Bundle arguments) {
        try {

            // The keys "Column" and "column" are read separately: column drives the access checks,
            // and columnData supplies columnName.
            column = (Column) arguments.getSerializable("Column");
            columnData = (Column) arguments.getSerializable("column");
            // parentColumnId stays 0 when the key is absent.
            parentColumnId = arguments.containsKey("theParentColumnID") ? arguments.getInt("theParentColumnID") : 0;

            url = arguments.getString("url");
            originalUrl = url;
            fragmentIndex = arguments.getInt("fragmentIndex");

            if (columnData != null) {
                columnName = columnData.getColumnName();
            }

        } catch (Exception e) {
            // A missing bundle or a wrong type is caught here, leaving the fields unset or at
            // their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Only URLs containing "sport_detail" are changed. For example, sport_detail?id=3 with uid U,
     * device D, light mode, no gray mode and theme color #FF0000 becomes
     * sport_detail?id=3&deviceID=D&uid=U&themeDark=0&themeGray=0&themeColor=FF0000. Each parameter
     * is added only if its name is not in the URL yet, so calling this again does not duplicate
     * anything.
     */
    private void appendUrlParams() {
        if (url != null && url.contains("sport_detail")) {

            HashMap<String, String> userInfoMap = UserSession.getUserParams();
            String deviceId = userInfoMap.get("deviceID");
            String uid = userInfoMap.get("uid");

            if (!url.contains("uid")) {
                if (url.contains("?"))
                    url += "&deviceID=" + deviceId + "&uid=" + uid;
                else
                    url += "?deviceID=" + deviceId + "&uid=" + uid;
            } else {
                // A URL that already has a uid gets the placeholder uid=0 replaced with the
                // current user's uid.
                url = url.replace("uid=0", "uid=" + uid);
            }

            if (!url.contains("themeDark")) {
                url += "&themeDark=" + (themeData.isDarkMode ? 1 : 0);
            }

            if (!url.contains("themeGray")) {
                url += "&themeGray=" + (themeData.isOneKeyGray ? 1 : 0);
            }

            if (!url.contains("themeColor")) {
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    // The first character of the theme color, the leading # in the example above,
                    // is dropped.
                    String str = themeData.themeColor.substring(1, themeData.themeColor.length());
                    url += "&themeColor=" + str;
                }
            }

        }
    }

    /**
     * Each call adds the URL parameters, marks pageLoaded, registers the bridge under the name
     * "activites_app" and loads the page, with headers from the page currently shown.
     */
    private void loadSportUrl() {
        if (webView != null) {
            appendUrlParams();
            pageLoaded = true;
            webView.addJavascriptInterface(new SportJsBridge(), "activites_app");
            webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_detail_fragment_layout;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onUserVisible() {

        // A restricted column (accessType not 0) needs both group access and a login. It loads
        // only if no load has started, while the parent is visible.
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    setRestrictErrorVisible(false);
                    if (!pageLoaded && isParentVisible(getParentFragment()))
                        loadSportUrl();
                } else {
                    setRestrictErrorVisible(true);
                }
            } else {
                setRestrictErrorVisible(true);
            }
        } else {
            // An unrestricted column is loaded again on each visible return until a load reaches
            // 100%.
            if (!loadFinished && isParentVisible(getParentFragment()))
                loadSportUrl();
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void hideLoading() {

        loadingView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent columnSwitchEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportEvent(EventMessages.SportEvent sportEvent) {
        // Only events of type "2" reload the page; any other type, or a null event, is ignored.
        if (sportEvent!=null && "2".equals(sportEvent.type))
            loadSportUrl();
    }

    /**
     * The subscription is sticky, so a logout posted before this fragment registered is still
     * delivered. Removing the event makes it handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.LoginOutEvent loginOutEvent) {
        EventBus.getDefault().removeStickyEvent(loginOutEvent);
        notifyLogout();
    }

    @OnClick({R.id.sport_left_back, R.id.sport_right_share, R.id.sport_right_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sport_left_back://返回
                activity.onBackPressed();
                break;
            case R.id.sport_right_share://分享
                // sportId comes from the page and is parsed as an integer for the dialog, with
                // originalUrl as the shared link.
                if (!StringUtils.isEmpty(sportId)) {
                    NewShareAlertDialogRecyclerview dialogRecyclerview = new NewShareAlertDialogRecyclerview(context, shareTitle,
                            Integer.valueOf(sportId), "", shareImage, "10", "-1", shareContent, originalUrl,
                            "" + sportId, "" + sportId, null, null);
                    dialogRecyclerview.showShareDialog(activity, false, 10);
                    dialogRecyclerview.setReportTargetType("20");
                    dialogRecyclerview.removePosterRoute();
                    if (needShareRefresh) {
                        dialogRecyclerview.hideShareRoutes();
                    }
                    dialogRecyclerview.showDialog();

                }
                break;
            case R.id.sport_right_scan://扫码
                // Scanning needs a login; otherwise checkLoginState opens a dialog and sets
                // pendingLogin.
                if (checkLoginState()) {
                    startScan();
                }
                break;
            case R.id.imgbtn_webview_back : //返回
                boolean canBack = webView.canGoBack();
                if (canBack) {
                    webView.goBack();
                }

                break;
            default:
                break;
        }
    }

    private void startScan() {

        String content = context.getResources().getString(R.string.camera_can);
        // The order is camera permission, then a network check, then a location request.
        // ScanActivity starts only in the location callback, with vSign and sportID; the address
        // itself is not passed on.
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, content, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean isAllowed) {
                if (isAllowed) {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        ColumnManager.getInstance().requestLocation(context, new ColumnManager.LocationCallback() {
                            @Override
                            public void onLocation(Address address) {

                                Intent intent = new Intent(context, ScanActivity.class);
                                intent.putExtra("vSign", getVSign());
                                intent.putExtra("sportID", sportId);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                    }
                }
            }
        }, "android.permission.CAMERA");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login or phone-binding dialog was opened from this page, so on returning the user info
        // is pushed to the page, and the page reloads if the login succeeded.
        if (pendingLogin) {
            pendingLogin = false;
            syncLogin();

            if (AppConfig.isLogin)
                loadSportUrl();
        }

        webView.onResume();
        // resumeTimers resumes JavaScript timers for all WebViews in the app, not just this one.
        webView.resumeTimers();
    }

    @Override
    public void onDestroyView() {

		/* 关闭体育的栏目入口页，捕获开关变量 */
        readApp.isExistsSportHomePage = false;

        // The web view is destroyed before the base view teardown; EventBus is unregistered only
        // afterwards.
        destroyWebView(null, webView);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void notifyLogout() {
        // Runs when there is no account or the login flag is false. The script is posted to the UI
        // thread because callers such as the web client may not be on it.
        if (getAccountInfo() == null || !AppConfig.isLogin) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLogin = false;
                    String uid = mCache.getString("user_id");
                    // The page's userLogout script gets the result of Account.userLogout for the
                    // cached user_id.
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(uid) + "')", UrlUtils.getHeaders(webView.getUrl()));
                }
            });
        }

    }

    /** 同步用户信息 */
    private void syncLogin() {
        // Always clears pendingLogin, but sends user info to the page only when logged in.
        pendingLogin = false;
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().sendUserInfo(activity, null, webView, null, false);
        }
    }

    /**
     * 检查登录状态
     */
    private boolean checkLoginState() {

        // No account: open the login dialog, mark pendingLogin and report false.
        if (getAccountInfo() == null) {
            pendingLogin = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            new LoginDialog(activity, context, bundle);
            return false;
        }

        // An account with uType above 0 and a blank mobile number, when the config requires a
        // bound phone, gets the phone-binding dialog and pendingLogin instead.
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            pendingLogin = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new LoginDialog(activity, context, bundle, true);
            return false;
        }

        // With an account and no dialog, the result is just the login flag, so an account with the
        // flag false returns false without showing any dialog.
        return AppConfig.isLogin;
    }

    /**
     * webview与js交互方法
     */
    public class SportJsBridge {

        /**
         * 点击导航
         */
        @JavascriptInterface
        public void startNavigation(final String params) {

            // Bridge methods are called from the page's script, so starting an activity and
            // showing dialogs is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {

                    try {

                        // Needs a login and a click not too fast after the last one. A missing or
                        // non-positive sportID (optInt defaults to 0) does nothing, and malformed
                        // JSON is caught below.
                        if (checkLoginState() && !ClickGuard.isFastClick()) {
                            JSONObject jsonObject = new JSONObject(params);
                            int sportID = jsonObject.optInt("sportID", 0);
                            if (sportID>0){
                                Intent intent = new Intent();
                                intent.putExtra("sportID",""+sportID);
                                intent.putExtra("vSign",getVSign());
                                intent.setClass(context, BaiduMapActivity.class);
                                startActivity(intent);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * 获取sportId
         */
        @JavascriptInterface
        public void pushSportId(final String sportId,final String params,final String sportContent,final String shareImage) {

            try {
                // The parameter named params holds the share title; the values are read later when
                // the share button is pressed.
                SportDetailFragment.this.sportId = sportId;
                SportDetailFragment.this.shareTitle = params;
                SportDetailFragment.this.shareImage = shareImage;
                SportDetailFragment.this.shareContent = sportContent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /***
     * 设置错误页面显隐
     */
    private void setRestrictErrorVisible(boolean visible) {
        // hint2 is shown to a logged-in user who lacks access; every other case shows the general
        // hint.
        if (visible) {
            if (!hasColumnAccess && AppConfig.isLogin) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            } else {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            }

            // The click listener is attached only when the layout changes from hidden to visible,
            // not on every call.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);

                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Logged in and loaded: just hide the layout. Logged in with an account
                        // but not loaded: hide and load. Logged out: open the login dialog. Logged
                        // in without access: the click does nothing.
                        if (hasColumnAccess || !AppConfig.isLogin) {

                            if (AppConfig.isLogin && pageLoaded) {

                                setRestrictErrorVisible(false);

                            } else if (AppConfig.isLogin && getAccountInfo() != null) {

                                setRestrictErrorVisible(false);

                                loadSportUrl();//重新加载WebView

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(activity, context, bundle);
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
}
