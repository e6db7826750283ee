package com.jallenor.forum.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ScrollWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * A fragment built around a web page (web columns, AI and sport pages). Before the views are set up
 * it creates {@link #webView} with the app's settings (JavaScript, DOM storage, the app's user
 * agent); the subclass puts it into its layout and loads its page. A long press on a picture with
 * a QR code offers the links behind it. onPreInit runs before the web view is made, onPostInit after
 * the views are set up.
 */
public abstract class BaseFragment4 extends BaseFragment2 {

    public ScrollWebViewX5 webView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onPreInit();
        createWebView();
        super.onViewCreated(view, savedInstanceState);
        onPostInit();
    }

    @Override
    public void onDestroyView() {
        destroyWebView(null, webView);
        super.onDestroyView();
    }

    /** Takes a web view out of its parent (or the given one) and destroys it. */
    public void destroyWebView(android.view.ViewGroup parent, WebView web) {
        if (web == null) {
            return;
        }
        android.view.ViewGroup holder = parent != null ? parent
                : web.getParent() instanceof android.view.ViewGroup ? (android.view.ViewGroup) web.getParent() : null;
        if (holder != null) {
            holder.removeView(web);
        }
        web.stopLoading();
        web.removeAllViews();
        web.destroy();
        if (web == webView) {
            webView = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void createWebView() {
        webView = new ScrollWebViewX5(context) {
            @Override
            public void onQrCodeResult(String url, String isShowQrDialog) {
                openQrCodeLinks(url, isShowQrDialog);
            }
        };
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUserAgentString(UrlUtils.getUserAgent());
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        if (readApp != null && readApp.isDarkMode) {
            webView.setBackgroundColor(0xFF1E1E1E);
        }
    }

    /** Asks the server for the links behind a QR code in a page picture and offers them. */
    private void openQrCodeLinks(String imageUrl, String isShowQrDialog) {
        if (!(mActivity instanceof BaseActivity)) {
            return;
        }
        final BaseActivity host = (BaseActivity) mActivity;
        host.ScanQrUrlData("xgrb", imageUrl, isShowQrDialog, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<QRCodeBean.ListBean> links = host.getScanQrJson2Str(data);
                if (links == null || links.isEmpty() || host.isFinishing()) {
                    return;
                }
                host.showScanDialog(host, links, new BaseActivity.OnQrCodeSelectListener() {
                    @Override
                    public void onUrlSelected(String url) {
                        if (!StringUtils.isEmpty(url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", "");
                            bundle.putBoolean("isShowShare", false);
                            ColumnNavigator.openLink(host, bundle);
                        }
                    }
                });
            }
        });
    }

    protected void onPreInit() {
    }

    protected void onPostInit() {
    }
}
