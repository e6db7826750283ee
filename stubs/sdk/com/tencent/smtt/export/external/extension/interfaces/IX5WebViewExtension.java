// Stand-in for the Tencent X5 (TBS) WebView SDK (com.tencent.smtt), which no registry serves: the X5 core's own
// extension of a WebView. With the system WebView in use there is none (WebView.getX5WebViewExtension() is null).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
