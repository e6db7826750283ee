/*
 * Loads the app configuration on IntentService's worker thread and reports the outcome to the
 * ResultReceiver passed in the intent's "receiver" extra. With a network connection it resets
 * AppDataManager's request state and calls loadConfig. A successful response goes through
 * applyConfig, which copies the theme fields into the application's ThemeData and the server URLs
 * and privacy and close-app texts into ReaderApplication. Without a network connection it parses
 * the cached "cache_config" string instead. Every report uses result code 8344 with a
 * "DownloadProgress" value: 202 carries the config, 207 means the config asks to close the app,
 * and 206 is any failure. The application, context and cache fields are set in onCreate, which the
 * IntentService lifecycle runs before any onHandleIntent.
 */
package com.jallenor.forum.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.bean.ConfigCallBackBean;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ConfigResponse;

/**
 * Intents are handled one at a time on the service's single worker thread.
 */
public class SplashDownloadService extends IntentService {

    /**
     * Cast from getApplication() in onCreate, so the app's Application class must be a
     * ReaderApplication.
     */
    private ReaderApplication application = null;
    private Context context;
    /**
     * Replaced on every intent, and every report from the callbacks and helpers below goes through
     * it, so a later intent redirects reports to its own receiver.
     */
    private ResultReceiver receiver = null;
    public CacheManager cache;

    public SplashDownloadService() {
        super("SplashDownloadService");
    }

    private long lastDownloadTime = 0;
    private long lastCheckTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        application = (ReaderApplication) getApplication();
        context = application.getApplicationContext();
        // Used by applyConfig to persist the "olderVersion" flag.
        cache=CacheManager.getInstance(context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent returns without sending anything, so nothing reaches any receiver.
        if (intent == null) return;

        try {
            // The key must match the extra that SplashPresenterImpl puts when it starts this
            // service.
            receiver = intent.getParcelableExtra("receiver");
            Logger.info("=======SplashDownloadService===",receiver.toString());

            if (NetworkUtils.isNetworkAvailable(context)) {
                // The shared AppDataManager request state is put back to idle before each config
                // request, so a state left over from an earlier request is not carried into this
                // one.
                AppDataManager.getInstance().requestState = HttpManager.STATE_IDLE;
                // The outcome is reported from these callbacks, not from onHandleIntent itself.
                AppDataManager.getInstance().loadConfig(new ResponseCallback<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {

                    }

                    // Only a non-null configResponse is applied. A null bean or config reports 206
                    // through applyConfig.
                    @Override
                    public void onSuccess(ConfigCallBackBean params) {
                        applyConfig(params != null ? params.configResponse : null);
                    }

                    @Override
                    public void onFailure(ConfigCallBackBean error) {
                        // A failed request is reported the same way as an unusable config: 206.
                        Logger.debug("SplashDownloadService", "SplashDownloadService-4");
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", 206);
                        receiver.send(8344, bundle);
                    }

                });

            } else {
                // Without network, fall back to the cached config
                loadOfflineConfig();
            }


        } catch (Exception e) {

            // Only exceptions thrown while the request is being set up reach this handler, and
            // they are reported as 206.
            e.printStackTrace();

            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 206);
            receiver.send(8344, bundle);
        }

    }

    /**
     * A config is used only when both the response and its theme are non-null; otherwise the
     * receiver gets 206.
     */
    private void applyConfig(ConfigResponse configResponse) {
        if (configResponse != null&&configResponse.theme!=null) {
            // Same application instance as the field, cast to ThemeData, so the application class
            // must also extend ThemeData.
            ThemeData themeData = (ThemeData) getApplication();

            // An empty server theme color falls back to the theme_color from the app's
            // OverallSetting.
            if (StringUtils.isEmpty(configResponse.theme.themeColor)) {
                themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            } else
                themeData.themeColor = configResponse.theme.themeColor;

            // Gray mode is forced to 2 only when the server sends both gray 0 and an empty color.
            // For example, gray 0 with color "" gives 2, gray 0 with a color gives 0, and gray 1
            // stays 1.
            if (configResponse.theme.themeGray == 0 && StringUtils.isEmpty(configResponse.theme.themeColor)) {
                themeData.themeGray = 2;
            } else
                themeData.themeGray = configResponse.theme.themeGray;

            themeData.themTopBg = configResponse.theme.themTopBg;
            themeData.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
            themeData.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
            themeData.isHideArticleSource = configResponse.theme.isHideArticleSource;
            themeData.isHideContributeReadCount = configResponse.theme.isHideContributeReadCount;
            themeData.isHideContributeDisucssCount = configResponse.theme.isHideContributeDisucssCount;
            themeData.isHideContributePraiseCount = configResponse.theme.isHideContributePraiseCount;
            themeData.placeholderImg = configResponse.theme.placeholderImg;
            themeData.placeVoice = configResponse.theme.placeVoice;
            themeData.placeVideo = configResponse.theme.placeVideo;
            themeData.elderMode = configResponse.theme.elderMode;
            themeData.ipSwitch=configResponse.theme.ipSwitch;
            themeData.interestLabelCheck=configResponse.theme.interestLabelCheck;
            themeData.darkSwitch=configResponse.theme.darkSwitch;
            themeData.closeDiscuss=configResponse.theme.closeDiscuss;
            themeData.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
            // The whole response is kept on ThemeData for code that reads fields not copied above.
            themeData.configresponse = configResponse;

            // Only elderMode "0" changes anything: it switches older-version mode off both in the
            // cache and in memory. Any other value leaves both unchanged.
            if ("0".equals(themeData.elderMode)){
                cache.put("olderVersion","false");
                ReaderApplication.getInstace().olderVersion =false;
            }

            // URLs are applied before the report is sent, so the receiver already sees them set.
            applyServerUrls(configResponse);

            Bundle bundle = new Bundle();
            // closeApp "1" in any case gives 207 with no config attached; any other value gives
            // 202 with the config serialized into the bundle.
            if("1".equalsIgnoreCase(configResponse.closeApp)){
                    bundle.putInt("DownloadProgress", 207);
                    receiver.send(8344, bundle);
            }else{
                bundle.putInt("DownloadProgress", 202);
                bundle.putSerializable("configResponse", configResponse);
                receiver.send(8344, bundle);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 206);
            receiver.send(8344, bundle);
        }
    }

    /**
     * The offline path copies only server URLs and texts. It skips the theme fields and the
     * closeApp check, so it reports 202 even when the cached config would ask to close the app.
     */
    public void loadOfflineConfig()  {
        Logger.debug("SplashDownloadService","离线模式");
        String cacheConfigData= AppDataManager.getInstance().cacheManager.getString("cache_config");
        ConfigResponse configResponse =null;
        // A null or empty cached string, or one that ConfigResponse.objectFromData cannot turn
        // into an object, ends in 206.
        if(cacheConfigData!= null&&cacheConfigData.length()>0)
           configResponse= ConfigResponse.objectFromData(cacheConfigData);
        if(configResponse !=null){
            applyServerUrls(configResponse);

            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 202);
            bundle.putSerializable("configResponse", configResponse);
            receiver.send(8344, bundle);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 206);
            receiver.send(8344, bundle);
        }
    }

    /**
     * Overwrites each application field with the config's value, null included, so a config that
     * lacks a field clears what was set before.
     */
    public void applyServerUrls(ConfigResponse configResponse) {
        application.memberCenterServer = configResponse.getUcUrl();
        application.pnvsAndroidEncryptNew = configResponse.getPnvsAndroidEncrypt();
        application.pnvsStatus = configResponse.getPnvsStatus();
        application.mallUrl = configResponse.getMallUrl();
        application.configUrl=configResponse.getConfigUrl();

        application.privateTitle=configResponse.privateTitle;
        application.privateText=configResponse.privateText;
        application.privateUpdateVersion=configResponse.privateUpdateVersion;

        application.closeAppContent=configResponse.closeAppContent;
        application.closeAppTitle=configResponse.closeAppTitle;
    }

}
