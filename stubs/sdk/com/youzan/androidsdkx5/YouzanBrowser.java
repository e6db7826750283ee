// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// The shop's browser: an X5 WebView whose pages talk to the app through the "YouzanJsBridge" JavaScript object
// (postMessage with {"type":"auth"|"share", ...}), whose file requests go to the subscribed chooser event, and
// whose finished loads go to the subscribed state event.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    public static final int REQUEST_CODE_FILE = 0x1a2b;
    private final List<Event> events = new ArrayList<Event>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ValueCallback<Uri[]> pendingFiles;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "YouzanJsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (Event e : events) {
                    if (e instanceof AbsStateEvent) {
                        ((AbsStateEvent) e).call(getContext());
                    }
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return chooseFile(callback, params.createIntent());
            }
        });
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    private boolean chooseFile(ValueCallback<Uri[]> callback, Intent intent) {
        for (Event e : events) {
            if (e instanceof AbsChooserEvent) {
                pendingFiles = callback;
                ((AbsChooserEvent) e).call(getContext(), intent, REQUEST_CODE_FILE);
                return true;
            }
        }
        return false;
    }

    /** Hands a chosen file to the page; true when the result was the page's request. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE || pendingFiles == null) {
            return false;
        }
        Uri uri = data == null ? null : data.getData();
        pendingFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
        pendingFiles = null;
        return true;
    }

    /** Signs the page in with the token and reloads it. */
    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
        reload();
    }

    /** The user did not sign in: the page is told so. */
    public void syncNot() {
        evaluateJavascript("window.dispatchEvent(new CustomEvent('youzanLoginCancelled'))", null);
    }

    /** Goes back a page; false when there is none. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    private final class Bridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }

    private void dispatch(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException bad) {
            return;
        }
        String type = json.optString("type");
        for (Event e : events) {
            if ("auth".equals(type) && e instanceof AbsAuthEvent) {
                ((AbsAuthEvent) e).call(getContext(), json.optBoolean("needLogin", YouzanSDK.getToken() == null));
            } else if ("share".equals(type) && e instanceof AbsShareEvent) {
                ((AbsShareEvent) e).call(getContext(), new GoodsShareModel(json.optString("title"),
                        json.optString("desc"), json.optString("link"), json.optString("imgUrl")));
            }
        }
    }
}
