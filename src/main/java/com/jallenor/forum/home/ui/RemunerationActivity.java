/*
 * Hosts a web page in a WebView and lets that page ask the app to pick an image, video or
 * document, upload it, and send the resulting URL back to the page. Page script calls JsBridge,
 * which posts each call to the UI thread and passes it to activitesListener. A permission check
 * there stores uploadType and uploadFileId and then opens a picker, and onActivityResult routes
 * the result by request code to the matching upload helper. Video and document uploads end in a
 * javascript setSubmitFile call built from the stored type and fileId, while image uploads go
 * through the CompressUploadListener callbacks. Progress and dismissal travel as messages through
 * UiHandler, which owns the single uploadingDialog, and the page client also answers a
 * token-signing URL for pages on the start host.
 */
package com.jallenor.forum.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.listener.ActivitesJsListener;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.activites.upload.ActivitesUploader;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.base.WebViewBaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.BaseWebViewClient;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the chrome-client progress listener and the compress/upload listener, so an upload
 * presenter given this activity reports back through the onStart, progress and onEnd methods
 * below.
 */
public class RemunerationActivity extends WebViewBaseActivity implements BaseWebChromeClient.ImageProgressListener,CompressUploadListener {
    /**
     * Set in handleArguments and used as the toolbar title and as the fallback when a loaded page
     * has no usable title.
     */
    String defaultTitle;
    /**
     * Stays null unless the intent carries a non-empty web_url; initData appends theme parameters
     * to it, and isStartPageHost compares page hosts against it.
     */
    String webUrl;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;
    @BindView(R.id.img_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    /**
     * When true, the back arrow closes the activity instead of stepping back through web history.
     */
    boolean isSubList;
    //选中图片的集合
    private ArrayList<LocalMedia> selectedImages;
    private boolean imageUploadStarted;//是否开始图片批量上传
    /**
     * Created again on each image upload; onDestroy detaches it.
     */
    private ImageUploadPresenter imageUploader;
    //图片列表
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Built lazily by UiHandler on the first progress message and then reused, so one dialog shows
     * all upload steps.
     */
    private MaterialDialog uploadingDialog;

    //选中视频
    private ArrayList<LocalMedia> selectedVideos;

    /**
     * Created on the first video upload and reused afterwards, keeping the listeners registered
     * the first time.
     */
    private ActivitesUploader videoUploader;

    //选中的文档
   private String selectedFilePath;

    //视频列表
    private ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Stays null until initView; dimissMdDialog checks for null, and showUploadingDialog relies on
     * the isDestroyed check instead.
     */
    private UiHandler handler;

    /**
     * Target of every JsBridge call; JsBridge skips any call while it is still null.
     */
    public ActivitesJsListener activitesListener;

    /**
     * Saved when the page asks for a file, then echoed back with the uploaded URL so the page can
     * tell which field the URL belongs to.
     */
    private String uploadType, uploadFileId;


    //删除临时文件
    private void deleteTempFile(File file) {
        //删除临时文件
        try {
            // File.delete reports failure by returning false, so the result is only logged;
            // selectedFilePath is cleared only when delete returns normally.
            boolean result = file.delete();
            Logger.debug("fileSelector", "删除临时文件："+ result);
            selectedFilePath = "";
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //初始化监听
    private void initActivitesListener(){
        // Only two callbacks act here: title changes go to setTopTitle1, and permission checks
        // open a picker; the type, HTML and submit callbacks are empty.
        activitesListener = new ActivitesJsListener() {
            @Override
            public void onTopTitleChanged(WebView webView, int level, String title) {
                setTopTitle1(level,title);
            }

            @Override
            public void onTypeReceived(String type) {

            }

            @Override
            public void onHtmlReceived(String html) {
            }

            @Override
            public void onCheckWritePermissions(String type, String fileId) {
                // These are stored before the fast-click guard, so a quick second call is dropped
                // but still overwrites the type and fileId reported with the next upload.
                uploadType = type;
                uploadFileId = fileId;
                Logger.debug(activityName,"checkIsHasWritePermissions:"+uploadType+"  fileId:"+fileId);
                if (ClickGuard.isFastClick()) return;
                String permisionName = context.getResources().getString(R.string.storage);
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(RemunerationActivity.this, permisionName,
                        new ReaderApplication.PermissionCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // Routing works by substring, and the video test runs first: a
                                // type containing "video" or "4" opens the video picker, otherwise
                                // one containing "6" opens the document picker, and anything else
                                // opens the image picker. For example, "46" opens the video
                                // picker. Nothing opens when permission is denied or the type is
                                // empty.
                                if (result && !StringUtils.isEmpty(uploadType)) {
                                    if(uploadType.contains("video") || uploadType.contains("4")){
                                        openVideoPicker();
                                    }else if(uploadType.contains("6")){
                                        openDocumentPicker();
                                    }else {
                                        openImagePicker();
                                    }
                                }
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onSubmitSuccess(boolean isSubmit) {

            }
        };
    }

    /**
     * Opens a single-image gallery with camera and crop engines; the result returns to
     * onActivityResult under request code 188.
     */
    private void openImagePicker(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isGif(true)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isPreviewVideo(true)
                .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                .setCropEngine(new FileTypeUtil.ImageCropEngine())
                .isOriginalControl(false)

                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * Opens a single-video gallery limited to MP4, with the camera hidden. The length filter is
     * the configured limit in minutes times 60, so 5 minutes allows videos up to 300 seconds. The
     * result returns under request code 909.
     */
    private void openVideoPicker(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute*60)
                .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isPreviewVideo(true)
                .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                .setCropEngine(new FileTypeUtil.ImageCropEngine())
                .forResult(909);//结果回调onActivityResult code
    }

    //打开文档选择器
    private void openDocumentPicker(){
        // initOSS runs again here, as it does in initView, before the document picker opens.
        initOSS();
        String[] mimeTypes =
                {"text/*",
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/pdf",
                        "application/vnd.ms-excel application/x-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" //xlsx
                };

        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        StringBuilder mimeTypesStr = new StringBuilder();
        for (String mimeType : mimeTypes){
            mimeTypesStr.append(mimeType).append(";");
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 0 matches the document branch of onActivityResult.
        startActivityForResult(intent, 0);
    }


    /**
     * The presenter receives this activity as its listener, so compression progress and completion
     * arrive in onCompressImagesProgress and onEndCompressImages, which then starts the actual
     * upload.
     */
    private void uploadImages() {
        //批量上传图片
        imageUploader = new ImageUploadPresenter(context, this,
                new ResponseCallback<Boolean>() {
                    @Override
                    public void onFail(Boolean aBoolean) {
                        // On failure the dialog is dismissed through the handler and a toast asks
                        // the user to retry; success needs no work here because results arrive
                        // through onEndUploadedImages.
                        dimissMdDialog(true);
                        ToastUtils.show("图片上传失败,请重试");
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
        imageUploadStarted = true;
        HashMap<String, String> compressImages = new HashMap<>();
        // Each path is both key and value, so selecting the same path twice yields a single map
        // entry.
        for (int i = 0; i < imagePaths.size(); i++) {
            compressImages.put(imagePaths.get(i) , imagePaths.get(i));
        }
        imageUploader.compressImages(compressImages);

    }

    //上传视频
    private void uploadVideo(){
        // Called only after onActivityResult has put exactly one path into videoPaths.
        String videoPath = videoPaths.get(0);
        File videoFile = new File(AppPaths.VIDEO_DIR);
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        // The output name is fixed, so each upload writes its compressed copy to the same file in
        // the video directory.
        File videoFile2 = new File(videoFile, "VID_Activites" + ".mp4");
        String savePath = videoFile2.getAbsolutePath();

        showUploadingDialog("正在初始化");
        // The first call builds the uploader and its callbacks; later calls only swap the source
        // and output paths, so the listeners registered on first use stay in effect.
        if(videoUploader == null){
            //实例化视频上传器
            videoUploader = new ActivitesUploader(context, videoPath, savePath,"activites_cache_"){
                @Override
                public boolean shouldCompress() {
                    return true;
                }
            };

            //进度监听
            videoUploader.setPercentProgressCallback(new ActivitesUploader.PercentProgressCallback() {
                @Override
                public void onProgress(int percent) {
                    // The percent is appended after the localized hint text, for example hint plus
                    // "42%".
                    showUploadingDialog(getResources()
                            .getString(R.string.upload_ing_hint, "视频") + percent + "%");
                }
            });

            //上传进度监听
            videoUploader.setByteProgressCallback(new ActivitesUploader.ByteProgressCallback() {
                @Override
                public void onProgress(long is) {
                    showUploadingDialog(getResources()
                            .getString(R.string.upload_ing_hint2, "视频") + is + "%");
                }
            });

            //结果监听
            videoUploader.setResultListener(new ActivitesUploader.ResultListener() {
                @Override
                public void onResult(boolean success, String url) {
                    dimissMdDialog(true);
                    // A failed upload or an empty URL only clears the compressed cache; the dialog
                    // is already dismissed and no URL is sent to the page.
                    if(!success || StringUtils.isEmpty(url)) {
                        //视频压缩文件缓存清除
                        videoUploader.handleUploadFailure();
                        return;
                    }
                    //回显文件路径
                    if (webView != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", uploadType);
                            jsonObject.put("fileId", uploadFileId);
                            jsonObject.put("url", url);
                            // The JSON object is written directly as the argument of
                            // setSubmitFile, so the page receives an object holding type, fileId
                            // and url.
                            final String loadUrl = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                            // When DeviceUtils says the call must go to the UI thread, loadUrl is
                            // posted with runOnUiThread; otherwise it runs in place.
                            if (DeviceUtils.shouldPostToUiThread()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(loadUrl, UrlUtils.getHeaders(webView.getUrl()));
                                    }
                                });
                            } else {
                                webView.loadUrl(loadUrl, UrlUtils.getHeaders(webView.getUrl()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }else{
            videoUploader.sourcePath = videoPath;
            videoUploader.outputPath = savePath;
        }

        // prepare must run before start on both new and reused uploaders, so the new source and
        // output paths take effect.
        videoUploader.prepare();
        videoUploader.start();
    }

    @Override
    protected String getToolbarTitleText() {
        return defaultTitle;
    }

    @Override
    protected void handleArguments(Bundle intent) {
        // The default title applies unless the intent carries a non-empty "title".
        defaultTitle = "我的稿酬";
        String string = intent.getString("title", "");
        isSubList = intent.getBoolean("isSubList",false);
        if (!StringUtils.isEmpty(string)) {
            defaultTitle = string;
        }

        // An empty or missing web_url leaves webUrl untouched.
        String url = intent.getString("web_url");
        if (!StringUtils.isEmpty(url)) {
            webUrl = url;
        }
    }

    /**
     * Sends message 2 carrying the flag; UiHandler dismisses the dialog only when the flag is
     * true. It does nothing before initView or after onDestroy, while handler is null.
     */
    public void dimissMdDialog(boolean isDismiss) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = isDismiss;
        handler.sendMessage(message);
    }

    @Override
    protected void initView() {
        super.initView();
        //设置状态栏
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

        if (DeviceUtils.isLollipopOrLater()) {
            // Compatibility mode lets a secure page load some insecure subresources on Lollipop
            // and later.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.setWebChromeClient(new ProgressChromeClient());
        // The web view is placed inside flAccountCancel; onDestroy hands the same container to the
        // web view teardown.
        flAccountCancel.addView(webView);
        avLoadingIndicatorView.setIndicatorColor(dialogColor);

        isCheckLeftCanGoBack(true);
        // Sub-list pages close the activity on back, while other pages first try to step back in
        // the web view.
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                if(isSubList){
                    onBackPressed();
                }else {
                    checkWebviewBack();
                }

            }
        });
        //初始化OSS
        this.initOSS();

        // Created here, so upload messages sent before initView have no handler.
        handler = new UiHandler(this);
        img_right_finish.setVisibility(View.VISIBLE);
        img_right_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public MaterialDialog getDialog()
    {
        return uploadingDialog;
    }

    @Override
    protected void initData() {
        // Page script reaches JsBridge under the name activites_app.
        webView.addJavascriptInterface(new JsBridge(), "activites_app");
        initActivitesListener();//初始化监听

        String darkTheme = "";
        if(themeData!=null){
            //灰度不需要主题色
            darkTheme = themeData.themeGray == 0?themeData.themeColor.substring(1,themeData.themeColor.length()):"";
        }
        // The separator depends on whether the URL already has a query: one without "?" gets
        // "?themeColor=1A2B3C&themeGray=0", and one with "?" gets "&themeColor=...".
        webUrl += (webUrl.contains("?")?"&themeColor=":"?themeColor=") + darkTheme + "&themeGray="+themeData.themeGray;
        webView.loadUrl(webUrl, UrlUtils.getHeaders(webView.getUrl()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The document branch acts only on RESULT_OK with a path resolved from the returned Uri.
        if (requestCode == 0) {//文档
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String fileUrl = AppPaths.getPathFromUri(context, uri);
                if (!StringUtils.isBlank(fileUrl)) {
                    // Extensions are matched as substrings anywhere in the path, so ".docx" passes
                    // through ".doc", ".pptx" through ".ppt" and ".xlsx" through ".xls".
                    if(!fileUrl.contains(".ppt") && !fileUrl.contains(".doc") && !fileUrl.contains(".pdf")
                            && !fileUrl.contains(".excel") && !fileUrl.contains(".xls") && !fileUrl.contains(".txt")){
                        // The check fails when none of the listed extensions appears anywhere in
                        // the path; selectedFilePath is cleared and nothing is uploaded.
                        ToastUtils.show("该文件类型不支持上传,请重新选择");
                        selectedFilePath = "";
                        return;
                    }
                    File file = new File(fileUrl);
                    // A directory is not uploaded, and no message is shown.
                    if (file.isDirectory()) {
                        //文件夹不上传
                        selectedFilePath = "";
                    } else {
                        //判断文件大小
                        long fileLength = file.length();
                        try {
                            if(file.exists()){
                                // When the file exists, the size from File.length is replaced by
                                // available() from an opened stream; if opening fails, the earlier
                                // value stays.
                                try (FileInputStream in = new FileInputStream(file)) {
                                    fileLength = in.available();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The limit is 10*1024*1000 = 10,240,000 bytes; larger files get a toast
                        // and are passed to deleteTempFile.
                        if(fileLength > 10*1024*1000){
                            ToastUtils.show("不能上传大于10M的文件,请重新选择");
                            deleteTempFile(file);
                        } else {
                            //获得文件路径
                            selectedFilePath = fileUrl;
                            // The extension is whatever follows the last dot, so
                            // "report.final.pdf" gives "pdf".
                            String[] fileSplit = selectedFilePath.split("\\.");
                            String fileTye = fileSplit[fileSplit.length -1 ];
                            AppConfigUtil.getInstance().uploadFile("activite", selectedFilePath, file.getName(), fileTye, new ResponseCallback<LinkedHashMap<String, String>>() {
                                @Override
                                public void onSuccess(LinkedHashMap<String, String> data) {
                                    //删除临时文件
                                    deleteTempFile(file);
                                    // The map returned by uploadFile goes to onEndUploadedImages,
                                    // which sends each value to the page as a url.
                                    onEndUploadedImages(data);
                                }

                                @Override
                                public void onFail(LinkedHashMap<String, String> data) {
                                    dimissMdDialog(true);
                                    ToastUtils.show("附件上传失败,请重试");
                                }

                                @Override
                                public void onStart() {
                                }
                            }, new AppConfigUtil.UploadProgressCallback() {
                                @Override
                                public void onProgress(long lastUploadedBytes, long uploadingBytes) {
                                    // The percentage is uploaded bytes over total times 100, so
                                    // 512 of 2048 gives 25.0; the dialog closes only when the
                                    // value equals exactly 100.
                                    float res = (float) lastUploadedBytes/uploadingBytes*100;
                                    showUploadingDialog(getResources()
                                            .getString(R.string.upload_ing_hint2, "附件") + res + "%");
                                    if(res == 100F){
                                        dimissMdDialog(true);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }else if(requestCode == 188 ){
            // A null data Intent, for example a cancelled picker, skips the upload.
            if (data != null) {
                selectedImages = PictureSelector.obtainSelectorList(data);
                // Cleared first so only the latest selection is uploaded. Android Q and later read
                // the path from getRealPath(), earlier versions from getPath().
                imagePaths.clear();
                for (LocalMedia localMedia : selectedImages){
                    // Android Q and later read the path from getRealPath, and earlier versions
                    // from getPath, as in the video branch below.
                    String path = DeviceUtils.isAndroidQOrLater() ? localMedia.getRealPath() : localMedia.getPath();
                    imagePaths.add(path);
                }
                uploadImages();
            }
        }else if(requestCode == 909){
            if(data != null){
                selectedVideos = PictureSelector.obtainSelectorList(data);
                if(selectedVideos != null && selectedVideos.size()>0){
                    videoPaths.clear();
                    LocalMedia media = selectedVideos.get(0);
                    String path = DeviceUtils.isAndroidQOrLater() ? media.getRealPath() : media.getPath();
                    videoPaths.add(path);
                    //判断视频大小是否超标
                    long vunitSize = media.getSize();
                    // The limit is 100*1024*1024 = 104,857,600 bytes; a larger video shows a toast
                    // and is not uploaded, though its path stays in videoPaths until the next
                    // selection.
                    if(vunitSize > 100*1024*1024){
                        ToastUtils.show("视频不能大于"+100+"MB,请重新选择");
                        return;
                    }else {
                        //开始上传
                        uploadVideo();
                    }
                }else {
                    // An empty selection list shows a retry toast.
                    ToastUtils.show("视频选择失败,请重试");
                }

            }
        }
        // The superclass receives every result, including the request codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompressImagesProgress(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources()
                        .getString(R.string.upload_ing_hint, "图片") + index + "%");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down together with its container before the superclass destroy
        // runs.
        onDestroyWebViewX5(flAccountCancel, webView);
        super.onDestroy();
        if(imageUploader != null){
            imageUploader.detach();
            imageUploader = null;
        }
        if(this.handler != null){
            // Pending dialog messages are dropped and handler is nulled, so later dimissMdDialog
            // calls do nothing.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> images) {
        // Once compression ends, the compressed map is uploaded with the "activity" and "pic"
        // arguments on the same presenter.
        imageUploader.uploadCompressedImages("activity", "pic", images);
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> images) {
        // Each map value becomes its own setSubmitFile call carrying the same type and fileId;
        // resUrl only collects the values for the log line.
        ArrayList<String> resUrl = new ArrayList<>();

        Iterator<Map.Entry<String, String>> entrys = images.entrySet().iterator();
        while (entrys.hasNext()) {
            Map.Entry<String, String> entry = entrys.next();
            resUrl.add(entry.getValue());
            //回显文件路径
            if (webView != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", uploadType);
                    jsonObject.put("fileId", uploadFileId);
                    jsonObject.put("url", entry.getValue());
                    final String loadUrl = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                    // The same UI-thread check as in the video result decides whether loadUrl is
                    // posted or called in place.
                    if (DeviceUtils.shouldPostToUiThread()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(loadUrl, UrlUtils.getHeaders(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(loadUrl, UrlUtils.getHeaders(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        Logger.debug(activityName,"oss图片地址："+resUrl.toString());
    }

    @Override
    protected void onResume() {
        // Resumes the web view and its JavaScript timers when the activity returns to the
        // foreground.
        super.onResume();
        //设置web支持前台切换
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onStartCompressImages() {
        // Shows the compression-start hint through the handler, creating the dialog if it does not
        // exist yet.
        showUploadingDialog(getResources()
                .getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources()
                .getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * The update is posted to the UI thread, and the dialog is dismissed when the percent reaches
     * exactly 100.
     */
    @Override
    public void onUploadImagesProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + percent + "%");
                if(percent == 100){
                    dimissMdDialog(true);
                }
            }
        });

    }

    /**
     * Returns true only when both URLs are non-empty and their hosts match ignoring case; a start
     * URL with no host always gives false.
     */
    private boolean isStartPageHost(String pageUrl) {
        if (StringUtils.isEmpty(webUrl) || StringUtils.isEmpty(pageUrl)) {
            return false;
        }
        String startHost = Uri.parse(webUrl).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return startHost != null && startHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Only level 1 changes the activity title; any other level is ignored.
     */
    public void setTopTitle1(int level, String title) {
        switch (level) {
            case 1:
                setTitle(title);
                break;
        }
    }

    //上传中弹窗
    public void showUploadingDialog(String msg) {
        //页面已销毁则不显示
        if(isDestroyed() || isFinishing()){
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 1;
        handler.sendMessage(message);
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
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected int getFallbackLayoutId() {
        // No fallback layout is supplied.
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * When loading reaches 100, gray mode takes precedence, and the dark-mode script runs only
     * when gray mode is off.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if(themeData.themeGray == 1){
                    js2JavaDocumentOneKeyGray(view);
                }else if(readApp.isDarkMode){
                    js2JavaDocumentDarkMode(webView);
                }
            }
        }
    };


    private class PageWebViewClient extends BaseWebViewClient {
        private PageWebViewClient() {
            // The client is built with the application context plus this activity.
            super(ReaderApplication.getInstace().getApplicationContext(), RemunerationActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            avLoadingIndicatorView.setVisibility(View.GONE);
            // The page title is used when it is neither blank nor invalid; otherwise defaultTitle
            // is used.
            if(!StringUtils.isBlank(view.getTitle()) && !StringUtils.isInvalid(view.getTitle())){
                setTitle(view.getTitle());
            }else{
                setTitle(defaultTitle);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            // HTTP and HTTPS links load in this web view with fresh headers; since the method
            // always returns true, other schemes are not loaded by the view.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                WebView webView = RemunerationActivity.this.webView;
                webView.loadUrl(url, UrlUtils.getHeaders(webView.getUrl()));
            } else if (url.toLowerCase().contains("getaccounttokensign") && AppConfig.accountTokenSignEnabled
                    && isStartPageHost(view.getUrl())) {
                try {
                    // The decoded URL is split on "//?"; if it ends in "//?str=abc", the second
                    // part gives str "abc", and with no second part the query lookup gets an empty
                    // string.
                    String[] result = URLDecoder.decode(url, "UTF-8").split("//\\?");
                    final String str = StringUtils.getQueryParam(result.length > 1 ? result[1] : "", "str");

                    // The token is fetched asynchronously; a failure is silently ignored.
                    HttpManager.getInstance().getAccountToken(new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The token is signed with the page-supplied str, and both values
                                // are returned to the page as a JSON string inside single quotes.
                                String sign = RequestSigner.sign(data, str);
                                JSONObject json = new JSONObject();
                                json.put("sign", sign);
                                json.put("token", data);
                                final String loadUrl = "javascript: getAccountTokenSign('" + json.toString() + "')";
                                Logger.info(activityName, activityName + ",getAccountTokenSign");
                                WebView webView = RemunerationActivity.this.webView;
                                // The host is checked again because the page may have navigated
                                // while the token request was running.
                                if (!isStartPageHost(webView.getUrl())) {
                                    return;
                                }
                                webView.loadUrl(loadUrl, UrlUtils.getHeaders(webView.getUrl()));
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String error) {
                        }

                        @Override
                        public void onStart() {

                        }
                    });

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    //与js交互时用到的方法，在js里直接调用的
    public class JsBridge {
        /**
         * JavascriptInterface methods run off the UI thread, so each one posts its work to the web
         * view and does nothing while activitesListener is null.
         */
        @JavascriptInterface
        public void checkIsHasWritePermissions(String type, String fileId){
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onCheckWritePermissions(type,fileId);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setTopTitle(int level, String title){
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onTopTitleChanged(webView,level,title);
                    }
                });
            }
        }

        /**
         * The flag is ignored; the call closes the page through onBackPressed.
         */
        @JavascriptInterface
        public void submitReturnBack(boolean isSubmitSuccess){
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        RemunerationActivity.this.onBackPressed();
                    }
                });
            }
        }

        @JavascriptInterface
        public void submitSuccess(boolean isSubmitSuccess){
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onSubmitSuccess(isSubmitSuccess);
                    }
                });
            }
        }

    }

    /**
     * Holds the activity weakly and stops handling once it is gone; both messages work on the
     * outer uploadingDialog field.
     */
    private class UiHandler extends Handler {

        WeakReference<Activity> activityRef = null;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || context == null)  return;
            switch (msg.what) {
                case 1: {
                    String message = (String) msg.obj;
                    // The first message builds and shows a non-cancelable indeterminate dialog;
                    // later messages replace the text and show it again if it was dismissed.
                    if (uploadingDialog==null) {
                        uploadingDialog = new MaterialDialog.Builder(context).content(message)
                                .cancelable(false).widgetColor(dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        uploadingDialog.setCancelable(false);
                    } else {
                        uploadingDialog.setContent(message);
                        if (!uploadingDialog.isShowing() && !isDestroyed()) {
                            uploadingDialog.showIn(activityRef.get());
                        }
                    }
                }
                    break;
                case 2: {
                    boolean over= (boolean) msg.obj;
                    // Dismissal leaves the dialog object in place, so the next progress message
                    // can show it again.
                    if (uploadingDialog!=null && over) {
                        uploadingDialog.dismiss();
                    }
                }
                    break;
            }
        }
    }
}
