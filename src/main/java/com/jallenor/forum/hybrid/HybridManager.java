/*
 * Holds process-wide state for the hybrid feature in a lazily created singleton whose on/off flag
 * is read once from the application config. initHybridSDK and openHybridPage do work only when
 * that flag is set, and updateLoginState also reads it. getAppToken returns a cached token or, if
 * none is cached, fetches one over HTTP on the calling thread, falling back to the device ID when
 * that fails. Three public flags record whether WeChat, QQ and Weibo clients are present; the
 * ShareSDK callbacks in checkIsInstallThridApp fill them asynchronously.
 */
package com.jallenor.forum.hybrid;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

public class HybridManager {

    /**
     * Tag used for every log line this class writes.
     */
    public static String HybridTag = "heracles_applets——app";

    /**
     * These start as false and change only when a ShareSDK callback fires, so a read made before
     * the callbacks arrive sees false.
     */
    public boolean isInstallWechat;
    public boolean isInstallQQ;
    public boolean isInstallSina;

    private static volatile HybridManager mInstance;
    private boolean isInitialized = false;
    private boolean openHybridSDK;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread called initHybridSDK.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking over the volatile field: the unsynchronized check keeps later calls
     * cheap, and the check inside the lock stops two threads from each creating an instance.
     */
    public static HybridManager get() {
        if (mInstance == null) {
            synchronized (HybridManager.class) {
                if (mInstance == null) {
                    try {
                        mInstance = new HybridManager();
                        // mInstance is already assigned at this point, so this nested get()
                        // returns it at once. A config chain that throws, such as one with a null
                        // link, leaves the flag false through the catch below.
                        HybridManager.get().openHybridSDK = ReaderApplication.getInstace().configBean.FenceSetting.openHybridSDK;
                    } catch (Exception e) {
                        HybridManager.get().openHybridSDK = false;
                    }
                }
            }
        }
        return mInstance;
    }


    public void initHybridSDK() {
        if (get().openHybridSDK) {
            Logger.i(HybridTag, "----------------手动调用SDK初始化----------------");
            // Guards against repeated initialization; when the flag is already set, the method
            // returns after logging.
            if (isInitialized) {
                Logger.i(HybridTag, "SDK 已经初始化");
                return;
            }
            mainHandler.post(() -> {
            });

        }
    }

    public void openHybridPage(String link) {
        // A null or empty link does nothing; any other link triggers initialization.
        if (!StringUtils.isEmpty(link)) {
            initHybridSDK();
        }
    }


    private void checkIsInstallThridApp() {
        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if (wechatPlatform != null) {
            wechatPlatform.isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean installed) {
                    isInstallWechat = installed;
                }
            });
        } else {
            // When ShareSDK has no registered platform object, a fresh instance is created only to
            // ask whether the client app is valid.
            new Wechat().isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean installed) {
                    isInstallWechat = installed;
                }
            });
        }


        Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        if (qqPlatform != null) {
            qqPlatform.isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean installed) {
                    isInstallQQ = installed;
                }
            });
        } else {
            new QQ().isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean installed) {
                    isInstallQQ = installed;
                }
            });
        }

        Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sinaPlatform != null) {
            sinaPlatform.isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean installed) {
                    isInstallSina = installed;
                }
            });
        } else {
            new SinaWeibo().isClientValid(new ShareSDKCallback<Boolean>() {
                @Override
                public void onCallback(Boolean installed) {
                    isInstallSina = installed;
                }
            });
        }


    }

    public void updateLoginState(boolean isLogin) {
        boolean openHybridSDK = get().openHybridSDK;
    }

    public String getAppToken() {
        String appToken = CacheManager.get(ReaderApplication.applicationContext).getAsString("app_token");
        // Example: with no cached "app_token", a successful request returns the server token, and
        // any exception (network, HTTP status, or JSON) switches to the device ID. This path does
        // blocking network I/O, so it cannot run on Android's main thread.
        if (StringUtils.isEmpty(appToken)) { //本地没有appToken时，需要重新请求
            try {
                Logger.d(HybridTag, "开始请求");
                appToken = requestAppToken();
                Logger.d(HybridTag, "token请求成功");
            } catch (Exception e) {
                // If the "deviceID" entry is absent, the method returns null.
                appToken = UserSession.getSignParams().get("deviceID"); //请求失败时改用DeviceId
                Logger.i(HybridTag, "appToken请求失败，备用DeviceID");
            }
        } else {
            Logger.d(HybridTag, "本地appToken存在");
        }

        return appToken;
    }

    /** A new token from the server's /api/getToken, on the calling thread. */
    private String requestAppToken() throws Exception {
        // The path is relative and is resolved through HttpManager.absolute before the request is
        // built.
        Request request = new Request.Builder().url(HttpManager.absolute("/api/getToken?sid=xgrb")).build();
        // try-with-resources closes the response, and with it the body, on both the return path
        // and the throw path.
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            // A non-2xx status or a missing body becomes an IOException, which getAppToken catches
            // and answers with the device ID.
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("token request failed: " + response.code());
            }
            // getString throws JSONException when "token" is absent, and that also reaches the
            // fallback in getAppToken.
            return new JSONObject(response.body().string()).getString("token");
        }
    }
}
