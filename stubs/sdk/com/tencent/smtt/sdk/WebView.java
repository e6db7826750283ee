// Stand-in for the Tencent X5 (TBS) WebView SDK (com.tencent.smtt), which no registry serves; the X5 types hand on to android.webkit.
// X5's WebView is a frame around the browser view: here that view is the system android.webkit.WebView, every
// call is handed to it, its scrolling is reported through the frame's onScrollChanged, and its callbacks reach
// the X5 clients through small adapters.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

public class WebView extends FrameLayout {
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int PHONE_TYPE = android.webkit.WebView.HitTestResult.PHONE_TYPE;
        public static final int GEO_TYPE = android.webkit.WebView.HitTestResult.GEO_TYPE;
        public static final int EMAIL_TYPE = android.webkit.WebView.HitTestResult.EMAIL_TYPE;
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        public static final int EDIT_TEXT_TYPE = android.webkit.WebView.HitTestResult.EDIT_TEXT_TYPE;

        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    private final android.webkit.WebView web;
    private final WebSettings settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        web = new android.webkit.WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The frame itself never scrolls, so this does not move its own getScrollX and
                // getScrollY. Only an onScrollChanged override on this frame sees the page's
                // offsets.
                WebView.this.onScrollChanged(l, t, oldl, oldt); // the page scrolls inside: tell the frame
            }
        };
        addView(web, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(web.getSettings());
        // Because a client is installed at once, getWebViewClient never returns null and every
        // navigation reaches an X5 client's shouldOverrideUrlLoading.
        setWebViewClient(new WebViewClient());
    }

    /** The system WebView inside. */
    public View getView() {
        return web;
    }

    /** The X5 core's extension: null, as the system WebView is used (the X5 core is absent). */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public static void setDataDirectorySuffix(String suffix) {
        // Android accepts this only before the first WebView of the process exists and throws
        // IllegalStateException after that. Each frame creates one in its constructor, so call
        // this before constructing any.
        android.webkit.WebView.setDataDirectorySuffix(suffix);
    }

    // Loading
    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        web.loadUrl(url, headers);
    }

    public void loadData(String data, String mimeType, String encoding) {
        web.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void reload() {
        web.reload();
    }

    public void stopLoading() {
        web.stopLoading();
    }

    public String getUrl() {
        return web.getUrl();
    }

    public String getOriginalUrl() {
        return web.getOriginalUrl();
    }

    public String getTitle() {
        return web.getTitle();
    }

    public int getProgress() {
        return web.getProgress();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public boolean canGoForward() {
        return web.canGoForward();
    }

    public void goForward() {
        web.goForward();
    }

    public void clearHistory() {
        web.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        web.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        web.clearFormData();
    }

    public void clearSslPreferences() {
        web.clearSslPreferences();
    }

    public void clearMatches() {
        web.clearMatches();
    }

    @SuppressWarnings("deprecation")
    public void freeMemory() {
        web.freeMemory();
    }

    public int getContentHeight() {
        return web.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return web.getScale();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = web.getHitTestResult();
        return r == null ? new HitTestResult(HitTestResult.UNKNOWN_TYPE, null) : new HitTestResult(r.getType(), r.getExtra());
    }

    // Script
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        web.evaluateJavascript(script, callback);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        web.removeJavascriptInterface(name);
    }

    // Life
    public void onResume() {
        web.onResume();
    }

    public void onPause() {
        web.onPause();
    }

    public void resumeTimers() {
        web.resumeTimers();
    }

    public void pauseTimers() {
        web.pauseTimers();
    }

    /**
     * The inner view is taken out of the hierarchy before destroy, as android.webkit.WebView
     * expects.
     */
    public void destroy() {
        removeView(web);
        web.destroy();
    }

    /**
     * The inner view fills the frame, so the color has to reach it to show.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        web.setBackgroundColor(color);
    }

    /**
     * These setters do not call super, so the frame's own isHorizontalScrollBarEnabled and
     * isVerticalScrollBarEnabled keep the frame's flags, not the inner view's.
     */
    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        web.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        web.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setScrollbarFadingEnabled(boolean enabled) {
        web.setScrollbarFadingEnabled(enabled);
    }

    /**
     * The listener is set on the inner view, so the View it receives is the
     * android.webkit.WebView, not this frame. The same holds for the touch and scroll-change
     * listeners below.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        web.setOnLongClickListener(listener);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        web.setLongClickable(longClickable);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        web.setOnTouchListener(listener);
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener listener) {
        web.setOnScrollChangeListener(listener);
    }

    // Clients
    public WebViewClient getWebViewClient() {
        return client;
    }

    public WebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    public void setWebViewClient(WebViewClient value) {
        client = value == null ? new WebViewClient() : value;
        // Only these seven callbacks reach the X5 client. Any other, such as onReceivedSslError,
        // keeps android.webkit.WebViewClient's default.
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request(request));
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                client.onLoadResource(WebView.this, url);
            }

            // Only this deprecated form is bridged. On API 23 and later, the default request-based
            // onReceivedError calls it for main-frame requests only, so errors in subresources do
            // not reach the client.
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                            android.webkit.WebResourceResponse response) {
                client.onReceivedHttpError(WebView.this, request(request), new WebResourceResponse(response.getMimeType(),
                        response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(),
                        response.getResponseHeaders(), response.getData()));
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                             android.webkit.WebResourceRequest request) {
                WebResourceResponse r = client.shouldInterceptRequest(WebView.this, request(request));
                if (r == null) {
                    return null;
                }
                // Android's six-argument constructor throws for a bad status or an empty reason. A
                // three-argument X5 response carries 200 and OK, so it passes.
                return new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(),
                        r.getReasonPhrase(), r.getResponseHeaders(), r.getData());
            }
        });
    }

    public void setWebChromeClient(WebChromeClient value) {
        chromeClient = value;
        // A null value drops the adapter, so the system WebView behaves as it does with no chrome
        // client.
        if (value == null) {
            web.setWebChromeClient(null);
            return;
        }
        web.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                chromeClient.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                chromeClient.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
                chromeClient.onReceivedIcon(WebView.this, icon);
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                chromeClient.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }

            @Override
            public void onHideCustomView() {
                chromeClient.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return chromeClient.onJsAlert(WebView.this, url, message, result(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return chromeClient.onJsConfirm(WebView.this, url, message, result(result));
            }

            @Override
            public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return chromeClient.onJsBeforeUnload(WebView.this, url, message, result(result));
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                      final android.webkit.JsPromptResult result) {
                return chromeClient.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult() {
                    @Override
                    public void confirm(String value) {
                        result.confirm(value);
                    }

                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
            }

            @Override
            public boolean onConsoleMessage(final android.webkit.ConsoleMessage m) {
                return chromeClient.onConsoleMessage(new ConsoleMessage() {
                    @Override
                    public MessageLevel messageLevel() {
                        // The level is mapped by constant name, so both enums must keep the same
                        // names. A name that exists only in android.webkit's enum would throw
                        // IllegalArgumentException.
                        return MessageLevel.valueOf(m.messageLevel().name());
                    }

                    @Override
                    public String message() {
                        return m.message();
                    }

                    @Override
                    public String sourceId() {
                        return m.sourceId();
                    }

                    @Override
                    public int lineNumber() {
                        return m.lineNumber();
                    }
                });
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
                chromeClient.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                    @Override
                    public void invoke(String o, boolean allow, boolean retain) {
                        callback.invoke(o, allow, retain);
                    }
                });
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                chromeClient.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onPermissionRequest(android.webkit.PermissionRequest request) {
                chromeClient.onPermissionRequest(permission(request));
            }

            @Override
            public void onPermissionRequestCanceled(android.webkit.PermissionRequest request) {
                chromeClient.onPermissionRequestCanceled(permission(request));
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
                                             final FileChooserParams params) {
                // If the X5 client returns true, it must call the callback once, with null to
                // cancel, as android.webkit requires.
                return chromeClient.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        callback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams() {
                    @Override
                    public int getMode() {
                        return params.getMode();
                    }

                    @Override
                    public String[] getAcceptTypes() {
                        return params.getAcceptTypes();
                    }

                    @Override
                    public boolean isCaptureEnabled() {
                        return params.isCaptureEnabled();
                    }

                    @Override
                    public CharSequence getTitle() {
                        return params.getTitle();
                    }

                    @Override
                    public Intent createIntent() {
                        return params.createIntent();
                    }
                });
            }

            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return chromeClient.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onCloseWindow(android.webkit.WebView window) {
                chromeClient.onCloseWindow(WebView.this);
            }

            @Override
            public void onRequestFocus(android.webkit.WebView view) {
                chromeClient.onRequestFocus(WebView.this);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return chromeClient.getDefaultVideoPoster();
            }

            @Override
            public View getVideoLoadingProgressView() {
                return chromeClient.getVideoLoadingProgressView();
            }
        });
    }

    private static WebResourceRequest request(final android.webkit.WebResourceRequest r) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return r.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return r.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return r.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return r.hasGesture();
            }

            @Override
            public String getMethod() {
                return r.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return r.getRequestHeaders();
            }
        };
    }

    private static JsResult result(final android.webkit.JsResult r) {
        return new JsResult() {
            @Override
            public void confirm() {
                r.confirm();
            }

            @Override
            public void cancel() {
                r.cancel();
            }
        };
    }

    private static PermissionRequest permission(final android.webkit.PermissionRequest r) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return r.getOrigin();
            }

            @Override
            public String[] getResources() {
                return r.getResources();
            }

            @Override
            public void grant(String[] resources) {
                r.grant(resources);
            }

            @Override
            public void deny() {
                r.deny();
            }
        };
    }
}
