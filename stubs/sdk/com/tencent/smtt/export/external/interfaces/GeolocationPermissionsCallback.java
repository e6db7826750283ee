// Stand-in for the Tencent X5 (TBS) WebView SDK (com.tencent.smtt), which no registry serves; the X5 types hand on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
