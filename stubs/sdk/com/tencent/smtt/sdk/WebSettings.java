// Stand-in for the Tencent X5 (TBS) WebView SDK (com.tencent.smtt), which no registry serves; the X5 types hand on to android.webkit.
// X5's WebSettings: every setting goes to the android.webkit.WebSettings of the system WebView inside.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
    public static final int MIXED_CONTENT_NEVER_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW;
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    public enum TextSize {
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        final int value;

        TextSize(int value) {
            this.value = value;
        }
    }

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    private final android.webkit.WebSettings s;
    private boolean appCacheEnabled;
    private String appCachePath;
    private String databasePath;
    private PluginState pluginState = PluginState.OFF;
    private RenderPriority renderPriority = RenderPriority.NORMAL;
    private ZoomDensity defaultZoom = ZoomDensity.MEDIUM;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean v) {
        s.setJavaScriptEnabled(v);
    }

    public boolean getJavaScriptEnabled() {
        return s.getJavaScriptEnabled();
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean v) {
        s.setJavaScriptCanOpenWindowsAutomatically(v);
    }

    public void setDomStorageEnabled(boolean v) {
        s.setDomStorageEnabled(v);
    }

    public void setDatabaseEnabled(boolean v) {
        s.setDatabaseEnabled(v);
    }

    /** The system WebView keeps its databases itself (the path is kept for getDatabasePath). */
    public void setDatabasePath(String path) {
        databasePath = path;
    }

    public String getDatabasePath() {
        return databasePath;
    }

    /** The application cache is gone from the system WebView; the setting is kept. */
    public void setAppCacheEnabled(boolean v) {
        appCacheEnabled = v;
    }

    public void setAppCachePath(String path) {
        appCachePath = path;
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setUseWideViewPort(boolean v) {
        s.setUseWideViewPort(v);
    }

    public void setLoadWithOverviewMode(boolean v) {
        s.setLoadWithOverviewMode(v);
    }

    public void setSavePassword(boolean v) {
        s.setSavePassword(v);
    }

    public void setSaveFormData(boolean v) {
        s.setSaveFormData(v);
    }

    public void setAllowFileAccess(boolean v) {
        s.setAllowFileAccess(v);
    }

    public void setAllowContentAccess(boolean v) {
        s.setAllowContentAccess(v);
    }

    public void setAllowFileAccessFromFileURLs(boolean v) {
        s.setAllowFileAccessFromFileURLs(v);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean v) {
        s.setAllowUniversalAccessFromFileURLs(v);
    }

    public void setSupportZoom(boolean v) {
        s.setSupportZoom(v);
    }

    public void setBuiltInZoomControls(boolean v) {
        s.setBuiltInZoomControls(v);
    }

    public void setDisplayZoomControls(boolean v) {
        s.setDisplayZoomControls(v);
    }

    public void setTextZoom(int percent) {
        s.setTextZoom(percent);
    }

    public int getTextZoom() {
        return s.getTextZoom();
    }

    /** The text size as a text zoom, as the system WebView does. */
    public void setTextSize(TextSize size) {
        s.setTextZoom(size.value);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean v) {
        s.setMediaPlaybackRequiresUserGesture(v);
    }

    public void setLoadsImagesAutomatically(boolean v) {
        s.setLoadsImagesAutomatically(v);
    }

    public boolean getLoadsImagesAutomatically() {
        return s.getLoadsImagesAutomatically();
    }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(a == LayoutAlgorithm.NARROW_COLUMNS
                ? android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                : android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    /** Plugins are gone from the system WebView; the state is kept. */
    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    /** Render priority is gone from the system WebView; the priority is kept. */
    public void setRenderPriority(RenderPriority priority) {
        renderPriority = priority;
    }

    /** The default zoom is gone from the system WebView; the density is kept. */
    public void setDefaultZoom(ZoomDensity zoom) {
        defaultZoom = zoom;
    }
}
