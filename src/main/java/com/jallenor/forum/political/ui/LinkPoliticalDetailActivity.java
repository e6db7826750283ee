/*
 * Shows one political-inquiry detail page in a WebView. The page URL comes from the launch
 * arguments or is built from the article id, device id and theme settings. loadData starts that
 * page load together with presenter requests for the article details and its counters. Links
 * tapped inside the page are caught in shouldOverrideUrlLoading and routed to an image viewer, a
 * lazily bound AudioService, a video player, login or phone-binding dialogs, file downloads,
 * comments or other article screens. The bottom bar's praise, collect, comment and share state
 * comes from getPoliticalStat, from the local PraiseStore and CollectStore, and from PraiseModel
 * event posts. initView reads newsId, newsUrl, discussClosed and articleType, so handleArguments
 * must already have filled them.
 */
package com.jallenor.forum.political.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.view.MotionEvent;
import android.view.View;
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
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.comment.ui.CommentActivityLauncher;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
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
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.CountTextUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalDetailView, NewsDetailCallback, ArticleStatView {
    /**
     * Created again on every loadData call, including each retry from the error layout, so any
     * earlier instance is simply replaced.
     */
    private PoliticalDetailPresenter politicalPresenter;
    /**
     * Filled from the "share_pic" argument, with an empty string as the default. shareShow uses it
     * only when it is not blank and otherwise falls back to leftImageUrl.
     */
    private String shareImage;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.collect_parent_layout)
    public FrameLayout collectParentLayout;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    /**
     * Created lazily in onDestroy, and only when the forced reporting switch in the configuration
     * is on.
     */
    StatPresenter statPresenter;
    /**
     * Whole seconds since the epoch, captured in initView. onDestroy subtracts it from its own end
     * time to get the viewing duration, so a start of 1000 and an end of 1090 report 90.
     */
    long startTime;
    @BindView(R.id.top_toolbar)
    View topToolbar;
    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    /**
     * Copied from the details response in getPoliticalDetailsData.
     */
    private int currentStatus;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    /**
     * Holds iconVoice's current drawable, cast again on every player-state change, so that
     * drawable must be an AnimationDrawable.
     */
    AnimationDrawable voiceAnimation;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    /**
     * Read from the "isMyPolitical" argument; it defaults to false when the bundle lacks the key.
     */
    private boolean isMyPolitical;
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.img_left)
    ImageView mLeftIv;
    // two finger pinch text zoom
    private double pinchDistance = 0;
    private double lastPinchDistance = 0;
    /**
     * Parallel to fontSizeCodes: the entry at each index in one array names the same one of the
     * four size levels as the entry at that index in the other.
     */
    private String[] fontSizeNames = new String[]{"小", "中", "大", "超大"};
    private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};
    public static int fontSizeZoomRange = 5;
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    /**
     * A non-null value means startService and bindService have been called for AudioService. It is
     * set on the first audio link and cleared again by a video link; onDestroy also unbinds
     * through it.
     */
    private ServiceConnection serviceConnection;
    /**
     * Set only once the binding reports it is connected. Until then, audio taps and the player
     * buttons that check it do nothing.
     */
    private AudioService.LocalBinder audioBinder;
    /**
     * Taken from "column_id", with -1 when the key is missing, and forwarded to analytics and to
     * the plain news detail screen.
     */
    public int columnID;
    /**
     * Article id parsed from an intercepted news, special, live or link URL. It keeps its previous
     * value when the link carries neither "aid" nor "newsid", and a value of 0 skips the
     * article-type request.
     */
    private int newsIdInt;
    /**
     * Set from the server flag or the local PraiseStore. When true, taps on the praise button are
     * ignored.
     */
    private boolean isPraised = false;
    /**
     * Counters first come from the launch arguments. getPoliticalStat overwrites them with the
     * server's numbers, and a praise action bumps praiseCount by one.
     */
    private int shareCount = 0;
    private int praiseCount = 0;
    private int commentCount = 0;
    public String columnFullName;//专栏详细名字
    /**
     * Kept as a string. handleArguments stores "-1" when no id was passed, and the code turns it
     * back into an int with Integer.valueOf or parseInt when launching comments or web pages.
     */
    private String newsId = "0";//文章ID
    private String newsTitle;
    public String articleType;
    private String leftImageUrl;
    /**
     * 1 hides the comment button and its counter. It can come from the arguments or be forced by
     * checkCloseAllComment in initView.
     */
    private int discussClosed = 0;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_share_count_num)
    public TextView tv_detail_share_count_num;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    /**
     * Set by showError and cleared when the user taps the error layout to retry.
     */
    private boolean isError = false;//是否启用无服务器状态
    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    /**
     * Either passed in as "newsUrl" or built in initView. Query parameters for uid and, on vote
     * pages, device id are appended to it before loading.
     */
    private String newsUrl;
    /**
     * Reset to true in initView and cleared on the first touch-down reported to onTouch.
     */
    private boolean isFirstLoadUrl = true;
    /**
     * Becomes true on the first onPageFinished, unless a network-class error has already set
     * isLoadFailed. The retry path resets both flags so a reload can succeed.
     */
    private boolean isPageLoaded = false;//网页文件是否加载成功。
    private boolean isLoadFailed = false;
    private String newsAbstract;
    private String createTime;

    /**
     * Settings hooks read by the base activity: no base toolbar, both enter and finish animations
     * on, the navigation bar left visible, and no toolbar title.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        // Base setup runs first. The rest of this method uses inherited fields such as webView,
        // mToolbar, mLineV, readApp and themeData.
        super.initView();

        // A global comment switch overrides whatever discussClosed came from the arguments.
        if (checkCloseAllComment()) {//关闭所有评论
            discussClosed = 1;
        }

        //---start 数字易读数据采集---
        startTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);
        //---end---
        HashMap<String, String> map = UserSession.getUserParams();
        // There are two top layouts. When toolbar topping is configured, a visible top toolbar
        // with the home image replaces the floating back button. Otherwise the toolbar is hidden,
        // the status bar made transparent, and the content pushed down by the status bar height.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            backBtn.setVisibility(View.INVISIBLE);

            // Recolours the back arrow, and the logo only when its own switch is also on, with the
            // configured image colour. Color.parseColor throws on a malformed string, so imgColor
            // must hold a valid colour.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            // Theme-colour branch. The configured toolbar colour is replaced by dialogColor when
            // one-key gray is active or when it equals iconColor. For example, a configured colour
            // equal to iconColor ends up as dialogColor.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                gradientDrawable.setColor(dialogColor);
                int toplarBgColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                toplarBgColor = readApp.isOneKeyGray ? dialogColor : (toplarBgColor == iconColor ? dialogColor : toplarBgColor);
                // A zero colour, which is what "#00000000" parses to, or a closed colour switch
                // falls back to dialogColor for both the toolbar and the status bar.
                if (toplarBgColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(toplarBgColor);
                    mLineV.setBackgroundColor(toplarBgColor);
                    // With open_jrnsh_config on, the status bar keeps dialogColor even though the
                    // toolbar takes the configured colour.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    } else {
                        ScreenUtils.setStatusBarColor(this, toplarBgColor);
                    }

                } else {
                    ScreenUtils.setStatusBarColor(this, dialogColor);
                    mToolbar.setBackgroundColor(dialogColor);

                }
            } else {
                int toplarBgColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (toplarBgColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(toplarBgColor);
                    mLineV.setBackgroundColor(toplarBgColor);
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    } else {
                        ScreenUtils.setStatusBarColor(this, toplarBgColor);
                    }

                } else {
                    gradientDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // The status bar follows toolbar_bg whenever open_jrnsh_config is off, even if the
                // configured colour was applied to the toolbar just above.
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // A gray theme overrides the status bar with dialogColor after all the choices
                // above.
                if (themeData.themeGray == 1) {
                    gradientDrawable.setColor(dialogColor);
                    ScreenUtils.setStatusBarColor(this, dialogColor);
                }
            }

            gradientDrawable2.setColor(getResources().getColor(R.color.icon_selector_press));
            // The gray theme repaints both icons white on a one_key_grey bar, replacing any
            // colours set earlier in this branch.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else {
                if (mLeftIv != null) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        // Without image recolouring, the back arrow is tinted a fixed gray.
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                    }

                }
            }
            topToolbar.setFitsSystemWindows(false);
            // The home image's final visibility is decided by this switch, overriding the VISIBLE
            // set at the top of the branch.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }
        } else {
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            ScreenUtils.setTransparentStatusBar(this);
            ScreenUtils.resetStatusBar(this);
            // In this layout the content has no toolbar above it, so the top margin equal to the
            // status bar height keeps it from sitting under the status bar.
            DensityUtils.setTopMargin(vLinkAndAdvDetailContent, readApp.staBarHeight);
        }

        String thirdType = "1" + "," + "1";
        // The URL is built only when none was passed in. Stripping "api/" from the base leaves the
        // site root, and the page path is politicsDetail/<newsId>_xgrb.html. For example,
        // themeColor "#1A2B3C" becomes themeColor=1A2B3C because substring(1) drops the leading
        // '#', and dark mode gives themeDark=1.
        if (newsUrl == null || newsUrl.equals("")) {
            String url = "https://h5.newsapp.example/api/";
            url = url.replace("api/", "");
            newsUrl = url + "politicsDetail/" + newsId + "_xgrb.html" + "?deviceID=" + map.get("deviceID")
                    + "&thirdType=" + thirdType
                    + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length())
                    + "&themeGray=" + themeData.themeGray
                    + "&themeDark=" + (readApp.isDarkMode == true ? 1 : 0);
        }

        // The uid is appended with '&', so newsUrl is expected to already carry a query string, as
        // the built URL does.
        if (AppConfig.isLogin && readApp.getAccountInfo() != null) {
            newsUrl = newsUrl + "&uid=" + readApp.getAccountInfo().getUid();
        }

        // Vote pages also get the device id and uid; '?' or '&' is chosen by whether a query
        // string is already present.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> params = UserSession.getUserParams();
            if (newsUrl.contains("?")) {
                newsUrl += "&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            } else {
                newsUrl += "?xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            }
        }

        isFirstLoadUrl = true;
        Logger.debug("newsUrl", "" + newsUrl);

        // In dark mode the web container starts hidden until onPageFinished shows it. Otherwise
        // the scrollbars are turned off both on the view and on the WebView's extension object,
        // when one exists.
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        } else {
            webView.setScrollbarFadingEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }

        // The global and per-article comment switches win. When comments are open, the counter's
        // visibility depends on the isShowDiscussCount setting being "1".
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

        // Article type "8" hides praise and comments. handleArguments always sets "16", so here
        // this depends only on a value assigned elsewhere.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded. It is what delivers BingPhoneEvent to getData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Caching is off, so every load, including retries, goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Each progress step first drives the status bar through the int overload of setLoading,
        // then the loading indicator through the boolean one. Only 100 hides the indicator.
        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }

            }
        });
        webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this) {

            // Kept on the client so the video branch can stop the same service it started.
            private Intent audioIntent;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finish that follows no connection-class error marks the page as
                // loaded. Later finishes leave the flag unchanged, and a failed load shows the
                // error layout.
                if (!isPageLoaded && !isLoadFailed) {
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
                // Reports a page view each time any page finishes loading in this WebView,
                // including reloads after a retry.
                commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", false, newsTitle, 7);//新增专栏名称
            }

            // Every reported error shows the error layout. Only host lookup, timeout and connect
            // errors set isLoadFailed, which stops the following onPageFinished from marking the
            // page as loaded.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                    isLoadFailed = true;
                }
                Logger.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            // Every branch returns true, so the WebView never follows a link by itself. The only
            // in-place navigation is the explicit loadUrl for links carrying xky_newpage=0.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.debug("shouldOverrideUrlLoading", "political : " + url);
                // Image links are split on '=' and need at least three parts: the second, cut at
                // '&', is the start index, and the third is the attachment data. For example
                // "...image?index=2&data=XYZ" gives index "2" and data "XYZ". Integer.valueOf
                // throws if the index is not numeric.
                if (url.contains("image") && url.contains("index")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    String[] split = url.split("=");
                    if (split != null && split.length >= 3) {
                        String index = split[1];
                        String[] indexSplit = split[1].split("&");
                        if (indexSplit.length > 0) {
                            index = indexSplit[0];
                        }
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> list = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(split[2]);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean bean = list.get(i);
                            // The bean only carries each attachment's URL into the string list
                            // that the image viewer receives.
                            NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                            imagearrayBean.imageUrl = bean.getUrl();
                            urls.add(imagearrayBean.imageUrl);
                        }

                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", urls);
                        bundle.putInt("current_image_positon", Integer.valueOf(index));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    //设置音乐消失
                    AudioPlayerManager.closeAllPlayers(false);
                    String[] split = url.split("=", 2);
                    if (split != null && split.length >= 2) {
                        String audioUrl = split[1];

                        // The first audio tap starts and binds AudioService, and playback begins
                        // only when the connection callback arrives. Later taps reuse the existing
                        // binding.
                        if (serviceConnection == null) {
                            audioIntent = new Intent(context, AudioService.class);
                            startService(audioIntent);
                            serviceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName className, IBinder service) {
                                    audioBinder = (AudioService.LocalBinder) service;
                                    // Registering this activity as a listener is what routes
                                    // setPlayerPause, the progress setters and stopandKillAudio
                                    // back to this screen.
                                    audioBinder.getService().addListener(LinkPoliticalDetailActivity.this);

                                    AudioItem audioItem = new AudioItem(String.valueOf(newsId), newsTitle,
                                            audioUrl, leftImageUrl);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(String.valueOf(newsId));
                                }
                                @Override
                                public void onServiceDisconnected(ComponentName arg0) {
                                }
                            };
                            bindService(audioIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            // If the binding is still pending, the tap is ignored. Otherwise a
                            // different article, or an empty player, queues and plays this one,
                            // and the same article just toggles play and pause.
                            if (audioBinder != null) {
                                if (audioBinder.getService().getCurrentItem() == null ||
                                        !audioBinder.getService().getCurrentItem().getId().equals(String
                                                .valueOf(newsId))) {
                                    AudioItem audioItem = new AudioItem(String.valueOf(newsId), newsTitle,
                                            audioUrl, leftImageUrl);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(String.valueOf(newsId));
                                } else {
                                    audioBinder.getService().togglePlayPause();
                                }
                            }
                        }
                    }

                } else if (url.contains("video") && url.contains("url=")) {
                    //设置音乐消失
                    AudioPlayerManager.closeAllPlayers(false);
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // Before the video opens, audio is fully torn down: playback stopped, listener
                    // removed, service stopped and unbound. Both handles are cleared so the next
                    // audio tap binds again from scratch.
                    if (serviceConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().stopPlayback(true);
                        audioBinder.getService().removeListener(LinkPoliticalDetailActivity.this);
                        audioBinder.getService().resetPlayer();
                        audioBinder = null;
                        if (audioIntent != null) {
                            stopService(audioIntent);
                        }
                        unbindService(serviceConnection);
                        serviceConnection = null;
                    }

                    String[] split = url.split("=", 2);
                    if (split != null && split.length >= 2) {
                        String videoUrl = split[1];
                        Logger.debug("video", videoUrl);
                        // The second log line shows the text from the first "http" onward; the
                        // intent itself gets the full videoUrl.
                        Logger.debug("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    // Logged-out users get the login dialog marked as coming from a detail page.
                    // Logged-in users with uType above 0 and no mobile number get the bind-phone
                    // dialog when the configuration requires it.
                    if (!AppConfig.isLogin) {
                        Bundle bundle = new Bundle();//跳转至详情页标识
                        bundle.putBoolean("isdetail", true);
                        new LoginDialog(LinkPoliticalDetailActivity.this, context, bundle);
                    } else {
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())) {
                            //强制绑定手机号

                            if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                new LoginDialog(LinkPoliticalDetailActivity.this, context, bundle, true);
                            }
                        }
                    }
                    // Runs for both outcomes; syncUserInfoToWeb returns at once when there is no
                    // account.
                    syncUserInfoToWeb();
                } else {
                    if (url.contains("downfile")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        String[] split = url.split("http:");
                        if (split != null && split.length >= 2) {
                            Logger.debug("downfile", "downfile：" + split[1]);
                            try {
                                Uri uri = Uri.parse("http:" + split[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            split = url.split("https:");
                            if (split != null && split.length >= 2) {
                                Logger.debug("downfile", "downfile：" + split[1]);
                                try {
                                    Uri uri = Uri.parse("https:" + split[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }

                        }
                        // A download link is consumed even when no address could be extracted.
                        return true;
                    } else if (url.contains("showCommentPage")) {//评论
                        CommentActivityLauncher.launch(LinkPoliticalDetailActivity.this, false, readApp, context, getAccountInfo(),
                                Integer.valueOf(newsId), newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                    } else {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        // Query parameters of the tapped link. The branches below read "aid",
                        // "newsid", "imgUrl" and "title" from them.
                        HashMap<String, String> map = StringUtils.parseUrlParams(url);
                        Logger.info(activityName, activityName + "-0000000-");
                        // Article-style links take "aid" first, otherwise the numeric part of
                        // "newsid" before the first '_'. For example "123_abc" gives 123, and
                        // anything unparseable gives 0.
                        if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail") || url.contains("link_detail")) {
                            if (!StringUtils.isBlank(map.get("aid"))) {
                                newsIdInt = MapUtils.getInt(map, "aid");
                            } else if (!StringUtils.isBlank(map.get("newsid"))) {
                                try {
                                    String[] newsidstr = MapUtils.getString(map, "newsid").split("_");
                                    newsIdInt = Integer.valueOf(newsidstr[0]);
                                } catch (Exception e) {
                                    newsIdInt = 0;
                                }
                            }
                            if (newsIdInt != 0) {
                                // The article JSON is fetched only to learn its articleType, which
                                // picks the screen to open. A failed request only logs.
                                HttpManager.getInstance().get(NewsDetailService.getArticleUrl(newsIdInt), new ResponseCallback<String>() {

                                    @Override
                                    public void onFail(String s) {
                                        Logger.info("mazt", "获取文章类型onFail");

                                    }

                                    @Override
                                    public void onStart() {
                                        Logger.info("mazt", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        Logger.info("mazt", "-newsID-" + newsId);
                                        // This map is the parsed response, shadowing the link's
                                        // parameters, and it is what the navigator calls receive.
                                        HashMap<String, String> map = JSON.parseObject(s, HashMap.class);
                                        if (map != null && map.containsKey("articleType")) {
                                            String articleType = MapUtils.getString(map, "articleType");
                                            // For news links, type "2" opens the image viewer,
                                            // type "1" opens the video screen, and anything else
                                            // opens the plain news detail with newsIdInt and this
                                            // screen's columnID.
                                            if (url.contains("news_detail")) {
                                                if (articleType.equalsIgnoreCase("2")) {//图片稿详情
                                                    ColumnNavigator.openImageNews(context, map, null);
                                                } else if (articleType.equalsIgnoreCase("1")) { //视频
                                                    ColumnNavigator.openVideoNews(context, map, 0);
                                                } else {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(LinkPoliticalDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                                    bundle.putInt("news_id", newsIdInt);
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
                                });
                            }

                        } else if (url.contains("adv_detail")) {
                            newsId = MapUtils.getInt(map, "aid") + "";
                            leftImageUrl = MapUtils.getString(map, "imgUrl");
                            newsTitle = MapUtils.getString(map, "title");
                            openLinkNewsDetail();
                        } else if (!url.contains("xkyapp://appShare?")) {
                            Logger.info(activityName, activityName + "-2222222-");
                            // Plain web links open a new web screen that carries this article's
                            // title, id, image and abstract. Integer.valueOf(newsId) throws if
                            // newsId is not numeric.
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                 if (url.contains("xky_newpage=0")) {
                                    webView.loadUrl(url, UrlUtils.buildHeaders(webView.getUrl()));
                                    return true;
                                }
                                Logger.info(activityName, activityName + "-3333333-");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", newsTitle);
                                bundle.putInt("fileId", Integer.valueOf(newsId));
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", leftImageUrl);
                                bundle.putString("newsAbstract", newsAbstract);
                                ColumnNavigator.openWebView(context, bundle);

                            }
                        }
                    }

                }

                return true;
            }
        });
        // The configured WebView is only attached to its container here, after both clients are
        // set.
        mLayoutNewDetal.addView(webView);

        // The comment and share buttons get state drawables: the untinted icon goes in the first
        // slot, and one copy tinted with dialogColor fills the other three.
        Bitmap commIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap bitmapNormal = BitmapUtils.tintBitmap(commIcon, dialogColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapNormal);
        commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable));

        Bitmap shareIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        shareIcon = BitmapUtils.tintBitmap(shareIcon, dialogColor);
        BitmapDrawable shareBitmapDrawable = new BitmapDrawable(shareIcon);
        shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareBitmapDrawable, shareBitmapDrawable, shareBitmapDrawable));
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void getData(BingPhoneEvent event) {//通知是否绑定手机号
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())) {
            //强制绑定手机号
            if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(LinkPoliticalDetailActivity.this, context, bundle, true);
            }
        }
    }

    private void syncUserInfoToWeb() {
        // Pushes the logged-in user's name, mobile number and uid into the page, then repeats the
        // hand-off through HtmlUserInfoSender.
        Account account = getAccountInfo();
        if (account == null) {
            return;
        }
        String nickname = StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName();
        // escape quotes so the name cannot break out of the JavaScript string literal
        String safeNickname = nickname.replace("\\", "\\\\").replace("'", "\\'");
        String mobile = account.getMobile();
        int uid = account.getUid();
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("newsdetail runOnUiThread:", nickname + " : " + mobile + " : " + uid);
                        // Mobile and uid are inserted into the script as they are; only the
                        // nickname is escaped.
                        webView.loadUrl("javascript: clientCallHtml('" + safeNickname + "','" + mobile + "','" + uid + "')", UrlUtils.buildHeaders(webView.getUrl()));
                    }
                });
        HtmlUserInfoSender.getInstance().sendUserInfo(this, null, webView, null, false);
    }

    /**
     * Checked in onResume: when true, user info is pushed to the page once and the flag is
     * cleared.
     */
    public boolean isLoginReturn = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        // Resumes the WebView and its timers every time the activity comes back to the foreground.
        webView.onResume();
        webView.resumeTimers();
    }

    private void postUserInfoToHtml() {
        Account account = getAccountInfo();
        if (account != null) {
            // Copies the numeric uid into the string userID field on the account object before it
            // is sent to the page.
            account.userID = account.getUid() + "";
        }
        isLoginReturn = false;
        HtmlUserInfoSender.getInstance().sendUserInfo(this,null, webView,null,false);
    }

    @Override
    protected void initData() {
        setLoading(true);

        // Logged-out users get their collect state from the local store. For logged-in users it
        // comes from the stat response instead.
        if (!AppConfig.isLogin) {
            showCollectBtn(CollectStore.getInstance().isCollected("" + newsId));
        }
        // Points are reported only for an id that is non-empty and not the text "null"; parse
        // errors are swallowed.
        if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
            try {
                commitJifenUserBehavior(Integer.parseInt(newsId));
            } catch (Exception e) {
            }
        }
        //自动标记未读文章为已读状态
        markReadStatus(Integer.parseInt(newsId));
        loadData();

        // Shows the comment count passed in the arguments until getPoliticalStat replaces it. A
        // zero count hides a visible counter.
        if (commentCount > 0 && commentNumTV.getVisibility() == View.VISIBLE) {
            commentNumTV.setText("" + commentCount);
        } else if (commentNumTV.getVisibility() == View.VISIBLE) {
            commentNumTV.setVisibility(View.GONE);
        }
    }

    public void loadData(){
        // Each call builds a new presenter, requests details and stats for newsId, and reloads the
        // page. This is the same sequence used by the first load and by every retry.
        politicalPresenter = new PoliticalDetailPresenter(context, this);
        politicalPresenter.attachView(this);
        politicalPresenter.loadPoliticalDetails(newsId);
        politicalPresenter.loadPoliticalStat(newsId);
        webView.loadUrl(newsUrl, UrlUtils.buildHeaders(webView.getUrl()));
    }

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

    /**
     * Euclidean distance between pointer 0 and pointer 1. For example, points (0,0) and (3,4) give
     * 5. The event must hold at least two pointers.
     */
    private double pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The distance is recorded only when a second finger lands and exactly two are down. The
        // event is always passed on, so the page still receives it.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            pinchDistance = pointerDistance(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Missing keys fall back to their defaults: -1 for the column, "-1" for the id, 0 for
        // counts and discussClosed, and false for isMyPolitical. articleType is always "16",
        // whatever the bundle holds.
        if (bundle != null) {
            columnID = bundle.getInt("column_id", -1);
            praiseCount = bundle.getInt("countPraise");
            commentCount = bundle.getInt("countComment");
            newsTitle = bundle.getString("news_title");
            newsAbstract = bundle.getString("news_abstract");
            newsId = bundle.getInt("news_id", -1) + "";
            leftImageUrl = bundle.getString("leftImageUrl");
            discussClosed = bundle.getInt("discussClosed");//评论是否关闭 0否 1是
            articleType = "16";
            columnFullName = bundle.getString("columnFullName");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            newsUrl = bundle.getString("newsUrl");
            shareImage = bundle.getString("share_pic", "");
        }
    }

    private void openLinkNewsDetail() {
        // Opens the link detail screen for an advertisement link with article type "8", comments
        // open, and the left image used as the share picture.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putString("share_pic", leftImageUrl);
        bundle.putInt("discussClosed", 0);//评论是否关闭 0否 1是
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.layout_error, R.id.img_btn_commont_viewer, R.id.lldetail_back, R.id.img_left, R.id.voice_layout_controller,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
            R.id.voice_layout_controller_play_pause, R.id.img_btn_detail_share, R.id.img_btn_comment_publish,
            R.id.icon_iv_voice})
    public void onClick(View view) {
        // Most actions are debounced by ClickGuard. The three audio controls are not, and they act
        // only once audioBinder is connected.
        switch (view.getId()) {
            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Clearing both load flags lets the next onPageFinished mark the page as loaded
                // again. loadData then repeats the requests and the page load.
                isLoadFailed = false;
                isPageLoaded = false;
                setLoading(true);
                isError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            // The filled praise icon routes here, and the false branch only shows the "already
            // praised" toast.
            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_detail_collect: //收藏
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle: //取消收藏
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_detail_praise: //赞
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A tap is ignored when praise is already recorded, so the count is not raised
                // twice.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.icon_iv_voice:{
                if(audioBinder != null){
                    audioBinder.getService().togglePlayPause();
                }
            }break;
            case R.id.voice_layout_controller: //关闭播放器
                if (audioBinder != null) {
                    audioBinder.getService().stopPlayback(true);
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.img_left:
            case R.id.lldetail_back: //返回
                if (ClickGuard.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.img_btn_detail_share: //分享
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_comment_publish: //发表评论
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both comment buttons pass articleType, which is "16" after handleArguments, as
                // an int. The write button passes true and the viewer passes false.
                CommentActivityLauncher.launch(this, true, readApp, context, getAccountInfo(),
                        Integer.valueOf(newsId), newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_commont_viewer://查看评论
                if (ClickGuard.isFastClick()) {
                    return;
                }
                CommentActivityLauncher.launch(this, false, readApp, context, getAccountInfo(),
                        Integer.valueOf(newsId), newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base teardown runs. The page-view and exit analytics
        // are sent afterwards using the fields that are still held.
        onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();
        commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", true, newsTitle, 7);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null) {
                statPresenter = new StatPresenter();
            }
            // Duration is whole seconds, computed as endTime minus startTime, and the event JSON
            // is assembled by string concatenation.
            long endTime = System.currentTimeMillis() / 1000;
            //发送数字易读请求
            statPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime +
                    "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }

        // Only a bound service is unbound and stopped. The listener is removed only if the
        // connection had actually been made.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            if (audioBinder != null && audioBinder.getService() != null) {
                audioBinder.getService().stopPlayback(true);
                audioBinder.getService().removeListener(this);
                audioBinder = null;
            }
            stopService(new Intent(this, AudioService.class));
        }
        commitDataBackAnalysis(columnFullName, newsId + "");
        // Matches the guarded registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点赞操作
     */
    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            // Posts the praise event with action "2". Even on failure, praise is saved locally and
            // the count raised by one, so the user still sees it succeed.
            PraiseModel.getInstance().postEvent(newsId + "", "9", "2", "0", new ResponseCallback<EventResponse>() {

                @Override
                public void onFail(EventResponse response) {
                    isPraised = PraiseStore.getInstance().savePraise(context, "" + newsId);
                    showPriseBtn(isPraised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    praiseNumTV.setText((++praiseCount) + "");

                    CountTextUtils.convert(praiseNumTV);
                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(EventResponse response) {
                    if (response != null && response.isSuccess()) {
                        isPraised = PraiseStore.getInstance().savePraise(context, "" + newsId);
                        showPriseBtn(isPraised);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try {
                            int countPraise = response.getCountPraise();
                            // A zero count from the server falls back to the local count plus one.
                            // For example, praiseCount 4 with a server count of 0 shows 5.
                            if (countPraise == 0) {
                                countPraise = praiseCount + 1;
                            }
                            praiseNumTV.setText(StringUtils.formatCount(countPraise));

                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                            CountTextUtils.convert(praiseNumTV);
                            AnalyticsReporter.getInstance().reportPraise(newsTitle, columnFullName, newsId + "");

                        } catch (Exception e) {
                            // An exception while updating the views takes the failure path, which
                            // records the praise locally.
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtils.show("您已经点过赞了");
        }
    }

    /**
     * 收藏操作
     */
    public void collectOperator(boolean collect) {
        // Collecting needs a login; otherwise the login dialog opens. Action "6" collects and "7"
        // removes the collection.
        if (AppConfig.isLogin) {
            if (collect) {
                //收藏
                collectNews("6");
            } else {
                //取消收藏
                collectNews("7");
            }
        } else {
            new LoginDialog(this, context, null);
        }

    }

    /**
     * 收藏新闻
     */
    private void collectNews(final String actionFlag) {

        PraiseModel.getInstance().postEvent(newsId + "", "9", actionFlag, "0", new ResponseCallback<EventResponse>() {

            @Override
            public void onFail(EventResponse response) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse response) {
                // For "6", the collected state is shown only if the server reports success. For
                // "7", the uncollected state is shown whatever the response says.
                boolean isSuccess = response.isSuccess();
                if ("6".equalsIgnoreCase(actionFlag)) {
                    showCollectBtn(isSuccess);
                    //控制台统计收藏
                    AnalyticsReporter.getInstance().reportCollect(newsTitle, columnFullName, newsUrl, newsId + "");
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));

                } else if ("7".equalsIgnoreCase(actionFlag)) {
                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme must be set before the layout is inflated to affect it, so it comes before
        // super.setContentView.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    public void setLoading(int isLoading) {
        // Acts only in the layout without a top toolbar. Progress of 10 or more turns the status
        // bar white, and lower values reset it. For example, 5 resets it and 50 makes it white.
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {

            if (isLoading >= 10) {
                ScreenUtils.setStatusBarColorRes(this, R.color.white);
            } else {
                ScreenUtils.resetStatusBar(this);
            }
        }

    }

    /**
     * The status bar turns white once loading ends and is reset while loading. The indicator
     * update is posted to the UI thread in the current dialogColor.
     */
    public void setLoading(boolean isLoading) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (!isLoading) {
                ScreenUtils.setStatusBarColorRes(this, R.color.white);
            } else {
                ScreenUtils.resetStatusBar(this);
            }
        }

        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        nfProgressBar.setIndicatorColor(dialogColor);
                        nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articleStatResponse) {
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalResponse) {
        // A null response leaves every counter and view unchanged.
        if(politicalResponse != null) {
            praiseCount = politicalResponse.getCountPraise();
            commentCount = politicalResponse.getCountDiscuss();
            shareCount = politicalResponse.getCountShareClick();

            // The comment counter shows only when comments are open, the count setting is "1", and
            // there is at least one comment.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {

                    if (politicalResponse.getCountDiscuss() > 0) {
                        commentNumTV.setText(StringUtils.formatCount(politicalResponse.getCountDiscuss()));
                        commentNumTV.setVisibility(View.VISIBLE);

                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }

                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            isPraised = politicalResponse.getIsPraise() != 0;
            // A praise stored locally overrides the server flag. A zero count becomes 1, and
            // logged-out users see the server count plus one. For example, a server count of 7
            // shows 8 when logged out and 7 when logged in.
            if (PraiseStore.getInstance().isPraised("" + newsId)) {//本地已经点赞
                isPraised = true;
                if (praiseCount == 0) {
                    praiseCount = 1;
                } else {//点过赞  赞+1
                    if(!AppConfig.isLogin) {
                        praiseCount++;
                    }
                }
            }

            showPriseBtn(isPraised);
            if (praiseCount > 0) {
                praiseNumTV.setText(StringUtils.formatCount(praiseCount));
                praiseNumTV.setVisibility(View.VISIBLE);
                CountTextUtils.convert(praiseNumTV);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }

            // Only logged-in users take the collect state from the server; initData already set it
            // from the local store for everyone else.
            if (AppConfig.isLogin) {
                showCollectBtn(politicalResponse.getIsCollect() == 1);
            }

            CountTextUtils.convert(commentNumTV);

            // The share counter is shown only when the setting is on and the count is above zero.
            // Otherwise its visibility is left as it was.
            if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                tv_detail_share_count_num.setVisibility(View.VISIBLE);
                tv_detail_share_count_num.setText(StringUtils.formatCount((float) shareCount));
                CountTextUtils.convert(tv_detail_share_count_num);
            }
        }
    }

    public void showError() {
        // Hides both the WebView and its container so only the error layout shows. In the gray
        // theme the error image is fully desaturated.
        isError = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix mColorMatrix = new ColorMatrix();
            mColorMatrix.setSaturation(0);
            ColorMatrixColorFilter mMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
            errorIv.setColorFilter(mMatrixFilter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    public void shareShow() {
        // A missing or "null" title falls back to the page's own title. Sharing is skipped when
        // either the title or the URL is blank.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(newsUrl) || StringUtils.isBlank(newsTitle) || StringUtils.isBlank(newsUrl)) {
            return;
        }
        String image = !StringUtils.isBlank(shareImage) ? shareImage : leftImageUrl;
        NewShareAlertDialogRecyclerview share = new NewShareAlertDialogRecyclerview(context, newsTitle, -1,
                columnFullName, newsAbstract, "9", "-1",
                image, newsUrl, newsId + "", newsId + "", null, null);
        share.showShareDialog(this, false, 7);
        share.setReportTargetType("16");
        share.showDialog();
    }

    public void showCollectBtn(boolean isCollect) {
        // Exactly one of the two collect buttons is visible. The cancel button's pressed icon is
        // tinted with dialogColor again on each call.
        collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

        Bitmap normalIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap bitmapNormal = BitmapUtils.tintBitmap(normalIcon, dialogColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapNormal);
        collectCancleBtn.setBackgroundDrawable(bitmapDrawable);
    }

    public void showPriseBtn(boolean isPrise) {
        // Works like showCollectBtn, but for the praise pair of buttons.
        praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);

        Bitmap prisrIcon = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap prisrIconWithColor = BitmapUtils.tintBitmap(prisrIcon, dialogColor);
        BitmapDrawable bitmapPriseDrawable = new BitmapDrawable(prisrIconWithColor);
        praiseCancleBtn.setBackgroundDrawable(bitmapPriseDrawable);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first touch-down clears isFirstLoadUrl. Returning false lets the touch continue to
        // the view.
        if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false;
            Logger.debug("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        return false;
    }

    public void showContentLayout(final boolean isShowContent) {
        // Posted to the UI thread, so it works the same when called from a WebView callback.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mLayoutNewDetal.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
                    }
                });
    }

    // 音频

    @Override
    public void setPlayerPause(boolean isPlaying) {
        // True means audio is playing: the voice animation runs and the button shows the pause
        // icon. False stops the animation and shows the play icon.
        if (isPlaying) {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void setAudioProgressBar(int resId) {
        // Mirrors the service's playback position and length onto the progress bar.
        audioProgressBar.setProgress(resId);
    }

    @Override
    public void setAudioProgressBarMax(int resId) {
        audioProgressBar.setMax(resId);
    }


    @Override
    public void stopandKillAudio() {
        // Only hides the player bar; the service binding is left unchanged.
        layoutVoice.setVisibility(View.GONE);
    }


    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
        // The server title replaces the one from the arguments, and later shares and comments use
        // it.
        if(response != null) {
            createTime = response.getCreateTime();
            newsTitle = response.getTitle();
            currentStatus = response.getCurrentStatus();
        }
    }

    /**
     * These interface callbacks are left empty; list, catalog, column, loading and network events
     * do nothing on this screen.
     */
    @Override
    public void getMyPoliticalList(boolean isFirst, int totalCnt, int pageSize, ArrayList<PoliticalBean.PoliticalListchildBean> politicalListchildBeans) {

    }

    @Override
    public void getPoliticalList(boolean isFirst, int totalCnt, int pageSize, ArrayList<PoliticalBean.PoliticalListchildBean> list) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean response) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    public void evaluatePolitical(boolean b) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String message) {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void initAudioList(boolean hasAudio, ArrayList<HashMap<String, String>> audioData) {
    }

    @Override
    public void showAudio(final String a, final String b) {
        // Shows the first argument as the title and ignores the second. The voice icon is grayed
        // in the gray theme before the player bar is shown.
        voiceArticleTitle.setText(a);

        if (iconVoice != null) {
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(iconVoice);
            }
        }

        layoutVoice.setVisibility(View.VISIBLE);
    }

}
