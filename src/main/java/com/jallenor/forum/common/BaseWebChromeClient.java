package com.jallenor.forum.common;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The chrome client of the app's web pages: a page's file input (pictures to upload) is handed
 * to the screen that shows the page, when it takes files (ImageProgressListener).
 */
public class BaseWebChromeClient extends WebChromeClient {

    /** A screen that picks files for a web page's file input. */
    public interface ImageProgressListener {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }

    /** The activity or fragment showing the page. */
    private final Object owner;

    public BaseWebChromeClient(Object owner) {
        this.owner = owner;
    }

    /** The owner when it takes files, else its activity when that does; null when none does. */
    private ImageProgressListener listener() {
        if (owner instanceof ImageProgressListener) {
            return (ImageProgressListener) owner;
        }
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity() : null;
        return activity instanceof ImageProgressListener ? (ImageProgressListener) activity : null;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        ImageProgressListener l = listener();
        if (l == null) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return l.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        ImageProgressListener l = listener();
        if (l != null) {
            l.openFileChooserCallBack(uploadMsg, acceptType);
        } else {
            super.openFileChooser(uploadMsg, acceptType, capture);
        }
    }
}
