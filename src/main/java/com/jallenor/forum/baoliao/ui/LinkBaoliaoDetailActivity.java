/*
 * Shows one news item as an H5 page in an X5 WebView, framed by a native bar for comments, praise,
 * collecting and sharing, plus a voice bar driven by AudioService. handleArguments copies the
 * launch extras, initView builds the toolbar colours, the page URL and the WebView clients, and
 * initData marks the item read and calls loadData. loadData starts the presenter requests and
 * loads the page, and presenter callbacks and page events then update shared fields such as
 * praiseCount, newsTitle and the load flags. The WebViewClient intercepts every navigation and
 * turns special URLs into native screens, audio, video or login prompts. onDestroy reports viewing
 * time, releases audio and unregisters from EventBus.
 */
package com.jallenor.forum.baoliao.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.ui.CommentActivityLauncher;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.model.AudioItem;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.political.model.PoliticalColumnsResponse;
import com.jallenor.forum.political.model.PoliticalDetailsResponse;
import com.jallenor.forum.political.model.PoliticalStatResponse;
import com.jallenor.forum.politics.presenter.PoliticalDetailPresenter;
import com.jallenor.forum.politics.view.ArticleStatView;
import com.jallenor.forum.politics.view.PoliticalDetailView;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's detail view and stat view, the audio service listener and a touch
 * listener at once; many list-related callbacks from those interfaces are left with empty bodies
 * here.
 */
public class LinkBaoliaoDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalDetailView, NewsDetailCallback, ArticleStatView {


    /**
     * Holds the video view the WebView hands over for full screen; a non-null value makes a second
     * onShowCustomView request be dismissed at once.
     */
    View fullVideoView;
    @BindView(R.id.fullVieoLayout)
    RelativeLayout fullVieoLayout;
    /**
     * True from onShowCustomView until onHideCustomView completes; onKeyDown checks it together
     * with fullVideoView to turn Back into leaving full screen.
     */
    boolean isFullScreen;
    /**
     * Created lazily in onDestroy, and only when the forced reporting switch is on.
     */
    StatPresenter maidianPresenter;
    /**
     * Opening time in whole seconds since the epoch, set in initView and subtracted from the
     * closing time in onDestroy to get the viewing duration.
     */
    long startTime;
    /**
     * Launch flag with default 0: 0 hides the bottom share area, and 1 also shows the top-right
     * share icon when the toolbar is pinned to the top.
     */
    int stopShare;
    /**
     * Can be null when the launcher passes no Column; the collect tracking and the share dialog
     * both check for that before reading it.
     */
    Column column;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.img_right_share)
    public ImageView img_right_share;

    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;
    @BindView(R.id.comment_parent_layout)
    LinearLayout comment_parent_layout;

    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;

    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.top_toolbar)
    View topToolbar;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;
    @BindView(R.id.praise_layout)
    RelativeLayout praise_layout;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.mLeftIv)
    ImageView mLeftIv;


    public String columnFullName;
    /**
     * -1 when the launch extras carry no column_id.
     */
    public int columnID;
    private String newsTitle;
    private String newsAbstract;
    private String leftImageUrl;
    public String articleType;
    private PoliticalDetailPresenter newsDetailPresenter;

    /**
     * Distance in pixels between the first two touch points, recorded when a second finger goes
     * down.
     */
    private double pinchDistance = 0d;
    private double lastPinchDistance = 0d;
    private String[] fontSizeNames = new String[]{"小", "中", "大", "超大"};
    private String[] fontSizeKeys = new String[]{"sm", "md", "lg", "hg"};
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<>();

    /**
     * Local praise state; set from PraiseStore after a praise request or when stats arrive, and it
     * blocks a second praise tap in onClick.
     */
    private boolean isPraised = false;
    private int praiseCount = 0;
    private int commentCount = 0;
    /**
     * Kept as a string but always filled from an int extra, so it holds digits or "-1"; the
     * Integer.parseInt and Integer.valueOf calls below rely on that. The adv_detail link branch
     * overwrites it.
     */
    private String newsId = "0";
    /**
     * Starts empty, so initView always builds the share address from newsId.
     */
    String shareUrl = "";
    /**
     * 1 hides the comment button and its count; initView forces it to 1 when checkCloseAllComment
     * returns true.
     */
    private int discussClosed = 0;
    private boolean isLoadError = false;
    /**
     * Set true once the page URL is built and cleared by the first finger-down seen in onTouch.
     */
    private boolean isFirstLoadUrl = true;
    /**
     * isPageLoaded and isPageFailed together decide what onPageFinished shows; the retry click on
     * the error layout resets both before reloading.
     */
    private boolean isPageLoaded = false;
    private boolean isPageFailed = false;
    /**
     * Target id parsed from the most recent intercepted detail link, read again when the
     * article-type response arrives.
     */
    private int jumpNewsId;

    private String newsUrl;
    private int politicalStatus;
    private String createTime;
    private boolean isMyPolitical;
    private String sharePic;
    /**
     * Public so other code can set it before this screen resumes; onResume then pushes user info
     * to the page once and clears it.
     */
    public boolean isLoginReturn = false;
    /**
     * When true, Back finishes through fromGetuiFinish instead of stepping through the WebView
     * history.
     */
    private boolean isFromGeTui;



    /**
     * Copies the launch extras into fields; with a null bundle every field keeps its default.
     * articleType is fixed to "16" whatever the extras hold, the counts default to 0, and newsId
     * becomes "-1" when news_id is missing.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        if (null != arguments) {
            column = (Column) arguments.getSerializable("Column");
            stopShare = arguments.getInt("stopShare", 0);
            columnID = arguments.getInt("column_id", -1);
            this.praiseCount = arguments.getInt("countPraise");
            // getInt without a default gives 0, so a missing count simply hides the number later.
            this.commentCount = arguments.getInt("countComment");
            this.newsTitle = arguments.getString("news_title");
            this.newsAbstract = arguments.getString("news_abstract");
            this.newsId = "" + arguments.getInt("news_id", -1);
            this.leftImageUrl = arguments.getString("leftImageUrl");
            this.discussClosed = arguments.getInt("discussClosed");
            this.articleType = "16";
            this.columnFullName = arguments.getString("columnFullName");
            this.isMyPolitical = arguments.getBoolean("isMyPolitical", false);
            this.newsUrl = arguments.getString("newsUrl");
            this.sharePic = arguments.getString("share_pic", "");
            this.isFromGeTui = arguments.getBoolean("isFromGeTui",false);
        }
    }


    /**
     * Any non-zero stopShare shows the bottom share area; 0 hides it.
     */
    private void updateShareLayoutVisibility() {
        if (stopShare == 0) {
            share_parent_layout.setVisibility(View.GONE);
        } else {
            share_parent_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the screen in a fixed order: bottom-bar defaults, toolbar and status-bar colours,
     * page and share URLs, a new WebView with its chrome and navigation clients, then the tinted
     * bottom icons. The comment, praise and collect areas start hidden here.
     */
    @Override
    protected void initView() {
        super.initView();
        if (checkCloseAllComment()) {
            this.discussClosed = 1;
        }

        comment_parent_layout.setVisibility(View.GONE);
        praise_layout.setVisibility(View.GONE);
        collect_parent_layout.setVisibility(View.GONE);
        // Whole seconds, matching the nowTime computed in onDestroy so their difference is a
        // duration in seconds.
        startTime = System.currentTimeMillis() / 1000;
        updateShareLayoutVisibility();
        // Swipe-back stays off on this page; leaving full-screen video turns it back on.
        setSwipeBackEnable(false);
        HashMap<String, String> share_map = UserSession.getDeviceParams();
        // Pinned-toolbar mode: the floating bottom back area is replaced by a top toolbar with the
        // home logo, back arrow and, for stopShare 1, a share icon.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            content_botom.setVisibility(View.GONE);
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            if (stopShare == 1) {
                img_right_share.setVisibility(View.VISIBLE);
            }
            backBtn.setVisibility(View.INVISIBLE);
            // isChangeImageColor tints the back and share icons with the configured imgColor;
            // isChangeLogoImageColor additionally tints the home logo.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor)
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                        Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            GradientDrawable colorPress = new GradientDrawable();
            // With the theme colour as toolbar background, the configured detail colour is used
            // unless gray mode is on or it equals iconColor, in which case dialogColor replaces
            // it. A parsed colour of 0 or a closed isOpenToolbarColr switch puts dialogColor on
            // both toolbar and status bar.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                gradientDrawable.setColor(dialogColor);
                int headColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (readApp.isOneKeyGray || headColor == iconColor)
                    headColor = dialogColor;
                if (headColor == 0 || !readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    ScreenUtils.setStatusBarColor(this, dialogColor);
                    mToolbar.setBackgroundColor(dialogColor);
                } else {
                    mToolbar.setBackgroundColor(headColor);
                    mLineV.setBackgroundColor(headColor);
                    // With open_jrnsh_config on, the status bar keeps dialogColor even though the
                    // toolbar and divider take headColor.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config)
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    else
                        ScreenUtils.setStatusBarColor(this, headColor);
                }
            } else {
                // Fixed toolbar background: the detail colour applies only when non-zero and
                // switched on, otherwise toolbar_bg is used. The status bar is then reset to
                // toolbar_bg unless open_jrnsh_config is on, overriding the headColor just set.
                int headColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (headColor == 0 || !readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    gradientDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                } else {
                    mToolbar.setBackgroundColor(headColor);
                    mLineV.setBackgroundColor(headColor);
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config)
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    else
                        ScreenUtils.setStatusBarColor(this, headColor);
                }
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config)
                    ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                // Gray theme runs after the colour choice above, so dialogColor wins for both the
                // drawable and the status bar.
                if (themeData.themeGray == 1) {
                    gradientDrawable.setColor(dialogColor);
                    ScreenUtils.setStatusBarColor(this, dialogColor);
                }
            }
            colorPress.setColor(getResources().getColor(R.color.icon_selector_press));
            // Gray theme paints white icons on a one_key_grey toolbar and divider, replacing the
            // colours chosen above. Otherwise the back arrow follows imgColor when tinting is on,
            // or a neutral gray when it is off.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        context.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img),
                        context.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else if (mLeftIv != null) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                } else {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            context.getResources().getColor(R.color.gray_888888)));
                }

            }
            topToolbar.setFitsSystemWindows(false);
            // Decides the logo's final visibility, overriding the VISIBLE set at the start of this
            // branch.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }
        } else {
            // Floating mode: no top toolbar, the back button and bottom bar show, the status bar
            // goes immersive, and the content is pushed down by the status bar height so the page
            // does not sit under it.
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            content_botom.setVisibility(View.VISIBLE);
            ScreenUtils.applyImmersive(this);
            ScreenUtils.resetStatusBar(this);
            DensityUtils.setTopMargin(vLinkAndAdvDetailContent, readApp.staBarHeight);//modify margintop
        }
        // Yields "1,1", sent to the page as thirdType.
        String thirdValue = "1".concat(",").concat("1");


        // Uses the H5 base address with its "api/" segment removed; for newsId "42" the path ends
        // in tipOff_detail/42_xgrb.html.
        if (shareUrl == null || shareUrl.equals("")) {
            shareUrl = "https://h5.newsportal.example/api/".replace("api/", "") + "tipOff_detail/" + newsId + "_xgrb.html";
        }
        // Without a passed-in newsUrl, the page uses the same path plus the device id, thirdType,
        // the theme colour minus its first character (so "#1E90FF" is sent as "1E90FF"), the gray
        // flag and 1 or 0 for dark mode.
        if (newsUrl == null || newsUrl.equals("")) {
            newsUrl = "https://h5.newsportal.example/api/".replace("api/", "") + "tipOff_detail/" + newsId + "_xgrb.html" + "?deviceID=" + share_map.get("deviceID") + "&thirdType=" + thirdValue + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }
        // A logged-in user's uid is joined with "&" when a query already exists and with "?"
        // otherwise, so a passed-in URL without parameters still gets a valid query.
        if (AppConfig.isLogin && readApp.getAccountInfo() != null)
            newsUrl = newsUrl + (newsUrl.contains("?") ? "&" : "?") + "uid=" + readApp.getAccountInfo().getUid();
        // Vote-topic pages also get the device id and the device-params uid as xky_deviceid and
        // uid, with the same "?" or "&" choice.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> share = UserSession.getDeviceParams();
            if (newsUrl.contains("?")) {
                newsUrl = newsUrl + "&xky_deviceid=" + share.get("deviceID") + "&uid=" + share.get("uid");
            } else {
                newsUrl = newsUrl + "?xky_deviceid=" + share.get("deviceID") + "&uid=" + share.get("uid");
            }
        }
        isFirstLoadUrl = true;
        Logger.debug("newsUrl", "" + newsUrl);
        // A new X5 WebView is created each time; scroll bars, including those of the X5 extension
        // when present, are hidden only in light mode.
        mWebView = new WebView(this);
        if (!readApp.isDarkMode) {
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false); //垂直方向的
            mWebView.setHorizontalScrollBarEnabled(false);
            //隐藏系统的滚动条
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }


        // Closed discussion hides the comment button and count; otherwise the count follows the
        // isShowDiscussCount setting.
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount))
                commentNumTV.setVisibility(View.VISIBLE);
            else
                commentNumTV.setVisibility(View.GONE);
        }


        // Article type "8" hides praise and comments; any other type keeps the praise area
        // visible.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }

        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No cache, so every load and retry fetches the page again; the bridge is exposed to page
        // scripts under the name tts_text.
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new LinkBaoliaoDetailActivity.ReporterJsBridge(), "tts_text");
        // Moves HTML5 full-screen video into fullVieoLayout while hiding the rest of the screen,
        // and mirrors page progress into the loading indicator.
        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }


            // Undoes onShowCustomView only while isFullScreen is set; if fullVideoView is already
            // null it returns right after restoring portrait and swipe-back. The bottom bar comes
            // back only in floating mode.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (isFullScreen) {
                    if (DeviceUtils.supportsRotation())
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setSwipeBackEnable(true);
                    if (null == fullVideoView) {
                        return;
                    }
                    fullVideoView.setVisibility(View.GONE);
                    fullVieoLayout.removeView(fullVideoView);
                    fullVideoView = null;
                    fullVieoLayout.setVisibility(View.GONE);
                    content_botom.setVisibility(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping ? View.GONE : View.VISIBLE);
                    vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                    topToolbar.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                }

            }

            // Landscape is requested first; if a video view is already shown, the new one is
            // dismissed through its callback. The view is sized screenHeight by screenWidth,
            // swapping the portrait dimensions to fill landscape.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (DeviceUtils.supportsRotation())
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (fullVideoView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                setSwipeBackEnable(false);
                if (fullVieoLayout.getVisibility() == View.GONE) {
                    fullVieoLayout.setVisibility(View.VISIBLE);
                }
                view.setLayoutParams(new ViewGroup.LayoutParams(readApp.screenHeight, readApp.screenWidth));
                fullVieoLayout.addView(view);
                fullVideoView = view;
                fullVieoLayout.setVisibility(View.VISIBLE);
                content_botom.setVisibility(View.GONE);
                vLinkAndAdvDetailContent.setVisibility(View.GONE);
                topToolbar.setVisibility(View.GONE);
                isFullScreen = true;
            }

            // Both setLoading overloads run: the int one picks the status-bar colour by percent,
            // then the boolean one keeps the spinner until progress reaches 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoading(newProgress);
                if (newProgress == 100)
                    setLoading(false);
                else
                    setLoading(true);
            }
        });
        // Gets the application context and newsId; audioServiceIntent lives in this client so the
        // video branch can stop the same service the audio branch started.
        webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this, newsId) {
            private Intent audioServiceIntent;

            // A finish counts as success only if no failing error came first. Once isPageLoaded is
            // true, later finishes keep showing the content; a page marked failed shows the error
            // layout. Exceptions from the view updates are swallowed, and the display analytics
            // call runs either way.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isPageLoaded && !isPageFailed) {
                    isPageLoaded = true;
                }
                try {
                    if (isPageLoaded) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                }
                commitDataShowAnalysis(columnFullName, "" + columnID, "" + newsId, false, newsTitle, 6);

            }

            // Every error shows the error layout at once, but only codes -6, -8 and -2 mark the
            // page failed, so after other codes a following onPageFinished can bring the content
            // back.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    isPageFailed = true;
                }
                Logger.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            // Tests the URL against markers in a fixed order, so a URL matching several markers
            // takes the first branch only. Every path returns true, so the WebView never follows a
            // link by itself; pages load only through the explicit loadUrl in the xky_newpage=0
            // case.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.debug("shouldOverrideUrlLoading", "political : " + url);
                if (url.contains("image") && url.contains("index")) {
                    if (ClickGuard.isFastClick()) return true;
                    String[] strings = url.split("=");
                    if (strings != null && strings.length >= 3) {
                        String posStr = strings[1];
                        String[] pos = strings[1].split("&");
                        if (pos.length > 0) {
                            posStr = pos[0];
                        }
                        // Only each attachment's url reaches the viewer; the ImagearrayBean just
                        // carries it across.
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> imageBeans = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(strings[2]);
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < imageBeans.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean imageBean = imageBeans.get(i);
                            NewsDetailResponse.ImagesBean.ImagearrayBean bean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                            bean.imageUrl = imageBean.getUrl();
                            images.add(bean.imageUrl);
                        }
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("topic_discuss_images_list", images);
                        mBundle.putInt("current_image_positon", Integer.valueOf(posStr));

                        intent.putExtras(mBundle);
                        context.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    // The audio URL is the text after the first "=". The first tap
                    // starts and binds AudioService, and the connection callback queues and plays
                    // the item. Later taps toggle play or pause if this news item is current;
                    // otherwise they queue and play it.
                    String[] strings = url.split("=", 2);
                    if (strings != null && strings.length >= 2) {
                        final String aurl = strings[1];
                        if (audioServiceConnection == null) {
                            audioServiceIntent = new Intent(context, AudioService.class);
                            startService(audioServiceIntent);
                            audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    // The binder is kept so later taps, the voice controls in
                                    // onClick and onDestroy can reach the service; this screen is
                                    // registered as listener before the item is queued.
                                    audioBinder = (AudioService.LocalBinder) service;
                                    audioBinder.getService().addListener(LinkBaoliaoDetailActivity.this);
                                    AudioItem audioItem = new AudioItem(String.valueOf(newsId), newsTitle, aurl, leftImageUrl);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    // Plays by newsId, the same id the toggle check for later taps
                                    // compares against.
                                    audioBinder.getService().playItemById(String.valueOf(newsId));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {

                                }
                            };
                            bindService(audioServiceIntent, audioServiceConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            if (audioBinder != null) {
                                if (audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioItem audioItem = new AudioItem(String.valueOf(newsId), newsTitle, aurl, leftImageUrl);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(String.valueOf(newsId));
                                }
                            }

                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    // Before the native player opens, audio started here is stopped, detached and
                    // reset, and its service is stopped and unbound; clearing the connection makes
                    // the next audio tap bind afresh.
                    if (ClickGuard.isFastClick()) return true;
                    if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().stopPlayback(true);
                        audioBinder.getService().removeListener(LinkBaoliaoDetailActivity.this);
                        audioBinder.getService().resetPlayer();
                        audioBinder = null;
                        if (audioServiceIntent != null)
                            stopService(audioServiceIntent);
                        unbindService(audioServiceConnection);
                        audioServiceConnection = null;
                    }
                    // The video address is everything after the first "=", kept whole even if it
                    // has its own "=" signs; Math.max keeps index 0 when "http" is absent, since
                    // indexOf then gives -1.
                    String[] strings = url.split("=", 2);
                    if (strings != null && strings.length >= 2) {
                        String aurl = strings[1];
                        Logger.debug("video", aurl);
                        Logger.debug("video", aurl.substring(Math.max(0, aurl.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", aurl);
                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    if (!AppConfig.isLogin) {
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        new LoginDialog(LinkBaoliaoDetailActivity.this, context, mBundle);
                    } else {
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle mBundle = new Bundle();
                            mBundle.putBoolean("isBingPhone", true);
                            mBundle.putBoolean("isChangePhone", false);
                            new LoginDialog(LinkBaoliaoDetailActivity.this, context, mBundle, true);
                        }
                    }

                    // Runs in every case; it does nothing while no account is available.
                    syncAccountToWeb();

                } else if (url.contains("downfile")) {
                    if (ClickGuard.isFastClick()) return true;
                    String[] urls = url.split("http:");
                    if (urls != null && urls.length >= 2) {
                        Logger.debug("downfile", "downfile：" + urls[1]);
                        try {
                            Uri uri = Uri.parse("http:" + urls[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }

                    } else {
                        String[] urls2 = url.split("https:");
                        if (urls2 != null && urls2.length >= 2) {
                            Logger.debug("downfile", "downfile：" + urls2[1]);
                            try {
                                Uri uri = Uri.parse("https:" + urls2[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }

                } else if (url.contains("showCommentPage")) {
                    // Opens the comment list (false here; onClick passes true to write a comment);
                    // newsId and articleType must parse as integers.
                    CommentActivityLauncher.launch(LinkBaoliaoDetailActivity.this, false, readApp, context, getAccountInfo(), Integer.valueOf(newsId), newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    if (ClickGuard.isFastClick()) return true;

                    // Remaining links are throttled, then their query is parsed into a map before
                    // the target is chosen.
                    HashMap<String, String> map = StringUtils.parseUrlParams(url);
                    Logger.info(activityName, activityName + "-0000000-");
                    if (url.contains("news_detail") || url.contains("special_detail")
                            || url.contains("live_detail") || url.contains("link_detail")) {

                        // aid takes precedence. newsid uses the digits before the first "_", so
                        // "123_4" gives 123, and anything unparsable gives 0. jumpNewsId is
                        // reset first, so it stays 0 when neither parameter is present.
                        jumpNewsId = 0;
                        if (!StringUtils.isEmpty(map.get("aid"))) {
                            jumpNewsId = MapUtils.getInt(map, "aid");
                        } else if (!StringUtils.isEmpty(map.get("newsid"))) {
                            try {
                                String str = MapUtils.getString(map, "newsid");
                                String[] strArr = str.split("_");
                                jumpNewsId = Integer.valueOf(strArr[0]);
                            } catch (Exception e) {
                                jumpNewsId = 0;
                            }
                        }
                        // The article type is fetched first and picks the screen: for news_detail,
                        // type 2 opens with this column, type 1 opens the article, and anything
                        // else falls back to NewsDetailActivity with the id and columnID. Other
                        // link kinds go to their own ColumnNavigator method; a failed lookup only
                        // logs.
                        if (jumpNewsId != 0) {
                            HttpManager.getInstance().request(NewsDetailService.getArticleUrl(jumpNewsId), new ResponseCallback<String>() {
                                @Override
                                public void onStart() {
                                    Logger.info("mazt", "获取文章类型Start");
                                }

                                @Override
                                public void onSuccess(String data) {
                                    Logger.info("mazt", "-newsID-" + newsId);
                                    HashMap<String, String> map = JSON.parseObject(data, HashMap.class);
                                    if (null != map && map.containsKey("articleType")) {
                                        // This local articleType shadows the field, so the
                                        // screen's own "16" is untouched.
                                        String articleType = MapUtils.getString(map, "articleType");
                                        if (url.contains("news_detail")) {
                                            if (articleType.equalsIgnoreCase("2")) {
                                                ColumnNavigator.openArticleWithColumn(context, map, column);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                ColumnNavigator.openArticle(context, map, 0);
                                            } else {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(LinkBaoliaoDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                                bundle.putInt("news_id", jumpNewsId);
                                                bundle.putInt("column_id", columnID);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else if (url.contains("special_detail")) {
                                            ColumnNavigator.openSpecial(context, map);
                                        } else if (url.contains("link_detail")) {
                                            ColumnNavigator.openLink(context, map, articleType, null);
                                        } else if (url.contains("live_detail")) {
                                            ColumnNavigator.openLive(context, map, null);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    Logger.info("mazt", "获取文章类型onFail");
                                }
                            });
                        } else {
                            // No usable id: the link is consumed and nothing opens.
                            return true;
                        }
                    } else if (url.contains("adv_detail")) {
                        // Overwrites newsId, leftImageUrl and newsTitle on this screen before
                        // jumping, so later sharing, stats and onDestroy reporting use the
                        // advert's values.
                        newsId = "" + MapUtils.getInt(map, "aid");
                        leftImageUrl = MapUtils.getString(map, "imgUrl");
                        newsTitle = MapUtils.getString(map, "title");
                        jumpToNewsDetail();
                    } else if (url.contains("xkyapp://appShare?")) {
                        // app share links are not opened here
                    } else {
                        Logger.info(activityName, activityName + "-2222222-");
                        // Only http and https links go anywhere: xky_newpage=0 loads in this
                        // WebView with headers from the current page, anything else opens a
                        // separate web page carrying this item's title, id, image and abstract for
                        // sharing.
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
                                return true;
                            } else {
                                Logger.info(activityName, activityName + "-3333333-");
                                Bundle mBundle = new Bundle();
                                mBundle.putString("url", url);
                                mBundle.putString("columnName", newsTitle);
                                mBundle.putInt("fileId", Integer.valueOf(newsId));
                                mBundle.putBoolean("isShowShare", true);
                                mBundle.putString("imageUrl", leftImageUrl);
                                mBundle.putString("newsAbstract", newsAbstract);
                                ColumnNavigator.openWebPage(context, mBundle);
                                return true;
                            }
                        }
                    }
                }
                return true;
            }
        });
        // In dark mode the container stays hidden until onPageFinished shows it through
        // showContentLayout.
        if (readApp.isDarkMode)
            mLayoutNewDetal.setVisibility(View.GONE);
        mLayoutNewDetal.addView(webView);

        // Counts and the pressed states of the comment and share icons use dialogColor; the normal
        // state keeps the untinted drawable.
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        Bitmap logoBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
        BitmapDrawable pressed0 = new BitmapDrawable(logoBitmap);
        commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                pressed0, pressed0, pressed0));
        logoBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
        BitmapDrawable pressed1 = new BitmapDrawable(logoBitmap);
        shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                pressed1, pressed1, pressed1));
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    public static int fontSizeZoomRange = 5;

    /**
     * Returns false so the touch still reaches the view; it only records that the user has touched
     * since the URL was built.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (webView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Logger.debug("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }
        }
        return false;
    }

    /**
     * Masking is needed because POINTER_DOWN carries the pointer index in its upper bits. The
     * distance is stored only when exactly two fingers are down, and the event is always passed
     * on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    pinchDistance = getPointerDistance(ev);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Straight-line distance between pointers 0 and 1; for points (0,0) and (3,4) it returns 5.
     * Needs at least two pointers.
     */
    private double getPointerDistance(MotionEvent ev) {
        float dx = ev.getX(0) - ev.getX(1);
        float dy = ev.getY(0) - ev.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Runs after initView: shows the spinner, sets the collect button from CollectStore, marks the
     * item read, loads data and shows the passed-in comment count only above zero.
     * getPoliticalStat later replaces these counts.
     */
    @Override
    protected void initData() {

        setLoading(true);
        showCollectBtn(CollectStore.getInstance().isCollected("" + newsId));

        // newsId always holds an int's digits here, so parseInt succeeds; "-1" marks a launch
        // without news_id.
        markReadStatus(Integer.parseInt(newsId));

        loadData();
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }

    }


    /**
     * The error-layout retry calls this again, which is why a fresh presenter is made each time.
     * The presenter gets this screen as both detail view and stat view, and the page loads with
     * headers built from the WebView's current URL.
     */
    public void loadData() {
        newsDetailPresenter = new PoliticalDetailPresenter(context, this);
        newsDetailPresenter.setStatView(this);
        newsDetailPresenter.loadDetails(newsId);
        newsDetailPresenter.loadStat(newsId);
        webView.loadUrl(newsUrl, UrlUtils.getHeaders(webView.getUrl()));

    }


    @Override
    public void initAudioList(boolean isAvailable, ArrayList<HashMap<String, String>> audioList) {

    }

    /**
     * Non-null from the first audio tap until the video branch or onDestroy releases it; its
     * presence decides whether the next audio tap binds the service or reuses audioBinder.
     */
    private ServiceConnection audioServiceConnection;
    /**
     * Set only once the service connects, so it can still be null just after the first audio tap.
     */
    private AudioService.LocalBinder audioBinder;
    /**
     * The voice icon's frame animation, fetched anew on every play-state change.
     */
    AnimationDrawable audioAnimation;


    @Override
    protected void onResume() {
        super.onResume();
        // Pushes user info to the page once after a login round trip, then clears the flag so
        // later resumes skip it.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
        webView.resumeTimers();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sends channel type "6" to collect and "7" to remove; a logged-out user gets the login dialog
     * and nothing is sent.
     */
    public void collectOperator(boolean taoCollect) {
        if (AppConfig.isLogin) {
            if (taoCollect) {
                submitCollect("6");
            } else {
                submitCollect("7");
            }
        } else {
            new LoginDialog(this, context, null);
        }
    }

    /**
     * Sends a praise event on channel "2". On success the server's count is shown; on failure, or
     * if reading that count throws, the praise is still saved locally, the success toast shown and
     * the local praiseCount raised by one. Passing false only shows the already-praised message.
     */
    public void priseOperator(boolean taoPrise) {
        if (taoPrise) {
            PraiseModel.getInstance().postEvent("" + newsId, "9", "2",
                    "0", new ResponseCallback<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse data) {
                            if (data != null && data.isSuccess()) {
                                // savePraise's return value becomes isPraised, which then drives
                                // the button shown.
                                isPraised = PraiseStore.getInstance().savePraise(context, "" + newsId);
                                showPriseBtn(isPraised);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                try {
                                    int num = data.getCountPraise();
                                    praiseNumTV.setText(num + "");
                                    if (praiseNumTV.getVisibility() != View.VISIBLE)
                                        praiseNumTV.setVisibility(View.VISIBLE);
                                    AnalyticsReporter.getInstance().reportPraise(newsTitle, columnFullName, "" + newsId);
                                } catch (Exception e) {
                                    onFail(null);
                                }
                            } else
                                onFail(null);
                        }

                        @Override
                        public void onFail(EventResponse response) {
                            isPraised = PraiseStore.getInstance().savePraise(context, "" + newsId);
                            showPriseBtn(isPraised);
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            praiseNumTV.setText((++praiseCount) + "");
                            if (praiseNumTV.getVisibility() != View.VISIBLE)
                                praiseNumTV.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            ToastUtils.show("您已经点过赞了");
        }

    }

    /**
     * Only hides the voice bar; the service itself is released in onDestroy or by the video
     * branch.
     */
    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }


    /**
     * The WebView leaves its container before super.onDestroy, then the exit analytics run. With a
     * start of 1000 and an end of 1090 seconds, news_view_duration is 90. Audio is released only
     * if this screen made a connection, and EventBus is unregistered last.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();
        commitDataShowAnalysis(columnFullName, "" + columnID, "" + newsId, true, newsTitle, 6);

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (maidianPresenter == null)
                maidianPresenter = new StatPresenter();
            long nowTime = System.currentTimeMillis() / 1000;
            maidianPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + newsId
                            + "\",\"news_view_start\":\"" + startTime
                            + "\",\"news_view_duration_end\":\"" + nowTime
                            + "\",\"news_view_duration\":\"" + (nowTime - startTime)
                            + "\"}");
        }
        if (audioServiceConnection != null) {
            if (audioBinder != null && audioBinder.getService() != null) {
                audioBinder.getService().stopPlayback(true);
                audioBinder.getService().removeListener(LinkBaoliaoDetailActivity.this);
            }
            // The service was both started and bound, so it needs both unbinding and stopping
            // before it can end.
            unbindService(audioServiceConnection);
            stopService(new Intent(context, AudioService.class));
            audioBinder = null;
        }
        commitDataBackAnalysis(columnFullName, "" + newsId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // finish follows the default Back handling to close this screen in every case.
        super.onBackPressed();
        finish();
    }


    /**
     * Opens the link-news screen with the values just taken from the adv_detail link, always as
     * article type "8" with comments open and the left image reused as share picture.
     */
    private void jumpToNewsDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putString("share_pic", leftImageUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: leave full-screen video and reload the page, finish through
        // fromGetuiFinish for push-launched screens, step back in WebView history; only otherwise
        // does the default Back run.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen && fullVideoView != null) {
            webView.getWebChromeClient().onHideCustomView();
            webView.reload();
            return true;
        } else if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Most actions pass ClickGuard first and return early on a fast repeat; the voice controls act
     * only once audioBinder is connected.
     */
    @OnClick({R.id.layout_error, R.id.img_btn_commont_viewer, R.id.icon_iv_voice,
            R.id.img_detail_praise_cancle, R.id.img_detail_praise, R.id.img_btn_comment_publish
            , R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
            R.id.lldetail_back, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause,
            R.id.img_btn_detail_share, R.id.img_right_share, R.id.mLeftIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLeftIv:
            case R.id.lldetail_back:
                if (ClickGuard.isFastClick()) return;
                finish();
                break;
            //comment
            case R.id.img_btn_commont_viewer:
                if (ClickGuard.isFastClick()) return;
                CommentActivityLauncher.launch(LinkBaoliaoDetailActivity.this, false, readApp, context, getAccountInfo(), Integer.valueOf(newsId), newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().stopPlayback(true);
                }
                break;
            case R.id.img_detail_praise:
                if (ClickGuard.isFastClick()) return;
                // Ignored when already praised; the praised-state button shows the already-praised
                // message instead.
                if (!isPraised)
                    priseOperator(true);
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) return;
                priseOperator(false);
                break;
            case R.id.img_btn_comment_publish:
                if (ClickGuard.isFastClick()) return;
                CommentActivityLauncher.launch(LinkBaoliaoDetailActivity.this, true, readApp, context, getAccountInfo(), Integer.valueOf(newsId), newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_detail_collect:
                if (ClickGuard.isFastClick()) return;
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickGuard.isFastClick()) return;
                collectOperator(false);
                break;

            case R.id.img_btn_detail_share://share
                if (ClickGuard.isFastClick()) return;
                shareShow();
                break;
            case R.id.img_right_share:
                if (ClickGuard.isFastClick()) return;
                shareShow();
                break;
            //error layout
            case R.id.layout_error:
                // Resets both load flags and isLoadError before loadData, so the next
                // onPageFinished can mark the page loaded again.
                if (ClickGuard.isFastClick()) return;
                isPageFailed = false;
                isPageLoaded = false;
                setLoading(true);
                isLoadError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            default:
                break;
        }
    }


    public void evaluatePolitical(boolean type) {


    }


    /**
     * Forwards the new follow state to the page's userReportChangeFollow function on the main
     * thread, where WebView calls belong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateH5FollowStatus(EventMessages.FollowChangeEvent event) {
        if (event != null) {
            webView.loadUrl("javascript: userReportChangeFollow(" + event.followState + ")", UrlUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * Replaces the passed-in counts with server values. The comment count shows only when enabled
     * and above zero. A locally praised item counts at least 1, so a server count of 0 with a
     * local praise shows 1.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse data) {
        if (data != null) {
            praiseCount = data.getCountPraise();
            commentCount = data.getCountDiscuss();

            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && data.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount(data.getCountDiscuss()));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else
                    commentNumTV.setVisibility(View.GONE);
            }

            if (PraiseStore.getInstance().isPraised("" + newsId)) {
                isPraised = true;
                if (praiseCount == 0)
                    praiseCount = 1;
            }

            showPriseBtn(isPraised);
            if (praiseCount > 0) {
                praiseNumTV.setText(StringUtils.formatCount(praiseCount));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean data) {

    }

    @Override
    public void getPoliticalList(boolean isLoadSuccess, int totalCount, int auditing, ArrayList<PoliticalBean.PoliticalListchildBean> newslist) {

    }

    @Override
    public void getMyPoliticalList(boolean isLoadSuccess, int totalCount, int auditing, ArrayList<PoliticalBean.PoliticalListchildBean> newslist) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse data) {
        // The title from the details response replaces the passed-in one and is what shareShow and
        // analytics use afterwards.
        if (data != null) {
            createTime = data.getCreateTime();
            newsTitle = data.getTitle();
            politicalStatus = data.getCurrentStatus();

        }

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean data) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse data) {

    }

    /**
     * "6" collects: the button follows the server's success flag and both analytics trackers
     * record it. "7" removes: the button returns to uncollected for any response. A failed request
     * only shows the failure toast and leaves the button as it was.
     */
    private void submitCollect(final String channelType) {
        PraiseModel.getInstance().postEvent("" + newsId, "9", channelType, "0", new ResponseCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse data) {
                boolean isSuccess = data.isSuccess();

                if ("6".equalsIgnoreCase(channelType)) {

                    AnalyticsTracker.getInstance().trackCollect(true,
                            "" + columnID,
                            column != null ? ("" + column.getColumnId()) : "",
                            column != null ? column.getColumnName() : "",
                            newsTitle, shareUrl, 6);

                    showCollectBtn(isSuccess);

                    AnalyticsReporter.getInstance().reportCollect(newsTitle, columnFullName, shareUrl, "" + newsId);


                    if (isSuccess) {
                        ToastUtils.show(getResources().getString(R.string.collect_success));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.collect_fail));
                    }

                } else if ("7".equalsIgnoreCase(channelType)) {

                    AnalyticsTracker.getInstance().trackCollect(false,
                            "" + columnID,
                            column != null ? ("" + column.getColumnId()) : "",
                            column != null ? column.getColumnName() : "",
                            newsTitle, shareUrl, 6);

                    showCollectBtn(false);

                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onFail(EventResponse response) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }
        });
    }

    /**
     * A title that is null, empty or the text "null" falls back to the page title; with no title
     * or no newsUrl no dialog opens. The picture prefers sharePic over leftImageUrl, and the
     * dialog drops its poster and report entries.
     */
    public void shareShow() {
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null"))
            newsTitle = webView.getTitle();
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(newsUrl)) {
            return;
        }
        NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, newsTitle,
                (column != null ? column.columnId : -1),
                columnFullName, newsAbstract, "9", "-1",
                StringUtils.isEmpty(sharePic) ? leftImageUrl : sharePic, shareUrl,
                "" + newsId, "" + newsId,null,null);
        dialog.showShareDialog(this, false, 6);
        dialog.removePosterRoute();
        dialog.removeReportFunction();
        dialog.showDialog();
    }

    /**
     * Exactly one of the two buttons is visible: praise when not praised, the dialogColor-tinted
     * praised button otherwise.
     */
    public void showPriseBtn(boolean isPrise) {
        praiseBtn.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
        praiseCancleBtn.setVisibility(!isPrise ? View.GONE : View.VISIBLE);

        Bitmap logoBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
        BitmapDrawable pressed = new BitmapDrawable(logoBitmap);
        praiseCancleBtn.setBackgroundDrawable(pressed);
    }

    /**
     * Exactly one of the two collect buttons is visible, with the collected one tinted in
     * dialogColor.
     */
    public void showCollectBtn(boolean isColleced) {
        collectBtn.setVisibility(!isColleced ? View.VISIBLE : View.GONE);
        collectCancleBtn.setVisibility(!isColleced ? View.GONE : View.VISIBLE);
        Bitmap logoBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
        BitmapDrawable pressed = new BitmapDrawable(logoBitmap);
        collectCancleBtn.setBackgroundDrawable(pressed);
    }

    /**
     * Only in floating mode: from 10 percent up the status bar turns white, below it is reset; 5
     * resets and 10 turns white.
     */
    public void setLoading(int percent) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (percent >= 10)
                ScreenUtils.setStatusBarColorRes(this, R.color.white);
            else
                ScreenUtils.resetStatusBar(this);
        }
    }

    /**
     * The status-bar change runs on the calling thread, while the spinner colour and visibility
     * are posted with runOnUiThread.
     */
    public void setLoading(boolean isLoading) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (!isLoading)
                ScreenUtils.setStatusBarColorRes(this, R.color.white);
            else
                ScreenUtils.resetStatusBar(this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Posted to the UI thread so WebView callbacks from other threads can call it.
     */
    public void showContentLayout(final boolean loadSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(loadSuccess ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Marks isLoadError, shows the error layout and hides both the WebView and its container; in
     * gray theme the error image is drawn with zero saturation.
     */
    public void showError() {
        isLoadError = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            errorIv.setColorFilter(filter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errMsg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Fills and shows the voice bar, turning the voice icon gray in gray theme.
     */
    @Override
    public void showAudio(String audioTitle, String audioUrl) {
        voiceArticleTitle.setText(audioTitle);
        if (iconVoice != null && themeData.themeGray == 1) {
            GrayUtils.setGray(iconVoice);
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    /**
     * The voice icon's drawable must be an AnimationDrawable or the cast fails. true starts the
     * animation and shows the pause icon; false stops it and shows the play icon.
     */
    @Override
    public void setPlayerPause(boolean isPause) {
        if (isPause) {
            audioAnimation = (AnimationDrawable) iconVoice.getDrawable();
            audioAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            audioAnimation = (AnimationDrawable) iconVoice.getDrawable();
            audioAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void setAudioProgressBarMax(int max) {
        // Sets the scale that setAudioProgressBar values are measured against.
        audioProgressBar.setMax(max);
    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }


    /**
     * getFallbackLayoutId supplies the older layout variant; both must define every view bound
     * above, since ButterKnife bindings fail on a missing required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_political;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.activity_political_older;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }


    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    /**
     * EdgeEffectTheme is applied before inflation, because a theme set afterwards does not reach
     * views already created.
     */
    @Override
    public void setContentView(int layoutResId) {
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResId);
    }

    /**
     * Same bind-phone check as the checkUserLogin link: a third-party account without a mobile is
     * prompted to bind one when binding is mandatory.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(BingPhoneEvent event) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isBingPhone", true);
            mBundle.putBoolean("isChangePhone", false);
            new LoginDialog(this, context, mBundle, true);
        }
    }
    //h5上报用户信息

    private void postUserInfoToHtml() {
        // Clears the flag first, then sends account info to the page only for a logged-in user.
        isLoginReturn = false;
        if (AppConfig.isLogin) {//regist or login
            HtmlUserInfoSender.getInstance()
                    .postUserInfo(this, null, mWebView, null, false);
        }
    }

    /**
     * Calls the page's clientCallHtml with name, mobile and uid, escaped for single-quoted
     * JavaScript, then posts the full user info too. An empty full name is sent as '', and a null
     * mobile comes through escapeJsString as null and is joined in as the text null.
     */
    private void syncAccountToWeb() {
        Account account = getAccountInfo();
        if (account != null) {
            final String fullName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
            final String mobile = account.getMobile();
            final int userId = account.getUid();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("newsdetail runOnUiThread:", fullName + " : " + mobile + " : " + userId);
                    mWebView.loadUrl("javascript: clientCallHtml('" + escapeJsString(fullName) + "','" + escapeJsString(mobile) + "','" + userId + "')", UrlUtils.getHeaders(mWebView.getUrl()));
                }
            });
            isLoginReturn = false;
            HtmlUserInfoSender.getInstance()
                    .postUserInfo(this, null, mWebView, null, false);
        }

    }

    // escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so those added for quotes and line breaks are not doubled
        // again; it's becomes it\'s and a newline becomes \n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Registered in initView under the name tts_text, so page scripts can call its annotated
     * method.
     */
    public class ReporterJsBridge {

        /**
         * Blank data is ignored; otherwise the JSON becomes a reporter bean that opens the
         * reporter details screen, and any parse or start failure is printed and dropped.
         */
        @JavascriptInterface
        public void jumpReportDetail(String data) {
            if (!StringUtils.isBlank(data)) {
                try {
                    BaoLiaoReporterBean newReporterBean = BaoLiaoReporterBean.objectFromData(data);
                    Intent intent = new Intent();
                    intent.putExtra("currentReporterBean", newReporterBean);
                    intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
