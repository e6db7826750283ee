/*
 * Hosts one web column inside the forum app's home screen, either in the base fragment's WebView
 * or, for youzan.com and koudaitong.com URLs, in a YouzanBrowser, and decides on each visit
 * whether to load, resolve, restrict or ask for login. Arguments set the URL and flags;
 * initViewsAndEvents picks the browser and wires the page client, the chrome client and the
 * store_app script bridge. onFirstUserVisible, which onResume and onHiddenChanged also reach, then
 * drives loading through reloadPage and the asynchronous urlCallback. PageWebViewClient routes
 * custom link schemes to login checks, parameter signing, rewards, topic publishing and external
 * downloads. File requests from the page go through a camera-or-gallery chooser, or through image
 * and video compression and upload whose resulting URLs are handed back to page script. Many
 * boolean fields are shared across these callbacks, so the order of lifecycle calls, login events
 * and page loads decides what is shown.
 */
package com.jallenor.forum.home.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.upload.ActivitesUploader;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment4;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.listener.StoreListener;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.model.VoteShareParamBean;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.pay.callback.PayCallback;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.topicPlus.ui.TopicPublishActivity;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.FileUrlUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.jallenor.forum.wxapi.AccountManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayCallback so reward payments report back into the page, and CompressUploadListener
 * so image compression and upload progress drive the loading dialog and the final hand-off of
 * uploaded URLs to page script.
 */
public class HomeWebViewFragment extends BaseFragment4 implements PayCallback, CompressUploadListener {

    /**
     * Present only in the layout chosen when the jrnsh config flag is on; looked up in
     * initViewsAndEvents and sized to the status bar height when hosted by HomeActivityNew.
     */
    View statusBarView;

    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Created only for youzan.com or koudaitong.com URLs or an isYouZan argument; once it exists
     * isYouzanMode is true and most webView code paths are skipped.
     */
    private YouzanBrowser youzanBrowser;

    private String columnName;//栏目名称

    private int fragmentIndex = 0;//当前垂直新闻栏目的fragment的位置

    /**
     * Column from the arguments; when present its access rules gate loading, and its id builds the
     * column link URL and goes to the share dialog, which gets -1 when there is no column.
     */
    Column column;
    /**
     * Share fields the page provided through ServiceUrlHelper; each non-empty field overrides the
     * title, picture, URL or description in the share button handler.
     */
    VoteShareParamBean voteShareParam;

    private String description;

    /**
     * Created by initStoreJsCallback only in jrnsh mode; every StoreJsBridge method does nothing
     * while it is null.
     */
    public StoreListener storeActionListener;

    /**
     * Query pairs of a checkuserlogin callback URL, rebuilt by handleCheckUserLogin and extended
     * with siteID, uid and deviceID when signed.
     */
    private ArrayList<String> urlParams;

    /**
     * Kept after the youzan host rewrite, so reloadPage can restore or resolve the starting URL
     * after urlCallback has cleared currentUrl.
     */
    private String originalUrl;//原始Url

    private boolean isYouzan = false;

    /**
     * URL this fragment loads; parameters are appended to it, the column link may replace it,
     * urlCallback clears it and then replaces it with a resolved URL.
     */
    private String currentUrl;

    private boolean clearHistoryOnFinish = false;//加载完成，是否清除历史记录
    /**
     * Set on the first onPageFinished that arrives with no earlier network error; while it is
     * false, onPageFinished shows the error layout.
     */
    private boolean hasLoadedPage = false;
    /**
     * Set only for host lookup, timeout and connect errors, and reset by the retry click on the
     * error layout.
     */
    private boolean hasLoadError = false;
    /**
     * True when the URL must go through StringUtils.resolveUrl before loading; such pages also
     * keep layout_content hidden.
     */
    private boolean needsLoad = false;
    /**
     * Becomes true after urlCallback loads a resolved URL; a later logged-in reload then resolves
     * the WebView's current URL instead of currentUrl.
     */
    private boolean urlChanged = false;
    /**
     * Set for URLs that need cookie sync; each direct load of currentUrl is then preceded by
     * UrlUtils.syncCookie, and the share button is hidden.
     */
    private boolean syncCookies = false;
    /**
     * True when a checkuserlogin callback carried not_login=1; the signed callback and the env
     * check then run only for a logged-in user.
     */
    private boolean notLogin = false;

    /**
     * Passed twice, as a string, to the share dialog; 0 when the thisAttID argument is absent.
     */
    private int attId = 0;
    /**
     * Created only in non-youzan mode, so updateProgressDialog and setLoadingDialogVisible depend
     * on that mode.
     */
    private UiHandler uiHandler;//UI操作的handler
    /**
     * Built by UiHandler on the first progress message and reused for every later upload.
     */
    private MaterialDialog loadingDialog;

    private int maxProgress = 100;

    //接收文件选择结果回调
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser; it is answered once, with a Uri array or
     * null, and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Output location handed to the camera; used as the result when the chooser returns no data
     * Uri.
     */
    private Uri cameraImageUri;

    protected Boolean loadFlag = true;
    /**
     * Set by the error-retry click so showLoading keeps the spinner hidden; cleared when a later
     * page finishes successfully.
     */
    private boolean suppressLoading = false;
    /**
     * Kind of file the page asked for; a value containing video routes a picker selection to code
     * 909 and anything else to 188, and submitFileToWeb clears it after each hand-off.
     */
    public String acceptType;
    /**
     * Set in initViewsAndEvents once the YouzanBrowser path is taken; the script bridge and
     * tab-switch handler check it to stay inactive there.
     */
    private boolean isYouzanMode = false;
    /**
     * Set when the page sends a checkuserlogin link; if login is still needed, onResume finishes
     * the check after the login dialog.
     */
    private boolean pendingLoginCheck = false;

    /**
     * Bottom-tab index this fragment belongs to; compared with HomeActivityNew.currentIndex to
     * tell whether the tab is showing, and tab 0 also selects the taller header padding.
     */
    int currentIndex = 0;

    ValueCallback<Uri[]> fileChooserCallback;

    ObjectAnimator slideInAnimator = null;
    ObjectAnimator slideOutAnimator = null;

    private float startY = 0;
    private float lastY = 0;

    /**
     * True for URLs flagged by StringUtils.isHideBackUrl; keeps the back and close buttons hidden
     * even when the WebView has history.
     */
    private boolean hideBackButton = false;
    /**
     * Decoded callback URL from a checkuserlogin link; loadSignedUrl appends the signed parameters
     * to it and loads it.
     */
    private String columnParams = "";


    /**
     * Chrome client used only for the YouzanBrowser: it tracks page titles and progress, and it is
     * the only place that sets pageLoaded.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String titleStr) {
            super.onReceivedTitle(webView, titleStr);
            // The page title replaces the column name, which sharing later uses, only when the
            // share config enables web titles and the title is neither empty nor a URL.
            if (!readApp.configBean.ShareSetting.webview_title_type || StringUtils.isEmpty(titleStr) ||
                    StringUtils.isWebUrl(titleStr)) {
                return;
            }
            columnName = titleStr;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (!isAdded()) {
                return;
            }
            // At 100 the spinner hides, and back and close appear only when the browser has
            // history and the URL does not hide them; on the first page canGoBack is false, so
            // both stay hidden.
            if (progress == 100) {
                pageLoaded = true;
                isDataLoaded = true;
                proNewslist.setVisibility(View.GONE);
                if (!hideBackButton && view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chrome client for the regular WebView: shows progress and back buttons as
     * ProgressChromeClient does, routes page file inputs to the camera-or-gallery chooser, and
     * asks the user before granting camera or microphone access.
     */
    private class FileChooserChromeClient extends BaseWebChromeClient {

        public FileChooserChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
            // Returns early once the fragment or its context is gone, so late progress events
            // touch no views.
            if (isDetached() || isRemoving() || !isAdded() || mContext == null) {
                return;
            }

            if (progress == 100) {
                proNewslist.setVisibility(View.GONE);
                if (!hideBackButton && view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returning true tells the WebView the app will answer the callback; openFileChooserDialog
         * and onActivityResult supply that answer.
         */
        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, ValueCallback<Uri[]> filePathCallbackL,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            fileChooserCallback = filePathCallbackL;
            filePathCallback = filePathCallbackL;

            openFileChooserDialog();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> openFileChooserCallBack, String acceptTypeL) {
            super.openFileChooser(openFileChooserCallBack, acceptTypeL);
            uploadMessage = openFileChooserCallBack;
            openFileChooserDialog();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> openFileChooserCallBack, String acceptTypeL, String capture) {
            super.openFileChooser(openFileChooserCallBack, acceptTypeL, capture);
            uploadMessage = openFileChooserCallBack;
            openFileChooserDialog();
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            //动态授权Web内容请求访问指定资源的权限
            Logger.debug(TAG, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
            // The page's request waits for the user's choice; the dialog cannot be cancelled, so
            // the user must pick deny or grant, and grant passes back exactly the resources
            // requested.
            new AlertDialog.Builder(activity)
                    .setMessage(permissionRequest.getOrigin() + " 请求使用摄像头或麦克风")
                    .setCancelable(false)
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionRequest.deny();
                        }
                    })
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionRequest.grant(permissionRequest.getResources());
                        }
                    })
                    .show();
        }

    }

    //处理选择文件对话框
    private void openFileChooserDialog() {
        // Picks the rationale text from the isAuthorityDenied setting, then requests camera and
        // storage permission through ReaderApplication; when both are granted it starts a chooser
        // with gallery pick plus camera capture under request code 1234.
        String rationale = "";
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            rationale = context.getResources().getString(R.string.permission_camera_rationale);
        } else {
            rationale = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "新闻客户端");
        }
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, rationale, new ReaderApplication.PermissionCallback() {

            @Override
            public void onResult(boolean allPermisGranted) {
                // When permission is refused, both pending callbacks are answered with null so the
                // page's file request ends instead of waiting.
                if (allPermisGranted) {
                    //有权限
                } else {
                    //无权限
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    return;
                }

                // Camera output file in the device storage dir, named from the current time with
                // hh, the 12-hour clock; a shot at 14:05:09 gets the time part 020509.
                File file = AppPaths.createFile(DeviceUtils.getStorageDir(mContext), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance
                        (Locale.CHINA)) + ".jpg");
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // On versions above M a content Uri from the app's FileProvider is passed with
                // write permission, since the platform rejects file Uris handed to other apps
                // there; older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cameraImageUri = FileProvider.getUriForFile(activity, "com.jallenor.forum" +
                            ".fileprovider", file);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                } else {
                    cameraImageUri = Uri.fromFile(file);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                }

                // The gallery pick is the chooser's main target and the camera capture is added as
                // an extra initial intent, so both appear in one list.
                final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

                startActivityForResult(chooserIntent, 1234);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //处理选择文件结果
    private void handleChooserResult(int resultCode, Intent intent) {
        // Answers filePathCallback from a 1234 result: on success it asks the media scanner to
        // index the camera file, then returns the picked data Uri or, without one, the camera Uri;
        // any other result code returns null.
        String logMsg = "";

        if (Activity.RESULT_OK == resultCode) {
            //发送广播，通知图库更新
            Intent broadIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            broadIntent.setData(cameraImageUri);
            activity.sendBroadcast(broadIntent);

            if (intent != null) {
                // 系统返回的Uri，有可能为空
                Uri resultUri = intent.getData();
                if (resultUri != null) {
                    Uri[] results = new Uri[]{resultUri};
                    for (int i = 0; i < results.length; i++) {
                        logMsg = "系统返回URI：" + results[i].toString();
                    }
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                }
            } else {
                // 自定义的Uri
                logMsg = "自定义结果：" + cameraImageUri.toString();
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }

        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared so the next file request starts with a fresh callback.
        filePathCallback = null;
    }

    private void configureWebView() {
        // Applied only to the YouzanBrowser; the regular WebView gets the same two settings inline
        // in initViewsAndEvents.
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    /**
     * Non-null only when the constructor received a toolbar; onPageFinished then adds 40 more CSS
     * pixels of header padding on tab 0.
     */
    Toolbar toolbar;

    LinearLayout headerLayout;

    LinearLayout bottomLayout;

    View rootView;

    View extraView1, extraView2;

    public HomeWebViewFragment(Toolbar mToolbar, LinearLayout header, View root, LinearLayout bottom, View extraLeftView
            , int tabIndex, View extraRightView) {
        // All home-screen views are stored only when the toolbar is non-null; readArguments later
        // overwrites currentIndex from the arguments, where a missing key gives 0.
        if (mToolbar != null) {
            bottomLayout = bottom;
            headerLayout = header;
            rootView = root;
            toolbar = mToolbar;
            extraView1 = extraLeftView;
            currentIndex = tabIndex;
            extraView2 = extraRightView;
        }
    }

    int fragmentTag = 0;

    @Override
    protected void readArguments(Bundle arguments) {
        // Any exception inside the try, such as a malformed isYouZan JSON value, leaves isYouzan
        // false and skips every assignment after the failing step.
        try {
            column = (Column) arguments.getSerializable("Column");
            currentUrl = arguments.getString("url");
            columnName = arguments.getString("theParentColumnName");
            description = arguments.getString("description");
            fragmentIndex = arguments.getInt("fragmentIndex");
            currentIndex = arguments.getInt("currentIndex");

            // appendParams runs here and again in initViewsAndEvents, after the column link may
            // have replaced the URL.
            currentUrl = ServiceUrlHelper.appendParams(currentUrl);

            attId = arguments.containsKey("thisAttID") ? arguments.getInt("thisAttID") : 0;
            String isYouZan = arguments.getString("isYouZan");
            // isYouZan arrives as a JSON string; its isYouZan field equal to 1 marks a youzan
            // page.
            isYouzan = new JSONObject(isYouZan).getInt("isYouZan") == 1;
        } catch (Exception e) {
            isYouzan = false;
        }
        // Read outside the try, so the default of true survives a parse failure; the checks below
        // then hide sharing for youzan, no-share and cookie-sync URLs.
        showShare = arguments.getBoolean("isShowShare", true);

        // Decided before initViewsAndEvents, whose column link substitution happens only when this
        // is false.
        needsLoad = StringUtils.needsResolveUrl(currentUrl);

        if (isYouzan || isYouzanMode || StringUtils.isNoShareUrl(currentUrl)) {
            showShare = false;
        } else if (StringUtils.needsCookieSync(currentUrl)) {
            showShare = false;
            syncCookies = true;
        }
    }

    @Override
    protected int getLayoutId() {
        // The jrnsh layout carries status_bar_view, and jrnsh mode also adds the store_app script
        // bridge in initViewsAndEvents.
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return R.layout.home_webview_fragment_jrnsh;
        }
        return R.layout.home_webview_fragment;
    }

    /**
     * Lets onFirstUserVisible open the login dialog once; cleared after that or when resolution
     * starts while logged out, and re-armed by notifyLogout.
     */
    private boolean canAutoLoad = true;
    /**
     * Set only by ProgressChromeClient at progress 100; once true, a logged-in visit to an
     * accessible column returns without reloading.
     */
    private boolean pageLoaded = false;

    @Override
    protected void initViewsAndEvents() {
        // Sets up the browser that fits the URL, then chooses between resolving, loading and
        // showing the restriction screen; most steps below depend on isYouzanMode set in the first
        // branch.
        Logger.info(TAG, TAG + "-initViewsAndEvents-m_url:" + currentUrl);
        if (StringUtils.isHideBackUrl(currentUrl)) {
            hideBackButton = true;
            imgbtnWebviewBack.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
        }
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without a URL to resolve, a column shows its column link detail page built from its id;
        // column id 42 gives newsid=42 followed by the fixed suffix.
        if (!needsLoad && column != null) {
            currentUrl = ("https://h5.portal.example/api/").replace("api/", "") + "columnLink_detail?newsid=" + column.columnId + "_xgrb";
        }

        currentUrl = ServiceUrlHelper.appendParams(currentUrl);

        // In jrnsh mode the spacer view takes the status bar height, but only inside
        // HomeActivityNew.
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            statusBarView = getView().findViewById(R.id.status_bar_view);
            if (isHomeActivity()) {
                ViewGroup.LayoutParams las = statusBarView.getLayoutParams();
                int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
                las.height = statusBarHeight;
                statusBarView.setLayoutParams(las);
            }
        }

        proNewslist.setIndicatorColor(themeColor);

        // && binds tighter than ||, so this reads: a non-blank URL on koudaitong.com, or a
        // non-blank URL on youzan.com, or the isYouZan argument.
        if (!StringUtils.isBlank(currentUrl) && currentUrl.contains("koudaitong" +
                ".com") || !StringUtils.isBlank(currentUrl) && currentUrl.contains("youzan.com") || isYouzan) {
            // The koudaitong.com host is rewritten to youzan.com before loading in the
            // YouzanBrowser; this path does not call super.initViewsAndEvents.
            currentUrl = currentUrl.replace("koudaitong.com", "youzan.com");
            youzanBrowser = new YouzanBrowser(context);
            youzanBrowser.loadUrl(currentUrl, UrlUtils.getHeaders(youzanBrowser.getUrl()));
            isYouzanMode = true;
            configureWebView();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new ProgressChromeClient());
        } else {
            super.initViewsAndEvents();
        }
        // Saved after the host rewrite, so reloadPage falls back to the URL actually used first.
        originalUrl = currentUrl;
        // This block uses the base class's webView and runs only without the YouzanBrowser.
        if (!isYouzanMode) {

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new HomeWebViewFragment.PageWebViewClient());
            webView.setWebChromeClient(new FileChooserChromeClient());
            flHomeWebview.addView(webView);

            // Access is checked against the user's groups; with no column, hasColumnAccess keeps
            // whatever value it already had.
            if (column != null) {
                hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column
                        .allowUserGroupID);
            }

            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // Exposes StoreJsBridge to page script as store_app, and initStoreJsCallback
                // provides the listener its methods forward to.
                webView.addJavascriptInterface(new HomeWebViewFragment.StoreJsBridge(), "store_app");
                initStoreJsCallback();
            }
            ((BaseActivity) activity).initOSS();
            // UiHandler and ServiceUrlHelper are created only here, so dialog updates and page
            // share parameters exist only in non-youzan mode.
            uiHandler = new UiHandler(activity);
            ServiceUrlHelper serviceUrlHelper = new ServiceUrlHelper(activity, this, webView, null);

            serviceUrlHelper.setShareParamListener(new ServiceUrlHelper.ShareParamListener() {
                @Override
                public void onResult(String domainUrl) {
                    // A parse failure clears voteShareParam, so sharing falls back to the column
                    // name, description and current URL.
                    try {
                        voteShareParam = VoteShareParamBean.objectFromData(domainUrl);
                    } catch (Exception e) {
                        voteShareParam = null;
                        e.printStackTrace();
                    }

                }
            });

            if (hasColumnAccess) {
                // Resolution starts only for the visible pager page; other pages keep needsLoad
                // true and resolve later through onFirstUserVisible and reloadPage.
                if (needsLoad || StringUtils.needsResolveUrl(currentUrl)) {
                    needsLoad = true;
                    if (isActiveTab()) {
                        StringUtils.resolveUrl(currentUrl, activity, false, urlCallback);
                    }
                } else {
                    if (isParentVisible(getParentFragment())) {
                        reloadPage();
                    }
                }
            } else {
                // Clearing needsLoad keeps onFirstUserVisible on its access-checking branch
                // instead of the login path.
                needsLoad = false;
                showRestrictError(true);
            }

            // A logged-out user in jrnsh mode gets userLogout sent to the page right away.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !AppConfig.isLogin) {
                notifyLogout();
            }

        }

        // When the header scrolls over the content, the container is padded by 46 dp plus the
        // status bar height in pixels; at density 3 with a 72 px bar that is 138 + 72 = 210 px.
        if (readApp.configBean.FenceSetting.isScroll) {
            flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46) + readApp
                    .staBarHeight, 0, 0);
        }

        // The content overlay shows only for URLs without rcb that need no resolution;
        // setErrorVisible applies the same rule when it hides the error.
        if (!currentUrl.contains("rcb") && !needsLoad) {
            layout_content.setVisibility(View.VISIBLE);
        } else {
            layout_content.setVisibility(View.GONE);
        }
        if (showShare) {
            img_share.setVisibility(View.VISIBLE);
        } else {
            img_share.setVisibility(View.GONE);
        }

    }


    private boolean showShare = true;//是否显示分享按钮

    @Override
    protected void onFirstUserVisible() {
        // Runs on first show, on every onResume and on each un-hide. URLs that need resolution
        // reload when logged in or prompt login once; other URLs pass the column's access rules
        // before reloading.
        if (needsLoad) {
            if (AppConfig.isLogin) {
                reloadPage();
            } else {
                // The login prompt opens only while canAutoLoad is set and this page is both the
                // current pager page and the current bottom tab; canAutoLoad is then cleared so
                // later resumes do not reopen it.
                if (canAutoLoad && getParentFragment() != null && isActiveTab()) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (getParentFragment() != null) {
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            int positon = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                            if (positon != fragmentIndex) {
                                return;
                            }
                        }
                        if (activity instanceof HomeActivityNew) {
                            int actIndex = ((HomeActivityNew) activity).currentIndex;
                            if (actIndex != currentIndex) {
                                return;
                            }
                        }
                    }

                    if (getParentFragment() == null) {
                        if (activity instanceof HomeActivityNew) {
                            int actIndex = ((HomeActivityNew) activity).currentIndex;
                            if (actIndex != currentIndex) {
                                return;
                            }
                        }
                    }
                    canAutoLoad = false;
                    new LoginDialog(activity, context, null);
                    return;
                }
            }
            // Still logged out after the prompt: currentUrl is cleared and that cleared value is
            // loaded, after a cookie sync when the URL needs one.
            if (!AppConfig.isLogin) {
                currentUrl = "";
                if (syncCookies) {
                    UrlUtils.syncCookie(currentUrl, webView, null);
                }
                webView.loadUrl(currentUrl, UrlUtils.getHeaders(webView.getUrl()));
            }
        } else {
            if (column != null) {
                // Columns with accessType 0 skip the checks; others need group access and a
                // logged-in user, otherwise the restriction screen shows and nothing loads.
                if (column.accessType != 0) {
                    hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column
                            .allowUserGroupID);
                    if (hasColumnAccess) {
                        if (AppConfig.isLogin) {
                            showRestrictError(false);
                            // A page that already finished loading is not reloaded on every
                            // resume.
                            if (pageLoaded) {
                                return;
                            }
                        } else {
                            //若没有登录，显示没权限
                            showRestrictError(true);
                            return;
                        }
                    } else {
                        showRestrictError(true);
                        return;
                    }
                }
            }
            // Cookie-sync URLs are not reloaded here; the login and logout events reload them
            // instead.
            if (!StringUtils.needsCookieSync(currentUrl)) {
                if (isParentVisible(getParentFragment())) {
                    reloadPage();
                }
            }

        }
    }


    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }


    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    public boolean isHomeActivity() {
        if (activity != null && activity instanceof HomeActivityNew) {
            return true;
        }
        return false;
    }

    public boolean isJrnshOpen() {
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return true;
        }
        return false;
    }

    public boolean handleYouzanBack() {
        // Tries the YouzanBrowser's own page back first and falls back to goBack when that reports
        // false; the return value is only pageGoBack's answer.
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        Logger.warn(TAG, TAG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }

    private void reloadPage() {
        // With needsLoad, resolution runs again only when the WebView is not already on
        // currentUrl: logged in it resolves the WebView's URL after an earlier resolution, else
        // currentUrl; logged out it resolves originalUrl. Otherwise currentUrl loads directly,
        // after a cookie sync when required.
        if (!isYouzanMode) {
            if (needsLoad) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                String confirmUrl = webView.getUrl();
                // Computed first, so the restore of currentUrl below does not affect whether
                // resolution runs.
                boolean sameUrl = currentUrl.equals(confirmUrl);
                // After urlCallback has cleared currentUrl, a logged-in reload starts again from
                // originalUrl.
                if (AppConfig.isLogin && StringUtils.isEmpty(currentUrl)) {
                    currentUrl = originalUrl;
                }
                if (!sameUrl) {
                    if (isActiveTab()) {
                        StringUtils.resolveUrl(AppConfig.isLogin ? (urlChanged ? confirmUrl :
                                currentUrl) : originalUrl, activity, false, urlCallback);
                    }
                }
            } else {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (syncCookies) {
                    UrlUtils.syncCookie(currentUrl, webView, null);
                }
                webView.loadUrl(currentUrl, UrlUtils.getHeaders(webView.getUrl()));
            }
        } else {
            youzanBrowser.loadUrl(currentUrl, UrlUtils.getHeaders(youzanBrowser.getUrl()));
        }
    }

    /**
     * Receives StringUtils.resolveUrl results. onStart clears currentUrl and, when logged out,
     * stops the automatic login prompt; onSuccess loads the resolved URL and marks urlChanged; a
     * failure does nothing, so currentUrl stays empty.
     */
    ResponseCallback urlCallback = new ResponseCallback<String>() {
        @Override
        public void onFail(String string) {

        }

        @Override
        public void onSuccess(String url) {
            // Because currentUrl was just cleared, any non-empty result is loaded, even one equal
            // to the URL already showing.
            currentUrl = "";
            if (!currentUrl.equals(url)) {
                currentUrl = url;
                urlChanged = true;
                webView.loadUrl(currentUrl, UrlUtils.getHeaders(webView.getUrl()));
            }
        }

        @Override
        public void onStart() {
            currentUrl = "";
            needsLoad = true;
            if (AppConfig.isLogin) {
                return;
            }
            canAutoLoad = false;
        }
    };

    private void setErrorVisible(boolean isShowError) {
        // Toggles the error layout against the web container; each change is posted to its view
        // with no delay, so the changes run in posting order after the current UI work, and a
        // later post, like the retry click's, wins.
        Logger.warn(TAG, TAG + "-showError-isShowError-" + isShowError);
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);

            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.GONE);
                }
            }, 0);


        } else {

            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);

            if (!currentUrl.contains("rcb") && !needsLoad) {
                layout_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_content.setVisibility(View.VISIBLE);
                    }
                }, 0);
            }
        }
    }

    private void showRestrictError(boolean isShowError) {
        // The text tells a logged-in user that access is missing; in every other case the general
        // hint is shown.
        if (isShowError) {
            if (!hasColumnAccess && AppConfig.isLogin) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            } else {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            }
            // The click listener is set each time the screen turns visible. A tap does nothing for
            // a logged-in user without access; otherwise it hides the screen if the page loaded,
            // reloads if account info exists, or opens the login dialog.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasColumnAccess || !AppConfig.isLogin) {
                            if (AppConfig.isLogin && pageLoaded) {
                                showRestrictError(false);
                                return;
                            }
                            if (AppConfig.isLogin && getAccountInfo() != null) {
                                showRestrictError(false);
                                reloadPage();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(activity, mContext, bundle);
                            }
                            return;
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    private void checkLoginAndRefresh() {
        // Only fetches the account info; used for a code 16 result with RESULT_OK.
        getAccountInfo();
    }

    public void updateProgressDialog(String msg) {
        // Queues message 1 with the text, which UiHandler uses to create or update the loading
        // dialog; skipped while the activity is finishing or destroyed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Message m = uiHandler.obtainMessage();
            m.obj = msg;
            m.what = 1;
            uiHandler.sendMessage(m);
        }
    }

    public void setLoadingDialogVisible(boolean visible) {
        // Queues message 2; UiHandler dismisses the dialog when the value is true and does nothing
        // when it is false.
        Message m = uiHandler.obtainMessage();
        m.what = 2;
        m.obj = visible;
        uiHandler.sendMessage(m);
    }

    @OnClick({R.id.img_close, R.id.layout_error, R.id.imgbtn_webview_back, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // The close button reloads the current page; in youzan mode it loads currentUrl
            // without the extra headers.
            case R.id.img_close:
                if (!isYouzanMode) {
                    if (activity != null && activity instanceof BaseActivity) {
                        reloadPage();
                    }
                } else {
                    youzanBrowser.loadUrl(currentUrl);
                }
                break;
            // Retry on the error layout resets the load flags so the next finished page counts as
            // the first, and suppresses the spinner. The INVISIBLE post here is queued after
            // setErrorVisible's VISIBLE post, so the web container ends up invisible until a page
            // finishes.
            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                setErrorVisible(false);
                hasLoadError = false;
                hasLoadedPage = false;
                suppressLoading = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);

                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.INVISIBLE);
                    }
                }, 0);

                break;
            case R.id.imgbtn_webview_back:
                if (!isYouzanMode) {
                    // Goes back one page only when history exists; otherwise the tap does nothing.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }

                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    }
                }
                break;
            case R.id.img_share: {
                // With priority 0 the configured link text is used only when the column
                // description is blank; with any other priority it is used whenever it is
                // non-blank. Description A and configured text B share A under 0 and B otherwise.
                String des = description;
                ConfigBean.ShareSettingBean shareSetting = readApp.configBean.ShareSetting;
                String desShare = shareSetting.link_share_content;
                if (shareSetting.share_abs_content_priority == 0 ?
                        StringUtils.isBlank(des) : !StringUtils.isBlank(desShare)) {
                    des = desShare;
                }
                String pic = "";
                String title = columnName;
                String shareURL = currentUrl;
                // Each non-empty field from the page's share parameters overrides the column
                // value.
                if (voteShareParam != null) {
                    title = StringUtils.isEmpty(voteShareParam.getTitle()) ? title :
                            voteShareParam.getTitle();
                    pic = StringUtils.isEmpty(voteShareParam.getPicUrl()) ? "" : voteShareParam.getPicUrl();
                    shareURL = StringUtils.isEmpty(voteShareParam.getShareUrl()) ? currentUrl
                            : voteShareParam.getShareUrl();
                    des = StringUtils.isEmpty(voteShareParam.getDes()) ? des
                            : voteShareParam.getDes();
                }
                // Reported before the check below, so the share is reported even when no dialog
                // opens.
                ShareHelper.getInstance(context).reportShare("", "", "0", "3");
                // The dialog needs both a title and a URL.
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareURL)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, title,
                            column != null ? column.columnId : -1, columnName, des, "0",
                            "-1", pic, shareURL, attId + "", attId + "", null, null);
                    newShareAlertDialogRecyclerview.showShareDialog(activity, false, 12);
                    newShareAlertDialogRecyclerview.setReportTargetType("4");
                    newShareAlertDialogRecyclerview.removePosterRoute();
                    newShareAlertDialogRecyclerview.removeReportFunction();
                    newShareAlertDialogRecyclerview.showDialog();
                }
            }
            break;
        }
    }

    private boolean isActiveTab() {
        // False only when the parent is a NewsViewPagerFragment showing another page, such as
        // fragmentIndex 2 with the pager on page 1; any other parent, or none, counts as active.
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof NewsViewPagerFragment) {
            int position = ((NewsViewPagerFragment) parent).getCurrentPosition();
            if (position != fragmentIndex) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent event) {
        // Every registered instance hears bottom-tab switches. Switching to the store tab reloads
        // currentUrl when no resolution is pending; switching to any other tab blanks the page in
        // non-youzan mode.
        if (isHomeActivity()) {
            int oldIndex = event.oldIndex;
            int newIndex = event.newIndex;
            if (oldIndex != newIndex) {
                if (activity != null && activity instanceof HomeActivityNew) {
                    boolean youzanMode = this.isYouzanMode;
                    if (!youzanMode && newIndex == ((HomeActivityNew) activity).storePageIndex && !needsLoad) {
                        webView.loadUrl(currentUrl, UrlUtils.getHeaders(webView.getUrl()));
                    } else if (!youzanMode) {
                        webView.loadUrl("about:blank");
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerHomeSelectFinish(EventMessages.ImageSelectedEvent event) {
        // Forwards a picker result to onActivityResult as if it came back under 909 for video or
        // 188 for images; ignored when no accept type is pending.
        if (event != null && event.data != null && !StringUtils.isEmpty(acceptType)) {
            onActivityResult(acceptType.contains("video") ? 909 : 188, Activity.RESULT_OK, event.data);
        }
    }

    private void handleEnvCheck(String url) {
        // When the earlier checkuserlogin link required login, a logged-in user gets
        // loadEnvCheckUrl with true, otherwise the login dialog opens and pendingReturnToLogin
        // makes onResume sign and load the callback; without that requirement loadEnvCheckUrl gets
        // false.
        try {
            if (notLogin) {
                if (AppConfig.isLogin && AppConfig.account != null) {
                    UrlUtils.loadEnvCheckUrl(true, url, webView, null);
                } else {
                    pendingReturnToLogin = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new LoginDialog(activity, context, bundle);
                }
            } else {
                UrlUtils.loadEnvCheckUrl(false, url, webView, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCheckUserLogin(String url) {
        // The text after the last callbackurl= is URL-decoded into columnParams, and the part
        // after its last ? is split on & into urlParams; a callback ending in ?a=1&b=2 gives [a=1,
        // b=2], and with no ? the whole decoded URL becomes one entry.
        try {
            // From now on every finished page clears WebView history; nothing in this class sets
            // the flag back to false.
            clearHistoryOnFinish = true;
            notLogin = url.contains("not_login=1");
            String[] arr = url.split("callbackurl=");
            String value = arr != null && arr.length > 0 ? arr[arr.length - 1] : "";
            if (!StringUtils.isEmpty(value)) {
                value = URLDecoder.decode(value, "UTF-8");
            }
            columnParams = value;
            arr = value.split("\\?");
            value = arr != null && arr.length > 0 ? arr[arr.length - 1] : "";
            urlParams = new ArrayList<String>(Arrays.asList(value.split("&")));
            // split returns at least one element, even for an empty string, so this branch is
            // always taken.
            if (urlParams != null && urlParams.size() > 0) {
                if (notLogin) {
                    if (AppConfig.isLogin) {
                        signParamsAndLoad();
                    } else {
                        // Signing waits for login; onResume calls signParamsAndLoad when the user
                        // comes back.
                        pendingReturnToLogin = true;

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new LoginDialog(activity, context, bundle);
                    }
                } else {
                    signParamsAndLoad();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLoginCheck() {
        // Clears the pending flag and, when logged in, sends the user's info into the page through
        // HtmlUserInfoSender, passing syncCookies along.
        pendingLoginCheck = false;
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().sendUserInfo(activity, null, webView, null, syncCookies);
        }
    }

    private String signParamsAndLoad() {
        // Adds siteID, uid and deviceID from the saved login info, sorts, joins with &, appends
        // the sign key with no separator, signs with UrlUtils.sign and loads the callback with
        // that sign; each call adds three more entries to the same list.
        HashMap<String, String> lastLoginInfo = UserSession.getLoginInfo();
        String uid = lastLoginInfo.get("uid");
        String deviceID = lastLoginInfo.get("deviceID");
        urlParams.add("siteID=" + UrlUtils.getSiteId());
        urlParams.add("uid=" + uid);
        urlParams.add("deviceID=" + deviceID);
        // 按参数首字符排序后拼接并签名
        Collections.sort(urlParams, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return Character.compare(s1.charAt(0), s2.charAt(0));
            }
        });
        String signData = "";
        for (int i = 0; i < urlParams.size(); i++) {
            String data = i == 0 ? "" : "&";
            signData += data + urlParams.get(i);
        }
        signData += UrlUtils.getSignKey();
        signData = UrlUtils.sign(signData);
        loadSignedUrl(signData);
        return signData;
    }

    private void loadSignedUrl(String signData) {
        // the user's id, device and sign go only to a callback page of the app's own server
        if (!StringUtils.isInternalUrl(columnParams)) {
            return;
        }
        // Existing uid=0 or uid="" parameters are removed before the real uid, device id, site id
        // and pageSign are appended, each joined by a leading &.
        HashMap<String, String> lastLoginInfo = UserSession.getLoginInfo();
        String uid = lastLoginInfo.get("uid");
        String deviceID = lastLoginInfo.get("deviceID");
        columnParams = columnParams.replace("uid=0", "").replace("uid=\"\"", "");
        columnParams += "&siteID=" + UrlUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceID + "&pageSign=" + signData;
        webView.loadUrl(columnParams);
    }

    /**
     * Paths of the last image selection; rebuilt on each 188 result.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds only the first selected video, rebuilt on each 909 result.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ImageUploadPresenter imageUploader;
    /**
     * Created on the first video upload and reused afterwards, with only its paths replaced.
     */
    private ActivitesUploader videoUploader;

    private void uploadImages() {
        // Starts compression of imagePaths; progress and results come back through this fragment's
        // CompressUploadListener methods, while the ResponseCallback given here has empty bodies.
        imageUploader = new ImageUploadPresenter(context, this,
                new ResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(Boolean msg) {

                    }
                });
        //转成map
        HashMap<String, String> imgPaths = new HashMap<>();
        // Each path is its own key and value, so duplicate selections collapse into one entry.
        for (int i = 0; i < imagePaths.size(); ++i) {
            String path = imagePaths.get(i);
            imgPaths.put(path, path);
        }
        imageUploader.compressImages(imgPaths);
    }

    private void uploadVideo() {
        // Compresses and uploads the first selected video, writing to a fixed file name in the
        // video dir, so each upload overwrites the previous output.
        String path = videoPaths.get(0);
        File dir = new File(AppPaths.videoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File newVideoFile = new File(dir, "VID_thrid" + ".mp4");
        String videoOutputPath = newVideoFile.getAbsolutePath();
        updateProgressDialog("正在初始化");
        // Listeners are attached only when the uploader is first created; later uploads keep them
        // and just swap the source and output paths.
        if (videoUploader == null) {
            videoUploader = new ActivitesUploader(context, path, videoOutputPath, "activites_cache_") {
                @Override
                public boolean shouldCompress() {
                    return true;
                }
            };
            videoUploader.setPercentProgressCallback(new ActivitesUploader.PercentProgressCallback() {
                @Override
                public void onProgress(int percent) {
                    int progress = percent;
                    updateProgressDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setByteProgressCallback(new ActivitesUploader.ByteProgressCallback() {
                @Override
                public void onProgress(long bytes) {
                    long progress = bytes;
                    updateProgressDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%");
                }
            });
            videoUploader.setResultListener(new ActivitesUploader.ResultListener() {
                @Override
                public void onResult(boolean status, String ossUrl) {
                    // The dialog is dismissed before the result is checked; a successful status
                    // with a blank URL is handled as a failure.
                    setLoadingDialogVisible(true);
                    if (status) {
                        if (StringUtils.isBlank(ossUrl)) {
                            videoUploader.handleUploadFailure();
                        } else {
                            if (webView != null) {
                                submitFileToWeb(ossUrl);
                            }
                        }
                    } else {
                        videoUploader.handleUploadFailure();
                    }
                }
            });
        } else {
            videoUploader.sourcePath = path;
            videoUploader.outputPath = videoOutputPath;
        }
        videoUploader.prepare();
        videoUploader.start();
    }

    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1234 is the camera-or-gallery chooser, 188 and 909 are image and video
        // selections, 16 refreshes the account or goes back in the YouzanBrowser, and any other
        // code goes to the YouzanBrowser's file handling.
        switch (requestCode) {
            case 1234: {
                if (filePathCallback != null) {
                    handleChooserResult(resultCode, data);
                } else if (uploadMessage != null) {
                    // The single-file callback gets the data Uri on success, else the camera Uri,
                    // and null for any other result; a camera shot with no returned data yields
                    // cameraImageUri.
                    Uri result = Activity.RESULT_OK != resultCode ? null
                            : (data != null && data.getData() != null ? data.getData() : cameraImageUri);
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            }
            case 188: {
                if (data != null) {
                    selectedImages = PictureSelector.obtainSelectorList(data);
                    imagePaths.clear();
                    for (LocalMedia v : selectedImages) {
                        String selectedImage = v.getPath();
                        // On Android Q the real path replaces the picker path.
                        if (DeviceUtils.isAndroidQ()) {
                            selectedImage = v.getRealPath();
                        }
                        imagePaths.add(selectedImage);
                    }
                    uploadImages();
                }
                break;
            }
            case 909: {
                if (data != null) {
                    selectedVideos = PictureSelector.obtainSelectorList(data);
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        videoPaths.clear();
                        LocalMedia media = selectedVideos.get(0);
                        String path = media.getPath();
                        if (DeviceUtils.isAndroidQ()) {
                            path = media.getRealPath();
                        }
                        videoPaths.add(path);

                        // 100 MB is 104,857,600 bytes; a larger video shows a toast and returns
                        // early, which also skips the super call below.
                        if (media.getSize() > 1024 * 1024 * 100) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }
                        uploadVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
                break;
            }
            case 16:
                Logger.warn(TAG, TAG + "-youzan-onActivityResult-1-");
                if (resultCode == Activity.RESULT_OK) {
                    Logger.warn(TAG, TAG + "-youzan-onActivityResult-2-");
                    checkLoginAndRefresh();
                } else {
                    Logger.warn(TAG, TAG + "-youzan-onActivityResult-3-");
                    handleYouzanBack();
                }
                break;
            default:
                Logger.warn(TAG, TAG + "-youzan-onActivityResult-4-");
                if (youzanBrowser != null) {
                    youzanBrowser.isReceiveFileForWebView(requestCode, data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }


    /**
     * Applies loading-dialog changes on the looper of the thread that creates it in
     * initViewsAndEvents; message 1 carries text, message 2 a dismiss flag.
     */
    private class UiHandler extends Handler {

        UiHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * Held weakly, so a pending message does not keep the activity reachable; once it is
         * cleared, or mContext is null, messages are dropped.
         */
        WeakReference<Activity> activityRef = null;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || mContext == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    String text = (String) msg.obj;
                    // The first message builds and shows an uncancellable dialog; later ones
                    // change its text and show it again if it was dismissed, unless the activity
                    // is destroyed.
                    if (loadingDialog == null) {
                        loadingDialog = new MaterialDialog.Builder(mContext)
                                .content(text)
                                .cancelable(false)
                                .widgetColor(themeColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace()
                                        .getTypeface())
                                .show();
                        loadingDialog.setCancelable(false);
                    } else {
                        loadingDialog.setContent(text);
                        if (!loadingDialog.isShowing()) {
                            if (!activity.isDestroyed()) {
                                loadingDialog.showIn(activityRef.get());
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    boolean dismiss = (boolean) msg.obj;
                    if (loadingDialog != null) {
                        if (dismiss) {
                            loadingDialog.dismiss();
                        }
                    }
                    break;
                }
            }
        }
    }

    private void submitFileToWeb(String url) {
        // Hands an uploaded file to page script as setSubmitFile with a JSON object of acceptType
        // and url; JSONObject escapes quotes in both values. It runs on the UI thread when
        // DeviceUtils.needRunOnUiThread asks for it, and clears acceptType afterwards.
        JSONObject result = new JSONObject();
        try {
            result.put("acceptType", acceptType);
            result.put("url", url);
            String jsStr = "javascript: setSubmitFile(" + result.toString() + ")";
            if (DeviceUtils.needRunOnUiThread()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(jsStr, UrlUtils.getHeaders(webView.getUrl()));
                    }
                });
            } else {
                webView.loadUrl(jsStr, UrlUtils.getHeaders(webView.getUrl()));
            }
            acceptType = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUploadImagesProgress(int progress) {
        int progressValue = progress;
        // Progress is shown from the UI thread, and reaching 100 dismisses the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgressDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progressValue + "%");
                if (progressValue == 100) {
                    setLoadingDialogVisible(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> imgPaths) {
        // Each uploaded URL is submitted separately, and acceptType is restored before every call
        // because submitFileToWeb clears it; three images yield three setSubmitFile calls with the
        // same type.
        ArrayList<String> ossUrl = new ArrayList<>();
        String type = acceptType;
        for (Map.Entry entry : imgPaths.entrySet()) {
            ossUrl.add((String) entry.getValue());
            if (webView != null) {
                acceptType = type;
                submitFileToWeb((String) entry.getValue());
            }
        }
        Logger.debug(TAG, "oss图片地址：" + ossUrl.toString());
    }

    @Override
    public void onStartUploadedImages() {
        updateProgressDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        int progressValue = progress;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgressDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progressValue + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imgPaths) {
        // Compression finished, so the compressed paths are uploaded.
        imageUploader.uploadImages("activity", "pic", imgPaths);
    }

    @Override
    public void onStartCompressImages() {
        updateProgressDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }


    @Override
    public void showLoading() {
        // Suppressed after the error-retry click until a page finishes successfully.
        if (!suppressLoading)
            proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.LoginInfoEvent event) {
        // The sticky event is removed once handled so it is not delivered again on a later
        // registration; only cookie-sync pages reload after login.
        EventBus.getDefault().removeStickyEvent(event);
        if (StringUtils.needsCookieSync(currentUrl)) {
            reloadPage();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.LoginOutEvent event1) {
        // Logout is first passed to the page through userLogout, then cookie-sync pages reload.
        EventBus.getDefault().removeStickyEvent(event1);
        notifyLogout();
        if (StringUtils.needsCookieSync(currentUrl)) {
            reloadPage();
        }
    }

    private boolean pendingReturnToLogin = false;

    private void notifyLogout() {
        // Acts only without account info or login; it re-arms canAutoLoad, then on the UI thread
        // clears the pending login check and calls the page's userLogout with the value
        // Account.userLogout derives from the cached user id.
        if (getAccountInfo() == null || !AppConfig.isLogin) {
            canAutoLoad = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginCheck = false;
                    String userId = mCache.getString("user_id");
                    if (syncCookies) {
                        UrlUtils.syncCookie(currentUrl, webView, null);
                    }
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(userId) + "')",
                            UrlUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login check that waited for the login dialog runs first; otherwise a pending signed
        // callback is loaded. The WebView and its timers then resume, and onFirstUserVisible
        // re-evaluates loading.
        if (pendingLoginCheck) {
            startLoginCheck();
            pendingLoginCheck = false;
        } else if (pendingReturnToLogin){
            pendingReturnToLogin = false;
            signParamsAndLoad();
        }
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        onFirstUserVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        destroyWebView(null, webView);
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Methods page script can call as store_app in jrnsh mode; each does nothing in youzan mode or
     * without storeActionListener, and posts its work to the WebView's UI thread before calling
     * the listener.
     */
    public class StoreJsBridge {

        @JavascriptInterface
        public void webviewGoBack() {
            if (isYouzanMode) {
                return;
            }
            if (storeActionListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeActionListener.webviewGoBack(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean isVisiable) {
            if (isYouzanMode) {
                return;
            }
            if (storeActionListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeActionListener.setBottomColumnsVisiable(webView, isVisiable);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setTitleVisiable(final boolean isVisiable, final String title) {
            if (isYouzanMode) {
                return;
            }
            if (storeActionListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeActionListener.setTitleVisiable(webView, isVisiable, title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showShareDialog(final String shareTitle,
                                    final String shareUrl,
                                    final String shareDes,
                                    final String sharePicUrl) {
            if (isYouzanMode) {
                return;
            }
            if (storeActionListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeActionListener.showShareDialog(shareTitle, shareUrl, shareDes, sharePicUrl);
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkIsLogin() {
            if (isYouzanMode) {
                return;
            }
            if (storeActionListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeActionListener.checkIsLogin(webView);
                    }
                });
            }
        }

    }

    private void initStoreJsCallback() {
        // Listener behind StoreJsBridge; it shares through the same dialog as the share button,
        // answers login checks back into the page, and drives HomeActivityNew's bottom bar, title
        // and home tab.
        storeActionListener = new StoreListener() {
            @Override
            public void showShareDialog(final String shareTitle, final String shareUrl,
                          final String shareDes, final String sharePicUrl) {
                if (StringUtils.isBlank(shareTitle) || StringUtils.isBlank(shareUrl)) {
                    return;
                }
                NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, shareTitle,
                        column != null ? column.columnId : -1, columnName ,shareDes,  "0", "-1",sharePicUrl, shareUrl, attId + "", attId + "", null, null);
                newShareAlertDialogRecyclerview.showShareDialog(activity, false, 12);
                newShareAlertDialogRecyclerview.setReportTargetType("4");
                newShareAlertDialogRecyclerview.removePosterRoute();
                newShareAlertDialogRecyclerview.removeReportFunction();
                newShareAlertDialogRecyclerview.showDialog();
            }

            @Override
            public void checkIsLogin(WebView view) {
                Logger.debug("store", "checkIsLogin");
                // The page's checkIsLogin function gets true only when logged in with account
                // info, and false otherwise.
                if (AppConfig.isLogin && getAccountInfo() != null) {
                    view.loadUrl("javascript: checkIsLogin('true')", UrlUtils.getHeaders(view.getUrl()));
                } else {
                    view.loadUrl("javascript: checkIsLogin('false')", UrlUtils.getHeaders(view.getUrl()));
                }
            }

            @Override
            public void setBottomColumnsVisiable(WebView view, boolean isVisiable) {
                Logger.debug("store", "setBottomColumnsVisiable");
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setBottomColumnShowOrHide(isVisiable);
                }
            }

            @Override
            public void webviewGoBack(WebView view) {
                Logger.debug("store", "webviewGoBack");
                // Inside HomeActivityNew going back switches to tab 0; elsewhere a OneColumnEvent
                // is posted and the activity finishes.
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).goToHome(0);
                } else {
                    EventBus.getDefault().post(new EventMessages.OneColumnEvent(true));
                    HomeWebViewFragment.this.activity.finish();
                }
            }

            @Override
            public void setTitleVisiable(WebView view, boolean isVisiable, String subTitle) {
                Logger.debug("store", "setTitleVisiable");
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCurrentColumnName(view, isVisiable, subTitle);
                }
            }

            @Override
            public void onWebViewAction(WebView view) {
            }
        };
    }

    public HomeWebViewFragment() {
    }

    /**
     * The result of a reward (goappreciate) paid through AccountManager goes back to the page.
     */
    @Override
    public void payCallback(boolean success, String result) {
        if (webView != null) {
            // The result string is placed inside single quotes in the appreciateResult call, and
            // nothing is sent when there is no WebView.
            webView.loadUrl("javascript: appreciateResult('" + result + "')", UrlUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * Page client for the regular WebView: intercepts custom schemes and link loads, tracks
     * first-load success and errors, and pads the page body under the header after each load.
     */
    private class PageWebViewClient extends BaseWebViewClient {

        /**
         * True until the first onPageFinished, which sends the logout state when no user is logged
         * in.
         */
        private boolean isFirstPage = true;

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewFragment.this.activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base handling runs first but its answer is ignored; the checks below decide the
            // return value in order, where true means the app handled the URL.
            super.shouldOverrideUrlLoading(view, url);

            String beforeUrl = webView.getUrl();
            Logger.warn(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            if (StringUtils.isBlank(url)) {
                return true;
            }

            if (!StringUtils.isBlank(url)) {
                String checkUrl = FileUrlUtils.getFileExtension(url);
                // URLs whose extension marks a downloadable file are handed to another app through
                // ACTION_VIEW instead of loading.
                if (FileUrlUtils.isDownloadFile(checkUrl)) {

                    Uri uri = Uri.parse(url);
                    //下载或者跳转到其它应用
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
            }

            // The jointopicdiscuss scheme opens the login dialog when logged out, or the topic
            // publisher with the first topicID value.
            if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, mContext,
                            null);
                } else {
                    if (url.contains("topicID")) {
                        List<String> queryParams = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams
                                (url).get("topicID");
                        Intent intent = new Intent();
                        intent.setClass(mContext, TopicPublishActivity.class);
                        intent.putExtra("topicid", queryParams.get(0).toString());
                        startActivity(intent);
                    }
                }
                return true;
            }
            if (url.toLowerCase().startsWith("checkuserlogin")) {
                pendingLoginCheck = true;
                if (getAccountInfo() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new LoginDialog(activity, mContext, bundle);
                } else {
                    startLoginCheck();
                }
                return true;
            }

            if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                handleCheckUserLogin(url);
                return true;
            }

            if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                handleEnvCheck(url);
                return true;
            }

            // Reward links go to AccountManager, whose outcome returns through payCallback; fast
            // repeated taps are swallowed.
            if (url.contains("goappreciate://")) {
                if (ClickGuard.isFastClick()) return true;
                new AccountManager(activity, activity.findViewById(R.id
                        .linkandadvdetail_ll), HomeWebViewFragment.this).handleUrl(url);
                return true;

            } else if (StringUtils.isWebUrl(url)) {
                // xky_newpage=0 keeps the link in this WebView with the app headers.
                if (url.contains("xky_newpage=0")) {
                    webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
                    return true;
                }

                if (!StringUtils.isBlank(url)) {
                    WebView.HitTestResult hit = view.getHitTestResult();
                    Logger.warn(TAG, TAG + "-BaseFragment-hit-" + hit);
                    if (hit != null) {
                        int hitType = hit.getType();
                        Logger.warn(TAG, TAG + "-BaseFragment-hitType-" + hitType);
                        // Hit type 0 loads the URL here with headers; any other type returns false
                        // so the WebView loads it itself.
                        if (hitType == 0) {
                            view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
                        } else {
                            return false;
                        }
                    } else {
                        view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
                    }
                }
                return true;
            } else if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith
                    ("https"))) {
                // Reached only for http or https URLs that isWebUrl does not accept; xky_newpage=0
                // again loads in place.
                if (url.contains("xky_newpage=0")) {
                    webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
                    return true;
                }

                WebView.HitTestResult hit = view.getHitTestResult();
                Logger.warn(TAG, TAG + "-BaseFragment-hit-" + hit);
                if (hit != null) {
                    int hitType = hit.getType();
                    Logger.warn(TAG, TAG + "-BaseFragment-hitType-" + hitType);
                    // Hit types 7 and 8 open the link as a new column page carrying this column's
                    // name; type 0 loads it here unless it equals the URL being shown, which goes
                    // to the base handling; other types return false.
                    if (hitType == 7 || hitType == 8) {
                        if (!StringUtils.isBlank(url) && (url.startsWith("http://") || url.startsWith
                                ("https://"))) {
                            Bundle args = new Bundle();
                            args.putString("url", url);
                            args.putString("columnName", columnName);
                            ColumnNavigator.openLink(mContext, args);
                        }
                    } else if (hitType == 0) {
                        if (!url.equals(beforeUrl)) {
                            view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        return false;
                    }
                } else {
                    view.loadUrl(url, UrlUtils.getHeaders(view.getUrl()));
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (isFirstPage) {
                isFirstPage = false;
                if (!AppConfig.isLogin) {
                    notifyLogout();
                }
            }

            // Only a finish with no earlier network error counts as loaded: a timeout sets
            // hasLoadError, so the following finish leaves hasLoadedPage false and keeps the error
            // shown. Once a page has loaded, a later error is hidden again by the next finish.
            if (!hasLoadedPage && !hasLoadError) {
                hasLoadedPage = true;
            }

            if (clearHistoryOnFinish) {
                HomeWebViewFragment.this.webView.clearHistory();
            }

            if (hasLoadedPage) {
                setErrorVisible(false);
                suppressLoading = false;
            } else {
                setErrorVisible(true);
            }

            // Body padding in CSS pixels is the status bar height in dp plus 46, plus 40 more for
            // the toolbar header on tab 0; a 24 dp bar gives 70 or 110.
            int statusHeight = DensityUtils.px2dp(mContext, readApp.staBarHeight);

            if (readApp.configBean.FenceSetting.isScroll) {
                if (toolbar != null && currentIndex == 0 &&
                        readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (statusHeight + 40 + 46) + "px\"; void 0");
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (statusHeight + 46) + "px\"; void 0");
                }
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Every error shows the error layout, but only host lookup, timeout and connect errors
            // set hasLoadError, which keeps onPageFinished from counting the page as loaded.
            setErrorVisible(true);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_CONNECT) {
                hasLoadError = true;
            }
            Logger.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again runs the same checks as a resume.
        if (!hidden) {
            onFirstUserVisible();
        }
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void onPostInit() {

    }
}
