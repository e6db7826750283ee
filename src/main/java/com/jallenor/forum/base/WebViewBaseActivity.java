/*
 * Hosts a Tencent X5 WebView for subclasses: initView first builds the view with createWebview and
 * then applies settings with initWebSettings, so that order must hold because the settings step
 * reads the webView field. When the WebView reports an image through onQrCodeResult, a bottom
 * dialog offers two actions. Option 1 sends the image data for QR recognition and opens the chosen
 * result link. Option 2 asks for storage permission and saves the image to the gallery, decoding a
 * PNG base64 data URI locally or downloading anything else. The back key walks web history before
 * closing, and helper methods inject dark-mode or grayscale scripts and switch JavaScript on or
 * off.
 */
package com.jallenor.forum.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeInviteCodeWebViewActivity;
import com.jallenor.forum.web.js.ScoreTaskBridge;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.GalleryUtils;
import com.jallenor.forum.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

/**
 * Abstract base that subclasses extend; the public fields below are shared with them and with the
 * anonymous callbacks created in createWebview.
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    /**
     * Request code for storage permission requests; it is defined here for callers, while the save
     * flow in createWebview goes through ReaderApplication's own permission helper instead.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code that verifyLocationPermissions passes to ActivityCompat.requestPermissions, so
     * the grant result returns to onRequestPermissionsResult with this value.
     */
    public static final int REQUEST_GEOLOCATION = 2;
    /**
     * Both fine and coarse location are requested together, although verifyLocationPermissions
     * decides whether to ask by checking only the fine permission.
     */
    public static final String[] PERMISSIONS_LOCATION = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    public String locationPermissionUrl;
    /**
     * Null until createWebview runs. checkWebviewBack tolerates null, but initWebSettings and
     * setJsInteractionType dereference it directly, so they must run after createWebview.
     */
    public WebView webView;
    public GeolocationPermissionsCallback mGeolocationCallback;

    /**
     * Opens the invite-code page in HomeInviteCodeWebViewActivity. A repeated click reported by
     * ClickGuard is ignored, so a quick double tap starts only one activity.
     */
    public  void IntentActivity() {
        if (ClickGuard.isRepeatedClick()) {
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String uid= "";
        String inviteCode= "";
        int inviteNum =0;
        // With no signed-in account the URL is built from an empty invite code and an invite count
        // of 0; getAccountInfo is called again for each field, so all three reads assume it keeps
        // returning the same account.
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
            inviteCode= getAccountInfo().inviteCode;
            inviteNum= getAccountInfo().getInviteNum();
        }
        // The extras carry the invite URL, the localized column name, the string flag "1" under
        // isInviteCode and isMall set to true.
        bundle.putString("url", UserSession.getInviteCodeUrl(inviteCode,inviteNum));
        bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
        bundle.putString("isInviteCode","1");
        bundle.putBoolean("isMall",true);
        intent.putExtras(bundle);
        // context comes from BaseActivity and is used as the launching context.
        intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        startActivity(intent);
    }

    /**
     * webview 返回前一页
     */
    public void checkWebviewBack() {
        // With history, back goes to the previous page; with no history or no WebView the activity
        // finishes. For example, after opening page A and then page B, one press shows A and the
        // next press closes the screen.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Applies every WebView setting in one pass; it dereferences webView throughout, so initView
     * calls it only after createWebview.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebSettings() {

        // Mixed content is put in compatibility mode here on Lollipop and later, and set to the
        // same mode again further down behind a DeviceUtils check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // In dark mode only the background is painted dark; the scroll bar settings in the other
        // branch are applied only in light mode.
        if (ReaderApplication.getInstace().isDarkMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        } else {
            webView.setHorizontalScrollBarEnabled(false);//水平不显示
            // The X5 extension can be null, for example when the system WebView is used in place
            // of the X5 core, so it is checked before use.
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
            webView.setScrollbarFadingEnabled(false);//垂直不显示

        }

        //让JavaScript脚本起作用
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Remote debugging of page content is switched on only when the device supports it and the
        // app build carries FLAG_DEBUGGABLE; the bitmask test is non-zero only for debuggable
        // builds.
        if (DeviceUtils.supportsWebContentsDebugging()) {
            ApplicationInfo appInfo = this.getApplicationInfo();
            if (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        //允许无需用户手势播放媒体
        if (DeviceUtils.supportsMediaAutoplay()) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        if (DeviceUtils.supportsMixedContentMode()) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setSavePassword(false);
        // 移除系统默认注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        //webView增加JS交互
        webView.addJavascriptInterface(new ScoreTaskBridge(this, null), "myScoreTask");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        //缩放操作
        webView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true); // 允许访问文件
        setting.setAllowContentAccess(true); // 支持通过Content Provider访问内容
        setting.setAllowFileAccessFromFileURLs(false); // 不允许通过file url加载的Javascript读取本地文件
        setting.setAllowUniversalAccessFromFileURLs(false); //不允许通过file 域中的Javascript读取其他本地文件
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级

        webView.getSettings().setDatabaseEnabled(true);
        // One app-private directory, the files dir plus "/webcache", serves as both the database
        // path and the application cache path.
        String cachePath = getFilesDir().getAbsolutePath() + "/webcache";
        Logger.d("cachePath", cachePath);
        webView.getSettings().setDatabasePath(cachePath);
        webView.getSettings().setAppCachePath(cachePath);//设置  Application Caches 缓存目录
        //开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);
        /**
         * setDomStorageEnabled 设置适应Html5 的Dom Storage
         */
        setting.setDomStorageEnabled(true);

        //设置webView适应手机屏幕的大小
        //NARROW_COLUMNS，适应内容大小
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //将图片调整到适合webView的大小
        setting.setUseWideViewPort(true);
        //是否保存表单数据
        setting.setSaveFormData(true);

         /* 增加客户端支持*/
        String userAgent = setting.getUserAgentString();
        setting.setUserAgentString(userAgent);
        setting.setUserAgentString(UrlUtils.getUserAgent());

    }

    /**
     * Decodes base64Code with Base64.DEFAULT and writes the bytes to savePath, creating or
     * overwriting that file. The stream is closed in finally even if the write fails. Input that
     * cannot be decoded throws before the file is opened, so no file is created.
     */
    public static void decoderBase64File(String base64Code, String savePath) throws Exception {

        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(savePath);
        try {
            out.write(buffer);
        } finally {
            out.close();
        }
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it starts the system
     * request for both location permissions and returns false, so the caller has to retry after
     * the grant callback arrives.
     */
    public static boolean verifyLocationPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, REQUEST_GEOLOCATION);
            return false;
        }
        return true;
    }


    /**
     * Holds the image data of the save currently in progress; it is overwritten on each save, and
     * the base64 prefix is stripped from it in place.
     */
    String imageUrl = "";

    /**
     * Builds the WebView once; later calls keep the existing instance. The anonymous BaseWebviewX5
     * subclass handles onQrCodeResult, where data is the image source that both dialog actions
     * work on.
     */
    public void createWebview() {
        if (webView == null) {
            webView = new BaseWebviewX5(this) {

                @Override
                public void onQrCodeResult(String data, String str) {
                    // Passing true keeps both the QR and the download options visible.
                    showWebViewImageDialog(true, new ImageActionListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            // Position 1 is the QR option and position 2 is download, matching the
                            // values sent by showWebViewImageDialog.
                            if (position == 1) {
                                //识别二维码
                                ScanQrUrlData("xgrb", data, str, new ResponseCallback<String>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        List<QRCodeBean.ListBean> scanQrJson2Str = getScanQrJson2Str(data);
                                        if (scanQrJson2Str != null && scanQrJson2Str.size() > 0) {
                                            showScanDialog(context, scanQrJson2Str, new OnQrCodeSelectListener() {
                                                @Override
                                                public void onUrlSelected(String url) {
                                                    Logger.log("qrcode", "ScanQrResult data:" + url);
                                                    if (!StringUtils.isEmpty(url)) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("url", url);
                                                        bundle.putString("title", "");
                                                        bundle.putBoolean("isShowShare", false);
                                                        ColumnNavigator.openLink(context, bundle);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(String data) {
                                        Logger.log("qrcode", "onFail：" + data);
                                        ToastUtils.show("二维码识别识别,请稍后重试.");
                                    }
                                });
                                // Returning here keeps the QR path from falling through into the
                                // save path below.
                                return;
                            }
                            //保存图片
                            //动态权限适配
                            String tip = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                            // Both external storage permissions are requested; the save work runs
                            // only inside the callback and only when allowed is true.
                            ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(WebViewBaseActivity.this, tip, new ReaderApplication.PermissionCallback() {
                                @Override
                                public void onResult(boolean allowed) {
                                    if (!allowed) {
                                        return;
                                    }

                                    if (data == null || data.equals("")) {
                                        return;
                                    }
                                    ToastUtils.show(getResources().getString(R.string.setting_down));
                                    // This name is passed only to the network download; the local
                                    // base64 path names its file separately below.
                                    final String name = "download_image_" + Math.abs(System.currentTimeMillis());

                                    imageUrl = data;

                                    if (StringUtils.isBlank(imageUrl)) {
                                        return;
                                    }
                                    // AppPaths.storageRoot is the fallback root. When external
                                    // storage is not mounted a toast is shown, but saving
                                    // continues under that fallback.
                                    String cacheThumbpathPath = AppPaths.storageRoot;
                                    //判断sd卡是否存在
                                    boolean cardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

                                    if (cardExist) {
                                        cacheThumbpathPath = Environment.
                                                getExternalStorageDirectory().getAbsolutePath();
                                    } else {
                                        ToastUtils.show("SD卡不可用");
                                    }

                                    File file = new File(cacheThumbpathPath + "/" + "Download");
                                    //文件夹不存在，则创建它
                                    if (!file.exists()) {
                                        // The Download folder is created on demand; the result of
                                        // mkdirs is not checked, so a failure only shows up later
                                        // when the file is written.
                                        file.mkdirs();// 创建文件夹
                                    }
                                    // The file name is the current time in milliseconds plus
                                    // ".jpg", so two saves in the same millisecond would target
                                    // the same file.
                                    final File files = new File(cacheThumbpathPath + "/" + "Download" + "/" + new Date().getTime() + ".jpg");

                                    // Only PNG data URIs are decoded locally; the marker is
                                    // removed and the rest is decoded into the file. Any other
                                    // data, including other data URI types, goes to the network
                                    // download below.
                                    if (imageUrl.contains("data:image/png;base64")) {
                                        try {
                                            imageUrl = imageUrl.replace("data:image/png;base64", "");
                                            decoderBase64File(imageUrl, files.getPath());
                                            // From Android Q onward the gallery is notified
                                            // through notifyGalleryOnQ, and on older versions
                                            // through notifyGallery.
                                            if (DeviceUtils.isQ()) {
                                                GalleryUtils.notifyGalleryOnQ(context, files.getAbsolutePath());
                                            } else {
                                                GalleryUtils.notifyGallery(context, files.getAbsolutePath());
                                            }
                                            // The success toast is posted to the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.show("保存失败");
                                        }
                                        return;
                                    }

                                    // The original data value, not the stripped imageUrl, is what
                                    // gets downloaded; onSuccess receives the local path of the
                                    // downloaded file, and an empty path is ignored.
                                    HttpManager.getInstance().downloadImage(data, name,
                                            new ResponseCallback<String>() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccess(String data) {
                                                    Logger.d(activityName, activityName + "-downloadImage-result:" + data);
                                                    if (data == null || data.equals("")) {
                                                        return;
                                                    }
                                                    try {
                                                        File file = new File(data);
                                                        // On Q and later the file is first copied into
                                                        // MediaStore through AppPaths and then announced.
                                                        // Older versions use
                                                        // MediaStore.Images.Media.insertImage, which can
                                                        // throw the FileNotFoundException caught below.
                                                        if (DeviceUtils.isQ()) {
                                                            AppPaths.saveImageToMediaStore(file.getName(), file.getAbsolutePath(), context);
                                                            GalleryUtils.notifyGalleryOnQ(context, file.getAbsolutePath());
                                                        } else {
                                                            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                                            GalleryUtils.notifyGallery(context, file.getAbsolutePath());
                                                        }
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtils.show(getResources().getString(R.string.setting_down_success));

                                                            }
                                                        });
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                        ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String error) {
                                                    // A failed download posts the failure toast to the
                                                    // UI thread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                                        }
                                                    });

                                                }
                                            });
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");


                        }
                    });
                }
            };
        }
    }

    @Override
    protected void initView() {
        // The order matters: createWebview must assign webView before initWebSettings reads it.
        createWebview();
        initWebSettings();
    }

    /**
     * 注入暗色模式脚本：参数1表示开启暗色模式，0表示关闭暗色模式。
     */
    public void js2JavaDocumentDarkMode(WebView x5WebView) {
        // KitKat and later use evaluateJavascript with no result callback; older versions load a
        // javascript: URL with headers. The script defines darkModel and calls darkModel(1). With
        // n equal to 1 it exits early only when the page URL has themeGray=1. Otherwise it loads
        // the DarkReader library by script tag when DarkReader is undefined, and then enables it
        // if it is not already enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            x5WebView.evaluateJavascript("try{function darkModel(n){var _getUrlParam=function(param){var sValue=window.location.href.match(new RegExp(\"[?&]\"+param+\"=([^&]*)(&?)\",\"i\"));return sValue?sValue[1]:sValue};if(n!==1&&n!==0&&(window.navigator.userAgent.indexOf(\"xkyApp\")===-1||!_getUrlParam(\"xkyApp\"))||_getUrlParam(\"themeGray\")==1)return;var _darkUrl=\"https://static.example/global/app/v1/common/js/darkreader.min.js\";function loadScript(url,callback){var script=document.createElement(\"script\");script.type=\"text/javaScript\";try{if(script.readyState){script.onreadystatechange=function(){if(script.readyState==\"loaded\"||script.readyState==\"complete\"){script.onreadystatechange=null;typeof callback==\"function\"&&callback()}}}else{script.onload=function(){typeof callback==\"function\"&&callback()}}script.src=url;document.getElementsByTagName(\"head\")[0].appendChild(script)}catch(e){console.log(e)}}function darkModelToggle(){try{if(n===1){if(!DarkReader.isEnabled()){try{DarkReader.setFetchMethod(window.fetch)}catch(e){console.log(e)}DarkReader.enable()}}else if(n===0){DarkReader.isEnabled()&&DarkReader.disable()}}catch(e){console.log(e)}}if(typeof DarkReader===\"undefined\"){loadScript(_darkUrl,darkModelToggle)}else{darkModelToggle()}}darkModel(1)}catch(e){console.log(e)}", null);
        } else {
            x5WebView.loadUrl("javascript:" + "try{function darkModel(n){var _getUrlParam=function(param){var sValue=window.location.href.match(new RegExp(\"[?&]\"+param+\"=([^&]*)(&?)\",\"i\"));return sValue?sValue[1]:sValue};if(n!==1&&n!==0&&(window.navigator.userAgent.indexOf(\"xkyApp\")===-1||!_getUrlParam(\"xkyApp\"))||_getUrlParam(\"themeGray\")==1)return;var _darkUrl=\"https://static.example/global/app/v1/common/js/darkreader.min.js\";function loadScript(url,callback){var script=document.createElement(\"script\");script.type=\"text/javaScript\";try{if(script.readyState){script.onreadystatechange=function(){if(script.readyState==\"loaded\"||script.readyState==\"complete\"){script.onreadystatechange=null;typeof callback==\"function\"&&callback()}}}else{script.onload=function(){typeof callback==\"function\"&&callback()}}script.src=url;document.getElementsByTagName(\"head\")[0].appendChild(script)}catch(e){console.log(e)}}function darkModelToggle(){try{if(n===1){if(!DarkReader.isEnabled()){try{DarkReader.setFetchMethod(window.fetch)}catch(e){console.log(e)}DarkReader.enable()}}else if(n===0){DarkReader.isEnabled()&&DarkReader.disable()}}catch(e){console.log(e)}}if(typeof DarkReader===\"undefined\"){loadScript(_darkUrl,darkModelToggle)}else{darkModelToggle()}}darkModel(1)}catch(e){console.log(e)}"
                    , UrlUtils.getHeaders(mWebView.getUrl()));
        }
    }

    /**
     * Applies a 100% grayscale filter to the root html element through prefixed and unprefixed
     * filter properties. It uses the same API-level split as the dark-mode injection.
     */
    public void js2JavaDocumentOneKeyGray(WebView x5WebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            x5WebView.evaluateJavascript("function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}" +
                    "\n" +
                    "oneKeyGray();", null);
        } else {
            x5WebView.loadUrl("javascript:" + "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}" +
                    "\n" +
                    "oneKeyGray();", UrlUtils.getHeaders(mWebView.getUrl()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                checkWebviewBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Receives 1 when the QR option is tapped and 2 when download is tapped.
     */
    public interface ImageActionListener {
        void onOptionSelected(int position);
    }

    /**
     * Builds a bottom-aligned, screen-wide dialog. When isShowImageDown is false, the QR option
     * and its divider are hidden, leaving only download. Each option dismisses the dialog before
     * calling the listener, and a null listener just closes it.
     */
    public void showWebViewImageDialog(boolean isShowImageDown, ImageActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.webview_image_dialog_custom_view, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView qrcode = (TextView) view.findViewById(R.id.qrcode);
        View qrcode_line = view.findViewById(R.id.qrcode_line);
        TextView download = (TextView) view.findViewById(R.id.download);

        if (!isShowImageDown) {
            qrcode.setVisibility(View.GONE);
            qrcode_line.setVisibility(View.GONE);
        }
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onOptionSelected(2);
                }
            }
        });
        // The window attributes are changed after show, placing the dialog at the bottom and
        // setting its width to ReaderApplication's screenWidth.
        dialog.show();
        //显示的属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ReaderApplication.getInstace().screenWidth * 1;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * JS交互：1 开启（页面脚本可运行、可自动打开窗口），其他值关闭
     */
    public void setJsInteractionType(int type) {
        // Only 1 enables JavaScript and automatic window opening; 0 or any other value turns both
        // off. The method requires webView to already exist.
        boolean enabled = type == 1;
        webView.getSettings().setJavaScriptEnabled(enabled);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    /**
     * 判断是否开启缓存
     */
    public boolean isOpenCache() {
        // Returns true unconditionally; subclasses can override this to change the answer.
        return true;
    }
}
