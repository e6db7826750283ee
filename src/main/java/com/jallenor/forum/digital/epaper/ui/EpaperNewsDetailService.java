/*
 * A bare Service and a nested article activity for e-paper news that run together: the activity
 * starts the service in initView and stops it in onDestroy, and the service itself only logs start
 * requests. The activity reads its extras, builds the detail address and asks DetailLoader for the
 * article and its statistics. The loader answers through refreshView, which loads a local HTML
 * template into the WebView, and getArticleStatCount, which fills the praise, collect, share and
 * comment bar. The WebView client intercepts every navigation and routes image, video, voice,
 * login, ad and external links. After each page load a script pulls the paragraph text back
 * through the "tts_text" bridge, cuts it into sentences, and an iFlytek SpeechSynthesizer reads
 * them one at a time while each sentence is highlighted in the page. Font size is one of four
 * levels stored in mCache under "detailFontSize"; a two-finger pinch or the share dialog changes
 * it.
 */
package com.jallenor.forum.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ArticleWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.detail.presenter.DetailLoader;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.bean.TtsContentBean;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.LayoutUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情页
 */
public class EpaperNewsDetailService extends Service {
    /**
     * Returning null means no client can bind; the service is used only through startService and
     * stopService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * START_NOT_STICKY tells the system not to recreate the service after its process is killed,
     * so it only runs again when the activity sends another start request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return Service.START_NOT_STICKY;
    }

    /**
     * Implements NewsDetailView so DetailLoader can push results into it through refreshView,
     * showError, setLoading and getArticleStatCount. It is also the WebView's touch listener, but
     * onTouch returns false, so pinch-to-resize is handled in dispatchTouchEvent instead.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements NewsDetailView, View.OnTouchListener {
        /**
         * Created on the first loadData call and reused when the error layout asks for a retry;
         * onDestroy detaches it.
         */
        DetailLoader detailLoader;
        /**
         * Static, so every instance of this activity shares it. refreshView overwrites it and the
         * runnable posted to the WebView reads it when it runs, so the page loaded is whatever
         * value the field holds at that moment.
         */
        private static String templateUrl = "";
        public static int fontSizeZoomRange = 5;
        // 全文或段落内容地址
        private String newsUrl;
        // 新闻ID
        private int newsId;
        // 栏目ID
        private int columnId;
        /**
         * Copied from the "paperID" extra and added unchanged to the template query as paperID; a
         * null value becomes the text "null" through string concatenation.
         */
        private String paperId;
        /**
         * loadData needs this to be non-blank; when it is blank the error layout is shown and no
         * request is made.
         */
        private String columnUrl;
        private String newsTitle;
        /**
         * Fallback image for the web client, the share dialog and collect records whenever
         * sharePicUrl is blank.
         */
        private String leftImageUrl;
        /**
         * 关闭点赞
         */
        private int thumbsClosed = 0;
        /**
         * 关闭分享
         */
        private int shareClosed = 0;
        /**
         * 关闭跟帖
         */
        private int discussClosed = 0;
        // 评论数
        private int commentCount = 0;
        /**
         * 是否为登录后回到详情
         */
        public boolean isLoginReturn = false;
        /**
         * Set to true in onPageFinished. While it is false, shareShow returns before opening
         * anything if mini-program sharing is turned on.
         */
        private boolean pageLoaded = false;
        /**
         * Server share count from the statistics response; the share counter is shown only when
         * this is above zero and the config allows it.
         */
        private int shareCount = 0;
        /**
         * Defaults to "" when the "share_pic" extra is missing, which makes the non-blank checks
         * fall back to leftImageUrl.
         */
        private String sharePicUrl;
        /**
         * refreshView picks the food template for "65" and the gift template for "70"; any other
         * value, null included, gets the general news_detail template with its query parameters.
         */
        public String articleType;

        /**
         * Deserialized from the "Column" extra and may be null; each use checks it and falls back
         * to columnId or the fixed column name "数字报".
         */
        Column column;
        /**
         * Only assigned in initData when use_news_analytics is on; every later call on it checks
         * the same flag first.
         */
        private NewsAnalytics analyticsHelper;
        /**
         * Filled by refreshView from the loader and also by parseDetailJson from the page bridge.
         * The TTS controls do nothing while it is null.
         */
        private NewsDetailResponse detailResponse;
        /**
         * Kept so refreshView can add closeEpaperShare to the template address and
         * updateTopBarViews can read the close-share flag and the comment count.
         */
        private ArticalStatCountBean statCount;
        /**
         * Created only on demand in onDestroy, when forced statistics are on.
         */
        StatPresenter newsViewPresenter;
        /**
         * Stored in whole seconds, so onDestroy can subtract its own seconds value to get the
         * reading duration.
         */
        long viewStartTime;
        /**
         * 是否关闭父栏目分享功能
         */
        private boolean parentCloseShare;

        /**
         * Taken each time from iconVoice's drawable, which must be an AnimationDrawable or the
         * cast fails.
         */
        AnimationDrawable voiceIconAnimation;
        /**
         * Total scrollable height in pixels: content height times scale, minus the visible height.
         * It is recomputed on every scroll event.
         */
        float scrollRange;//是否有滑动范围
        /**
         * Reading fraction from 0 to 1, cut to at most four characters; onPause sends it with the
         * page-end statistics.
         */
        float readProgress = 0.0f;//阅读进度

        /**
         * 语音播放
         */
        private SpeechSynthesizer speechSynthesizer;
        /**
         * Screenshot of the window root taken from its drawing cache for mini-program sharing;
         * distroyWxBitmap recycles it and sets it to null.
         */
        private Bitmap shareBitmap;
        /**
         * The view whose drawing cache backs shareBitmap; its cache is destroyed together with the
         * bitmap.
         */
        private View shareRootView;

        /**
         * 头部悬浮
         */
        @BindView(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;

        /**
         * Shown only when the detail toolbar is pinned to the top; the same share dialog opens
         * from here without the fast-click guard.
         */
        @BindView(R.id.img_right_share)
        ImageView img_right_share;

        /**
         * 頂部標題
         */
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        /**
         * 退出按钮
         */
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;

        /**
         * 第一次启动引导图
         */
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * Found only after the guide stub has been inflated; it stays null when the guide was
         * already dismissed, because the stub is then never inflated.
         */
        public RelativeLayout layout_firsttips;

        /**
         * 语音布局
         */
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;//文章标题
        @BindView(R.id.layout_praise)
        public LinearLayout layout_praise;//点赞
        @BindView(R.id.share_parent_layout)//分享
        public LinearLayout share_parent_layout;
        @BindView(R.id.collect_parent_layout)
        FrameLayout collectParentLayout;
        /**
         * Its drawable is cast to AnimationDrawable in several places, so the layout must give it
         * an animation-list drawable.
         */
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;//播放暂停按钮

        /**
         * 头部模块
         */
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        //页面主体
        @BindView(R.id.webview_detail)
        public BaseWebview mWebView;

        /**
         * 底部
         */
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.img_btn_comment_publish) //评论框
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer) //评论
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.img_btn_detail_collect)//收藏
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)//收藏cancel
        public ImageButton collectCancleBtn;
        @BindView(R.id.img_detail_praise)//点赞
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)//点赞cancel
        public ImageButton praiseCancleBtn;
        @BindView(R.id.img_btn_detail_share)//分享
        public ImageButton shareBtn;
        //评论数
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        //点赞数
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        //分享数
        @BindView(R.id.tv_detail_share_count_num)
        public TextView tv_detail_share_count_num;

        /**
         * 错误信息提示
         */
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;

        @BindView(R.id.view_error_iv)
        ImageView errorIv;

        /**
         * Back arrow of the pinned toolbar; setContentView tints it white in gray theme, in the
         * configured image color, or gray by default.
         */
        @BindView(R.id.img_left_navagation_back)
        ImageView mLeftIv;
        /**
         * Loading indicator that setLoading shows or hides and colors with dialogColor.
         */
        @BindView(R.id.avloadingprogressbar)
        public AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        /**
         * Its text switches between pause, continue and play labels through setPlayButtonText as
         * synthesizer events arrive.
         */
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;   //播放/暂停
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;

        /**
         * Replaced in initView by the tts_voice_name resource, then by the saved
         * "voice_name_preference" each time configureTtsParams runs.
         */
        private String voiceName = "vixm";//播放主播
        /**
         * Updated by the synthesizer callbacks with the synthesis and playback percentages.
         */
        private int ttsBufferPercent = 0;
        private int ttsSpeakPercent = 0;
        /**
         * 语音播放准备完毕
         */
        private boolean ttsReady;
        /**
         * Fixed to "cloud", so configureTtsParams always takes its online branch unless this value
         * changes.
         */
        private String ttsEngineType = "cloud";
        /**
         * The "tts_setting" preferences file that supplies voice, speed, pitch, volume and stream
         * type, each with a default.
         */
        private SharedPreferences ttsPrefs;

        /**
         * 播放控制是否激活
         */
        private boolean ttsActive;
        /**
         * 语音播放需要的基础数据集
         */
        // 整段文本
        private List<String> ttsParagraphs = new ArrayList<>();
        // 按标点切分后的句子
        private List<String> ttsSentences = new ArrayList<>();
        /**
         * Runs parallel to ttsSentences: entry k holds sentence k together with the index of the
         * page paragraph it came from, and highlightSpeakingText depends on both lists having the
         * same indices.
         */
        private List<TtsContentBean> ttsParagraphBeans = new ArrayList<>();
        /**
         * The sentence last handed to the synthesizer; highlightSpeakingText searches for it in
         * the paragraph texts.
         */
        private String currentTtsText = null;
        /**
         * 语音播放位置
         */
        private int ttsParagraphIndex = 0;
        /**
         * Index of the <p> element inside doc-content-div that the highlight script wraps.
         */
        private int highlightParagraphIndex = 0;
        private int pendingIndex = 0;
        /**
         * First index in ttsParagraphs that the highlight search looks at; it moves forward to the
         * last match so a sentence that appears again is found later in the text, not at its first
         * occurrence.
         */
        private int ttsSearchOffset = 0;
        /**
         * First sentence-bean index the highlight search starts from; reset to 0 by stopTts and at
         * the end of reading.
         */
        private int ttsParagraphCursor = 0;
        private boolean pinchActive = false;
        private int zoomStep = 0;
        private int maxProgress = 100;
        private int progressValue = 0;
        /**
         * Share summary. If it is empty when getShareUrl or parseDetailJson runs, it is filled
         * with a default built from the share_left_text and share_right_text resources.
         */
        private String shareAbstract = "";
        /**
         * Passed to the image viewer, the share dialog and the collect and praise reports; it only
         * changes from "" when the "columnFullName" extra is present.
         */
        private String columnFullName = "";

        // 滑动字体需要
        private double touchStartDistance = 0.0;
        /**
         * Finger spacing in pixels when one of two fingers lifts; compared with touchStartDistance
         * to choose a larger or smaller font.
         */
        private double touchEndDistance = 0.0;
        /**
         * Indexed the same way as fontSizeKeys, so level 2 is shown as "大" while "lg" is applied.
         */
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        /**
         * Level 0 to 3 stored in mCache; applyTextZoom turns these keys into text zoom 100, 110,
         * 125 and 150 percent.
         */
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

        /**
         * Created while the activity is constructed, so delayed runnables such as the guide
         * auto-hide run on the main thread.
         */
        private Handler uiHandler = new Handler();
        /**
         * Kept so hideFirstTips can cancel the pending auto-hide if the guide is closed another
         * way.
         */
        Runnable hideTipsRunnable;

        //判断文本是否有段落
        private ArrayList<HashMap<String, String>> paragraphMaps = new ArrayList<>();

        /**
         * True when the server says the user praised the article or PraiseStore holds a local
         * record; the praise button ignores taps while it is true.
         */
        private boolean isPraised = false;
        /**
         * Count that is displayed; getArticleStatCount and the praise callbacks can raise it above
         * the server value to reflect a local praise.
         */
        private int praiseCount = 0;
        /**
         * Raw server count, used by showPriseBtn to decide whether the number should appear at
         * all.
         */
        private int praiseCountCache = 0;
        /**
         * Passed to DetailLoader together with the column and news ids.
         */
        private String articleVersion = "";

        /**
         * 语音播放按钮是否显示
         */
        private boolean ttsEnabled = false;
        /**
         * 语音播放状态
         */
        private boolean ttsPlaying = false;

        /**
         * xunfei play
         */
        private InitListener ttsInitListener = new InitListener() {
            // Code 0 means the engine started; any other code is shown in a toast and no retry is
            // attempted.
            @Override
            public void onInit(int code) {
                Logger.e(activityName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.show("初始化失败,错误码：" + code);
                }
            }
        };
        /**
         * Playback callbacks that keep ttsActive, ttsPlaying and the button label in step with the
         * engine and move on to the next sentence when one ends.
         */
        private SynthesizerListener ttsListener = new SynthesizerListener() {
            // A session counts as active and playing from its first spoken sentence, so later taps
            // pause or resume instead of restarting.
            @Override
            public void onSpeakBegin() {
                Logger.d(activityName, activityName + "--tts - start - play-mTtsListener");
                ttsActive = true;
                ttsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }

            // Only the playing flag changes; ttsActive stays true so the next tap resumes rather
            // than restarting from sentence 0.
            @Override
            public void onSpeakPaused() {
                Logger.d(activityName, activityName + "--tts - start - pause-mTtsListener");
                ttsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.d(activityName, activityName + "--tts - start - resume-mTtsListener");
                ttsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                ttsBufferPercent = percent;
            }

            // Percent refers to the current sentence, because each sentence is started as a
            // separate request.
            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                ttsSpeakPercent = percent;
                Logger.d(activityName, activityName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            // Each sentence is its own request, so a clean finish clears the highlight and moves
            // the index on. Example with three sentences: after index 2 finishes the index becomes
            // 3, which is past the last index 2, so reading stops, the cursors reset and the voice
            // bar hides.
            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Logger.d(activityName, activityName + ",onCompleted-currentIndexP:" + ttsParagraphIndex + " ,sum: " + (ttsParagraphs.size() - 1));
                    clearSpeakingHighlight();
                    ttsParagraphIndex += 1;
                    if (ttsParagraphIndex <= ttsSentences.size() - 1) {
                        speakNextParagraph();
                    } else {
                        ttsActive = false;
                        ttsSearchOffset = 0;
                        ttsParagraphCursor = 0;
                        setPlayButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else {
                    // On an error the engine's description is shown and the index is not moved on,
                    // so no further sentence is started.
                    ToastUtils.show(error.getPlainDescription(true));
                }
                ttsActive = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        /**
         * Each field comes from its own extra key; columnFullName is replaced only when its key is
         * present, so its "" default survives otherwise, and share_pic falls back to "".
         */
        @Override
        protected void handleArguments(Bundle extras) {
            if (extras != null) {
                this.parentCloseShare = extras.getBoolean("parent_close_share");
                this.paperId = extras.getString("paperID");
                this.newsTitle = extras.getString("news_title");
                this.columnId = extras.getInt("column_id");
                this.newsId = extras.getInt("news_id");
                this.leftImageUrl = extras.getString("leftImageUrl");
                this.shareAbstract = extras.getString("news_abstract");
                this.praiseCount = extras.getInt("countPraise");
                this.columnUrl = extras.getString("column_url");
                this.articleVersion = extras.getString("article_version");
                if (extras.containsKey("columnFullName"))
                    this.columnFullName = extras.getString("columnFullName");
                this.sharePicUrl = extras.getString("share_pic", "");
            }
            // A "magic_window_id" string extra overrides news_id when it is non-empty and not the
            // text "null", so "1234" gives 1234 while "null" keeps the id read above. Any
            // exception here, including a parse failure, is only printed, and the earlier values
            // stay.
            Intent intent = getIntent();
            try {
                this.column = (Column) extras.getSerializable("Column");
                String newsIdStr = intent.getStringExtra("magic_window_id");
                if (newsIdStr != null && !newsIdStr.equalsIgnoreCase("null") && newsIdStr.length() > 0) {
                    this.newsId = Integer.parseInt(newsIdStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        /**
         * Sets up the WebView, its clients and the bottom bar. The JS bridge must be added before
         * a page loads, because onPageFinished injects a script that calls tts_text.
         */
        @Override
        protected void initView() {
            // When the inherited all-comments-closed check is true, comments stay hidden whatever
            // the article data says.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }
            //新闻页面开始浏览时间
            viewStartTime = System.currentTimeMillis() / 1000;
            // Paired with stopService in onDestroy, so the service lives exactly as long as this
            // page.
            startService(new Intent(this, EpaperNewsDetailService.class));
            // EventBus rejects a second registration of the same subscriber, so the check lets
            // initView run again without failing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            mWebView.setOnTouchListener(this);

            if (!readApp.isDarkMode) {
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setScrollbarFadingEnabled(false);
            }
            // The scroll-change listener is attached only where the device helper reports support;
            // elsewhere readProgress stays 0.
            if (DeviceUtils.supportsScrollChangeListener()) {
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: content height 2000 at scale 2.0 in a 1600 px view gives a
                        // scroll range of 2000 × 2.0 − 1600 = 2400.
                        scrollRange = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight();
                        // Scrolling to within 100 px of the end counts as finished: with a range
                        // of 2400, scrollY 2350 gives 1.0, while scrollY 1200 gives 1200 / 2400 =
                        // 0.5.
                        if (scrollY + 100 > scrollRange) {//  在滑动时换算到底部误差设为100。
                            readProgress = 1.0f;
                        } else {
                            readProgress = scrollY / scrollRange;
                        }
                        //只保留前4个字符
                        if (String.valueOf(readProgress).length() > 4) {
                            // Cuts the value to its first four characters, so 0.56789 becomes
                            // "0.56" and then 0.56; this drops digits rather than rounding.
                            String toString = String.valueOf(readProgress);
                            String substring = toString.substring(0, 4);
                            readProgress = Float.valueOf(substring);
                        }
                    }
                });
            }
            // Low density maps to CLOSE, high density to FAR, and every other density, medium
            // included, keeps MEDIUM.
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings webSettings = mWebView.getSettings();

            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            // JavaScript is required: the template renders the article, and the TTS, highlight and
            // scroll scripts are injected into it.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            // Each load ignores the HTTP cache and goes to the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            // The web database path sits under the app files directory in "webcache".
            String cacheDirPath = this.getFilesDir().getAbsolutePath() + "/webcache";
            Logger.d("cachePath", cacheDirPath);
            mWebView.getSettings().setDatabasePath(cacheDirPath);
            mWebView.getSettings().setUserAgentString(UrlUtils.getUserAgent());
            // On devices that support it, the WebView loads http resources inside https pages.
            if (DeviceUtils.supportsMixedContentMode()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            mWebView.setLongClickable(true);
            // For every hit type except unknown the listener returns true, so the long press is
            // consumed even when no QR scan takes place.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView.HitTestResult result = mWebView.getHitTestResult();
                    if (null == result)
                        return false;
                    int type = result.getType();
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                        return false;
                    // Only image hits start a scan, and only when the page-scan QR option is
                    // switched on in config.
                    if (type == WebView.HitTestResult.IMAGE_TYPE && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                        // 获取图片的路径
                        String saveImgUrl = result.getExtra();
                        Logger.i("qrcode", "获取到的URL:=" + saveImgUrl);
                        // The image address goes to the inherited scan request with the fixed
                        // arguments "xgrb" and "1". A non-empty result list opens a picker, and a
                        // non-blank choice opens as a web link with sharing hidden.
                        ScanQrUrlData("xgrb", saveImgUrl, "1", new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                List<QRCodeBean.ListBean> list = getScanQrJson2Str(data);
                                if (list != null && list.size() > 0) {
                                    showScanDialog(context, list, new ScanResultListener() {
                                        @Override
                                        public void onUrlSelected(String data) {
                                            Logger.i("qrcode", "ScanQrResult data:" + data);
                                            if (!StringUtils.isBlank(data)) {
                                                Bundle extras = new Bundle();
                                                extras.putString("url", data);
                                                extras.putString("title", "");
                                                extras.putBoolean("isShowShare", false);
                                                ColumnNavigator.openWebLink(EpapaerNewsDetailActivity.this, extras);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFail(String s) {
                                Logger.i("qrcode", "onFail：" + s);
                            }
                        });
                    }
                    return true;
                }
            });
            // Form passwords are not saved.
            mWebView.getSettings().setSavePassword(false);
            // Removes these three interface names from the WebView, so page scripts cannot reach
            // them through those names.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            Logger.d("databasepath", mWebView.getSettings().getDatabasePath());

            // NARROW_COLUMNS together with a wide viewport lets the template set its own width
            // while text columns still fit the screen.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);

            // One variable is reused for the three tinted button images built at the end of
            // initView.
            Bitmap bitmap;
            // Applies the stored font level when progress reaches 100; this can happen more than
            // once per load, and applying the same zoom again is harmless.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        Logger.d(activityName, activityName + "-onProgressChanged-");
                        applyFontSizeSetting();
                    }
                }
            });

            // The web client gets the share image (sharePicUrl when set, otherwise leftImageUrl),
            // the column, summary, ids and title for the behavior it inherits.
            mWebView.setWebViewClient(new ArticleWebViewClient(!StringUtils.isBlank(sharePicUrl) ? sharePicUrl : leftImageUrl, column, shareAbstract, newsId + "", columnId + "", newsTitle, ReaderApplication.getInstace().getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after each page finish: marks the page loaded, shows the bottom bar and
                    // content, hides the loader, and starts pulling TTS text, which needs the
                    // finished DOM because the script reads doc-content-div.
                    super.onPageFinished(view, url);
                    pageLoaded = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Logger.d(activityName, activityName + "-onPageFinished-");
                    prepareTtsText();
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    // Unless the guide flag "1" is already stored, the guide hides itself after
                    // 2000 ms; hideFirstTips then stores the flag so it never shows again.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        uiHandler.postDelayed(hideTipsRunnable, 2000);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Logger.d(activityName, activityName + "-onReceivedError-");
                }

                // Every path ends by returning true, so the WebView never follows a link by
                // itself; only the explicit loadUrl calls below change the page.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.i(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
                    // Image taps arrive as addresses containing "image" and "index"; the part
                    // after the first '=' is the position, so "...image?index=3" splits into
                    // ["...image?index", "3"] and opens the viewer at 3.
                    if (url.contains("image") && url.contains("index")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        String indexUrl;
                        String[] strArray = url.split("=");

                        if (strArray != null && strArray.length >= 2) {
                            indexUrl = strArray[1];

                            Intent intent = new Intent();

                            //收到h5图片索引后，将图片内容传到图片浏览页显示
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray = new ArrayList<>();
                            detailImgBeanArray.clear();
                            // Each image field is converted with "" + value, so a null field
                            // becomes the text "null" instead of staying null.
                            if (detailResponse != null && detailResponse.images != null && detailResponse.images.size() > 0) {
                                for (int i = 0; i < detailResponse.images.size(); i++) {
                                    if (detailResponse.images.get(i) != null) {
                                        NewsDetailResponse.ImagesBean.ImagearrayBean imagesBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        imagesBean.imageUrl = "" + detailResponse.images.get(i).imageUrl;
                                        imagesBean.ref = "" + detailResponse.images.get(i).ref;
                                        imagesBean.summary = "" + detailResponse.images.get(i).summary;
                                        detailImgBeanArray.add(imagesBean);
                                    }
                                }
                            }
                            // The event is posted sticky so ImageViewActivity can receive it after
                            // it starts and registers; the same list also travels in the intent.
                            EventBus.getDefault().postSticky(new BingPhoneEvent(EpapaerNewsDetailActivity.this.newsId, 0, "from_epaper", EpapaerNewsDetailActivity.this.newsTitle, Integer.parseInt(indexUrl), detailImgBeanArray));
                            intent.putExtra("columnFullName", columnFullName);
                            intent.putExtra("news_id", EpapaerNewsDetailActivity.this.newsId);
                            intent.putExtra("articalStatCountBean", statCount);
                            intent.putExtra("detailImgBeanArray", detailImgBeanArray);
                            intent.putExtra("isNewDetailStr", "from_epaper");
                            intent.setClass(EpapaerNewsDetailActivity.this.context, ImageViewActivity.class);
                            EpapaerNewsDetailActivity.this.context.startActivity(intent);

                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        String indexUrl;
                        String[] strArray = url.split("=", 2);
                        if (strArray != null && strArray.length >= 2) {
                            indexUrl = strArray[1];
                            Logger.i("video", indexUrl);
                            try {
                                // The TBS player opens the video when it reports itself usable.
                                // Only an exception from these calls switches to
                                // VideoAliPlayerViewActivity; a plain false result opens nothing.
                                if (TbsVideo.canUseTbsPlayer(EpapaerNewsDetailActivity.this.context)) {
                                    TbsVideo.openVideo(EpapaerNewsDetailActivity.this.context, indexUrl);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setClass(EpapaerNewsDetailActivity.this.context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", indexUrl);
                                startActivity(intent);
                            }
                        }
                    } else if (url.contains("clientplayvoice")) {
                        // Voice tap from the page. Reading cannot start until privacy consent
                        // exists and the speech SDK has been initialized.
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        // 播放朗读前判断是否需要用户授权及初始化讯飞SDK
                        ReaderApplication app = EpapaerNewsDetailActivity.this.readApp;
                        boolean isAgreePrivacy = app.isAgreePrivacy;
                        // Without consent or an initialized SDK, only the privacy dialog shows.
                        // Agreeing initializes the SDK and creates the synthesizer, and the method
                        // returns without playing, so the user taps again to start.
                        if (!isAgreePrivacy && !app.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new OnPrivacyClickListener() {

                                @Override
                                public void onPrivacyResult(boolean isAgree) {
                                    materialPrivacyDialog = null;//隐私弹框
                                    if (isAgree) {
                                        AppStateHelper.close(false);
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        if (ttsEnabled) {
                                            tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                            speechSynthesizer = SpeechSynthesizer.createSynthesizer(EpapaerNewsDetailActivity.this.context, ttsInitListener);
                                            configureTtsParams();
                                        }
                                    }
                                }
                            });
                            return true;
                        } else {
                            // When consent exists, the SDK is initialized and a new synthesizer is
                            // created on each voice tap while TTS is enabled. If consent is
                            // missing but the SDK is already initialized, this step is skipped and
                            // the existing synthesizer, if any, is used.
                            if (isAgreePrivacy) {
                                AppStateHelper.close(false);
                                EpapaerNewsDetailActivity.this.readApp.initXunfeiSDK();
                                if (ttsEnabled) {
                                    tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                    speechSynthesizer = SpeechSynthesizer.createSynthesizer(EpapaerNewsDetailActivity.this.context, ttsInitListener);
                                    configureTtsParams();
                                }
                            }
                            // 停止其他音频播放
                            ReaderApplication.getInstace().currentPlayingAudioType = 1;
                            ArticleDetailPlayer.stopPlayback(false, false);
                            AudioPlayerManager.pauseAll();
                            voiceArticleTitle.setText(EpapaerNewsDetailActivity.this.newsTitle);
                            voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceIconAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            if (iconVoice != null && EpapaerNewsDetailActivity.this.themeData.themeGray == 1) {
                                //语音播放动画置灰处理
                                GrayUtils.applyGray(iconVoice);
                            }
                            //显示底部语音播放布局
                            layoutVoice.setVisibility(View.VISIBLE);
                            // A tap during playback changes nothing here. Otherwise ttsActive is
                            // forced to false so ttsPlayController starts from sentence 0 instead
                            // of resuming.
                            if (!ttsPlaying) {
                                ttsActive = false;
                                ttsPlayController();
                            }
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        // Matched without regard to case. Without an account a login dialog opens
                        // and isLoginReturn is set; with one, "&uid=<id>" is added to newsUrl,
                        // which is reloaded, and the user info is sent into the page. Each such
                        // request adds another uid parameter.
                        Account account = getAccountInfo();
                        if (account == null) {
                            isLoginReturn = true;
                            Bundle extravs = new Bundle();
                            extravs.putBoolean("isdetail", true);
                            new LoginDialog(EpapaerNewsDetailActivity.this, EpapaerNewsDetailActivity.this.context, extravs);
                        } else {
                            isLoginReturn = true;
                            Account accountinfo = getAccountInfo();
                            newsUrl = newsUrl + "&uid=" + accountinfo.getUid();
                            mWebView.loadUrl(newsUrl, UrlUtils.getRefererHeaders(mWebView.getUrl()));
                            postUserInfoToHtml();
                        }

                    } else {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        // All remaining links need their query split into a map, which the ad
                        // branch reads by key.
                        HashMap<String, String> map = StringUtils.parseUrlParams(url);
                        if (url.contains("adv_detail")) {
                            int linkType = MapUtils.getInt(map, "adLinkType");
                            // Link type 1 replaces this page's id, image and title with the ad's
                            // values and opens them in LinkNewsDetailActivity.
                            if (linkType == 1) {//链接直接详情  直接文章详情打开
                                EpapaerNewsDetailActivity.this.newsId = MapUtils.getInt(map, "aid");
                                EpapaerNewsDetailActivity.this.leftImageUrl = MapUtils.getString(map, "imgUrl");
                                EpapaerNewsDetailActivity.this.newsTitle = MapUtils.getString(map, "title");
                                openLinkNewsDetail();
                            } else if (linkType == 2) {//链接其他文章 按文章类型跳转
                                // Which id goes where depends on the article type. Example with
                                // articleID 10 and articleLinkID 20: type 6 or 3 gives id 20 and
                                // aid 10; type 20 gives id 10 and aid 20; any other type gives 10
                                // for both.
                                int adArticleType = MapUtils.getInt(map, "adArticleType");
                                int id = MapUtils.getInt(map, "articleID");
                                int aid = MapUtils.getInt(map, "articleLinkID");
                                String title = MapUtils.getString(map, "title");

                                Bundle extrasd = new Bundle();
                                extrasd.putInt("id", adArticleType == 6 || adArticleType == 3 ? aid : id);
                                extrasd.putInt("aid", adArticleType == 20 ? aid : id);
                                extrasd.putString("ti", title);
                                extrasd.putInt("ty", adArticleType);
                                extrasd.putString("link", url);

                                // The inherited mapper may return null for an unknown type, and
                                // then nothing opens.
                                Intent infoby = getActivityFromLinkType(extrasd);
                                if (infoby != null) {
                                    startActivity(infoby);
                                }

                            }
                        } else if (!url.contains("xkyapp://appShare?")) {
                            // App-share scheme links and any non-http(s) address are consumed
                            // without action. A link containing "xky_newpage=0" loads in this
                            // WebView; every other web link opens a new web page titled with the
                            // article title.
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                if (url.contains("xky_newpage=0")) {
                                    mWebView.loadUrl(url, UrlUtils.getRefererHeaders(mWebView.getUrl()));
                                    return true;
                                }
                                Bundle extras = new Bundle();
                                extras.putString("url", url);
                                extras.putString("columnName", EpapaerNewsDetailActivity.this.newsTitle);
                                ColumnNavigator.openWebLink(EpapaerNewsDetailActivity.this, extras);
                            }
                        }
                    }

                    return true;
                }

            });

            // The first-launch guide is inflated only until the user dismisses it, which stores
            // "1" under key "1" in mCache.
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            // The voice button is enabled when either the SDK-level or the detail-level
            // isShowSpeechTSS flag equals "1", ignoring case.
            if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                    || "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.DetailsSetting.isShowSpeechTSS)) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            // The name must stay "tts_text", because the injected scripts call
            // tts_text.getTTSText.
            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");

            // Each bottom button gets a selector in which the pressed states use a copy of its
            // icon tinted with dialogColor.
            bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable bm = new BitmapDrawable(bitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bm, bm, bm));//点击时替换图片

            bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            bm = new BitmapDrawable(bitmap);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bm, bm, bm));//点击时替换图片

            bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), dialogColor);
            bm = new BitmapDrawable(bitmap);
            collectBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), bm, bm, bm));//点击时替换图片
        }

        /**
         * The theme is set before super.setContentView so the layout inflates with it; toolbar
         * colors and visibility are then chosen from config.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            vDigitalNewsDetailContent.setVisibility(View.GONE);
            // Pinned-toolbar mode shows the top toolbar with its share icon and hides the inline
            // back button and title.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                img_right_share.setVisibility(View.VISIBLE);
                ConfigBean.DetailsSettingBean.DetailTopSettingBean topSetting = readApp.configBean.DetailsSetting.DetailTopSetting;
                if (topSetting.isChangeImageColor) {
                    if (topSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable toolbarDrawable = new GradientDrawable();
                GradientDrawable pressedDrawable = new GradientDrawable();
                // When toolbar_bg is the theme color, the configured detail toolbar color wins if
                // it is non-zero and enabled; otherwise the status bar uses dialogColor.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    toolbarDrawable.setColor(dialogColor);
                    int broadColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (broadColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(broadColor);
                        mLineV.setBackgroundColor(broadColor);
                        ScreenUtils.setStatusBarColor(this, broadColor);
                    } else {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                } else {
                    int broadColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (broadColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(broadColor);
                        mLineV.setBackgroundColor(broadColor);
                        ScreenUtils.setStatusBarColor(this, broadColor);
                    } else {
                        toolbarDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // Runs after either branch above, so in this mode the status bar ends up in
                    // toolbar_bg, or in dialogColor when the theme is gray.
                    ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    if (themeData.themeGray == 1) {
                        toolbarDrawable.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                pressedDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
                // In gray theme every toolbar icon is tinted white; otherwise they use the
                // configured image color, or gray 888888 when recoloring is off.
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                } else if (mLeftIv != null) {
                    Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    getResources().getColor(R.color.white);
                    ConfigBean.DetailsSettingBean.DetailTopSettingBean iconSetting = readApp.configBean.DetailsSetting.DetailTopSetting;
                    if (iconSetting.isChangeImageColor) {
                        if (iconSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
                    }
                }
                // The back button becomes INVISIBLE, not GONE, so it keeps its space in the
                // layout.
                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.INVISIBLE);
                tv_title.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }
            } else {
                // Without the pinned toolbar, the inline back button and title are shown and the
                // status bar is reset to full-screen style.
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);
                ScreenUtils.setFullScreenStatusBar(this);
                ScreenUtils.resetStatusBar(this);
            }
            // Pushes the content below the status bar when its height is known.
            int staBarHeight = readApp.staBarHeight;
            if (staBarHeight > 0) {
                LayoutUtils.setTopMargin(vDigitalNewsDetailContent, staBarHeight);
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * A left-move event opens the comment list without the keyboard; a right-move event closes
         * the page.
         */
        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        protected boolean hasToolbar() {
            return false;
        }

        /**
         * Returning false lets the WebView handle every touch itself.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        /**
         * Clears the login-return flag and sends user info into the page only when logged in.
         */
        private void postUserInfoToHtml() {
            isLoginReturn = false;
            if (AppConfig.isLogin) {
                HtmlUserInfoSender.getInstance().postUserInfo(this, mWebView, null, null, false);
            }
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
        protected void initData() {
            // The loader stays visible and the content hidden until onPageFinished reverses both.
            setLoading(true);
            showContentLayout(false);
            if (!AppConfig.isLogin) {
                // Logged-out users see the collect state from the local CollectStore; logged-in
                // users get it later from the server in getArticleStatCount.
                showCollectBtn(CollectStore.getInstance().isCollected("" + newsId));
            }
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            // The comment count shows only when it is above zero and isShowDiscussCount is "1".
            commentNumTV.setVisibility(commentCount > 0 && "1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) ? View.VISIBLE : View.GONE);
            markReadStatus(newsId);
            // 获取点赞数及当前用户是否点赞
            PraiseModel.getInstance().postEvent("" + newsId, "3", "0", "0", null);
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                Account account = getAccountInfo();
                String userid = "";
                if (AppConfig.isLogin && account != null) {
                    userid = String.valueOf(account.getUid());
                }

                // Example: newsId 42 gives "<base>/news_detail?newsid=42_xgrb" as the address
                // reported to the news analytics SDK.
                String articleurl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_xgrb";
                analyticsHelper = NewsAnalytics.getInstance(context);
                analyticsHelper.setup(userid, "", "", "", String.valueOf(newsId),
                        StringUtils.isBlank(articleurl) ? "" : articleurl,
                        readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsHelper.onViewStart();
            }
            // 获取全文内容或段落内容
            newsUrl = ServerConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_xgrb";
            Logger.i("newsUrl", "epaperNewsDetailService: " + newsUrl);
            // newsUrl, built just above with the same "_xgrb" suffix, is reused by the login
            // branch, while the page itself comes from the template chosen in refreshView.
            loadData();
        }

        /**
         * Called on the main thread for bitmap events and directly by shareShow before each new
         * capture. It acts only when both the capture view and the bitmap exist, and shows the
         * message only when it is not blank.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
            if (event != null) {
                if (shareRootView != null && shareBitmap != null) {
                    shareRootView.destroyDrawingCache();
                    shareRootView.setDrawingCacheEnabled(false);
                    if (shareBitmap != null && !shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                    if (!StringUtils.isBlank(event.message)) {
                        ToastUtils.show(event.message);
                    }
                }
            }
        }

        public void onItemClick(View view) {

        }

        /**
         * Needs a non-blank columnUrl. Each call asks for both the article and its statistics; the
         * uid is "0" when there is no account.
         */
        public void loadData() {
            if (StringUtils.isBlank(columnUrl)) {
                showError(true, null);
                return;
            }
            if (detailLoader == null) {
                detailLoader = new DetailLoader(columnId, newsId, columnUrl, articleVersion);
                detailLoader.attachView(this);
            }
            detailLoader.loadDetail();
            String uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "0";
            detailLoader.loadArticleStat(String.valueOf(newsId), uid);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        protected int getFallbackLayoutId() {
            return R.layout.activity_digital_newdetail_older;
        }

        /**
         * "6" asks the server to collect and "7" to uncollect; without a login, either one opens
         * the login dialog instead.
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                if (AppConfig.isLogin) {
                    collectNews("6");
                } else {
                    new LoginDialog(this, context, null);
                }
            } else {
                if (AppConfig.isLogin) {
                    collectNews("7");
                } else {
                    new LoginDialog(this, context, null);
                }
            }
        }

        /**
         * Watches only two-finger gestures. If the spacing grows by more than 100 px the font goes
         * up one level; if it shrinks by more than 100 px, down one. Example: stored "1", fingers
         * moving from 200 to 350 px apart is +150, so level 2 "lg" (125%) is applied and saved. A
         * non-numeric stored value counts as level 1, and the event always goes on to super.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        touchStartDistance = getFingerSpacing(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (ev.getPointerCount() == 2) {
                        touchEndDistance = getFingerSpacing(ev);
                        Logger.i("ACTION_POINTER_UP", touchStartDistance + " : " + touchEndDistance + " :" + (touchEndDistance - touchStartDistance));
                        String fontsizestr = mCache.getAsString("detailFontSize");
                        int fontsize = Integer.parseInt(!StringUtils.isNumeric(fontsizestr) ? "1" : fontsizestr);
                        if (touchEndDistance - touchStartDistance > 100) {
                            // 放大
                            if (fontsize < 3) {
                                applyTextZoom(fontSizeKeys[fontsize + 1]);
                                ToastUtils.show(getString(R.string.base_font_size) + fontSizeLabels[fontsize + 1]);
                                mCache.put("detailFontSize", (fontsize + 1) + "");
                            } else if (fontsize == 3) {
                                ToastUtils.show(getString(R.string.base_font_big));
                            }
                        } else if (touchEndDistance - touchStartDistance < -100) {
                            // 缩小
                            if (fontsize > 0) {
                                applyTextZoom(fontSizeKeys[fontsize - 1]);
                                ToastUtils.show(getString(R.string.base_font_size) + fontSizeLabels[fontsize - 1]);
                                mCache.put("detailFontSize", (fontsize - 1) + "");
                            } else if (fontsize == 0) {
                                ToastUtils.show(getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Straight-line distance between pointers 0 and 1; example (0,0) and (300,400) gives 500.
         */
        private double getFingerSpacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * 刷新页面
         * @param detailData
         */
        @Override
        public void refreshView(Object detailData) {
            // 显示正文内容
            detailResponse = (NewsDetailResponse) detailData;
            String notLoadUrl = "file://" + this.getApplicationContext().getFilesDir()
                    + "/FounderReader/localClientTemplate/";
            if (articleType != null && articleType.equals("65")) {
                templateUrl = notLoadUrl + "food_template.html";
            } else if (articleType != null && articleType.equals("70")) {
                templateUrl = notLoadUrl + "content_template_gift.html";
            } else {
                Account account = getAccountInfo();
                // uid and uname are added only when an account exists; guests get neither
                // parameter.
                String addParam = account != null ? "&uid=" + account.getUid() + "&uname=" + AppConfig.getInstance().userName : "";
                String netStatus = NetworkUtils.isWifiConnected(context) ? "WIFI" : "no";
                String themeColor = "";
                // Drops the first character of the theme color only when the theme is not gray, so
                // "#E23A2F" becomes "E23A2F"; in gray theme an empty color is sent.
                if (themeData != null && themeData.themeGray == 0)
                    themeColor = themeData.themeColor.substring(1, themeData.themeColor.length());
                // thirdType is always sent as "1,1".
                String columnIds = "1" + "," + "1";
                // The fixed address has its "/api/" segment removed and is URL-encoded so it can
                // travel as the baseUrl query value.
                String cb = URLEncoder.encode("https://h5.newsplatform.example/api/".replace("/api/", ""));
                // showvoice is 0 only when neither TTS flag is "1", matching the ttsEnabled rule
                // in initView.
                int showVoice = !"1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                        && !"1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 0 : 1;
                templateUrl = notLoadUrl + "news_detail.html?type=1&" + "sid=xgrb" + "&showvoice=" + showVoice + "&netStatus=" + netStatus + addParam + "&themeColor=" + themeColor + "&themeGray=" + themeData.themeGray + "&themeDark=" + (themeData.isDarkMode ? 1 : 0) + "&placeVoice=" + themeData.placeVoice
                        + (!StringUtils.isBlank(readApp.configBean.OverallSetting.font_name) ? ("&fontName=" + readApp.configBean.OverallSetting.font_name) : "") + "&baseUrl=" + cb + "&paperID=" + this.paperId + "&thirdType=" + columnIds;
            }
            Logger.d(activityName, activityName + "-TEMPLATE_URL-" + templateUrl);
            // closeEpaperShare is added only if the statistics arrived before the detail; when
            // they arrive later, updateTopBarViews hides the native share button instead.
            if (!templateUrl.contains("closeEpaperShare") && statCount != null) {
                templateUrl = templateUrl + "&closeEpaperShare=" + statCount.getCloseShare();
            }
            if (mWebView != null && !StringUtils.isBlank(templateUrl)) {
                // Nothing loads once the activity is destroyed, on devices where that can be
                // checked.
                if (DeviceUtils.supportsIsDestroyed() && isDestroyed()) {
                    return;
                }
                // The load is posted to the WebView's queue, so it runs on the UI thread after
                // pending view work.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(templateUrl, UrlUtils.getRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        @Override
        public void showContentLayout(boolean visible) {
            mLayoutNewDetal.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean visible, Throwable e) {
            layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The error image is grayed only while the error layout is shown in gray theme.
            if (visible && themeData.themeGray == 1) {
                GrayUtils.applyGray(errorIv);
            }
        }

        @Override
        public void setLoading(boolean show) {
            // Hiding the loader turns the status bar white only when the toolbar is not pinned;
            // showing it resets the bar and colors the toolbar, divider and status bar by the same
            // rules as setContentView.
            if (!show) {
                if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                }
            } else {
                ScreenUtils.resetStatusBar(this);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                        int broadColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (broadColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(broadColor);
                            mLineV.setBackgroundColor(broadColor);
                            ScreenUtils.setStatusBarColor(this, broadColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    } else {
                        int broadColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (broadColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(broadColor);
                            mLineV.setBackgroundColor(broadColor);
                            ScreenUtils.setStatusBarColor(this, broadColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    // Gray theme overrides any color set above with one_key_grey for the toolbar
                    // and divider, and dialogColor for the status bar.
                    if (themeData.themeGray == 1) {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            }
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showToast(String toast) {
            ToastUtils.show(toast);
        }

        @Override
        public void getArticle(HashMap map) {

        }

        public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(BingPhoneEvent event) {
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {
        }

        @Override
        public void onNetDisConnect() {
        }

        /**
         * 收藏或取消收藏
         */
        private void collectNews(final String eventType) {
            // Posts the collect or uncollect event; without a login it falls back to the login
            // dialog.
            if (AppConfig.isLogin) {
                PraiseModel.getInstance().postEvent("" + newsId, "3", eventType, "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onFail(EventResponse response) {
                        ToastUtils.show(getResources().getString(R.string.collect_fail));
                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        // For collect, the server success flag decides the button state and the
                        // toast. For uncollect, the button always returns to uncollected and the
                        // local record is removed, whatever the flag.
                        boolean success = response.isSuccess();
                        String defaultColumnName = "数字报";
                        if ("6".equalsIgnoreCase(eventType)) {
                            // Without a column, both the column id and the parent id fall back to
                            // columnId and the name to "数字报".
                            AnalyticsTracker.getInstance().trackCollect(true, "" + columnId, "" + (column != null ? column.getColumnId() : columnId), column != null ? column.getColumnName() : defaultColumnName, newsTitle, getShareUrl(), 4);
                            CollectStore.getInstance().addCollect(newsTitle, "" + columnId, leftImageUrl, "" + newsId, "99", columnUrl);
                            showCollectBtn(success);
                            AnalyticsReporter.getInstance().reportCollect(newsTitle, columnFullName, getShareUrl(), "" + newsId);
                            ToastUtils.show(getResources().getString(success ? R.string.collect_success : R.string.collect_fail));
                        } else if ("7".equalsIgnoreCase(eventType)) {
                            AnalyticsTracker.getInstance().trackCollect(false, "" + columnId, "" + (column != null ? column.getColumnId() : columnId), column != null ? column.getColumnName() : defaultColumnName, newsTitle, getShareUrl(), 4);
                            showCollectBtn(false);
                            CollectStore.getInstance().removeCollect("" + newsId);
                            ToastUtils.show(getResources().getString(R.string.collect_cancle));
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            } else {
                new LoginDialog(this, context, null);
            }
        }

        /**
         * 打开评论
         */
        public void gotoCommentActivity(boolean showInputKeyboard) {
            Intent intent = new Intent();
            // Logged-out users can comment only when isOpenNotLoggedInCommitComment is on;
            // otherwise the login dialog opens.
            if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new LoginDialog(this, context, null);
            } else {
                // An account with uType above zero, a blank mobile number and the must-bind-phone
                // config is sent to phone binding first.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isBingPhone", true);//跳转到绑定手机页面
                    extras.putBoolean("isChangePhone", false);
                    new LoginDialog(this, context, extras, true);
                } else {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isInput", showInputKeyboard);
                    extras.putInt("newsid", newsId);
                    extras.putString("topic", newsTitle);
                    // Comments for this page always use sourceType 3 and articleType 99.
                    extras.putInt("sourceType", 3);
                    extras.putInt("articleType", 99);
                    intent.putExtras(extras);
                    intent.setClass(context, CommentActivity.class);
                    startActivity(intent);
                }
            }
        }

        @OnClick({R.id.layout_error, R.id.img_btn_detail_share,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_commont_viewer, R.id.img_right_share,
                R.id.img_btn_comment_publish, R.id.lldetail_back,
                R.id.tv_detail_tts_play_pause_resume, R.id.voice_layout_controller,
                R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.img_detail_praise,
                R.id.img_detail_praise_cancle, R.id.img_left_navagation_back})
        public void onClick(View v) {
            // Most actions ignore fast repeated taps through ClickGuard; the top share icon, the
            // back arrow and the voice controls do not.
            switch (v.getId()) {
                case R.id.layout_error:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    loadData();
                    break;
                case R.id.icon_iv_voice:
                    // The icon and animation change using the state before the toggle: while
                    // playing, the play icon appears and ttsPlayController then pauses; while
                    // paused, the pause icon appears and playback resumes.
                    if (detailResponse != null && ttsReady) {
                        if (ttsActive) {
                            if (ttsPlaying) {
                                voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceIconAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceIconAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // 打开评论-发布评论
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // 打开评论-查看评论
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // 收藏操作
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
                    // 分享操作
                    shareShow();
                    break;
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Taps on the praise button are ignored once isPraised is true; the cancel
                    // button only shows a toast, because a praise cannot be withdrawn.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_left_navagation_back:
                    finish();
                    break;
                case R.id.img_right_share:
                    shareShow();
                    break;
                case R.id.lldetail_back:
                    //防止多次点击
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    // Same toggle as ttsPlayController but without changing the icon or animation;
                    // with no sentences it hides the bar and shows the no-content toast.
                    if (detailResponse != null && ttsReady) {
                        if (ttsActive) {//已经播放过了
                            if (ttsPlaying) {
                                Logger.d(activityName, activityName + "--tts - pause");
                                pauseTts();
                            } else {
                                Logger.d(activityName, activityName + "--tts - resume");
                                resumeTts();
                            }
                        } else {//重新播放
                            Logger.d(activityName, activityName + "--tts - start paly");
                            //从第0句开始读
                            ttsParagraphIndex = 0;
                            if (ttsParagraphIndex >= 0 && ttsSentences.size() > 0) {
                                Logger.d(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                                speakNextParagraph();
                            } else {
                                layoutVoice.setVisibility(View.GONE);
                                stopTts();
                                ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                            }
                        }
                    }
                    break;
                case R.id.voice_layout_controller:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Closing the voice bar stops reading and clears all cursors, so the next
                    // start begins at sentence 0.
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;
                case R.id.voice_layout_controller_play_pause:
                    if (detailResponse != null && ttsReady) {
                        if (ttsActive) {
                            if (ttsPlaying) {
                                voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceIconAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceIconAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;
                default:
                    break;
            }
        }

        public void hideFirstTips() {
            // Runs from the delayed runnable or directly; it stores the dismissal flag and cancels
            // any pending auto-hide.
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            uiHandler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * 点赞
         */
        public void priseOperator(boolean isPrise) {
            // Posts praise event "2". On success the praise is saved locally and the count comes
            // from the response, or praiseCount + 1 when the response says 0 (for example 7
            // becomes 8), then it is formatted. onFail also saves locally, increments praiseCount
            // and shows the same success toast, so the UI shows a praise either way.
            if (isPrise) {
                PraiseModel.getInstance().postEvent("" + newsId, "3", "2", "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        if (response != null && response.isSuccess()) {
                            isPraised = PraiseStore.getInstance().savePraise(context, "" + newsId);
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            AnalyticsTracker.getInstance().trackPraise("" + columnId, "" + (column != null ? column.getColumnId() : columnId), column != null ? column.getColumnName() : "数字报", newsTitle, getShareUrl(), 4);
                            try {
                                float droodCount = response.getCountPraise();
                                if (droodCount == 0) {
                                    droodCount = praiseCount + 1;
                                }
                                praiseNumTV.setText(StringUtils.formatCount(droodCount));
                                showPriseBtn(true);
                                AnalyticsReporter.getInstance().reportPraise(newsTitle, columnFullName, "" + newsId);
                                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                                    analyticsHelper.onPraise();
                                }
                            } catch (Exception e) {
                                // Any exception while updating the views after a successful reply
                                // goes through the failure path.
                                onFail(null);
                            }
                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(EventResponse response) {
                        isPraised = PraiseStore.getInstance().savePraise(context, "" + newsId);
                        showPriseBtn(isPraised);
                        praiseNumTV.setText("" + ++praiseCount);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    }
                });
            } else {
                ToastUtils.show(getString(R.string.comment_dianzan_des));
            }
        }

        public void showPriseBtn(boolean isVisible) {
            //点赞显示或者隐藏
            if (praiseNumTV.getVisibility() != View.VISIBLE && ((praiseCountCache > 0 || isVisible) && thumbsClosed != 1)) {
                praiseNumTV.setVisibility(View.VISIBLE);
            }

            // Exactly one of the praise and praised buttons is visible; the praised one gets the
            // pressed icon tinted with dialogColor.
            praiseBtn.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable bm = new BitmapDrawable(bitmap);
            praiseCancleBtn.setBackgroundDrawable(bm);//点击时替换图片
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            // A local praise record wins over the server flag. Example: server count 5 with no
            // praise but a local record gives 6 when logged out and stays 5 when logged in; a
            // server count of 0 becomes 1 in both cases.
            if (articalStatCountBean != null) {
                this.statCount = articalStatCountBean;
                praiseCount = articalStatCountBean.getCountPraise();
                praiseCountCache = articalStatCountBean.getCountPraise();//记录默认点赞数
                isPraised = articalStatCountBean.getIsPraise() == 1;
                if (PraiseStore.getInstance().isPraised("" + this.newsId)) {
                    isPraised = true;
                    if (this.praiseCount == 0) {
                        this.praiseCount = 1;
                    } else if (!AppConfig.isLogin)
                        this.praiseCount++;
                }
                // Collect state comes from the server only for logged-in users; initData already
                // set it from the local store for guests.
                if (AppConfig.isLogin) {
                    showCollectBtn(articalStatCountBean.getIsCollect() == 0 ? false : true);
                }
                DrawableUtils.applyTextStyle(praiseNumTV);
                DrawableUtils.applyTextStyle(commentNumTV);
                shareCount = articalStatCountBean.getCountShare();
                // The share count appears only when the config enables it and the count is above
                // zero.
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount((float) shareCount));
                    DrawableUtils.applyTextStyle(tv_detail_share_count_num);
                }
                updateTopBarViews();
            }
        }

        /**
         * 根据关闭状态刷新分享、评论、点赞按钮
         */
        private void updateTopBarViews() {
            // Posted to the decor view because parseDetailJson can call this from the JavaScript
            // bridge, which is not the UI thread; the view changes then run on the UI thread.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Any of the three close sources also sets shareClosed to 1, so a share dialog
                    // created later hides its share routes.
                    if (shareClosed == 1 || statCount != null && statCount.getCloseShare() == 1 || parentCloseShare) {
                        shareClosed = 1;
                        share_parent_layout.setVisibility(View.GONE);
                    }
                    // With comments closed, the button and count become INVISIBLE so the bar keeps
                    // its spacing; otherwise the count follows the server value and the
                    // isShowDiscussCount flag.
                    if (discussClosed == 1) {
                        commontBtn.setVisibility(View.INVISIBLE);
                        commentNumTV.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)
                            && statCount != null && statCount.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                        commentNumTV.setText(StringUtils.formatCount((float) statCount.getCountDiscuss()));
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                    if (shareClosed == 1 || parentCloseShare) {
                        share_parent_layout.setVisibility(View.GONE);
                    }
                    if (thumbsClosed == 1) {
                        layout_praise.setVisibility(View.GONE);
                    } else {
                        showPriseBtn(isPraised);
                        praiseNumTV.setVisibility(praiseCount > 0 && thumbsClosed != 1 ? View.VISIBLE : View.GONE);
                        praiseNumTV.setText(StringUtils.formatCount((float) praiseCount));
                    }
                }
            });
        }

        public void showCollectBtn(boolean isCollect) {
            // Exactly one of the collect and collected buttons is visible; the collected one gets
            // the pressed icon tinted with dialogColor.
            collectBtn.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!isCollect ? View.GONE : View.VISIBLE);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable bm = new BitmapDrawable(bitmap);
            collectCancleBtn.setBackgroundDrawable(bm);//点击时替换图片
        }

        @Override
        protected boolean isFinishAnimEnabled() {
            return true;
        }

        @Override
        protected boolean isEnterAnimEnabled() {
            return true;
        }

        private String getShareUrl() {
            // Builds the same epaper_detail address as newsUrl but without any uid; as a side
            // effect it fills shareAbstract with the default text when it is empty.
            String url = ServerConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_xgrb";
            if (shareAbstract == null || shareAbstract.toString().equals("")) {
                shareAbstract = getResources().getString(R.string.share_left_text) + "示例资讯" + getResources().getString(R.string.share_right_text);
            }
            return url;
        }

        private void openLinkNewsDetail() {
            Intent intent = new Intent();
            // The linked article opens with comments closed and article type "8".
            Bundle extras = new Bundle();
            extras.putString("news_title", newsTitle);
            extras.putString("article_type", "8");
            extras.putInt("news_id", newsId);
            extras.putString("leftImageUrl", leftImageUrl);
            extras.putInt("discussClosed", 1);
            extras.putString("share_pic", sharePicUrl);
            intent.putExtras(extras);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        public void shareShow() {
            Logger.i("EpaperDetailShareShow", newsTitle + newsUrl);
            String shareUrl = getShareUrl();
            //微信小程序
            if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {
                // With mini-program sharing on, nothing happens before the page has loaded;
                // otherwise the previous capture is freed and the current window is captured from
                // the drawing cache.
                if (!pageLoaded) {
                    return;
                }
                distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                shareRootView = getWindow().getDecorView().getRootView();
                shareRootView.setDrawingCacheEnabled(true);
                shareRootView.buildDrawingCache();
                shareBitmap = shareRootView.getDrawingCache();
            }
            // The dialog is built once and reused; later taps only show it again, so settings
            // applied at creation, such as hidden share routes, are not rechecked.
            if (shareAlertDialog == null) {
                // The capture is cropped to its height minus the status bar height; with no
                // capture, 0 is passed.
                shareAlertDialog = new NewShareAlertDialogRecyclerview(context, newsTitle, column != null ? column.columnId : -1, columnFullName, shareAbstract, "3", "6", (!StringUtils.isBlank(sharePicUrl) ? sharePicUrl : leftImageUrl), shareUrl, "" + newsId, "" + newsId, BitmapUtils.prepareShareImage(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
                shareAlertDialog.showShareDialog(this, false, 4);

                if (shareClosed == 1) {
                    //关闭分享
                    shareAlertDialog.hideShareRoutes();
                }
                shareAlertDialog.showFontSizeOption(false, false, new NewShareAlertDialogRecyclerview.FontSizeListener() {

                    @Override
                    public void onFontSizeChanged(int fontSizeLevel) {
                        Logger.i("init data ", "" + fontSizeLevel);
                        // Levels past the last key are clamped, so level 5 becomes 3 ("hg", 150%),
                        // which is then applied and saved.
                        if (fontSizeLevel >= fontSizeKeys.length) {
                            fontSizeLevel = fontSizeKeys.length - 1;
                        }
                        applyTextZoom(fontSizeKeys[fontSizeLevel]);
                        mCache.put("detailFontSize", fontSizeLevel + "");
                    }
                });
                shareAlertDialog.setReportTargetType("99");
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    shareAlertDialog.removePosterRoute();
                }
                if (shareClosed == 1) {
                    shareAlertDialog.hideShareRoutes();
                }
                shareAlertDialog.showDialog();
            } else {
                shareAlertDialog.showDialog();
            }
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsHelper.onShare();
            }
        }

        @Override
        protected void onPause() {
            // The page-end statistics send the reading progress as it stands when the page leaves
            // the foreground.
            super.onPause();
            // 结束统计阅读页
            AnalyticsTracker.getInstance()
                    .trackPageEnd("" + columnId, column != null ? "" + column.getColumnId() : "", column != null ? "" + column.getColumnName() : "", newsTitle,
                            "", readProgress);

            // Playing speech is paused and its animation stopped when the page is paused.
            if (ttsActive && ttsPlaying) {
                pauseTts();
                voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceIconAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Any active session that is not playing resumes here, including one the user paused
            // by hand.
            if (ttsActive && !ttsPlaying) {
                resumeTts();
                voiceIconAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceIconAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            // Resumes the WebView and its JavaScript timers when the page returns.
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (newsViewPresenter == null)
                    newsViewPresenter = new StatPresenter();
                // Duration is the difference of two second counts: started at 1000 and ended at
                // 1090 gives "news_view_duration":"90".
                long viewEndTime = System.currentTimeMillis() / 1000;
                newsViewPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
            }
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsHelper.onViewEnd();
            }
            // The WebView is released and torn down before the loader detaches, so no late
            // callback loads into it.
            if (mWebView != null) {
                mWebView.release();
                onDestroyWebView(null, mWebView);
            }
            if (detailLoader != null)
                detailLoader.detachView();
            // Speech is stopped before the synthesizer is destroyed, so no callback reaches the
            // closing page.
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                // 退出时释放连接
                speechSynthesizer.destroy();
            }
            // Balances the registration in initView and stops the service started there.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, EpaperNewsDetailService.class));
        }

/**************************************语音播放 start **************************************/
        /**
         * 根据文本切分段落
         */
        private void prepareTtsText() {
            // ttsReady is set true at the end even though fetchTtsText only returns later through
            // the bridge, so a fast tap can find no sentences yet. The bridge callback appends
            // page paragraphs to whatever list ttsParagraphs holds by then, including the one
            // split from the detail HTML here.
            ttsReady = false;
            if (ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                fetchTtsText();
                if (detailResponse != null && detailResponse.content != null && !detailResponse.content.equalsIgnoreCase("null")) {
                    ttsParagraphs = StringUtils.splitParagraphs(Html.fromHtml(detailResponse.content).toString(), null);
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            // 语音播放准备完毕
            ttsReady = true;
        }

        /**
         * 获取webview的详细文章内容转换成文本内容
         */
        private void fetchTtsText() {
            // The script collects the innerText of every <p> in doc-content-div, joins them with
            // "&&" and passes the result to tts_text.getTTSText. evaluateJavascript is used where
            // supported, otherwise a javascript: URL load.
            if (DeviceUtils.supportsEvaluateJavascript()) {//webview加载选择
                mWebView.evaluateJavascript("function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;" +
                        "if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()", null);
            } else {
                mWebView.loadUrl("javascript:" + "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;" +
                        "if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()", UrlUtils.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Object exposed to page scripts as "tts_text"; its methods are called from the WebView's
         * JavaScript thread.
         */
        public class TtsJsBridge {
            @JavascriptInterface
            public void getJsonStr(String jsonStr) {
                // Empty input is ignored; anything else is parsed into the detail response and the
                // close flags.
                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }
                parseDetailJson(jsonStr);
            }

            @JavascriptInterface
            public void getTTSText(final String txtContent) {
                // The work moves to the UI thread because it changes the lists that the TTS and
                // highlight code read on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(activityName, activityName + "-get Js TTS Text-" + txtContent);
                        // Splits on these marks, then puts each mark back on the piece before it,
                        // in order. Example "你好。再见！" splits into ["你好", "再见"], the matcher finds
                        // "。" then "！", giving ["你好。", "再见！"]. Text after the last mark stays
                        // bare: "A;B" gives ["A;", "B"].
                        Pattern p = Pattern.compile("[;。？！?!]");//设定过滤标点
                        String[] paragraphs = txtContent.split("&&");
                        if (paragraphs != null && paragraphs.length > 0) {
                            for (int i = 0; i < paragraphs.length; i++) {
                                String tempStrParagraph = paragraphs[i];
                                Matcher m = p.matcher(tempStrParagraph);
                                String[] arraStrParagraph = p.split(tempStrParagraph);
                                if (arraStrParagraph.length > 0) {
                                    //对截取字符串后的结尾标点进行处理
                                    for (int j = 0; j < arraStrParagraph.length; j++) {
                                        if (m.find()) {
                                            arraStrParagraph[j] += m.group();
                                        }
                                    }
                                }
                                if (arraStrParagraph.length > 0) {
                                    for (int j = 0; j < arraStrParagraph.length; j++) {
                                        //去除空格
                                        String strTTSSingle = null;
                                        if (arraStrParagraph[j] != null) {
                                            strTTSSingle = arraStrParagraph[j].trim();
                                        }
                                        // Only trimmed, non-blank pieces are kept. Each sentence
                                        // and its bean are added together, with paragraph number i
                                        // stored as text, so the two lists stay aligned.
                                        if (strTTSSingle != null && !StringUtils.isBlank(strTTSSingle.trim())) {
                                            Logger.d(activityName, activityName + "-strttsSingle:" + strTTSSingle);
                                            TtsContentBean ttsContent = new TtsContentBean("" + i, strTTSSingle);
                                            ttsSentences.add(strTTSSingle);
                                            ttsParagraphBeans.add(ttsContent);
                                        }
                                    }
                                }
                                Logger.d(activityName, activityName + "-strtts:" + tempStrParagraph);
                                // Every paragraph is appended, blank ones included, so indices in
                                // ttsParagraphs do not always match the page's <p> indices.
                                ttsParagraphs.add(tempStrParagraph);
                            }
                        }
                    }
                });
            }
        }

        /**
         * The server's close flags for comments, share and likes are taken first, then config
         * switches can still force each one closed. Title and summary are replaced only when
         * shareAbstract was blank. Any exception leaves the fields set so far.
         */
        private void parseDetailJson(String jsonStr) {
            try {
                if (jsonStr == null) {
                    return;
                }

                detailResponse = NewsDetailResponse.objectFromData(jsonStr);
                if (detailResponse == null) {
                    return;
                }
                if (StringUtils.isBlank(shareAbstract)) {
                    if (detailResponse != null) {
                        shareAbstract = detailResponse.attAbstract;
                        if (shareAbstract == null || shareAbstract.toString().equals("")) {
                            shareAbstract = getResources().getString(R.string.share_left_text) + "示例资讯" + getResources().getString(R.string.share_right_text);
                        }
                        newsTitle = detailResponse.title;
                    }
                }
                discussClosed = detailResponse.discussClosed;
                shareClosed = detailResponse.shareClosed;
                thumbsClosed = detailResponse.thumbsClosed;
                if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                    thumbsClosed = 1;
                }
                if (checkCloseAllComment()) {
                    discussClosed = 1;
                }
                if (readApp.configBean.EpaperSetting.epaper_details_hide_share_button) {
                    shareClosed = 1;
                }
                updateTopBarViews();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void applyFontSizeSetting() {
            Logger.d(activityName, activityName + "-onProgressChanged-");
            // A stored numeric level is clamped to the last key, so "7" applies "hg" (150%). When
            // nothing numeric is stored, the config default level is applied and saved.
            String fontSize = mCache.getAsString("detailFontSize");
            Logger.i("init data ", "" + fontSize);
            if (StringUtils.isNumeric(fontSize)) {
                int temFontSize = Integer.parseInt(fontSize);
                applyTextZoom(fontSizeKeys[temFontSize < fontSizeKeys.length ? temFontSize : fontSizeKeys.length - 1]);
            } else {
                int defaultSize = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                applyTextZoom(fontSizeKeys[defaultSize]);
                mCache.put("detailFontSize", defaultSize + "");
            }
        }

        /**
         * 播放按钮文本设置
         *
         * @param textResume 当前文本
         */
        private void setPlayButtonText(final String textResume) {
            // Posted through runOnUiThread so synthesizer callbacks can update the label from any
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(textResume);
                }
            });
        }

        /**
         * 字体大小缩放
         * @param zoom
         */
        private void applyTextZoom(String zoom) {
            // Unknown keys keep the 110 percent default, the same as "md".
            int percent = 110;
            if ("sm".equals(zoom)) {
                percent = 100;
            } else if ("md".equals(zoom)) {
                percent = 110;
            } else if ("lg".equals(zoom)) {
                percent = 125;
            } else if ("hg".equals(zoom)) {
                percent = 150;
            }
            mWebView.getSettings().setTextZoom(percent);
        }

        /**
         * Clears earlier parameters first. In cloud mode the voice, speed, pitch and volume come
         * from preferences, each defaulting to "50" except the voice; stream type defaults to "3";
         * playback asks for audio focus, and the audio is saved as wav at msc/tts.wav on external
         * storage.
         */
        private void configureTtsParams() {
            if (speechSynthesizer == null) {
                return;
            }
            // 清空参数
            speechSynthesizer.setParameter("params", null);
            if (ttsEngineType.equals("cloud")) {
                // 根据合成引擎设置相应参数
                speechSynthesizer.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                Logger.d(activityName, activityName + "-voicer:" + voiceName);
                speechSynthesizer.setParameter("voice_name", voiceName);
                //设置合成语速
                speechSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                //设置合成音调
                speechSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                //设置合成音量
                speechSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
            } else {
                speechSynthesizer.setParameter("engine_type", "local");
                speechSynthesizer.setParameter("voice_name", "");
            }
            // 设置播放器音频流类型
            speechSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            speechSynthesizer.setParameter("request_audio_focus", "true");

            // 设置音频保存路径，保存音频格式为wav
            speechSynthesizer.setParameter("audio_format", "wav");
            speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }

        private void getSynthesizeText(String text) {
            if (speechSynthesizer != null) {
                // HTML markup is removed before speaking; the sentence is highlighted only when
                // the engine accepts the request with code 0.
                int code = speechSynthesizer.startSpeaking(Html.fromHtml(text).toString(), ttsListener);
                if (code == 0) {
                    highlightSpeakingText();
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * 切割分段的文本内容进行播放
         */
        private void speakNextParagraph() {
            // Blank sentences are skipped by recursion, so with ["A", " ", "B"] a start at index 1
            // speaks "B". Running past the end stops reading and shows the no-content toast.
            if (ttsParagraphIndex <= ttsSentences.size() - 1) {
                currentTtsText = ttsSentences.get(ttsParagraphIndex);
                //空行跳过，播放下一句
                if (currentTtsText != null && StringUtils.isBlank(currentTtsText.trim())) {
                    ttsParagraphIndex++;
                    speakNextParagraph();
                } else {
                    Logger.d(activityName, activityName + "-TTS-Play-Text:" + currentTtsText);
                    getSynthesizeText(currentTtsText);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        public void ttsPlayController() {
            // Acts only once the detail exists and text preparation has run. An active session
            // toggles between pause and resume; otherwise reading starts from sentence 0, or the
            // bar hides when there are no sentences.
            if (detailResponse != null && ttsReady) {
                if (ttsActive) {
                    if (ttsPlaying) {
                        Logger.d(activityName, activityName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.d(activityName, activityName + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger.d(activityName, activityName + "--tts - start paly");
                    ttsParagraphIndex = 0;
                    if (ttsSentences.size() > 0) {
                        Logger.d(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                        speakNextParagraph();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        //语音播放中，暂停语音播放
        private void pauseTts() {
            // Without a synthesizer nothing changes, and the flag keeps its value.
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                ttsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        //语音播放中，停止语音播放
        private void stopTts() {
            // Every cursor resets and the highlight is cleared even without a synthesizer, so the
            // next start begins at the first sentence and paragraph.
            ttsActive = false;
            ttsParagraphIndex = 0;
            highlightParagraphIndex = 0;
            ttsSearchOffset = 0;
            ttsParagraphCursor = 0;
            clearSpeakingHighlight();

            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                ttsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        //语音播放中，恢复语音播放
        private void resumeTts() {
            // Like pause, this needs a synthesizer; without one ttsPlaying stays false.
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                ttsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }
        }

        //语音播放时，定位当前读的段落及句子，并设置高亮
        private void highlightSpeakingText() {
            // Looks from ttsParagraphCursor for the bean whose text equals the current sentence,
            // then searches ttsParagraphs from ttsSearchOffset for a paragraph containing it, and
            // records where it starts and ends there. Example: paragraph "今天晴。明天雨。" and sentence
            // "明天雨。" give start 4 and end 8.
            int start = 0, end = 0;
            if (ttsSentences != null && ttsSentences.size() > 0) {
                boolean found = false;
                for (int i = ttsParagraphCursor; i < ttsSentences.size(); i++) {
                    TtsContentBean ttsParagraphBean = ttsParagraphBeans.get(i);
                    Logger.d(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsText);
                    Logger.d(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsParagraphBean.getIndex() + ",content:" + ttsParagraphBean.getContent());
                    String strForTTSCurrentParagraph = null;
                    //当前句子所在段落的索引
                    String indexPStr = null;
                    if (currentTtsText != null) {
                        if (ttsParagraphBean.getContent().equals(currentTtsText.trim())) {
                            indexPStr = ttsParagraphBean.getIndex();
                        } else {
                            indexPStr = "";
                        }
                    }
                    Logger.d(activityName, activityName + ",changeWebViewFontColor-indexPStr:" + indexPStr);
                    if (!StringUtils.isBlank(indexPStr) && ttsParagraphs != null) {
                        for (int j = ttsSearchOffset; j < ttsParagraphs.size(); j++) {
                            if (ttsParagraphs.get(j) != null) {
                                strForTTSCurrentParagraph = ttsParagraphs.get(j).trim();
                            }
                            if (!StringUtils.isBlank(strForTTSCurrentParagraph) && strForTTSCurrentParagraph.indexOf(currentTtsText) != -1 && !found) {
                                // The element index comes from the bean's stored paragraph number,
                                // not from j; j only moves the search offset forward.
                                highlightParagraphIndex = Integer.valueOf(indexPStr);
                                Logger.d(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after:" + highlightParagraphIndex + ",currentIndexP:" + ttsParagraphIndex);
                                Logger.d(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + strForTTSCurrentParagraph);
                                Logger.d(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsText);
                                start = strForTTSCurrentParagraph.indexOf(currentTtsText);
                                end = currentTtsText.length() + start;
                                ttsSearchOffset = j;
                                ttsParagraphCursor = i;
                                Logger.d(activityName, activityName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
            Logger.d(activityName, activityName + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // Takes <p> number highlightParagraphIndex, cuts start to end from its innerText, and
            // wraps the first match in a <speaker id="speakingSpan"> with a colored background.
            // The paragraph's innerHTML is rebuilt from plain text, so its inline markup is
            // dropped. With no match, start and end stay 0 and an empty span goes at the paragraph
            // start.
            String js = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + highlightParagraphIndex + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";
            if (DeviceUtils.supportsEvaluateJavascript()) {
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Logger.d(activityName, activityName + ",changeWebViewFontColor:" + s);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + js, UrlUtils.getRefererHeaders(mWebView.getUrl()));
            }
            // Scrolls only after the span script has been issued, since the scroll looks up
            // #speakingSpan.
            scrollToSpeakingSpan();
        }

        /**
         * 滚动至正在高亮的段落
         */
        private void scrollToSpeakingSpan() {
            // Animates the page over 1000 ms until the span sits 30 px below the top; it relies on
            // the template providing $ with offset and animate.
            final String js = "function webviewAutoScroll(){\n" +
                    "                    $('html, body').animate({\n" +
                    "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                    "                     },1000);\n                " +
                    "     }\n" +
                    "                     webviewAutoScroll()";
            if (DeviceUtils.supportsEvaluateJavascript()) {
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Logger.d(activityName, activityName + ",webViewAutoScroll:" + s);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + js, UrlUtils.getRefererHeaders(mWebView.getUrl()));
            }
        }

        //清除高亮标签
        private void clearSpeakingHighlight() {
            // Removes every opening and closing speaker tag in the content div and keeps their
            // inner text, so only one highlight exists at a time.
            String js = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')}" +
                    ";\ndoClearTTSText()";
            if (DeviceUtils.supportsEvaluateJavascript()) {
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Logger.d(activityName, activityName + ",changeWebViewFontColor:" + s);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + js, UrlUtils.getRefererHeaders(mWebView.getUrl()));
            }
        }
    }
}
