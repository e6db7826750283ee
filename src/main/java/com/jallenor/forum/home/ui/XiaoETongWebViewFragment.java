package com.jallenor.forum.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;

/**
 * The knowledge-shop ("小鹅通") page of a link column, in a web view. XiaoETongWebViewActivity
 * hosts it full screen and hands it the back key, activity results and share taps through
 * getWebViewController(); as a column page it is one of the tabs.
 */
public class XiaoETongWebViewFragment extends Fragment {

    private static final int FILE_CHOOSER_REQUEST = 1115;

    private WebView webView;
    private WebViewController controller;
    private ValueCallback<Uri[]> fileCallback;
    private Column column;
    private String url = "";
    private String columnName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            column = (Column) args.getSerializable("Column");
            url = args.getString("url", args.getString("URL", ""));
            columnName = args.getString("theParentColumnName", column != null ? column.columnName : "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                return true;
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        controller = new WebViewController();
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url, UrlUtils.getHeaders(url));
        }
        return root;
    }

    /** Null until the page's view exists and again after it is gone. */
    public WebViewController getWebViewController() {
        return controller;
    }

    /** Back in the page's history; with none left the hosting screen closes. */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        controller = null;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /** What the hosting screen may ask of the page. */
    public class WebViewController {

        /** Hands a picked file to the page that asked for one; a cancel answers with none. */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != FILE_CHOOSER_REQUEST || fileCallback == null) {
                return;
            }
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }

        /** Offers the page shown for sharing, under its own title. */
        public void share() {
            if (webView == null || getActivity() == null) {
                return;
            }
            String shareUrl = StringUtils.isEmpty(webView.getUrl()) ? url : webView.getUrl();
            String title = StringUtils.isEmpty(webView.getTitle()) ? columnName : webView.getTitle();
            if (StringUtils.isBlank(title) || StringUtils.isBlank(shareUrl)) {
                return;
            }
            int columnId = column != null ? column.columnId : -1;
            new NewShareAlertDialogRecyclerview(getContext(), title, columnId, columnName, "", "0",
                    "-1", "", shareUrl, columnId + "", columnId + "", null, null)
                    .showShareDialog(getActivity(), false, 12);
        }

        /** The back key steps back in the page while it can; true when the page used the key. */
        public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                    && webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }
}
