/*
 * Shows a web page for one HomeWxResponse.WxListEntity in a WebView and lets that page call into
 * the app through special URLs for login, WeChat subscribe messages, sharing and going home.
 * initData adds the uid, device id and theme values to the entry's URL and loads it.
 * WxWebViewClient catches each page navigation. A subscribe request goes to WeChat, the reply
 * comes back as a sticky WxSubmsgEvent and is sent on through HomePresenter, and the server's
 * answer arrives in sendWxSubMsgResult. pendingLoginReturn and subscribePending keep state while
 * the user is away at login or WeChat, and onResume reads them.
 */
package com.jallenor.forum.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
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
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.home.model.HomeWxResponse;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.app.view.SubmsgCallback;
import com.jallenor.forum.app.presenter.HomePresenter;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.ExternalLinkUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ShareUrlUtils;
import com.jallenor.forum.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeWxHuodongActivity extends WebViewBaseActivity implements SubmsgCallback {

    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    private boolean pageFinished = false;
    /**
     * Set by onReceivedError only for a few error codes and read and cleared by the next
     * onPageFinished, so each load starts with no error.
     */
    private boolean loadError = false;//是否加载网页错误

    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * Starts as the entry's URL with query values added in initData; onResume may change its uid,
     * and onClick compares the current page with it.
     */
    private String wxUrl;
    private HomeWxResponse.WxListEntity wxListEntry;
    private HomePresenter wxPresenter;
    private IWXAPI wxApi;

    private Account account;
    private String extraData;
    private String openId;
    private String scene;
    private String templateId;

    /**
     * True while the page waits for login data to be pushed to it; onResume handles it when the
     * user comes back from the login dialog.
     */
    private boolean pendingLoginReturn = false;
    /**
     * True from the time a WeChat subscribe request is sent until its event arrives or onResume
     * reports status 2.
     */
    private boolean subscribePending = false;

    /**
     * Returning false keeps the base class from finishing the activity on its own back handling.
     */
    @Override
    public boolean canBackFinish() {
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_home_huodong;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    /**
     * Falls back to an empty title when the entry is missing or has no page title.
     */
    @Override
    protected String getToolbarTitleText() {
        return wxListEntry != null && !StringUtils.isEmpty(wxListEntry.getWxMsgPageTitle()) ? wxListEntry.getWxMsgPageTitle() : "";
    }

    /**
     * The entry is read as a Serializable under "wx_activity_key". If the bundle is null or holds
     * another type, the exception is only printed, wxListEntry stays null, and initData then stops
     * before loading any URL.
     */
    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        try {
            wxListEntry = (HomeWxResponse.WxListEntity) savedInstanceState.getSerializable("wx_activity_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @Override
    protected void initView() {
        super.initView();

        // Swipe-back is turned off so that the page can use horizontal gestures.
        setSwipeBackEnable(false);

        if (DeviceUtils.needsStatusBarHack()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(dialogColor);
        imgLeftNavagationBack.setBackgroundColor(dialogColor);
        mToolbar.setBackgroundColor(dialogColor);
        applyStatusBarColor();

        // The base class creates the WebView; here it goes into the layout's container, which
        // showError hides and shows.
        flWebView.addView(webView);

        wxPresenter = new HomePresenter(this,this);

        // The check avoids registering twice. When it registers, EventBus at once delivers any
        // pending sticky WxSubmsgEvent to getWxSubmsg.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Starts the WeChat subscribe flow with a random scene from 0 to 9999 and a reserved value
     * made of five random characters, URL-encoded. The pending flag is set before the send, so
     * onResume can report status 2 even when the send fails or throws, since any exception is
     * silently dropped.
     */
    private void requestSubscribeMessage() {
        subscribePending = true;
        try {

            SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = (int) (Math.random() * 10000);
            req.templateID = readApp.configBean.thirdParam.wechat.wxAppTemplateId;
            req.reserved = URLEncoder.encode(StringUtils.randomString(5),"UTF-8");
            boolean result = wxApi.sendReq(req);
            Logger.debug(activityName, activityName + ",pullWXAuth-result:" + result);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the WeChat reply to the server, together with the entry's message id and the app's
     * WeChat settings. uid is "0" when no account is signed in. The sign value is made from a
     * digest of "xgrb" + uid + message id; for example uid 42 and message id 7 give the digest of
     * "xgrb427". An exception here is only logged, and submit is still called with the entries
     * already added.
     */
    private void submitSubscribeParams() {
        HashMap<String, String> params = new HashMap<>();
        Account accountInfo = getAccountInfo();
        String uid = "0";
        if (accountInfo != null) {
            uid = String.valueOf(accountInfo.getUid());
        }
        try {
            params.put("sid","xgrb");
            params.put("uid",uid);
            params.put("wxMsgID", String.valueOf(wxListEntry.getWxMsgID()));
            params.put("openid",openId);
            params.put("template_id",templateId);
            params.put("scene",scene);
            params.put("wx_appid",readApp.configBean.thirdParam.wechat.appId);
            params.put("wx_appsecret",readApp.configBean.thirdParam.wechat.wxAppSecret);
            params.put("deviceid", UserSession.getDeviceId());
            params.put("sign", RequestSigner.sign("YOUR_SIGN_KEY",  StringUtils.digest("xgrb" + uid + String.valueOf(wxListEntry.getWxMsgID()))));
        } catch (Exception e) {
            Logger.debug(activityName,activityName+e.getMessage());
        }
        wxPresenter.submit(params);
    }

    /**
     * Called on the main thread with the WeChat subscribe reply. Because the event is sticky, it
     * is removed after use, so it is not delivered again on a later registration.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getWxSubmsg(EventMessages.WxSubmsgEvent event){
        if(event != null){
            subscribePending = false;
            openId = event.openId;
            templateId = event.templateId;
            extraData = event.extraData;
            scene = event.scene;
            submitSubscribeParams();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The WebView clients are set before the early return, so even a page that never loads gets
     * this activity's URL handling.
     */
    @Override
    protected void initData() {
        initWxApi();

        webView.setWebViewClient(new WxWebViewClient());
        webView.setWebChromeClient(new WxWebChromeClient());

        if(wxListEntry==null || StringUtils.isEmpty(wxListEntry.getWxMsgUrl())){
            return;
        }

        wxUrl = wxListEntry.getWxMsgUrl();
        account = getAccountInfo();

        String splitter = "?";
        if(wxUrl.contains(splitter)){
            splitter = "&";
        }
        if(account != null ){
            wxUrl = wxUrl+splitter+"uid="+account.getUid();
        } else {
            wxUrl = wxUrl+splitter+"uid=0";
        }
        // substring(1) drops the first character of the theme color, so "#1A2B3C" is sent as
        // "1A2B3C". themeGray is sent as it is.
        wxUrl = wxUrl + "&deviceid="+ UserSession.getDeviceId() + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray;

        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUserAgentString(com.jallenor.forum.common.UrlUtils.getUserAgent());
        webView.loadUrl(wxUrl, com.jallenor.forum.common.UrlUtils.getExtraHeaders(webView.getUrl()));
    }

    /**
     * Back first moves back in the WebView's history and reloads if the URL reached contains
     * wxUrl. Only when there is no history does it leave the activity. The close icon always
     * leaves.
     */
    @OnClick({R.id.img_left_navagation_back,R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (webView.getUrl().contains(wxUrl)) {
                        webView.reload();
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken down before super.onDestroy, and EventBus is unregistered after it.
        onDestroyWebViewX5(flWebView,mWebView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After the user comes back from the login dialog, the new uid is written into wxUrl and
        // the page is reloaded. For example "...?uid=0&deviceid=d" becomes
        // "...?uid=42&deviceid=d". A URL with no "uid=" has "&uid=42" added. A URL that already
        // holds a non-zero uid is not reloaded.
        if (pendingLoginReturn) {
            if(!StringUtils.isBlank(wxUrl) && AppConfig.isLogin) {
                //同步用户登陆的数据给H5
                String uid = UserSession.getUserInfoMap().get("uid");
                if (StringUtils.isBlank(uid)) {
                    uid = "";
                }

                if (!wxUrl.contains("uid=")) {
                    wxUrl = wxUrl + "&uid=" + uid;
                    webView.loadUrl(wxUrl, com.jallenor.forum.common.UrlUtils.getExtraHeaders(webView.getUrl()));
                } else if (wxUrl.contains("uid=0")) {
                    wxUrl = wxUrl.replace("uid=0","uid=" + uid);
                    webView.loadUrl(wxUrl, com.jallenor.forum.common.UrlUtils.getExtraHeaders(webView.getUrl()));
                }
            }
            // Runs even when the URL was not changed, and clears pendingLoginReturn again.
            postUserInfoToHtml();

            pendingLoginReturn = false;
        }

        webView.onResume();
        webView.resumeTimers();
        // subscription request sent but no WeChat response arrived: report status 2 to the page
        if (!ColumnManager.getInstance().wxRespReceived && subscribePending) {
            notifyH5SubMsgSent(2);
            subscribePending = false;
        }
    }

    /**
     * Registers the configured WeChat app id; requestSubscribeMessage needs wxApi to be set here
     * first.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, readApp.configBean.thirdParam.wechat.appId, true);
        wxApi.registerApp(readApp.configBean.thirdParam.wechat.appId);
    }

    /**
     * Status values used here: 1 means the server accepted, 0 means it refused or its reply could
     * not be parsed, 2 means WeChat did not reply. Nothing is sent when no account is signed in.
     * The script is posted to the UI thread because WebView calls must run there.
     */
    private void notifyH5SubMsgSent(final int status){
        Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginReturn = false;
                    String script = "javascript: notifyWXSubMsgSended('"+ status +"')";
                    Logger.debug(activityName,activityName+",wxNotifyH5:"+script);
                    webView.loadUrl(script, com.jallenor.forum.common.UrlUtils.getExtraHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Reads the server's JSON reply. The optBoolean "success" is false when the key is missing, so
     * a reply without it is treated as a failure and its "msg" is shown.
     */
    @Override
    public void sendWxSubMsgResult(String userInfo) {
        try {
            JSONObject resultJson = new JSONObject(userInfo);
            Logger.debug(activityName, activityName + ",onSuccess-result:" + resultJson.toString());
            if (resultJson.optBoolean("success")) {
                ToastUtils.show("发送成功");
                notifyH5SubMsgSent(1);
            } else {
                ToastUtils.show(resultJson.optString("msg"));
                notifyH5SubMsgSent(0);
            }
        } catch (Exception e) {
            Logger.error(activityName, activityName + ",onSuccess-parse:" + e.getMessage());
            notifyH5SubMsgSent(0);
        }
    }

    /**
     * Handles the page's load state and all link navigation for this activity's WebView.
     */
    private class WxWebViewClient extends BaseWebViewClient {

        private WxWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWxHuodongActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Example: error -2 sets loadError, so pageFinished is false and the error layout
            // stays. An error with another code shows the layout only until this callback hides it
            // again.
            pageFinished = !loadError;
            loadError = false;

            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }

            webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Only these three codes mark the load as failed for onPageFinished.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;
            }
            Logger.error("onReceivedError1 ", errorCode+" : "+failingUrl);
        }

        /**
         * Each branch returns true, so the WebView never loads a URL by itself; http and https
         * pages are loaded again here with the extra headers. A URL with an external scheme is
         * first passed to the system viewer and is then still checked against the branches below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.debug(activityName,activityName+",url:"+url);

            //非内链的跳转
            if (!StringUtils.isEmpty(url) && ExternalLinkUtils.isExternalScheme(ExternalLinkUtils.getScheme(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.error(activityName, activityName + ",no activity for url:" + url);
                }
            }

            if (url.startsWith("http://") || url.startsWith("https://") ) {//以http或者https开头
                webView.loadUrl(url, com.jallenor.forum.common.UrlUtils.getExtraHeaders(webView.getUrl()));
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                // With no account, the login dialog opens and onResume pushes user data when the
                // user comes back. With an account, the data is pushed at once.
                if (getAccountInfo() == null) {
                    pendingLoginReturn = true;
                    Bundle userbundle = new Bundle();
                    userbundle.putBoolean("isdetail",true);
                    new LoginDialog(HomeWxHuodongActivity.this, HomeWxHuodongActivity.this.context, userbundle);
                } else {
                    pendingLoginReturn = true;
                    postUserInfoToHtml();
                }
                return true;
            } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                requestSubscribeMessage();
            } else if (url.toLowerCase().contains("goshareinvitecode")) {
                webView.loadUrl(ShareUrlUtils.getShareInviteUrl(),com.jallenor.forum.common.UrlUtils.getExtraHeaders(webView.getUrl()));
            } else if(url.toLowerCase().contains("gohomenews")){
                finish();
            }

            return true;
        }
    }

    /**
     * The flag is cleared before the login check, so a pending login return ends here even when no
     * one is signed in.
     */
    private void postUserInfoToHtml() {
        pendingLoginReturn = false;
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().send(this, null, webView, null,false);
        }
    }

    private class WxWebChromeClient extends BaseWebChromeClient {

        private WxWebChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        /**
         * The indicator is shown, in the dialog color, at any progress below 100 and hidden at
         * 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setIndicatorColor(dialogColor);//根据模板切换颜色
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Switches between the error layout and the web container. When themeGray is 1, the error
     * image is set to saturation 0, which makes it grayscale.
     */
    public void showError(boolean show) {
        if (show) {//显示报错页
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {//隐藏报错页
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
