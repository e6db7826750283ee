/*
 * Shows a column's web page in a WebView. Arguments supply the column, as a Column or a converted
 * NewColumn, and the URL. initViewsAndEvents wires the WebView clients, keyboard spacing and
 * EventBus, then either loads the page or shows a restricted-access panel. loadPage decorates the
 * URL with device, user and theme parameters, then attaches two ScoreTaskBridge interfaces before
 * loading. Link taps pass through AiWebViewClient, which loads them in place or opens a separate
 * link page. Sticky login and logout events reload the page or call its userLogout script.
 * webLoaded keeps visibility changes from loading twice.
 */
package com.jallenor.forum.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment4;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.SoftKeyBoardListener;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.js.ScoreTaskBridge;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * AI页面
 */
public class AiFragment extends BaseFragment4 {

    /**
     * Copied from column.parentID in readArguments.
     */
    protected int parentId; // 父级栏目ID

    /**
     * Bundle.getInt gives 0 when the key is missing.
     */
    private int fragmentIndex;

    /**
     * Set only when the host is HomeActivityNew, from its currentIndex at setup time.
     */
    private int currentTabIndex;

    private Column column = null;

    /**
     * Mutated in place by buildUrl. Later buildUrl calls add nothing new, because each parameter
     * is appended only when its name is not already in the string.
     */
    private String url;

    /**
     * Cleared by the first onPageFinished.
     */
    private boolean firstPageLoading = true;

    /**
     * Lets onProgressChanged re-show the indicator only once, since it is cleared the first time
     * it does so.
     */
    private boolean loadingShown = true;

    /**
     * Sum of the top, navigation bar and status bar heights, used as thresholds when sizing the
     * keyboard spacer.
     */
    private int contentOffset;

    /**
     * Set in loadPage before the load starts. onUserVisible checks it, but refreshLoginInfo
     * reloads regardless.
     */
    private boolean webLoaded;//webview 是否加载过 防止多次重复加载
    /** Set when the page has finished loading (progress 100). */
    private boolean pageLoaded;

    /**
     * Read with a default of 1. AiDetailActivity passes 0, and the value is appended to the URL
     * when absent.
     */
    private int hideCloseItem;

    /**
     * Spacer resized to the keyboard height while the keyboard shows, and gone otherwise.
     */
    @BindView(R.id.bottomBlank)
    RelativeLayout bottomBlank;

    @BindView(R.id.sport_fragment_layout)
    FrameLayout frameLayout;

    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView; // 加载提示

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;//栏目 局部控制 是否允许访问
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Accepts the column as either Column or NewColumn; any other type falls back to a new empty
     * Column. The body is wrapped in try, so if reading fails early (for example a null bundle),
     * the remaining fields keep their defaults.
     */
    @Override
    protected void readArguments(Bundle args) {
        try {
            Serializable columnArg = args.getSerializable("column");
            if (columnArg instanceof Column){
                column = (Column) columnArg;
            }else if (columnArg instanceof  NewColumn){
                column = Column.NewColumn2ColumnBean((NewColumn)columnArg);
            }
            url = args.getString("url");
            fragmentIndex = args.getInt("fragmentIndex");
            // Default 1 applies when the caller did not set the key, as on the home screen.
            hideCloseItem = args.getInt("isHideCloseItem",1);
            if (column == null) {
                column = new Column();
            }
            parentId = column.parentID;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Requests transient focus on the music stream with no listener, so other players that honour
     * audio focus are told to pause. It is called whenever the fragment is hidden, paused or made
     * invisible, and does nothing until the WebView exists.
     */
    public void requestTransientAudioFocus() {
        if(this.webView!=null) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Order matters: the WebView clients are set before the view is added and before loadPage, so
     * the first load already runs through them.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // In the detail activity, AiDetailLayoutHelper handles layout. Elsewhere, a keyboard
        // listener resizes bottomBlank.
        if (mActivity instanceof  AiDetailActivity){
            AiDetailLayoutHelper.attach(mActivity);
        }else {
            int topH = ScreenUtils.getTopHeight(mActivity);
            int navigationBarH = ScreenUtils.getNavigationBarHeight(mActivity);
            int statusBarH = ScreenUtils.getStatusBarHeight(mActivity);
            contentOffset = topH+navigationBarH+statusBarH;
            SoftKeyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnKeyboardChangeListener() {
                @Override
                public void onKeyboardShown(int topHeight) {
                    boolean enablePadding = ScreenUtils.isPaddingEnabled();
                    // Worked example: with contentOffset 2400 (inside 2260–2500), a keyboard of
                    // 900 and a navigation bar of 120, the spacer becomes 900 − 60 = 840. With an
                    // offset of 2600 and padding disabled it stays 900. Offsets of 3000 and above,
                    // or enabled padding, also subtract half the navigation bar.
                    topHeight = contentOffset >= 2260 && contentOffset <= 2500 || enablePadding || contentOffset >= 3000 ? topHeight - navigationBarH / 2 : topHeight;
                    updateBottomBlank(topHeight);
                }

                @Override
                public void onKeyboardHidden() {
                    updateBottomBlank(0);
                }

                // A positive height shows the spacer at that height, while 0 or less hides it.
                // Nothing happens while webView is null.
                private void updateBottomBlank(int viewHeight) {
                    if (webView != null) {
                        try {
                            if (viewHeight > 0) {
                                ViewGroup.LayoutParams params = bottomBlank.getLayoutParams();
                                params.height = viewHeight;
                                bottomBlank.setLayoutParams(params);
                                bottomBlank.setVisibility(View.VISIBLE);
                            } else {
                                bottomBlank.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

        // EventBus throws if the same subscriber registers twice. This guard pairs with the
        // unregister in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);//硬加速
        webView.setWebViewClient(new AiWebViewClient());
        webView.setWebChromeClient(new AiLoadingChromeClient());

        if (!(mActivity instanceof AiDetailActivity) && mActivity instanceof HomeActivityNew) {
            HomeActivityNew activity = (HomeActivityNew) getActivity();
            currentTabIndex = activity.currentIndex;
        }

        frameLayout.addView(webView);

        // column is non-null here unless readArguments failed before the fallback.
        if (column != null) {
            hasColumnAccess = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // With access, the page loads only when the parent fragment is visible; otherwise
        // onUserVisible loads it later. Without access, the restriction panel covers the view.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                loadPage();
            }
        } else {
            showColumnRestrictError(true);
        }

        loadingView.setIndicatorColor(themeColor);

        // A logged-out user with no account gets the login prompt, whether or not the page loaded.
        if (!AppConfig.isLogin && (getAccountInfo() == null)) {
            showLoginError();
        }
    }

    @Override
    protected void onUserInvisible() {
        requestTransientAudioFocus();
    }

    /**
     * For a restricted column (accessType not 0), access is re-checked on every show, since login
     * may have changed. A logged-in user with access gets the panel hidden and a first load if
     * none happened; otherwise the panel shows. An open column just loads once.
     */
    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType!=0){
            hasColumnAccess = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    showColumnRestrictError(false);
                    if (!webLoaded) {
                        if (isParentVisible(getParentFragment())) {
                            loadPage();
                        }
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }else {
            if (!webLoaded) {
                if ((isParentVisible(getParentFragment()))) {
                    loadPage();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        requestTransientAudioFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        requestTransientAudioFocus();
    }

    /**
     * Restarts the WebView's JavaScript timers when the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            requestTransientAudioFocus();
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String info) {}

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {}

    @Override
    protected int getLayoutId() {
        return R.layout.ai_fragment_layout;
    }

    /**
     * Does nothing for an empty url. Example: "/ai" with uid 7, a light non-gray theme, theme
     * colour "#1E88E5" and close item 1 becomes
     * "/ai?deviceID=d&uid=7&themeDark=0&themeGray=0&themeColor=1E88E5&isHideCloseItem=1".
     */
    private void buildUrl() {
        if (!StringUtils.isEmpty(url)) {
            HashMap<String, String> map = UserSession.getUserParams();
            String deviceID = map.get("deviceID");
            String uid = map.get("uid");

            // Any "uid" substring counts as present. In that case only a literal "uid=0" is
            // replaced with the session uid, and deviceID is not added.
            if (!url.contains("uid")) {
                if (url.contains("?")) {
                    url += "&deviceID="+deviceID+"&uid=" + uid;
                } else {
                    url += "?deviceID="+deviceID+"&uid=" + uid;
                }
            } else {
                url = url.replace("uid=0", "uid=" + uid);
            }

            if (!url.contains("themeDark"))
                url+="&themeDark=" + (readApp.isDarkMode ?1:0);
            if (!url.contains("themeGray"))
                url+="&themeGray=" + (readApp.isOneKeyGray ?1:0);

            if(!url.contains("themeColor")){
                String theme = readApp.themeColor;
                if(theme!=null && !theme.equals("")){
                    // Drops the first character, so a value "#1E88E5" is sent as "1E88E5". An
                    // empty or null colour adds no parameter.
                    theme = theme.substring(1,theme.length());
                    url+="&themeColor="+theme;
                }
            }
            if(!url.contains("isHideCloseItem")){
                url+="&isHideCloseItem="+hideCloseItem;
            }

        }
    }

    /**
     * Decorates url, marks it loaded, then registers a separate ScoreTaskBridge under each of the
     * two JavaScript names before loading. Headers come from the URL the view shows before this
     * navigation.
     */
    private void loadPage() {
        if (webView != null) {
            buildUrl();
            webLoaded = true;
            webView.addJavascriptInterface(new ScoreTaskBridge((BaseActivity) mActivity, this), "activites_app");
            webView.addJavascriptInterface(new ScoreTaskBridge((BaseActivity) mActivity, this), "myScoreTask");
            webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * Loads a page in this view. The bridges serve the column's page and its host's pages: a page of
     * another host loads without them, and one of the column page's host with them again.
     */
    private void loadInView(WebView view, String pageUrl) {
        // Host names are compared case-insensitively against the column page's decorated url. If
        // that url has no host, the bridges are always removed.
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            view.addJavascriptInterface(new ScoreTaskBridge((BaseActivity) mActivity, this), "activites_app");
            view.addJavascriptInterface(new ScoreTaskBridge((BaseActivity) mActivity, this), "myScoreTask");
        } else {
            view.removeJavascriptInterface("activites_app");
            view.removeJavascriptInterface("myScoreTask");
        }
        view.loadUrl(pageUrl, UrlUtils.getHeaders(view.getUrl()));
    }

    public boolean isLoginRequired() {
        return false;
    }

    private class AiWebViewClient extends BaseWebViewClient {

        AiWebViewClient() {
            super(mContext, mActivity);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        /**
         * The base class is called first and its result is discarded. Links starting with
         * "checkuserlogin" in any case run the login check and are consumed. Valid URLs load in
         * place when there is no hit result, when the hit type is unknown and the URL differs from
         * the current one, or when they carry "xky_newpage=0" or "xgrb". Other taps open a
         * separate link page with an empty title. Fast repeat taps are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            String webUrl = AiFragment.this.webView.getUrl();

            if (url.toLowerCase().startsWith("checkuserlogin")) {
                checkLoginAndRedirect();//判断是否登陆  没登陆需要拉起登陆页面
                return true;
            } else if (StringUtils.isValidUrl(url)) {
                // Uses the fragment's own WebView to find which element the last touch hit.
                WebView.HitTestResult hitResult = AiFragment.this.webView.getHitTestResult();
                if(hitResult == null){
                    loadInView(view, url);
                    return true;
                }
                int hitType = hitResult.getType();
                Logger.d(TAG, TAG+"-BaseFragment-hitType-"+hitType);

                if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (url.equals(webUrl)) {
                        // An unknown-type navigation to the page already shown is left to the base
                        // client.
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        loadInView(view, url);
                        return true;
                    }
                } else if (url.contains("xky_newpage=0") || url.contains("xgrb")) {
                    loadInView(view, url);
                    return true;
                }

                if (ClickGuard.isFastClick()) {
                    return true;
                }

                Bundle urlBundle = new Bundle();
                urlBundle.putString("url", url);
                urlBundle.putString("title", "");

                ColumnNavigator.openLinkPage(mContext, urlBundle);

                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            if (firstPageLoading) {
                firstPageLoading = false;
            }
        }
    }

    /**
     * Removing the sticky event stops it from replaying to later subscribers. The page is told
     * about the logout, then the login prompt is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(EventMessages.LoginOutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        notifyWebLogout();
        showLoginError();
    }

    /**
     * Runs only when there is no account or the app is logged out. It calls the page's userLogout
     * function with a value built from the cached user_id.
     */
    private void notifyWebLogout() {
        if (getAccountInfo() == null || !AppConfig.isLogin) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userId = mCache.getString("user_id");
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(userId) + "')",
                            UrlUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Hides the login prompt and reloads even if a page already loaded. A null layout_error means
     * the views are not bound, so nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.LoginInfoEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
            loadPage();
        }
    }

    /**
     * Replaces the click listener on every call. A tap opens the login dialog only while the app
     * is still logged out with no account.
     */
    private void showLoginError() {
        if (layout_error != null) {
            view_error_tv.setText("暂未登录，点击屏幕进行登录");
            layout_error.setVisibility(View.VISIBLE);
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConfig.isLogin) {
                        if (getAccountInfo() == null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(mActivity, mContext, bundle);
                        }
                    }
                }
            });
        }
    }

    /**
     * A logged-in user without access sees hint2; everyone else sees the general hint. The click
     * listener is attached only when the panel turns visible. A tap from a logged-in user who
     * lacks access does nothing. A logged-in user with access gets the panel hidden, plus a load
     * if none happened and an account exists. Otherwise the tap opens login.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            if(!hasColumnAccess && AppConfig.isLogin){
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            }else {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            }
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(hasColumnAccess || !AppConfig.isLogin){
                            if (AppConfig.isLogin && webLoaded) {
                                showColumnRestrictError(false);
                            }else if (AppConfig.isLogin && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                loadPage();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(mActivity, mContext, bundle);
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
     * Three outcomes. With no account, it opens the login dialog and returns false. With an
     * account of uType above 0, a blank mobile, and phone binding required by configuration, it
     * opens the phone-binding dialog and returns false. Otherwise it returns AppConfig.isLogin.
     */
    public boolean checkLoginAndRedirect() {
        if (getAccountInfo() == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            new LoginDialog(mActivity, mContext, bundle);
            return false;
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new LoginDialog(mActivity, mContext, bundle, true);
            return false;
        } else {
            return AppConfig.isLogin;
        }
    }

    private class AiLoadingChromeClient extends BaseWebChromeClient {

        private AiLoadingChromeClient() {
            super(AiFragment.this);
        }

        /**
         * Updates arriving after the fragment is detached or removed, or with no context, are
         * ignored.
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (isDetached()||isRemoving() || !isAdded()) { // fragment还没添加到Activity或已被移除
                return;
            }
            if (mContext == null) {
                return;
            }

            if (loadingView != null) {
                // Example: progress 10 with the indicator hidden shows it and clears loadingShown.
                // Progress 100 then hides it and sets pageLoaded. On a later page, progress 20
                // leaves it hidden.
                if (progress == 100) {
                    pageLoaded = true;
                    loadingView.setVisibility(View.GONE);
                } else if (loadingShown && loadingView.getVisibility() != View.VISIBLE) {
                    loadingShown = false;
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The WebView is destroyed before the base teardown, then EventBus is unregistered so sticky
     * login events no longer reach this unbound fragment.
     */
    @Override
    public void onDestroyView() {
        destroyWebView(null,webView);
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
