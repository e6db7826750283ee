/*
 * Shows one news article in a WebView and turns the page's link taps and script calls into native
 * actions; the outer Service does no work and only runs while a detail page is open. The nested
 * activity first reads its launch bundle in handleArguments. initView then builds and configures
 * the WebView, with a chrome client for fullscreen video, a URL-intercepting client and the
 * tts_text script bridge. initData records read statistics and calls loadData, and the
 * NewsDetailView callbacks getArticle, getArticleStatCount and refreshView apply the results and
 * load a local HTML template. Text-to-speech text and state live in the shared ArticleDetailPlayer
 * singleton, while article audio goes through a bound AudioService that is connected on resume or
 * on the first audio tap and unbound in onDestroy. The font step is kept in mCache under
 * "detailFontSize" and changes through pinch gestures or the share dialog.
 */
package com.jallenor.forum.newsdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.bean.NewsSimpleDetail;
import com.jallenor.forum.newsdetail.model.AudioDurationEvent;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.PopupWindow;
import com.founder.common.utils.LogUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.pay.ui.PayPopupWindow;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.WindowHelper;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.audio.ui.AudioListActivity;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.baoliao.ui.BaoliaoListActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.ArticleWebViewClient;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.reminder.ReminderManager2;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.epaper.helper.PagerLauncher;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.ActivityViewCaseActivity;
import com.jallenor.forum.home.ui.HomePoliticalActivity;
import com.jallenor.forum.home.ui.HomeServiceActivity;
import com.jallenor.forum.home.ui.HomeServiceBookCaseActivity;
import com.jallenor.forum.home.ui.NewsAgentActivity;
import com.jallenor.forum.home.ui.NewsListActivity;
import com.jallenor.forum.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.newsdetail.model.AudioItem;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.service.AppStateHelper;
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
import com.jallenor.forum.videoPlayer.ui.VideoListFragmentActivity;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.wxapi.AccountManager;
import com.iflytek.cloud.SpeechSynthesizer;
import org.greenrobot.eventbus.EventBus;
import android.widget.Toast;
import butterknife.OnClick;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.presenter.NewsDetailPresenter;
import com.jallenor.forum.util.DrawableUtils;
import java.io.File;
import android.view.KeyEvent;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.NetworkUtils;
import java.net.URLEncoder;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import butterknife.OnTouch;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.bean.TtsContentBean;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.regex.Matcher;
/**
 * A started service with no work of its own. The detail activity starts it in initView and stops
 * it in onDestroy, so it exists exactly while some detail page is alive. onBind returns null, so
 * binding to it yields no binder.
 */
public class NewsDetailService extends Service  {

    /**
     * Builds the article-lookup URL by appending the id as the aid query parameter to a fixed
     * host; for example, AID 42 gives a URL ending in "&aid=42". shouldOverrideUrlLoading fetches
     * this URL to learn a linked article's articleType before it picks which detail screen to
     * open.
     */
    public static String getArticleUrl(int AID) {
        return "https://h5.newsapp.example/api/getArticle?sid=demo" +
                "&aid=" +
                AID;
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Logs and returns START_NOT_STICKY, so the system does not recreate the service after
        // killing the process unless another startService call arrives.
        Logger.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService on this component never connects; the activity talks to
        // it only through startService and stopService.
        return null;
    }


    /**
     * The article detail screen. It acts as the presenter's NewsDetailView, the WebView's touch
     * listener (onTouch returns false so the WebView still scrolls), the pay-result receiver
     * through payCallback, and a NewsDetailCallback for the audio service, whose methods
     * setPlayerPause, showAudio, setAudioProgressBar and stopandKillAudio update the voice bar.
     * The lint suppression is there because JavaScript is enabled on the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static   class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NewsDetailCallback {

        /**
         * Request code for the web file chooser; onActivityResult routes results with code 1234 to
         * the single- or multi-file callback.
         */
        public static final int REQUEST_CODE = 1234;
        /**
         * Static, so it is shared by every detail instance. A pinch on a new-version page sets it
         * to false, and onDestroy sets it back to true.
         */
        public static boolean firstInFontChangeDialog = true;
        public static int fontSizeZoomRange = 5;
        private static String cachedValue = "";

        @BindView(R.id.img_back)
        ImageView img_back;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        /**
         * Bottom action bar; it becomes visible in onPageFinished once the article page has
         * loaded.
         */
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        /**
         * Comment count beside the comment icon. commentNumTV2, the larger count, is shown only
         * when FenceSetting.detail_bottom_large_comment_count is on, and both are hidden when
         * comments are closed.
         */
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_comment_num2)
        public TypefaceTextView commentNumTV2;
        /**
         * The collect and collected buttons form a pair, and showCollectBtn keeps exactly one of
         * them visible. Tapping this one adds a collection; tapping collectCancleBtn removes it.
         */
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        /**
         * The praise pair is toggled by showPriseBtn. A tap on praiseBtn sends a praise only while
         * isPraised is false, and a tap on praiseCancleBtn only shows a toast.
         */
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        /**
         * A stub that is inflated only on the first visit, when mCache has no "1" stored under key
         * "1". layout_firsttips stays null until that inflation, so hideFirstTips runs only under
         * the same first-visit condition.
         */
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.blank_view2)
        View blank_view2;

        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;

        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;

        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;

        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;

        /**
         * Holds the view that WebChromeClient hands over for fullscreen video; onShowCustomView
         * adds it and onHideCustomView removes it.
         */
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        @BindView(R.id.nf_progress_bar)
        AVLoadingIndicatorView nfProgressBar;

        /**
         * Audio progress bar, shown only by the clientplayaudio link. setAudioProgressBar moves it
         * only while isAudioMode is true, and the text-to-speech path hides it and sets its max to
         * 0.
         */
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;

        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;

        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        /**
         * Voice bar. initView hides it, as do stopandKillAudio, the close control in
         * text-to-speech mode, and ttsPlayController when there is nothing to read.
         */
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;

        @BindView(R.id.error_iv)
        ImageView errorIv;

        /**
         * Error panel shown by onReceivedError or showError; tapping it clears isLoadFailed and
         * calls loadData again.
         */
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;

        @BindView(R.id.img_left_navagation_back)
        ImageView mLeftIv;

        /**
         * Created in code in initView, not inflated, and placed alone in
         * flNewsDetailWebViewContaner. onPageFinished also publishes it as
         * ReaderApplication.mWebView, and onDestroy destroys that reference.
         */
        public BaseWebview mWebView;

        /**
         * Decor root whose drawing cache becomes the share screenshot; distroyWxBitmap turns the
         * cache off again and recycles the bitmap.
         */
        private View rootView;

        /**
         * Created once, on the first loadData call, with the ids known at that moment; later
         * retries reuse it. onDestroy calls destroy on it.
         */
        private NewsDetailPresenter articleLoader;

        /**
         * Article id taken from the bundle's "news_id". A numeric "magic_window_id" extra or
         * setNewsSimpleDetail can replace it. Stats, comments, collection, audio matching and the
         * template URL all key on it.
         */
        private int newsId;
        private int scrapId;

        public int columnID;
        public String columnFullName;

        /**
         * Launch "type", "0" by default. It is posted with every praise, collect and read event,
         * becomes the comment screen's sourceType when numeric, and the value "13" asks for
         * subscription stats in loadData.
         */
        private String newsType;

        /**
         * Set when the WebView reports an error other than -1, and cleared by the retry tap.
         */
        private boolean isLoadFailed = false;

        /**
         * Set to true by setPlayerPause(true); every other path that injects script clears it
         * first.
         */
        private boolean isLoginPending = false;

        /**
         * Current font step, 0 to 3, indexing fontSizeLabels and fontSizeKeys; 1 is "md". Pinch
         * gestures on new-version pages use this field, while older pages use the cached
         * "detailFontSize" value.
         */
        private int fontSizeIndex = 1;// 0:小；1：中；2：大；3：超大
        /**
         * fontSizeLabels and fontSizeKeys are parallel: the same index gives the label shown in
         * the toast and the key that applyTextZoom turns into a zoom percentage.
         */
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

        private boolean isRendered = false;

        //判断评论已关闭
        private int discussClosed = 0;

        /**
         * Defaults for the appreciation dialog. parseDetailResponse replaces both from the page
         * JSON, and showPayDialog parses praiseRatio as a decimal amount.
         */
        private String praiseText = "觉得不错，赞赏一下~！";
        private String praiseRatio = "0.66";

        /**
         * Set by the page through androidTouch as the inverse of its argument; leftMoveEvent opens
         * comments only while this is true.
         */
        public boolean touch = true;
        private double startX = 0.0, startY = 0.0;

        private String articleVersion;
        private String shareOpenUrl = "";

        /**
         * The "isactive" launch value, passed unchanged to the template as the isactive parameter.
         */
        private int isActive = 0;
        private String logoUrl = "";
        /**
         * Article type as text. getArticle sets it from the server map. refreshView picks the food
         * template for "65" and the gift template for "70". gotoCommentActivity parses it as an
         * int, and shareShow uses it as the report type.
         */
        public String articleType = "0";
        //是否显示评论
        private boolean isCommentOpen = true;

        // Set when the page asks to pause reading; stopVoicePlayback then pauses and clears it.
        private boolean pauseRequested = false;
        //点赞数量
        private int praiseCount = 0;
        //新闻分享数
        private int shareCount = 0;
        //评论数量
        private int commentCount = 0;

        /**
         * The "isAudio" launch flag. It makes buildDetailUrl produce the audio page, skips the
         * points commit in initData, adds audioImageScale to the template URL, and makes
         * refreshView reload the template every time.
         */
        private boolean audioImageEnabled;
        /**
         * Comma-led selector list appended to the video-box selector in loadTtsText's script. With
         * this default the removed selector reads
         * ".new-detail-video-box,link,mate,style,script,.article-tag__list". The page can replace
         * it through getJsTag.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        private String questionStartText = "提问开始时间";

        private String elecContent = "";
        /**
         * The "isUserSubscribe" launch value, "0" by default. It is sent as isUserSubscribe in
         * both the share URL and the template URL, and "1" requests subscription stats in
         * loadData.
         */
        private String displayMode = "";

        private String shareUrl;
        private boolean isFromPush;
        private int savedPosition;

        /**
         * Pushes the logged-in user's name, mobile and uid into the page through clientCallHtml,
         * then through HtmlUserInfoSender; with no account it does nothing. The
         * shouldOverrideUrlLoading checkuserlogin branch calls it after any login or phone-binding
         * prompt.
         */
        private void syncAccountToWeb() {
            Account accountInfo = getAccountInfo();
            if (accountInfo != null) {
                String nickname = StringUtils.isEmpty(accountInfo.getFullName()) ? "" : accountInfo.getFullName();
                String account = accountInfo.getMobile();
                int uid = accountInfo.getUid();
                // 转义引号，避免破坏js字符串
                String safeNickname = nickname.replace("\\", "\\\\").replace("'", "\\'");
                String safeAccount = account == null ? null : account.replace("\\", "\\\\").replace("'", "\\'");

                // WebView methods must be called on the UI thread, so the script call is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginPending = false;
                        Logger.print("newsdetail runOnUiThread:", nickname + " : " + account + " : " + uid);
                        mWebView.loadUrl("javascript: clientCallHtml('" +
                                safeNickname + "','" +
                                safeAccount + "','" +
                                uid + "')", UrlUtils.getRequestHeaders(mWebView.getUrl()));
                    }
                });

                //同步用户信息
                isLoginPending = false;
                // Also sends the user info through the shared sender; it runs right away, before
                // the posted clientCallHtml runnable executes.
                HtmlUserInfoSender.getInstance().sendUserInfo(this, mWebView, null, null, false);
            }
        }

        /**
         * Launch "audioListState" flag, passed unchanged to AudioService.playItemWithList together
         * with dataList.
         */
        boolean audioListState = false;

        /**
         * Audio playlist data. handleArguments replaces it with the bundle's "dataList", which can
         * be null when that key is absent.
         */
        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

        //按钮动画
        float scrollRange;
        float lastTouchY = 0.0F;
        private String articleTitle, articleAbstract;
        private HashMap<String, String> paramMap;
        private ArrayList<HashMap<String, String>> detailItems = new ArrayList<>();

        /**
         * Sentences handed over by getTTSTextNew. The clientplayvoice link refuses to start
         * reading while this list is empty, and it is the text list passed to
         * ArticleDetailPlayer.play.
         */
        private List<String> pendingTtsTexts = new ArrayList<>();

        private boolean isTtsEnabled = false;
        /**
         * Set to true in onPageFinished. When ShareSetting.isShowWxMinProgram is on, shareShow
         * does nothing until this is set, so no screenshot is taken of a half-loaded page.
         */
        private boolean isAdShown = false;
        private boolean detailStarted = false;
        private boolean cpInfoPrepared = false;
        private boolean showPraise = true;

        /**
         * Filled by setNewsSimpleDetail, which also overwrites the title, image, newsId and
         * columnID.
         */
        private NewsSimpleDetail newsDetail;
        private ArticalStatCountBean articleStatCount;
        /**
         * Page-open time in whole seconds since the epoch. onDestroy reports the view duration as
         * the end time minus this; opening at 1000 and closing at 1060 reports 60.
         */
        long newsViewStartTime;
        AnimationDrawable voiceAnimation;
        /**
         * The fullscreen video view while one is showing. onShowCustomView rejects a second view
         * while this is non-null, and onHideCustomView clears it.
         */
        View customView;
        boolean isVoicePlaying;
        boolean isFullScreen;
        //音频相关
        private String audioPath;
        /**
         * When this equals 1, shareShow hides the dialog's share routes.
         */
        private int audioPosition;
        /**
         * priseOperator makes the praise count visible after a successful praise only when this is
         * not 1.
         */
        private int lastPosition;
        private String audioUrl;

        /**
         * Page JSON parsed once by parseDetailResponse; later JSON is ignored. isNewVersion, the
         * audio title and file, the appreciation amount and the comment article type all read it,
         * and they fall back to defaults while it is null.
         */
        private NewsDetailResponse newsDetailResponse;
        private String logTag = "NewsDetailActivity";
        /**
         * True while AudioService owns playback for this page. The voice-bar controls,
         * onShowCustomView and pauseTtsPlay send commands to the audio binder when it is true and
         * to ArticleDetailPlayer when it is false.
         */
        private boolean isAudioMode;
        private String columnUrl;
        /**
         * The binder is set from audioConnection's callback. audioConnection is created at most
         * once, in onResume or in the clientplayaudio branch, and onDestroy unbinds it after
         * removing this listener.
         */
        private AudioService.LocalBinder audioBinder;
        private ServiceConnection audioConnection;
        /**
         * From the article map's "ipSwitch"; it is sent to the page together with ipAddress and ip
         * when loading reaches 100%.
         */
        private int ipSwitch;
        /**
         * Timer that hides the first-visit tip 2 s after the page finishes; hideFirstTips removes
         * it from the handler.
         */
        Runnable hideTipsRunnable;
        /**
         * Screenshot used for sharing. It comes from rootView's drawing cache and is recycled by
         * distroyWxBitmap.
         */
        private Bitmap shareBitmap;

        /**
         * Created with no looper argument, so it posts to the thread that created the activity,
         * the main thread; only hideTipsRunnable uses it.
         */
        private Handler handler = new Handler();
        Handler delayHandler = new Handler();
        Pattern numberPattern;

        /**
         * Analytics presenter created on first need, for the audio-column click report or the
         * view-duration report in onDestroy.
         */
        StatPresenter presenter;

        /**
         * Euclidean distance between pointers 0 and 1; touches at (0,0) and (300,400) give 500.
         * The caller checks for exactly two pointers first, because getX(1) needs a second
         * pointer.
         */
        private double getPointerDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }


        /**
         * Parses the page's detail JSON, but only the first time: once newsDetailResponse is set,
         * later calls return at once. It copies the appreciation amount and text, and fills the
         * title and abstract only when no abstract came with the launch bundle. Parse errors are
         * printed and the field stays null.
         */
        private void parseDetailResponse(String content) {
            try {
                if (content != null && newsDetailResponse == null) {
                    newsDetailResponse = NewsDetailResponse.objectFromData(content);
                    if (newsDetailResponse != null) {
                        praiseRatio = newsDetailResponse.praiseAmount;
                        praiseText = newsDetailResponse.praiseDescription;
                        // A non-empty launch abstract wins. Only when it is empty are the abstract
                        // and title taken from the response, and an empty server abstract falls
                        // back to a sentence built from the share resource strings around the app
                        // name.
                        if (StringUtils.isEmpty(articleAbstract)) {
                            if (newsDetailResponse != null) {
                                articleAbstract = newsDetailResponse.attAbstract;
                                if (articleAbstract == null || articleAbstract.toString().equals("")) {
                                    articleAbstract = getResources().getString(R.string.share_left_text) + "晨光新闻" + getResources().getString(R.string.share_right_text);
                                }
                                articleTitle = newsDetailResponse.title;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Maps a font key to a WebView text-zoom percentage: "sm" gives 100 on new-version pages
         * and 90 otherwise, "md" 110, "lg" 125 and "hg" 150. Any other key keeps the 110 default,
         * so applyTextZoom("lg") sets the zoom to 125.
         */
        private void applyTextZoom(String value) {
            int zoomScale = 110;
            if ("sm".equals(value)) {
                zoomScale = isNewVersion() ? 100 : 90;
            } else if ("md".equals(value)) {
                zoomScale = 110;
            } else if ("lg".equals(value)) {
                zoomScale = 125;
            } else if ("hg".equals(value)) {
                zoomScale = 150;
            }

            mWebView.getSettings().setTextZoom(zoomScale);
        }

        /**
         * Only one of these two callbacks is pending at a time. onActivityResult checks the
         * single-Uri callback first, then the Uri-array one, and each result method clears its
         * callback after calling it once so the WebView can start a new chooser.
         */
        private ValueCallback<Uri> filePathCallback2;
        private ValueCallback<Uri[]> filePathCallback;
        /**
         * Target of a camera capture. It is reported when the chooser returns no data and is also
         * broadcast to the media scanner, so those paths expect it to be set before the chooser
         * starts.
         */
        private Uri cameraUri; // 调用相机拍照后的uri


        /**
         * 文件选择返回多个uri时回调。
         *
         * @param resultCode
         * @param data
         */
        private void onMultiFileResult(int resultCode, Intent data) {

            if (Activity.RESULT_OK == resultCode) {
                scanMediaFile();
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Uri[] uris = new Uri[]{uri};
                        for (int i = 0; i < uris.length; i++) {
                            String content = "系统返回URI：" + uris[i].toString();
                        }
                        filePathCallback.onReceiveValue(uris);
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    // 拍照时没有返回数据，使用拍照的uri
                    String content = "自定义结果：" + cameraUri.toString();
                    filePathCallback.onReceiveValue(new Uri[]{cameraUri});
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            // Cleared after delivery; the WebView expects each callback to be answered exactly
            // once.
            filePathCallback = null;
        }

        /**
         * 文件选择返回一个uri时回调。
         *
         * @param resultCode
         * @param data
         */
        private void onSingleFileResult(int resultCode, Intent data) {

            // Same flow as the multi-file case, for the single-Uri callback: the returned Uri,
            // null, or cameraUri when there is no data, and null when cancelled.
            if (Activity.RESULT_OK == resultCode) {
                scanMediaFile();
                if (data != null) {
                    // 这里是针对从选择页面返回
                    Uri uri = data.getData();
                    if (uri != null) {
                        String content = "系统返回URI：" + uri.toString();
                        filePathCallback2.onReceiveValue(uri);
                    } else {
                        filePathCallback2.onReceiveValue(null);
                    }
                } else {
                    // 拍照时没有返回数据，使用拍照的uri
                    String content = "自定义结果：" + cameraUri.toString();
                    filePathCallback2.onReceiveValue(cameraUri);
                }
            } else {
                filePathCallback2.onReceiveValue(null);
            }
            filePathCallback2 = null;
        }

        Column column;

        /**
         * Posts a collect ("6") or uncollect ("7") event for this article. On "6" the reply's
         * success flag decides the button state and whether the article goes into the local
         * CollectStore. On "7" the button and store are cleared however the reply reads. A failed
         * request shows the collect-fail toast for either type.
         */
        private void updateCollectState(String type) {

            PraiseModel.getInstance().postEvent(newsId + "", newsType, type, "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onFailure(EventResponse response) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));

                }

                @Override
                public void onSuccess(EventResponse response) {
                    boolean state = response.isSuccess();
                    if ("6".equalsIgnoreCase(type)) {
                        //收藏
                        AnalyticsTracker.getInstance().trackCollect(true,
                                columnID + "",
                                column != null ? column.getColumnId() + "" : "",
                                column != null ? column.getColumnName() : "", articleTitle,
                                buildDetailUrl(), 4);
                        showCollectBtn(state);
                        if (state) {
                            // Local storage happens only on a confirmed add; getArticleStatCount
                            // reads this store to show collection state for logged-out users.
                            CollectStore.getInstance().addCollect(articleTitle, columnID + "", commentTip, newsId + "", articleType, buildDetailUrl());
                        }
                        AnalyticsReporter.getInstance().reportCollect(articleTitle,
                                columnFullName, buildDetailUrl(), newsId + "");
                        ToastUtils.show(state ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(type)) {
                        //删除收藏
                        AnalyticsTracker.getInstance().trackCollect(false,
                                columnID + "",
                                column != null ? column.getColumnId() + "" : "",
                                column != null ? column.getColumnName() : "", articleTitle,
                                buildDetailUrl(), 4);
                        showCollectBtn(false);
                        CollectStore.getInstance().removeCollect(newsId + "");
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }
                }

                @Override
                public void onStart() {

                }
            });

        }

        /**
         * The public link used for sharing, analytics and the collect store. Audio articles get
         * the audioInfo page built from newsId, columnID and an image-ratio digit; other articles
         * get the H5 news_detail page with isUserSubscribe set to displayMode.
         */
        private String buildDetailUrl() {
            String newsAddr;
            if (audioImageEnabled) {
                // The digit is 1 when the configured three-image ratio text contains "1.3", for
                // example "1.33", and 2 otherwise. So newsId 10 in column 3 gives a path starting
                // "audioInfo/10_3_1_".
                int showImageRadio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
                newsAddr = "https://h5.newsapp.example/api/".replace("api/", "") +
                        "audioInfo/" + newsId + "_" +
                        columnID + "_" + showImageRadio + "_demo.html";
            } else {
                // The subscription flag is the display mode taken from the bundle.
                newsAddr = ServerConfig.getInstance().getH5Host() + "/news_detail?newsid=" + newsId + "_demo&isUserSubscribe=" + displayMode;
            }
            return newsAddr;
        }


        /**
         * Asks the page for readable text. The injected script clones the article body, removes
         * video boxes and the jsTag selectors, splits the text at each full stop, and after 150 ms
         * hands the array to tts_text.getTTSTextNew, or null if the script throws. The answer
         * arrives later on the bridge, not as a return value.
         */
        private void loadTtsText() {
            final String js = "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone()" +
                    ".find('.new-detail-video-box" + jsTag + "').remove().end()" +
                    ".text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";

            // evaluateJavascript is available from KitKat; older devices run the same script
            // through a javascript: URL.
            if (DeviceUtils.isAtLeastKitKat()) {
                mWebView.evaluateJavascript(js, null);
            } else {
                isLoginPending = false;
                mWebView.loadUrl("javascript:" + js, UrlUtils.getRequestHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Switches off ArticleDetailPlayer.allowStateSync while it works and turns it back on
         * afterwards. The reading bar is hidden in both branches, and text is fetched again only
         * when the player is already playing. onPageFinished calls it.
         */
        private void refreshTtsVisibility() {
            ArticleDetailPlayer.getInstance().allowStateSync = false;
            if (ArticleDetailPlayer.getInstance().isPlaying) {
                llDetailTTS.setVisibility(View.GONE);
                loadTtsText();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            ArticleDetailPlayer.getInstance().allowStateSync = true;
        }


        /**
         * Serialises the audio state event into a call to the page's audioContrl, always on the UI
         * thread. Nothing happens before the WebView has a URL, and on API 17 and later a
         * destroyed activity is skipped, since isDestroyed exists only from that level.
         */
        private void loadAudioDuration(AudioDurationEvent event) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.print("loadHtmlAudioTime", "load start");
                    if (mWebView != null && mWebView.getUrl() != null) {
                        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                            if (isDestroyed()) {
                                return;
                            }
                            isLoginPending = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')", UrlUtils.getRequestHeaders(mWebView.getUrl()));
                            Logger.print("loadHtmlAudioTime", "load end");
                        } else {
                            isLoginPending = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')", UrlUtils.getRequestHeaders(mWebView.getUrl()));
                            Logger.print("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });

        }

        /**
         * Opens a linked article in the link-detail activity with article_type "8", comments open,
         * and the given title and image; the adLinkType 1 ad branch uses it.
         */
        private void openLinkNewsDetail(int linkNewsId, String leftImageUrl, String title) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", title);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", linkNewsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * Tells the page to run videoAudioPlayOne(1) before native text-to-speech or audio starts,
         * and on the play/pause control.
         */
        private void playVideoAudio() {
            if (mWebView != null) {
                mWebView.loadUrl("javascript: videoAudioPlayOne(1)", UrlUtils.getRequestHeaders(mWebView.getUrl()));
            }
        }

		View contentView;
		/**
		 * Share count from the stats call; the share badge shows it when config allows and it is
		 * above zero.
		 */
		private int countShare = 0;

		/** 两点的距离 */
		private double startDis = 0.0;
		/** 两点经过缩放之后的距离 */
		private double endDis = 0.0;
		/**
		 * Launch "leftImageUrl", replaced by setNewsSimpleDetail's pic1. It serves as the article
		 * image for the web client, the share dialog (when audioPath is blank), collection
		 * entries, audio playlist items and the text-to-speech player.
		 */
		private String commentTip;
		/**
		 * The "isFromGeTui" launch flag. While it is set, the back control, a right swipe and the
		 * hardware back key all finish through fromGetuiFinish instead of finish.
		 */
		private boolean fromGetui;

		/**
		 * True while a fullscreen custom view is shown; onShowCustomView sets it, and
		 * onHideCustomView acts only while it is set.
		 */
		boolean audioPlaying;
		/**
		 * The "audioRatio" launch value, 1 by default, added to the template URL as
		 * audioImageScale for audio articles.
		 */
		private int audioImageScale;
		private boolean audioDetailsInto;

		/**
		 * Copies the launch bundle into fields; a null bundle leaves every default in place. A
		 * non-empty "magic_window_id" extra other than the text "null" then overrides newsId, so
		 * "123" gives newsId 123. The resolved id is written back into the bundle under "newsid".
		 */
		@Override
		protected void handleArguments(Bundle commitBundle) {
			if (commitBundle != null) {
				column = (Column) commitBundle.getSerializable("Column");
				columnID = commitBundle.getInt("column_id");
				columnUrl = commitBundle.getString("column_url");
				newsType = commitBundle.getString("type", "0");
				newsId = commitBundle.getInt("news_id");
				articleTitle = commitBundle.getString("news_title");
				articleAbstract = commitBundle.getString("news_abstract");
				commentTip = commitBundle.getString("leftImageUrl");
				praiseCount = commitBundle.getInt("countPraise");
				commentCount = commitBundle.getInt("countComment");
				discussClosed = commitBundle.getInt("discussClosed");
				articleVersion = commitBundle.getString("article_version");
				isActive = commitBundle.getInt("isactive");
				audioUrl = commitBundle.getString("article_audiourl");
				columnFullName = commitBundle.getString("columnFullName");
				logoUrl = commitBundle.getString("logourl");
				displayMode = commitBundle.getString("isUserSubscribe", "0");
				fromGetui = commitBundle.getBoolean("isFromGeTui", false);
				audioListState = commitBundle.getBoolean("audioListState");
				// Unchecked cast; the list is null when the bundle has no "dataList".
				dataList = (ArrayList<HashMap<String, String>>) commitBundle.getSerializable("dataList");
				audioPath = commitBundle.getString("share_pic", "");
				audioImageEnabled = commitBundle.getBoolean("isAudio");
				audioImageScale = commitBundle.getInt("audioRatio", 1);
				audioDetailsInto = commitBundle.getBoolean("isAudioDetailsInto", false);
			}

			// A non-numeric id, or a null bundle reaching putInt, throws inside this try. The
			// exception is only printed, and the rest of the block, storing the bundle and writing
			// "newsid", is skipped.
			try {
				String remindId = getIntent().getStringExtra("magic_window_id");
				if (remindId != null && !remindId.equalsIgnoreCase("null") && remindId.length() > 0) {
					newsId = Integer.parseInt(remindId);
				}
				// Runs after the override so that the stored bundle carries the final article id.
				this.commitBundle = commitBundle;
				commitBundle.putInt("newsid", newsId);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 点击收藏或者取消收藏
		 * 
		 */
		public void collectOperator(boolean isOp) {
			if (AppConfig.isLogin) {
				if (isOp) {
					// 实现收藏
					updateCollectState("6");
				} else {
					// 实现取消收藏
					updateCollectState("7");
				}
			} else {
				new LoginDialog(this, context, null);
			}
		}

		/**
		 * Turns a two-finger pinch into font steps while every event still reaches super and the
		 * WebView. The spread is measured when the second finger lands and again when one of the
		 * two lifts. A change above 100 px grows the text one step and below -100 px shrinks it;
		 * for example, 200 to 350 px with step 1 moves to "lg" and caches "2".
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// Masking keeps only the action code, so POINTER_DOWN and POINTER_UP match whichever
			// pointer index is encoded in the upper bits.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// The pointer count already includes the finger that just landed, so 2 means the
				// gesture has just become a two-finger one.
				if (event.getPointerCount() == 2) {
					startDis = getPointerDistance(event);

				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// On POINTER_UP the count still includes the lifting finger, so 2 means the
				// gesture is going from two fingers to one.
				if (event.getPointerCount() == 2) {
					endDis = getPointerDistance(event);
					LogUtils.debug("ACTION_POINTER_UP", startDis + " : " + endDis + " :" + (endDis - startDis));
					String fontkey = mCache.getAsString("detailFontSize");
					// New-version pages take the step from fontSizeIndex; older pages read the
					// cached "detailFontSize", and a missing value counts as step 1.
					if (isNewVersion()) {
						firstInFontChangeDialog = false;
						fontkey = fontSizeIndex + "";
					} else if (!StringUtils.isNotEmpty(fontkey)) {
						fontkey = "1";
					}

					int cur_pos = Integer.parseInt(fontkey);
					// Steps stay within 0 to 3. At 3 a larger pinch only shows the largest-size
					// toast, and at 0 a smaller pinch only shows the smallest-size toast.
					if (endDis - startDis > 100) {// 放大，字体变大
						if (cur_pos < 3) {// 字体变大开始
							applyTextZoom(fontSizeKeys[(cur_pos + 1)]);
							ToastUtils.show(getResources()
									.getString(R.string.detail_cur_fontsize)
									+ fontSizeLabels[cur_pos + 1]);
							mCache.put("detailFontSize",
									((cur_pos + 1) + ""));
							fontSizeIndex = fontSizeIndex + 1;
						} else if (cur_pos == 3) {
							ToastUtils.show(getResources().getString(
									R.string.detail_cur_fontsize_big));
						}

						// The page is asked to recompute its swiper position after every pinch
						// past the threshold, even one that hit a limit.
						this.mWebView.loadUrl("javascript: swiperUpdateTranslate()",
								UrlUtils.getHeaders(this.mWebView.getUrl()));

					} else if (endDis - startDis < -100) {// 缩小，字体变小
						if (cur_pos > 0) {// 字体变小开始
							applyTextZoom(fontSizeKeys[(cur_pos - 1)]);
							ToastUtils.show(getResources()
									.getString(R.string.detail_cur_fontsize)
									+ fontSizeLabels[cur_pos - 1]);
							mCache.put("detailFontSize",
									((cur_pos - 1) + ""));
							fontSizeIndex = fontSizeIndex - 1;
						} else if (cur_pos == 0) {

							ToastUtils.show(getResources().getString(
									R.string.detail_cur_fontsize_smaill));

						}

						this.mWebView.loadUrl("javascript: swiperUpdateTranslate()",
								UrlUtils.getHeaders(this.mWebView.getUrl()));
					}
				}
				break;
			default:
				break;
			}
			return super.dispatchTouchEvent(event);
		}

		/**
		 * Releases the captured share screenshot and turns off the root view's drawing cache, then
		 * shows the event's message if it has one. It does nothing unless both rootView and
		 * shareBitmap are set. It runs as an EventBus subscriber on the main thread and is also
		 * called directly by shareShow before each new capture.
		 */
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
			if (event != null && rootView != null && shareBitmap != null) {
				rootView.destroyDrawingCache();
				rootView.setDrawingCacheEnabled(false);

				// Recycling frees the pixel memory, and a recycled bitmap cannot be drawn again,
				// so the field is cleared as well.
				if (shareBitmap != null && !shareBitmap.isRecycled()) {
					shareBitmap.recycle();
					shareBitmap = null;
				}
				if (!StringUtils.isEmpty(event.message))
					ToastUtils.show(event.message);
			}
		}

		/* 暂停当前文章的播放 */
		private void stopVoicePlayback(){
			try {
				// Playback is paused only when the player is prepared and playing, or when
				// pauseRequested is set, and that flag is cleared each time.
				if ((ArticleDetailPlayer.getInstance().isPlaying && ArticleDetailPlayer.getInstance().isReady) || pauseRequested ) {
					pauseRequested=false;
					ArticleDetailPlayer.getInstance().pause();
					voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
					voiceAnimation.stop();
					voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
				}

			} catch (Exception  e) {
				e.printStackTrace();
			}
		}

		/**
		 * @Description: 弹出付费窗口
		 */
		private void loadPaidArticles() {

			// Blocks the apparticalpaylist link while the pay popup is open, so repeated taps
			// cannot stack popups; dismissing the popup clears the block.
			isCommentOpen = false;

			PayPopupWindow mPaypPopupWindow = new PayPopupWindow(NewsDetailActivity.this,
					readApp.screenHeight, newsId+"");
			mPaypPopupWindow.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			mPaypPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isCommentOpen = true;
				}
			});

		}

		/* 通知媒体库扫描已保存的文件 */
		private void scanMediaFile() {
			Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			intent.setData(cameraUri);
			sendBroadcast(intent);
		}

        /**
         * Voice icon animation started by the clientplayvoice link.
         */
        AnimationDrawable ANIM;
        private String articleInfo;
        /**
         * Article id parsed from an intercepted link's aid or newsid parameter and used by the
         * asynchronous type lookup; 0 means no article was found and the link is dropped.
         */
        private int columnIndex;
        private boolean isPraised = false;
        /**
         * While false, every time loading reaches 100% the saved font size is applied again. Only
         * the clientplayvoice branch sets it to true, and in-page reloads and some script calls
         * clear it.
         */
        private boolean isFirstLoadDone = false;
        /**
         * Share of the page scrolled, from 0 to 1 with at most four characters, updated by the
         * scroll listener and reported in onPause.
         */
        float scale = 0.0F;
        private String ipAddress = "";
        private String ip = "";

        /**
         * Builds the page. It fits the bottom bar to config, starts the companion service,
         * registers for EventBus, and creates the WebView with its settings, chrome client and
         * URL-intercepting client. It then adds the tts_text bridge, fills in missing theme
         * config, and tints the comment and share icons. Listeners are installed before any URL is
         * loaded, which happens later in refreshView.
         */
        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initView() {
            // Publish-dialog layout: the bottom bar shows a comment input box while comments are
            // open, left-aligns the icons, paints the box white (transparent in dark mode) without
            // a border, and gives it a 15 dp right margin.
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                this.blank_view.setVisibility(View.GONE);
                if (this.discussClosed == 0) {
                    this.comment_publish_layout1.setVisibility(View.VISIBLE);
                    if (readApp.configBean.FenceSetting.detail_bottom_large_comment_count) {
                        commentNumTV2.setVisibility(View.VISIBLE);
                    }
                }
                this.commitCommentPresenterIml = new CommitCommentPresenter(this);
                // mutate() gives this view its own drawable state, so changing stroke and colour
                // does not affect other views that share the same background resource.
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
                // This cast expects the box's layout params to support margins.
                ViewGroup.MarginLayoutParams paramsRightMargin = (ViewGroup.MarginLayoutParams) this.comment_publish_layout1.getLayoutParams();
                paramsRightMargin.rightMargin = DensityUtils.dip2px(context, 15.0F);
                this.comment_publish_layout1.setLayoutParams(paramsRightMargin);
            }
            if (!readApp.configBean.DetailsSetting.news_details_show_publish_button) {
                this.comment_parent_layout.setVisibility(View.GONE);
            }
            vNewsDetailContent.setVisibility(View.GONE);
            // Start time in whole seconds; onDestroy subtracts it to report the view duration.
            this.newsViewStartTime = System.currentTimeMillis() / 1000;
            newsViewStartTime = System.currentTimeMillis() / 1000;
            // Starts the companion service; onDestroy stops it.
            startService(new Intent(NewsDetailService.NewsDetailActivity.this, NewsDetailService.class));
            // Text-to-speech is on when either the overall or the details config flag is "1", and
            // ArticleDetailPlayer holds that switch for every detail page.
            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {
                ArticleDetailPlayer.getInstance().ttsEnabled = true;
            } else {
                ArticleDetailPlayer.getInstance().ttsEnabled = false;
            }
            layoutVoice.setVisibility(View.GONE);
            // EventBus rejects registering the same subscriber twice, so registration is checked
            // first.
            if (!EventBus.getDefault().isRegistered(NewsDetailService.NewsDetailActivity.this)) {
                EventBus.getDefault().register(NewsDetailService.NewsDetailActivity.this);
            }
            mWebView = new BaseWebview(ReaderApplication.applicationContext);
            // A QR code found in the page is resolved through ScanQrUrlData. If the reply lists
            // any links, a chooser opens, and a non-blank pick opens as a web link with sharing
            // turned off. Failures are only logged.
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
                                showScanDialog(context, list, new BaseActivity.OnQrCodeSelectListener() {
                                    @Override
                                    public void onUrlSelected(String url) {
                                        Logger.info("qrcode", "ScanQrResult data:" + url);
                                        if (!StringUtils.isBlank(url)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", "");
                                            bundle.putBoolean("isShowShare", false);
                                            ColumnNavigator.openWebLink(context, bundle);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
            // Detaches the WebView from any previous parent before it is added, because a view can
            // have only one parent.
            if (mWebView != null) {
                mWebView.removeAllViews();
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
            }
            // Clears the container so that this WebView is its only child.
            flNewsDetailWebViewContaner.removeAllViews();
            flNewsDetailWebViewContaner.addView(mWebView);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setOnTouchListener(this);
            if (DeviceUtils.isAtLeastM()) {
                // Available from API 23. It keeps scale as the scrolled fraction of the scrollable
                // height, which is the content height times the zoom minus the view height.
                this.mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        scrollRange = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight();
                        // Within 100 px of the end counts as fully read. With a range of 4000,
                        // scrollY 2000 gives 0.5 and scrollY 3950 gives 1.0.
                        scale = scrollY + 100 > scrollRange ? 1.0F : (scrollY / scrollRange);
                        // Long fractions are cut to four characters; 0.33333334 becomes "0.33",
                        // which is 0.33.
                        if (String.valueOf(scale).length() > 4) {
                            String scaleBitToString = String.valueOf(NewsDetailService.NewsDetailActivity.this.scale).substring(0, 4);
                            // very small ratios print in E notation and truncate to zero
                            NewsDetailService.NewsDetailActivity.this.scale = String.valueOf(scale).contains("E") ? 0.0F : Float.valueOf(scaleBitToString);
                        }
                    }
                });
            }
            // Screen density picks the default zoom: high gives FAR, medium MEDIUM and low CLOSE,
            // and any other density keeps MEDIUM.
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
            // JavaScript and DOM storage are on because the template page and the tts_text bridge
            // need them. File and content access are on, but file URLs cannot reach other files or
            // origins.
            WebSettings webSettings = this.mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            // File URLs, like the local template, cannot read other file URLs or other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            String dbPath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.debug("cachePath", dbPath);
            mWebView.getSettings().setDatabasePath(dbPath);
            mWebView.getSettings().getUserAgentString();
            // Replaces the default user agent with the app's own string from UrlUtils.
            mWebView.getSettings().setUserAgentString(UrlUtils.getUserAgent());
            Logger.debug(activityName, activityName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger.debug("databasepath", mWebView.getSettings().getDatabasePath());
            WebView.setWebContentsDebuggingEnabled(false);
            if (DeviceUtils.isAtLeastLollipop()) {
                // Lets HTTPS pages load HTTP resources; the setting exists from Lollipop.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//混合模式
            }
            mWebView.getSettings().setSavePassword(false);
            // Removes these three interface names from the page if they are present, leaving only
            // the interfaces this code adds.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            // Downloads are not handled here; the URL goes to whatever app handles ACTION_VIEW.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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

                // Leaves fullscreen video. It acts only while audioPlaying is set: it removes the
                // custom view, restores the bottom bar and system UI, and colours the status bar
                // again. The colour rules match setContentView: the custom toolbar colour when it
                // is non-zero and enabled, otherwise dialogColor or toolbar_bg, and the grey theme
                // uses dialogColor.
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    // Clears the flags and views set by onShowCustomView; with no custom view
                    // recorded it returns after re-enabling swipe-back.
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
                    // At 100% it unblocks network images, applies the saved font step while
                    // isFirstLoadDone is false, and sends the IP fields to the page.
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger.debug(activityName, activityName + "-onProgressChanged-");
                        if (!isFirstLoadDone) {
                            if (isNewVersion()) {
                                // New-version pages use the configured default step, capped at 3,
                                // so 7 becomes "hg" at 150%. A negative value leaves the zoom as
                                // it is.
                                int fontSizeIndex = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                                if (fontSizeIndex >= 0) {
                                    fontSizeIndex = (fontSizeIndex >= fontSizeKeys.length) ? (fontSizeKeys.length - 1) : fontSizeIndex;
                                    applyTextZoom(fontSizeKeys[fontSizeIndex]);
                                    NewsDetailService.NewsDetailActivity.this.fontSizeIndex = fontSizeIndex;
                                }
                            } else {
                                // Older pages use the cached step, capped at 3, so "5" becomes
                                // "hg". A missing or non-integer value falls back to "sm" and
                                // caches "0".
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
                        // The JSON carries ipAddress, ip and ipSwitch exactly as getArticle stored
                        // them; before getArticle runs they are empty strings and 0.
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
                    // Starting a video pauses any article audio. In audio mode the audio service
                    // gets togglePlayPause, and otherwise stopVoicePlayback runs. All other
                    // players are then closed.
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        stopVoicePlayback();
                    }
                    AudioPlayerManager.closeAllPlayers(false);//关闭音视频
                    // Only one custom view at a time: a second request is dismissed at once
                    // through its callback.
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
                    // When fullscreen is supported the window hides the status bar; on notched
                    // devices, 500 ms later, a landscape orientation also gets a black navigation
                    // bar. Otherwise fullscreen is requested through system UI flags and the
                    // fullscreen window flag.
                    if (WindowHelper.isFullScreenSupported(NewsDetailService.NewsDetailActivity.this)) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏顶部电池信号条
                        if (DeviceUtils.hasNotch()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int orientation = getResources().getConfiguration().orientation;
                                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        NewsDetailService.NewsDetailActivity.this.getWindow().setNavigationBarColor(Color.BLACK);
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
            // The web client receives the image to share: audioPath when it is not blank,
            // otherwise commentTip. It also receives the ids, title, abstract and column.
            mWebView.setWebViewClient(new ArticleWebViewClient(!StringUtils.isBlank(audioPath) ? audioPath : commentTip, column, articleAbstract,
                    newsId + "", columnID + "", articleTitle, ReaderApplication.getInstace().getApplicationContext(), this) {
                // Reveals the page when loading finishes. It shows the bottom bar and content,
                // hides the error panel and loading indicator, publishes the WebView app-wide,
                // reports the show statistic, refreshes text-to-speech, and schedules the
                // first-visit tip to hide.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    isAdShown = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger.debug(activityName, activityName + "-onPageFinished-url-" + url);
                    ReaderApplication.getInstace().mWebView = mWebView;
                    commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", false, articleTitle, 4);
                    refreshTtsVisibility();
                    // The same first-visit condition that inflates the tip in initView, so
                    // layout_firsttips exists when the timer fires.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        // The tip hides itself after 2 s.
                        handler.postDelayed(hideTipsRunnable, 2000);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(activityName, activityName + "-onReceivedError-errorCode:" + errorCode);
                    Logger.debug(activityName, activityName + "-onReceivedError-description:" + description);
                    Logger.debug(activityName, activityName + "-onReceivedError-failingUrl:" + failingUrl);
                    // Error -1 is passed to the parent client and the page stays visible; any
                    // other code shows the error panel in place of the WebView and content.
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

                // Routes every link tap in the page. The checks run in order and the first match
                // wins: mall URLs, app URLs, then substring tests for image, video, login,
                // download, text-to-speech, audio, appreciation, payment, paid list, comments,
                // subscription, and finally detail links and plain web links. Every path returns
                // true, so the WebView never navigates on its own; in-page loads happen only
                // through explicit loadUrl calls.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url.toString());
                    // For a mall link, onStart records the URL and, when logged out, a flag that
                    // lets the mall load resume after login.
                    if (StringUtils.isMallUrl(url)) {
                        StringUtils.handleMallUrl(url, NewsDetailService.NewsDetailActivity.this, true, new ResponseCallback<String>() {
                            @Override
                            public void onFail(String statusCode) {

                            }

                            @Override
                            public void onStart() {
                                if (!AppConfig.isLogin) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = url;
                            }

                            @Override
                            public void onSuccess(String json) {

                            }
                        });
                    } else if (!StringUtils.handleAppUrl(url, context, true)) {
                        // Image links open the native viewer. The index is the text after the
                        // first "=", so "...image?index=3" gives 3. It also travels in a sticky
                        // BingPhoneEvent that the viewer can read after it starts.
                        if (url.contains("image") && url.contains("index")) {
                            // ClickGuard drops rapid repeat taps; returning true still consumes
                            // the URL.
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            String[] item = url.split("=");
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
                                EventBus.getDefault().postSticky(new BingPhoneEvent(newsId, columnID, "from_event", articleTitle, Integer.parseInt(index), null));
                                intent.putExtras(bundle);
                                intent.setClass(context, ImageViewActivity.class);
                                context.startActivity(intent);
                            }
                        } else if (url.contains("video") && url.contains("url=")) {
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            String[] item = url.split("=", 2);
                            String index = "";
                            if (item != null && item.length >= 2) {
                                index = item[1];
                                Logger.info("video", index);
                                Logger.info("video", index.substring(index.indexOf("http")));
                                Intent intent = new Intent();
                                intent.setClass(context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", index);
                                startActivity(intent);
                            }
                        } else if (url.toLowerCase().contains("checkuserlogin")) {
                            // Logged out, a login dialog opens. Logged in as a third-party account
                            // without a mobile, while binding is required, the bind-phone dialog
                            // opens. Either way the account is then synced to the page, which does
                            // nothing without an account.
                            if (!AppConfig.isLogin) {
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                new LoginDialog(NewsDetailService.NewsDetailActivity.this, context, b);
                            } else {
                                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new LoginDialog(NewsDetailService.NewsDetailActivity.this, context, bundle, true);
                                }
                            }
                            syncAccountToWeb();
                        } else if (url.contains("downfile")) {
                            // Download links: e-book URLs open in the link-detail screen. Other
                            // links are reopened externally from the first "http:" onwards, or
                            // failing that from the first "https:".
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            if (StringUtils.isElecBookUrl(url)) {//文章阅读
                                String fxElecBookUrl = url.replace("downfile:///", "").replace("downfile://", "").replace("downfile:/", "");
                                Intent intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("newsLink", fxElecBookUrl);
                                bundle.putBoolean("isFxElecBookUrl", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                String results1[] = url.split("http:");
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
                                    String results2[] = url.split("https:");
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
                        } else if (url.contains("clientplayvoice")) {
                            // Starts reading the article aloud. It first needs the sentences from
                            // getTTSTextNew and privacy consent. It then readies the synthesizer,
                            // stops other players, queues this article, starts playback through
                            // two posted runnables, switches the voice bar to the playing state,
                            // pauses the audio service and records this article as playing.
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }

                            // 检查文本是否已准备好
                            if (pendingTtsTexts.size() == 0) {
                                ToastUtils.show("正在获取播报文本，请稍后重试");
                                return true;
                            }
                            // playingNewsId still holds the previous article at this point; a
                            // match means the player is already on this article and is not
                            // restarted.
                            String playingNewsId = ArticleDetailPlayer.getInstance().playingNewsId;
                            boolean isplayingadas = (newsId + "").equals(playingNewsId);
                            // Only when consent was never given and the SDK was never initialised:
                            // the dialog opens and this tap ends. Agreeing initialises the SDK and
                            // synthesizer, but reading starts only on a later tap.
                            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                                // 未同意过协议时弹出隐私弹窗（必须同意）
                                showPrivacyDialog();
                                setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyResult(boolean isClickAgree) {
                                        materialPrivacyDialog = null;
                                        //同意隐私后初始化sdk
                                        if (isClickAgree) {
                                            if (!isplayingadas) {
                                                AppStateHelper.close(false);
                                            }
                                            initSDKMethod();
                                            checkReadPhoneStatusPermissions();
                                            if (ArticleDetailPlayer.getInstance().ttsEnabled) {
                                                // 同意隐私后，立即初始化TTS SDK
                                                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                                ArticleDetailPlayer.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(context, ArticleDetailPlayer.getInstance().ttsVoiceKey);
                                                ArticleDetailPlayer.getInstance().initTts();
                                            }
                                        }
                                    }
                                });
                                return true;
                            }
                            //如果已经同意过隐私协议了，后续进入该新闻，也需要初始化
                            if (readApp.isAgreePrivacy) {
                                // With consent already given, the SDK and synthesizer are set up
                                // again on each tap, and an article other than the playing one
                                // first closes the app's current playback state.
                                if (!isplayingadas) {
                                    AppStateHelper.close(false);
                                }
                                readApp.initXunfeiSDK();
                                //初始化TTS
                                if (ArticleDetailPlayer.getInstance().ttsEnabled) {
                                    tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                    ArticleDetailPlayer.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(context, ArticleDetailPlayer.getInstance().ttsVoiceKey);
                                    ArticleDetailPlayer.getInstance().initTts();
                                }
                            }
                            // Audio type 1 marks text-to-speech; the audio branch below sets 2.
                            ReaderApplication.getInstace().currentPlayingAudioType = 1;
                            AudioPlayerManager.closeAllPlayers(false);
                            Logger.info("clientplayvoice", "clientplayvoice");
                            // Playback of another article is stopped before this one is queued;
                            // the same article keeps its playback position.
                            if (!isplayingadas) {
                                ArticleDetailPlayer.stopPlayback(false, false);
                            }
                            // Read once and captured, so both posted runnables see the same loop
                            // setting.
                            final boolean loopMode = ArticleDetailPlayer.getInstance().loopMode;
                            ArticleDetailPlayer.getInstance().play(context, loopMode, articleTitle, commentTip, pendingTtsTexts);
                            // After 350 ms the audio is resumed unless the floating player is
                            // showing, and playback starts. The argument is true when switching
                            // articles or when not looping.
                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                                        ArticleDetailPlayer.getInstance().resumeAudio();
                                    }
                                    ArticleDetailPlayer.getInstance().startPlayback(!isplayingadas || !loopMode);
                                }
                            }, 350);
                            // Runs on the next frame, but starts playback only when no article had
                            // been playing before, so a fresh start does not wait for the delayed
                            // runnable.
                            getWindow().peekDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                                        ArticleDetailPlayer.getInstance().resumeAudio();
                                    }
                                    if (StringUtils.isEmpty(playingNewsId)) {
                                        ArticleDetailPlayer.getInstance().startPlayback(!isplayingadas || !loopMode);
                                    }
                                }
                            });

                            // 禁用音频模式
                            isAudioMode = false;
                            // Setting this stops later 100% progress events from applying the font
                            // size again.
                            isFirstLoadDone = true;

                            playVideoAudio();
                            ANIM = (AnimationDrawable) iconVoice.getDrawable();
                            ANIM.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            voiceArticleTitle.setText(articleTitle);
                            try {
                                // Reading has no seekable progress, so the bar is hidden and its
                                // max set to 0.
                                audioProgressBar.setMax(0);
                                audioProgressBar.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Pauses the audio service so that it does not play over the reading.
                            if (audioBinder != null) {
                                audioBinder.getService().pausePlayback();
                            }
                            // Both branches call ttsPlayController; a new article first clears
                            // shouldResume so that playback starts instead of resuming an old
                            // position.
                            if (isplayingadas) {
                                ttsPlayController();
                            } else {
                                ArticleDetailPlayer.getInstance().shouldResume = false;
                                ttsPlayController();
                            }
                            // Recorded last, so the comparisons above saw the previous article.
                            ArticleDetailPlayer.getInstance().playingNewsId = newsId + "";
                        } else if (url.contains("clientplayaudio")) {
                            // Plays the article's audio through AudioService. It stops reading,
                            // closes other players unless the service already holds this article,
                            // and switches to audio mode. Unless audio is blocked, it binds the
                            // service on first use or plays this item on it.
                            AppStateHelper.close(false);
                            ReaderApplication.getInstace().currentPlayingAudioType = 2;
                            if (!((audioBinder != null && audioBinder.getService().getCurrentItem() != null
                                    && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))))) {
                                AudioPlayerManager.closeAllPlayers(false);
                            }
                            ArticleDetailPlayer.stopPlayback(false, false);
                            ArticleDetailPlayer.getInstance().stopPlayback();

                            // 启用音频模式
                            isAudioMode = true;
                            playVideoAudio();
                            audioProgressBar.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                audioProgressBar.setProgressDrawable(context.getResources().
                                        getDrawable(R.drawable.video_list_seekbar_gray));
                            }
                            if (!ColumnManager.getInstance().isAudioBlocked) {
                                // Audio title and file come from the page JSON; before that JSON
                                // arrives they are empty strings.
                                String audioTitle = newsDetailResponse != null ? newsDetailResponse.音频标题 : "";
                                String audioFile = newsDetailResponse != null ? newsDetailResponse.音频文件 : "";
                                // First use binds the service, and onServiceConnected adds this
                                // article to the playlist and plays it. Later taps play this item
                                // if the service holds another one, or toggle play and pause if it
                                // already holds this one. While binding is still pending,
                                // audioBinder is null and a tap does nothing.
                                if (audioConnection == null) {
                                    Intent i = new Intent(context, AudioService.class);
                                    AudioService.enqueueAudio(context, i);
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
                        } else if (url.contains("goappreciate://")) {
                            // Appreciation links are handed to AccountManager anchored at the page
                            // root.
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            new AccountManager(NewsDetailService.NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailService.NewsDetailActivity.this).handleAppreciateUrl(url);
                        } else if (url.contains("apppayment://")) {
                            // Payment links need a login. Logged in, the bind-phone dialog opens
                            // if required and the pay dialog opens in any case; logged out, a
                            // login dialog opens with redirect flags.
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            if (AppConfig.isLogin) {

                                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new LoginDialog(NewsDetailService.NewsDetailActivity.this, context, bundle, true);
                                }
                                showPayDialog();
                            } else {
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                b.putBoolean("isRedirectLogin", true);
                                new LoginDialog(NewsDetailService.NewsDetailActivity.this, context, b);
                            }
                        } else if (url.contains("apparticalpaylist://")) {
                            // Opens the paid-article popup only while isCommentOpen is true, which
                            // loadPaidArticles sets to false while its popup is showing.
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            if (isCommentOpen) {
                                loadPaidArticles();
                            }
                        } else if (url.contains("showCommentPage")) {
                            // Opens the comment list without the input box.
                            gotoCommentActivity(false);
                        } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                            // The search literal is lower-cased before matching, so only URLs
                            // containing "opensubcolumndetail" get here. Subscribe_style 0 picks
                            // the older subscription screen.
                            Intent mIntent;
                            if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                                mIntent = new Intent(NewsDetailService.NewsDetailActivity.this.context, SubDetailActivityK.class);
                            } else {
                                mIntent = new Intent(NewsDetailService.NewsDetailActivity.this.context, NewSubDetailActivityK.class);
                            }
                            mIntent.putExtra("click_from", "service_h5");
                            mIntent.putExtra("cid", newsDetailResponse != null ? (newsDetailResponse.columnID + "") : "");
                            mIntent.putExtra("logourl", logoUrl);
                            // userID is the text after the last "&userID=" up to the next "&":
                            // "...&userID=77&x=1" gives "77". With no such parameter, columnUrl is
                            // sent instead.
                            String currentUserId = columnUrl;
                            String[] results = url.split("&userID=");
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
                            // Everything else: rapid repeats are dropped and the query parameters
                            // are parsed once for the checks below.
                            if (ClickGuard.isFastClick()) {
                                return true;
                            }
                            HashMap<String, String> maps = StringUtils.getUrlParams(url);
                            Logger.debug(activityName, activityName + "-0000000-");
                            // Ad links: adLinkType 1 opens the linked article directly, and 2
                            // builds a link-type bundle for getActivityFromLinkType. Other types
                            // do nothing.
                            if (url.contains("adv_detail")) {
                                int adLinkType = MapUtils.getInt(maps, "adLinkType");
                                if (adLinkType == 1) {
                                    int aid = MapUtils.getInt(maps, "aid");
                                    String imgUrlad = MapUtils.getString(maps, "imgUrl");
                                    String titlead = MapUtils.getString(maps, "title");
                                    openLinkNewsDetail(aid, imgUrlad, titlead);
                                } else if (adLinkType == 2) {
                                    // Which id is sent depends on the ad's article type: "id" uses
                                    // articleLinkID for types 6 and 3, and "aid" uses it for type
                                    // 20. For type 3 with articleID 5 and articleLinkID 9, the
                                    // bundle gets id 9 and aid 5.
                                    int adArticleType = MapUtils.getInt(maps, "adArticleType");
                                    int articleID = MapUtils.getInt(maps, "articleID");
                                    int articleLinkID = MapUtils.getInt(maps, "articleLinkID");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
                                    bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                                    bundle.putString("ti", MapUtils.getString(maps, "title"));
                                    bundle.putInt("ty", adArticleType);
                                    bundle.putString("link", url);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            } else if (url.contains("column_view") || url.contains("topicColumn") || url.contains("audioInfo") ||
                                    url.contains("detailsvd") || url.contains("activeInfo")
                                    || url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail")
                                    || url.contains("link_detail")) {
                                // Topic links open the topic detail screen with topicDetailType
                                // defaulting to "2". news_id is set only when aid is non-empty,
                                // and a non-numeric value makes parseInt throw.
                                if (url.contains("topicColumn")) {
                                    String topicDetailType = maps.containsKey("topicDetailType") ? maps.get("topicDetailType") : "2";
                                    String aid = maps.containsKey("aid") ? maps.get("aid") : "0";
                                    Intent intent = new Intent(context, TopicDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicTitle", "外链");
                                    if (aid != null && !aid.equals(""))
                                        bundle.putInt("news_id", Integer.parseInt(aid));
                                    bundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                                    bundle.putString("news_title", "外链");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if (url.contains("column_view")) {
                                    // Column links fetch the column by cid, 0 by default, and open
                                    // the screen for its columnStyle. A failed fetch or an empty
                                    // reply does nothing, and so does a style with no matching
                                    // branch.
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
                                                    ColumnNavigator.openBroadcastColumn(context, columnBean);
                                                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    // A mall link goes back through
                                                    // shouldOverrideUrlLoading so that it takes the mall
                                                    // branch there; other links that the app handler
                                                    // does not claim open on the web.
                                                    if (StringUtils.isMallUrl(column.linkUrl)) {
                                                        shouldOverrideUrlLoading(view, column.linkUrl);
                                                    } else if (!StringUtils.handleAppUrl(column.linkUrl, context, true)) {
                                                        String url2 = column.linkUrl;
                                                        // Links containing this marker get "&uid=" plus the
                                                        // user's uid when logged in and open in the credit
                                                        // screen; other links open as plain web links named
                                                        // after the column.
                                                        if (url2 != null && url2.contains("duiba")) {
                                                            Account account = getAccountInfo();
                                                            if (account != null) {
                                                                url2 = column.linkUrl + "&uid=" + account.getUid();
                                                            }
                                                            intent.putExtra("url", url2);
                                                            Logger.info("duiba url", url2);
                                                            intent.setClass(context, CreditActivity.class);
                                                            context.startActivity(intent);
                                                        } else {
                                                            bundle.putString("url", column.linkUrl);
                                                            bundle.putString("columnName", column.columnName);
                                                            ColumnNavigator.openWebLink(context, bundle);
                                                        }
                                                    }
                                                } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent(context, SmallVideoActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("columnName", column.columnName);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle) ||
                                                        (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                                                                && column.hasSubColumn == 0)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, NewsListActivity.class);
                                                    context.startActivity(intent);
                                                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                                    new PagerLauncher(context).open("0", null);
                                                } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                                                    if (column.parentID == 0) {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("thisAttID", column.columnID + "");
                                                        bundle.putString("columnName", column.columnName + "");
                                                        bundle.putSerializable("column", column);
                                                        intent.putExtras(bundle);
                                                        intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                        context.startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                        intent.putExtras(bundle);
                                                        intent.setClass(context, NewsListActivity.class);
                                                        context.startActivity(intent);
                                                    }
                                                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                                    // Tip-off type 1 opens the submit screen after a
                                                    // login check, unless an upload is already in
                                                    // progress, in which case a wait toast shows. Other
                                                    // types open the tip-off list.
                                                    if (column.getTipOffType() == 1) {
                                                        if (!ReminderManager2.getInstance().isUploading()) {
                                                            LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                                                                @Override
                                                                public void onResult(boolean isLogin) {
                                                                    if (isLogin) {
                                                                        Intent intent = new Intent();
                                                                        Bundle bundle = new Bundle();
                                                                        intent.setClass(context, BaoLiaoActivity.class);
                                                                        intent.putExtra("isHomeLeft", true);
                                                                        intent.putExtra("title", column.columnName);
                                                                        intent.putExtras(bundle);
                                                                        context.startActivity(intent);
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(context, BaoliaoListActivity.class);
                                                        intent.putExtra("thisAttID", column.columnID);
                                                        intent.putExtra("column", Column.NewColumn2ColumnBean(column));
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    }
                                                } else if ("话题+".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, TopicPlusColumnListActivity.class);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("话题详情".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                    bundle.putString("topicID", "" + column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("视频".equals(column.columnStyle)) {
                                                    // The video screen takes a Column, so the needed
                                                    // fields are copied across from the fetched
                                                    // NewColumn.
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
                                                    intent.setClass(context, VideoListFragmentActivity.class);
                                                    context.startActivity(intent);
                                                } else if ("问答+".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putBoolean("isFromMyAskbar", true);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("columnName", column.columnName);
                                                    bundle.putBoolean("isMyPolitical", false);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, MyPoliticalListActivity.class);
                                                    context.startActivity(intent);
                                                } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, HomeServiceActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("订阅".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, SubListActivityK.class);
                                                    Column columnSub = ColumnClassifyResponse.columnColumnsBean(column);
                                                    // The subscription list is keyed by colSubRelID, so
                                                    // it replaces the column id; a non-numeric value
                                                    // throws.
                                                    columnSub.columnId = Integer.valueOf(column.colSubRelID);
                                                    bundle.putSerializable("column", columnSub);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, NewsAgentActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("政情".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(context, HomePoliticalActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putBoolean("isLv1Column", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(context, ActivityViewCaseActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putString("activites_ismine", "0");
                                                    bundle.putBoolean("isNewsViewPager", true);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("书架".equals(column.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("音频".equalsIgnoreCase(column.columnStyle)) {

                                                    // With forced analytics on, a click event is
                                                    // reported before the audio list opens; its news_id
                                                    // field carries this page's columnID.
                                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                        if (presenter == null) {
                                                            presenter = new StatPresenter();
                                                        }
                                                        presenter.reportEvent("news_page_click", "{\"news_id\":\"" + columnID + "\"," +
                                                                "\"category_column_source\":\"音频\"," +
                                                                "\"section_source\":\"新闻图文列表栏\"}");
                                                    }
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("columnID", "" + column.columnID);
                                                    bundle.putString("title", column.getColumnName());
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, AudioListActivity.class);
                                                    context.startActivity(intent);
                                                }

                                            }
                                        }
                                    });
                                } else if (url.contains("activeInfo")) {
                                    // The activity id is the text between "activeInfo/" and the
                                    // next "_": ".../activeInfo/55_3.html" gives "55". Non-numeric
                                    // text becomes "0".
                                    int indexActive = url.indexOf("activeInfo/") + "activeInfo/".length();
                                    String activeid = url.substring(indexActive, url.indexOf("_", indexActive));
                                    String newsid = "" + newsId;
                                    activeid = !StringUtils.isNumeric(activeid) ? "0" : activeid;
                                    //活动
                                    ColumnNavigator.openActivityDetail(context, newsid, -1, activeid, "2", columnFullName, audioPath, column);
                                    return true;
                                } else if (url.contains("audioInfo")) {
                                    // The segment between "audioInfo/" and the fixed suffix is
                                    // split on "_": "audioInfo/10_3_1_" followed by the suffix
                                    // gives aid 10 and id 3. Fewer than two parts leave both ids
                                    // at 0, and the link-type bundle uses type 22.
                                    int indexAudio = url.indexOf("audioInfo/") + "audioInfo/".length();
                                    String[] audioInfoUrls = url.substring(indexAudio, url.indexOf("_" + "demo", indexAudio)).split("_");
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
                                } else if (url.contains("detailsvd")) {
                                    // The first segment after "detailsvd/" is the video id, 0 when
                                    // it is not numeric; it opens through link type 21.
                                    int indexVideo = url.indexOf("detailsvd/") + "detailsvd/".length();
                                    String[] videoInfoUrls = url.substring(indexVideo, url.indexOf("_" + "demo", indexVideo)).split("_");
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
                                    // Other detail links carry the target article either as aid or
                                    // as the first "_" part of newsid; "123_x" gives 123, and a
                                    // parse failure gives 0.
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
                                // With no article id the link is consumed and nothing opens.
                                if (columnIndex == 0) {
                                    return true;
                                }

                                // The article's type is fetched first, and then the matching
                                // detail screen opens. In news_detail links, type 2 opens video, 1
                                // opens images, and anything else opens a new NewsDetailActivity
                                // for columnIndex in the current column. The lookup is
                                // asynchronous, so columnIndex is read when the reply arrives.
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
                                            if (url.contains("news_detail")) {
                                                if (articleType.equalsIgnoreCase("2")) {
                                                    ColumnNavigator.openVideoDetail(context, articleHashMap, null);
                                                } else if (articleType.equalsIgnoreCase("1")) {
                                                    ColumnNavigator.openImageDetail(context, articleHashMap, 0);
                                                } else {
                                                    Intent j = new Intent();
                                                    Bundle b = new Bundle();
                                                    j.setClass(NewsDetailService.NewsDetailActivity.this, NewsDetailActivity.class);
                                                    b.putInt("news_id", columnIndex);
                                                    b.putInt("column_id", columnID);
                                                    j.putExtras(b);
                                                    startActivity(j);
                                                }
                                            } else if (url.contains("special_detail")) {
                                                ColumnNavigator.openSpecialDetail(context, articleHashMap);
                                            } else if (url.contains("link_detail")) {
                                                // A link article whose content URL is a mall link
                                                // goes back through shouldOverrideUrlLoading; other
                                                // link articles open through ColumnNavigator.
                                                if (!StringUtils.isEmpty(MapUtils.getString(articleHashMap, "contentUrl")) &&
                                                        StringUtils.isMallUrl(MapUtils.getString(articleHashMap, "contentUrl"))) {
                                                    shouldOverrideUrlLoading(view, MapUtils.getString(articleHashMap, "contentUrl"));
                                                } else {
                                                    ColumnNavigator.openLinkDetail(context, articleHashMap, articleType, null);
                                                }
                                            } else if (url.contains("live_detail")) {
                                                ColumnNavigator.openLiveDetail(context, articleHashMap, column);
                                            }
                                        }
                                    }
                                });
                            } else if (url.contains("duiba")) {
                                // Links containing this marker open in the credit screen with
                                // "&uid=" plus the user's uid appended when an account exists.
                                String duibaUrl = url;
                                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                if (accountInfo != null) {
                                    duibaUrl = url + "&uid=" + accountInfo.getUid();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("url", duibaUrl);
                                Logger.info("duiba url", duibaUrl);
                                intent.setClass(context, CreditActivity.class);
                                context.startActivity(intent);
                            } else if (!url.contains("xkyapp://appShare?")) {
                                // Plain links, except the app-share scheme, which is consumed here
                                // without action. Only http and https addresses do anything.
                                Logger.debug(activityName, activityName + "-2222222-");
                                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                    // "xky_newpage=0" asks for the link to load inside this
                                    // WebView. isFirstLoadDone is cleared so that the font size is
                                    // applied again when it finishes.
                                    if (url.contains("xky_newpage=0")) {
                                        isFirstLoadDone = false;
                                        mWebView.loadUrl(url, UrlUtils.getHeaders(mWebView.getUrl()));
                                        return true;
                                    }
                                    // Links ending in a recognised file suffix go to an external
                                    // viewer.
                                    if (!StringUtils.isBlank(url) && CommonUtils.isFileSuffix(CommonUtils.getFileSuffix(url))) {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } else if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                        // With isOpenIntentActivity on, ask-bar and topic links
                                        // are parsed into native screens; any parse failure falls
                                        // back to the in-app web screen with share data.
                                        if (url.contains("askPlusColumn")) {
                                            try {
                                                // The id is the text after "askPlusColumn?", minus
                                                // any "?version" tail and "newsid=", up to the first
                                                // "_": ".../askPlusColumn?newsid=88_x?version=2"
                                                // gives 88.
                                                String askNewsId = (url.contains("?version") ? url.split("\\?version")[0] : url)
                                                        .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("news_id", Integer.parseInt(askNewsId));
                                                bundle.putString("news_title", "问答");
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Logger.debug(activityName, activityName + "-3333333-");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", url);
                                                bundle.putString("columnName", articleTitle);
                                                bundle.putInt("fileId", newsId);
                                                bundle.putBoolean("isShowShare", true);
                                                bundle.putString("imageUrl", commentTip);
                                                bundle.putString("newsAbstract", articleAbstract);
                                                ColumnNavigator.openWebLink(context, bundle);
                                            }
                                        } else if (url.contains("topicColumn")) {
                                            // Topic links: the path before "?version" decides.
                                            // Three or more parts after "topicColumn/" open the
                                            // discussion detail for parts 1 and 2, and fewer open
                                            // the topic column detail for part 1.
                                            String topicUrl = url;
                                            try {
                                                String topicPath = topicUrl.contains("?version") ? topicUrl.split("\\?version")[0] : topicUrl;
                                                int topicDetailType;
                                                // topicDetailType is the value after
                                                // "?topicDetailType=", cut at "&version"; a blank
                                                // value or a missing parameter gives 1.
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
                                                // For "topicColumn/x/12/34" the parts are x, 12 and
                                                // 34, giving topicId "12", discussId "34" and
                                                // keyword "{topicDetailID:12,discussID:34}". The
                                                // parseInt calls reject non-numeric ids by throwing
                                                // into the fallback.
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
                                                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("topicTitle", "话题");
                                                    bundle.putString("topicID", topicId);
                                                    bundle.putInt("discussID", Integer.parseInt(discussId));
                                                    bundle.putString("newsTitle", "话题");
                                                    bundle.putString("columnFullName", "话题");
                                                    bundle.putBoolean("isFromTopicDetail", true);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else {
                                                    topicColumn.linkUrl = topicUrl;
                                                    topicColumn.columnID = columnID;
                                                    Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("column", topicColumn);
                                                    bundle.putString("topicTitle", "话题");
                                                    bundle.putInt("topicDetailType", topicDetailType);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Logger.debug(activityName, activityName + "-3333333-");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", topicUrl);
                                                bundle.putString("columnName", articleTitle);
                                                bundle.putInt("fileId", newsId);
                                                bundle.putBoolean("isShowShare", true);
                                                bundle.putString("imageUrl", commentTip);
                                                bundle.putString("newsAbstract", articleAbstract);
                                                ColumnNavigator.openWebLink(context, bundle);
                                            }
                                        } else {
                                            Logger.debug(activityName, activityName + "-3333333-");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("columnName", articleTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", commentTip);
                                            bundle.putString("newsAbstract", articleAbstract);
                                            ColumnNavigator.openWebLink(context, bundle);
                                        }
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", articleTitle);
                                        bundle.putInt("fileId", newsId);
                                        bundle.putBoolean("isShowShare", true);
                                        bundle.putString("imageUrl", commentTip);
                                        bundle.putString("newsAbstract", articleAbstract);
                                        ColumnNavigator.openWebLink(context, bundle);
                                    }
                                }
                            }
                        }
                    }
                    // Every link is consumed; the WebView never follows one on its own.
                    return true;
                }
            });
            //如果是第一次进入新闻详情
            if (!"1".equals(mCache.getAsString("1"))) {
                // First visit only: the tip is inflated, and tapping it hides it and stores "1" so
                // that it does not appear again.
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

            // The player keeps its settings in the "tts_setting" preferences and takes its voice
            // name from resources.
            ArticleDetailPlayer.getInstance().ttsPrefs = getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
            ArticleDetailPlayer.getInstance().voiceName = getResources().getString(R.string.tts_voice_name);
            // Registered as "tts_text", the name the injected scripts and the page call. Methods
            // marked @JavascriptInterface run on a WebView background thread, which is why the
            // bridge posts its UI work to the UI thread.
            mWebView.addJavascriptInterface(new NewsDetailService.NewsDetailActivity.TtsTextBridge(), "tts_text");
            // Makes sure the app-wide config response and its theme exist, and that themeColor
            // falls back to the configured theme_color, so later theme reads find values.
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

            // The comment and share icons are tinted with dialogColor and combined with the
            // untinted originals into state drawables. This local shareBitmap is separate from the
            // field used for share screenshots.
            Bitmap commentBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            Bitmap tintedCommentBitmap = BitmapUtils.tintBitmap(commentBitmap, dialogColor);
            BitmapDrawable commentNormalDrawable = new BitmapDrawable(tintedCommentBitmap);
            Drawable commentStateDrawable = BitmapUtils.createStateDrawable(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    commentNormalDrawable,
                    commentNormalDrawable,
                    commentNormalDrawable);
            this.commontBtn.setBackgroundDrawable(commentStateDrawable);

            Bitmap shareBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap tintedShareBitmap = BitmapUtils.tintBitmap(shareBitmap, dialogColor);
            BitmapDrawable shareNormalDrawable = new BitmapDrawable(tintedShareBitmap);
            Drawable shareStateDrawable = BitmapUtils.createStateDrawable(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    shareNormalDrawable,
                    shareNormalDrawable,
                    shareNormalDrawable);
            this.shareBtn.setBackgroundDrawable(shareStateDrawable);
        }


        /**
         * shareClosedState and thumbsClosedState are 1 when sharing or praise must be hidden;
         * getArticle sets them from the article map and from config.
         */
        private int shareClosedState;
        private int thumbsClosedState;
        StatPresenter statPresenter;
        /**
         * Created in initData only when use_news_analytics is on; every caller checks that same
         * flag before using it.
         */
        private NewsAnalytics analyticsTracker;

        /**
         * Single click handler for the bottom bar, voice bar, toolbar and error panel. Most
         * buttons drop rapid repeat taps through ClickGuard; the left toolbar back button and the
         * toolbar share button do not.
         */
        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.comment_publish_layout1,
                R.id.tv_detail_tts_play_pause_resume, R.id.icon_iv_voice, R.id.voice_layout_controller,
                R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.img_left_navagation_back,
                R.id.img_right_share})
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the article that the audio service is currently playing. It does nothing
                // when that is this article. paramMap is built once from AudioService.newsDetail
                // and reused on later taps.
                case R.id.voice_tv_acticletitle:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (audioBinder != null) {
                        if (audioBinder.getService().getCurrentItem() != null
                                && audioBinder.getService().getCurrentItem() != null
                                && audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                            return;
                        }
                    }
                    Logger.debug("voiceArticleClick ", newsId + "");
                    if (null == paramMap) {
                        if (AudioService.newsDetail != null) {
                            paramMap = new HashMap<>();
                            paramMap.put("fileID", AudioService.newsDetail.fileId + "");
                            paramMap.put("title", AudioService.newsDetail.title + "");
                            paramMap.put("abstract", AudioService.newsDetail.attAbstract + "");
                            paramMap.put("version", AudioService.newsDetail.version + "");
                            paramMap.put("countPraise", AudioService.newsDetail.countPraise + "");
                            paramMap.put("音频文件", AudioService.newsDetail.音频文件 + "");
                            paramMap.put("voiceTitle", AudioService.newsDetail.音频标题 + "");
                            if (AudioService.newsDetail.getRelated() != null) {
                                paramMap.put("articleType", "0");
                            }
                        }
                    }
                    onClickArticleTitle(paramMap);
                    break;

                case R.id.lldetail_back:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // Pages opened from a push finish through fromGetuiFinish, not finish.
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.img_left_navagation_back:
                    finish();
                    break;
                // When the publish box is not set to open the comment list, it shows the inline
                // comment dialog and stops here. Otherwise there is no break, and control falls
                // into the next case, which opens the comment screen with input.
                case R.id.comment_publish_layout1:
                    if (!readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) {
                        showCommitDialog();
                        break;
                    }
                case R.id.img_btn_comment_publish:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer: // 进入评论列表界面
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_share:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 分享
                    shareShow();

                    break;
                case R.id.img_right_share:
                    // 分享
                    shareShow();

                    break;
                case R.id.img_detail_praise: // 赞
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // A second praise while one is already recorded sends nothing.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle: // 取消赞
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    collectOperator(false);
                    break;
                //一级列表关闭配音窗口
                case R.id.voice_layout_controller:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (isAudioMode) {
                        // 音频模式，关闭浮动窗口
                        if (audioBinder != null) {
                            audioBinder.getService().stopPlayback(true);
                        }
                    } else {
                        // 普通配音模式，关闭配音窗口即可
                        layoutVoice.setVisibility(View.GONE);
                        ArticleDetailPlayer.getInstance().stop();
                    }
                    break;
                // Play or pause from the voice icon: in audio mode the service toggles; otherwise
                // reading toggles through ttsPlayController.
                case R.id.icon_iv_voice:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (isAudioMode) {
                        // 音频模式，开启音频播放
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        //普通配音模式
                        if (newsDetailResponse != null
                                && ArticleDetailPlayer.getInstance().isInited
                                && ArticleDetailPlayer.getInstance().isReady) {
                            // The icon is switched before the toggle, to the state that will
                            // follow it: playing now shows the play icon. This happens only once
                            // the page JSON is parsed and the player is ready.
                            if (ArticleDetailPlayer.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }

                    break;
                // Same as the voice icon, but the page is told first that native playback is
                // taking over.
                case R.id.voice_layout_controller_play_pause:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    playVideoAudio();
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        if (newsDetailResponse != null
                                && ArticleDetailPlayer.getInstance().isInited
                                && ArticleDetailPlayer.getInstance().isReady) {
                            if (ArticleDetailPlayer.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                // Retry: shows loading, clears the failure flag and panel, and requests the
                // article again through the existing presenter.
                case R.id.layout_error:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 重新加载
                    setLoading(true);
                    isLoadFailed = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // read tts
                    ttsPlayController();
                    break;
                default:
                    break;
            }
        }

        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            // Logged-out users are sent to login unless config allows commenting without login;
            // third-party accounts without a mobile must bind a phone first when binding is
            // required.
            if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                //未登录，弹出登录
                new LoginDialog(this, context, null);
                return;
            }
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    &&
                    StringUtils.isEmpty(getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(this, context, bundle, true);
                return;
            }
            intent.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", articleTitle);
            bundle.putSerializable("Column", column);
            // newsType becomes the source type when it is numeric; "13" gives 13, and anything
            // else gives 0.
            int sourceType = 0;
            if (StringUtils.isNumeric(newsType)) {
                sourceType = Integer.valueOf(newsType);
            }
            bundle.putInt("sourceType", sourceType);
            if (newsDetailResponse != null) {
                // An article with both activity start and end times comments as type 7; otherwise
                // the current articleType is used, and it must be numeric.
                if (!StringUtils.isBlank(newsDetailResponse.活动开始时间) && !StringUtils.isBlank(newsDetailResponse.活动结束时间)) {
                    //活动稿件评论
                    bundle.putInt("articleType", 7);
                } else {
                    bundle.putInt("articleType", Integer.valueOf(articleType));
                }
            }
            bundle.putString("columnFullName", columnFullName);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * 文章数据回调
         */
        @Override
        public void getArticle(HashMap dataMap) {
            // Applies the article's flags to the bottom bar. It ignores a null map or a finishing
            // activity. It stores the IP fields for the page and sets comment visibility and
            // count. It hides share or praise and fills the freed space with spacer views.
            if (dataMap == null) return;
            if(isFinishing()||context==null)return;
            AnalyticsReporter.getInstance().addArticleRecord(1, dataMap);
            Object shareClosed = dataMap.get("shareClosed");
            Object thumbsClosed = dataMap.get("thumbsClosed");
            Object articleTypeObj = dataMap.get("articleType");
            Object discussClosedObj = dataMap.get("discussClosed");
            Object countDiscussObj = dataMap.get("countDiscuss");
            ipAddress = (String) dataMap.get("ipAddress");
            ip = (String) dataMap.get("ip");
            Object obip = dataMap.get("ipSwitch");
            if (obip != null
                    && !StringUtils.isBlank(obip.toString())
                    && StringUtils.isNumeric(obip.toString())) {
                // These (int) casts unbox map values, so they need Integer objects for ipSwitch,
                // shareClosed, thumbsClosed, discussClosed and countDiscuss.
                ipSwitch = (int) dataMap.get("ipSwitch");
            }
            if (shareClosed != null && !"".equalsIgnoreCase(shareClosed.toString())) {
                shareClosedState = (int) dataMap.get("shareClosed");
            }
            if (thumbsClosed != null && !"".equalsIgnoreCase(thumbsClosed.toString())) {
                thumbsClosedState = (int) dataMap.get("thumbsClosed");
            }
            if (discussClosedObj != null && !"".equalsIgnoreCase(discussClosedObj.toString())) {
                // The server value is taken only while discussClosed is still 0, so comments
                // closed by the launch bundle stay closed.
                if (discussClosed == 0) {
                    discussClosed = (int) dataMap.get("discussClosed");
                }
            }
            int countDiscuss = 0;
            if (countDiscussObj != null && !"".equalsIgnoreCase(countDiscussObj.toString())) {
                countDiscuss = (int) dataMap.get("countDiscuss");
            }
            // A site-wide comment closure, or the hide-all-likes config, overrides the per-article
            // values.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }
            //隐藏全部点赞
            ConfigBean.DetailsSettingBean detailsSettingBean = readApp.configBean.DetailsSetting;
            if (detailsSettingBean.news_details_hide_all_like_button) {
                thumbsClosedState = 1;
            }
            // With comments closed, the icon keeps its space but is invisible, both counts go, and
            // in publish-dialog mode the input box is swapped for a spacer.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.GONE);
                commentNumTV2.setVisibility(View.GONE);
                if(readApp.configBean.DetailsSetting.news_details_show_publish_dialog){
                    comment_publish_layout1.setVisibility(View.GONE);
                    blank_view.setVisibility(View.VISIBLE);
                }
            } else {
                // The count shows only when config isShowDiscussCount is "1" and the count is
                // above 0; the text is set either way.
                if ("1".equals(detailsSettingBean.isShowDiscussCount) && countDiscuss > 0) {
                    commentNumTV.setVisibility(View.VISIBLE);
                    //开启了底部tab配置,底部才显示评论数
                    if (readApp.configBean.FenceSetting.detail_bottom_large_comment_count) {
                        commentNumTV2.setVisibility(View.VISIBLE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                    commentNumTV2.setVisibility(View.GONE);
                }
                commentNumTV.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                commentNumTV2.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                DrawableUtils.applyCountBackground(commentNumTV);
                DrawableUtils.applyCountBackground(commentNumTV2);
            }
            // 稿件类型
            if (articleTypeObj != null && !"".equalsIgnoreCase(articleTypeObj.toString())) {
                articleType = "" + (int) articleTypeObj;
            }
            //底部是否显示分享,点赞
            int hideCount = 0;
            // hideCount spacers keep the remaining icons in place: one hidden action shows
            // blank_view1, and two show both spacers.
            if (shareClosedState == 1) {//隐藏分享
                share_parent_layout.setVisibility(View.GONE);
                hideCount++;
            }
            if (thumbsClosedState == 1) {//隐藏点赞
                layout_praise.setVisibility(View.GONE);
                hideCount++;
            }
            if (hideCount == 1) {//隐藏一个
                blank_view1.setVisibility(View.VISIBLE);
            } else if (hideCount == 2) {//隐藏两个
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Applies like, share and collect stats. A like stored locally overrides the server: it
         * counts as praised, a server count of 0 becomes 1, and a logged-out count is raised by
         * one, so 4 shows as 5. Logged-out collection state comes from the local store.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean statCountBean) {
            if (statCountBean != null) {
                articleStatCount = statCountBean;
                praiseCount = statCountBean.getCountPraise();
                countShare = statCountBean.getCountShare();
                isPraised = statCountBean.getIsPraise() == 1;
                showCollectBtn(statCountBean.getIsCollect() == 1);
                // 本地已点赞
                if (PraiseStore.getInstance().isPraised("" + newsId)) {
                    // Marks the article praised whatever the server flag said.
                    isPraised = true;
                    if (praiseCount == 0) {
                        praiseCount = 1;
                    } else if (!AppConfig.isLogin) {
                        praiseCount++;
                    }
                }
                showPriseBtn(isPraised);
                praiseNumTV.setVisibility(praiseCount > 0 && thumbsClosedState != 1 ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(praiseCount)));
                DrawableUtils.applyCountBackground(praiseNumTV);
                if (!AppConfig.isLogin) {
                    showCollectBtn(CollectStore.getInstance().isCollected("" + newsId));
                }
                // Not yet praised but with likes: the praise button background is rebuilt from a
                // dialogColor-tinted icon.
                if (!isPraised && praiseCount > 0) {
                    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                            .getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    praiseBtn.setImageDrawable(null);
                    praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                            getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable,
                            drawable, drawable));
                }
                // The share count shows only when config enables it and it is above 0.
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && countShare > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(countShare)));
                    DrawableUtils.applyCountBackground(tv_detail_share_count_num);
                }
            }
        }

        /**
         * A refresh event reloads the article. Any other event re-checks whether a third-party
         * account must still bind a phone and opens the bind dialog if so.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(BingPhoneEvent event) {
            if (event != null && event.refresh) {
                loadData();
            } else {
                Account accountInfo = getAccountInfo();
                if (accountInfo != null && accountInfo.getuType() > 0
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
                        && StringUtils.isEmpty(accountInfo.getMobile())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new LoginDialog(this, context, bundle, true);
                }
            }
        }

        /**
         * Shows loading and hides content until onPageFinished. It commits points, except for
         * audio articles, and marks the article read. It sends analytics when enabled, and posts a
         * read event (type "0") only on the first visit from this device unless config counts
         * every visit. It then loads the article.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);

            if (!audioImageEnabled) {//音频稿件不重复提交积分
                commitJifenUserBehavior(newsId);
            }
            markReadStatus(newsId);
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                Account t = getAccountInfo();
                String userId = "";
                if (AppConfig.isLogin && t != null){
                    userId = t.getUid() + "";
                }
                String contentId = newsId + "";
                String title = "";
                String method = "";
                String newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_xgrb";
                String eventId = newsUrl;
                String listid = "";

                analyticsTracker = NewsAnalytics.getInstance(context);
                analyticsTracker.setEventParams(userId, title, method, listid, contentId, StringUtils.isEmpty(eventId) ? "" : eventId, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsTracker.send();
            }

            // 统计
            if (!ClickCheckUtil.hasRecord(context, newsId) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                // The read event uses type "0" and passes no callback, so its result is ignored.
                PraiseModel.getInstance().postEvent(newsId + "", newsType, "0", "0", null);
            }

            // loading article
            loadData();
        }


        /**
         * 判断是不是新版
         *
         * @return
         */
        public boolean isNewVersion() {
            // Editor version "2" marks a new-version page. Before the page JSON is parsed this
            // returns false, so font handling follows the older rules until then.
            if (newsDetailResponse != null && "2".equals(newsDetailResponse.editorVersion)) {
                return true;
            }
            return false;
        }

        /**
         * Needs layout_firsttips, which exists only after the first-visit inflation. Marks the tip
         * as seen and removes the pending timer.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * Each call asks the presenter for the detail, the stats and the article info. The stats
         * flag is "1" for type "13" or subscribed display and "0" otherwise.
         */
        public void loadData() {
            if (null == articleLoader) {
                articleLoader = new NewsDetailPresenter(columnID, newsId, columnUrl, articleVersion);
                articleLoader.attachView(this);
            }
            articleLoader.getArticleDetail();
            articleLoader.getArticleStatCount(newsId + "", "13".equals(newsType) || "1".equals(displayMode) ? "1" : "0");

            articleLoader.loadArticleInfo(newsId, columnID);
        }


        /**
         * A left swipe opens the comment list while comments are open and the page has not claimed
         * the touch.
         */
        @Override
        public void leftMoveEvent() {
            if (discussClosed != 1 && touch) {
                gotoCommentActivity(false);
            }
        }

        /**
         * Code 10001 installs the downloaded update if its path is cached. Otherwise an OK result
         * with code 1234 feeds whichever file callback is pending, and an OK result with any other
         * code throws. A non-OK result answers both callbacks with null.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 版本更新
            if (requestCode == 10001) {
                if (!StringUtils.isEmpty(mCache.getAsString("download_new_version_path"))) {
                    //安装
                    installApk(mCache.getAsString("download_new_version_path"));
                }
            } else {
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        // The multi-file path runs only when no single-file callback is pending;
                        // with neither pending, an error toast shows.
                        case 1234:
                            if (filePathCallback2 != null) {
                                onSingleFileResult(resultCode, data);
                            } else if (filePathCallback != null) {

                                onMultiFileResult(resultCode, data);


                            } else {
                                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                            }


                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + requestCode);
                    }
                } else {
                    if (resultCode != RESULT_OK) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                        if (filePathCallback2 != null) {
                            filePathCallback2.onReceiveValue(null);
                            filePathCallback2 = null;
                        }

                    }
                }


            }
        }

        private static String pageArguments = "";

        /**
         * After the default back handling, deletes the cached article.js from the local template
         * folder so that it is not reused on the next visit; a failed delete is ignored.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            //webview加载的js删除
            String path = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader";
            String folderName =  path + File.separator + "localClientTemplate/android";
            Logger.debug("folderName: ", folderName+"/article.js");
            try {
                File file= new File(folderName+"/article.js");
                boolean result= file.delete();
                Logger.debug("delete", result+"");
            }catch (Exception e){

            }

            finish();

        }


        /**
         * true posts a praise event (type "2"). A failure reply with a message other than the
         * repeat-interaction one shows that message and stops. Any other reply stores the like
         * locally, toasts, shows the count and swaps the button. false only shows the
         * already-praised toast.
         */
        public void priseOperator(boolean parise) {
            if (parise) {
                PraiseModel.getInstance().postEvent(newsId + "", newsType, "2", "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(EventResponse event) {

                    }

                    @Override
                    public void onSuccess(EventResponse eventResponse) {
                        if (eventResponse != null) {
                            if (!eventResponse.isSuccess() && !StringUtils.isBlank(eventResponse.getMsg())
                                    && !eventResponse.getMsg().contains("重复互动")) {
                                ToastUtils.show(eventResponse.getMsg());
                                return;
                            }
                            isPraised = PraiseStore.getInstance().savePraise(context,newsId + "");
                        } else {
                            return;
                        }
                        AnalyticsTracker.getInstance().trackPraise(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", articleTitle, buildDetailUrl(), 4);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        // The server count is preferred; when it is 0 the local count plus one is
                        // shown, so 4 becomes "5".
                        praiseNumTV.setText(StringUtils.formatCount(eventResponse.getCountPraise() > 0 ? eventResponse.getCountPraise() : (praiseCount + 1)));
                        showPriseBtn(true);
                        // The count is made visible unless lastPosition is 1.
                        if (praiseNumTV.getVisibility() != View.VISIBLE && lastPosition != 1) {
                            praiseNumTV.setVisibility(View.VISIBLE);
                        }
                        // 用户点赞行为
                        AnalyticsReporter.getInstance().reportPraise(articleTitle, columnFullName, newsId + "");
                    }
                });

                // The analytics praise is recorded when the request is sent, before the server
                // replies.
                if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsTracker.onPraise();
                }

            } else {
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        }
        /**
         * Builds the local template URL: the food template for type "65", the gift template for
         * "70", and otherwise news_detail.html with account, network, theme, font, comment and
         * subscription parameters. It adds the audio image scale and the video-button position,
         * then loads the URL on the WebView's queue.
         */
        @Override
        public void refreshView(Object obj) {
            // 处理模板url
            String tempUrl = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                emptyText = tempUrl + "food_template.html";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                emptyText = tempUrl + "content_template_gift.html";
            } else {
                // 会员信息
                Account account = getAccountInfo();
                // Logged-in users add "&uid=" and "&uname=" with an empty name when none is set;
                // logged-out users add nothing.
                String accountParm = account != null ? "&uid=" + account.getUid() + "&uname=" + (StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName()) : "";
                // 用户当前的网络连接状态
                String userNetStatus = NetworkUtils.isWifiConnected(context) ? "WIFI" : "no";
                // 个性化颜色设置参数
                String color = themeData.themeColor;
                String newColor = "";
                if (color != null && !color.equals("")) {
                    // Drops the leading "#": "#FF0000" becomes "FF0000".
                    newColor = color.substring(1, color.length());
                }
                String typeStatus = "1" + "," + "1";
                String baseUrl = "https://h5.newaircloud.com/api/";
                baseUrl = baseUrl.replace("/api/", "");
                // The host with "/api/" removed is percent-encoded, so ":" becomes %3A and "/"
                // becomes %2F, letting it sit inside a single parameter.
                baseUrl = URLEncoder.encode(baseUrl);
                // 处理评论开关
                if (checkCloseAllComment()) {
                    // 整个站点关闭评论
                    discussClosed = 1;
                    // A site-wide comment closure is applied here as well, so the template's
                    // discussClosed parameter matches the bottom bar.
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.GONE);
                    commentNumTV2.setVisibility(View.GONE);
                    if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                        comment_publish_layout1.setVisibility(View.GONE);
                    }
                }
                emptyText = tempUrl + "news_detail.html?"
                        + "sid=xgrb" + "&cid=" + columnID + "&isactive=" + isActive
                        + "&showvoice=" + ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0) + "&netStatus=" + userNetStatus + accountParm
                        + "&deviceID=" + UserSession.getDeviceId()
                        + "&themeColor=" + newColor
                        + "&themeGray=" + (themeData.themeGray)
                        + "&themeDark=" + (themeData.isDarkMode ? 1 : 0)
                        + "&placeVoice=" + themeData.placeVoice
                        + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? "" : ("&fontName=" + readApp.configBean.OverallSetting.font_name))
                        + "&thirdType=" + typeStatus
                        + "&baseUrl=" + baseUrl
                        + ("&" + "aid" + "=" + newsId)
                        + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation
                        + "&discussClosed=" + discussClosed
                        + "&relPicRatio=" + StringUtils.getRelPicRatio()
                        + "&isUserSubscribe=" + displayMode;
            }
            // 音频图片配置
            if (audioImageEnabled) {
                // Runs only for audio articles.
                emptyText += "&audioImageScale=" + audioImageScale;
            }
            // 视频播放按钮位置
            emptyText = emptyText + "&videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position;
            Logger.debug("TEMPLATE_URL", emptyText + "");
            // Posted to the WebView's queue so that the load runs on the UI thread after the
            // current work.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String urlStr = mWebView.getUrl();
                        // The food, gift and audio templates always load. The standard template
                        // loads only while the app-wide WebView is unset or this one shows
                        // nothing, so a repeat refresh does not reload a displayed article.
                        if (articleType.equals("65") || articleType.equals("70") || audioImageEnabled == true) {
                            mWebView.loadUrl(emptyText, UrlUtils.getHeaders(mWebView.getUrl()));
                        } else if (readApp.mWebView == null || (urlStr.equals("about:blank") || urlStr.equals(""))) {
                            mWebView.loadUrl(emptyText, UrlUtils.getHeaders(mWebView.getUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure above, such as getUrl() returning null before the first load,
                        // ends here and loads the template anyway.
                        mWebView.loadUrl(emptyText, UrlUtils.getHeaders(mWebView.getUrl()));
                    }
                }
            });
        }

        /**
         * A right swipe leaves the page the same way as the back control.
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
        public void setAudioProgressBarMax(int i) {
            audioProgressBar.setMax(i);
        }

        @Override
        public void setAudioProgressBar(int position) {
            if (isAudioMode) {
                audioProgressBar.setProgress(position);
            }
        }

        /**
         * Opens an article map by its type: "0" and "7" as articles, "1" images, "2" video, "3"
         * link, "4" and "8" ask bar, "6" live. A type "4" with a non-empty question start that is
         * not the text "null" opens the not-started page. A null map and other types do nothing.
         */
        public void onClickArticleTitle(HashMap<String, String> articleMap) {
            if (articleMap == null)
                return;

            String articleType = MapUtils.getString(articleMap, "articleType");
            int currentColumnId = columnID;
            String questionStart = articleMap.get(this.questionStartText);

            if (articleType.equalsIgnoreCase("4") && (questionStart != null
                    && !"null".equalsIgnoreCase(questionStart)
                    && questionStart.length() > 0)) {
                //问吧：问题还没开始时处理方式
                ColumnNavigator.openQuestionNotStarted(context, articleMap);
            } else if (articleType.equalsIgnoreCase("0")) {
                //文稿
                ColumnNavigator.openArticle(context, articleMap, currentColumnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                //视频
                Column videoColumn = column;
                ColumnNavigator.openVideo(context, articleMap, videoColumn);
            } else if (articleType.equalsIgnoreCase("1")) {
                //图集
                ColumnNavigator.openImages(context, articleMap, currentColumnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                //外链
                ColumnNavigator.openLink(context, articleMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                //问吧
                ColumnNavigator.openAskBar(context, articleMap, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                //直播
                Column liveColumn = column;
                ColumnNavigator.openLive(context, articleMap, liveColumn);
            } else if (articleType.equals("7")) {//栏目

                ColumnNavigator.openArticle(context, articleMap, currentColumnId);

            } else if (articleType.equals("8")) {

                ColumnNavigator.openAskBar(context, articleMap, articleType, column);
            }
        }


        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            int orientaion = newConfig.orientation;
        }

        /**
         * Tears down the page. It clears the current article id, reports exit, show and duration
         * statistics, and destroys the app-wide WebView reference. It releases this WebView,
         * detaches from and unbinds the audio service, unregisters from EventBus and stops the
         * companion service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            ArticleDetailPlayer.getInstance().currentArticleId = "";
            ArticleDetailPlayer.getInstance().currentArticleId = "";
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.onPageExit();
            }
            //增加统计
            commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", true, articleTitle, 4);
            //回收资源
            if (ReaderApplication.getInstace().mWebView != null) {
                // This is the WebView that onPageFinished published; the field is cleared so that
                // no later page reuses it.
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            firstInFontChangeDialog = true;
            Logger.debug("newsDetailService", "newsDetailService:" + detailStarted);
            //新闻结束
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                // View duration in seconds is end minus start; opening at 1000 and closing at 1090
                // reports 90.
                if (presenter == null) {
                    presenter = new StatPresenter();
                }
                long newsViewEnd = System.currentTimeMillis() / 1000l;
                presenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + newsViewStartTime +
                        "\",\"news_view_duration_end\":\"" + newsViewEnd + "\"," +
                        "\"news_view_duration\":\"" + (newsViewEnd - newsViewStartTime) + "\"}");
            }

            if (articleLoader != null) {
                articleLoader.destroy();
            }

            // Shared audio data is kept when this page was in audio mode, because the audio
            // service may still be playing it.
            if (!isAudioMode) { // 非音频
                readApp.audioMapData = null;
            }

            if (mWebView != null) {
                mWebView.release();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }
            // 记录用户行为
            commitDataBackAnalysis(columnFullName, columnID + "");

            // 解绑音频服务
            if (audioConnection != null) {
                // The listener is removed before unbinding so that the service stops calling back
                // into this finished activity.
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                    audioBinder = null;
                }
                unbindService(audioConnection);
            }
            // Matches the registration in initView.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));
        }

        /**
         * The back key on a push-opened page finishes through fromGetuiFinish and consumes the
         * key.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        /**
         * Reports the read fraction scale each time the page leaves the foreground.
         */
        @Override
        protected void onPause() {
            super.onPause();
            AnalyticsTracker.getInstance().trackRead(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "", articleTitle, "", scale);
        }

        /**
         * Marks this article as current for the player. Unless the audio service is disabled, it
         * binds once; if the service already holds an item with an audio URL, it enters audio mode
         * and asks the service to refresh its listeners so that the bar shows the current state.
         * It then resumes the WebView.
         */
        @Override
        protected void onResume() {
            super.onResume();

            ArticleDetailPlayer.getInstance().currentArticleId = "" + newsId;
            ArticleDetailPlayer.getInstance().currentArticleId = "" + newsId;
            // 音频后台播放服务获取
            if (!ArticleDetailPlayer.getInstance().audioServiceDisabled) {
                if (audioConnection == null) {
                    final Intent intent = new Intent(context, AudioService.class);
                    AudioService.enqueueAudio(context, intent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName componentName,
                                                       IBinder iBinder) {
                            audioBinder = ((AudioService.LocalBinder) iBinder);
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            if (audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getAudioUrl())) {
                                Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getAudioUrl() + "A");
                                isAudioMode = true;
                                audioBinder.getService().refreshListeners();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                        }
                    };
                    bindService(intent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    if (audioBinder != null && (audioBinder.getService().getCurrentItem() != null) && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getAudioUrl())) {
                        Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getAudioUrl() + "A");
                        isAudioMode = true;
                        audioBinder.getService().refreshListeners();
                    }
                }
            }
            mWebView.onResume();
            mWebView.resumeTimers();
        }


        /**
         * 打赏回调
         */
        public void payCallback(boolean success, String message) {
            // The message is placed between single quotes in the appreciateResult call exactly as
            // it arrives.
            Logger.debug(BaseAppCompatActivity.activityName, "payCallback:" + message);
            if (mWebView != null) {
                isFirstLoadDone = false;
                mWebView.loadUrl("javascript: appreciateResult('" + message + "')", UrlUtils.getHeaders(mWebView.getUrl()));
            }
        }
        /**
         * Static, so every detail instance shares it; refreshView rebuilds it before each load.
         */
        private static String emptyText = "";

        /**
         * When true, the share dialog reports type "22" instead of articleType.
         */
        private boolean isAudioArticle;

        /**
         * The edge-effect theme is set before inflation so that the inflated views use it. The
         * custom toolbar is then coloured from config, or the default back button is shown with an
         * immersive, light status bar. Finally the bottom input box and the status-bar spacer are
         * adjusted.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            if (themeData == null) {
                themeData = (ThemeData) ReaderApplication.applicationContext;
            }
            // Custom toolbar mode: the toolbar share icon shows, and icons are tinted with the
            // configured colour when enabled.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {//详情使用自定义的toolbar
                img_right_share.setVisibility(View.VISIBLE);
                int mycolor = 0;
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                // 设置彩色主题
                GradientDrawable drawable = new GradientDrawable();
                GradientDrawable shareImageDrawable = new GradientDrawable();
                // When the toolbar background belongs to the theme colour family, dialogColor is
                // the fallback; otherwise toolbar_bg is used.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//同一个色系的
                    drawable.setColor(dialogColor);
                    mycolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mycolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {//自定义的color，支持自定义颜色
                        mToolbar.setBackgroundColor(mycolor);
                        mLineV.setBackgroundColor(mycolor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);//修改了通知栏颜色
                        } else {
                            ScreenUtils.setStatusBarColor(this, mycolor);//修改了通知栏颜色
                        }
                    } else {//设置的主题颜色
                        ScreenUtils.setStatusBarColor(this, dialogColor);//修改了通知栏颜色
                        mToolbar.setBackgroundColor(dialogColor);
                    }
                } else {//不是同一个色系的toolbar
                    mycolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mycolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(mycolor);
                        mLineV.setBackgroundColor(mycolor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);//修改了通知栏颜色
                        } else {
                            ScreenUtils.setStatusBarColor(this, mycolor);//修改了通知栏颜色
                        }
                    } else {
                        drawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));//修改了通知栏颜色
                    //为灰色主题的时候
                    if (themeData.themeGray == 1) {
                        drawable.setColor(dialogColor);//灰色主题下通知栏颜色
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                shareImageDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
                //为灰色主题的时候
                if (themeData.themeGray == 1) {
                    // The grey theme overrides everything above with white icons on a grey
                    // toolbar.
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    //ToolBar的颜色
                    if (mLeftIv != null) {
                        int toolbarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                        int toolbarIconColor = getResources().getColor(R.color.white);
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            }
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        } else {
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
                        }

                    }
                }
                topToolbar.setFitsSystemWindows(false);//彩色模式下为false
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }
            } else {
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);
                ScreenUtils.setImmersive(this); // 沉浸式布局
                ScreenUtils.setLightStatusBar(this);//除通知栏外，默认白色底纹
            }

            // 调整详情页底部评论栏的布局
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                // With the publish box, it gets weight 2.5, a 4 dp right margin, and an 8 dp left
                // margin only when the back button is hidden; the back icon is fixed at 24 dp.
                ViewGroup.LayoutParams layoutParams = comment_publish_layout1.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
                    layoutParams1.leftMargin = backBtn.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dp2px(context, 8);
                    layoutParams1.rightMargin = DensityUtils.dp2px(context, 4);
                    layoutParams1.weight = 2.5f;
                    comment_publish_layout1.setLayoutParams(layoutParams);
                }
                ViewGroup.LayoutParams ivLayoutParams = img_back.getLayoutParams();
                ivLayoutParams.height = ivLayoutParams.width = DensityUtils.dp2px(context, 24);
                img_back.setPadding(DensityUtils.dp2px(context, 5), 0, 0, 0);
                img_back.setLayoutParams(ivLayoutParams);
            }
            DensityUtils.adjustStatusBarHeight(vNewsDetailContent, readApp.staBarHeight);
        }

        /**
         * false restores a white status bar, except in custom-toolbar mode; true sets a light
         * status bar and recolours the custom toolbar by the same rules as setContentView. The
         * loading indicator itself is changed on the UI thread.
         */
        @Override
        public void setLoading(final boolean isLoading) {
            if (!isLoading) {
                if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                }
            } else {
                //默认白色底纹
                ScreenUtils.setLightStatusBar(this);
                if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {//详情使用自定义的toolbar
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//同一个主题色系
                        int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (toolbarColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {//自定义toolbar的颜色
                            mToolbar.setBackgroundColor(toolbarColor);
                            mLineV.setBackgroundColor(toolbarColor);
                            ScreenUtils.setStatusBarColor(this, toolbarColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    } else {
                        int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (toolbarColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(toolbarColor);
                            mLineV.setBackgroundColor(toolbarColor);
                            ScreenUtils.setStatusBarColor(this, toolbarColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    //灰色主题
                    if (themeData.themeGray == 1) {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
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
         * With a null argument only the field changes; otherwise the title, image, id and column
         * are replaced by the simple detail's values.
         */
        public void setNewsSimpleDetail(NewsSimpleDetail newsSimpleDetail) {
            this.newsDetail = newsSimpleDetail;
            if (newsDetail != null) {
                this.articleTitle = newsSimpleDetail.title;
                this.commentTip = newsSimpleDetail.pic1;
                this.newsId = newsSimpleDetail.fileID;
                this.columnID = newsSimpleDetail.columnID;
            }
        }

        /**
         * Opens the share dialog. It needs a title, and with isShowWxMinProgram on it also needs
         * the page to be finished, since a screenshot of the window is captured. The dialog
         * receives the share link, the image, a cropped screenshot and a font-size option.
         */
        public void shareShow() {
            if (articleTitle == null || articleTitle.equals("")) {
                return;
            }

            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                if (!isAdShown) {
                    return;
                }

                // Frees any earlier screenshot before a new one is captured.
                distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                // The window's drawing cache supplies the screenshot bitmap.
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                shareBitmap = rootView.getDrawingCache();
            }

            String commentId = "" + newsId;//新闻评论id等于newsid
            // The screenshot is cropped to its height minus the status bar: 2400 px minus 80 px
            // gives 2320. With no screenshot a height of 0 is passed.
            NewShareAlertDialogRecyclerview sharedialog =
                    new NewShareAlertDialogRecyclerview(context, articleTitle, columnID, columnFullName, articleAbstract, newsType, "0",
                            !StringUtils.isEmpty(audioPath) ? audioPath : commentTip,
                            buildDetailUrl(),
                            newsId + "", commentId, BitmapUtils.compressBitmap(
                            BitmapUtils.cropBitmap(shareBitmap, shareBitmap == null ? 0 : shareBitmap.getHeight() - getStatusBarHeight(), true)), null);
            sharedialog.showShareDialog(NewsDetailActivity.this,
                    false, 4);
            //字体可调整分享弹窗
            sharedialog.showFontSizeOption(true, isNewVersion(), new NewShareAlertDialogRecyclerview.FontSizeListener() {
                @Override
                public void onFontSizeChanged(int position) {
                    Logger.debug("init data ", "" + position);
                    // Positions above 3 are capped, and the choice is applied, stored in
                    // fontSizeIndex and cached as "detailFontSize".
                    if (position >= fontSizeKeys.length) {
                        position = fontSizeKeys.length - 1;
                    }
                    applyTextZoom(fontSizeKeys[position]);
                    fontSizeIndex = position;
                    //保存fontSize
                    mCache.put("detailFontSize", position + "");
                }
            });
            sharedialog.setReportTargetType(isAudioArticle ? "22" : articleType);

            // When audioPosition is 1 the dialog shows no share routes.
            if (audioPosition == 1) {
                sharedialog.hideShareRoutes();
            }
            sharedialog.showDialog();
            // analyticsTracker exists whenever this flag is on, because initData creates it under
            // the same flag.
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.trackShare();
            }
        }

        /**
         * Audio service play state: it enters audio mode, animates the icon, and sends the page a
         * flag-1 event. When playing, the event marks this article as current with the formatted
         * duration, or as not current with "0" when the service holds another item. When paused,
         * the event is always not current, with "0" for this article and the formatted duration
         * otherwise.
         */
        @Override
        public void setPlayerPause(boolean playing) {
            isAudioMode = true;
            if (playing) {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                isLoginPending = true;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                // With no binder yet, the event counts as this article playing.
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                    event.isCurPlaying = false;
                    event.duration = "0";
                } else {
                    event.isCurPlaying = true;
                    event.duration = AudioService.formattedDuration;
                }
                loadAudioDuration(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                isLoginPending = false;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                event.isCurPlaying = false;
                if (audioBinder != null && audioBinder.getService().getCurrentItem().getId().equals("" + newsId)) {
                    event.duration = "0";
                } else {
                    event.duration = AudioService.formattedDuration;
                }
                loadAudioDuration(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * Audio mode starts, and the bar shows the service's title; the path argument is not used.
         */
        @Override
        public void showAudio(String audioTitle, String audioPath) {
            isAudioMode = true;
            voiceArticleTitle.setText(audioTitle);
        }

        /**
         * Exactly one of the two collect buttons is visible, and the collected one is tinted with
         * dialogColor.
         */
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
            Bitmap deCollectionBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            deCollectionBitmap = BitmapUtils.tintBitmap(deCollectionBitmap, dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(deCollectionBitmap);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Applies the same login and phone-binding gates as the comment screen, then opens the
         * inline comment sheet if it was created.
         */
        public void showCommitDialog() {
            if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new LoginDialog(this, context, null);
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//绑定手机
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(this, context, bundle, true);
            } else {
                showCommentComit(false);
                if (mMyBottomSheetDialog != null) {
                    mMyBottomSheetDialog.showDialog();
                }
            }
        }


        /**
         * Posted to the UI thread so that the presenter may call it from any thread.
         */
        @Override
        public void showContentLayout(boolean isShowLayout) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(isShowLayout ? View.VISIBLE : View.GONE);
                }
            });

        }

        /**
         * In the grey theme the error image is shown at zero colour saturation.
         */
        @Override
        public void showError(final boolean isError, Throwable error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isError ? View.VISIBLE : View.GONE);
                    //为灰色主题的时候
                    if (isError && themeData.themeGray == 1) {
                        //把图片变为灰色
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(colorMatrixFilter);
                    }
                }
            });
        }

        View detailRootView;

        /**
         * Methods the page calls on the tts_text object. The ones that change UI or player state
         * post to the UI thread. getJsonStr, androidTouch, getJsTag and jumpReportDetail run
         * directly on the bridge thread.
         */
        public class TtsTextBridge {

            @JavascriptInterface
            public void getTTSText(final String text) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-get Js TTS Text-" + text);
                        // split each paragraph into sentences at sentence-ending punctuation
                        Pattern pattern = Pattern.compile("[;。？！?!]");
                        // Paragraphs are separated by "&&", and each becomes sentences cut after ;
                        // 。 ？ ！ ? or !. For example, "Hi! Bye?" gives "Hi!" and "Bye?". Each
                        // non-blank sentence is added to the player with its paragraph index, and
                        // each non-empty paragraph is added to paragraphList; these lists grow and
                        // are not reset here.
                        ArticleDetailPlayer.getInstance().paragraphs = text.split("&&");
                        for (int i = 0; i < ArticleDetailPlayer.getInstance().paragraphs.length; i++) {
                            String paragraph = ArticleDetailPlayer.getInstance().paragraphs[i];
                            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-str---------tts:" + paragraph);
                            Matcher matcher = pattern.matcher(paragraph);
                            String[] split = pattern.split(paragraph);
                            // The matcher walks the delimiters in order, so piece j gets back the
                            // j-th delimiter. A last piece with no delimiter stays as it is.
                            if (split.length > 0) {
                                for (int j = 0; j < split.length; j++) {
                                    if (matcher.find()) {
                                        split[j] = split[j] + matcher.group();
                                    }
                                }
                            }
                            for (int j = 0; j < split.length; j++) {
                                String sentence = split[j] != null ? split[j].trim() : null;
                                if (sentence != null && !StringUtils.isEmpty(sentence.trim())) {
                                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-strttsSingle------:" + sentence);
                                    ArticleDetailPlayer.getInstance().sentenceList.add(sentence);
                                    ArticleDetailPlayer.getInstance().sentenceBeans.add(new TtsContentBean("" + i, sentence));
                                }
                            }
                            if (!StringUtils.isEmpty(paragraph)) {
                                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-strtts:" + paragraph);
                                ArticleDetailPlayer.getInstance().paragraphList.add(paragraph);
                            }
                        }
                        for (String paragraph : ArticleDetailPlayer.getInstance().paragraphList) {
                            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-tts-content:" + paragraph);
                        }
                    }
                });
            }

            /**
             * Blank JSON is ignored, and only the first JSON is kept, because parseDetailResponse
             * parses only while newsDetailResponse is null.
             */
            @JavascriptInterface
            public void getJsonStr(String json) {
                if (!StringUtils.isBlank(json)) {
                    NewsDetailActivity.this.parseDetailResponse(json);
                }
            }

            /**
             * touch is the inverse of the page's flag, so true blocks the swipe-to-comments
             * gesture.
             */
            @JavascriptInterface
            public void androidTouch(boolean z) {
                NewsDetailActivity.this.touch = !z;
            }

            /**
             * A blank tag keeps the current selector list.
             */
            @JavascriptInterface
            public void getJsTag(String tag) {
                if (!StringUtils.isBlank(tag)) {
                    NewsDetailActivity.this.jsTag = tag;
                }
            }

            /**
             * Receives the sentence array from loadTtsText's script; null or empty does nothing.
             * Every entry goes into pendingTtsTexts. Entries are added to paragraphList only while
             * its size differs from the array length: an empty list fills to 3 for a 3-item array,
             * and a list already holding 3 gets none.
             */
            @JavascriptInterface
            public void getTTSTextNew(final String[] strArr) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-get Js TTS Text-" + strArr);
                        String[] texts = strArr;
                        if (texts != null && texts.length > 0) {
                            for (int i = 0; i < strArr.length; i++) {
                                if (ArticleDetailPlayer.getInstance().paragraphList.size() != strArr.length) {
                                    ArticleDetailPlayer.getInstance().paragraphList.add(strArr[i]);
                                }
                                NewsDetailActivity.this.pendingTtsTexts.add(strArr[i]);
                            }
                        }
                    }
                });
            }

            /**
             * userID comes from the JSON, defaulting to the logged-in uid. jumpType "0" opens that
             * user's home page; any other type opens the report screen, but only for a different
             * user. Bad JSON is printed and ignored.
             */
            @JavascriptInterface
            public void jumpIndexOrReport(final String jumpType, final String userJson) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> userInfo = UserSession.getLoginInfo();
                            String userId = new org.json.JSONObject(userJson).optString("userID", userInfo.get("uid"));
                            if ("0".equals(jumpType)) {
                                SocialHubNavigator.openUserHomePage(NewsDetailActivity.this.context, userId, 4, 0);
                                return;
                            }
                            if (!userId.equals(userInfo.get("uid"))) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("target", "1");
                                bundle.putString("targetID", userId);
                                bundle.putString("targetType", "0");
                                bundle.putString("columnID", "0");
                                bundle.putString("reportTitle", "");
                                intent.putExtras(bundle);
                                intent.setClass(NewsDetailActivity.this.context, ReportActivity.class);
                                NewsDetailActivity.this.context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            /**
             * Opens the reporter's detail page from the page's JSON; a parse failure is printed
             * and nothing opens.
             */
            @JavascriptInterface
            public void jumpReportDetail(String reporterJson) {
                if (!StringUtils.isBlank(reporterJson)) {
                    try {
                        BaoLiaoReporterBean reporterBean = BaoLiaoReporterBean.objectFromData(reporterJson);
                        Intent intent = new Intent();
                        intent.putExtra("currentReporterBean", reporterBean);
                        intent.setClass(NewsDetailActivity.this.context, ReporterViewPagerDetailsActivity.class);
                        NewsDetailActivity.this.context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * Closes other players, then pauses either the audio service or reading.
             * pauseRequested makes stopVoicePlayback pause even when the player is not flagged
             * playing and ready.
             */
            @JavascriptInterface
            public void pauseTtsPlay() {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AudioPlayerManager.closeAllPlayers(false);
                        NewsDetailActivity.this.pauseRequested = true;
                        if (NewsDetailActivity.this.isAudioMode) {
                            if (NewsDetailActivity.this.audioBinder != null) {
                                NewsDetailActivity.this.audioBinder.getService().pauseOrResume(true);
                            }
                        } else {
                            NewsDetailActivity.this.stopVoicePlayback();
                        }
                    }
                });
            }
        }

        /**
         * Does nothing until the player is initialised. Once started it toggles between pause and
         * resume. Otherwise it restarts from the first sentence, or hides the bar, stops and shows
         * a toast when there is nothing to read.
         */
        public void ttsPlayController() {
            if (ArticleDetailPlayer.getInstance().isInited) {
                if (ArticleDetailPlayer.getInstance().ttsStarted) {
                    if (ArticleDetailPlayer.getInstance().isPlaying) {
                        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - pause");
                        ArticleDetailPlayer.getInstance().pause();
                        return;
                    }
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - resume");
                    ArticleDetailPlayer.getInstance().resume();
                    return;
                }
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - start paly");
                ArticleDetailPlayer.getInstance().currentIndex = 0;
                // currentIndex was just reset to 0, so only an empty sentence list takes this
                // branch. It hides the voice bar.
                if (ArticleDetailPlayer.getInstance().currentIndex > ArticleDetailPlayer.getInstance().sentenceList.size() || ArticleDetailPlayer.getInstance().sentenceList.size() <= 0) {
                    this.layoutVoice.setVisibility(View.GONE);
                    ArticleDetailPlayer.getInstance().stop();
                    ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                    return;
                }
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",currentTTSContent:" + ArticleDetailPlayer.getInstance().currentTTSContent);
                ArticleDetailPlayer.getInstance().startSpeaking();
            }
        }

        /**
         * Consumes every touch on layout_web, so touches there go no further.
         */
        @OnTouch({R.id.layout_web})
        public boolean onTouchEvent(View view) {
            return true;
        }

        @Override
        protected int getDarkThemeRes() {
            return R.style.TopicDetailTheme_Dark;
        }

        @Override
        protected int getFallbackLayoutId() {
            return R.layout.activity_newdetail_older;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected int getLightThemeRes() {
            return R.style.TopicDetailTheme;
        }

        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        @Override
        protected boolean hasToolbar() {
            return false;
        }

        @Override
        protected void initCommitBundle(Bundle bundle) {
        }

        @Override
        protected boolean isEnterAnimEnabled() {
            return true;
        }

        @Override
        protected boolean isFinishAnimEnabled() {
            return true;
        }

        @Override
        public void showNetError() {
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String str) {
        }

        @Override
        public void showException(String str) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType netType) {
        }

        @Override
        public void onNetDisConnect() {
        }

        public void onItemClick(View view) {
        }

        public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {
        }

        @Override
        public void initAudioList(boolean z, ArrayList<HashMap<String, String>> arrayList) {
        }

        /**
         * Returning false lets the WebView handle each touch normally.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }

        /**
         * Sticky, so a refresh posted before this page registered is still delivered. The page
         * toggles its subscription view, and isFirstLoadDone is cleared so that the font is
         * applied again.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(EventMessages.RecStateEvent recStateEvent) {
            if (recStateEvent.refresh && this.mWebView != null) {
                this.isFirstLoadDone = false;
                this.mWebView.loadUrl("javascript: subChangeTog()", UrlUtils.getHeaders(this.mWebView.getUrl()));
            }
        }

        /**
         * The follow status is inserted unquoted as the argument of userReportChangeFollow.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateH5FollowStatus(EventMessages.FollowStatusEvent followEvent) {
            if (followEvent != null) {
                this.mWebView.loadUrl("javascript: userReportChangeFollow(" + followEvent.followStatus + ")", UrlUtils.getHeaders(this.mWebView.getUrl()));
            }
        }

        /**
         * Opens a non-cancellable appreciation dialog. The amount starts at the page's
         * praiseAmount rounded to two places, and input is held to a number with at most two
         * decimals and no more than 10000. Confirm strips commas, accepts amounts above 0 and up
         * to 9999.99, closes, and asks for login when there is no account; Cancel and the close
         * icon only dismiss.
         */
        public void showPayDialog() {
            final MaterialDialog dialog = new MaterialDialog.Builder(this.context).customView(R.layout.home_pay_view2, false).cancelable(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            // Read from the page JSON; before that JSON arrives it is empty.
            this.praiseRatio = this.newsDetailResponse != null ? this.newsDetailResponse.praiseAmount : "";
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View customView = dialog.getCustomView();
            if (customView != null) {
                ImageView imageView = (ImageView) customView.findViewById(R.id.pay_view_iv);
                EditText editText = (EditText) customView.findViewById(R.id.pay_view_amount_tv2);
                final EditText amountEditText = (EditText) customView.findViewById(R.id.pay_view_amount_tv);
                // The default "0.66" shows as "0.66", and 0.666 would show as "0.67".
                amountEditText.setText("" + new BigDecimal(Double.valueOf(this.praiseRatio).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
                // limits the amount to digits with at most two decimals and no more than 10000
                amountEditText.setFilters(new InputFilter[]{new InputFilter() {

                    // Returning "" rejects the typed text. Returning dest.subSequence(dstart,
                    // dend) keeps only the text being replaced, which is empty for a plain insert,
                    // so that also rejects it. Appending the source accepts it.
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String sourceText = source.toString();
                        String destText = dest.toString();
                        // Deletions arrive as an empty source; returning "" lets them through
                        // unchanged.
                        if (TextUtils.isEmpty(sourceText)) {
                            return "";
                        }
                        NewsDetailActivity.this.numberPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = NewsDetailActivity.this.numberPattern.matcher(source);
                        // A decimal point is already present: non-digits, a second point and
                        // totals above 10000 are rejected. Before the point the integer part is
                        // checked with the new digit; after it, a third decimal is rejected, so
                        // "12.34" plus "5" at the end is refused.
                        if (destText.contains(".")) {
                            if (!matcher.matches()) {
                                return "";
                            }
                            if (".".equals(source)) {
                                return "";
                            }
                            if (Double.parseDouble(destText + sourceText) > 10000.0d) {
                                return dest.subSequence(dstart, dend);
                            }
                            // Characters from the point to the edit position; more than 10 is
                            // refused.
                            int indexOf = dend - destText.indexOf(".");
                            if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                String[] split = dest.toString().split("\\.");
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dend > 0) {
                                        if (Double.parseDouble(split[0].substring(0, dend - 1) + sourceText + split[0].substring(dend - 1, split[0].length())) > 10000.0d) {
                                            return "";
                                        }
                                    }
                                } else if (split.length > 1 && split[split.length - 1].length() >= 2) {
                                    return "";
                                }
                            }
                            if (indexOf > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        } else {
                            // Typing "." into an empty box gives "0.".
                            if (source.equals(".") && dest.toString().length() == 0) {
                                return "0.";
                            }
                            // The current value must be 10000 or less before anything is added;
                            // larger values reject input outright.
                            if (dest.toString() == null || dest.toString().length() <= 0 || Double.parseDouble(dest.toString()) <= 10000.0d) {
                                String[] split = dest.toString().split("\\.");
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000.0d) {
                                        return dest.subSequence(dstart, dend);
                                    }
                                } else if (split.length > 1 && split[split.length - 1].length() >= 2) {
                                    return "";
                                } else {
                                    // A point may not be inserted with more than two characters
                                    // after it.
                                    if (source.equals(".") && dest.toString().length() - dstart > 2) {
                                        return "";
                                    }
                                }
                            } else {
                                return "";
                            }
                        }
                        // Length over 10, or a total over 10000, is refused: "9999" plus "9" gives
                        // 99999 and is rejected.
                        if ((destText + sourceText).length() > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                        if (Double.parseDouble(destText + sourceText) > 10000.0d) {
                            return dest.subSequence(dstart, dend);
                        }
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                }});
                ((ImageView) customView.findViewById(R.id.pay_view_close_iv)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                final TextView sureTextView = (TextView) customView.findViewById(R.id.pay_view_sure_tv);
                sureTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        double amount;
                        // The trimmed text replaces praiseRatio, so the next dialog starts from
                        // the last amount entered.
                        NewsDetailActivity.this.praiseRatio = amountEditText.getText().toString().trim();
                        if (StringUtils.isEmpty(NewsDetailActivity.this.praiseRatio)) {
                            ToastUtils.show(NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
                            return;
                        }
                        if (NewsDetailActivity.this.praiseRatio.contains(",")) {
                            NewsDetailActivity.this.praiseRatio.replaceAll("\\,", "");
                            // Commas are removed by splitting and joining: "1,000.5" becomes
                            // "1000.5".
                            String[] split = NewsDetailActivity.this.praiseRatio.split("\\,");
                            int length = split.length;
                            String joined = "";
                            for (int i = 0; i < length; i++) {
                                joined = joined + split[i];
                            }
                            NewsDetailActivity.this.praiseRatio = joined;
                        }
                        amount = Double.valueOf(NewsDetailActivity.this.praiseRatio);
                        // Zero or less shows the no-amount toast. Above 9999.99 nothing happens
                        // and the dialog stays open.
                        if (amount <= 0.0d) {
                            ToastUtils.show(NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (amount > 0.0d && amount <= 9999.99d) {
                            dialog.dismiss();
                            if (NewsDetailActivity.this.getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                new LoginDialog(NewsDetailActivity.this, NewsDetailActivity.this.context, bundle);
                            }
                        }
                    }
                });
                final TextView cancelTextView = (TextView) customView.findViewById(R.id.pay_view_cancel_tv);
                cancelTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                if (this.themeData.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0.0f);
                    imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    amountEditText.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                    editText.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                }
                cancelTextView.setTextColor(this.dialogColor);
                sureTextView.setTextColor(this.dialogColor);
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Returns false for every key, so back and other keys keep their default
                    // handling.
                    if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
                        return false;
                    }
                    return false;
                }
            });
        }

        @Override
        public void stopandKillAudio() {
            // This leaves audio mode, so a later pause from the page goes to voice playback. It
            // also hides the voice bar.
            this.isAudioMode = false;
            this.layoutVoice.setVisibility(View.GONE);
        }

        /**
         * Posted to the UI thread so that the presenter or the service can call it from any
         * thread.
         */
        @Override
        public void showToast(String message) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(message);
                }
            });
        }

        /**
         * Exactly one of the praise pair is visible, and the praised one is tinted with
         * dialogColor.
         */
        public void showPriseBtn(boolean isPraise) {
            int cancelVisibility = View.VISIBLE;
            this.praiseBtn.setVisibility(isPraise ? View.GONE : View.VISIBLE);
            if (!isPraise) {
                cancelVisibility = View.GONE;
            }
            this.praiseCancleBtn.setVisibility(cancelVisibility);
            this.praiseCancleBtn.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), this.dialogColor)));
        }
    }
}
