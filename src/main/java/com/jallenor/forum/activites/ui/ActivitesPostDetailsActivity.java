/*
 * Hosts an event sign-up form as a web page and lets the page attach images, videos or documents
 * to the form through the app. The page calls the JsBridge object, which hands each request to
 * activitesListener on the UI thread; after a storage permission check that listener opens a
 * picker, and onActivityResult routes the choice by request code (0 file, 188 image, 909 video) to
 * the matching upload path. Each finished upload is passed back to the page as a setSubmitFile
 * script call carrying the fileType and fileId the page sent first. Dialog text for every stage
 * goes through DialogHandler as queued messages, and submitState decides what the toolbar button
 * does.
 */
package com.jallenor.forum.activites.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.upload.ActivitesUploader;
import com.jallenor.forum.activites.listener.ActivitesJsListener;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.activites.client.ActivitesWebViewClient;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its progress callbacks from two sources: the image presenter reports compression and upload
 * steps through the CompressUploadListener methods, and the page's loading progress comes through
 * VideoWebChromeClient.
 */
public class ActivitesPostDetailsActivity extends WebViewBaseActivity
        implements BaseWebChromeClient.ImageProgressListener, CompressUploadListener {

    /**
     * Built in initData only after the bridge is registered, so every JsBridge method checks it
     * for null before posting to it.
     */
    public ActivitesJsListener activitesListener;
    /**
     * Public so other code can set it; onResume reads it once, sends the user info to the page and
     * clears it again.
     */
    public boolean isLoginReturn = false;
    public boolean mInited = false;
    public boolean mNetworkError = false;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * Built once in initData from the event id, the theme values, the uid and the dark flag, then
     * loaded into the web view.
     */
    String webUrl;
    @BindView(R.id.viewErrorTv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.viewErrorIv)
    ImageView viewErrorIv;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    private boolean imageUploadStarted;
    private ImageUploadPresenter imageUploadPresenter;
    /**
     * Created on the first video upload and kept; later uploads only swap its source and output
     * paths, so the callbacks are registered just once.
     */
    private ActivitesUploader videoUploader;
    /**
     * Created lazily by DialogHandler on its first show message and then reused for every later
     * status text.
     */
    private MaterialDialog uploadDialog;
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * Created at the end of initData and cleared in onDestroy; dimissMdDialog returns early while
     * it is null.
     */
    private DialogHandler dialogHandler;
    /**
     * fileType and fileId are copied from the page's permission request and sent back unchanged
     * with each uploaded URL, so the page can tell which form field the file belongs to;
     * activityFileId comes from the launching bundle.
     */
    private String fileType, activityFileId;
    private String fileId;
    /**
     * State 1 makes the toolbar button submit the form; state 2 makes it act as back navigation.
     * It moves to 2 when the page reports a finished submit or sends a tabType 2 title.
     */
    private int submitState = 1;//1 初始时， 2: 提交成功后

    private boolean needsReload = true;
    private String lastTitle = "";

    //选择的图片
    private ArrayList<String> imagePaths = new ArrayList<>();
    //选择的视频
    private ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Reads the event id under the key "activites_fileid"; with a null bundle the id stays null
     * and the built URL then contains the text "null".
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            activityFileId = bundle.getString("activites_fileid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activites_post_details_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    /**
     * Sets up the themed toolbar, builds the form URL, configures the web view and its bridge,
     * loads the page, then prepares the upload setup and the dialog handler. The handler is
     * created last, so nothing may show an upload dialog before this returns.
     */
    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        submitState = 1;
        // In dark mode both the toolbar background and the title text take the dark resource
        // colors; in light mode they fall back to white and dark gray.
        int isDarkThemeBg = (readApp.isDarkMode) ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        int bgColor = readApp.isDarkMode?getResources().getColor(R.color.title_text_color_dark):Color.parseColor("#FF333333");
        setTitleColor(bgColor);
        if (readApp.isDarkMode) {
            applyStatusBarStyle(4);
        } else {
            ScreenUtils.setLightStatusBar(this);
        }
        setToolbarBackgroundColor(isDarkThemeBg, true,readApp.isDarkMode?getResources().getColor(R.color.title_text_color_dark):
                Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));
        mToolbar.setPadding(0, 0, 0, 0);
        // 标题栏高度包含状态栏高度
        ViewGroup.LayoutParams params = toorbar_back_lay.getLayoutParams();
        // Both the back layout and the toolbar are grown by the status bar height so their content
        // sits under it; for example a status bar of 72 px plus a toolbar dimension of 147.0 px
        // gives a height of 219.
        ViewGroup.LayoutParams toolparams = mToolbar.getLayoutParams();
        float titleHeignt = getResources().getDimension(R.dimen.toolbar_height);
        params.height = (int) (readApp.staBarHeight + titleHeignt);
        toolparams.height = (int) (readApp.staBarHeight + titleHeignt);
        toorbar_back_lay.setLayoutParams(params);
        mToolbar.setLayoutParams(toolparams);
        loadingView.setIndicatorColor(dialogColor);
        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(dialogColor);
        right_submit.setBackgroundColor(isDarkThemeBg);
        tv_home_title.setVisibility(View.VISIBLE);
        tv_home_title.setText("报名信息");

        // The web view is placed inside frameLayout, which showError hides and shows in turn with
        // the error layout.
        frameLayout.addView(webView);
        // Removing the "api/" segment from the service base leaves the H5 host, to which the event
        // path and the event id are appended.
        webUrl = "https://h5.eventhub.example/api/".replace("api/", "") + "activeSub/" + activityFileId + "_xgrb.html";
        // Drops the first character of the theme color, so a value such as "#AA0000" is sent as
        // "AA0000".
        String colorTheme = themeData.themeColor.substring(1, themeData.themeColor.length());
        // The URL built above holds a query only if the event id brings one, so the "?" branch
        // normally runs and the later parameters can always begin with "&".
        if (webUrl.contains("?")) {
            webUrl = webUrl + "&themeColor=" + colorTheme + "&themeGray=" + themeData.themeGray;
        } else {
            webUrl = webUrl + "?themeColor=" + colorTheme + "&themeGray=" + themeData.themeGray;
        }
        HashMap<String, String> mapAccounts = UserSession.getAccountInfoMap();
        // String concatenation turns a missing uid entry into the text "null"; the dark flag is
        // sent as 1 or 0.
        webUrl = webUrl + "&uid=" + mapAccounts.get("uid")+"&themeDark="+(readApp.isDarkMode?1:0);

        openFileChooserType = 1;
        // App cache is turned off only for URLs that lack the host marker checked here.
        if (webUrl != null && !webUrl.contains("eventhub")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Keeps pages loaded from file URLs from reading other file URLs or other origins through
        // script.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The custom client gets the account info and the event id along with the view.
        webView.setWebViewClient(new ActivitesWebViewClient(this, webView, context, getAccountInfo(), activityFileId));

        webView.setWebChromeClient(new VideoWebChromeClient());
        // Exposes JsBridge to the page under the name "activites_app"; its methods are the only
        // way the page reaches the upload and title code.
        webView.addJavascriptInterface(new JsBridge(), "activites_app");
        initActivitesListener();
        // The headers are derived from the view's current URL, read before this load starts.
        webView.loadUrl(webUrl, UrlUtils.getHeaders(webView.getUrl()));
        isCheckLeftCanGoBack(true);
        // The toolbar back arrow goes through checkWebviewBack, the same call the button makes in
        // submit state 2.
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                checkWebviewBack();
            }
        });
        // Runs before any upload so the upload setup is ready; openFileSelector runs it again
        // before each document pick.
        initOSS();
        // Bound to the looper of the thread that runs initData, so queued dialog messages are
        // handled there no matter which thread sends them.
        dialogHandler = new DialogHandler(this);
    }

    /**
     * Only the title, permission and submit events do anything; page state and URL changes are
     * ignored.
     */
    private void initActivitesListener() {
        activitesListener = new ActivitesJsListener() {
            @Override
            public void onPageStateChanged(String state) {
            }

            @Override
            public void onUrlChanged(final String url) {
            }

            @Override
            public void onTopTitleChanged(final WebView webView, int tabType, final String title) {
                setTopTitle1(tabType, title);
            }

            @Override
            public void onCheckWritePermissions(String type, String fileId) {
                // Stored before the fast-click guard, so even a call that the guard drops replaces
                // the values that the next upload will echo back.
                fileType = type;
                ActivitesPostDetailsActivity.this.fileId = fileId;

                Logger.d(activityName, "checkIsHasWritePermissions:" + fileType + "  fileId:" + fileId);
                // A second request that comes too soon after the last one is dropped and opens no
                // picker.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                String permissionContent = context.getResources().getString(R.string.storage);
                // The picker opens only after the privacy check and the storage permission
                // succeed; a denied result does nothing.
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(ActivitesPostDetailsActivity.this, permissionContent, new ReaderApplication.PermissionCallback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        // Chooses a picker from the type text by substring, in this order: "video"
                        // or "4" opens the video picker, then "6" the document picker, and
                        // anything else the image picker. So "4" gives video, "6" gives document,
                        // "2" gives image and "46" gives video because the first test wins.
                        if (isGranted && !StringUtils.isNullOrEmpty(fileType)) {
                            // An empty or null type opens no picker, even when permission is
                            // granted.
                            if (fileType.contains("video") || fileType.contains("4")) {
                                openVideoSelector();
                            } else if (fileType.contains("6")) {//附件
                                openFileSelector();
                            } else {
                                openImageSelector();
                            }
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Only a true flag changes the button text to done and the title to details, and moves
            // the button into back mode.
            @Override
            public void onSubmitSuccess(boolean isFinish) {
                if (isFinish) {
                    right_submit.setText("完成");
                    tv_home_title.setText("报名详情");
                    submitState = 2;
                }

            }
        };
    }

    // 选择图片，结果以请求码 188 返回
    private void openImageSelector() {
        // The second setMaxSelectNum call overrides the configured image count, so together with
        // single mode exactly one image comes back. The time axis is shown only on tablets, and
        // the result arrives in onActivityResult under code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                .setMaxSelectNum(AppConfigUtil.getInstance().getMaxImageCount())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewVideo(true)
                .isGif(false)
                .isPreviewImage(true)
                .isDisplayTimeAxis(DeviceUtils.isTablet(context))
                .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                .setCropEngine(new FileTypeUtil.ImageCropEngine())
                .isOriginalControl(false)
                .forResult(188);
    }

    // 选择视频，结果以请求码 909 返回
    private void openVideoSelector() {
        // Videos longer than the configured limit are filtered out, counting minutes as 60 seconds
        // each (a limit of 5 gives 300 seconds), and only MP4 files are listed. One file is
        // chosen, and the result arrives under code 909.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxVideoSelectNum(AppConfigUtil.getInstance().getMaxVideoCount())
                .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                .isPreviewVideo(true)
                .isGif(false)
                .isPreviewImage(true)
                .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                .setCropEngine(new FileTypeUtil.ImageCropEngine())
                .forResult(909);
    }

    /**
     * Opens the system content picker for text, Office and PDF documents; the choice comes back in
     * onActivityResult under request code 0.
     */
    private void openFileSelector() {
        initOSS();
        // Passed as EXTRA_MIME_TYPES so pickers that accept a type list can filter by it; setType
        // below also sets a single combined type string.
        String[] articleFileType = {"text/*",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/pdf",
                "application/vnd.ms-excel application/x-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        };

        // CATEGORY_OPENABLE asks only for items that can be opened as a stream, so the returned
        // URI can be read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, articleFileType);
        intent.setType("text/*;application/msword;application/vnd.openxmlformats-officedocument.wordprocessingml.document;application/vnd.ms-powerpoint;application/vnd.openxmlformats-officedocument.presentationml.presentation;application/pdf;application/vnd.ms-excel application/x-excel;application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 0);
    }

    private String tempFilePath;

    /**
     * Deletes the file at the given path, logs whether that worked and clears tempFilePath; an
     * exception is printed and leaves tempFilePath as it was.
     */
    private void deleteTempFile(File file) {
        try {
            boolean isDeleted = file.delete();
            Logger.d("fileSelector", "删除临时文件：" + isDeleted);
            tempFilePath = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the three picker results by request code. Each path that passes its checks starts an
     * upload that ends in a setSubmitFile call to the page. Some early returns skip
     * super.onActivityResult, so the base class does not see those results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 0:
                // A cancelled document pick skips the whole branch, and so does a path that cannot
                // be resolved or is blank.
                if (resultCode == RESULT_OK) {
                    Uri selectedFileUri = intent.getData();
                    // The content URI has to become a file system path, because both the size
                    // check and the upload work on a File.
                    String filePath = AppPaths.getPathFromUri(context, selectedFileUri);
                    if (StringUtils.isBlank(filePath)) {
                        break;
                    }
                    // These are substring checks anywhere in the path. "a.docx" passes through
                    // ".doc", "b.pptx" through ".ppt" and "c.xls" through ".xls".
                    if (filePath.contains(".ppt") || filePath.contains(".doc") || filePath.contains(".pdf") || filePath.contains(".excel") || filePath.contains(".xls") || filePath.contains(".txt")) {
                        // A directory clears tempFilePath and starts no upload.
                        File file = new File(filePath);
                        if (file.isDirectory()) {
                            tempFilePath = "";
                            break;
                        }
                        // The length starts as File.length() and is replaced by the stream's
                        // available() count when the file exists; if opening the stream fails, the
                        // File.length() value stays.
                        long length = file.length();
                        try {
                            if (file.exists()) {
                                // try-with-resources closes the stream right after the count is
                                // read.
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    int available = fis.available();
                                    length = available;
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The limit is 10 * 1024 * 1000 = 10,240,000 bytes, so a 10,485,760-byte
                        // file (10 MiB) is refused while a 10,000,000-byte file passes.
                        if (length > 10 * 1024 * 1000) {
                            ToastUtils.show("不能上传大于10M的文件,请重新选择");
                            deleteTempFile(file);
                            break;
                        }
                        // tempFilePath holds the chosen path only while the upload runs;
                        // deleteTempFile clears it again.
                        tempFilePath = filePath;
                        // The suffix is the text after the last dot, so "report.final.pdf" gives
                        // "pdf"; a path with no dot gives the whole path.
                        String[] filePaths = tempFilePath.split("\\.");
                        String sufstr = filePaths[filePaths.length - 1];
                        // Uploads under the "activite" folder name. On success the returned map
                        // goes through onEndUploadedImages, the same path that image uploads use,
                        // so the page gets one setSubmitFile call per entry.
                        AppConfigUtil.getInstance().uploadFile("activite", tempFilePath, file.getName(), sufstr, new ResponseCallback<LinkedHashMap<String, String>>() {
                            @Override
                            public void onFail(LinkedHashMap<String, String> s) {
                                // A failed upload closes the dialog and keeps the file, because
                                // only the success path deletes it.
                                dimissMdDialog(true);
                                ToastUtils.show("附件上传失败,请重试");
                            }

                            @Override
                            public void onSuccess(LinkedHashMap<String, String> s) {
                                // The file is deleted before the URLs are sent to the page.
                                deleteTempFile(file);
                                onEndUploadedImages(s);
                            }

                            @Override
                            public void onStart() {
                            }
                        }, new AppConfigUtil.UploadProgressCallback() {
                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                // Float division gives a percentage, for example 512 of 1024 bytes
                                // gives 50.0 and shows as "50.0%". A total of zero gives NaN or
                                // Infinity rather than throwing.
                                float progress = (float) currentSize / totalSize * 100;
                                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "附件") + progress + "%");
                                // The dialog closes only when the float reaches exactly 100, which
                                // happens when currentSize equals totalSize.
                                if (progress == 100) {
                                    dimissMdDialog(true);
                                }
                            }
                        });
                    } else {
                        // Returning here, instead of breaking, leaves out the
                        // super.onActivityResult call for this result.
                        ToastUtils.show("该文件类型不支持上传,请重新选择");
                        tempFilePath = "";
                        return;
                    }
                }
                break;
            case 188:
                // A null intent from a cancelled pick leaves the image list and paths as they
                // were.
                if (intent != null) {
                    selectedImages = PictureSelector.obtainSelectorList(intent);
                    imagePaths.clear();
                    for (LocalMedia media : selectedImages) {
                        // On Android Q and later the real path is used in place of the media path,
                        // since the upload reads the file from disk.
                        String imagePath = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        imagePaths.add(imagePath);
                    }

                    // The list is cleared first, so only the images from this pick are compressed
                    // and uploaded.
                    uploadImages();
                }
                break;
            case 909:
                if (intent != null) {
                    //选择视频结果回调
                    selectedVideos = PictureSelector.obtainSelectorList(intent);
                    // Only the first selected video is uploaded; an empty or null list shows a
                    // failure toast instead.
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        videoPaths.clear();
                        //多个视频时,默认上传第一个视频
                        LocalMedia media = selectedVideos.get(0);
                        String videoPath = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        videoPaths.add(videoPath);

                        // The limit is 1024 * 1024 * 100 = 104,857,600 bytes, so a 150 MB file is
                        // refused; the path has already been stored in videoPaths by then.
                        if (media.getSize() > 1024 * 1024 * 100){
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            // Returning skips super.onActivityResult for this result as well.
                            return;
                        }
                        uploadVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs the page's activeSubmit function; the page later reports the outcome through
     * JsBridge.submitSuccess or setTopTitle.
     */
    private void submitActiveForm() {
        webView.loadUrl("javascript:" + "activeSubmit()", UrlUtils.getHeaders(webView.getUrl()));
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Each call makes a new presenter whose own callbacks do nothing. Progress and results come
     * back through this activity, which is passed in as the CompressUploadListener, and
     * onEndCompressImages then starts the upload of the compressed files.
     */
    private void uploadImages() {
        imageUploadPresenter = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onFail(Boolean aBoolean) {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onStart() {
            }
        });
        imageUploadStarted = true;
        // Keys and values are both the source path, so a path picked twice ends up as one entry.
        HashMap<String, String> compressImagesMap = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            compressImagesMap.put(imagePaths.get(i), imagePaths.get(i));
        }

        imageUploadPresenter.compressImages(compressImagesMap);
    }

    public MaterialDialog getDialog() {
        return uploadDialog;
    }

    /**
     * Queues the text as message 1, so the dialog is created or updated on the handler's thread
     * even when the caller is a background upload thread. Nothing is queued once the activity is
     * finishing or destroyed.
     */
    public void showUploadingDialog(String resources) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message msg = dialogHandler.obtainMessage();
        msg.obj = resources;
        msg.what = 1;
        dialogHandler.sendMessage(msg);
    }

    /**
     * Queues message 2 behind any pending text updates, so a show followed by a dismiss is handled
     * in that order; nothing happens after onDestroy has cleared the handler.
     */
    public void dimissMdDialog(boolean isDimiss) {
        if (dialogHandler == null) {
            return;
        }
        Message msg = dialogHandler.obtainMessage();
        msg.what = 2;
        msg.obj = isDimiss;
        dialogHandler.sendMessage(msg);
    }

    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    /**
     * Progress may arrive off the main thread, so the dialog update is posted through
     * runOnUiThread.
     */
    @Override
    public void onCompressImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    /**
     * Sends one setSubmitFile call per map entry, each with the same fileType and fileId and that
     * entry's URL, for example {"type":"2","fileId":"f1","url":"..."}. The keys are ignored apart
     * from logging; the file upload path also lands here.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploaded) {
        ArrayList<String> urls = new ArrayList<>();
        for (Map.Entry<String, String> url : uploaded.entrySet()) {
            urls.add(url.getValue());
            if (webView != null) {
                // JSONObject escapes the values, so quotes inside a URL or id cannot break the
                // script text.
                JSONObject payload = new JSONObject();
                try {
                    payload.put("type", fileType);
                    payload.put("fileId", fileId);
                    payload.put("url", url.getValue());
                    final String script = "javascript: setSubmitFile(" + payload.toString() + ")";
                    // loadUrl has to run on the UI thread, so a call from an upload thread is
                    // posted there and a call from the main thread runs at once.
                    if (DeviceUtils.isNotMainThread()) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                webView.loadUrl(script, UrlUtils.getHeaders(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(script, UrlUtils.getHeaders(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.d(activityName, "oss图片地址：" + urls.toString());
    }

    /**
     * Uploads the compressed files under the names "activity" and "pic"; this completes the step
     * that uploadImages started.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedImage) {
        imageUploadPresenter.upload("activity", "pic", compressedImage);
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * The dialog is closed from inside the same UI runnable once the progress reaches 100.
     */
    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    /**
     * Compresses and uploads the first path in videoPaths through the shared uploader, then hands
     * a non-empty result URL to the page with the stored type and id.
     */
    private void uploadVideo() {

        // Reads the first stored path, so it depends on onActivityResult having just filled
        // videoPaths.
        String videoPath = videoPaths.get(0);
        File savedToTemFile = new File(AppPaths.videoTempDir);
        if (!savedToTemFile.exists()) {
            savedToTemFile.mkdirs();
        }
        // The output name is fixed, so every upload writes its compressed copy to the same file in
        // the temp directory, which is created above if it is missing.
        String targetPath = new File(savedToTemFile, "VID_" + "Activites" + ".mp4").getAbsolutePath();
        showUploadingDialog("正在初始化");
        // The progress and result callbacks are attached only when the uploader is first made;
        // later calls reuse them and change only the paths.
        if (videoUploader == null) {
            videoUploader = new ActivitesUploader(context, videoPath, targetPath, "activites_cache_") {
                @Override
                public boolean shouldCompress() {
                    return true;
                }
            };
            // The percent callback shows the compression-stage text, and the byte callback below
            // shows the upload-stage text with its value followed by a percent sign.
            videoUploader.setPercentProgressCallback(new ActivitesUploader.PercentProgressCallback() {
                @Override
                public void onProgress(int progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setByteProgressCallback(new ActivitesUploader.ByteProgressCallback() {
                @Override
                public void onProgress(long progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%");
                }
            });
            // Each result closes the dialog first; a success with a non-empty URL is sent to the
            // page, and any other result goes to handleUploadFailure.
            videoUploader.setResultListener(new ActivitesUploader.ResultListener() {
                @Override
                public void onResult(boolean b, String url) {
                    dimissMdDialog(true);
                    if (b) {
                        if (!StringUtils.isNullOrEmpty(url)) {
                            if (webView != null) {
                                JSONObject payload = new JSONObject();
                                try {
                                    payload.put("type", fileType);
                                    payload.put("fileId", fileId);
                                    payload.put("url", url);
                                    final String script = "javascript: setSubmitFile(" + payload.toString() + ")";
                                    if (DeviceUtils.isNotMainThread()) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                webView.loadUrl(script, UrlUtils.getHeaders(webView.getUrl()));
                                            }
                                        });
                                    } else {
                                        webView.loadUrl(script, UrlUtils.getHeaders(webView.getUrl()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            videoUploader.handleUploadFailure();
                        }

                    } else {
                        videoUploader.handleUploadFailure();
                    }
                }
            });
        } else {
            // Reusing the uploader means these assignments must happen before prepare so that the
            // new paths are picked up.
            videoUploader.sourcePath = videoPath;
            videoUploader.outputPath = targetPath;
        }
        // prepare has to come before start; both run for new and reused uploaders alike.
        videoUploader.prepare();
        videoUploader.start();
    }

    /**
     * The same button either submits the form or, once submitted, navigates back, depending on
     * submitState.
     */
    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baoliao_save:
                // Any submitState value other than 1 or 2 makes the tap do nothing.
                if (submitState == 2) {
                    checkWebviewBack();
                } else if (submitState == 1) {
                    // Submitting without a network shows a toast, and the page's submit script is
                    // not run.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        submitActiveForm();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();


    }

    /**
     * Resumes the web view and its JS timers after the base resume, and first sends the login info
     * if this return came from a login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * tabType 1 sets the window title; tabType 2 puts the button into back mode and gives it the
     * page's text. Other values are ignored.
     */
    public void setTopTitle1(int tabType, String title) {
        if (tabType == 1)//webview标题
        {
            setTitle(title);
        } else if (tabType == 2)//右上角状态
        {
            // tabType is always 2 here, so this has the same effect as a finished submit.
            submitState = tabType;
            right_submit.setText(title);
        }
    }

    /**
     * Clears the login flag whatever the state, but sends the user info to the page only when the
     * app reports a logged-in user.
     */
    public void postUserInfoToHtml() {
        isLoginReturn = false;
        if (AppConfig.isLogin) {
            HtmlUserInfoSender.getInstance().sendUserInfo(this, null, webView, null, false);
        }
    }

    /**
     * Shows either the error layout or the web view container and never both; in gray theme mode
     * the error image is grayed.
     */
    public void showError(boolean isShow) {
        if (isShow) {//显示出错页面
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered under the name "activites_app". Each method posts its listener call with
     * webView.post, so the UI work runs on the UI thread instead of the thread that delivers page
     * calls.
     */
    public class JsBridge {

        /**
         * The page calls this with a file type and a field id before a file pick; the type decides
         * which picker opens.
         */
        @JavascriptInterface
        public void checkIsHasWritePermissions(final String type, final String fileId) {
            if (activitesListener != null) {
                // If the listener is null the request is dropped and the page gets no reply.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onCheckWritePermissions(type, fileId);
                    }
                });
            }
        }


        @JavascriptInterface
        public void setTopTitle(final int tabType, final String title) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onTopTitleChanged(webView, tabType, title);
                    }
                });
            }
        }


        @JavascriptInterface
        public void submitSuccess(final boolean isFinish) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onSubmitSuccess(isFinish);
                    }
                });
            }
        }
    }

    /**
     * The web view is torn down before the base onDestroy runs; the presenter is released and
     * pending dialog messages are dropped afterwards.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();

        if (imageUploadPresenter != null) {
            imageUploadPresenter.destroy();
            imageUploadPresenter = null;
        }
        // Removing the queued messages keeps a late show or dismiss from touching the dialog after
        // destroy; the null value makes later dimissMdDialog calls return early.
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler = null;
        }
    }

    /**
     * Drives the loading indicator from the page progress and applies the gray theme when loading
     * ends; the other overrides only log and then delegate to the base client.
     */
    private class VideoWebChromeClient extends BaseWebChromeClient {

        private VideoWebChromeClient() {
            super(ActivitesPostDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int p) {
            // Only the value 100 hides the indicator; any lower value shows it again, so a new
            // load brings it back.
            if (p == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(ActivitesPostDetailsActivity.this.webView);
                }
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            Logger.d(activityName, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            Logger.d(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            Logger.d(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            Logger.d(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public void onHideCustomView() {
            Logger.d(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        @Override
        public void onRequestFocus(WebView webView) {
            Logger.d(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(webView);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Logger.d(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(webView);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.d(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            Logger.d(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(webView, b, b1, message);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            Logger.d(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Logger.d(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger.d(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * Passes file chooser requests on to the base client unchanged.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.d(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            Logger.d(activityName, "onReceivedTitle ... 获取到标题: " + s);
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            Logger.d(activityName, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public View getVideoLoadingProgressView() {
            Logger.d(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Logger.d(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }
    }

    /**
     * Creates, updates and dismisses the upload dialog on the handler's thread. The weak reference
     * keeps queued messages from holding the activity alive.
     */
    private class DialogHandler extends Handler {
        /**
         * Read once per message; if it has been cleared, the message is ignored.
         */
        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        /**
         * Message 1 carries the text to show and message 2 a Boolean that says whether to dismiss.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null || context == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String title = (String) msg.obj;
                    // The first text creates and shows a spinner dialog that cannot be cancelled;
                    // later texts only replace its content.
                    if (uploadDialog == null) {
                        uploadDialog = new MaterialDialog.Builder(context)
                                .content(title)
                                .cancelable(false)
                                .widgetColor(dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(),
                                        ReaderApplication.getInstace().getTypeface())
                                .show();
                        uploadDialog.setCancelable(false);
                    } else {
                        uploadDialog.setContent(title);
                        // A dialog that was dismissed before is shown again with the new text,
                        // unless the activity has been destroyed.
                        if (!uploadDialog.isShowing()) {
                            if (!isDestroyed()) {
                                uploadDialog.showIn(activityRef.get());
                            }
                        }
                    }
                    break;
                // A false flag leaves the dialog open.
                case 2:
                    boolean isDimiss = (boolean) msg.obj;
                    if (uploadDialog != null && isDimiss) {
                        uploadDialog.dismiss();
                    }
                    break;
            }

        }
    }
}
