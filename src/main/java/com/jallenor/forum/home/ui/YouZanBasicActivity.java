/*
 * Shows the Youzan mall web page inside a YouzanBrowser and links the app's login to the shop's
 * login. initView picks the status bar theme color, looks up the views and reads the mall address
 * from the config. initData then loads that address and subscribes four browser events: auth, file
 * chooser, load finished and share. initView must run before initData, because initData uses the
 * browser and the url that initView sets. Login results and chosen files come back through
 * onActivityResult, and the back key walks the page history before it closes the activity.
 */
package com.jallenor.forum.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.YouZanBean;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.request.YouzanTokenRequest;
import com.jallenor.forum.core.callback.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * 有赞
 */

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts as the literal "url" and is replaced only when a cached config exists, so initData
     * loads whatever value it holds at that point.
     */
    public String url = "url";

    /**
     * Null until initView runs, so loadUrl and subscribe need initView to have run first.
     */
    YouzanBrowser youzanBrowser;

    /**
     * Kept disabled until the load-finished event fires, so the user can't pull before the first
     * page has loaded.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout youzanTitleLayout;
    private ThemeData themeData;
    /**
     * Resolved in initView from themeData.themeGray.
     */
    private int themeColor;

    /**
     * Casts the application context to ThemeData at construction, so the application object must
     * be a ThemeData or this throws ClassCastException.
     */
    public YouZanBasicActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * @return 工具栏中间的标题
     */
    @Override
    protected String getToolbarTitleText() {
        // Read through a chain of config objects, and any null link throws NullPointerException.
        return ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName;
    }

    @Override
    protected int getLightThemeRes() {
        // The light and dark resources are the same style, so this screen looks the same in both
        // modes.
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Reads nothing from the arguments, because the mall address comes from the cached config
     * instead.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared. Only the
        // system-bar-background drawing stays enabled, which lets the status bar take a color.
        if (DeviceUtils.supportsTranslucentBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Channel mode 0 with no color falls back to mode 2, because Color.parseColor would throw
        // IllegalArgumentException on an empty color.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // For example, mode 1 gives the grey resource, mode 0 with "#FF0000" gives red, and any
        // other mode uses OverallSetting.theme_color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {//单个频道设置“0”   一键换色“1”   默认“2”
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        applyStatusBarColor();
        youzanBrowser = (YouzanBrowser) findViewById(R.id.view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        youzanTitleLayout = (RelativeLayout) findViewById(R.id.youzan_title_lay);
        youzanTitleLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Turned back on by the load-finished event.
        swipeRefreshLayout.setEnabled(false);
        // The cached config counts as absent when it is null, empty or the text "null".
        String offlineConfig = mCache.getAsString("cache_config");
        if (offlineConfig != null && !"null".equalsIgnoreCase(offlineConfig) && offlineConfig.length() > 0) {
            // Uses the config already in memory and parses the cached string only when it is
            // missing.
            ConfigResponse configResponse = themeData.configresponse;
            if (configResponse == null) {
                configResponse = ConfigResponse.objectFromData(offlineConfig);
            }
            if (configResponse != null) {
                url = configResponse.youZanMallUrl;
            }
        }
    }

    @Override
    protected void initData() {
        // Headers are built from the browser's current URL, not from url. Events are subscribed
        // only when there is a url to load.
        if (!StringUtils.isEmpty(url)) {
            youzanBrowser.loadUrl(url, UrlUtils.buildHeaders(youzanBrowser.getUrl()));
            setupYouzanEvents();
        }
    }

    private void setupYouzanEvents() {

        // The same privacy-and-switch condition also gates every YouzanSDK.sync call below.
        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
            YouzanSDK.isDebug(true);
        }
        //注册登录事件
        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean loginSuccess) {//有赞登录
                // In uid login mode the page's login request never opens the dialog. A token is
                // fetched for the signed-in account, and if no account exists nothing is
                // requested.
                if(AppConfig.youzanUidLogin){
                    ResponseCallback responseCallback = new ResponseCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            if (msg != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(msg);
                                // On success the three token fields are copied into a YouzanToken
                                // and synced into the browser, and also into the SDK when it is
                                // enabled. Otherwise a toast shows the server message, or empty
                                // text if there is none.
                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.sync(context, token);
                                    }
                                    youzanBrowser.sync(token);
                                } else {
                                    ToastUtils.show(youZanBean!=null && !StringUtils.isEmpty(youZanBean.getMsg())?youZanBean.getMsg():"");
                                }

                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    };
                    Account account = getAccountInfo();
                    // The second argument here is the anonymous auth event, not the activity.
                    YouzanTokenRequest youzanTokenRequest = new YouzanTokenRequest(YouZanBasicActivity.this.context, this, responseCallback);
                    if (account != null) {
                        youzanTokenRequest.requestWithUid("xgrb", String.valueOf(account.getUid()), UserSession.getSessionId());
                    }
                    return;
                }
                // Per the inline note, true means the page needs a login, so LoginDialog opens
                // with request flag 0x11, which is the code onActivityResult checks for.
                if (loginSuccess) {//需要登录
                    Bundle msgBundle = new Bundle();
                    msgBundle.putBoolean("isRedirectLogin", true);
                    msgBundle.putBoolean("needForResult", true);
                    msgBundle.putBoolean("isYouzanLogin", true);
                    msgBundle.putBoolean("isYouzanFrom", true);
                    msgBundle.putInt("needForResult_FLAG", 0x11);
                    new LoginDialog(YouZanBasicActivity.this, YouZanBasicActivity.this.context, msgBundle);
                } else {
                    // Unlike the uid path, the token is parsed in onFail and accepted only when
                    // the message equals "success"; onSuccess does nothing.
                    ResponseCallback responseCallback = new ResponseCallback() {
                        @Override
                        public void onSuccess(String msg) {

                        }

                        @Override
                        public void onFail(String msg) {
                            if (msg != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(msg);
                                if (youZanBean != null && "success".equals(youZanBean.getMsg())) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.sync(context, token);
                                    }
                                    youzanBrowser.sync(token);
                                }

                            }
                        }
                    };
                    // This request sends the session id without a uid.
                    new YouzanTokenRequest(YouZanBasicActivity.this.context, this, responseCallback).request("xgrb", UserSession.getSessionId());

                }
            }
        });
        //注册选择图片事件
        youzanBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int i) throws ActivityNotFoundException {
                // The SDK supplies the request code; the result reaches onActivityResult's else
                // branch, which passes the data to isReceiveFileForWebView.
                YouZanBasicActivity.this.startActivityForResult(intent, i);
            }
        });
        //注册加载结束事件
        youzanBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // A finished load stops the spinner and allows pull-to-refresh from then on.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        });
        //注册分享信息截获事件
        youzanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // 返回商品分享信息
                StringBuilder builder = new StringBuilder();
                // Description and link are joined with no separator, so "Nice shoes" and
                // "shop/item" become "Nice shoesshop/item".
                builder.append(goodsShareModel.getDesc());
                builder.append(goodsShareModel.getLink());

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                intent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                // FLAG_ACTIVITY_NEW_TASK starts the share target in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");

                YouZanBasicActivity.this.startActivity(intent);

            }
        });

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录结果处理
        if (requestCode == 0x11 && getAccountInfo() != null) {
            youzanBrowser.subscribe(new AbsAuthEvent() {
                @Override
                public void call(final Context context, boolean loginSuccess) {
                    ResponseCallback responseCallback = new ResponseCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            if (msg != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(msg);
                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.sync(context, token);
                                    }
                                    youzanBrowser.sync(token);
                                } else {
                                    ToastUtils.show(youZanBean!=null && !StringUtils.isEmpty(youZanBean.getMsg())?youZanBean.getMsg():"");
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    };
                    Account account = getAccountInfo();
                    // Here the activity itself is passed as the context, where the first handler
                    // passes its context field.
                    YouzanTokenRequest youzanTokenRequest = new YouzanTokenRequest(YouZanBasicActivity.this, this, responseCallback);
                    if (account != null) {
                        youzanTokenRequest.requestWithUid("xgrb", String.valueOf(account.getUid()), UserSession.getSessionId());
                    } else {
                        Logger.debug("=======onActivityResult=====", "========else=====" + loginSuccess);
                        if (loginSuccess) {
                            youzanBrowser.pageGoBack();
                        }
                        setupYouzanEvents();

                    }

                }
            });
            // Reloads after subscribing so the page raises its auth event again.
            youzanBrowser.reload();
        } else {
            Logger.debug("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // A login that left no account is reported to the browser as not synced; other
            // results are handed to the browser as chosen files.
            if (requestCode == 0x11) {
                youzanBrowser.syncNot();
            } else {
                youzanBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }


    /**
     * 根据前端页面历史记录判断是否拦截返回事件，即监听返回事件
     */
    @Override
    public void onBackPressed() {
        // The activity closes only when pageGoBack reports there is no page history to go back to.
        if (!youzanBrowser.pageGoBack()) {
            super.onBackPressed();
        }
    }



    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onRefresh() {
        // Reloads the page; the load-finished event then stops the refresh spinner.
        youzanBrowser.reload();
    }
}
