/*
 * Shows a web page inside a WebView that is created in code, with a native bottom bar for
 * comments, praise, collect and share, and links the page to the app's login and invite-code flow.
 * handleArguments reads the launch bundle and builds currentUrl, initView sets up the views and
 * the WebView and its clients, and initData does the first load. Later native work reaches the
 * page by loading javascript: URLs, and the page reaches native code through the custom URLs that
 * shouldOverrideUrlLoading catches. EventBus login and invite events, and the pendingLoginCheck
 * flag read in onResume, carry results back from the login dialog.
 */
package com.jallenor.forum.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.comment.view.CommentView2;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ArticleWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.jifenMall.FragmentPresenter;
import com.jallenor.forum.jifenMall.PageView;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.politics.view.ArticleStatView;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.js.ScoreTaskBridge;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for FragmentPresenter (PageView), CommitCommentPresenter (CommentView2) and the
 * article-stat callbacks (ArticleStatView), so those presenters call back into the methods below.
 */
public class HomeInviteCodeWebViewActivity extends BaseActivity implements PageView, CommentView2, ArticleStatView {
    private String columnName;
    private String rawUrl;
    private String newsTitle;
    private String newsAbstract;
    private String leftImageUrl;
    private String sharePic;
    private String articleType;
    /**
     * Invite code from the launch bundle key "inviteCode"; it is passed on to the login dialog
     * when the page asks for a login.
     */
    public String inviteUserCode;
    /**
     * The signed-in account's own invite code, refreshed from the account each time it is pushed
     * to the page; null or the text "null" is stored as an empty string.
     */
    String userInviteCode;
    /**
     * Collect and cancel-collect are a pair of buttons: showCollectBtn keeps exactly one of them
     * visible.
     */
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    /**
     * Praise and cancel-praise are a visible/hidden pair switched by showPriseBtn.
     */
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    /**
     * praised holds the server's praise flag for this article, and praiseCount is the count from
     * the launch bundle, used as a fallback when the server reports zero.
     */
    private boolean praised = false;
    private int praiseCount = 0;
    private boolean isMall = false;
    /**
     * Set when the page asks for a login and the user is not signed in; onResume clears it once an
     * account exists and then loads the invite page.
     */
    private boolean pendingLoginCheck;
    /**
     * rawUrl is the address as received or built from the arguments, and currentUrl is that
     * address plus the theme and device query parameters, which is the one actually loaded.
     */
    private String currentUrl;
    /**
     * pageLoaded turns true on the first finished load that had no error, and loadError is set by
     * onReceivedError; together they decide whether the error layout is shown, and the retry click
     * resets both.
     */
    private boolean pageLoaded = false;
    private boolean loadError = false;
    /**
     * "1" shows the toolbar and hides the content_botom bar; any other value does the reverse.
     */
    private String inviteCodeFlag = "0";
    /**
     * 1 hides the comment button and count, either from the bundle or because
     * checkCloseAllComment() is true.
     */
    private int discussClosed = 0;
    private int commentCount = 0;
    /**
     * The address to reload after a comment is committed: first the initial currentUrl, then in
     * ask-plus mode each finished page, and after a deferred login the invite page.
     */
    private String lastLoadedUrl = null;
    public String columnFullName;

    /**
     * Built in initView and added to flHomeWebviewActivity, not inflated, so every use of it must
     * come after initView.
     */
    private  BaseWebview webView;

    /**
     * Seconds since the epoch when the view was set up; onDestroy subtracts it from the end time
     * to get the view duration.
     */
    long viewStartTime;
    StatPresenter statPresenter;

    private FragmentPresenter scorePresenter;

    public CommitCommentPresenter commitCommentPresenterIml;
    @BindView(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @BindView(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @BindView(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    @BindView(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @BindView(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;


    @BindView(R.id.ll_detail_bottom)
    View llDetailBottom;
    /**
     * isAsk and isAskPlus come from the bundle as 0 or 1 and pick both the page address and which
     * bottom bar is shown.
     */
    private int isAsk;
    private int isAskPlus;


    /**
     * Article id from the "news_id" key, replaced by "magic_window_id" when that key holds a real
     * value; it is used in every link, share and server call.
     */
    private int newsId;
    private SoftInputManager editHelper;

    /**
     * Reads the launch bundle; the parameter is that bundle despite its name. It must run before
     * initView, which uses currentUrl, newsId and the flags set here.
     */
    @Override
    protected void handleArguments(Bundle savedInstanceState) {

        // Takes the configured theme colour when one exists, since it is later written into the
        // URL and used to tint the progress bar.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null)
            themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        columnName = savedInstanceState.getString("columnName");

        // Both fields start from the given URL; the branches below may replace both, and only
        // currentUrl gets extra query parameters.
        currentUrl =rawUrl = savedInstanceState.getString("url");
        isMall = savedInstanceState.getBoolean("isMall");

        scorePresenter = new FragmentPresenter(this);
        scorePresenter.init();

        newsTitle = savedInstanceState.getString("news_title");
        newsId = savedInstanceState.getInt("news_id");
        articleType = savedInstanceState.getString("article_type");

        isAsk = savedInstanceState.getInt("isAsk");
        isAskPlus = savedInstanceState.getInt("isAskPlus");




        String magic_window_id = savedInstanceState.getString("magic_window_id");
        // Ignores a missing, empty or literal "null" value and otherwise overrides the news_id
        // read above.
        if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
            newsId = Integer.parseInt(magic_window_id);
        }

        // Ask and ask-plus pages always use an address built from the base, from which the "api/"
        // segment is removed, and newsId; the ask-plus page also carries the signed-in uid when an
        // account exists, as "&uid=" plus the id.
        if (isAsk == 1) {
            String realApi = "https://h5.newsapp.example/api/".replace("api/", "");
            currentUrl = rawUrl = realApi + "link_detail?newsid=" + newsId + "_demo";
        } else if (isAskPlus == 1) {
            String realApi = "https://h5.newsapp.example/api/".replace("api/", "");
            Account account = getAccountInfo();
            String uid = "";
            if (account != null) {
                uid = "&uid=" + account.getUid();
            }
            currentUrl = rawUrl = realApi + "askPlusColumn?newsid=" + newsId + "_demo" + uid;
        } else if (rawUrl == null || rawUrl.equals("")) {
            String realApi = "https://h5.newsapp.example/api/".replace("api/", "");
            currentUrl = rawUrl = realApi + "link_detail?newsid=" + newsId + "_demo";
        }
        // Vote topic pages also get the device id and uid from UserSession.getDeviceInfo(), joined
        // with "&" if the URL already has a query and with "?" if not.
        if (currentUrl != null && currentUrl.contains("voteTopicDetail") ) {

            HashMap phonemsg = UserSession.getDeviceInfo();
            if (currentUrl.contains("?")) {
                currentUrl += "&xky_deviceid=" + phonemsg.get("deviceID") + "&uid=" + phonemsg.get("uid");
            } else {
                currentUrl += "?xky_deviceid=" + phonemsg.get("deviceID") + "&uid=" + phonemsg.get("uid");
            }
        }
        // Adds themeColor and themeGray only when missing. substring(1) drops the leading
        // character of the colour, so "#C81E1E" is sent as themeColor=C81E1E.
        if (!StringUtils.isBlank(currentUrl)) {
            if (!currentUrl.contains("themeColor")) {
                currentUrl += (currentUrl.contains("?") ? "&" : "?") + "themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length());
            }
            if (!currentUrl.contains("themeGray")) {
                currentUrl += (currentUrl.contains("?") ? "&" : "?") + "themeGray=" + themeData.themeGray;
            }
        }
        newsAbstract = savedInstanceState.getString("news_abstract");
        leftImageUrl = savedInstanceState.getString("leftImageUrl");

        sharePic = savedInstanceState.getString("share_pic", "");
        // A missing key leaves inviteCodeFlag null, which initView treats like any value other
        // than "1".
        inviteCodeFlag = savedInstanceState.getString("isInviteCode");
        discussClosed = savedInstanceState.getInt("discussClosed");
        commentCount = savedInstanceState.getInt("countComment");
        praiseCount = savedInstanceState.getInt("countPraise");
        columnFullName = savedInstanceState.getString("columnFullName");
        // When set, every close path calls fromGetuiFinish() instead of finish().
        fromGetui = savedInstanceState.getBoolean("isFromGeTui", false);
        inviteUserCode = savedInstanceState.getString("inviteCode");
    }


    /**
     * Collect uses event type "6" and cancel uses "7" in sendCollectRequest; without a login only
     * the login dialog opens.
     */
    public void collectOperator(boolean isCollected) {
        if (AppConfig.isLogin) {
            if (isCollected) {
                sendCollectRequest("6");
            } else {
                sendCollectRequest("7");
            }
        } else {
            new LoginDialog(HomeInviteCodeWebViewActivity.this, context, null);
        }
    }

    private boolean fromGetui;

    /**
     * Sets up views and the WebView from the state built by handleArguments; initData does the
     * actual first load afterwards.
     */
    @Override
    protected void initView() {
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // Stored in seconds to match the end time taken in onDestroy.
        viewStartTime = System.currentTimeMillis() / 1000;
        readApp.isOpenWebView = true;
        scorePresenter.attachView(this);
        scorePresenter.setNewsId(String.valueOf(newsId));

        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
            TextView tvtitle = findViewById(R.id.tv_home_title);
            tvtitle.setTextColor(dialogColor);
        }
        // After handleArguments a non-blank URL always contains themeColor, so usually only
        // themeDark (1 in dark mode, otherwise 0) is added; the other two branches add all three
        // parameters.
        if (currentUrl.contains("themeColor")) {
            currentUrl += (currentUrl.contains("?") ? "&" : "?") + "themeDark=" + (readApp.isDarkMode ? 1 : 0);
        } else if (currentUrl.contains("?")) {
            currentUrl += "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) +
                    "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        } else {
            currentUrl += "?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) +
                    "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }
        // Keeps the first full address so a committed comment can reload it when no later page has
        // replaced it.
        lastLoadedUrl = currentUrl;
        Logger.info("HomeInviteCodeWebViewActivity ", "" + rawUrl);
        Logger.info("HomeInviteCodeWebViewActivity ", "m_url:" + currentUrl);
        // When DeviceUtils.isOldDevice() is true the translucent status flag is set and then
        // cleared before the window is allowed to draw the system bar background, so
        // applyStatusBarColor can colour it.
        if (DeviceUtils.isOldDevice()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();


        // Bundle value "1" shows the toolbar layout and hides content_botom; other values do the
        // reverse.
        if ("1".equalsIgnoreCase(inviteCodeFlag)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        // With comments closed, the comment button and count are INVISIBLE, so the bar keeps its
        // spacing; otherwise the count shows only when the config value isShowDiscussCount is "1".
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);

            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // The null checks keep the bars optional in the layout. Ask-plus mode starts on its column
        // page with the input hidden and share shown, and onPageFinished swaps these once the
        // WebView has history.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1) {

            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            // The comment presenter and the soft-input helper are created only in ask-plus mode,
            // which is the only mode that shows the commit-comment button.
            commitCommentPresenterIml = new CommitCommentPresenter(HomeInviteCodeWebViewActivity.this, this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            editHelper = SoftInputManager.attach(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }
        webView =new BaseWebview(context);
        // On Lollipop and later, mixed content uses compatibility mode; on devices where
        // isOldDevice() is true it is then widened to always allow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Remote debugging of web content is turned on only when DeviceUtils reports a debug build
        // and the app's debuggable flag is set too.
        if (DeviceUtils.isDebugBuild() && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        if (DeviceUtils.isOldDevice()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setSavePassword(false);
        // Removes the named bridges that older WebView versions add on their own, so only the
        // score-task bridge added next stays visible to page scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // Page scripts reach ScoreTaskBridge through the global object "myScoreTask".
        webView.addJavascriptInterface( new ScoreTaskBridge(this,null), "myScoreTask");//积分任务监听

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDatabaseEnabled(true);
        // File access is on while both file-URL access settings are off, so pages loaded from file
        // URLs cannot read other files or other origins.
        String dir = getFilesDir().getAbsolutePath() + "/" + "webcache";
        settings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);

        // 设置webview的userAgent
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + " xkyApp");
        settings.setUserAgentString(UrlUtils.getUserAgent());
        if (readApp.isDarkMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        // When the page hands back scan data, it is resolved on the server; with one or more
        // matches the user picks one in a dialog, and the chosen non-empty URL opens in a new web
        // page with sharing hidden.
        webView.setReturnScanQrCodeData(new BaseWebview.ScanQrCodeCallback() {
            @Override
            public void onQrCodeResult(String columnInfo, String paramStr) {
                //H5 调用该方法，回调扫码结果
                ScanQrUrlData("demo", columnInfo, paramStr, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        List<QRCodeBean.ListBean> list = getScanQrJson2Str(jsonStr);
                        if (list != null && list.size() > 0) {
                            //弹出框让用户选择，跳转到哪个
                            showScanDialog(context, list, new BaseActivity.ScanResultListener() {
                                @Override
                                public void onUrlSelected(String url) {
                                    Logger.info("qrcode", "ScanQrResult data:" + url);
                                    if (!StringUtils.isEmpty(url)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", "");
                                        bundle.putBoolean("isShowShare", false);
                                        ColumnNavigator.openWebPage(context, bundle);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String errorJsonStr) {
                        Logger.info("qrcode", "onFail：" + errorJsonStr);
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
        // The share image passed on is sharePic when set, otherwise leftImageUrl, the same choice
        // the share dialogs make.
        webView.setWebViewClient(new ArticleWebViewClient(!StringUtils.isEmpty(sharePic) ? sharePic : leftImageUrl,
                null, "", newsId + "", "0", columnFullName,
                ReaderApplication.getInstace().getApplicationContext(), HomeInviteCodeWebViewActivity.this) {
            @Override
            public void onPageFinished(WebView view, String url) {

                Logger.info("onPageFinished11111111111", url);
                if (isAskPlus == 1) {
                    // webview在有跳转时,也就是进入详情,知道是否在详情界面
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        // Everything after "qid=" must be a plain integer:
                        // "askPlusColumnInfo?qid=42" gives 42, while "qid=42&x=1" throws and
                        // leaves 0, which commitComment rejects.
                        if (!StringUtils.isEmpty(url) && url.contains("askPlusColumnInfo?")) {
                            String temp = url.substring(url.indexOf("qid=") + 4, url.length());
                            if (!StringUtils.isEmpty(temp)) {
                                try {
                                    askPlusQid = Integer.valueOf(temp);
                                } catch (Exception e) {
                                    askPlusQid = 0;
                                }
                            }
                        } else {
                            askPlusQid = 0;
                        }
                    } else {
                        askPlusQid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    // Remembers the page just shown so a committed comment reloads this page.
                    lastLoadedUrl=url;
                    Logger.debug(activityName, activityName + "-qid:" + askPlusQid);
                }
                // Only the first load that ends without an error marks the page as loaded; once
                // that is true, errors on later pages no longer bring up the error layout.
                if (!pageLoaded && !loadError) {
                    pageLoaded = true;

                }
                if (pageLoaded) {
                    showError(false);
                } else {
                    showError(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is grey in gray mode and the theme colour otherwise;
                // ThemedWebChromeClient applies the same rule on each progress step.
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.debug(activityName, "-onReceivedError-");
                loadError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.info("shouldOverrideUrlLoading11111111111", url);
                // When signed in with an account the code goes straight to the page; otherwise
                // pendingLoginCheck is set so onResume loads the invite page after the login
                // dialog closes.
                if (url.toLowerCase().startsWith("checkuserlogin")) {
                    if (AppConfig.isLogin && getAccountInfo() != null) {
                        sendUserCodeToWeb();
                    } else {
                        pendingLoginCheck = true;
                        Bundle bundle = new Bundle();
                        if (inviteUserCode == null || inviteUserCode.equals("")) {

                        } else {
                            bundle.putString("inviteCode", inviteUserCode);
                        }
                        bundle.putBoolean("isdetail", true);

                        new LoginDialog(HomeInviteCodeWebViewActivity.this, context, bundle);
                        ToastUtils.show(context.getResources().getString(R.string.please_login));
                    }
                } else if (url.contains("userShare")) {
                    // Reads type, code and imgUrl from the URL query; the code is also saved into
                    // the stored account, so later calls to getAccountInfo() return it.
                    HashMap<String, String> params = StringUtils.parseParams(url);
                    String type = MapUtils.getString(params, "type");
                    String code = MapUtils.getString(params, "code");
                    String inviteImgUrl = MapUtils.getString(params, "imgUrl");
                    Account user = getAccountInfo();
                    if (user != null) {
                        user.inviteCode = code;
                        String users = new Gson().toJson(user);
                        updateAccountInfo(users);
                    }
                    Logger.info("contains-inviteImgUrl", inviteImgUrl);
                    Logger.info("contains", url + type);
                    // Needs a type other than empty or "null". The share link is the server base
                    // plus /invitecode_share with the code, and title and shareTitle both carry
                    // the code.
                    if (type != null && !"".equals(type) && !type.equalsIgnoreCase("null")) {
                        ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
                        String title = "邀请码为【" + code + "】，与好友一起下载应用，共享积分赢大礼。";
                        String shareTitle = "【掌上资讯】邀请你一起加入哦，邀请码为【" + code + "】";
                        String realApi = ServerConfig.getInstance().getBaseUrl();
                        String url1 = realApi + "/invitecode_share?code=" + code + "&sid=demo&sc=demo&app=1";
                        ShareHelper shareHelper = ShareHelper.getInstance(context);
                        shareHelper.setShareInfo(shareTitle, newsId + "", "0", "3");
                        shareHelper.setCallbackEnabled(true, "");

                        // Types "1" to "7" each share through a different ShareSDK platform class
                        // with the same text, image and link; "8" copies the link to the clipboard
                        // and shows a toast; other values do nothing.
                        switch (type) {
                            case "1":  // 朋友圈
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new WechatMoments(), newsId + "", null);
                                break;
                            case "2":  //微信
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new Wechat(), newsId + "", null);
                                break;
                            case "3":  //微博
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new SinaWeibo(), newsId + "", null);
                                break;
                            case "4":  //QQ-空间
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new QZone(), newsId + "", null);
                                break;
                            case "5":  //QQ
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new QQ(), newsId + "", null);
                                break;
                            case "6": //邮箱
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new Email(), newsId + "", null);
                                break;
                            case "7": //短信
                                shareHelper.share(title, shareTitle, "", inviteImgUrl, url1, new ShortMessage(), newsId + "", null);
                                break;
                            case "8": //复制链接
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("掌上资讯", url1));
                                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                break;
                        }
                    }

                } else {
                    webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
                }


                return true;
            }
        });
        // Progress and title changes go through ThemedWebChromeClient below.
        webView.setWebChromeClient(new ThemedWebChromeClient());
        flHomeWebviewActivity.addView(webView);
        // Guarded because initView could run again on an instance that is still registered;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        ImageView preRowImageView = (ImageView) findViewById(R.id.leftMove);
        preRowImageView.setImageDrawable(BitmapUtils.tintDrawableColor(getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
        // The back arrow steps back through the page history first and closes the screen only when
        // no history is left.
        preRowImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    // 不执行则回到原生的上一级页面
                } else {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });


        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        // Each bottom icon gets a state list made of the plain drawable and a dialogColor-tinted
        // bitmap copy, so pressed states follow the theme colour.
        Bitmap bmcommont = BitmapUtils.toBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap bmcommontdark = BitmapUtils.tintBitmap(bmcommont, dialogColor);
        BitmapDrawable commontBitmapDrawable = new BitmapDrawable(bmcommontdark);
        commontBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), commontBitmapDrawable, commontBitmapDrawable, commontBitmapDrawable));

        Bitmap bmshare = BitmapUtils.toBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap bmsharedark = BitmapUtils.tintBitmap(bmshare, dialogColor);
        BitmapDrawable shareBitmapDrawable = new BitmapDrawable(bmsharedark);
        shareBtn.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareBitmapDrawable, shareBitmapDrawable, shareBitmapDrawable));


    }
    /**
     * One handler for all bottom-bar, toolbar and error-layout clicks; most cases return early
     * when ClickGuard.isFastClick() reports a repeated tap.
     */
    @OnClick(value = {R.id.img_askplus_detail_back, R.id.layout_error,
            R.id.img_right_submit,R.id.img_askplus_detail_share, R.id.img_askplus_detail_commit_comment,R.id.img_btn_comment_publish,R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.lldetail_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same back logic as the toolbar arrow: step back in the page history, otherwise
            // close.
            case R.id.lldetail_back:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    // 不执行则回到原生的上一级页面
                } else {
                    if (!webView.canGoBack()) {
                        if (fromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }

                }
                break;
            case R.id.img_right_submit:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }

                break;
            case R.id.img_askplus_detail_back:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }

                break;
            // Retry clears both load flags before reloading currentUrl, so the next finished load
            // can set pageLoaded again and hide the error layout.
            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                loadError = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
            // Both comment buttons open CommentActivity: publish with the input open (true),
            // viewer without it (false).
            case R.id.img_btn_comment_publish:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                gotoCommentActivity(false);
                break;
            case R.id.img_btn_detail_collect:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShow();
                break;
            // Praise is posted only while the server's flag says not yet praised; the cancel
            // button only shows a toast (see priseOperator).
            case R.id.img_detail_praise:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!praised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                priseOperator(false);
                break;
            // The only case without ClickGuard; commitComment rejects empty text and a missing
            // question id.
            case R.id.img_askplus_detail_commit_comment:

                commitComment();
                break;
            case R.id.img_askplus_detail_share:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShowAskPlus();
                break;
        }
    }
    /**
     * Falls back to the WebView's page title when newsTitle is null, empty or the text "null", and
     * shows nothing if the title or link is still empty. The link always comes from getDetailLink,
     * not from the loaded URL.
     */
    public void shareShow() {
        Logger.info("LinkAdnAdvShareShow", newsTitle + rawUrl);
        String articleLink = getDetailLink();
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(articleLink)) {
            return;
        }
        NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(context,
                newsTitle, -1, columnFullName, newsAbstract, "0", "-1",
                !StringUtils.isEmpty(sharePic) ? sharePic : leftImageUrl, articleLink, newsId + "", newsId + "", null, null);

        newShareAlertDialog.showShareDialog(HomeInviteCodeWebViewActivity.this, false, 12);
        newShareAlertDialog.setReportTargetType("4");
        newShareAlertDialog.removePosterRoute();
        newShareAlertDialog.showDialog();

    }
    /**
     * Shares the ask-plus column link built from the server base and newsId; unlike shareShow, it
     * has no page-title fallback.
     */
    public void shareShowAskPlus() {
        Logger.info("LinkAdnAdvShareShow", newsTitle + rawUrl);
        String articleLink = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid="+newsId+"_demo";
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(articleLink)) {
            return;
        }
        NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(context,
                newsTitle, -1, columnFullName, newsAbstract, "0", "-1",
                !StringUtils.isEmpty(sharePic) ? sharePic : leftImageUrl, articleLink, newsId + "", newsId + "", null, null);

        newShareAlertDialog.showShareDialog(HomeInviteCodeWebViewActivity.this, false, 12);
        newShareAlertDialog.setReportTargetType("4");
        newShareAlertDialog.removePosterRoute();
        newShareAlertDialog.showDialog();

    }
    public void getMalllUrlInfo() {
    }

    /**
     * 积分商城接口返回
     *
     * @param res
     */
    public void getHomeMallUrl(String res) {
        String homeMallUrl = res;
        if (!StringUtils.isEmpty(homeMallUrl)) {
            Intent intent = new Intent();
            intent.setClass(HomeInviteCodeWebViewActivity.this, CreditActivity.class);
            intent.putExtra("url", homeMallUrl);
            startActivity(intent);
        }

    }

    /**
     * 评论
     */
    public void gotoCommentActivity(boolean isInput) {
        Intent intent = new Intent();
        if (AppConfig.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {

        } else {
            ToastUtils.show(context.getResources().getString(R.string.please_login));
            new LoginDialog(HomeInviteCodeWebViewActivity.this, context, null);

            return;
        }
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new LoginDialog(HomeInviteCodeWebViewActivity.this, context, bundle, true);
            return;
        }
        intent.setClass(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", isInput);
        bundle.putInt("newsid", newsId);
        bundle.putString("topic", newsTitle);
        bundle.putInt("sourceType", 0);
        // A missing or non-numeric articleType makes parseInt throw; the key is then left out and
        // the comment screen is still opened.
        try {
            bundle.putInt("articleType", Integer.parseInt(articleType));
        } catch (Exception e) {
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(BingPhoneEvent event) {
        if (event != null && event.loginSuccess) {
            sendUserCodeToWeb();
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new LoginDialog(HomeInviteCodeWebViewActivity.this, context, bundle, true);
        }
    }

    @Override
    protected void initData() {
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
        webView.loadUrl(currentUrl, UrlUtils.buildHeaders(webView.getUrl()));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }
    public void showException(String error) {


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }
    /**
     * Returning false leaves closing to this screen's own back handling.
     */
    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * Closes the screen the same way as the close button in the toolbar.
     */
    @Override
    public void rightMoveEvent() {
        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean countBean) {
        if (null != countBean) {
            commentNumTV.setText(String.valueOf(countBean.getCountDiscuss()));
            praiseNumTV.setText(String.valueOf(countBean.getCountPraise()));
            praised = countBean.getIsPraise() == 1;
            showCollectBtn(countBean.getIsCollect() == 1);
            if (PraiseStore.getInstance().isPraised(newsId + "")) {
                praised = true;
                if (praiseCount == 0) {
                    praiseCount++;
                } else {
                    praiseCount = (praiseCount + 1);
                }
            }
            showPriseBtn(praised);
            if(!AppConfig.isLogin){
                boolean isCollected = CollectStore.getInstance()
                        .isCollected(newsId + "");
                showCollectBtn(isCollected);
            }
        }

    }

    // 发送 收藏
    private void sendCollectRequest(final String type) {
        if (!AppConfig.isLogin) {
            new LoginDialog(HomeInviteCodeWebViewActivity.this, context, null);
            return;
        }
        PraiseModel.getInstance().postEvent(newsId + "", "0", type,
                "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse data) {
                        boolean isSucess = data.isSuccess();
                        if ("6".equalsIgnoreCase(type)) {
                            showCollectBtn(isSucess);
                            AnalyticsReporter.getInstance().reportCollect(
                                    newsTitle,
                                    columnFullName,
                                    getDetailLink(),
                                    newsId + "");
                            ToastUtils.show(getResources().getString(
                                    isSucess ? R.string.collect_success
                                            : R.string.collect_fail));

                        } else if ("7".equalsIgnoreCase(type)) {
                            showCollectBtn(false);
                            ToastUtils.show(getResources().getString(R.string.collect_cancle));
                        }
                    }

                    @Override
                    public void onFail(EventResponse error) {
                        ToastUtils.show(getResources().getString(
                                R.string.collect_fail));
                    }
                });

    }

    /**
     * Share and analytics link for the article, e.g. newsId 123 gives the base URL plus
     * "/link_detail?newsid=123_demo".
     */
    private String getDetailLink() {
        String realApi = ServerConfig.getInstance().getBaseUrl();
        String shareUrl = realApi + "/link_detail?newsid=" + newsId + "_demo";
        return shareUrl;
    }

    /**
     * Question id read from the ask-plus detail URL in onPageFinished; 0 means no question page is
     * open, and commits are refused.
     */
    private int askPlusQid;

    /**
     * Builds the comment request body; only topic is passed through StringUtils.encode, and
     * content, user id and name are sent as given.
     */
    public HashMap getCommintCommentMap(int rootID, String topic, String content, int sourceType, int articleType, String userId, String userName) {
        HashMap params = new HashMap();
        params.put("sid", "demo");
        params.put("rootID", "" + rootID);
        params.put("sourceType", "" + sourceType);
        params.put("articleType", "" + articleType);
        params.put("topic", StringUtils.encode(topic));
        params.put("content", content);
        params.put("userID", userId);
        params.put("userName", userName);
        return params;
    }

    /**
     * Uses sourceType 4 and askPlusQid as the root id. Signed-out users post with user id "-1" and
     * the base_mobile_user name; signed-in users use their uid and AppConfig's userName.
     */
    private void commitComment() {

        String content = editAskPlusDetailComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(getResources().getString(R.string.no_comment));
            return;
        }
        if (askPlusQid>0) {
            String userId = "-1";
            String nickName = getString(R.string.base_mobile_user);//当前用户
            if (getAccountInfo() != null) {
                userId = getAccountInfo().getUid() + "";
                nickName = AppConfig.getInstance().userName;
            }
            // 将软键盘隐藏
            editHelper.hideSoftInput();
            HashMap hashMap = getCommintCommentMap(askPlusQid, newsTitle, content, 4, Integer.valueOf(articleType), userId, nickName);
            commitCommentPresenterIml.commitComment(hashMap);
        }else {
            ToastUtils.show(getResources().getString(R.string.askplus_error));
        }
    }

    @Override
    public void isCommitCommentSucess(String targetid, String accessToken, boolean isSucess, int auditStatus) {
        if (isSucess) {
            if (auditStatus != -1 && auditStatus == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            }
            webView.loadUrl(lastLoadedUrl, UrlUtils.buildHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        readApp.isOpenWebView = false;

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null)
                statPresenter = new StatPresenter();

            long viewEndTime = System.currentTimeMillis() / 1000;//当前时间戳
            statPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime
                            + "\",\"news_view_duration_end\":\"" + viewEndTime
                            + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }

        // The WebView is torn down through onDestroyWebView before super.onDestroy();
        // back-navigation analysis, EventBus unregistering and presenter release follow.
        onDestroyWebView(flHomeWebviewActivity, webView);
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);

        if (scorePresenter != null) {
            scorePresenter.release();
        }

    }

    /**
     * 设置收藏按钮显示类型
     */
    public void showCollectBtn(boolean isCollected) {
        collectBtn.setVisibility(!isCollected ? View.VISIBLE : View.GONE);
        collectCancleBtn.setVisibility(!isCollected ? View.GONE : View.VISIBLE);
        Bitmap bmcollect = BitmapUtils.toBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap bmcollectdark = BitmapUtils.tintBitmap(bmcollect, dialogColor);
        BitmapDrawable collectDarkDrawable = new BitmapDrawable(bmcollectdark);
        collectCancleBtn.setBackgroundDrawable(collectDarkDrawable);
    }


    /**
     * 显示空页面
     *
     * @param isError true:显示空页面，false 隐藏空页面
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                //创建一个颜色矩阵
                ColorMatrix colorMatrix = new ColorMatrix();
                //设置饱和度为0
                colorMatrix.setSaturation(0);
                //创建颜色过滤器
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                //设置颜色过滤器
                errorIv.setColorFilter(colorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return false;
        } else if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            this.finish();
            return false;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingLoginCheck && AppConfig.isLogin && getAccountInfo() != null) {
            pendingLoginCheck = false;
            Account response = getAccountInfo();
            String userCode = response.inviteCode;
            int inviteNum = response.getInviteNum();
            if (StringUtils.isBlank(readApp.inviteOriginCode)) {
                // Keeps the first invite code the app saw so that later changes to
                // readApp.inviteCode do not alter the inviteCode parameter.
                readApp.inviteOriginCode = readApp.inviteCode;
            }
            String url = UserSession.buildInviteUrl(userCode, inviteNum) + "&inviteCode=" + readApp.inviteOriginCode;
            // Both fields take the new address so that a retry or a comment reload returns to the
            // invite page.
            currentUrl = url;
            lastLoadedUrl = url;
            webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
        } else {
            if (webView!=null) {
                webView.loadUrl("javascript:InitGetData()");
            }
        }
        // Runs on every resume, on both branches, so the WebView and its JavaScript timers start
        // again.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * 设置点赞按钮显示效果
     *
     * @param isPrised
     */
    public void showPriseBtn(boolean isPrised) {
        praiseBtn.setVisibility(!isPrised ? View.VISIBLE : View.GONE);
        praiseCancleBtn.setVisibility(!isPrised ? View.GONE : View.VISIBLE);
        Bitmap bmpraise = BitmapUtils.toBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap bmpraisedark = BitmapUtils.tintBitmap(bmpraise, dialogColor);
        BitmapDrawable praiseDarkDrawable = new BitmapDrawable(bmpraisedark);
        praiseCancleBtn.setBackgroundDrawable(praiseDarkDrawable);
    }
    /**
     * Only true posts event type "2"; false just shows the had_prise toast. When the server
     * reports zero praises the label shows praiseCount plus one, e.g. 4 becomes "5".
     */
    public void priseOperator(boolean isPrised) {
        if (isPrised) {

            PraiseModel.getInstance().postEvent(newsId + "", "0", "2", "0",
                    new ResponseCallback<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse data) {
                            if (data != null && data.isSuccess()) {
                                showPriseBtn(true);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                try {
                                    int praiseNum = data.getCountPraise();
                                    if (praiseNum == 0) {
                                        praiseNum = praiseCount + 1;
                                    }
                                    praiseNumTV.setText(StringUtils.formatCount(praiseNum));
                                    AnalyticsReporter.getInstance().reportPraise(newsTitle, columnFullName, newsId + "");
                                } catch (Exception e) {
                                    onFail(null);
                                }
                            } else {
                                onFail(null);
                            }
                        }

                        @Override
                        public void onFail(EventResponse error) {
                        }
                    });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }

    }
    /**
     * Pushes the signed-in uid and invite code to the page's userCodeFromClient function and then
     * sends the user info through HtmlUserInfoSender; it expects an account to exist.
     */
    private void sendUserCodeToWeb() {
        // 调用方法H5

        Account user = getAccountInfo();
        user.userID = user.getUid() + "";
        Logger.info("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + user);
        Logger.info("newsdetail loadHtmlActiveAlertDialog:", user.toString());

        int uid = user.getUid();
        String tempCode = user.inviteCode;
        // A null or "null" code is sent as an empty string rather than the text null.
        userInviteCode = tempCode;
        if (userInviteCode == null || "null".equalsIgnoreCase(userInviteCode)) {
            userInviteCode = "";
        }
        // 转义后放入 JS 字符串
        final String safeInviteCode = userInviteCode.replace("\\", "\\\\").replace("'", "\\'");
        //调用网页的方法
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail runOnUiThread:", userInviteCode + " : " + uid);
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + safeInviteCode + "')",
                        UrlUtils.buildHeaders(webView.getUrl()));
            }
        });

        //保存用户信息给H5
        HtmlUserInfoSender.getInstance().send(this, webView, null, null, false);
    }

    /**
     * 将登录 用户ID回调给Web
     *
     * @param loginInfoEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(final EventMessages.LoginInfoEvent loginInfoEvent) {
        sendUserCodeToWeb();
        EventBus.getDefault().removeStickyEvent(loginInfoEvent);
    }

    /**
     * 将登录 用户ID回调给Web
     *
     * @param redirectEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(final EventMessages.LoginRedirectEvent redirectEvent) {
        sendUserCodeToWeb();

        EventBus.getDefault().removeStickyEvent(redirectEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(final EventMessages.InviteActivateEvent redirectEvent) {
        notifyInviteSuccess(redirectEvent.success, redirectEvent.code);
        EventBus.getDefault().removeStickyEvent(redirectEvent);
    }

    /**
     * 将登录 用户ID回调给Web
     */
    private void notifyInviteSuccess(final boolean bool, final String code) {
        // 调用方法H5
        Account user = getAccountInfo();
        user.userID = user.getUid() + "";
        Logger.info("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + user);
        Logger.info("newsdetail loadHtmlActiveAlertDialog:", user.toString());
        int uid = user.getUid();
        String tempCode = user.inviteCode;
        userInviteCode = tempCode;
        if (userInviteCode == null || "null".equalsIgnoreCase(userInviteCode)) {
            userInviteCode = "";
        }
        // 转义后放入 JS 字符串
        final String safeCode = code == null ? null : code.replace("\\", "\\\\").replace("'", "\\'");
        final String safeInviteCode = userInviteCode.replace("\\", "\\\\").replace("'", "\\'");
        //调用网页的方法
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail loadHtmlRegistActiveAlertDialog", "" + bool);
                if (bool) {
                    webView.loadUrl("javascript: inviteSuccess(" + "'\"邀请码激活成功 \"','" + safeCode + "')",
                            UrlUtils.buildHeaders(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: inviteSuccess()",
                            UrlUtils.buildHeaders(webView.getUrl()));
                }
            }
        });
        //调用网页的方法
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail runOnUiThread:", userInviteCode + " : " + uid);
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + safeInviteCode + "')",
                        UrlUtils.buildHeaders(webView.getUrl()));
            }
        });
        //保存用户信息给H5
        HtmlUserInfoSender.getInstance().send(this, webView, null, null, false);
    }


    //设置webview的主题颜色
    private class ThemedWebChromeClient extends WebChromeClient {
        public ThemedWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only themeGray 1 or 0 changes the tint; any other value keeps the previous one.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                }
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!StringUtils.isBlank(title) && !title.contains("http")) {
                HomeInviteCodeWebViewActivity.this.setTitle(title);
            }
        }


    }

    /**
     * Keeps the system navigation bar visible on this screen.
     */
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_code;
    }
    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }


    /**
     * Toolbar layout shown when inviteCodeFlag is "1", while content_botom is shown for other
     * values.
     */
    @BindView(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;

    @BindView(R.id.content_botom)
    LinearLayout content_botom;


    /**
     * Close icon in the toolbar, tinted with iconColor in initView; a click closes the screen.
     */
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * Declares a toolbar, which holds the leftMove back arrow and the close icon set up in
     * initView.
     */
    @Override
    protected boolean hasToolbar() {
        return true;
    }


    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }



}
