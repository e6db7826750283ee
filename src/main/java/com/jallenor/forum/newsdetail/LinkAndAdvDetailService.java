/*
 * Shows a link or advertisement article in a web view inside the nested activity, with a bottom
 * bar for comments, praise, collecting and sharing. The outer service only logs its starts and
 * runs alongside the activity. handleArguments builds newsUrl, initView sets up the web view and
 * its clients, and initData and loadData fetch statistics through NewsDetailPresenter and load the
 * page. The page talks to the app through URLs caught in shouldOverrideUrlLoading, and the app
 * answers with javascript: calls. Login round trips keep state across calls in isLoginReturn,
 * pendingLoginCheck, paramList and queryString, which onResume reads again.
 */
package com.jallenor.forum.newsdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.utils.NavigationBarUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.activites.upload.ActivitesUploader;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.home.model.VoteShareParamBean;
import com.jallenor.forum.home.ui.ServiceUrlHelper;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ArticleStatDyBean;
import com.jallenor.forum.newsdetail.presenter.NewsDetailPresenter;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SchemeUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.jallenor.forum.wxapi.AccountManager;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started, unbound service whose callbacks only log or defer to the superclass.
 * LinkNewsDetailActivity starts it in initView and stops it in onDestroy, so the service runs
 * while a detail page is open.
 */
public class LinkAndAdvDetailService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every startService call, so each new detail page logs a new start id.
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process unless another start request arrives.
        Logger.debug("NewsDetailService", "onStartCommand" + " start id " + startId + " : " + intent);
        //  每次通过startService方法启动Service都会被调用。

       return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind. The service is only ever started and stopped.
        return null;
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
     * The detail page itself. As NewsDetailView it receives article statistics and settings from
     * NewsDetailPresenter. As PayCallback it forwards payment results to the page. As
     * IBridgePictureBehavior and CompressUploadListener it takes picked images or videos, uploads
     * them, and hands the resulting URLs to the page.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, IBridgePictureBehavior, CompressUploadListener {

        /**
         * Request codes that onSelectFinish passes to onActivityResult, so picker results and
         * ordinary activity results share one handler.
         */
        private static final int SELECT_VIDEO = 909;
        private static final int SELECT_IMAGES = 188;

        public static int fontSizeZoomRange = 5;

        /**
         * Fraction of the page scrolled, from 0 to 1, cut to two decimals and reported in onPause.
         * Only the scroll listener, which exists on API 23 and above, updates it, so on older
         * devices it stays 0.
         */
        float readProgress = 0;
        /**
         * Largest scroll offset in pixels: content height scaled by the zoom factor, minus the
         * view height. It is recomputed on every scroll event because the content height grows as
         * the page loads.
         */
        float maxScrollY;
        /**
         * Accept type the page asked for. onSelectFinish routes to video handling when it contains
         * "video" and to images otherwise, and sendSubmitFileToWeb echoes it back to the page. It
         * must be non-null before a picker result arrives.
         */
        public String acceptTypeT;
        private ImageUploadPresenter imageUploadHelper;
        private String leftImageUrl;
        private String sharePic;
        /**
         * Weak reference to the most recently created instance. It lets finishLinkAdvActivity
         * close that page from static code without keeping it alive. Each onCreate overwrites it,
         * so an older instance that is still open can no longer be reached.
         */
        private static WeakReference<LinkNewsDetailActivity> instanceRef;

        /**
         * Finishes the page that instanceRef points to. Nothing happens if no page was created or
         * the page has already been collected.
         */
        public static void finishLinkAdvActivity() {
            if ((instanceRef != null) && (instanceRef.get() != null)) {
                instanceRef.get().finish();
            }
        }

        @BindView(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        /**
         * Column id from the "column_id" argument. It stays 0 when the argument is missing and is
         * sent with analytics, sharing and comment data.
         */
        private int columnId = 0;
        private String newsTitle;
        private String newsAbstract;
        private String newsUrl;

        private ArrayList<HashMap<String, String>> mDatasourse = new ArrayList<>();
        /**
         * When true, initView hides the whole bottom bar, content_botom.
         */
        private boolean hideAllBottomButton;
        /**
         * Whether the current user has praised the article. It is set from server statistics, from
         * PraiseStore and from praise callbacks, and it decides which of the two praise buttons is
         * shown.
         */
        private boolean isPraised = false;
        private int countPraise = 0, countComment = 0;
        /**
         * Kept as text because a "magic_window_id" argument can replace the numeric id. Several
         * methods later parse it with Integer.parseInt, so it should hold digits.
         */
        private String newsId = "0";
        private Column column;
        /**
         * Share overrides fetched asynchronously in loadData. It stays null until the reply
         * arrives or when the reply cannot be parsed, and shareShow and buildShareUrl then fall
         * back to the article's own data.
         */
        private VoteShareParamBean shareParam;
        private ArrayList<LocalMedia> selectedImages;
        /**
         * Local file paths of the last picked images. They are rebuilt on each image result and
         * uploaded by uploadSelectedImages.
         */
        private ArrayList<String> selectedImagePaths = new ArrayList<>();
        /**
         * Created on the first video upload and reused afterwards, so its listeners are registered
         * only once.
         */
        private ActivitesUploader videoUploader;
        private ArrayList<LocalMedia> selectedVideos;
        /**
         * Holds at most the first picked video's path, which uploadSelectedVideo reads at index 0.
         */
        private ArrayList<String> selectedVideoPaths = new ArrayList<>();
        /**
         * Query parameters of the callback URL from the last checkuserlogin request.
         * appendSignedParams adds site, user and device entries to it, sorts it and signs it.
         */
        private ArrayList<String> paramList;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @BindView(R.id.tv_detail_share_count_num)
        public TextView tv_detail_share_count_num;

        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;

        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.parent_layout)
        LinearLayout top_parent_layout;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;

        @BindView(R.id.layout_content)
        RelativeLayout layout_content;

        @BindView(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;

        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;

        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.img_close)
        ImageView img_close;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        @BindView(R.id.content_botom)
        LinearLayout content_botom;

        @BindView(R.id.collect_parent_layout)
        FrameLayout collect_parent_layout;
        /**
         * True between onShowCustomView and onHideCustomView. onKeyDown uses it, together with
         * fullscreenView, to leave fullscreen video on Back.
         */
        boolean isFullScreen;
        View fullscreenView;
        /**
         * 1 means comments are closed. The comment button and count are then made invisible, both
         * in initView and again when statistics arrive.
         */
        private int discussClosed = 0;
        private boolean isVote;
        private boolean errorShown = false;
        private NewsDetailPresenter newsPresenter;

        /**
         * True until the first navigation is caught or the user first touches the page. While it
         * is true, shouldOverrideUrlLoading treats the next URL as the initial load: it checks the
         * credit-mall keyword and adds the user id to http URLs. A logged-in checkuserlogin
         * request sets it back to true.
         */
        private boolean firstLoadUrl = true;
        /**
         * Created lazily in onDestroy, only when forced statistics are on.
         */
        StatPresenter presenter;
        /**
         * Time the view was set up, in whole seconds. onDestroy subtracts it from the end time to
         * get the dwell time.
         */
        long startTime;
        /**
         * Last URL passed to shouldOverrideUrlLoading. refreshLoginInfo reloads it after a login
         * refresh.
         */
        String lastUrl;

        private boolean fromColumnAdvDialog;
        private boolean fromGetui;
        private NewsAnalytics analyticsHelper;
        /**
         * Set on the first onPageFinished, unless one of the connection errors listed in
         * onReceivedError came first. It then stays true until the error layout's retry clears it.
         * While it is false, onPageFinished shows the error layout instead of the page.
         */
        private boolean pageLoaded = false;
        private boolean loadFailed = false;
        /**
         * Set by a checkuserlogin request. After that, every finished page clears the web view's
         * back history.
         */
        private boolean needClearHistory;
        /**
         * True when the checkuserlogin URL contained "not_login=1". Both login handlers then
         * require a logged-in user before they sign or answer.
         */
        private boolean checkLoginRequired;
        /**
         * Set when a login dialog was opened on behalf of the page. onResume clears it and runs
         * appendSignedParams once.
         */
        private boolean pendingLoginCheck;
        /**
         * Article-level switches read in getArticle. 1 hides the share or praise section.
         */
        private int shareClosed, thumbsClosed;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.img_left)
        ImageView mLeftIv;
        @BindView(R.id.tv_home_title)
        TextView tv_home_title;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.img_error)
        ImageView errorIv;
        @BindView(R.id.nf_progress_bar)
        AVLoadingIndicatorView nfProgressBar;
        public String articleType;
        /**
         * When true, the next onResume posts user info to the page. postUserInfoToHtml clears it.
         */
        public boolean isLoginReturn = false;
        /**
         * Share count from the statistics reply. It is shown only when positive and when the
         * setting allows it.
         */
        private int countShare = 0;
        public String columnFullName;
        /**
         * Decoded callback URL from the last checkuserlogin request. loadSignedUrl extends it with
         * site, user, device and sign values and loads it.
         */
        private String queryString = "";
        /**
         * Created in loadData. dimissMdDialog and showUploadingDialog post to it, so loadData must
         * have run before either is called.
         */
        private UiHandler uiHandler;
        /**
         * True when the "newsLink" argument was empty. loadData then also loads newsUrl through
         * UrlUtils.loadUrlPage, and the flag is passed on when user info is posted to the page.
         */
        private boolean noNewsLink = false;
        /**
         * Set when the URL seen at the first 100% progress is a vote page. From then on the close
         * button is left as it is.
         */
        private boolean isVoteTopic = false;
        /**
         * Makes sure only the first completed load is checked for a vote page.
         */
        private boolean firstProgress = true;
        private MaterialDialog progressDialog;
        /**
         * Starts from the "isFxElecBookUrl" argument. updateFxElecBookState can set it to true
         * later, and nothing in this class sets it back to false.
         */
        private boolean isFxElecBookUrl = false;

        @Override
        protected int getLayoutId() {
            // Main layout. getFallbackLayoutId supplies the alternative layout for the base class.
            return R.layout.activity_ad;
        }

        @Override
        protected int getFallbackLayoutId() {
            return R.layout.activity_ad_older;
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
        protected boolean isEnterAnimEnabled() {
            return true;
        }

        @Override
        protected boolean isFinishAnimEnabled() {
            return true;
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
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
        public void setContentView(int layoutResID) {
            // The theme must be set before super inflates the layout, because views take their
            // theme attributes when they are inflated.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registers this page as the one finishLinkAdvActivity will close.
            instanceRef = new WeakReference<>(this);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        /**
         * Splits the query after the first '?' into a multimap of decoded keys and values. For
         * example, "p?x=1&x=2&y" gives x=[1, 2] and y=[""]. Text after a second '?' is cut off,
         * and for "a=b=c" only "b" is kept. Trailing '&' characters produce no entries, and a URL
         * without '?' gives an empty map. A null URL or a malformed percent escape throws, and the
         * exception is rethrown as an AssertionError.
         */
        public static Map<String, List<String>> getQueryParams(String url) {
            try {
                Map<String, List<String>> params = new HashMap<>();
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    String[] pairs = urlParts[1].split("&");
                    for (String pair : pairs) {
                        String[] keyValue = pair.split("=");
                        // Decoding turns "+" into a space and resolves %XX escapes. An escape that
                        // is not valid hex, such as "%zz", throws and ends in the AssertionError
                        // below.
                        String key = URLDecoder.decode(keyValue[0], "UTF-8");
                        String value = "";
                        if (keyValue.length > 1) {
                            value = URLDecoder.decode(keyValue[1], "UTF-8");
                        }
                        // Repeated keys add to the same list in order of appearance, so nothing is
                        // overwritten.
                        List<String> values = params.get(key);
                        if (values == null) {
                            values = new ArrayList<>();
                            params.put(key, values);
                        }
                        values.add(value);
                    }
                }
                return params;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        protected void handleArguments(Bundle arguments) {
            // With null arguments no field is set, newsUrl stays null and newsId stays "0".
            if (arguments != null) {
                // Stored as a Serializable under "Column". Without it column stays null, and later
                // code passes "" or -1 in its place.
                if (arguments.containsKey("Column")) {
                    column = (Column) arguments.get("Column");
                }
                if (arguments.containsKey("column_id"))
                    columnId = arguments.getInt("column_id");

                hideAllBottomButton = arguments.getBoolean("hideAllBottomButton", false);
                isFxElecBookUrl = arguments.getBoolean("isFxElecBookUrl", false);
                // Bundle.getInt returns 0 for a missing key, so the counts default to zero.
                countPraise = arguments.getInt("countPraise");
                countComment = arguments.getInt("countComment");
                newsTitle = arguments.getString("news_title");
                newsAbstract = arguments.getString("news_abstract");
                // A missing "news_id" gives 0, so newsId becomes "0" and the server URL rebuild
                // below is skipped.
                newsId = arguments.getInt("news_id") + "";
                leftImageUrl = arguments.getString("leftImageUrl");
                sharePic = arguments.getString("share_pic", "");
                discussClosed = (arguments.getInt("discussClosed"));

                articleType = arguments.getString("article_type");
                columnFullName = arguments.getString("columnFullName");
                fromColumnAdvDialog = arguments.getBoolean("from_column_adv_dialog");
                isVote = arguments.getBoolean("isVote", false);
                // A missing, empty or literal "null" type falls back to 4, the plain link type, so
                // later parseInt calls get digits.
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(4);
                }
                String newDetalMagicId = arguments.getString("magic_window_id");
                // A usable magic window id replaces the numeric id. Null, "null" in any case, or
                // an empty string are ignored.
                if (!(newDetalMagicId == null || newDetalMagicId.equalsIgnoreCase("null") || newDetalMagicId.length() <= 0)) {
                    newsId = newDetalMagicId;
                }

                newsUrl = arguments.getString("newsLink");
                // An empty link sets noNewsLink so loadData loads it a second way. Otherwise the
                // first URL is checked for the e-book marker.
                if (StringUtils.isEmptyUrl(newsUrl)) {
                    noNewsLink = true;
                } else {
                    updateFxElecBookState(newsUrl);
                }

                // For saved articles that are not votes, the server's own detail page replaces any
                // link from the arguments. articleType must be numeric text here, or parseInt
                // throws.
                if (!isVote && !"0".equals(newsId) && !"".equals(newsId)) {
                    if (8 == Integer.parseInt(articleType)) {
                        String currentUrl = "https://h5.example/api/";
                        int index = currentUrl.indexOf("api/");
                        currentUrl = currentUrl.replace(currentUrl.substring(index), "");
                        newsUrl = currentUrl + "adv_detail?newsid=" + newsId + "_xgrb";
                    } else if (4 == Integer.parseInt(articleType)) {
                        String currentUrl = "https://h5.example/api/";
                        int index = currentUrl.indexOf("api/");
                        currentUrl = currentUrl.replace(currentUrl.substring(index), "");
                        HashMap<String, String> userInfo = UserSession.getUserInfo();

                        // Type 4 also carries the device id and uid from UserSession.
                        // Concatenating a missing map entry inserts the text "null".
                        newsUrl = currentUrl + "link_detail?newsid=" + newsId + "_xgrb"
                                + "&xky_deviceid=" + userInfo.get("deviceID")
                                + "&uid=" + userInfo.get("uid");
                    }
                }
                // Each new set of arguments makes the next caught URL count as the initial load
                // again.
                firstLoadUrl = true;
                // Every form of newsUrl, including the caller's link, passes through
                // ServiceUrlHelper.appendParams before loading.
                newsUrl = ServiceUrlHelper.appendParams(newsUrl);
                Logger.info("newsUrl", "" + newsUrl);
                // When true, Back and the back buttons call fromGetuiFinish instead of going back
                // in the web view or finishing.
                fromGetui = arguments.getBoolean("isFromGeTui", false);
            }
        }

        @Override
        protected void initView() {
            super.initView();

            // Records a points behaviour for the column the article came from, only when a Column
            // object was passed in.
            if (column != null) {
                readApp.commitColumnJiFenBehavior(column.columnId + "", column.columnName);
            }

            // The global comment switch wins over the per-article discussClosed value.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }

            // Whole seconds, to match endTime in onDestroy.
            startTime = System.currentTimeMillis() / 1000;
            // Swipe-to-go-back is turned off, so only Back and the back buttons leave the page.
            setSwipeBackEnable(false);
            // Starts the companion service. onDestroy stops it with an intent built the same way.
            Intent mintent = new Intent(this, LinkAndAdvDetailService.class);
            startService(mintent);
            // The toolbar and status bar are styled before any content loads. onHideCustomView
            // runs the same method again after fullscreen video.
            applyToolbarTheme();

            if (hideAllBottomButton)
                content_botom.setVisibility(View.GONE);

            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                // The comment count is visible only when the setting string is exactly "1".
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            // Advertisements (type "8") and votes have no praise, comments or collecting. The
            // blank views fill the space those buttons leave.
            if ("8".equalsIgnoreCase(articleType) || isVote) {
                layout_praise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
                collect_parent_layout.setVisibility(View.GONE);
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            } else {
                layout_praise.setVisibility(View.VISIBLE);
            }

            // EventBus throws if the same subscriber registers twice, so the check keeps a second
            // initView from crashing. onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 混合内容兼容模式
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Fixed text size, so system font scaling does not change the page's layout.
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // 不使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // JavaScript and DOM storage must be on, because the page calls back through
            // JavaScript functions such as appreciateResult, userLogout and setSubmitFile.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            // View.setOnScrollChangeListener exists only from API 23, so readProgress is tracked
            // only there.
            if (Build.VERSION.SDK_INT >= 23) {
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example: content height 2000 at scale 1.5 is 3000 px, minus a view
                        // height of 1000 px, gives maxScrollY = 2000.
                        maxScrollY = webView.getContentHeight() * webView.getScale() - webView.getHeight();

                        // Within 100 px of the end counts as fully read. The same test also
                        // catches pages shorter than the view: maxScrollY is then zero or
                        // negative, scrollY + 100 is greater, and the division below never runs.
                        if (scrollY + 100 > maxScrollY) { //消除浮点误差，近似滑动到末尾
                            readProgress = 1;
                        } else {
                            readProgress = scrollY / maxScrollY;
                        }
                        // Keeps two decimals by truncation. 0.4567 prints as "0.4567" (length 6),
                        // becomes (int) 45.67 = 45, and gives 0.45. Values such as 0.5 or 1.0 have
                        // four characters or fewer and stay as they are.
                        if (String.valueOf(readProgress).length() > 4) {
                            readProgress = (int) (readProgress * 100) / 100f;
                        }
                    }
                });
            }

            // Handles console logging, fullscreen video, permission prompts and load progress for
            // the page.
            webView.setWebChromeClient(new BaseWebChromeClient(this) {

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Forwards each page console message to the app log with its level, source and
                    // line.
                    Logger.debug("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                    return super.onConsoleMessage(consoleMessage);
                }

                /**
                 * 处理全屏或小窗口播放视频的方法
                 */
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    // On tablets the screen may rotate while a video is fullscreen.
                    // onHideCustomView locks it back to portrait.
                    super.onShowCustomView(view, callback);
                    if (DeviceUtils.isTablet()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);//开启屏幕旋转
                    }
                    // Only one fullscreen view is kept. A second request while one is showing is
                    // dismissed at once through its callback.
                    if (fullscreenView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }

                    // The page's video view goes into fullVieoLayout, and the toolbar, top layout
                    // and article container are hidden until onHideCustomView restores them.
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    fullscreenView = view;
                    top_parent_layout.setVisibility(View.GONE);
                    topToolbar.setVisibility(View.GONE);
                    vLinkAndAdvDetailContent.setVisibility(View.GONE);
                    isFullScreen = true;
                    // On devices without a navigation bar the status bar is also hidden.
                    // ScreenUtils then sets the fullscreen flags on the decor view in every case.
                    if (!NavigationBarUtils.hasNavigationBar(LinkNewsDetailActivity.this)) {
                        // 浅色状态栏并让布局延伸到状态栏下
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 不显示状态栏
                    }
                    ScreenUtils.setFullScreenFlags(getWindow().getDecorView());
                }

                /**
                 * 全屏和小屏的切换监听
                 */
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    // Nothing is restored unless this activity entered fullscreen itself, so a
                    // second call does nothing.
                    if (isFullScreen) {

                        if (DeviceUtils.isTablet()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//关掉屏幕旋转
                        }

                        // The order matters: the video view is hidden and removed, and
                        // fullscreenView is cleared, before the regular layout comes back, so a
                        // later onShowCustomView is accepted again.
                        if (fullscreenView != null) {
                            fullscreenView.setVisibility(View.GONE);
                            fullVieoLayout.removeView(fullscreenView);
                            fullscreenView = null;
                            fullVieoLayout.setVisibility(View.GONE);
                            top_parent_layout.setVisibility(View.VISIBLE);
                            vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                            isFullScreen = false;

                            // topToolbar was hidden on entry. applyToolbarTheme shows it again
                            // only when the toolbar setting is on; otherwise the toolbar is meant
                            // to stay hidden.
                            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                                applyToolbarTheme();
                            }

                            // 关闭全屏播放下隐藏系统栏
                            ScreenUtils.clearFullScreenFlags(getWindow().getDecorView());
                        }
                    }
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    Logger.info(activityName,"onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
                    super.onPermissionRequest(request);
                    // A dialog cannot be shown on a finishing activity, so the request is denied
                    // instead of being left open.
                    if (isFinishing()) {
                        request.deny();
                        return;
                    }
                    new AlertDialog.Builder(LinkNewsDetailActivity.this)
                            .setMessage(request.getOrigin() + " 请求使用相机或麦克风等权限，是否允许？")
                            .setCancelable(false)
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.grant(request.getResources());
                                }
                            })
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.deny();
                                }
                            })
                            .show();
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    setLoading(i);
                    if (i == 100) {
                        // 加载成功
                        setLoading(false);
                        // The content layout is made visible on the first completed load and stays
                        // visible after that.
                        if (layout_content.getVisibility() != View.VISIBLE) {
                            layout_content.setVisibility(View.VISIBLE);
                        }


                        // Only the URL at the first 100% is checked. A vote page opened later
                        // through navigation does not set isVoteTopic.
                        if (firstProgress) {
                            firstProgress = false;
                            String currentUrl = webView.getUrl();
                            if (currentUrl.contains("voteTopicDetail") || currentUrl.toLowerCase().contains("h5vote")) {//判断进度时的第一个Url是否是投票
                                isVoteTopic = true;
                            }
                        }

                        // For votes the close button keeps its state. Otherwise it appears
                        // whenever the web view has back history, as a way out without stepping
                        // back page by page.
                        if (isVote || isVoteTopic) {
                            //nothing to do
                        } else {
                            if (webView.canGoBack()) {
                                img_close.setVisibility(View.VISIBLE);
                            } else {
                                img_close.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        setLoading(true);
                    }
                }
            });
            // The client gets the application context, this activity and the news id. Its
            // callbacks track load success, errors and the app's own URL schemes.
            webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this, newsId) {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // The e-book marker is checked on every finished page as well as on the
                    // initial link.
                    updateFxElecBookState(url);
                    // A page that finishes without an earlier connection error marks the load as
                    // successful. An error listed in onReceivedError keeps pageLoaded false, so
                    // the error layout stays.
                    if (!pageLoaded && !loadFailed) {
                        pageLoaded = true;
                    }
                    // The history is cleared after every finished page once a checkuserlogin
                    // request has been seen. Back cannot then return to pages from before the
                    // signed callback.
                    if (needClearHistory) {
                        LinkNewsDetailActivity.this.webView.clearHistory();
                    }
                    // Exceptions from the view updates are swallowed, so the analytics call below
                    // still runs.
                    try {
                        if (!pageLoaded) {
                            showError();
                        } else {
                            layoutError.setVisibility(View.GONE);
                            LinkNewsDetailActivity.this.webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        }
                    } catch (Exception e) {
                    }

                    // Reported with false on each finished page. onDestroy reports the same data
                    // with true.
                    commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", false, newsTitle, 12);


                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    // Every error shows the error layout. If the code is not one of the three
                    // listed, loadFailed stays false, and the next onPageFinished can mark the
                    // page loaded and hide the error again.
                    showError();
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                        loadFailed = true;
                    }
                    Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);

                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
                    super.onReceivedHttpError(webView, request, response);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The base class still sees the URL, but its return value is ignored. This
                    // method alone decides whether the web view loads the URL itself.
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.info("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    // Captured before anything is loaded, so the type-0 branch can compare against
                    // the page the user was on.
                    String currentUrl = LinkNewsDetailActivity.this.webView.getUrl();
                    lastUrl = url;
                    // Snapshot taken because the flag is cleared right below, while the http
                    // branch still needs to know whether this was the initial load.
                    boolean isFirstLoad = firstLoadUrl;
                    if (firstLoadUrl) {
                        firstLoadUrl = false;
                        // On the initial load only, a URL with the credit-mall keyword opens in
                        // CreditActivity instead, and the web view does not load it.
                        if (url.toLowerCase().contains("duiba")) {
                            Intent intent = new Intent(LinkNewsDetailActivity.this.context, CreditActivity.class);
                            intent.putExtra("fromLinkAdv", true);
                            intent.putExtra("url", url);

                            LinkNewsDetailActivity.this.context.startActivity(intent);
                            return true;
                        }
                    }
                    // An empty URL is swallowed: returning true keeps the web view from loading
                    // it.
                    if (StringUtils.isEmpty(url)) {
                        return true;
                    }
                    // Non-web schemes go to whichever app handles them. ACTION_VIEW picks the app,
                    // and FLAG_ACTIVITY_NEW_TASK starts it outside this task. If no app handles
                    // the scheme, the exception is logged and the URL is still swallowed.
                    if (!StringUtils.isEmpty(url) && SchemeUtils.isExternalScheme(SchemeUtils.getScheme(url))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        //系统默认的action，自动识别scheme，并打开对应的应用
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                        // After the initial load, an http link either stays in this view or opens
                        // in a new column page, depending on its parameters and what was tapped.
                        if (!isFirstLoad) {
                            isLoginReturn = false;
                            // "xky_newpage=0" keeps the link in this view. It is loaded with
                            // headers built from the current URL, and true stops the default load
                            // so the page is not loaded twice.
                            if (url.contains("xky_newpage=0")) { //不打开新窗口 为0
                                LinkNewsDetailActivity.this.webView.loadUrl(url, UrlUtils.buildHeaders(LinkNewsDetailActivity.this.webView.getUrl()));
                                return true;

                            } else {
                                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                                Logger.debug(activityName, activityName + "-BaseFragment-hit-" + hitTestResult);

                                // Without hit-test data the link cannot be tied to a tap, so it is
                                // loaded in place.
                                if (hitTestResult == null) {
                                    view.loadUrl(url, UrlUtils.buildHeaders(view.getUrl()));
                                    return true;
                                }

                                int hitTestType = hitTestResult.getType();
                                Logger.debug(activityName, activityName + "-BaseFragment-hitType-" + hitTestType);
                                // anchor tag and image tag
                                if (hitTestType == 7 || hitTestType == 8) { //打开新窗口 为1
                                    if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", newsTitle);
                                        ColumnNavigator.openColumn(LinkNewsDetailActivity.this.context, bundle);
                                    }
                                    return true;
                                } else if (hitTestType == 0) {
                                    if (!url.equals(currentUrl)) {
                                        view.loadUrl(url, UrlUtils.buildHeaders(view.getUrl()));
                                        return true;
                                    }
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                            }

                            // Other hit types return false, so the web view loads the URL itself.
                            return false;
                        }
                        Account accountInfo = getAccountInfo();
                        if (accountInfo != null) {
                            if (!url.contains("?")) {
                                url = url + "?";
                            }
                            url = url + "&uid=" + accountInfo.getUid();
                        }
                        LinkNewsDetailActivity.this.webView.loadUrl(url, UrlUtils.buildHeaders(LinkNewsDetailActivity.this.webView.getUrl()));
                    } else {
                        // The page's login check. handleCheckUserLogin parses the callback and may
                        // open a login dialog.
                        if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                            handleCheckUserLogin(url);
                            return true;
                        }
                        // Environment check. handleEnvCheck answers the page through
                        // UrlUtils.callEnvCheck, or asks for a login first.
                        if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                            handleEnvCheck(url);
                            return true;
                        } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                            if (getAccountInfo() == null) {
                                isLoginReturn = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.context, bundle);
                            } else {
                                // Logged-in users of a positive uType with no mobile number must
                                // bind a phone when the setting requires it, so the phone-binding
                                // dialog opens first.
                                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new LoginDialog(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.context, bundle, true);
                                }
                                // The next http navigation counts as initial again and gets the
                                // uid appended. Setting isLoginReturn is undone right away,
                                // because postUserInfoToHtml clears it first thing.
                                firstLoadUrl = true;
                                isLoginReturn = true;
                                postUserInfoToHtml();
                            }
                            Logger.info("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);

                        } else if (url.contains("goappreciate://")) {

                            // Double taps are dropped. AccountManager gets this activity as its
                            // PayCallback, and payCallback passes the payment result back to the
                            // page.
                            if (ClickGuard.isFastClick()) {//防止两次唤起微信
                                return true;
                            }
                            AccountManager mAccountManager = new AccountManager(LinkNewsDetailActivity.this, findViewById(R.id.linkandadvdetail_ll), LinkNewsDetailActivity.this);
                            mAccountManager.handleAppreciate(url);

                        } else if (url.contains("jumpAPP=1")) {
                            // A page URL with "jumpAPP=1" closes the detail page.
                            finish();
                        } else if (url.contains("xkyvote://optionShare?")) {//分享链接进入
                            try {
                                String[] arr = url.split("\\?");
                                if (arr != null && arr.length >= 2) {
                                    // Only the part after the last '?' is read, so a raw '?'
                                    // inside a value would cut the query there.
                                    String[] paramsArr = arr[arr.length - 1].split("&");
                                    if (paramsArr != null && paramsArr.length > 0) {
                                        HashMap<String, String> paramMaps = new HashMap<>();
                                        for (int i = 0; i < paramsArr.length; i++) {
                                            String param = paramsArr[i];
                                            if (!StringUtils.isBlank(param)) {
                                                String[] paramArr = param.split("=");
                                                // Pairs without exactly one '=' are skipped. "a=b=c"
                                                // and "a" contribute nothing.
                                                if (paramArr != null && paramArr.length == 2) {
                                                    // A '%' not followed by two hex digits is escaped
                                                    // first, so URLDecoder does not throw. "50%off"
                                                    // becomes "50%25off" and decodes back to "50%off",
                                                    // while "%20" still decodes to a space.
                                                    paramArr[1] = paramArr[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                                    paramArr[1] = URLDecoder.decode(paramArr[1], "UTF-8");
                                                    paramMaps.put(paramArr[0], paramArr[1]);
                                                }
                                            }
                                        }
                                        if (paramMaps.size() > 0) {
                                            String xky_ti = "";
                                            String xky_url = "";
                                            String xky_des = "";
                                            String xky_img = "";
                                            // Blank or missing values are left as "", so
                                            // ShareHelper never receives null for these four
                                            // fields.
                                            if (!StringUtils.isBlank(paramMaps.get("xky_ti"))) {
                                                xky_ti = paramMaps.get("xky_ti");
                                            }
                                            if (!StringUtils.isBlank(paramMaps.get("xky_url"))) {
                                                xky_url = paramMaps.get("xky_url");
                                            }
                                            if (!StringUtils.isBlank(paramMaps.get("xky_des"))) {
                                                xky_des = paramMaps.get("xky_des");
                                            }
                                            if (!StringUtils.isBlank(paramMaps.get("xky_img"))) {
                                                xky_img = paramMaps.get("xky_img");
                                            }

                                            ShareHelper.shareFromOption(LinkNewsDetailActivity.this,xky_ti,xky_url,xky_des,newsId,columnId,xky_img,columnFullName);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // All other cases are handled here or ignored, and the web view does not load
                    // the URL itself.
                    return true;
                }
            });
            // The configured web view is added to its container only after both clients are set.
            mLayoutNewDetal.addView(webView);

            // Tinted copies of the comment and share icons in the theme's dialogColor are handed
            // to BitmapUtils.createSelector together with the original icons, so the buttons
            // change look by state.
            Bitmap newBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable commentSeeNomalDrawable = new BitmapDrawable(newBitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), commentSeeNomalDrawable, commentSeeNomalDrawable, commentSeeNomalDrawable));

            Bitmap newBitmap2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable shareSeeNomalDrawable = new BitmapDrawable(newBitmap2);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareSeeNomalDrawable, shareSeeNomalDrawable, shareSeeNomalDrawable));
        }

        /**
         * Answers an environment check. Without a login requirement it answers with false. With
         * one, it answers with true once logged in, and otherwise opens a login dialog and leaves
         * pendingLoginCheck for onResume. Errors are only logged.
         */
        private void handleEnvCheck(String url) {
            try {
                // checkLoginRequired comes from the last checkuserlogin URL, so this depends on
                // handleCheckUserLogin having run earlier.
                if (checkLoginRequired) {
                    if (AppConfig.isLogin && AppConfig.account != null) {
                        UrlUtils.callEnvCheck(true, url, null, webView);
                    } else {
                        pendingLoginCheck = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new LoginDialog(this, context, bundle);
                    }
                } else {
                    UrlUtils.callEnvCheck(false, url, null, webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void handleCheckUserLogin(String url) {
            try {
                // From now on every finished page clears the history, see onPageFinished.
                needClearHistory = true;
                checkLoginRequired = url.contains("not_login=1");
                // Without a "callbackurl=" part, the split returns the whole URL, and that URL is
                // decoded and used as the callback.
                String[] urlParts = url.split("callbackurl=");
                String callbackUrl;
                if (urlParts != null && urlParts.length > 0) {
                    callbackUrl = urlParts[urlParts.length - 1];
                } else {
                    callbackUrl = "";
                }
                String decodedUrl;
                if (!StringUtils.isBlank(callbackUrl)) {
                    decodedUrl = URLDecoder.decode(callbackUrl, "UTF-8");
                } else {
                    decodedUrl = "";
                }
                queryString = decodedUrl;
                String[] queryParts = decodedUrl.split("\\?");
                // A callback without '?' yields its whole text as the only entry, and an empty
                // callback yields a single empty entry.
                List<String> params = Arrays.asList((queryParts != null && queryParts.length > 0 ? queryParts[queryParts.length - 1] : "").split("&"));
                paramList = new ArrayList<>(params);
                if (paramList != null && paramList.size() > 0) {
                    // When not_login=1 was present and the user is logged out, signing waits.
                    // pendingLoginCheck makes onResume call appendSignedParams after the login
                    // dialog closes.
                    if (checkLoginRequired) {
                        if (AppConfig.isLogin) {
                            appendSignedParams();
                        } else {
                            pendingLoginCheck = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(this, context, bundle);
                        }
                    } else {
                        appendSignedParams();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 拼接站点、用户和设备参数，按首字母排序后签名并加载
         */
        private String appendSignedParams() {
            HashMap<String, String> userInfo = UserSession.getUserInfo();
            String uid = userInfo.get("uid");
            paramList.add("siteID=" + UrlUtils.getSiteId());
            paramList.add("uid=" + uid);
            paramList.add("deviceID=" + userInfo.get("deviceID"));
            // Only the first character is compared, and Collections.sort is stable, so entries
            // with the same initial keep their insertion order. Character.compare uses code
            // values, so uppercase initials sort before lowercase ones ('S' before 'a').
            Collections.sort(paramList, new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    return Character.compare(first.charAt(0), second.charAt(0));
                }
            });
            String params = "";
            for (int i = 0; i < paramList.size(); i++) {
                params = params + (i == 0 ? "" : "&") + paramList.get(i);
            }
            // The sign covers the sorted query followed directly by the key, so the server must
            // rebuild the same order to verify it.
            String pageSign = UrlUtils.signParams(params + UrlUtils.getSignKey());
            loadSignedUrl(pageSign);
            return pageSign;
        }

        private void loadSignedUrl(String pageSign) {
            // the user's id, device and sign go only to a callback page of the app's own server
            if (!StringUtils.isInternalUrl(queryString)) {
                return;
            }
            HashMap<String, String> userInfo = UserSession.getUserInfo();
            String uid = userInfo.get("uid");
            String deviceId = userInfo.get("deviceID");
            queryString = queryString.replace("uid=0", "").replace("uid=\"\"", "");
            queryString = queryString + "&siteID=" + UrlUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceId + "&pageSign=" + pageSign;
            webView.loadUrl(queryString);
        }

        /**
         * Clears the pending flag first, so onResume does not post again. Info is sent to the page
         * only while logged in, and the noNewsLink flag is passed along.
         */
        private void postUserInfoToHtml() {
            isLoginReturn = false;
            if (AppConfig.isLogin) {
                HtmlUserInfoSender.getInstance().postUserInfo(this, null, webView, null, noNewsLink);
            }
        }

        /**
         * Styles the top toolbar, back icons and status bar from the detail-page settings. With
         * the toolbar setting on, the toolbar is shown and colored from the theme, a custom color
         * or the gray theme. With it off, the toolbar is hidden, the status bar becomes
         * transparent, and the content is padded below it.
         */
        private void applyToolbarTheme() {
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                topToolbar.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.VISIBLE);
                tv_home_title.setVisibility(View.GONE);

                // The floating back button is made invisible but keeps its space, because the
                // toolbar's own back icon, mLeftIv, takes over.
                backBtn.setVisibility(View.INVISIBLE);

                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }

                GradientDrawable drawable2 = new GradientDrawable();
                GradientDrawable drawable3 = new GradientDrawable();
                // Becomes true only for a white custom toolbar in light mode, where the status bar
                // switches to light mode instead of being colored. The content then gets
                // status-bar padding at the end.
                boolean isJrnshSetting = false;
                // Theme-colored toolbar: the dialog color is the default, and a configured custom
                // color wins when it is non-zero and enabled.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {//选中背景色
                    drawable2.setColor(dialogColor);

                    // Color.parseColor throws on a malformed string. A parsed value of 0 (fully
                    // transparent black, "#00000000") counts as no custom color.
                    int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (toolbarColor != 0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(toolbarColor);
                        mLineV.setBackgroundColor(toolbarColor);

                        // With this setting on, the status bar keeps the theme color even when the
                        // toolbar has a custom color.
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                            isJrnshSetting = false;
                        } else {
                            if (toolbarColor == Color.WHITE && !readApp.isDarkMode) {
                                ScreenUtils.setStatusBarLightMode(this);
                                isJrnshSetting = true;
                            } else {
                                ScreenUtils.setStatusBarColor(this, toolbarColor);
                                isJrnshSetting = false;
                            }
                        }

                    } else {

                        ScreenUtils.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(dialogColor);
                    }

                } else {

                    // Fixed-color toolbar from the older top setting. isStatusBarColorSet records
                    // whether the custom color already reached the status bar.
                    boolean isStatusBarColorSet = false;
                    int toolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (toolbarColor != 0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(toolbarColor);
                        mLineV.setBackgroundColor(toolbarColor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                            isStatusBarColorSet = false;
                        } else {

                            ScreenUtils.setStatusBarColor(this, toolbarColor);
                            isStatusBarColorSet = true;
                        }
                    } else {
                        drawable2.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }

                    // The status bar falls back to the older toolbar background unless the custom
                    // color was applied or the setting above controls it.
                    if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !isStatusBarColorSet) {
                        ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }

                    // The gray theme overrides the status bar color chosen above.
                    if (themeData.themeGray == 1) {
                        drawable2.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }

                drawable3.setColor(getResources().getColor(R.color.icon_selector_press));

                // In the gray theme, icons turn white on a gray toolbar. Otherwise the back icon
                // gets the configured image color or a fixed gray.
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));

                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else if (mLeftIv != null) {

                    int backColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    int whiteColor = getResources().getColor(R.color.white);
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {

                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));

                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                    }
                }

                // The toolbar does not pad itself for the status bar. Padding goes on the content
                // view instead, when isJrnshSetting asks for it.
                topToolbar.setFitsSystemWindows(false);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }
                if (isJrnshSetting) {
                    DensityUtils.setStatusBarPadding(vLinkAndAdvDetailContent, readApp.staBarHeight);
                }


            } else {
                // Without the toolbar, the floating back button takes its place and the page draws
                // under a transparent status bar with dark icons. The padding keeps the content
                // clear of it.
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);

                ScreenUtils.setStatusBarTransparent(this);
                ScreenUtils.setStatusBarLightMode(this);
                DensityUtils.setStatusBarPadding(vLinkAndAdvDetailContent, readApp.staBarHeight);


            }
        }

        /**
         * Runs the page's appreciateResult function with the payment result as a single-quoted
         * string argument. Nothing happens once the web view is gone.
         */
        public void payCallback(boolean isSuccess, String result) {
            Logger.info("newsdetail onWxPayResult:", result);
            if (webView != null) {
                webView.loadUrl("javascript: appreciateResult(" + "'" + result + "'" + ")", UrlUtils.buildHeaders(webView.getUrl()));
            }
        }

        /**
         * Sticky, so a login refresh posted before this page registered is still delivered. It
         * reloads the last caught URL and then removes the event so it is not delivered again.
         * Without a web view the event stays.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void refreshLoginInfo(EventMessages.LoginRefreshEvent message) {
            Logger.debug(activityName, activityName + "-refreshLoginInfo-0:" + message.message);
            if (webView != null) {
                webView.loadUrl(lastUrl, UrlUtils.buildHeaders(webView.getUrl()));
                EventBus.getDefault().removeStickyEvent(message);
            }
        }

        @Override
        protected void initData() {
            // The spinner shows until progress reaches 100 or an error replaces it.
            setLoading(true);
            // isPraised is still false here unless set earlier, so the plain count from the
            // arguments is normally shown. Statistics replace it later.
            if (isPraised) {
                praiseNumTV.setText((countPraise + 1) + "");
            } else {
                praiseNumTV.setText(countPraise + "");
            }

            // Awarding points is attempted only for a usable id, and a parse failure is ignored.
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }
            // This parse has no try around it, so newsId must be numeric text here, even when a
            // magic window id replaced it.
            markReadStatus(Integer.parseInt(newsId));

            // Article analytics start only when enabled. analyticsHelper is created under the same
            // flag that shareShow, the praise callback and onDestroy check before using it.
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {//true,使用稿件统计
                String uid = (String) UserSession.getUserInfo().get("uid");
                analyticsHelper = NewsAnalytics.getInstance(context);
                analyticsHelper.report(uid, "", "", "", newsId + "", buildShareUrl(), readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsHelper.start();
            }

            loadData();

            // A zero comment count leaves the text from the layout in place.
            if (countComment > 0)
                commentNumTV.setText(countComment + "");

        }

        /**
         * Fetches statistics and article settings once, then loads newsUrl and requests share
         * overrides. The error layout's retry calls it again: the presenter already exists then,
         * so the statistics are not fetched again, while the page, the upload setup and the share
         * request are repeated.
         */
        public void loadData() {

            if (newsPresenter == null) {
                newsPresenter = new NewsDetailPresenter();
                newsPresenter.attachView(this);
                // Votes skip the statistics and article requests, so their bottom bar keeps the
                // initView state.
                if (!isVote) {
                    newsPresenter.getArticleStatCount(newsId, "0");
                    newsPresenter.loadArticleInfo(Integer.valueOf(newsId), columnId);
                }
            }
            // An empty link is first handed to UrlUtils.loadUrlPage, and the loadUrl call below
            // follows it.
            if (noNewsLink) {
                UrlUtils.loadUrlPage(newsUrl, webView, null);
            }
            initOSS();
            // A new handler replaces any earlier one. Messages still queued on the old handler
            // still run, through its own weak reference.
            uiHandler = new UiHandler(this);
            new ServiceUrlHelper(LinkNewsDetailActivity.this, null, webView, null).requestShareParam(new ServiceUrlHelper.ShareParamCallback() {
                @Override
                public void onShareParamLoaded(String result) {
                    try {
                        // A reply that cannot be parsed leaves shareParam null, so shareShow and
                        // buildShareUrl use the article's own title, picture and link.
                        shareParam = VoteShareParamBean.objectFromData(result);
                    } catch (Exception e) {
                        shareParam = null;
                        e.printStackTrace();
                    }
                }
            });
            webView.loadUrl(newsUrl, UrlUtils.buildHeaders(webView.getUrl()));

            // When logged out, the page's userLogout function gets the cached user id. On the UI
            // thread runOnUiThread runs the task immediately, right after the page load starts.
            if (getAccountInfo() == null || !AppConfig.isLogin) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        String jsonRspStr2 = mCache.getString("user_id");
                        webView.loadUrl
                                ("javascript: userLogout(" + "'" + Account.userLogout(jsonRspStr2) + "'" + ")", UrlUtils.buildHeaders(webView.getUrl()));
                    }
                });
            }

        }

        @Override
        protected void onPause() {
            super.onPause();
            // Reports reading progress on every pause, so one visit can send several reports, each
            // with the furthest position reached so far.
            AnalyticsTracker.getInstance().trackReadProgress(columnId + "",
                    column != null ? column.getColumnId() + "" : "",
                    column != null ? column.getColumnName() + "" : "",
                    newsTitle,
                    newsUrl,
                    readProgress);
        }

        @Override
        protected void onResume() {
            super.onResume();

            // A finished login dialog takes priority. Otherwise a deferred signing runs once,
            // whether or not the login succeeded. It uses paramList and queryString left by the
            // last handleCheckUserLogin.
            if (isLoginReturn) {
                postUserInfoToHtml();
                isLoginReturn = false;
            } else if (pendingLoginCheck) {
                pendingLoginCheck = false;
                appendSignedParams();
            }

            // Resumes the web view and its JavaScript timers, which the base class may have
            // paused.
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        protected void onDestroy() {
            // Stops article analytics only if they were started under the same setting.
            if (analyticsHelper != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsHelper.stop();
            }
            // The web view is destroyed and removed from its container before super.onDestroy
            // runs.
            onDestroyWebViewX5(mLayoutNewDetal, webView);  //解决安卓因webview引起的内存泄露

            super.onDestroy();
            commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", true, newsTitle, 12);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (presenter == null) {
                    presenter = new StatPresenter();
                }
                long endTime = System.currentTimeMillis() / 1000;
                // Dwell time in whole seconds. A start of 1000 and an end of 1090 give
                // "news_view_duration":"90".
                String pageParam = "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}";//停留时间单位秒
                presenter.reportEvent("news_page_view", pageParam);
            }
            commitDataBackAnalysis(columnFullName, newsId + "");
            // Unregisters the subscriber that initView registered, and stops the service that
            // initView started.
            EventBus.getDefault().unregister(this);
            Intent mintent = new Intent(this, LinkAndAdvDetailService.class);
            stopService(mintent);

        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back while a video is fullscreen leaves fullscreen and reloads the page instead of
            // navigating.
            if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen && fullscreenView != null) {
                webView.getWebChromeClient().onHideCustomView();
                webView.reload();
                return true;
            }
            // Pages opened with "isFromGeTui" leave through fromGetuiFinish and never step back
            // through the web view history.
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            // Otherwise Back steps through the web view history first, and only at its start falls
            // through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        public void onItemClick(View view) {

        }

        @Override
        public void onNetConnected(NetworkUtils.NetType networkType) {

        }

        @Override
        public void onNetDisConnect() {

        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {

        }

        @Override
        public void showToast(String msg) {
            // Presenter messages appear as plain toasts.
            ToastUtils.show(msg);
        }

        @Override
        public void showError(boolean msg, Throwable e) {
            // Presenter errors only toggle the error layout. Unlike showError(), they do not hide
            // the web view or set errorShown.
            layoutError.setVisibility(msg ? View.VISIBLE : View.GONE);
        }

        /**
         * Load errors hide the web view and its container and show the error layout. In the gray
         * theme the error image is drawn in grayscale, with saturation 0.
         */
        public void showError() {
            errorShown = true;
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
                errorIv.setColorFilter(grayFilter);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        @Override
        public void showContentLayout(boolean msg) {
            // Shows or hides only the container that holds the web view.
            mLayoutNewDetal.setVisibility(msg ? View.VISIBLE : View.GONE);
        }

        @Override
        public void refreshView(Object object) {

        }

        @OnClick({R.id.layout_error, R.id.img_close, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_left, R.id.lldetail_back})
        public void onClick(View view) {
            // Most buttons ignore quick repeat taps through ClickGuard. The toolbar back icon and
            // the close button act on every tap.
            switch (view.getId()) {
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;

                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Floating back: fromGetuiFinish for push-opened pages, otherwise one step
                    // back in history, or finish at its start.
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }

                    break;

                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_left:
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    break;
                case R.id.img_close:
                    finish();
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    //分享按钮
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect: {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    //收藏按钮
                    collectOperator(true);
                }

                break;
                case R.id.img_btn_detail_collect_cancle: {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    //取消收藏按钮
                    collectOperator(false);
                }
                break;
                // Praise is sent only while not yet praised. The cancel button calls
                // priseOperator(false), which only shows a notice.
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!isPraised)
                        priseOperator(true);
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                // Retry resets the load flags before reloading, so the next onPageFinished can
                // mark the page loaded and hide the error.
                case R.id.layout_error:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    loadFailed = false;
                    pageLoaded = false;
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                default:
                    break;
            }
        }

        /**
         * Shares the article. The title falls back to the web page title. The text comes from the
         * abstract or the configured share text, in the configured order, and share overrides win
         * for any non-blank field. Nothing is shown when the title or the link is empty.
         */
        public void shareShow() {

            if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
                newsTitle = webView.getTitle();
            }

            String link = buildShareUrl();
            String title = newsTitle;
            String imageURL = sharePic;
            String contentText = readApp.configBean.ShareSetting.link_share_content;
            boolean isUserAbsContent = false;

            // With priority 0 the abstract wins when it is non-empty. With any other value the
            // configured text wins, and the abstract is used only when that text is empty.
            if (readApp.configBean.ShareSetting.share_abs_content_priority == 0) {//0摘要优先，，1分享附加文案优先
                isUserAbsContent = true;
            } else {
                isUserAbsContent = false;
            }
            String newsAbs = newsAbstract;

            if (isUserAbsContent) {
                if (!StringUtils.isEmpty(newsAbs)) {
                    contentText = newsAbs;
                }
            } else {
                if (StringUtils.isEmpty(contentText)) {
                    contentText = newsAbs;
                }
            }

            if (shareParam != null) {
                if (!StringUtils.isBlank(shareParam.getTitle())) {
                    title = shareParam.getTitle();
                }
                if (!StringUtils.isBlank(shareParam.getPicUrl())) {
                    imageURL = shareParam.getPicUrl();
                }
                if (!StringUtils.isBlank(shareParam.getDes())) {
                    contentText = shareParam.getDes();//投票的话，使用的是分享的描述，如果分享描述为空，才拿新闻摘要
                }
            }

            // buildShareUrl returns "" for types other than 4 and 8 unless share overrides supply
            // a URL, and then no dialog opens.
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(link)) {
                // With no share picture, the list image from the arguments is used. The column id
                // falls back to -1 without a Column.
                NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, title, column != null ? column.columnId : -1, columnFullName, contentText, "0", "-1", StringUtils.isEmpty(imageURL) ? leftImageUrl : imageURL, link, newsId + "", newsId + "", null, null);

                dialog.showShareDialog(this, false, 4);
                dialog.setReportTargetType(articleType);
                dialog.removePosterRoute();
                dialog.showDialog();

                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {//分享动作上报
                    analyticsHelper.onShare();
                }
            }
        }

        /**
         * Share link built from the configured base URL. For newsId 123 and type 4 it gives base +
         * "/link_detail?newsid=123_xgrb". Unlike newsUrl it carries no device or user parameters.
         * A non-blank share URL from the overrides replaces it.
         */
        private String buildShareUrl() {
            String webViewLastUrl = "";
            if (8 == Integer.parseInt(articleType)) {
                webViewLastUrl = ServerConfig.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_xgrb";
            } else if (4 == Integer.parseInt(articleType)) {
                webViewLastUrl = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_xgrb";
            }

            if (shareParam != null && !StringUtils.isBlank(shareParam.getShareUrl())) {//投票有自己的分享URL
                webViewLastUrl = shareParam.getShareUrl();
            }
            return webViewLastUrl;
        }

        /**
         * Opens the comment page in browse or input mode, or a login dialog first. It opens when
         * the user is logged in or comments by logged-out users are allowed. Users who must bind a
         * phone get the binding dialog instead.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (AppConfig.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new LoginDialog(LinkNewsDetailActivity.this, context, bundle, true);
                } else {
                    intent.setClass(context, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    // The id is sent as an int, and an id that cannot be parsed is left out of the
                    // bundle.
                    if (!(newsId == null || newsId.equalsIgnoreCase("null") || "".equals(newsId))) {
                        try {
                            bundle.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e) {
                        }
                    }
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", column);
                    bundle.putInt("sourceType", 0);
                    bundle.putString("columnFullName", columnFullName);
                    try {
                        bundle.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK starts the comment page in a new task when it is not
                    // launched from an activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                new LoginDialog(LinkNewsDetailActivity.this, context, bundle);
            }
        }

        /**
         * Sends the praise event (operation "2") when network is true, and otherwise only tells
         * the user the article is already praised. Both success and failure update the buttons and
         * count from PraiseStore and the reply.
         */
        public void priseOperator(final boolean network) {
            if (network) {
                // Praise
                PraiseModel.getInstance().postEvent(newsId + "", "0", "2", "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onFailure(EventResponse item) {
                        // The failure path re-reads the locally stored praise state, shows the
                        // same toast as success, and increments countPraise by one. Errors caught
                        // in onSuccess end up here too, through onFailure(null).
                        isPraised = PraiseStore.getInstance().isPraised(newsId + "");
                        showPriseBtn(isPraised);
                        ToastUtils.show(context.getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText((++countPraise) + "");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse item) {

                        // A null reply or one not marked successful takes the failure path.
                        if (item != null && item.isSuccess()) {

                            isPraised = PraiseStore.getInstance().isPraised(newsId + "");
                            AnalyticsTracker.getInstance().trackPraise(columnId + "",
                                    column != null ? column.getColumnId() + "" : "",
                                    column != null ? column.getColumnName() : "",//上一页栏目名,该文章栏目名就是上一页的栏目名
                                    newsTitle,
                                    newsUrl,
                                    4);
                            showPriseBtn(true);
                            ToastUtils.show(context.getResources().getString(R.string.prise_sucess));

                            try {
                                // A zero count from the server is replaced by the local count plus
                                // one. Example: countPraise 7 shows 8.
                                int i = item.getCountPraise();
                                if (i == 0) {
                                    i = countPraise + 1;
                                }
                                praiseNumTV.setText(StringUtils.formatNumber(i));
                                if (praiseNumTV.getVisibility() != View.VISIBLE)
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                AnalyticsReporter.getInstance().reportPraise(newsTitle, columnFullName, newsId + "");

                                if (analyticsHelper != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                                    analyticsHelper.onPraise();
                                }
                            } catch (Exception e) {
                                onFailure(null);
                            }
                        } else {
                            onFailure(null);
                        }
                    }
                });
            } else {
                ToastUtils.show("您已经点过赞了");
            }
        }

        @Override
        public void onBackPressed() {
            // super may already finish the activity. The extra finish or fromGetuiFinish
            // afterwards makes sure push-opened pages take their own exit.
            super.onBackPressed();
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        public void collectOperator(final boolean collect) {

            // Operation "6" collects and "7" removes the collection. Logged-out users get a login
            // dialog and nothing is sent.
            if (AppConfig.isLogin) {
                if (collect) {
                    collectNews("6");
                } else {
                    collectNews("7");
                }

            } else {
                new LoginDialog(this, context, null);
            }
        }


        public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {

        }

        /**
         * Applies server statistics to the bottom bar: praise and collect state, counts and the
         * share count. A praise stored locally through PraiseStore overrides the server's
         * isPraise.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean statCountBean) {
            if (statCountBean != null) {
                countPraise = statCountBean.getCountPraise();
                countShare = statCountBean.getCountShare();
                isPraised = (statCountBean.getIsPraise() == 1 ? true : false);
                int isCollect = statCountBean.getIsCollect();
                showCollectBtn(isCollect == 1 ? true : false);
                boolean isBeFromPraiseButton = PraiseStore.getInstance().isPraised(newsId + "");
                // A stored praise forces the praised state. Server count 0 becomes 1. When logged
                // out, 5 becomes 6, while a logged-in user keeps the server's 5.
                if (isBeFromPraiseButton) {
                    isPraised = true;
                    if (countPraise == 0) {
                        countPraise = 1;
                    } else {
                        if (AppConfig.isLogin == false) {
                            countPraise++;
                        }
                    }
                }
                showPriseBtn(isPraised);

                // Closed comments hide the comment button and count again, because this reply may
                // arrive after initView.
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && statCountBean.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }

                    // An unpraised article that others have praised gets a tinted praise icon.
                    if (!isPraised && statCountBean.getCountPraise() > 0) {
                        praiseBtn.setImageDrawable(null);

                        Bitmap newBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                        BitmapDrawable praiseDrawable = new BitmapDrawable(newBitmap);

                        praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), praiseDrawable, praiseDrawable, praiseDrawable));
                    }
                    // Advertisements keep their hidden praise section, so their counts are not
                    // shown or formatted.
                    if (!"8".equalsIgnoreCase(articleType)) {
                        praiseNumTV.setVisibility(statCountBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
                        commentNumTV.setText(StringUtils.formatNumber((float) statCountBean.getCountDiscuss()));
                        praiseNumTV.setText(StringUtils.formatNumber((float) statCountBean.getCountPraise()));

                    }
                }

                DrawableUtils.setBoldText(praiseNumTV);
                DrawableUtils.setBoldText(commentNumTV);

                // The share count is shown only when the setting allows it and the count is
                // positive.
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && countShare > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatNumber((float) countShare));
                    DrawableUtils.setBoldText(tv_detail_share_count_num);
                }

            }
        }

        /**
         * Applies the article's share and praise switches. Missing or empty values keep the
         * previous field value. Present values must be Integers, or the cast throws.
         */
        @Override
        public void getArticle(HashMap map) {
            if (map != null) {
                Object shareClosedObject = map.get("shareClosed");
                Object thumbsClosedObject = map.get("thumbsClosed");
                if (shareClosedObject == null || "".equalsIgnoreCase(shareClosedObject.toString())) {
                    //不处理…
                } else {
                    shareClosed = (Integer) map.get("shareClosed");
                }

                if (thumbsClosedObject == null || "".equalsIgnoreCase(thumbsClosedObject.toString())) {
                    //不处理…
                } else {
                    thumbsClosed = (Integer) map.get("thumbsClosed");
                }

                int closedNum = 0;
                if (shareClosed == 1) {
                    share_parent_layout.setVisibility(View.GONE);
                    closedNum += 1;
                }

                // The global setting hides the praise section even when the article allows praise.
                if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                    thumbsClosed = 1;
                }

                if (thumbsClosed == 1) {
                    layout_praise.setVisibility(View.GONE);
                    closedNum += 1;
                }

                // One closed section shows one blank view and two closed sections show both,
                // filling the space in the bottom bar.
                if (closedNum == 1) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (closedNum == 2) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Non-sticky: only phone-binding events posted while this page is registered open the
         * binding dialog, and only for users who still lack a mobile number when it is required.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(BingPhoneEvent event) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(LinkNewsDetailActivity.this, context, bundle, true);
            }
        }

        public MaterialDialog getDialog() {
            return progressDialog;
        }

        /**
         * The two praise buttons are shown in turn, never both. The praised button gets the
         * pressed icon tinted in the dialog color.
         */
        public void showPriseBtn(boolean isPraise) {
            praiseBtn.setVisibility(isPraise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPraise ? View.VISIBLE : View.GONE);

            Bitmap praisePressBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable praisePressDrawable = new BitmapDrawable(praisePressBitmap);
            praiseCancleBtn.setBackgroundDrawable(praisePressDrawable);
        }

        /**
         * Same swap for collecting: when collected, only the cancel button shows, with the pressed
         * icon tinted in the dialog color.
         */
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            Bitmap collectPressBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable collectPressDrawable = new BitmapDrawable(collectPressBitmap);
            collectCancleBtn.setBackgroundDrawable(collectPressDrawable);
        }

        /**
         * 收藏或取消收藏
         */
        private void collectNews(final String opreator) {
            PraiseModel.getInstance().postEvent(newsId + "", "0", opreator, "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onFailure(EventResponse item) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse item) {

                    // The reply is dereferenced without a check, so the success path expects a
                    // non-null item.
                    boolean isSuccess = item.isSuccess();
                    if ("6".equalsIgnoreCase(opreator)) {
                        AnalyticsTracker.getInstance().trackCollect(true, columnId + "",
                                column != null ? column.getColumnId() + "" : "",
                                column != null ? column.getColumnName() : buildShareUrl(),
                                newsTitle,
                                buildShareUrl(),
                                4);
                        showCollectBtn(isSuccess);
                        AnalyticsReporter.getInstance().reportCollect(newsTitle, columnFullName, buildShareUrl(), newsId + "");
                        ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(opreator)) {
                        AnalyticsTracker.getInstance().trackCollect(false, columnId + "",
                                column != null ? column.getColumnId() + "" : "",
                                column != null ? column.getColumnName() : "",//上一页栏目名,该文章栏目名就是上一页的栏目名
                                newsTitle,
                                buildShareUrl(),
                                4);
                        showCollectBtn(false);
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }
                }
            });
        }

        /**
         * Boolean overload: shows or hides the spinner, tinted each time with the current dialog
         * color.
         */
        @Override
        public void setLoading(boolean isLoading) {
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        /**
         * Int overload, fed with page progress. Only without the toolbar does it switch the status
         * bar: progress 10 or more sets white, and below 10 sets light mode.
         */
        public void setLoading(int isLoading) {
            if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping)
            {
                if (isLoading >= 10) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                } else {
                    ScreenUtils.setStatusBarLightMode(this);
                }
            }

        }

        /**
         * Queued as message 2, so any thread can dismiss the dialog through the handler's thread.
         */
        public void dimissMdDialog(boolean isDismiss) {
            Message message = uiHandler.obtainMessage();
            message.what = 2;
            message.obj = isDismiss;
            uiHandler.sendMessage(message);
        }

        /**
         * Queued as message 1 with the text. Updates stop once the activity is finishing or
         * destroyed.
         */
        public void showUploadingDialog(String loadingText) {
            if (!isDestroyed() && !isFinishing()) {
                Message message = uiHandler.obtainMessage();
                message.obj = loadingText;
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        }


        /**
         * Runs the upload dialog on the thread that created it in loadData. Message 1 shows or
         * updates the dialog, and message 2 dismisses it. The weak reference means nothing is
         * drawn after the activity is gone.
         */
        private class UiHandler extends Handler {
            WeakReference<Activity> activities = null;

            UiHandler(Activity activity) {
                activities = new WeakReference<Activity>(activity);
            }


            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                Activity localActivity = this.activities.get();
                if ((localActivity == null) || (context == null)) {
                    return;
                }
                switch (message.what) {
                    default:
                        break;
                    case 1:
                        String loadingText = (String) message.obj;
                        // One dialog is built and then reused. Later messages only change its text
                        // and show it again if it was hidden.
                        if (progressDialog == null) {
                            progressDialog = new MaterialDialog.Builder(context).content(loadingText).cancelable(false).contentColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();
                            progressDialog.setCancelable(false);
                            if (!isDestroyed()) {
                                progressDialog.show(activities.get());
                            }
                        } else {
                            progressDialog.setContent(loadingText);
                            if (!progressDialog.isShowing()) {
                                if (!isDestroyed()) {
                                    progressDialog.show(activities.get());
                                }
                            }
                        }
                        break;
                    case 2:
                        // A message carrying false leaves the dialog open.
                        boolean isDismiss = (Boolean) message.obj;
                        if (!isDestroyed() && !isFinishing()) {
                            if (progressDialog != null && isDismiss) {
                                progressDialog.dismiss();
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
            // Converts a picker result into an activity result, using acceptTypeT to choose the
            // video or image path.
            onActivityResult(acceptTypeT.contains("video") ? SELECT_VIDEO : SELECT_IMAGES, RESULT_OK, result.mResultData);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Images: every selection is converted to a path. Android Q and above use the real
            // path, and older versions use the picker path. All paths are then uploaded.
            if (requestCode == SELECT_IMAGES) {


                if (data != null) {
                    selectedImages = PictureSelector.obtainSelectorList(data);
                    selectedImagePaths.clear();
                    for (LocalMedia localMedia : selectedImages) {
                        String path = "";
                        if (DeviceUtils.isAndroidQ()) {
                            path = localMedia.getRealPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        selectedImagePaths.add(path);
                    }
                    uploadSelectedImages();
                }
            } else if (requestCode == SELECT_VIDEO) {
                if (data != null) {
                    // Video: only the first selection is used, and an empty selection shows a
                    // retry hint.
                    selectedVideos = PictureSelector.obtainSelectorList(data);
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        selectedVideoPaths.clear();
                        LocalMedia localMedia = selectedVideos.get(0);
                        String path = "";
                        if (DeviceUtils.isAndroidQ()) {
                            path = localMedia.getRealPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        selectedVideoPaths.add(path);
                        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes. A larger file shows
                        // a notice and is not uploaded.
                        if (localMedia.getSize() > 100 * 1024 * 1024) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }
                        uploadSelectedVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Uploads the picked images. ImageUploadPresenter reports progress through this activity's
         * CompressUploadListener methods, which drive the dialog and send each uploaded URL to the
         * page. The ResponseCallback passed here has empty bodies.
         */
        private void uploadSelectedImages() {
            imageUploadHelper = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
                @Override
                public void onFailure(Boolean item) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean item) {

                }
            });
            // Each path is both key and value, so a file picked twice is uploaded once.
            HashMap<String, String> targetSet = new HashMap<>();
            for (int i = 0; i < selectedImagePaths.size(); i++) {
                targetSet.put(selectedImagePaths.get(i), selectedImagePaths.get(i));
            }
            imageUploadHelper.uploadImages(targetSet);
        }

        /**
         * Compresses and uploads the first picked video, then sends its URL to the page. The
         * output file has a fixed name, so each upload writes over the previous compressed file.
         */
        private void uploadSelectedVideo() {
            String originalPath = selectedVideoPaths.get(0);

            File fileRoot = new File(AppPaths.videoDir);
            if (!fileRoot.exists()) {
                fileRoot.mkdirs();
            }

            File videoFile = new File(fileRoot, "VID_" + "thrid" + ".mp4");
            String compressDesPath = videoFile.getAbsolutePath();

            showUploadingDialog("正在初始化");
            // On later uploads only the paths change. The listeners registered the first time stay
            // attached.
            if (videoUploader == null) {
                videoUploader = new ActivitesUploader(context, originalPath, compressDesPath, "activites_cache_") {
                    @Override
                    public boolean shouldCompress() {
                        return true;
                    }
                };
                videoUploader.setPercentProgressCallback(new ActivitesUploader.PercentProgressCallback() {
                    @Override
                    public void onProgress(int percent) {
                        showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");
                    }
                });
                videoUploader.setByteProgressCallback(new ActivitesUploader.ByteProgressCallback() {
                    @Override
                    public void onProgress(long currentSize) {
                        showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + currentSize + "%");
                    }
                });
                videoUploader.setResultListener(new ActivitesUploader.ResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String resultUrl) {
                        // The dialog closes on every result. Only a successful upload with a
                        // non-empty URL reaches the page, and any other result cancels the
                        // uploader.
                        dimissMdDialog(true);
                        if (isSuccess) {
                            if (!StringUtils.isEmpty(resultUrl)) {
                                if (webView != null) {
                                    sendSubmitFileToWeb(resultUrl);
                                }
                            } else {
                                videoUploader.cancel();
                            }
                        } else {
                            videoUploader.cancel();
                        }
                    }
                });
            } else {
                videoUploader.sourcePath = originalPath;//发起下一次上传直接更新参数url和路径,因为模块已经初始化过了
                videoUploader.outputPath = compressDesPath;
            }
            videoUploader.prepare();
            videoUploader.start();
        }

        /**
         * Calls the page's setSubmitFile function with a JSON object holding the accept type and
         * the URL. JSONObject escapes the strings, so quotes in them cannot break the call. The
         * call is moved to the UI thread when it comes from a background thread.
         */
        private void sendSubmitFileToWeb(final String url) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("acceptType", acceptTypeT);
                jsonObject.put("url", url);
                final String call = "javascript: setSubmitFile" + "(" + jsonObject.toString() + ")";
                if (DeviceUtils.isBackgroundThread()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(call, UrlUtils.buildHeaders(webView.getUrl()));
                        }
                    });
                } else {
                    webView.loadUrl(call, UrlUtils.buildHeaders(webView.getUrl()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCompressImagesProgress(int progress) {
            // Compression progress may come from a worker thread, so the text update is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
                }
            });
        }

        @Override
        public void onUploadImagesProgress(int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                    // At 100% the dialog is dismissed right after its last text update, both
                    // queued on the same handler in that order.
                    if (progress == 100) {
                        dimissMdDialog(true);
                    }
                }
            });
        }


        @Override
        public void onStartCompressImages() {
            showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        }

        @Override
        public void onStartUploadedImages() {
            showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
        }

        @Override
        public void onEndCompressImages(LinkedHashMap<String, String> imageCompressPaths) {
            // Compressed images go on to upload under the "activity" / "pic" arguments.
            imageUploadHelper.upload("activity", "pic", imageCompressPaths);
        }

        /**
         * @param targetSet 已经成功上传的图片列表
         */
        @Override
        public void onEndUploadedImages(HashMap<String, String> targetSet) {
            ArrayList<String> imageList = new ArrayList<>();
            // One setSubmitFile call per uploaded image, in HashMap iteration order, which need
            // not match the order the images were picked.
            for (Map.Entry<String, String> entry : targetSet.entrySet()) {
                imageList.add(entry.getValue());
                if (webView != null) {
                    sendSubmitFileToWeb(entry.getValue());
                }
            }
            Logger.info(activityName, "oss图片地址：" + imageList.toString());
        }

        /**
         * 触摸WebView后不再视为首次加载
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                firstLoadUrl = false;
                Logger.info("onTouch", "isFirstLoadUrl: " + firstLoadUrl);
            }
            return false;
        }

        /**
         * Sets isFxElecBookUrl once a non-blank URL matches StringUtils.isFxElecBookUrl. The flag
         * then stays true for the rest of the page's life.
         */
        private void updateFxElecBookState(String url) {
            if (!StringUtils.isBlank(url)) {
                if (!isFxElecBookUrl && StringUtils.isFxElecBookUrl(url)) {
                    isFxElecBookUrl = true;
                } else if (isFxElecBookUrl) {
                    if (layoutBottom != null) {
                        layoutBottom.getVisibility();
                    }
                }
            }
        }
    }
}
