/*
 * Shows the detail page of one activity in a WebView, with a native bottom bar for commenting,
 * liking, collecting, calling and signing up. handleArguments reads the id and listing type from
 * the launch bundle. initView styles the toolbar and hides the bottom bar. initData then either
 * loads a local page at once or waits, and asks the presenter for statistics and details. The
 * presenter callbacks fill shared fields that the click handlers later read: detailsBean, the like
 * and collect flags, the sign-up flags, and the title and share data. A bottom-sheet comment
 * editor with optional speech dictation submits through a comment presenter, and onResume either
 * reloads the data or retries sign-up after the form or login screens close.
 */
package com.jallenor.forum.activites.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.mdstream.utils.SystemBarTintManager;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.bean.ActivitesDetailsBean;
import com.jallenor.forum.activites.bean.ActivitesGroupBean;
import com.jallenor.forum.activites.bean.ActivitesListBean;
import com.jallenor.forum.activites.bean.ActivitesSataBean;
import com.jallenor.forum.activites.helper.ActivitesSignUpHelper;
import com.jallenor.forum.activites.client.ActivitesWebViewClient;
import com.jallenor.forum.activites.presenter.ActivitesPresenter;
import com.jallenor.forum.activites.listener.ActivitesJsListener;
import com.jallenor.forum.activites.view.ActivitesView;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.comment.ui.CommentActivityLauncher;
import com.jallenor.forum.comment.ui.CommentBottomDialog;
import com.jallenor.forum.comment.view.CommentView2;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements ActivitesView to receive the activity presenter's statistics and details callbacks,
 * and CommentView2 to receive the result of a comment submission.
 */
public class ActivitesDetailsActivity extends WebViewBaseActivity implements ActivitesView, CommentView2 {
    /**
     * The WebView is added to this container in initData. The container is hidden while the error
     * layout shows, and in dark mode it stays hidden until the page finishes loading.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingView;
    /**
     * An optional column from the bundle, used only in the like and collect analytics reports.
     * When it is null, empty id and name strings are reported instead.
     */
    Column column;
    private String[] sizeLabels = {"小", "中", "大", "超大"};//正文字号
    private String[] sizeCodes = {"sm", "md", "lg", "hg"};

    /**
     * Defaults to "0" and is appended unchanged to the page URL as isMine.
     */
    private String isMine;
    /**
     * The activity id from the bundle. It is the key for the presenter requests, the local praise
     * store and the analytics. Sharing, the comment list and comment submission parse it with
     * Integer.valueOf, so those paths need a numeric value.
     */
    private String fileId;
    private String columnName = "";
    /**
     * When not blank, this is added to the local page address as the fileID query parameter. Only
     * initData's local-load path does this.
     */
    private String articleFileId; //文章自己的fileID
    private String title;
    private String shareUrl;
    private String summary;
    private String shortSummary = "";
    /**
     * initData loads the local page at once only when this is 0. renderDetails loads it later only
     * when this is -1 and the details report type 0. Details of type 1 load the external address
     * whatever this holds.
     */
    private int activeListType;// 活动类型 1-外部连接  0-普通 ,-1 未传入
    /**
     * Set in initData or renderDetails and then extended by buildUrlParams. shareUrl is copied
     * from it before those parameters are added, so the shared address carries no theme or user
     * parameters.
     */
    private String pageUrl;

    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.like_tv)
    TypefaceTextViewInCircle likeTv;
    @BindView(R.id.comment_tv)
    TypefaceTextViewInCircle commentTv;
    /**
     * Hidden in initView and made visible only when a non-null details response arrives. Until
     * then the call, like, comment and sign-up buttons cannot be tapped.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    private String sharePic;
    public boolean mInited = false;
    public boolean mNetworkError = false;

    private double latitude = 0;//纬度
    private double longitude = 0;//经度

    /**
     * For logged-in users this is set from the statistics, and it is flipped on each successful
     * collect request. Its value chooses which of the two collect event codes toggleCollect sends.
     */
    private boolean isCollected = false;
    /**
     * Guests get this from the local praise store and logged-in users from the statistics
     * response. Once it is true, doLike only shows the already-liked toast.
     */
    private boolean isLiked = false;
    private NewsAnalytics analytics;
    private ActivitesPresenter presenter;
    private ActivitesSataBean statBean;
    private ActivitesDetailsBean detailsBean;
    /**
     * This flag and canCancelSignUp are set only in updateSignUpButton, from the helper's status.
     * They decide which branch handleSignUp takes.
     */
    private boolean canSignUp = false;// 可报名
    private boolean canCancelSignUp = false;// 可取消报名
    /**
     * Set when the details close sharing. renderDetails then leaves the share button hidden, and
     * the share handler hides the dialog's share routes.
     */
    private boolean shareClosed;// 分享功能关闭
    /**
     * Set after a null details response. It blocks the share handler and stops showError(false)
     * from hiding the error layout.
     */
    private boolean hasError = false;

    /**
     * Handles taps on the bottom bar, the toolbar share button and the sign-up button. Collect and
     * the comment box require a login. For accounts whose type is above zero, that have no mobile
     * number, and when the config demands phone binding, these two open the phone-binding dialog
     * instead. The other branches delegate without this check.
     */
    @OnClick({R.id.left_comment, R.id.comment_img, R.id.like_img, R.id.img_collect, R.id.img_call, R.id.img_right_share, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_collect:// 收藏
                if (AppConfig.isLogin) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        // 需要先绑定手机号
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new LoginDialog(ActivitesDetailsActivity.this, context, bundle, true);
                        return;
                    }

                    toggleCollect();
                } else {
                    new LoginDialog(this, context, null);
                }
                break;

            case R.id.img_right_share:// 分享
                // Sharing needs loaded details: if the title or share URL is still empty, or the
                // details request failed, the tap is ignored.
                if (hasError || StringUtils.isEmpty(title) || StringUtils.isEmpty(shareUrl)) {
                    return;
                }
                // A null or empty picture becomes an empty string before it is passed to the
                // dialog.
                if (StringUtils.isEmpty(sharePic))
                    sharePic = "";
                // fileId is parsed to an int here, so a non-numeric id cannot reach this dialog.
                NewShareAlertDialogRecyclerview activeDetailsShareDlg = new NewShareAlertDialogRecyclerview(context, title, Integer.valueOf(fileId), columnName, summary, "10", "-1", sharePic,
                        shareUrl, "" + fileId, "" + fileId, null, null);
                activeDetailsShareDlg.showShareDialog(this, false, 10);
                activeDetailsShareDlg.setReportTargetType("20");
                // The dialog is shown with the poster route removed, after being configured for
                // this activity id.
                activeDetailsShareDlg.removePosterRoute();
                if (shareClosed) {
                    activeDetailsShareDlg.hideShareRoutes();
                }
                activeDetailsShareDlg.showDialog();
                // analytics exists only when initData saw this same flag set, so testing the flag
                // also keeps the call off a null object.
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                    analytics.onShare();
                break;

            case R.id.left_comment:
                if (AppConfig.isLogin) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        // 需要先绑定手机号
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new LoginDialog(ActivitesDetailsActivity.this, context, bundle, true);
                        return;
                    }
                    showCommentComit(false);
                } else {
                    new LoginDialog(this, context, null);
                }
                break;

            case R.id.img_call:// 拨打电话
                // The bottom bar is visible only after details arrive, so detailsBean is set by
                // the time this can be tapped. The call button is shown only when the details
                // carry a sponsor number.
                showConfirmDialog(0, detailsBean.getInfo().getActiveSponsorOrBus(), "呼叫");  // 弹出确认弹窗。
                break;
            case R.id.like_img:// 点赞
                doLike();
                break;
            case R.id.comment_img: // 评论列表
                // Opens the comment list for this activity, passing the parsed id, the title and
                // the column name.
                CommentActivityLauncher.launch(this, true, readApp, context, getAccountInfo(), Integer.valueOf(fileId), title, columnName, 20, 10);
                break;
            case R.id.tv_sign_up:// 报名
                if (ClickGuard.isFastClick()) return;  // 防止连击
                handleSignUp();
                break;
            default:
                break;
        }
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
    protected int getLayoutId() {
        return R.layout.activites_details_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return " ";
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // With no bundle, fileId stays null and activeListType keeps its field default of 0, not
        // the -1 used when the key is missing. initData then takes the local-load path.
        if (arguments == null) return;
        column = (Column) arguments.getSerializable("Column");
        isMine = arguments.getString("activites_ismine", "0"); //活动 是不是自己的
        fileId = arguments.getString("activites_fileid");
        //拿到文章 自己的 fileid
        articleFileId = arguments.getString("article_fileid", "");
        sharePic = arguments.getString("activites_sharePic");
        columnName = arguments.getString("activites_columnName", "活动");
        // A missing key gives -1, which leaves the choice of page to the details response in
        // renderDetails.
        activeListType = arguments.getInt("activites_activeListType", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Dark mode applies the base class's status bar style 4. Otherwise the status bar switches
        // to light mode and is painted white.
        if (readApp.isDarkMode) applyStatusBarStyle(4);
        else {
            ScreenUtils.setStatusBarLightMode(this);
            setStatusBarColor(ActivitesDetailsActivity.this, Color.WHITE);
        }
        int toolbarColor = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        int textColor = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK;
        setToolbarBackgroundColor(toolbarColor, true, textColor);
        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));

        // Padding is removed so the toolbar's children start at its edge. The height change below
        // then makes room for the status bar.
        mToolbar.setPadding(0, 0, 0, 0);

        ViewGroup.LayoutParams backLayParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams toolbarParams = mToolbar.getLayoutParams();
        float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);
        int staBarHeight = readApp.staBarHeight;

        // Both layouts get the toolbar height plus readApp.staBarHeight. For example, a 144 px
        // toolbar and a 72 px status bar give 216 px, truncated to an int.
        backLayParams.height = (int) (toolbarHeight + staBarHeight);
        toolbarParams.height = (int) (toolbarHeight + staBarHeight);
        toorbar_back_lay.setLayoutParams(backLayParams);
        mToolbar.setLayoutParams(toolbarParams);

        // The share button starts hidden, and renderDetails shows it only when the details leave
        // sharing open.
        img_right_share.setVisibility(View.GONE);
        img_right_share.setImageDrawable(getResources().getDrawable(R.drawable.share_img));

        // The spinner, the count badges and the selected icons all use dialogColor as the theme
        // tint.
        loadingView.setIndicatorColor(dialogColor);
        bottom_layout.setVisibility(View.GONE);  // 底部栏先隐藏，等详情数据返回再显示

        commentTv.setTextColor(dialogColor);
        likeTv.setTextColor(dialogColor);

        // The toolbar back button is routed to checkWebviewBack instead of finishing the screen
        // directly.
        isCheckLeftCanGoBack(true);
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                checkWebviewBack();
            }
        });
        // The comment presenter is created here so that any later submission from the sheet finds
        // it ready.
        initCommentPresenter();
    }

    /**
     * From Lollipop, the window draws the status bar background itself in the given colour. On
     * KitKat the bar is made translucent and a tint view draws the colour behind it. Earlier
     * versions are left unchanged.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }

    /**
     * On Lollipop and later this makes the status bar transparent and lets the layout extend
     * underneath it. On KitKat it sets the translucent status flag. setStatusBarColor calls it
     * only on KitKat, so only the second branch runs on that path.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void transparencyBar(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData() {
        // Read marking happens only for a numeric id, because the id is parsed to an int.
        if (StringUtils.isNumeric(fileId)) {
            markReadStatus(Integer.valueOf(fileId));
        }
        // Analytics are set up only when the config enables them. Every later analytics call
        // checks the same flag.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account account = getAccountInfo();
            // Guests, and logged-in users with no account object, both report an empty user id.
            String userId = AppConfig.isLogin ? (account != null ? String.valueOf(account.getUid()) : "") : "";
            analytics = NewsAnalytics.getInstance(context);
            analytics.init(userId, "", "", "", fileId, StringUtils.isEmpty(pageUrl) ? "" : pageUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analytics.onStart();
        }
        // In dark mode the web container stays hidden until the page reaches 100 percent. The
        // chrome client then shows it after a delay, so it never shows a blank white page while
        // loading.
        if (readApp.isDarkMode) frameLayout.setVisibility(View.GONE);

        // 本地活动详情页，在这里直接加载
        if (activeListType == 0) {
            String params = "";
            // The article id is passed as the first query parameter, so buildUrlParams then
            // continues the query with &.
            if (!StringUtils.isBlank(articleFileId)) params = "?fileID=" + articleFileId;
            // The local address is the base address with its api/ segment removed, followed by
            // activeInfo/, the id and a fixed suffix.
            pageUrl = "https://h5.mediahub.example/api/".replace("api/", "") + "activeInfo/" + fileId + "_xgrb.html" + params;
            // shareUrl keeps the address as it is before buildUrlParams appends the theme, isMine,
            // uid and device parameters.
            shareUrl = pageUrl;
            //添加参数
            buildUrlParams();
            // The bridge and its listener are registered before loadUrl, so the page's scripts can
            // call activites_app as soon as they run.
            webView.addJavascriptInterface(new JsBridge(), "activites_app");
            initJsListener();
            webView.loadUrl(pageUrl, UrlUtils.getHeaders(webView.getUrl()));
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The WebView joins the container only here, after any local page load has already been
        // queued.
        frameLayout.addView(webView);
        // App cache is turned off for any page address that lacks the mediahub substring. A null
        // pageUrl leaves the default setting in place.
        if (this.pageUrl != null && !this.pageUrl.contains("mediahub"))
            this.webView.getSettings().setAppCacheEnabled(false);
        webView.setWebViewClient(new ActivitesWebViewClient(this, webView, context, getAccountInfo(), fileId));
        webView.setWebChromeClient(new ProgressChromeClient());
        // Statistics and details are requested on every entry to the page. The details may then
        // load a page that initData did not load.
        loadStatAndComments();
    }

    /**
     * 获取 评论数，点赞数， 是否收藏 ，点赞了，以及活动详情。
     */
    private void loadStatAndComments(){
        // The presenter is created on first use and shared with cancelSignUp. Its results come
        // back through this activity's ActivitesView callbacks.
        if(presenter == null) {
            presenter = new ActivitesPresenter(context, this, -1, readApp);
        }
        // cancelSignUp resets loadMode to 0 in the same way before each of its requests.
        presenter.loadMode = 0;

        presenter.loadStatData(fileId);
        presenter.loadDetailsData(fileId);
    }

    /**
     * 根据评论、点赞、分享的开关，展示布局。
     */
    private void renderDetails(ActivitesDetailsBean data) { //详情
        this.detailsBean = data;
        ActivitesDetailsBean.InfoBean info = data.getInfo();
        // Details of listing type 1 always load the external address, even when the bundle already
        // caused a local page to load. This branch does not update the sign-up button.
        if (info.getActiveListType() == 1) { // 外部链接
            pageUrl = info.getActiveAdress();
            shareUrl = pageUrl;
            //添加参数
            buildUrlParams();
            webView.loadUrl(pageUrl, UrlUtils.getHeaders(webView.getUrl()));
        } else {
            if (info.getActiveListType() == 0) { //本地网页
                // This load happens only when the bundle gave no listing type. With 0 from the
                // bundle, initData has already loaded the same local page with its fileID
                // parameter.
                if (activeListType == -1) {
                    pageUrl = "https://h5.mediahub.example/api/".replace("api/", "") + "activeInfo/" + fileId + "_xgrb.html";
                    shareUrl = pageUrl;
                    //添加参数
                    buildUrlParams();
                    webView.addJavascriptInterface(new JsBridge(), "activites_app");
                    initJsListener();
                    webView.loadUrl(pageUrl, UrlUtils.getHeaders(webView.getUrl()));
                }
            }
            //控制是否可以报名。
            updateSignUpButton();
        }

        // The comment box and the two count badges use GradientDrawable backgrounds, which are
        // recoloured in place for dark mode.
        if (readApp.isDarkMode) {
            GradientDrawable drawable = (GradientDrawable) left_comment.getBackground();
            drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));

            GradientDrawable drawable1 = (GradientDrawable) commentTv.getBackground();
            drawable1.setColor(getResources().getColor(R.color.item_bg_color_dark));
            GradientDrawable drawable2 = (GradientDrawable) likeTv.getBackground();
            drawable2.setColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        title = info.getTitle();
        String content = info.getActiveContent();
        // HTML is stripped from the content to make summary, and shortSummary strips it again from
        // that result. Empty content gives an empty summary.
        summary = StringUtils.isEmpty(content) ? "" : StringUtils.filterHtml(content);
        shortSummary = StringUtils.filterHtml(summary);
        if (StringUtils.isBlank(sharePic)) {  // 没有传入分享图片时，依次用活动分享图、活动图片兜底
            sharePic = info.getSharePic();
            if (StringUtils.isBlank(sharePic))
                sharePic = info.getPic1();
        }

        // hiddenCount counts how many interaction items are hidden: 1 when comments are off, plus
        // 1 when likes are off.
        int hiddenCount;
        // Comments show only when the activity leaves discussion open and checkCloseAllComment
        // does not close comments app-wide.
        if (data.getInfo().getActiveDiscussClosed() != 1 && !checkCloseAllComment()) {
            left_comment.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            hiddenCount = 0;
        } else {
            left_comment.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            hiddenCount = 1;
        }
        // 点赞
        if (data.getInfo().getActiveTumbsClosed() == 1) {
            // Likes are hidden when the details mark them closed, and each hidden item adds to the
            // count used for the layout below.
            likeLayout.setVisibility(View.GONE);
            hiddenCount++;
        } else {
            likeLayout.setVisibility(View.VISIBLE);
        }

        // 分享
        if (data.getInfo().getActiveShareClosed() == 1) {
            // With sharing closed, the share button keeps the GONE state it got in initView.
            shareClosed = true;
        } else {
            img_right_share.setVisibility(View.VISIBLE);
        }

        // 如果评论和点赞都隐藏了，且未开启报名，收藏和呼叫平分
        if (hiddenCount == 2 && info.getActiveIsEnter() == 0) {
            // When both items are hidden and enrolment is off, the call and collect layouts each
            // get weight 2 and split the bar evenly. With a single item hidden, the layout weights
            // are left unchanged.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 2);
            callLayout.setLayoutParams(params1);
            collectLayout.setLayoutParams(params1);
        }

        // 联系电话
        if (StringUtils.isEmpty(info.getActiveSponsorOrBus()))
            callLayout.setVisibility(View.GONE);
        else
            callLayout.setVisibility(View.VISIBLE);

        left_comment.setText(getResources().getString(R.string.askbar_question_comment_hint_bottom));
        // 未开启报名且可以评论时，左侧评论框自适应宽度
        if (info.getActiveIsEnter() != 1 && info.getActiveDiscussClosed() == 0 && !checkCloseAllComment()) {
            // The comment box takes weight 1 at full width, so it fills the space the sign-up
            // button would use.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            left_comment.setLayoutParams(params1);
        }
    }

    /**
     * 活动界面，关闭 弹出弹框
     */
    public void showCloseApp() {
        this.showCloseAppDialog();
    }

    /**
     * These list callbacks come from the shared view interface and are left empty on this page.
     */
    @Override
    public void getNewData(ArrayList<ActivitesListBean> data) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> bclassData) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> data) {

    }

    /**
     * 活动的统计数据回调
     *
     * @param data
     */
    @Override
    public void getActivitesSataData(ActivitesSataBean data) { //统计
        // A null statistics response leaves every count, icon and flag unchanged.
        if(data != null) {
            statBean = data;
            String countPraise = data.getCountPraise();
            String countDiscuss = data.getCountDiscuss();

            if(!AppConfig.isLogin){ //游客使用本地点赞记录
                isLiked = PraiseStore.getInstance().isPraised(fileId);
                updateLikeIcon(isLiked);
                // A guest's count adds one when the local store records their like. For example, a
                // count of "4" with a stored like shows as 5, formatted by
                // StringUtils.formatCount.
                float countPraiseFloat = Float.valueOf(countPraise);
                if(isLiked)
                    countPraiseFloat += 1;
                // A zero count hides the badge instead of showing 0. The comment badge follows the
                // same rule below.
                if (countPraiseFloat > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.formatCount(countPraiseFloat));
                } else
                    likeTv.setVisibility(View.GONE);
                if (Float.valueOf(countDiscuss) > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                } else
                    commentTv.setVisibility(View.GONE);
            } else { //登录用户使用接口返回的状态
                if (Float.valueOf(countPraise) > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.formatCount(Float.valueOf(countPraise)));
                } else
                    likeTv.setVisibility(View.GONE);
                if (Float.valueOf(countDiscuss) > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.formatCount(Float.valueOf(countDiscuss)));
                } else
                    commentTv.setVisibility(View.GONE);

                // Only the value "1", in any case, sets a state. Any other value leaves both the
                // icons and the flags as they were.
                String isCollect = data.getIsCollect();
                String isPraise = data.getIsPraise();
                if (("1").equalsIgnoreCase(isCollect)) {
                    updateCollectIcon(true);
                    isCollected = true;
                }

                if (("1").equalsIgnoreCase(isPraise)) {
                    updateLikeIcon(true);
                    isLiked = true;
                }
            }
        }
    }

    /**
     * 活动的详情回调
     *
     * @param data
     */
    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean data) {

        // Success shows the bottom bar that initView hid. A null response sets hasError, which
        // blocks sharing, and shows the no-data layout.
        if (data != null) { //数据拿到了
            hasError = false;
            renderDetails(data);
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            hasError = true;
            showError(true);
        }

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // handleSignUp sets this flag before it opens the login dialog. On return, sign-up is
        // retried if the user is now logged in, and postUserInfoToHtml sends user info to the page
        // only when logged in.
        if (isFromSignLoginReturn) {
            isFromSignLoginReturn = false;
            if (AppConfig.isLogin) {
                handleSignUp();
            }
            postUserInfoToHtml();
        }
        // This flag is set just before the sign-up form opens, so returning reloads the counts,
        // the details and the sign-up button state.
        if (isFromSubmitReturn) {
            isFromSubmitReturn = false;
            loadStatAndComments();
        }

        // onPause pauses the page only, and the JavaScript timers are resumed here on every
        // resume.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        if(analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
            analytics.onDestroy();
        }

        // Only a dictation that is still running is stopped here. stopSpeech already destroys the
        // recognizer when dictation ends any other way.
        if (isSpeaking && speechRecognizer != null) {
            isSpeaking = false;
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        // The WebView is torn down through the base class helper, together with its container,
        // before super.onDestroy runs.
        onDestroyWebViewX5(frameLayout,webView);
        super.onDestroy();
        // The unregister happens only when this activity is registered, so it is skipped
        // otherwise.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void isCommitCommentSucess(String msg, String status, boolean isSucess, int openCommentAudit) {
        // Only an openCommentAudit value of 1 shows the no-audit message. Every other value, -1
        // included, shows the plain success message.
        if (isSucess) {
            if (openCommentAudit == -1) {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            } else {
                if (openCommentAudit == 1) {
                    ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
                } else {
                    ToastUtils.show(getResources().getString(R.string.commit_success));
                }
            }
            EventBus.getDefault().post(new CommentMsg(status, openCommentAudit));  // 传递评论数目
            if (AppConfig.isLogin && getAccountInfo() != null) {
                AccountTracker.getInstance().record("3", fileId);
            }
            AnalyticsReporter.getInstance().reportComment(title, columnName, fileId);
        } else {
            // A failure shows the status text returned by the server, or the generic failure
            // string when that text is empty.
            ToastUtils.show(StringUtils.isEmpty(status) ? getResources().getString(R.string.commit_fail) : status);

        }

        // The sheet is dismissed on the UI thread whichever thread delivers this result, and
        // commentType returns to 0 for the next submission.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomSheetDialog.dismiss();

                commentType = 0;
            }
        });
    }

    //评论弹窗
    private CommentBottomDialog.CommentBottomSheetDialog bottomSheetDialog;
    /**
     * initCommentPresenter first binds this to the bottom bar's comment text. Each opening of the
     * sheet then rebinds it to the new editor.
     */
    public SoftInputManager softInputManagerComment;
    /**
     * Replaced each time the sheet opens, together with the dialog and the soft-input manager.
     */
    private ViewHolder commentViewHolder;

    /**
     * Holds the views of one inflated comment sheet. The constructor binds them, and every listed
     * click goes to the single onClick below.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;

        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;  // 整个的语音布局，包括识别按钮
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;  // 语音识别布局
        @BindView(R.id.btn_speech)
        ImageView btn_speech;  // 语音按钮，去切换语音
        @BindView(R.id.btn_key)
        ImageView btn_key;  // 键盘按钮，去切换键盘。
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;

        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;  // 点击开始语音识别
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @BindView(R.id.speech_bo)
        ImageView speech_bo;  // 动画

        /**
         * The sheet view must contain every bound id; binding fails on the first one that is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({
                R.id.btn_key,
                R.id.comment_init_edit,
                R.id.comment_btn_right,
                R.id.comment_title_text,
                R.id.right_bottom_submit,
                R.id.btn_speech,
                R.id.btn_start_speech,
                R.id.comment_btn_left
        })
        public void onClick(View view) {
            switch (view.getId()) {
                // Switching to voice swaps the mic button for the keyboard button and shows the
                // dictation panel. It also hides the keyboard and stops any dictation still
                // running.
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    // Under the gray theme, the wave image and the start button are grayed each
                    // time the panel opens.
                    if (ActivitesDetailsActivity.this.themeData.themeGray == 1) {
                        GrayUtils.setGray(speech_bo);
                        GrayUtils.setGray(btn_start_speech);
                    }

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                // Switching back hides the panel, focuses the editor, asks for the keyboard
                // implicitly and stops dictation.
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);

                    // 切换键盘显示
                    commentInitEdit.requestFocus();
                    InputMethodManager inputManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager2.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case R.id.btn_start_speech:  // 语音图标
                    // A tap while dictating acts as pause and stops recognition, without asking
                    // for permission again.
                    if (isSpeaking) {
                        stopSpeech(speech_bo, tv_start_speech);
                        break;
                    }
                    // 这里请求RECORD_AUDIO权限
                    if (permissions == null) return;

                    // permissions is created only when dictation is enabled, at the time the sheet
                    // opens; when it is null, the tap is ignored. Recording starts only when the
                    // grant arrives as true. A denial shows a toast, and an error is dropped.
                    permissions.request("android.permission.RECORD_AUDIO").subscribe(new rx.Observer<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                ActivitesDetailsActivity.this.startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                            } else {
                                ToastUtils.show("录音权限被拒绝");
                            }

                        }
                    });
                    break;
                // The left button closes the sheet without submitting. The typed text is not kept,
                // because the next opening inflates a fresh layout.
                case R.id.comment_btn_left:
                    softInputManagerComment.hide();
                    bottomSheetDialog.dismiss();
                    break;
                // Both submit buttons share this path; which one is visible depends on whether
                // dictation is enabled.
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    softInputManagerComment.hide();
                    // Emptiness and the minimum length are both judged on the trimmed text,
                    // which is also the text that is submitted.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {  //最小字数处理
                        // With the minimum enabled and a limit of 5, for example, "  ab c  " trims
                        // to "ab c" with length 4, so it is rejected and the sheet stays open.
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit && commentInitEdit.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                            ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            return;
                        }
                        ActivitesDetailsActivity.this.commitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
                // Tapping the editor leaves voice mode, as the keyboard button does, but it
                // neither requests focus nor asks for the keyboard.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /*
     *  展示评论输入弹窗。
     * */
    public void showCommentComit(final boolean isBindPhone) {
        // The sheet is built only when LoginChecker reports success. Each successful call inflates
        // a new layout, holder, soft-input manager and dialog.
        LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    // The permission helper is created before the holder, so the mic button can
                    // request audio access once the sheet is shown.
                    initPermissions();
                    LinearLayout bottomSheetLayout = (LinearLayout) LayoutInflater.from(ActivitesDetailsActivity.this).inflate(R.layout.layout_bottom_sheet_dialog, null);
                    commentViewHolder = new ViewHolder(bottomSheetLayout);

                    // With dictation on, the voice bar replaces the top-right send button. That
                    // button is made INVISIBLE so it keeps its space in the title row, and the
                    // editor takes focus.
                    if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
                        commentViewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE); //新样式
                        commentViewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
                        commentViewHolder.commentInitEdit.setFocusable(true);
                        commentViewHolder.commentInitEdit.setFocusableInTouchMode(true);
                        commentViewHolder.commentInitEdit.requestFocus();
                    } else {
                        commentViewHolder.bottom_new_style_layout.setVisibility(View.GONE);
                        commentViewHolder.commentBtnRight.setVisibility(View.VISIBLE);
                    }
                    // When phone binding is being handled, the editor hint is cleared.
                    if (isBindPhone)
                        commentViewHolder.commentInitEdit.setHint("");

                    softInputManagerComment = SoftInputManager.create(commentViewHolder.commentInitEdit);
                    bottomSheetDialog = new CommentBottomDialog.CommentBottomSheetDialog(mContext, bottomSheetLayout,
                            commentViewHolder.bottom_sheet_dialog_layout);

                    // When DeviceUtils.shouldPostFocus is true, focus and the keyboard are
                    // requested in a posted runnable, which runs after the editor's current layout
                    // pass.
                    if (DeviceUtils.shouldPostFocus()) {
                        // 输入框获取焦点后弹出软键盘
                        commentViewHolder.commentInitEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                commentViewHolder.commentInitEdit.requestFocus();
                                softInputManagerComment.show();
                            }
                        });

                    }
                    // The dialog created just above is not yet showing, so on this path the check
                    // always leads to show().
                    if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.show();
                    }
                } else {
                    // After a failed login check, a sheet left from an earlier call is shown
                    // again. If no sheet was ever created, nothing appears.
                    if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 无数据，展示的界面
     *
     * @param isShow
     */
    public void showError(boolean isShow) {
        // The error message depends on connectivity: the no-data text when online and the
        // network-error text when offline. The web container is hidden while the message shows.
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1)
                GrayUtils.setGray(errorIv);
            errorIv.setImageDrawable(getResources().getDrawable(R.drawable.activites_no_data_icon));
            if (NetworkUtils.isNetworkConnected(context)) {
                view_error_tv.setText(getResources().getString(R.string.activites_no_data_details));
            } else {
                view_error_tv.setText(getResources().getString(R.string.network_error));
            }

            frameLayout.setVisibility(View.GONE);
        } else {
            // Hiding the error is refused while hasError is set, so once a null details response
            // has arrived the no-data layout stays up.
            if (hasError) {
                return;
            }
            layoutError.setVisibility(View.GONE);
            // In dark mode the container is left hidden for the chrome client's delayed reveal.
            if(!readApp.isDarkMode){
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void postUserInfoToHtml() {
        // Guests send nothing to the page. Logged-in users send their account data to the WebView
        // through the shared sender.
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().sendUserInfo(ActivitesDetailsActivity.this, null, webView, null, false);
        }
    }

    /**
     * Methods that page scripts can call under the name activites_app. They run on a thread other
     * than the UI thread, so those that act post to the WebView first. setTopTitle,
     * checkIsHasWritePermissions and submitSuccess do nothing.
     */
    public class JsBridge {
        @JavascriptInterface
        public void setTopTitle(int code, String message) {
        }

        @JavascriptInterface
        public void checkIsHasWritePermissions(String phone, String isWeiChat) {

        }

        @JavascriptInterface
        public void getH5LocationMapUrl(String address) {
            // The map request is forwarded only when a listener is installed, and the listener
            // runs on the WebView's thread.
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onLocationMapUrl(address);
                    }
                });
            }
        }

        @JavascriptInterface
        public void startNavigation(String data) {
            // Navigation requests are forwarded in the same way, but the listener installed by
            // initJsListener leaves onStartNavigation empty.
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onStartNavigation(data);
                    }
                });
            }
        }

        @JavascriptInterface
        public void submitSuccess(boolean isloginout) {
        }
    }

    /**
     * Both flags are set just before the screen leaves for login or the sign-up form, and onResume
     * consumes each of them once.
     */
    public boolean isFromSignLoginReturn = false;
    public boolean isFromSubmitReturn = false;
    // 录音权限
    private RxPermissions permissions;

    /**
     * Creates the permission helper only when dictation is configured. Otherwise permissions stays
     * as it was, which is null on first use.
     */
    private void initPermissions() {
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
            permissions = new RxPermissions(this);
        }
    }


    /**
     * Created anew by each startSpeech. stopSpeech destroys it but keeps the reference until the
     * next startSpeech replaces it.
     */
    private SpeechRecognizer speechRecognizer;

    /**
     * True between startSpeech and stopSpeech. It drives the mic button's pause toggle and the
     * teardown in onDestroy.
     */
    private boolean isSpeaking = false;

    // 开始语音识别
    public void startSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech, TypefaceEditText commentInitEdit) {
        // The flag and the panel are switched first. A new recognizer is then created and set up
        // for plain-text cloud dictation.
        isSpeaking = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");

        final ImageView speech_bo_ = speech_bo;
        final TypefaceTextView tv_start_speech_ = tv_start_speech;
        final TypefaceEditText commentInitEdit_ = commentInitEdit;

        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int i) {
                Logger.debug("speech", "init : " + i);
            }
        });
        // 不使用语法
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        // Results come back as plain text, which onResult appends straight to the editor.
        speechRecognizer.setParameter("result_type", "plain");

        speechRecognizer.setParameter("engine_type", "cloud");
        // The language is read from the cache and compared ignoring case. Only en_us selects
        // English; any other value, or none, falls back to zh_cn.
        String lang = mCache.getAsString("cache_speech_lanauage");
        if ((!StringUtils.isEmpty(lang)) && lang.equalsIgnoreCase("zh_cn")) {
            speechRecognizer.setParameter("language", "zh_cn"); // 语言
        } else if ((!StringUtils.isEmpty(lang)) && lang.equalsIgnoreCase("en_us")) {
            speechRecognizer.setParameter("language", "en_us");  // 语言
        } else {
            speechRecognizer.setParameter("language", "zh_cn"); // 语言
        }

        // The accent is fixed at mandarin, whichever language was chosen above.
        speechRecognizer.setParameter("accent", "mandarin"); // 方言

        //前端点静音检测时间，单位ms
        speechRecognizer.setParameter("vad_bos", "2000");
        //后端点静音检测时间，单位ms
        speechRecognizer.setParameter("vad_eos", "3000");

        speechRecognizer.setParameter("asr_ptt", "1"); // 0 不返回标点符号 1 返回标点符号

        // Each callback only logs the event, except onResult and onError, which change the editor
        // and stop dictation.
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.debug("speech", "onVolumeChanged : " + i);
            }

            @Override
            public void onBeginOfSpeech() {
                Logger.debug("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.debug("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(final RecognizerResult result, boolean isLast) {
                Logger.debug("speech", "onResult : " + "boolean :" + isLast + "----" + result.getResultString());
                try {
                    // Each result chunk is appended to the trimmed current text. For example,
                    // "hello " followed by the chunk "world." gives "helloworld.".
                    commentInitEdit_.setText(commentInitEdit_.getText().toString().trim() + result.getResultString());
                    // The cursor moves to the trimmed length, which never exceeds the text length,
                    // so it lands at or before the end.
                    commentInitEdit_.setSelection(commentInitEdit_.getText().toString().trim().length());

                    // The last chunk ends dictation, and any exception while the editor is updated
                    // also ends it.
                    if (isLast) {
                        stopSpeech(speech_bo_, tv_start_speech_);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speech_bo_, tv_start_speech_);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // A recognition error resets the panel and destroys the recognizer, just as the
                // last chunk does.
                Logger.debug("speech", "onError : " + speechError.toString());
                stopSpeech(speech_bo_, tv_start_speech_);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.debug("speech", "onEvent");
            }
        });

    }

    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        // Resets the flag and the panel label, then stops and destroys the current recognizer if
        // one exists. Mode switches call it whether or not anything is recording.
        isSpeaking = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

    private void initCommentPresenter() {
        // The presenter reports back through isCommitCommentSucess, because this activity is
        // passed as its view.
        commitCommentPresenterIml = new CommitCommentPresenter(this, this);
        // Bound to the bottom bar's comment text until a sheet opens and rebinds it.
        softInputManagerComment = SoftInputManager.create(left_comment);

    }

    @BindView(R.id.collect_layout)
    RelativeLayout collectLayout;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;

    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.left_comment)
    TextView left_comment;
    @BindView(R.id.call_layout)
    RelativeLayout callLayout;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.collect_right_line)
    View collect_right_line;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay; // 设置高度

    public CommitCommentPresenter commitCommentPresenterIml;

    /**
     * Installed by initJsListener and read by the JS bridge, which skips its calls while this is
     * null.
     */
    public ActivitesJsListener activitesListener;

    /**
     * Passed into the comment request parameters. This class sets it only to 0, which is also its
     * default, after each submission result.
     */
    private int commentType;

    /**
     * 取消报名
     */
    private void cancelSignUp() {
        // The presenter is created on first use, as in loadStatAndComments, because a cancel can
        // come before any reload.
        if (presenter == null) {
            presenter = new ActivitesPresenter(context, this, -1, readApp);
        }

        presenter.loadMode = 0;
        presenter.cancelSignUp(fileId, new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String data) {
                // A failure shows the server text, or the cancel string when that text is empty.
                String hint;
                if (StringUtils.isEmpty(data)) {
                    hint = getResources().getString(R.string.activits_cancle_toast);
                } else {
                    hint = data;
                }
                ToastUtils.show(hint);
            }

            @Override
            public void onSuccess(String data) {
                // An empty success body only shows the cancel string. A non-empty body is shown
                // and also triggers a reload and a sticky RefreshEvent2, which reaches subscribers
                // that register later as well.
                String hint;
                if (StringUtils.isEmpty(data)) {
                    hint = getResources().getString(R.string.activits_cancle_toast);
                    ToastUtils.show(hint);
                } else {
                    hint = data;
                    ToastUtils.show(hint);
                    loadStatAndComments();//为更新报名状态和内容
                    EventBus.getDefault().postSticky(new EventMessages.RefreshEvent2(true));
                }
            }
        });
    }

    private void handleSignUp() {
        // canSignUp is set only after updateSignUpButton has checked that detailsBean is loaded,
        // so the short-circuit keeps this dereference off a null. The details must also report
        // enrolment as enabled.
        if (canSignUp && detailsBean.getInfo().getActiveIsEnter() == 1) { // 点击，立即报名
            // The sign-up form needs the network, so an offline tap only shows the network-error
            // toast.
            if (!NetworkUtils.isNetworkConnected(context)) {
                String hint = getResources().getString(R.string.network_error);
                ToastUtils.show(hint);
                return;
            }
            Intent intent = new Intent();
            // Logged-in users who pass the phone-binding check open the sign-up form. Guests get
            // the login dialog, and onResume retries sign-up after they return.
            if (AppConfig.isLogin) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    // 需要先绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new LoginDialog(ActivitesDetailsActivity.this, context, bundle, true);
                    return;
                }

                // Set before leaving, so onResume reloads the statistics and details when the form
                // closes.
                isFromSubmitReturn = true;
                Bundle bundle = new Bundle();
                bundle.putString("activites_fileid", fileId);
                intent.setClass(context, ActivitesPostDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Makes onResume call handleSignUp again once login succeeds and this screen
                // resumes.
                isFromSignLoginReturn = true;
                new LoginDialog(this, context, null);
            }
        } else if (canCancelSignUp) { // 弹框，取消报名
            String hint = "是否确定取消报名";
            // For activity type 2 the hint becomes a message stating the point cost from the
            // details, for example 50, and that the points are not refunded.
            if (detailsBean != null && detailsBean.getInfo().getActiveType() == 2) {// 积分型活动不退分
                hint = "活动报名消耗" + detailsBean.getInfo().getActiveIntegral() + "积分，取消报名后积分不退，是否确定取消报名";
            }
            showConfirmDialog(1, hint, "确定"); // 弹出确认弹窗。
        }
    }


    //拨打电话，取消报名 的确认弹窗
    private void showConfirmDialog(final int type, String hint, String o) {
        // type 0 dials the sponsor number, and any other type cancels the sign-up. o is the label
        // of the confirm button.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.activites_cancle_confirm_custom_view, null);
        TypefaceTextView content = (TypefaceTextView) dialogView.findViewById(R.id.content);

        View view1 = dialogView.findViewById(R.id.view1);
        View view2 = dialogView.findViewById(R.id.view2);

        TextView ok = (TypefaceTextView) dialogView.findViewById(R.id.ok);
        TextView cancle = (TypefaceTextView) dialogView.findViewById(R.id.cancle);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        // The confirm label and the prompt text come from the caller, and the confirm button is
        // tinted with the theme colour.
        ok.setText(o);

        content.setText(hint);
        ok.setTextColor(dialogColor);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the call itself is
                // left to the user.
                if (type == 0) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    phoneIntent.setData(Uri.parse("tel:" + detailsBean.getInfo().getActiveSponsorOrBus()));
                    startActivity(phoneIntent);
                } else {
                    cancelSignUp();//取消报名
                }
                dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The width is set after show() to two thirds of the screen, using integer maths: 1080 / 3
        // * 2 = 720 px, and 1000 / 3 * 2 = 666 px.
        int width = ScreenUtils.getScreenWidth(context);
        Window window = dialog.getWindow();
        window.setLayout(width / 3 * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    private void commitComment(String comment) {
        // Without an account object, the comment is sent under the base mobile-user name with uid
        // "-2".
        String uid = "";
        String uname = "";
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
            uname = AppConfig.getInstance().userName;
        } else {
            uname = getString(R.string.base_mobile_user);
            uid = "-2";
        }

        // The request map is built from commentType, the parsed id, the title, the trimmed comment
        // and the fixed values 10 and 20.
        HashMap hashMap = CommentActivityLauncher.buildCommentParams(context, commentType, Integer.valueOf(fileId), title, comment, 10, 20, uid, uname);

        this.commitCommentPresenterIml.commitComment(hashMap);
    }

    private void doLike() {
        //未点赞可以点赞，已点赞只提示
        if (!isLiked) {
            // The like request is sent only while isLiked is false. On success, the local store
            // records the like and returns the new state, and the badge takes the count from the
            // response instead of adding one locally.
            PraiseModel.getInstance().postEvent(fileId, "10", "2", "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse data) {
                    isLiked = PraiseStore.getInstance().savePraise(mContext, fileId);
                    Resources res = getResources();
                    String text = res.getString(R.string.prise_sucess);
                    ToastUtils.show(text);
                    updateLikeIcon(isLiked);
                    AnalyticsTracker.getInstance().reportPraise(fileId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", title, shareUrl, 10);
                    // A badge hidden for a zero count is made visible before it receives the new
                    // count.
                    if(likeTv.getVisibility() != View.VISIBLE){
                        likeTv.setVisibility(View.VISIBLE);
                    }

                    // 使用接口返回的点赞数
                    likeTv.setText(StringUtils.formatCount(data.getCountPraise()));
                }

                @Override
                public void onFail(EventResponse data) {
                    String praiseFailed = getResources().getString(R.string.prise_failed);
                    ToastUtils.show(praiseFailed);
                }
            });

            // Interaction analytics are reported when the request is sent, before its result
            // arrives, so they also cover requests that later fail.
            AnalyticsReporter.getInstance().reportInteraction(title, columnName, fileId);
            if(analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                analytics.onPraise();
        } else {
            // A second tap after a like only repeats the already-liked toast and sends nothing.
            String hadPrise = getResources().getString(R.string.had_prise);
            ToastUtils.show(hadPrise);
        }

    }

    private void toggleCollect() {
        // Sends one of two event codes depending on isCollected. The flag flips only on success,
        // so a failed request leaves both the icon and the state unchanged.
        PraiseModel.getInstance().postEvent(fileId, "10", isCollected ? "7" : "6", "0", new ResponseCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse cmiData) {
                // The flip happens before the toast and the report, so both describe the new
                // state.
                isCollected = !isCollected;
                Resources res = getResources();
                String text = isCollected ? res.getString(R.string.collect_success) : res.getString(R.string.collect_cancle);
                ToastUtils.show(text);
                String categoryName = "";
                if (isCollected) {
                    AnalyticsTracker.getInstance().reportCollect(true, fileId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : categoryName, title, shareUrl, 10);
                } else {
                    AnalyticsTracker.getInstance().reportCollect(false, fileId + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : categoryName, title, shareUrl, 10);
                }
                updateCollectIcon(isCollected);
            }
            @Override
            public void onFail(EventResponse error) {
                Resources res = getResources();
                String text = res.getString(R.string.collect_fail);
                ToastUtils.show(text);
            }
        });

        // The interaction is reported on every tap, before the request's result arrives.
        AnalyticsReporter x = AnalyticsReporter.getInstance();
        x.reportInteraction(title, columnName, fileId);
    }

    /**
     * The selected icon is tinted with the theme colour. The method also writes isCollected, so
     * the flag always matches the icon.
     */
    private void updateCollectIcon(boolean isCollection){
        if (isCollection) {
            Drawable drawable = getResources().getDrawable(R.drawable.collect_sel_btn);
            //使用主题色着色
            drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            imgCollect.setImageDrawable(drawable);
        } else {
            imgCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_normal_btn));
        }
        isCollected = isCollection;
    }

    /**
     * Unlike updateCollectIcon, this does not write isLiked; each caller sets the flag itself.
     */
    private void updateLikeIcon(boolean isLike) {
        if (isLike) {
            Resources resources = getResources();
            Drawable drawable = resources.getDrawable(R.drawable.like_sel_btn);
            //使用主题色着色
            drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            likeImg.setImageDrawable(drawable);
        } else {
            likeImg.setImageDrawable(getResources().getDrawable(R.drawable.like_normal_btn));
        }
    }

    /**
     * 更新报名按钮状态
     */
    private void updateSignUpButton() {
        // Without loaded details nothing changes, and both sign-up flags keep their previous
        // values.
        if(detailsBean == null || detailsBean.getInfo() == null) return;
        // The helper also styles tv_sign_up. Status 1 allows sign-up and status 2 allows
        // cancelling; any other value disables both.
        int status = ActivitesSignUpHelper.getSignUpStatus(detailsBean, tv_sign_up, dialogColor);
        switch (status) {
            case 1:
                canSignUp = true;
                canCancelSignUp = false;
                break;
            case 2:
                canSignUp = false;
                canCancelSignUp = true;
                break;
            default:
                canSignUp = false;
                canCancelSignUp = false;
        }
        // The button shows only when enrolment is enabled and the activity is not an external
        // link; in all other cases it is hidden.
        if (detailsBean.getInfo().getActiveIsEnter() == 1) {
            // 外部链接的活动隐藏报名按钮
            if(detailsBean.getInfo().getActiveListType() == 1)
                tv_sign_up.setVisibility(View.GONE);
            else
                tv_sign_up.setVisibility(View.VISIBLE);
        }
        else tv_sign_up.setVisibility(View.GONE);
    }

    private void buildUrlParams(){
        //添加颜色
        String tempColor = themeData.themeColor;
        // Drops the first character of the theme colour; for example "#1a73e8" becomes "1a73e8".
        String color = tempColor.substring(1, tempColor.length());
        // When the address has no query yet, the theme parameters start one, so the later &-joined
        // parameters stay valid. An address that already contains themeColor skips this step. For
        // example, ".../12_xgrb.html" becomes
        // "...?themeColor=1a73e8&themeGray=0&isMine=0&themeDark=0&uid=7&thirdType=1,1".
        if (!pageUrl.contains("themeColor")) {
            if (pageUrl.contains("?")) {
                pageUrl += "&themeColor=" + color + "&themeGray=" + themeData.themeGray;
            } else {
                pageUrl += "?themeColor=" + color + "&themeGray=" + themeData.themeGray;
            }
        }
        // isMine and themeDark are appended on every call, with no check of their own.
        pageUrl += "&isMine="+isMine+"&themeDark="+(readApp.isDarkMode?1:0);
        String deviceType = "1" + "," + "1";
        // uid is added only for logged-in users with an account object, and only when the address
        // does not already contain "uid".
        if(!pageUrl.contains("uid")) {
            if (AppConfig.isLogin && readApp.getAccountInfo() != null) {
                pageUrl += "&uid=" + readApp.getAccountInfo().getUid();
            }
        }
        // thirdType is added with the fixed value from deviceType unless the address already
        // carries it.
        if(!pageUrl.contains("thirdType")) {
            pageUrl += "&thirdType=" + deviceType;
        }

    }

    protected void initJsListener() {
        // Only onLocationMapUrl acts: it opens the given URL as a web page titled with the
        // activity title, with sharing turned off. The other callbacks are empty.
        activitesListener = new ActivitesJsListener() {
            @Override
            public void onLocationMapUrl(String url) {
                // 打开地图页面
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("columnName", title);
                bundle.putBoolean("isShowShare", false);
                ColumnNavigator.openWebPage(mContext, bundle);
            }

            @Override
            public void onReceivedError(WebView view, int status, String msg) {
            }

            @Override
            public void onStartNavigation(String data) {
            }

            @Override
            public void onSubmitPost(String submitPostUrl, String postData) {
            }

            @Override
            public void onSubmitSuccess(boolean isloginout) {
            }
        };

    }

    /**
     * Returns null until a non-null details response has arrived.
     */
    public ActivitesDetailsBean getDetailsBean() {
        return detailsBean;
    }

    /**
     * Ties the loading spinner, the gray filter and the dark-mode reveal to the page's load
     * progress.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {

        private ProgressChromeClient() {
            super(ActivitesDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner shows only while progress is at or below 10 percent.
            if (newProgress > 10) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            // At 100 percent, the page gets the one-key gray script when the theme is gray. In
            // dark mode the container is then revealed 500 ms later.
            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                }
                if (readApp.isDarkMode) {
                    // 夜间模式延迟显示，避免加载时白屏闪烁
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            frameLayout.setVisibility(View.VISIBLE);
                        }
                    }, 500L);
                }
            }
        }
    }
}
