/*
 * Shows a report form as a web page inside a WebView and connects it to the native toolbar, image
 * picking and image upload. initData builds the page address from the launch arguments, the
 * logged-in user's uid and the theme, then loads it with a chrome client, a JavaScript bridge
 * named report_app and a listener that the bridge forwards to on the UI thread. The page drives
 * the toolbar submit button through submitMode (1 initial, 3 ready to submit, 2 done) and asks for
 * a file. A chosen image passes through a permission check, the picker (request code 188),
 * compression and upload, and each uploaded address is handed back to the page through
 * setSubmitFile. Progress dialog changes are sent as messages to ReportHandler, so the dialog is
 * only touched on the thread that created the handler in initData.
 */
package com.jallenor.forum.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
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
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.listener.ActivitesJsListener;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.activites.client.ActivitesWebViewClient;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用途 ： 举报页面
 */
public class ReportActivity extends WebViewBaseActivity implements BaseWebChromeClient.ImageProgressListener, CompressUploadListener {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.load_view)
    LinearLayout layoutError;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.viewErrorTv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    /**
     * Bundle key for the column id; handleArguments reads the same literal "columnID" key.
     */
    public static final String columnIDStr = "columnID";//栏目id
    /**
     * Query parameter name under which the URL-encoded title is appended to the page address.
     */
    public static final String articleTitleStr = "reportTitle";//文章标题
    public boolean mInited = false; //是否初始化
    public boolean mNetworkError = false; //是否有网络错误
    String reportUrl;
    public ActivitesJsListener activitesListener;
    /**
     * onResume checks this flag and, when it is set, sends the user info to the page once and
     * clears it again.
     */
    public boolean isLoginReturn = false;
    /**
     * Theme source: themeGray and themeColor pick the accent color and are also passed to the page
     * as query parameters.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Filled by handleArguments and joined with underscores into the page path; reportTitle
     * becomes a query parameter.
     */
    private String targetId, target, targetType, columnId, reportTitle;
    /**
     * Set once in initData and reused for the loading indicator, the ready-state submit text and
     * the upload dialog's widget color.
     */
    int accentColor;

    @Override
    protected void handleArguments(Bundle bundle) {
        // Missing keys are handled differently: reportTitle falls back to an empty string and
        // columnId to "0", which initData treats the same as having no column.
        if (bundle != null) {
            target = bundle.getString("target");
            targetId = bundle.getString("targetID");
            targetType = bundle.getString("targetType");
            reportTitle = bundle.getString("reportTitle", "");
            columnId = bundle.getString("columnID", "0");
        }
    }

    @Override
    protected void initData() {

        //禁止向右滑动关闭
        setSwipeBackEnable(false);

        // Starts in the initial mode, where a tap on the submit button does nothing until the page
        // switches the mode to 3 through setTopTitle.
        submitMode = 1;

        // Accent color choice: themeGray 1 uses the fixed grey resource, 0 parses the app's
        // themeColor, and any other value parses the theme color from the server configuration.
        if (themeData.themeGray == 1) {
            accentColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // Dark mode uses the dark item and title resources; light mode uses white and a dark grey
        // title.
        int toolbarBackground = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        int titleColor = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333");
        setTitleColor(titleColor);

        // Dark mode applies status bar style 4 from the base class; light mode switches the status
        // bar to dark icons instead.
        if (readApp.isDarkMode) {
            applyStatusBarStyle(4);
        } else {
            ScreenUtils.setStatusBarLightMode(this);
        }

        int toolbarBackStyle = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK;
        setToolbarBackgroundColor(toolbarBackground, true, toolbarBackStyle);

        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));

        Drawable drawableLeft = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        img_left_navagation_back.setImageDrawable(drawableLeft);
        img_left_navagation_back.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);

        //标题栏调整_状态栏高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        // Padding is cleared and both the back layout and the toolbar grow by the status bar
        // height. For example, a 144 px toolbar_height with a 72 px status bar gives 216 px; the
        // int cast drops any fraction.
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams backLayoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams toolbarParams = mToolbar.getLayoutParams();
        backLayoutParams.height = toolbarParams.height = (int) (this.getResources().getDimension(R.dimen.toolbar_height) + statusBarHeight);
        toorbar_back_lay.setLayoutParams(backLayoutParams);
        mToolbar.setLayoutParams(toolbarParams);


        // The indicator stays visible until the page reports 100 percent progress in
        // ReportChromeClient.
        loadingView.setIndicatorColor(accentColor);

        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        // The button stays grey while the mode is 1; mode 3 recolors it with accentColor in
        // setTopTitle1.
        right_submit.setTextColor(Color.parseColor("#A1A1A1"));
        right_submit.setBackgroundColor(toolbarBackground);

        tv_home_title.setVisibility(View.VISIBLE);
        // The title is the report label from the server configuration's left navigation settings
        // with "内容" appended.
        tv_home_title.setText(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao + "内容");

        // The webView comes from the base activity and is only attached here; onDestroy detaches
        // it through the same frameLayout.
        frameLayout.addView(webView);
        HashMap map = UserSession.getUserInfoMap();

        // With no column, or column "0", the path is xgrb_uid_target_targetId_targetType. With a
        // column, types 220, 221 and 106 put columnId in place of targetId, and other types join
        // both as targetId-columnId; for example uid 5, target a, targetId 9, columnId 3, type 1
        // gives xgrb_5_a_9-3_1.
        if (StringUtils.isBlank(columnId) || "0".equals(columnId)) {
            // The replace removes the "api/" segment, so the report path hangs directly off the
            // host root.
            reportUrl = "https://h5.sitehost.example/api/".replace("api/", "") + "reportSubmitInfo/xgrb_" + map.get("uid") + "_" + target + "_" + targetId + "_" + targetType;
        } else {
            if ("220".equals(targetType) || "221".equals(targetType)) {
                reportUrl = "https://h5.sitehost.example/api/".replace("api/", "") + "reportSubmitInfo/xgrb_" + map.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else if ("106".equals(targetType)) {
                reportUrl = "https://h5.sitehost.example/api/".replace("api/", "") + "reportSubmitInfo/xgrb_" + map.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else {
                reportUrl = "https://h5.sitehost.example/api/".replace("api/", "") + "reportSubmitInfo/xgrb_" + map.get("uid") + "_" + target + "_" + targetId + "-" + columnId + "_" + targetType;
            }
        }

        // Drops the leading character of the theme color, so "#FF0000" is sent as FF0000.
        String str_color = themeData.themeColor.substring(1, themeData.themeColor.length());
        // The title is URL-encoded only when it is non-blank; an empty title is appended as an
        // empty value.
        if (!StringUtils.isBlank(reportTitle)) {
            reportTitle = StringUtils.urlEncode(reportTitle);
        }
        reportUrl = reportUrl + "?" + articleTitleStr + "=" + reportTitle;
        // themeGray is passed as is and themeDark as 1 or 0, so the page can match the app's
        // theme.
        reportUrl = reportUrl + "&themeColor=" + str_color + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        openFileChooserType = 1;

        // In dark mode the page stays hidden until onProgressChanged reaches 100, which shows the
        // frame again.
        if (readApp.isDarkMode) {
            frameLayout.setVisibility(View.GONE);
        }

        // App cache is turned off only when the address does not contain the "sitehost" marker.
        if (null != reportUrl && !reportUrl.contains("sitehost")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Pages loaded from file URLs may not read other file or cross-origin content.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // The web view client receives the account info and targetId along with the activity and
        // view.
        webView.setWebViewClient(new ActivitesWebViewClient(ReportActivity.this, webView, context, getAccountInfo(), targetId));

        // The chrome client and the bridge are installed before the first load, so the page can
        // call report_app as soon as it runs.
        webView.setWebChromeClient(new ReportChromeClient());
        webView.addJavascriptInterface(new ReportJsBridge(), "report_app");
        // The listener must exist before the page loads: every bridge method drops its call while
        // activitesListener is null.
        initActivitesListener();
        // Headers are derived from the view's current URL, which is read before the new address is
        // loaded.
        webView.loadUrl(reportUrl, UrlUtils.getRequestHeaders(webView.getUrl()));

        isCheckLeftCanGoBack(true);

        //后退进行监听
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                checkWebviewBack();
            }
        });

        //初始化OSS
        initOSS();
        //初始化handler
        handler = new ReportHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.report_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    /**
     * Builds the listener that ReportJsBridge calls on the UI thread; only file permission, top
     * title and submit success do any work here.
     */
    private void initActivitesListener() {
        activitesListener = new ActivitesJsListener() {
            @Override
            public void onCheckWritePermissions(String type, String id) {
                // fileType and fileId are stored before the fast-click check, so even a dropped
                // tap updates the values later sent back in setSubmitFile.
                fileType = type;
                fileId = id;
                Logger.debug(activityName, "checkIsHasWritePermissions:" + fileType + "  fileId:" + id);
                if (ClickGuard.isFastClick()) {
                    return;
                }
                String message = context.getResources().getString(R.string.activits_open_file_write_permission_toast);
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(ReportActivity.this, message, new ReaderApplication.PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllowGranted) {
                        if (isAllowGranted) {
                            // 视频类型不打开图片选择
                            if (!StringUtils.isBlank(fileType) && (fileType.contains("video") || fileType.contains("4"))) {
                                return;
                            }
                            openPictureSelector();
                        } else {
                            setmListener(null);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onTopTitleChanged(WebView webView, int mode, String title) {
                // Forwards directly to setTopTitle1; the WebView argument is not used.
                setTopTitle1(mode, title);
            }

            @Override
            public void onSubmitSuccess(boolean success) {
                // A successful submit switches the title to "举报", hides the submit button and sets
                // mode 2; a false result changes nothing.
                if (success) {
                    tv_home_title.setText("举报");
                    right_submit.setVisibility(View.INVISIBLE);
                    submitMode = 2;
                }
            }

            @Override
            public void onTitleChanged(String title) {
            }

            @Override
            public void onUrlChanged(String url) {
            }
        };
    }

    /**
     * Mode 1 sets the toolbar title. Mode 2 replaces the button text and marks the report done, so
     * a later tap goes back. Mode 3 colors the button with accentColor and enables submitting. Any
     * other mode is ignored.
     */
    public void setTopTitle1(int mode, String title) {
        if (mode == 1) {
            setTitle(title);
        } else if (mode == 2) {
            submitMode = mode;
            right_submit.setText(title);
        } else if (mode == 3) {
            submitMode = mode;
            right_submit.setTextColor(accentColor);
        }
    }

    /**
     * Opens the gallery for exactly one image, with GIFs and preview allowed and the camera
     * hidden; the result returns to onActivityResult under request code 188.
     */
    private void openPictureSelector() {
        PictureSelector.create(ReportActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isGif(true)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isPreviewVideo(true)
                .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                .setCropEngine(new FileTypeUtil.ImageCropEngine())
                .isOriginalControl(false)
                .forResult(188);
    }

    /**
     * Written by initData, setTopTitle1 and onSubmitSuccess, and read only by onViewClicked to
     * decide what a tap does.
     */
    private int submitMode = 1; //提交按钮状态 1、初始，2、完成提交，3、可提交
    private ArrayList<LocalMedia> selectedMedia; //选择的原图
    private ArrayList<String> selectedPaths = new ArrayList<>(); //选择的图片路径
    /**
     * Cleared and refilled by onEndUploadedImages with the returned addresses; in the shown code
     * it is only logged.
     */
    private ArrayList<String> uploadedPaths = new ArrayList<>(); //上传到oss的网络路径
    private ImageUploadPresenter uploadManager;
    private MaterialDialog loadingDialog;
    private ReportHandler handler;
    private String fileType, fileId;
    private boolean hasSelectedImages; //是否已开始处理选择的图片

    /**
     * Every override logs and defers to BaseWebChromeClient, except onProgressChanged, which also
     * controls the loading view and the page frame.
     */
    private class ReportChromeClient extends BaseWebChromeClient {

        private ReportChromeClient() {
            super(ReportActivity.this);
        }

        @Override
        public void onProgressChanged(WebView Webview, int progress) { //载入进度改变而触发
            // At 100 percent the gray filter is applied when themeGray is 1, the indicator is
            // hidden and the frame is shown; any lower value keeps the indicator visible.
            if (progress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                }
                loadingView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.debug(activityName, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            Logger.debug(activityName, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            Logger.debug(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(webView);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            Logger.debug(activityName, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            Logger.debug(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            Logger.debug(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public void onHideCustomView() {
            Logger.debug(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");

            super.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger.debug(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
            Logger.debug(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger.debug(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Logger.debug(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(webView);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            Logger.debug(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Logger.debug(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public View getVideoLoadingProgressView() {
            Logger.debug(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.debug(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Logger.debug(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.debug(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Any earlier presenter is released first, so only one upload pipeline is active at a time. A
     * failure dismisses the dialog and shows a toast.
     */
    private void uploadSelectedImages() {
        if (uploadManager != null) {
            uploadManager.release();
        }
        uploadManager = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onFail(Boolean isUploadSuccess) {
                dimissMdDialog(true);
                ToastUtils.show("图片上传失败");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean isUploadSuccess) {
            }
        });
        hasSelectedImages = true;

        // Each path is used as both key and value, so a path selected twice collapses into one map
        // entry.
        HashMap<String, String> images = new HashMap<>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            images.put(selectedPaths.get(i), selectedPaths.get(i));
        }
        // Compression runs first; the presenter reports back through onStartCompressImages,
        // onCompressImagesProgress and onEndCompressImages, which then starts the upload.
        uploadManager.compressImages(images);
    }

    /**
     * Clears the login-return flag and sends the user info only while logged in; otherwise the
     * page receives nothing.
     */
    public void postUserInfoToHtml() {
        isLoginReturn = false;
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().postUserInfo(ReportActivity.this, null, webView, null, false);
        }
    }

    /**
     * Calls the page's reportSubmit() function through a javascript: URL; the page reports the
     * outcome back through submitSuccess.
     */
    private void submitReport() {
        final String loadUrl = "javascript:" + "reportSubmit()";
        webView.loadUrl(loadUrl, UrlUtils.getRequestHeaders(webView.getUrl()));
    }

    /**
     * The work is wrapped in runOnUiThread so the string resource is resolved there. The message
     * is the formatted hint followed by the number and "%", for example the hint then "40%".
     */
    @Override
    public void onCompressImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String kind = "图片";
                String message = getResources().getString(R.string.upload_ing_hint, kind) + progress + "%";
                showUploadingDialog(message);
            }
        });
    }

    @Override
    public void onStartCompressImages() {
        String kind = "图片";
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, kind));
    }

    /**
     * A non-empty result starts the upload under module "report" and type "pic"; a null or empty
     * result just dismisses the dialog, because there is nothing to upload.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedFilePaths) {
        if (compressedFilePaths != null && compressedFilePaths.size() > 0) {
            String module = "report";
            String updateType = "pic";
            uploadManager.uploadImages(module, updateType, compressedFilePaths);
        } else {
            dimissMdDialog(true);
        }
    }

    /**
     * At 100 the dismiss message is sent after the update message, so the handler shows the final
     * text first and then closes the dialog.
     */
    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String kind = "图片";
                String message = getResources().getString(R.string.upload_ing_hint2, kind) + progress + "%";
                showUploadingDialog(message);
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onStartUploadedImages() {
        String kind = "图片";
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, kind));
    }

    /**
     * Each uploaded address is sent to the page as a JSON object with type, fileId and url. Every
     * entry carries the same fileType and fileId from the last permission request, and the order
     * follows the HashMap's iteration order.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadResultFilePaths) {
        uploadedPaths.clear();
        for (Map.Entry<String, String> entry : uploadResultFilePaths.entrySet()) {
            uploadedPaths.add(entry.getValue());
            if (null != webView) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", fileType);
                    jsonObject.put("fileId", fileId);
                    jsonObject.put("url", entry.getValue());
                    final String loadUrl = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                    // DeviceUtils decides whether loadUrl has to be moved onto the UI thread;
                    // otherwise it is called on the current thread.
                    if (DeviceUtils.needRunOnUiThread()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(loadUrl, UrlUtils.getRequestHeaders(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(loadUrl, UrlUtils.getRequestHeaders(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.debug(activityName, "oss图片地址：" + uploadedPaths.toString());
    }

    /**
     * Does nothing once the activity is finishing or destroyed; what 1 carries the text the
     * handler shows or updates.
     */
    public void showUploadingDialog(String message) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message dialogMessage = handler.obtainMessage();
        dialogMessage.obj = message;
        dialogMessage.what = 1;
        handler.sendMessage(dialogMessage);
    }

    /**
     * Returns null until the first what 1 message has built the dialog.
     */
    public MaterialDialog getDialog() {
        return loadingDialog;
    }

    /**
     * Returns quietly after onDestroy has cleared the handler; what 2 only dismisses the dialog
     * when the flag is true.
     */
    public void dimissMdDialog(boolean isDismiss) {
        if (handler == null) {
            return;
        }
        Message dialogMessage = handler.obtainMessage();
        dialogMessage.what = 2;
        dialogMessage.obj = isDismiss;
        handler.sendMessage(dialogMessage);
    }

    /**
     * Runs the dialog messages: what 1 shows or updates the progress dialog and what 2 dismisses
     * it. Any message is dropped if the referenced activity or the context is gone.
     */
    private class ReportHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        ReportHandler(Activity topicDetailActivity) {
            activityRef = new WeakReference<>(topicDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || context == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String mDialogMessage = (String) msg.obj;
                    // The first message builds an indeterminate, non-cancelable dialog in the
                    // accent color and app typeface. Later messages only replace the text, and
                    // re-show the dialog if it was hidden and the activity is still alive.
                    if (loadingDialog == null) {
                        loadingDialog = new MaterialDialog.Builder(context).content(mDialogMessage).cancelable(false).widgetColor(accentColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        loadingDialog.setCancelable(false);
                    } else {
                        loadingDialog.setContent(mDialogMessage);
                        if (!loadingDialog.isShowing() && !isDestroyed()) {
                            loadingDialog.showIn(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    // obj is the Boolean set by dimissMdDialog; a false value leaves the dialog
                    // open.
                    boolean isOss = (boolean) msg.obj;
                    if (loadingDialog != null && isOss) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Methods registered as report_app and called by page scripts off the UI thread. Each one
     * posts to webView, so the listener runs on the UI thread, and drops the call while
     * activitesListener is null.
     */
    public class ReportJsBridge {

        @JavascriptInterface
        public void setTopTitle(final int mode, final String title) {
            if (null != activitesListener) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onTopTitleChanged(webView, mode, title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkIsHasWritePermissions(final String type, final String fileId) {
            if (null != activitesListener) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onCheckWritePermissions(type, fileId);
                    }
                });
            }
        }

        @JavascriptInterface
        public void submitSuccess(final boolean isSuccessSubmit) {
            if (null != activitesListener) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onSubmitSuccess(isSuccessSubmit);
                    }
                });
            }
        }
    }

    /**
     * Mode 2 goes back, mode 3 submits only while the network is connected (otherwise a toast is
     * shown), and mode 1 ignores the tap.
     */
    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baoliao_save:
                if (submitMode == 2) { //完成提交
                    checkWebviewBack();
                } else if (submitMode == 3) { //提交
                    if (NetworkUtils.isNetworkConnected(context)) {
                        submitReport();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results with data are handled. On scoped storage the real path is used,
        // otherwise getPath, and the selection replaces any earlier paths before the upload
        // starts.
        if (requestCode == 188 && data != null) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
            selectedPaths.clear();
            for (LocalMedia media : selectedMedia) {
                String path = DeviceUtils.isScopedStorage() ? media.getRealPath() : media.getPath();
                selectedPaths.add(path);
            }

            uploadSelectedImages();
        }
        // The base class always receives the result, including the picker result handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the page together with the activity; onResume restarts it along with its timers.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a login round trip the page gets the user info before the web view resumes.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
        // resumeTimers restarts the JavaScript timers for the web view when the activity returns
        // to the foreground.
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down first, with its parent frame, before the base class is
        // destroyed.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();

        // Releasing the presenter and emptying the handler queue stops further upload callbacks
        // and dialog messages; a null handler makes dimissMdDialog return.
        if (uploadManager != null) {
            uploadManager.release();
            uploadManager = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Switches between the error layout and the page frame; in gray theme the error icon is also
     * grayed.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network changes trigger nothing here; the page is not reloaded on reconnect.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
