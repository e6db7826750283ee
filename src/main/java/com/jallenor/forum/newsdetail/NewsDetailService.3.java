package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.WindowHelper;
import com.hjq.toast.m_2;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.account.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioListActivity;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.baoliao.ui.BaoliaoListActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.comment.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.ArticleWebViewClient;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.reminder.ReminderManager2;
import com.jallenor.forum.core.network.service.HttpManager;
import com.jallenor.forum.digital.callback.ResponseCallback;
import com.jallenor.forum.digital.epaper.helper.PagerLauncher;
import com.jallenor.forum.digital.util.ClickGuard;
import com.jallenor.forum.home.ui.ActivityViewCaseActivity;
import com.jallenor.forum.home.ui.HomePoliticalActivity;
import com.jallenor.forum.home.ui.HomeServiceActivity;
import com.jallenor.forum.home.ui.HomeServiceBookCaseActivity;
import com.jallenor.forum.home.ui.NewsAgentActivity;
import com.jallenor.forum.home.ui.NewsListActivity;
import com.jallenor.forum.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.helper.NewsDetailHelper;
import com.jallenor.forum.newsdetail.model.AudioItem;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.player.AudioPlayerManager2;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.playback.AppStateHelper;
import com.jallenor.forum.political.ui.MyPoliticalListActivity;
import com.jallenor.forum.smallVideo.SmallVideoActivity;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubListActivityK;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.CommonUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoListFragmentActivity;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.wxapi.AccountManager;
import com.iflytek.cloud.SpeechSynthesizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")

    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback,
            NewsDetailCallback {

        private String articleTitle;
        private String articleAbstract;
        private int ipSwitch;
        private ArticalStatCountBean articleStatCount;
        float scrollRange;
        private String columnUrl;
        private boolean isAudioMode;
        Runnable hideTipsRunnable;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        public String columnFullName;
        public int columnID;
        @BindView(R.id.tv_detail_comment_num2)
        public TypefaceTextView commentNumTV2;
        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(2131300096)
        ImageView errorIv;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        StatPresenter presenter;
        View customView;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        boolean audioPlaying;
        AnimationDrawable ANIM;
        Column column;
        private AudioService.LocalBinder audioBinder;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(2131297831)
        public LinearLayout layoutError;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        public RelativeLayout layout_firsttips;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        private String articleInfo;
        private ServiceConnection audioConnection;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        public BaseWebview mWebView;
        private String commentTip;
        private NewsDetailResponse newsDetailResponse;
        private String audioPath;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        long newsViewStartTime;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        private NewsDetailHelper articleLoader;
        private int newsId;
        private int columnIndex;
        private boolean isPraised2 = false;
        private int praiseCount = 0;
        private int countShare = 0;
        private int discussClosed = 0;
        private boolean isLoadFailed = false;
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};
        private int fontSizeIndex = 1;
        private String logoUrl = "";
        private boolean isFirstLoadDone = false;
        private Handler handler = new Handler();
        float scale = 0.0F;
        private boolean isCommentOpen = true;
        private boolean isAdShown = false;
        boolean audioListState = false;
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        // TTS 文本片段列表（按顺序朗读）
        private List<String> pendingTtsTexts = new ArrayList<>();
        private String ipAddress = "";
        private String ip = "";

        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initViewsAndEvents() {
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                this.blank_view.setVisibility(View.GONE);
                if (this.discussClosed == 0) {
                    this.comment_publish_layout1.setVisibility(View.VISIBLE);
                    if (readApp.configBean.FenceSetting.detail_bottom_large_comment_count) {
                        commentNumTV2.setVisibility(View.VISIBLE);
                    }
                }
                this.commitCommentPresenterIml = new CommitCommentPresenter(this);
                Drawable drawable = this.comment_publish_layout1.getBackground().mutate();
                if ((drawable != null) && (drawable instanceof GradientDrawable)) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setStroke(0, 0);
                    gradientDrawable.setColor(readApp.isDarkMode ? Color.TRANSPARENT : Color.WHITE);
                }
                this.comment_parent_layout.setGravity(Gravity.LEFT);
                this.layout_praise.setGravity(Gravity.LEFT);
                this.share_parent_layout.setGravity(Gravity.LEFT);
                ViewGroup.LayoutParams leftCollectParmas = this.collectBtn.getLayoutParams();
                if (leftCollectParmas instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) leftCollectParmas).gravity = Gravity.LEFT;
                    this.collectBtn.setLayoutParams(leftCollectParmas);
                }
                ViewGroup.LayoutParams leftCollectCancelParmas = this.collectCancleBtn.getLayoutParams();
                if (leftCollectCancelParmas instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) leftCollectCancelParmas).gravity = Gravity.LEFT;
                    this.collectCancleBtn.setLayoutParams(leftCollectCancelParmas);
                }
                ViewGroup.MarginLayoutParams paramsRightMargin = (ViewGroup.MarginLayoutParams) this.comment_publish_layout1.getLayoutParams();
                paramsRightMargin.rightMargin = DensityUtils.dip2px(mContext, 15.0F);
                this.comment_publish_layout1.setLayoutParams(paramsRightMargin);
            }
            if (!readApp.configBean.DetailsSetting.news_details_show_publish_button) {
                this.comment_parent_layout.setVisibility(View.GONE);
            }
            vNewsDetailContent.setVisibility(View.GONE);
            this.newsViewStartTime = System.currentTimeMillis() / 1000;
            newsViewStartTime = System.currentTimeMillis() / 1000;
            startService(new Intent(NewsDetailService.NewsDetailActivity.this, NewsDetailService.class));
            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {
                ArticleDetailPlayer.getInstance().ttsEnabled = true;
            } else {
                ArticleDetailPlayer.getInstance().ttsEnabled = false;
            }
            layoutVoice.setVisibility(View.GONE);
            if (!EventBus.getDefault().isRegistered(NewsDetailService.NewsDetailActivity.this)) {
                EventBus.getDefault().register(NewsDetailService.NewsDetailActivity.this);
            }
            mWebView = new BaseWebview(ReaderApplication.applicationContext);
            mWebView.setReturnScanQrCodeData(new BaseWebview.ScanQrCodeCallback() {
                @Override
                public void onQrCodeResult(String qrCodeCallback, String data) {
                    ScanQrUrlData("demo", qrCodeCallback, data, new ResponseCallback<String>() {
                        @Override
                        public void onFail(String statusCode) {
                            Logger.info("qrcode", "onFail：" + statusCode);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String json) {
                            List<QRCodeBean.ListBean> list = getScanQrJson2Str(json);
                            if (list != null && list.size() > 0) {
                                showScanDialog(mContext, list, new BaseActivity.OnQrCodeSelectListener() {
                                    @Override
                                    public void onUrlSelected(String url) {
                                        Logger.info("qrcode", "ScanQrResult data:" + url);
                                        if (!StringUtils.isBlank(url)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", "");
                                            bundle.putBoolean("isShowShare", false);
                                            ColumnNavigator.openWebLink(mContext, bundle);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
            if (mWebView != null) {
                mWebView.removeAllViews();
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
            }
            flNewsDetailWebViewContaner.removeAllViews();
            flNewsDetailWebViewContaner.addView(mWebView);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setOnTouchListener(this);
            if (DeviceUtils.isAtLeastM()) {
                this.mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        scrollRange = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight();
                        scale = scrollY + 100 > scrollRange ? 1.0F : (scrollY / scrollRange);
                        if (String.valueOf(scale).length() > 4) {
                            String scaleBitToString = String.valueOf(NewsDetailService.NewsDetailActivity.this.scale).substring(0, 4);
                            // very small ratios print in E notation and truncate to zero
                            NewsDetailService.NewsDetailActivity.this.scale = String.valueOf(scale).contains("E") ? 0.0F : Float.valueOf(scaleBitToString);
                        }
                    }
                });
            }
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
            }
            WebSettings webSettings = this.mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            String dbPath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.debug("cachePath", dbPath);
            mWebView.getSettings().setDatabasePath(dbPath);
            mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(UrlUtils.getUserAgent());
            Logger.debug(TAG, TAG + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger.debug("databasepath", mWebView.getSettings().getDatabasePath());
            WebView.setWebContentsDebuggingEnabled(false);
            if (DeviceUtils.isAtLeastLollipop()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//混合模式
            }
            mWebView.getSettings().setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String s, String s1, String s2, long l) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (audioPlaying) {
                        setSwipeBackEnable(true);
                        if (customView == null) {
                            return;
                        }
                        customView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(customView);
                        customView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        content_botom.setVisibility(View.VISIBLE);
                        vNewsDetailContent.setVisibility(View.GONE);
                        audioPlaying = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        CommonUtils.restoreSystemUi(NewsDetailService.NewsDetailActivity.this, true);
                        ScreenUtils.resetStatusBar(NewsDetailService.NewsDetailActivity.this);
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                                int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                                    mToolbar.setBackgroundColor(color);
                                    mLineV.setBackgroundColor(color);
                                    ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, color);
                                } else {
                                    ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, dialogColor);
                                }
                            } else {
                                //顶部导航栏颜色
                                int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                                    //顶部导航栏
                                    mToolbar.setBackgroundColor(color);
                                    mLineV.setBackgroundColor(color);
                                    ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, color);
                                } else {//传入首页顶部颜色toolbar_bg
                                    ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                                }
                                if (themeData.themeGray == 1) {
                                    ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this,
                                            dialogColor);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onProgressChanged-");
                        if (!isFirstLoadDone) {
                            if (isNewVersion()) {
                                int fontSizeIndex = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                                if (fontSizeIndex >= 0) {
                                    fontSizeIndex = (fontSizeIndex >= fontSizeKeys.length) ? (fontSizeKeys.length - 1) : fontSizeIndex;
                                    applyTextZoom(fontSizeKeys[fontSizeIndex]);
                                    NewsDetailService.NewsDetailActivity.this.fontSizeIndex = fontSizeIndex;
                                }
                            } else {
                                String fontSize = mCache.getAsString("detailFontSize");
                                Logger.info("init data ", "" + fontSize);
                                if (StringUtils.isInteger(fontSize)) {
                                    int ifontSize = Integer.parseInt(fontSize);
                                    ifontSize = (ifontSize >= fontSizeKeys.length) ? (fontSizeKeys.length - 1) : ifontSize;
                                    applyTextZoom(fontSizeKeys[ifontSize]);
                                } else {
                                    applyTextZoom("sm");
                                    mCache.put("detailFontSize", "0");
                                }
                            }
                        }
                        if (mWebView != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ipAddress", ipAddress);
                            jsonObject.put("ip", ip);
                            jsonObject.put("ipSwitch", Integer.valueOf(ipSwitch));
                            String ipJson = jsonObject.toString();
                            //发送地理位置给网页端，先转义以免打断 JS 字符串
                            mWebView.loadUrl("javascript:sendTerritoryIP('" + ipJson.replace("\\", "\\\\").replace("'", "\\'") + "')");
                        }
                    }
                }

                @Override
                public void onShowCustomView(final View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        stopVoicePlayback();
                    }
                    AudioPlayerManager.closeAllPlayers(false);//关闭音视频
                    if (customView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    setSwipeBackEnable(false);
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    customView = view;
                    fullVieoLayout.setVisibility(View.VISIBLE);
                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);
                    audioPlaying = true;
                    if (WindowHelper.isFullScreenSupported(NewsDetailService.NewsDetailActivity.this)) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏顶部电池信号条
                        if (DeviceUtils.hasNotch()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int orientation = getResources().getConfiguration().orientation;
                                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        com.luck.picture.lib.i.c_2.a(NewsDetailService.NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        NewsDetailService.NewsDetailActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        NewsDetailService.NewsDetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            });
            mWebView.setWebViewClient(new ArticleWebViewClient(!StringUtils.isBlank(audioPath) ? audioPath : commentTip, column, articleAbstract,
                    newsId + "", columnID + "", articleTitle, ReaderApplication.getInstace().getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    isAdShown = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onPageFinished-url-" + url);
                    ReaderApplication.getInstace().mWebView = mWebView;
                    commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", false, articleTitle, 4);
                    refreshTtsVisibility();
                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsRunnable, 2000);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onReceivedError-errorCode:" + errorCode);
                    Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onReceivedError-description:" + description);
                    Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onReceivedError-failingUrl:" + failingUrl);
                    if (errorCode == -1) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    } else {
                        isLoadFailed = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(errorIv);
                        }
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                    super.shouldOverrideUrlLoading(view, url1);
                    Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-shouldOverrideUrlLoading-url-" + url1.toString());
                    if (StringUtils.isMallUrl(url1)) {
                        StringUtils.handleMallUrl(url1, NewsDetailService.NewsDetailActivity.this, true, new ResponseCallback<String>() {
                            @Override
                            public void onFail(String statusCode) {

                            }

                            @Override
                            public void onStart() {
                                if (!AppConfig.isLogin) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = url1;
                            }

                            @Override
                            public void onSuccess(String json) {

                            }
                        });
                    } else if (!StringUtils.handleAppUrl(url1, mContext, true)) {
                        if (url1.contains("image") && url1.contains("index")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            String[] item = url1.split("=");
                            String index = "";
                            if (item != null && item.length >= 2) {
                                index = item[1];
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("news_title", articleTitle);
                                bundle.putSerializable("Column", column);
                                intent.putExtra("news_id", newsId);
                                intent.putExtra("articalStatCountBean", articleStatCount);
                                intent.putExtra("isNewDetailStr", "from_event");
                                EventBus.getDefault().post(new BingPhoneEvent(newsId, columnID, "from_event", articleTitle, Integer.parseInt(index), null));
                                intent.putExtras(bundle);
                                intent.setClass(mContext, ImageViewActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else if (url1.contains("video") && url1.contains("url=")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            String[] item = url1.split("=");
                            String index = "";
                            if (item != null && item.length >= 2) {
                                index = item[1];
                                Logger.info("video", index);
                                Logger.info("video", index.substring(index.indexOf("http")));
                                Intent intent = new Intent();
                                intent.setClass(mContext, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", index);
                                startActivity(intent);
                            }
                        } else if (url1.toLowerCase().contains("checkuserlogin")) {
                            if (!AppConfig.isLogin) {
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                new LoginDialog(NewsDetailService.NewsDetailActivity.this, mContext, b);
                            } else {
                                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new LoginDialog(NewsDetailService.NewsDetailActivity.this, mContext, bundle, true);
                                }
                            }
                            syncAccountToWeb();
                        } else if (url1.contains("downfile")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            if (StringUtils.isElecBookUrl(url1)) {//文章阅读
                                String fxElecBookUrl = url1.replace("downfile:///", "").replace("downfile://", "").replace("downfile:/", "");
                                Intent intent = new Intent(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("newsLink", fxElecBookUrl);
                                bundle.putBoolean("isFxElecBookUrl", true);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                String results1[] = url1.split("http:");
                                if (results1 != null && results1.length >= 2) {
                                    Logger.info("downfile", "downfile：" + results1[1]);
                                    try {
                                        Uri uri = Uri.parse("http:" + results1[1]);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // no app can open the file link
                                    }
                                } else {
                                    String results2[] = url1.split("https:");
                                    if (results2 != null && results2.length >= 2) {
                                        Logger.info("downfile", "downfile：" + results2[1]);
                                        try {
                                            Uri uri = Uri.parse("https:" + results2[1]);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // no app can open the file link
                                        }
                                    }
                                }
                            }
                        } else if (url1.contains("clientplayvoice")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }

                            // 检查文本是否已准备好
                            if (pendingTtsTexts.size() == 0) {
                                m_2.j("正在获取播报文本，请稍后重试");
                                return true;
                            }
                            String playingNewsId = ArticleDetailPlayer.getInstance().playingNewsId;
                            boolean isplayingadas = (newsId + "").equals(playingNewsId);
                            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                                // 未同意过协议时弹出隐私弹窗（必须同意）
                                showPrivacyDialog();
                                setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyClick(boolean isClickAgree) {
                                        materialPrivacyDialog = null;
                                        //同意隐私后初始化sdk
                                        if (isClickAgree) {
                                            if (!isplayingadas) {
                                                AppStateHelper.resetVoice(false);
                                            }
                                            initSDKMethod();
                                            checkReadPhoneStatusPermissions();
                                            if (ArticleDetailPlayer.getInstance().ttsEnabled) {
                                                // 同意隐私后，立即初始化TTS SDK
                                                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                                ArticleDetailPlayer.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(mContext, ArticleDetailPlayer.getInstance().ttsVoiceKey);
                                                ArticleDetailPlayer.getInstance().initTts();
                                            }
                                        }
                                    }
                                });
                                return true;
                            }
                            //如果已经同意过隐私协议了，后续进入该新闻，也需要初始化
                            if (readApp.isAgreePrivacy) {
                                if (!isplayingadas) {
                                    AppStateHelper.resetVoice(false);
                                }
                                readApp.initXunfeiSDK();
                                //初始化TTS
                                if (ArticleDetailPlayer.getInstance().ttsEnabled) {
                                    tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                    ArticleDetailPlayer.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(mContext, ArticleDetailPlayer.getInstance().ttsVoiceKey);
                                    ArticleDetailPlayer.getInstance().initTts();
                                }
                            }
                            ReaderApplication.getInstace().currentPlayingAudioType = 1;
                            AudioPlayerManager.releasePlayback();
                            Logger.info("clientplayvoice", "clientplayvoice");
                            if (!isplayingadas) {
                                AudioPlayerManager2.stop(false, false);
                            }
                            final boolean localIsNotContinue = ArticleDetailPlayer.getInstance().loopMode;
                            ArticleDetailPlayer.getInstance().play(mContext, localIsNotContinue, articleTitle, commentTip, pendingTtsTexts);
                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!com.imuxuan.floatingview.a_2.k().q()) {
                                        ArticleDetailPlayer.getInstance().resumeAudio();
                                    }
                                    ArticleDetailPlayer.getInstance().startPlayback(!isplayingadas || !localIsNotContinue);
                                }
                            }, 350);
                            getWindow().peekDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!com.imuxuan.floatingview.a_2.k().q()) {
                                        ArticleDetailPlayer.getInstance().resumeAudio();
                                    }
                                    if (StringUtils.isEmpty(playingNewsId)) {
                                        ArticleDetailPlayer.getInstance().startPlayback(!isplayingadas || !localIsNotContinue);
                                    }
                                }
                            });

                            // 禁用音频模式
                            isAudioMode = false;
                            isFirstLoadDone = true;

                            playVideoAudio();
                            ANIM = (AnimationDrawable) iconVoice.getDrawable();
                            ANIM.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            voiceArticleTitle.setText(articleTitle);
                            try {
                                audioProgressBar.setMax(0);
                                audioProgressBar.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (audioBinder != null) {
                                audioBinder.getService().pausePlayback();
                            }
                            if (isplayingadas) {
                                ttsPlayController();
                            } else {
                                ArticleDetailPlayer.getInstance().shouldResume = false;
                                ttsPlayController();
                            }
                            ArticleDetailPlayer.getInstance().playingNewsId = newsId + "";
                        } else if (url1.contains("clientplayaudio")) {
                            AppStateHelper.resetAudio(false, !com.imuxuan.floatingview.a_2.k().q());
                            ReaderApplication.getInstace().currentPlayingAudioType = 2;
                            if (!((audioBinder != null && audioBinder.getService().getCurrentItem() != null
                                    && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))))) {
                                AudioPlayerManager.releasePlayback();
                            }
                            ArticleDetailPlayer.releaseAll(false, false);
                            ArticleDetailPlayer.getInstance().stopPlayback();

                            // 启用音频模式
                            isAudioMode = true;
                            playVideoAudio();
                            audioProgressBar.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                audioProgressBar.setProgressDrawable(mContext.getResources().
                                        getDrawable(R.drawable.video_list_seekbar_gray));
                            }
                            if (!ColumnManager.getInstance().isAudioBlocked) {
                                String audioTitle = newsDetailResponse != null ? newsDetailResponse.音频标题 : "";
                                String audioFile = newsDetailResponse != null ? newsDetailResponse.音频文件 : "";
                                if (audioConnection == null) {
                                    Intent i = new Intent(mContext, AudioService.class);
                                    AudioService.enqueueAudio(mContext, i);
                                    audioConnection = new ServiceConnection() {
                                        @Override
                                        public void onServiceConnected(ComponentName name, IBinder service) {
                                            if (!ColumnManager.getInstance().isAudioBlocked) {
                                                audioBinder = (AudioService.LocalBinder) service;
                                                audioBinder.getService().addListener(NewsDetailService.NewsDetailActivity.this);
                                                AudioItem audioitem = new AudioItem(String.valueOf(newsId), audioTitle, audioFile, commentTip);
                                                audioBinder.getService().addToPlaylist(audioitem);
                                                audioBinder.getService().playItemWithList(String.valueOf(newsId), audioListState, dataList);
                                            }
                                        }

                                        @Override
                                        public void onServiceDisconnected(ComponentName name) {
                                        }
                                    };
                                    bindService(i, audioConnection, Context.BIND_AUTO_CREATE);
                                } else if (audioBinder != null) {
                                    if (!(audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId)))) {
                                        audioBinder.getService().addToPlaylist(new AudioItem(String.valueOf(newsId), audioTitle, audioFile, commentTip));
                                        audioBinder.getService().playItemWithList(String.valueOf(newsId), audioListState, dataList);
                                    } else {
                                        audioBinder.getService().togglePlayPause();
                                    }
                                }
                            }
                        } else if (url1.contains("goappreciate://")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            new AccountManager(NewsDetailService.NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailService.NewsDetailActivity.this).handleAppreciateUrl(url1);
                        } else if (url1.contains("apppayment://")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            if (AppConfig.isLogin) {

                                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new LoginDialog(NewsDetailService.NewsDetailActivity.this, mContext, bundle, true);
                                }
                                showPayDialog();
                            } else {
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                b.putBoolean("isRedirectLogin", true);
                                new LoginDialog(NewsDetailService.NewsDetailActivity.this, mContext, b);
                            }
                        } else if (url1.contains("apparticalpaylist://")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            if (isCommentOpen) {
                                loadPaidArticles();
                            }
                        } else if (url1.contains("showCommentPage")) {
                            gotoCommentActivity(false);
                        } else if (url1.contains("openSubColumnDetail".toLowerCase())) {
                            Intent mIntent;
                            if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                                mIntent = new Intent(NewsDetailService.NewsDetailActivity.this.mContext, SubDetailActivityK.class);
                            } else {
                                mIntent = new Intent(NewsDetailService.NewsDetailActivity.this.mContext, NewSubDetailActivityK.class);
                            }
                            mIntent.putExtra("click_from", "service_h5");
                            mIntent.putExtra("cid", newsDetailResponse != null ? (newsDetailResponse.columnID + "") : "");
                            mIntent.putExtra("logourl", logoUrl);
                            String currentUserId = columnUrl;
                            String[] results = url1.split("&userID=");
                            if (results != null && results.length > 1) {
                                currentUserId = results[results.length - 1];
                                String[] results2 = currentUserId.split("&");
                                if (results2 != null && results2.length > 1) {
                                    currentUserId = results2[0];
                                }
                            }
                            mIntent.putExtra("userID", currentUserId);
                            startActivity(mIntent);
                        } else {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            HashMap<String, String> maps = StringUtils.getUrlParams(url1);
                            Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-0000000-");
                            if (url1.contains("adv_detail")) {
                                int adLinkType = MapUtils.getInt(maps, "adLinkType");
                                if (adLinkType == 1) {
                                    int aid = MapUtils.getInt(maps, "aid");
                                    String imgUrlad = MapUtils.getString(maps, "imgUrl");
                                    String titlead = MapUtils.getString(maps, "title");
                                    openAdDetail(aid, imgUrlad, titlead);
                                } else if (adLinkType == 2) {
                                    int adArticleType = MapUtils.getInt(maps, "adArticleType");
                                    int articleID = MapUtils.getInt(maps, "articleID");
                                    int articleLinkID = MapUtils.getInt(maps, "articleLinkID");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
                                    bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                                    bundle.putString("ti", MapUtils.getString(maps, "title"));
                                    bundle.putInt("ty", adArticleType);
                                    bundle.putString("link", url1);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            } else if (url1.contains("column_view") || url1.contains("topicColumn") || url1.contains("audioInfo") ||
                                    url1.contains("detailsvd") || url1.contains("activeInfo")
                                    || url1.contains("news_detail") || url1.contains("special_detail") || url1.contains("live_detail")
                                    || url1.contains("link_detail")) {
                                if (url1.contains("topicColumn")) {
                                    String topicDetailType = maps.containsKey("topicDetailType") ? maps.get("topicDetailType") : "2";
                                    String aid = maps.containsKey("aid") ? maps.get("aid") : "0";
                                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicTitle", "外链");
                                    if (aid != null && !aid.equals(""))
                                        bundle.putInt("news_id", Integer.parseInt(aid));
                                    bundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                                    bundle.putString("news_title", "外链");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else if (url1.contains("column_view")) {
                                    String cid = maps.containsKey("cid") ? maps.get("cid") : "0";
                                    HttpManager.getInstance().getColumn(cid, "", new ResponseCallback<String>() {
                                        @Override
                                        public void onFail(String statusCode) {
                                        }

                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            if (response != null && response.length() > 0) {
                                                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                                                NewColumn column = columnsResponse.column;
                                                column.getColumnStyle();
                                                if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                                                    ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                    ColumnNavigator.openBroadcastColumn(mContext, columnBean);
                                                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    if (StringUtils.isMallUrl(column.linkUrl)) {
                                                        shouldOverrideUrlLoading(view, column.linkUrl);
                                                    } else if (!StringUtils.handleAppUrl(column.linkUrl, mContext, true)) {
                                                        String url2 = column.linkUrl;
                                                        if (url2 != null && url2.contains("duiba")) {
                                                            Account account = getAccountInfo();
                                                            if (account != null) {
                                                                url2 = column.linkUrl + "&uid=" + account.getUid();
                                                            }
                                                            intent.putExtra("url", url2);
                                                            Logger.info("duiba url", url2);
                                                            intent.setClass(mContext, CreditActivity.class);
                                                            mContext.startActivity(intent);
                                                        } else {
                                                            bundle.putString("url", column.linkUrl);
                                                            bundle.putString("columnName", column.columnName);
                                                            ColumnNavigator.openWebLink(mContext, bundle);
                                                        }
                                                    }
                                                } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent(mContext, SmallVideoActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("columnName", column.columnName);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle) ||
                                                        (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                                                                && column.hasSubColumn == 0)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, NewsListActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                                    new PagerLauncher(mContext).open("0", null);
                                                } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                                                    if (column.parentID == 0) {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("thisAttID", column.columnID + "");
                                                        bundle.putString("columnName", column.columnName + "");
                                                        bundle.putSerializable("column", column);
                                                        intent.putExtras(bundle);
                                                        intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                        intent.putExtras(bundle);
                                                        intent.setClass(mContext, NewsListActivity.class);
                                                        mContext.startActivity(intent);
                                                    }
                                                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                                    if (column.getTipOffType() == 1) {
                                                        if (!ReminderManager2.getInstance().isUploading()) {
                                                            LoginChecker.getInstance().checkLogin(mContext, new LoginChecker.LoginCallback() {
                                                                @Override
                                                                public void onResult(boolean isLogin) {
                                                                    if (isLogin) {
                                                                        Intent intent = new Intent();
                                                                        Bundle bundle = new Bundle();
                                                                        intent.setClass(mContext, BaoLiaoActivity.class);
                                                                        intent.putExtra("isHomeLeft", true);
                                                                        intent.putExtra("title", column.columnName);
                                                                        intent.putExtras(bundle);
                                                                        mContext.startActivity(intent);
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            m_2.j(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(mContext, BaoliaoListActivity.class);
                                                        intent.putExtra("thisAttID", column.columnID);
                                                        intent.putExtra("column", Column.NewColumn2ColumnBean(column));
                                                        intent.putExtras(bundle);
                                                        mContext.startActivity(intent);
                                                    }
                                                } else if ("话题+".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, TopicPlusColumnListActivity.class);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("话题详情".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, TopicPlusColumnDetailActivity.class);
                                                    bundle.putString("topicID", "" + column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("视频".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    Column simpleColumn = new Column();
                                                    simpleColumn.setColumnStyle(column.columnStyle);
                                                    simpleColumn.setColumnType(column.channelType);
                                                    simpleColumn.setColumnId(column.columnID);
                                                    simpleColumn.setColumnName(column.columnName);
                                                    simpleColumn.setDescription(column.description);
                                                    simpleColumn.setLinkUrl(column.linkUrl);
                                                    simpleColumn.setColumnImgUrl(column.imgUrl);
                                                    simpleColumn.setTopCount(column.topCount);
                                                    simpleColumn.hasSubColumn = column.hasSubColumn;
                                                    simpleColumn.setKeyword(column.keyword);
                                                    simpleColumn.setFullNodeName(column.fullColumn);
                                                    simpleColumn.showColRead = column.showColRead + "";
                                                    bundle.putSerializable("column", simpleColumn);
                                                    bundle.putString("style", column.columnStyle);
                                                    bundle.putString("thisAttID", column.columnID + "");
                                                    bundle.putString("columnName", column.columnName);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, VideoListFragmentActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if ("问答+".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, AskBarPlusColumnListActivity.class);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putBoolean("isFromMyAskbar", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("columnName", column.columnName);
                                                    bundle.putBoolean("isMyPolitical", false);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, MyPoliticalListActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, HomeServiceActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("订阅".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, SubListActivityK.class);
                                                    Column columnSub = ColumnClassifyResponse.columnColumnsBean(column);
                                                    columnSub.columnId = Integer.valueOf(column.colSubRelID);
                                                    bundle.putSerializable("column", columnSub);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, NewsAgentActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("政情".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, HomePoliticalActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putBoolean("isLv1Column", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, ActivityViewCaseActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putString("activites_ismine", "0");
                                                    bundle.putBoolean("isNewsViewPager", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("书架".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(mContext, HomeServiceBookCaseActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if ("音频".equalsIgnoreCase(column.columnStyle)) {

                                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                        if (presenter == null) {
                                                            presenter = new StatPresenter();
                                                        }
                                                        presenter.report("news_page_click", "{\"news_id\":\"" + columnID + "\"," +
                                                                "\"category_column_source\":\"音频\"," +
                                                                "\"section_source\":\"新闻图文列表栏\"}");
                                                    }
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("columnID", "" + column.columnID);
                                                    bundle.putString("title", column.getColumnName());
                                                    intent.putExtras(bundle);
                                                    intent.setClass(mContext, AudioListActivity.class);
                                                    mContext.startActivity(intent);
                                                }

                                            }
                                        }
                                    });
                                } else if (url1.contains("activeInfo")) {
                                    int indexActive = url1.indexOf("activeInfo/") + "activeInfo/".length();
                                    String activeid = url1.substring(indexActive, url1.indexOf("_", indexActive));
                                    String newsid = "" + newsId;
                                    activeid = !StringUtils.isNumeric(activeid) ? "0" : activeid;
                                    //活动
                                    ColumnNavigator.openActivityDetail(mContext, newsid, -1, activeid, "2", columnFullName, audioPath, column);
                                    return true;
                                } else if (url1.contains("audioInfo")) {
                                    int indexAudio = url1.indexOf("audioInfo/") + "audioInfo/".length();
                                    String[] audioInfoUrls = url1.substring(indexAudio, url1.indexOf("_" + "demo", indexAudio)).split("_");
                                    int audioId = 0;
                                    int audioColumnId;
                                    if (audioInfoUrls.length >= 2) {
                                        audioColumnId = StringUtils.isNumeric(audioInfoUrls[0]) ? Integer.valueOf(audioInfoUrls[0]) : 0;
                                        if (StringUtils.isNumeric(audioInfoUrls[1])) {
                                            audioId = Integer.valueOf(audioInfoUrls[1]);
                                        }
                                    } else {
                                        audioColumnId = 0;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("ty", 22);
                                    bundle.putInt("id", audioId);
                                    bundle.putInt("aid", audioColumnId);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                    return true;
                                } else if (url1.contains("detailsvd")) {
                                    int indexVideo = url1.indexOf("detailsvd/") + "detailsvd/".length();
                                    String[] videoInfoUrls = url1.substring(indexVideo, url1.indexOf("_" + "demo", indexVideo)).split("_");
                                    int videoId = 0;
                                    if (videoInfoUrls.length >= 2) {
                                        if (StringUtils.isNumeric(videoInfoUrls[0])) {
                                            videoId = Integer.valueOf(videoInfoUrls[0]);
                                        }
                                        if (StringUtils.isNumeric(videoInfoUrls[1])) {
                                            Integer.valueOf(videoInfoUrls[1]);
                                        }
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("ty", 21);
                                    bundle.putInt("id", videoId);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }

                                    return true;
                                } else if (!StringUtils.isBlank(maps.get("aid"))) {
                                    columnIndex = MapUtils.getInt(maps, "aid");
                                } else if (!StringUtils.isBlank(maps.get("newsid"))) {
                                    try {
                                        String newsid = MapUtils.getString(maps, "newsid");
                                        String[] cms = newsid.split("_");
                                        columnIndex = Integer.valueOf(cms[0]);
                                    } catch (Exception ex) {
                                        columnIndex = 0;
                                    }
                                }
                                if (columnIndex == 0) {
                                    return true;
                                }

                                HttpManager.getInstance().getData(NewsDetailService.getArticleUrl(columnIndex), new ResponseCallback<String>() {
                                    @Override
                                    public void onFail(String statusCode) {
                                        Logger.debug("devuser", "获取文章类型onFail");
                                    }

                                    @Override
                                    public void onStart() {
                                        Logger.debug("devuser", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onSuccess(String json) {
                                        Logger.debug("devuser", "-newsID-" + newsId);
                                        HashMap<String, String> articleHashMap = JSON.parseObject(json, HashMap.class);
                                        if (articleHashMap != null && articleHashMap.containsKey("articleType")) {
                                            String articleType = MapUtils.getString(articleHashMap, "articleType");
                                            if (url1.contains("news_detail")) {
                                                if (articleType.equalsIgnoreCase("2")) {
                                                    ColumnNavigator.openVideoDetail(mContext, articleHashMap, null);
                                                } else if (articleType.equalsIgnoreCase("1")) {
                                                    ColumnNavigator.openImageDetail(mContext, articleHashMap, 0);
                                                } else {
                                                    articleLoader.detailData = "";
                                                    articleLoader.newsId = columnIndex;
                                                    Intent j = new Intent();
                                                    Bundle b = new Bundle();
                                                    j.setClass(NewsDetailService.NewsDetailActivity.this, NewsDetailActivity.class);
                                                    b.putInt("news_id", columnIndex);
                                                    b.putInt("column_id", columnID);
                                                    j.putExtras(b);
                                                    startActivity(j);
                                                }
                                            } else if (url1.contains("special_detail")) {
                                                ColumnNavigator.openSpecialDetail(mContext, articleHashMap);
                                            } else if (url1.contains("link_detail")) {
                                                if (!StringUtils.isEmpty(MapUtils.getString(articleHashMap, "contentUrl")) &&
                                                        StringUtils.isMallUrl(MapUtils.getString(articleHashMap, "contentUrl"))) {
                                                    shouldOverrideUrlLoading(view, MapUtils.getString(articleHashMap, "contentUrl"));
                                                } else {
                                                    ColumnNavigator.openLinkDetail(mContext, articleHashMap, articleType, null);
                                                }
                                            } else if (url1.contains("live_detail")) {
                                                ColumnNavigator.openLiveDetail(mContext, articleHashMap, column);
                                            }
                                        }
                                    }
                                });
                            } else if (url1.contains("duiba")) {
                                String duibaUrl = url1;
                                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                if (accountInfo != null) {
                                    duibaUrl = url1 + "&uid=" + accountInfo.getUid();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("url", duibaUrl);
                                Logger.info("duiba url", duibaUrl);
                                intent.setClass(mContext, CreditActivity.class);
                                mContext.startActivity(intent);
                            } else if (!url1.contains("xkyapp://appShare?")) {
                                Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-2222222-");
                                if (URLUtil.isHttpUrl(url1) || URLUtil.isHttpsUrl(url1)) {
                                    if (url1.contains("xky_newpage=0")) {
                                        isFirstLoadDone = false;
                                        mWebView.loadUrl(url1, UrlUtils.getHeaders(mWebView.getUrl()));
                                        return true;
                                    }
                                    if (!StringUtils.isBlank(url1) && CommonUtils.isFileSuffix(CommonUtils.getFileSuffix(url1))) {
                                        Uri uri = Uri.parse(url1);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } else if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                        if (url1.contains("askPlusColumn")) {
                                            try {
                                                String askNewsId = (url1.contains("?version") ? url1.split("\\?version")[0] : url1)
                                                        .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                                Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("news_id", Integer.parseInt(askNewsId));
                                                bundle.putString("news_title", "问答");
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-3333333-");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", url1);
                                                bundle.putString("columnName", articleTitle);
                                                bundle.putInt("fileId", newsId);
                                                bundle.putBoolean("isShowShare", true);
                                                bundle.putString("imageUrl", commentTip);
                                                bundle.putString("newsAbstract", articleAbstract);
                                                ColumnNavigator.openWebLink(mContext, bundle);
                                            }
                                        } else if (url1.contains("topicColumn")) {
                                            String topicUrl = url1.replace("?", "");
                                            try {
                                                String topicPath = topicUrl.contains("?version") ? topicUrl.split("\\?version")[0] : topicUrl;
                                                int topicDetailType;
                                                if (topicPath.contains("?topicDetailType")) {
                                                    String[] typeParts = topicPath.split("\\?topicDetailType=");
                                                    topicPath = typeParts[0];
                                                    String typeValue = typeParts[1];
                                                    if (typeValue.contains("&version")) {
                                                        topicDetailType = Integer.parseInt(typeValue.split("&version")[0]);
                                                    } else if (StringUtils.isBlank(typeValue)) {
                                                        topicDetailType = 1;
                                                    } else {
                                                        topicDetailType = Integer.parseInt(typeValue);
                                                    }
                                                } else {
                                                    topicDetailType = 1;
                                                }
                                                String[] topicParts = topicPath.split("topicColumn/")[1]
                                                        .replace("topicColumn/", "").split("/");
                                                String keyword = "{";
                                                String topicId = "";
                                                String discussId = "";
                                                if (topicParts.length >= 3) {
                                                    for (int i = 0; i < topicParts.length; i++) {
                                                        if (i == 1) {
                                                            Integer.parseInt(topicParts[1]);
                                                            topicId = topicParts[1];
                                                            keyword = keyword + "topicDetailID:" + topicParts[1];
                                                        } else if (i == 2) {
                                                            Integer.parseInt(topicParts[2]);
                                                            discussId = topicParts[2];
                                                            keyword = keyword + ",discussID:" + topicParts[2] + "}";
                                                        }
                                                    }
                                                } else {
                                                    for (int i = 0; i < topicParts.length; i++) {
                                                        if (i == 1) {
                                                            Integer.parseInt(topicParts[1]);
                                                            topicId = topicParts[1];
                                                            keyword = keyword + "topicDetailID:" + topicParts[1] + "}";
                                                        }
                                                    }
                                                }
                                                NewColumn topicColumn = new NewColumn();
                                                topicColumn.keyword = keyword;
                                                if (topicParts.length >= 3) {
                                                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("topicTitle", "话题");
                                                    bundle.putString("topicID", topicId);
                                                    bundle.putInt("discussID", Integer.parseInt(discussId));
                                                    bundle.putString("newsTitle", "话题");
                                                    bundle.putString("columnFullName", "话题");
                                                    bundle.putBoolean("isFromTopicDetail", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else {
                                                    topicColumn.linkUrl = topicUrl;
                                                    topicColumn.columnID = columnID;
                                                    Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", topicColumn);
                                                    bundle.putString("topicTitle", "话题");
                                                    bundle.putInt("topicDetailType", topicDetailType);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-3333333-");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", topicUrl);
                                                bundle.putString("columnName", articleTitle);
                                                bundle.putInt("fileId", newsId);
                                                bundle.putBoolean("isShowShare", true);
                                                bundle.putString("imageUrl", commentTip);
                                                bundle.putString("newsAbstract", articleAbstract);
                                                ColumnNavigator.openWebLink(mContext, bundle);
                                            }
                                        } else {
                                            Logger.debug(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-3333333-");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url1);
                                            bundle.putString("columnName", articleTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", commentTip);
                                            bundle.putString("newsAbstract", articleAbstract);
                                            ColumnNavigator.openWebLink(mContext, bundle);
                                        }
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url1);
                                        bundle.putString("columnName", articleTitle);
                                        bundle.putInt("fileId", newsId);
                                        bundle.putBoolean("isShowShare", true);
                                        bundle.putString("imageUrl", commentTip);
                                        bundle.putString("newsAbstract", articleAbstract);
                                        ColumnNavigator.openWebLink(mContext, bundle);
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
            });
            //如果是第一次进入新闻详情
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            ArticleDetailPlayer.getInstance().ttsPrefs = getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
            ArticleDetailPlayer.getInstance().voiceName = getResources().getString(R.string.tts_voice_name);
            mWebView.addJavascriptInterface(new NewsDetailService.NewsDetailActivity.TtsTextBridge(), "tts_text");
            if (ReaderApplication.getInstace().configresponse == null) {
                ReaderApplication.getInstace().configresponse = new ConfigResponse();
                ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
            }
            if (ReaderApplication.getInstace().configresponse.theme == null || ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                if (ReaderApplication.getInstace().configresponse.theme == null) {
                    ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                } else {
                    if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                        ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                    }
                }
            }

            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            Bitmap bitmap1 = BitmapUtils.tintBitmap(bitmap, dialogColor);
            BitmapDrawable normalDrawable = new BitmapDrawable(bitmap1);
            Drawable stateListDrawable = BitmapUtils.createStateDrawable(mContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    normalDrawable,
                    normalDrawable,
                    normalDrawable);
            this.commontBtn.setBackgroundDrawable(stateListDrawable);

            Bitmap bitmap2 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap bitmap4 = BitmapUtils.tintBitmap(bitmap2, dialogColor);
            BitmapDrawable normalDrawable1 = new BitmapDrawable(bitmap4);
            Drawable stateListDrawable1 = BitmapUtils.createStateDrawable(mContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    normalDrawable1,
                    normalDrawable1,
                    normalDrawable1);
            this.shareBtn.setBackgroundDrawable(stateListDrawable1);
        }
    }
}
