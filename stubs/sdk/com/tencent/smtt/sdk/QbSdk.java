// Stand-in for the Tencent X5 (TBS) WebView SDK (com.tencent.smtt), which no registry serves; the X5 types hand on to android.webkit.
// The X5 core is never present here: canLoadX5 answers false and initX5Environment reports that the core is
// initialised but the view falls back to the system WebView (onViewInitFinished(false)), as the SDK does when
// its core cannot be loaded.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    private static final Map<String, Object> SETTINGS = new HashMap<String, Object>();
    private static Bundle userId;
    private static boolean sensitiveApiDisabled;
    private static TbsListener tbsListener;

    private QbSdk() {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        SETTINGS.putAll(settings);
    }

    public static void setUserID(Context context, Bundle bundle) {
        userId = bundle;
    }

    public static void disableSensitiveApi() {
        sensitiveApiDisabled = true;
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static boolean canLoadX5(Context context) {
        return false;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
