/*
 * Holds process-wide app state in one Application instance reached through getInstace(): the
 * parsed config, the privacy-consent flag, shared UI and playback flags, counters and static
 * listeners. onCreate publishes the instance, reads consent from CacheManager, loads configBean
 * and starts only what consent allows, leaving the other public init methods for later calls.
 * Several of those methods keep flags so that repeated calls do nothing. Account data travels
 * through the cache key "login", and permission requests go through the privacy dialog until
 * consent exists.
 */
package com.jallenor.forum;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;
import com.aliyun.TigerTally.TigerTallyAPI;
import com.founder.common.util.Logger;
import com.founder.common.widget.LibLibrary;
import com.getui.gs.sdk.GsManager;
import com.jallenor.forum.ar.ConfigFileReader;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.ActivityStackManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseWebview;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.download.manager.DownloadTaskManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.BaoliaoPresenter2;
import com.jallenor.forum.newsdetail.player.FloatWindowManager;
import com.jallenor.forum.newsdetail.player.VideoBackgroundPlayManager;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.util.ConfigDecryptor;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.web.bridge.HtmlUserInfoSender;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.beans.IPLBSAddressBean;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.welcome.ui.SplashActivity;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;
import com.zxy.recovery.core.Recovery;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends ThemeData {
    /**
     * Static handle to the single Application instance, set at the start of onCreate; getInstace()
     * returns it, so it is null before onCreate runs.
     */
    public static ReaderApplication applicationContext;

    public boolean onKeyDown = false;
    public HashMap<String, BaseWebview> mapFragments = new HashMap<>();
    public BaseWebview mWebView;


    private static String logTag = ReaderApplication.class.getSimpleName();

    public int webNum = -1;
    public int homeToolbarTopHeight = 0;
    public HashMap<String, Boolean> advMap = new HashMap<>();
    public String socialModuleName = "";
    public List<AlertDialog> AdvalertDialog = new ArrayList<>();
    public List<Integer> AdvalertDialogCid = new ArrayList<>();
    //mobLinkSDK
    public boolean isMoblink = false;
    public boolean isInitSuccessMob = false;
    public int isMoblinkSplash = 0;
    public boolean isOpenWebView = false;
    public int thisColumnID = 0;
    public String createDeclare;
    public String publishDeclare;
    //黑夜模式
    public String normalThemeColor;

    public String pnvsStatus;
    public String pnvsAndroidEncryptNew;
    /**
     * Starts true so the lifecycle listener registered in onCreate skips reporting its first
     * onForeground call.
     */
    private boolean isFirstBackgroundSwitch = true;
    //暗黑模式
    public volatile boolean isMonitorTimerFinished = false;
    public volatile boolean isMonitorTimerFronmBackground = false;
    public volatile boolean isExistsHome = false;
    public volatile boolean isExistsSportNavigationPage = false;
    public volatile boolean isExistsSportHomePage = false;
    public volatile boolean is_downloading_newversion = false;
    public boolean isSavedInstanceStateData = false;
    public CacheManager mCache;
    public boolean isFirstOpen = false;
    public boolean isFirstapplinkOpen = false;

    /**
     * Copied from OverallSetting.isAllTextBold in onCreate; only the value "0" selects a bold
     * default typeface.
     */
    private String allTextBold = "1";
    public boolean permissionDetailsIsDestory = true;
    //音频mapdata
    public HashMap<String, String> audioMapData = null;
    public AddressUtil locationUtil;
    public boolean isRegisterNetworkFlag = false;
    /**
     * Set in onCreate from the cached consent string; several init methods below return early or
     * take a restricted path while it is false.
     */
    public boolean isAgreePrivacy = false;
    public boolean isInitedSDK = false;
    public boolean isInitedSDK_GeTui = false;
    //折叠屏
    public volatile boolean isFoldScreen = false;
    //屏幕密度
    public volatile float screenDensity = 2.0f;
    //屏幕像素密度
    public volatile int screenDensityDpi = 450;
    //系统字体大小
    public volatile float systemFontScale = 1.0f;

    private Typeface typeface;
    //母栏目名称
    public String theParentColumnName;

    public String appVersionName;

    public Fragment linkColumnFragment = null;
    public boolean hasRecColumn = false;

    public static int homeCurrentLocationId = 0;

    public static ColumnClassifyResponse.ColumnBean homeLocationColumn = null;

    public static boolean isManualFlush = false;


    //banner背景颜色改变存储集合
    public HashMap<String, Integer> fllowBannerBgColorMap = new HashMap<>();

    //Banner底部层坐标
    public int bannerBottomOnScreenY = 1;

    //橱窗轮播高度
    public int bannerHeight = 1;
    //是否启用新版首页
    public boolean userNewHome = true;


    public int followBannerScrollIndex = -1;

    public boolean bannerInWindowsVisiable = false;

    public ConfigBean configBean;

    public static BannerWindowVisibilityListener banneronWindowVisibilityChangedListener;

    public static FollowBannerScrollListener followBannerScroll;
    //判断进入ai检索的页面
    public String continueToTheAiPage = "";
    //遵从进入ai检索时的一级栏目栏目id
    public int continueToTheAiLv1ColumnID = -1;
    //一键换肤
    public int dialogColor = 0;
    public int iconColor = 0;

    //是否同意省流模式
    public boolean isAgreeWifiLoadPic = true;


    public int unReadSystemCount = 0;
    public int unReadAllCount = 0;
    public int unReadCommentCount = 0;

    public AudioService.LocalBinder audioBinder;

    public DownloadTaskManager downloadManager;

    public String appJNIStr = "";
    public int currentPlayingAudioType = -1;
    /**
     * Number of TigerTally init retries made so far; it is never reset, so the retry budget in
     * initAliTigerTally is spent once per process.
     */
    private int aliInitRetryCount = 0;
    public boolean initedAlitiger = false;
    public volatile boolean initedShuwenSDK = false;
    public Scene mobSceneData = null;

    public volatile boolean currentIsLoginPage = false;

    public boolean isNeedLoginIntoApp = false;


    public String privateUpdateVersion;
    public String privateText;//弹窗内容
    public String privateTitle;//弹窗标题

    public String mallUrl;        //商城链接

    public String ip;             //ip
    public String province;       //省
    public String city;           //市
    public String district;       //区县
    public String nation;         //国家


    public String isPprove;
    public String inviteCode;           //分享的邀请码
    public String inviteOriginCode;

    public String configUrl;                      //  config 读取的url
    public String deviceIDSource;

    public String memberCenterServer;
    public String closeAppTitle, closeAppContent, preparLoadMaileJifenUrl;


    public boolean fromMaileJiFenLoginLoad;

    public String soCialAuditType;

    public boolean isZoom;
    public static int siteid = 1;//主站ID
    public boolean isUpdate;//是否跟新配置文件
    public volatile boolean downloadedTemplate;
    public static volatile IPLBSAddressBean iplbsAddressBean = null;

    public HomeActivityNew homeActivityNew;

    public BaoliaoPresenter2 baoliaoPresenterIml;
    public boolean isInPictureInPictureMode;
    public com.jallenor.forum.upload.presenter.ImageUploadPresenter compressUploadImagesPresenterIml;

    /**
     * 下载音频参数
     */
    public com.jallenor.forum.core.cache.AudioDownloadArgs mAcacheAudioDownloadArgs;

    //读取配置文件
    public ConfigBean getConfigBean() {
        // Builds the config on first use. initConfigBean reads applicationContext and writes
        // mCache, so both must already be set; onCreate sets them before its own call.
        if (configBean == null)
            initConfigBean();
        return configBean;
    }

    /**
     * Produces configBean from assets/config.json and makes sure each section null-checked below
     * exists. Later code can then read fields such as configBean.FenceSetting.openCrash without
     * its own null checks.
     */
    public void initConfigBean() {
        String configText = ConfigFileReader.readAssetFile(applicationContext, "config.json");
        // Plain JSON is recognised by containing the package name in quotes, and any other text is
        // treated as encrypted. If decryption throws, the stack trace is printed and the original
        // text is parsed unchanged.
        if (!configText.contains("\"com.jallenor.forum\"")) {
            //解密
            try {
                String decrypted = ConfigDecryptor.decrypt(configText, "CONFIG_DECRYPT_KEY");
                Logger.info("config", "启动位置，解密config配置项成功");
                configText = decrypted;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (!StringUtils.isBlank("")) {
            configBean = ConfigBean.objectFromData("");
        } else {
            configBean = ConfigBean.objectFromData(configText);
        }
        //当解析出来的原始config值很有问题的时候，就重头生成一个新的config生成;否则给缓存起来
        if (configBean == null) {
            configBean = configBean.createConfigBean();
        } else {
            mCache.put("configCacheKey", configText);
        }
        // app_name_en is always replaced with postSid from the same config, whatever the file held
        // for it.
        configBean.app_name_en = configBean.postSid;
        if (configBean.OverallSetting == null) {
            configBean.OverallSetting = new ConfigBean.OverallSettingBean();
        }
        if (configBean.OverallSetting.OthersSDK == null) {
            configBean.OverallSetting.OthersSDK = new ConfigBean.OthersSDKBean();
        }
        if (configBean.OverallSetting.XunfeiSDK == null) {
            configBean.OverallSetting.XunfeiSDK = new ConfigBean.XunfeiSDKBean();
        }
        if (configBean.thirdParam == null) {
            configBean.thirdParam = new ConfigBean.thirdParamBean();
        }
        if (configBean.ListFunctionSetting == null) {

            configBean.ListFunctionSetting = new ConfigBean.ListFunctionSettingBean();
        }
        if (configBean.DetailsSetting == null) {
            configBean.DetailsSetting = new ConfigBean.DetailsSettingBean();
        }
        if (configBean.TopOldSetting == null) {
            configBean.TopOldSetting = new ConfigBean.TopOldSettingBean();
        }
        if (configBean.TopNewSetting == null) {
            configBean.TopNewSetting = new ConfigBean.TopNewSettingBean();
        }
        if (configBean.NewsListSetting == null) {
            configBean.NewsListSetting = new ConfigBean.NewsListSettingBean();
        }
        if (configBean.BannerSetting == null) {
            configBean.BannerSetting = new ConfigBean.BannerSettingBean();
        }
        if (configBean.ShareSetting == null) {
            configBean.ShareSetting = new ConfigBean.ShareSettingBean();
        }
        if (configBean.UserCenterSetting == null) {
            configBean.UserCenterSetting = new ConfigBean.UserCenterSettingBean();
        }
        if (configBean.EpaperSetting == null) {
            configBean.EpaperSetting = new ConfigBean.EpaperSettingBean();
        }


        if (configBean.EngineerSetting == null) {
            configBean.EngineerSetting = new ConfigBean.EngineerSettingBean();
        }
        if (configBean.LeakSetting == null) {
            configBean.LeakSetting = new ConfigBean.LeakSettingBean();
        }
        if (configBean.FenceSetting == null) {
            configBean.FenceSetting = new ConfigBean.FenceSettingBean();
        }

        // These EngineerSetting values are fixed in code and override the file's values on every
        // load; the null checks above ensure EngineerSetting exists here.
        configBean.EngineerSetting.app_token_version = "4.0";


        configBean.EngineerSetting.addWebviewRefererHeader = true;
        configBean.EngineerSetting.appVersion = "20250221";
        configBean.EngineerSetting.version = "15";
        configBean.EngineerSetting.app_source = "4";
    }

    /**
     * Sensors analytics starts only with consent, a non-blank ftappKey and
     * FenceSetting.open_guangxiyun_maidian false. With the flag true, a blank key passes the first
     * check but init is still skipped. With key "" and the flag false, the method returns at that
     * check. The logged-in uid from UserSession is passed along to initSDK.
     */
    public void initFounderSDK(final String ftappKey) {
        if (!isAgreePrivacy)
            return;
        if (StringUtils.isBlank(ftappKey) && !getInstace().configBean.FenceSetting.open_guangxiyun_maidian) {
            return;
        }
        //初始化神策SDK
        String userID = (String) UserSession.getUserInfoMap().get("uid");
        if (!configBean.FenceSetting.open_guangxiyun_maidian) {
            SensorsDataAPI.initSDK(ftappKey, this, null, userID, null, false, false);
        }
    }

    public void initAdvSDK() {
    }

    public void initBaiDuSDK() {
        boolean open_location_permission = configBean.OverallSetting.open_location_permission;
    }


    /**
     * Starts MobSDK, registers share credentials with ShareSDK for each platform whose thirdParam
     * section is present, and installs the MobLink scene listener. It dereferences
     * configBean.thirdParam and FenceSetting directly, so it relies on initConfigBean having
     * filled them.
     */
    public void initMobSDK() {
        MobSDK.init(this);
        ConfigBean.wechatBean wechatBean = this.configBean.thirdParam.wechat;
        if (wechatBean != null) {
            // WeChat chat and Moments use the same appId, secret and callback, but are registered
            // as two platforms with their own Id and SortId.
            HashMap<String, Object> wechatInfo = new HashMap<>();
            wechatInfo.put("Id", "4");
            wechatInfo.put("SortId", "1");
            wechatInfo.put("AppId", wechatBean.appId);
            wechatInfo.put("AppSecret", wechatBean.appSecret);
            wechatInfo.put("CallbackUri", wechatBean.callbackUri);
            wechatInfo.put("BypassApproval", "false");
            wechatInfo.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatInfo);

            HashMap<String, Object> momentsInfo = new HashMap<>();
            momentsInfo.put("Id", "5");
            momentsInfo.put("SortId", "2");
            momentsInfo.put("AppId", wechatBean.appId);
            momentsInfo.put("AppSecret", wechatBean.appSecret);
            momentsInfo.put("CallbackUri", wechatBean.callbackUri);
            momentsInfo.put("BypassApproval", "false");
            momentsInfo.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, momentsInfo);
        }

        //weiboInit
        ConfigBean.weiboBean weiboBean = this.configBean.thirdParam.weibo;
        if (weiboBean != null) {
            HashMap<String, Object> weiboInfo = new HashMap<>();
            weiboInfo.put("Id", "1");
            weiboInfo.put("SortId", "6");
            weiboInfo.put("AppKey", weiboBean.appKey);
            weiboInfo.put("AppSecret", weiboBean.appSecret);
            weiboInfo.put("RedirectUrl", weiboBean.callbackUri);
            weiboInfo.put("ShareByAppClient", "true");
            weiboInfo.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, weiboInfo);
        }

        ConfigBean.QQBean qqBean = this.configBean.thirdParam.qq;
        if (qqBean != null) {
            // A FenceSetting QQ id or key that differs from "" overrides thirdParam and is written
            // into qqBean itself, so the override persists in configBean. A null FenceSetting
            // value also differs from "" and would set the field to null.
            if (!"".equals(this.configBean.FenceSetting.share_sdk_qq_id)) {
                qqBean.appId = this.configBean.FenceSetting.share_sdk_qq_id;
            }
            if (!"".equals(this.configBean.FenceSetting.share_sdk_qq_key)) {
                qqBean.appKey = this.configBean.FenceSetting.share_sdk_qq_key;
            }

            HashMap<String, Object> qzoneInfo = new HashMap<>();
            qzoneInfo.put("Id", "3");
            qzoneInfo.put("SortId", "5");
            qzoneInfo.put("AppId", qqBean.appId);
            qzoneInfo.put("AppKey", qqBean.appKey);
            qzoneInfo.put("BypassApproval", "false");
            qzoneInfo.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, qzoneInfo);

            HashMap<String, Object> qqInfo = new HashMap<>();
            qqInfo.put("Id", "7");
            qqInfo.put("SortId", "4");
            qqInfo.put("AppId", qqBean.appId);
            qqInfo.put("AppKey", qqBean.appKey);
            qqInfo.put("ShareByAppClient", "true");
            qqInfo.put("BypassApproval", "false");
            qqInfo.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, qqInfo);
        }

        MobLink.setRestoreSceneListener(new MobLinkRestoreListener());
    }

    /**
     * MobLink deep-link listener; each of its three callbacks stores the received Scene in
     * mobSceneData for later use.
     */
    class MobLinkRestoreListener implements RestoreSceneListener {
        // MobLink监听回调类

        @Override

        public Class<? extends Activity> willRestoreScene(Scene data) {    // 当有场景还原操作的时候会回调此方法

            Logger.info("MobLinkScheme", "=========SplashonReturnSceneData===========>" + data.getPath());

            mobSceneData = data;
            // A scene that arrives while the home screen is up is opened at once (SplashActivity.onReturnSceneData).
            isMoblink = isExistsHome;

            // MobLink launches the returned Activity class, so every restored scene goes through
            // SplashActivity.
            return SplashActivity.class;
        }


        @Override

        public void notFoundScene(Scene data) {   // 当唤醒未找到还原场景时回调此方法

            // An unmatched scene is stored too, replacing any earlier one, and is only logged.
            mobSceneData = data;

            Logger.info("MobLinkScheme", "willRestoreScene ----application----> " + data.getParams().toString());

            Logger.info("MobLinkScheme", "=========notFoundScenenotFoundScene===========>" + data.getPath());


        }


        @Override

        public void completeRestore(Scene data) {   // 当唤醒完成，场景还原完毕的时候会回调此方法

            // Stores the final scene, replacing the one saved in willRestoreScene.
            mobSceneData = data;

            Logger.info("MobLinkScheme", "willRestoreScene ----application----> " + data.getParams().toString());

            Logger.info("MobLinkScheme", "=========completeRestorecompleteRestore===========>" + data.getPath());

        }

    }

    /**
     * Matches either the exact configured theme_color string or the ARGB value of
     * R.color.theme_color. For example, "#ff0000" against config "#FF0000" fails the string test
     * but still matches if the resource is that red. Blank input returns false. A malformed
     * non-blank string that misses the string test makes Color.parseColor throw
     * IllegalArgumentException.
     */
    public boolean isThemeColor(String col) {
        boolean isThemeColor = false;
        if (StringUtils.isBlank(col)) return false;
        if (col.equals(configBean.OverallSetting.theme_color)
                || getResources().getColor(R.color.theme_color) == Color.parseColor(col)) {
            isThemeColor = true;
        }
        return isThemeColor;
    }


    public int staBarHeight;
    public int screenWidth;
    public int screenHeight;


    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so classes split into secondary dex
        // files can load during the rest of startup.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The instance, cache and consent flag are set before super.onCreate, so anything run from
        // the superclass can already reach them through getInstace().
        applicationContext = (ReaderApplication) getApplicationContext();
        mCache = CacheManager.get(this);
        // Only the cached string "true" counts as consent; a missing or different value leaves
        // isAgreePrivacy and isInitedSDK false. The raw string stays in isPprove.
        isAgreePrivacy = "true".equals(isPprove = mCache.getAsString("cache_private_where_or_not_approve"));
        isInitedSDK = isAgreePrivacy;

        super.onCreate();
        if (applicationContext == null)
            applicationContext = (ReaderApplication) getApplicationContext();
        OSSLogToFileUtils.getInstance().setUseSdCard(false);
        // UMeng pre-init runs whether or not consent is given, and the full init waits for
        // initUMengSDK. The config is loaded next because everything below reads configBean.
        initUMengPreInit();
        //获取默认的配置文件
        initConfigBean();
        try {
            // The string from LibLibrary is the input initAliTigerTally needs. If getString
            // throws, TigerTally init is skipped, and later calls also return early because
            // appJNIStr stays blank.
            appJNIStr = new LibLibrary().getString();
            initAliTigerTally();
        } catch (Exception e) {
            e.printStackTrace();
        }


        olderVersion = "true".equals(mCache.getAsString("olderVersion"));

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        staBarHeight = ScreenUtils.getStatusBarHeight(this);
        //吐司框架
        com.hjq.toast.ToastUtils.init(this);
        // The cached "olderVersion" flag read just above chooses between the older and normal
        // toast layouts; toasts are anchored at the bottom with a 100dp offset.
        com.hjq.toast.ToastUtils.setView(olderVersion ? R.layout.older_toast_layout : R.layout.normal_toast_layout);
        com.hjq.toast.ToastUtils.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(this, 100f));
        // The stored consent is reported to MobSDK on every launch, including false.
        MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);//合规接入

        boolean open_location_permission = configBean.OverallSetting.open_location_permission;
        // With consent, push, share and the related SDKs start at once. Without it, only the X5
        // and XiaoE web SDKs are touched, and both are switched to their restricted APIs.
        if (isAgreePrivacy) {
            parseManifests();
            initAdvSDK();
            initMobSDK();
            initBaiDuSDK();
        } else {
            // The bundle given to QbSdk.setUserID holds only the fixed strings "model" and
            // "serial" under keys of the same names.
            Bundle bundle = new Bundle();
            bundle.putString("model", "model");
            bundle.putString("serial", "serial");
            QbSdk.setUserID(applicationContext, bundle);
            QbSdk.disableSensitiveApi();

            XiaoEWeb.disableSensitiveApi();

        }

        // Crash recovery and GeTui debug logging are switched on together, only when
        // FenceSetting.openCrash is true.
        if (configBean.FenceSetting.openCrash) {
            initRecovery();
            PushManager.getInstance().setDebugLogger(applicationContext, new IUserLoggerInterface() {
                @Override
                public void log(String message) {
                    Logger.info("push", message);
                }
            });
        }
        // Typeface choice: first try assets/fonts/<font_name>. If no name is set or loading
        // throws, "0" in isAllTextBold selects DEFAULT_BOLD and any other value, null included,
        // selects DEFAULT.
        allTextBold = configBean.OverallSetting.isAllTextBold;
        if (!StringUtils.isEmpty(configBean.OverallSetting.font_name)) {
            try {
                typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + configBean.OverallSetting.font_name);
            } catch (Exception ex) {
                if (allTextBold != null && allTextBold.equals("0")) {
                    typeface = Typeface.DEFAULT_BOLD;
                } else {
                    typeface = Typeface.DEFAULT;
                }
            }
        } else {
            if (allTextBold != null && allTextBold.equals("0")) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                typeface = Typeface.DEFAULT;
            }
        }
        Logger.trace(logTag, logTag + "-onCreate-");
        // Background and foreground switches feed analytics and ColumnManager's background flag;
        // onCreate registers this listener once per process.
        AppLifecycleWatcher.getInstance(this).addListener(new AppLifecycleWatcher.AppStateListener() {
            @Override
            public void onBackground() {
                // Each background switch reports through submitScreenEvent(true), sets
                // ColumnManager.isInBackground and sends "app_background" when
                // MaidianSDK.isOpenForce is on.
                Logger.debug(logTag, "切换到后台");
                //神策后台事件
                submitScreenEvent(true);
                ColumnManager.getInstance().isInBackground = true;
                if (configBean.LeakSetting.openPreventDetector) {
                    com.hjq.toast.ToastUtils.show("示例资讯进入后台运行");
                }

                //国力后台事件
                if (getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce)
                    new StatPresenter().reportEvent("app_background", "");
            }

            @Override
            public void onForeground() {
                // The first call only clears isFirstBackgroundSwitch. From the second call on, a
                // foreground switch clears ColumnManager's background flag and reports the reverse
                // of onBackground.
                if (!isFirstBackgroundSwitch) {
                    Logger.debug(logTag, "切换到前台");
                    ColumnManager.getInstance().isInBackground = false;
                    //国力前台事件
                    if (getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce)
                        new StatPresenter().reportEvent("app_foreground", "");
                    //神策切换事件
                    submitScreenEvent(false);
                }
                isFirstBackgroundSwitch = false;
            }
        });
        try {
            String packname = this.getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packname, 0);
            // If the package lookup fails, appVersionName stays null.
            appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        // Low memory ends the whole process at once, so every in-memory field here is lost and the
        // next launch starts again from onCreate.
        Logger.trace(logTag, logTag + "-onLowMemory-");
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }

    /**
     * Starts GeTui push when consent is given, the "pushState" preference (default true) is on and
     * push has not been marked started. isInitedSDK_GeTui turns true only if the manifest's
     * application meta-data bundle exists. Without that bundle, later calls that meet the other
     * conditions initialize push again.
     */
    public void parseManifests() {
        SharedPreferences sharedPreferences = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
        if (sharedPreferences != null && sharedPreferences.getBoolean("pushState", true) && isAgreePrivacy
                && !isInitedSDK_GeTui) {
            PushManager.getInstance().initialize(getApplicationContext());
            String packageName = getApplicationContext().getPackageName();
            if (!StringUtils.isEmpty(packageName)) {
                try {
                    if (getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData != null) {
                        isInitedSDK_GeTui = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void initShuWenSDK() {
        // initedShuwenSDK is set before init, so a throwing init is swallowed and never retried.
        // Both MaidianSDK flags must be true for any attempt.
        if (initedShuwenSDK) return;
        ConfigBean.MaidianSDKBean MaidianSDKBean = configBean.OverallSetting.MaidianSDK;
        if (MaidianSDKBean.news_analytics_upload_immediately && MaidianSDKBean.use_news_analytics) {
            try {
                initedShuwenSDK = true;
                com.shuwen.analytics.ShuwenAnalytics.init(applicationContext);
            } catch (Exception ex) {
            }
        }

    }


    /**
     * Reads UMENG_APPKEY and UMENG_CHANNEL from manifest meta-data, defaulting to "", and
     * pre-inits UMeng once. umengPreInited is set before the lookup, so a failed lookup is not
     * repeated.
     */
    private void initUMengPreInit() {
        try {
            if (!umengPreInited) {
                umengPreInited = true;
                // 获取 AndroidManifest 中的 Meta 信息
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // 读取 meta-data 里的 UMENG_APPKEY
                String appKey = appInfo.metaData.getString("UMENG_APPKEY", "");
                String channel = appInfo.metaData.getString("UMENG_CHANNEL", "");
                //预初始化 SDK
                UMConfigure.preInit(this, appKey, channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Configures Recovery to restart into HomeActivityNew with the activity stack restored.
     * Through the callback it logs the throwable, stack trace, cause and throw site under the
     * "crash" tag.
     */
    private void initRecovery() {
        Recovery.getInstance().
                debug(true).
                recoverInBackground(false).   //后台进不进
                recoverStack(true).
                mainPage(HomeActivityNew.class).   //崩溃去哪里
                recoverEnabled(true).
                callback(new com.zxy.recovery.callback.RecoveryCallback() {
                    @Override
                    public void throwable(Throwable throwable) {
                        Logger.info("crash", "throwable:" + throwable.getMessage());
                    }

                    @Override
                    public void stackTrace(String stackTrace) {
                        Logger.info("crash", "stackTrace:" + stackTrace);
                    }

                    @Override
                    public void cause(String cause) {
                        Logger.info("crash", "cause:" + cause);
                    }

                    @Override
                    public void exception(String exceptionMessage, String throwClassName,
                                  String throwMethodName, int throwLineNumber) {
                        Logger.info("crash", "exception:" + exceptionMessage + "---throwClassName:" + throwClassName + "---throwMethodName:" + throwMethodName + "---throwLineNumber:" + throwLineNumber);
                    }
                }).
                silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK).
                init(this);
    }


    /**
     * Set before the work they guard, so a later call returns early even when the guarded init
     * threw.
     */
    private volatile boolean umengInited = false;
    private volatile boolean umengPreInited = false;

    /**
     * With consent, runs the full UMeng init once, sets legacy automatic page collection and
     * starts GsManager when getui_gs_point is on. Without consent it falls back to the one-time
     * pre-init.
     */
    public void initUMengSDK() {
        if (isAgreePrivacy) {
            try {
                if (!umengInited) {
                    umengInited = true;
                    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
                    if (configBean.OverallSetting.MaidianSDK.getui_gs_point) {
                        GsManager.getInstance().init(applicationContext);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            initUMengPreInit();
        }
    }

    /**
     * Needs a non-blank appJNIStr and consent. Result 0 marks success and binds the logged-in uid
     * as the account; any other result retries recursively while aliInitRetryCount <= 3. Trace:
     * counts 0, 1, 2 and 3 each allow one more call, so the first call makes at most 5 init
     * attempts. Later calls try once each, because the count stays at 4.
     */
    public void initAliTigerTally() {
        try {
            if (StringUtils.isBlank(appJNIStr)) return;
            //未初始化成功并且可重试小于4次
            if (!initedAlitiger) {

                //如果用户同意协议
                if (isAgreePrivacy) {
                    int ret = TigerTallyAPI.init(getApplicationContext(), appJNIStr, TigerTallyAPI.CollectType.DEFAULT);
                    Logger.debug("AliSDK", "ret:" + ret);
                    if (ret == 0) {
                        if (getAccountInfo() != null) {
                            TigerTallyAPI.setAccount("" + getAccountInfo().getUid());
                        }
                        initedAlitiger = true;
                    } else if (aliInitRetryCount <= 3) {
                        aliInitRetryCount++;
                        initAliTigerTally();
                    }

                } else {
                    Logger.debug("AliSDK", "ret:" + -1);
                    //没有同意协议，暂不初始化
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initYouzanSDK() {
        // Youzan starts only on its config switch, with the X5 adapter; consent is not checked
        // here.
        if (configBean.OverallSetting.OthersSDK != null && configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
            YouzanSDK.init(this, configBean.OverallSetting.OthersSDK.youzanClientId, new YouZanSDKX5Adapter());
        }
    }

    public void initXunfeiSDK() {
        // Speech starts with consent when either XunfeiSDK or DetailsSetting has isShowSpeechTSS
        // equal to "1", ignoring case; the SDK receives "appid=" followed by xunfeiAppID.
        if (isAgreePrivacy && ("1".equalsIgnoreCase(configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                || "1".equalsIgnoreCase(configBean.DetailsSetting.isShowSpeechTSS))
                && configBean.OverallSetting.XunfeiSDK != null) {
            SpeechUtility.createUtility(this, "appid=" + configBean.OverallSetting.XunfeiSDK.xunfeiAppID);
        }
    }

    /**
     * Gives each non-main process its own WebView data directory, then deals with a held lock file
     * in that directory. WebView.setDataDirectorySuffix has to run before the process creates any
     * WebView, so this must be called early.
     */
    public void initWebViewDataDirectory(Context context) {
        //Android 9（API level 28）以上系统下，并且开启多进程的app会有崩溃的问题,需要设置进程的 data dir
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isAgreePrivacy) {
            try {
                String processAffix = "";
                String processName = getProcessName(context);
                String packageName = context.getPackageName();
                // Trace: a process named "com.jallenor.forum:remote" differs from the package
                // name, so it becomes the suffix and the affix becomes
                // "_com.jallenor.forum:remote". A null process name falls back to the package
                // name. In the main process the names match, the affix stays "" and the lock check
                // uses app_webview itself.
                if (!TextUtils.equals(packageName, processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processAffix = context.getPackageName();
                    } else {
                        processAffix = processName;
                    }
                    if (!StringUtils.isBlank(processAffix)) {
                        WebView.setDataDirectorySuffix(processAffix);
                        processAffix = "_" + processAffix;
                    }
                }
                clearWebViewDataLock(context, processAffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param context
     * @return 当前进程名
     */
    public static String getProcessName(Context context) {
        // Finds the running process whose pid is this one. It returns null for a null context, for
        // no match, or on any exception.
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private void clearWebViewDataLock(Context context, String processAffix) {
        // Builds the path app_webview<affix>/webview_data.lock under the app's data dir and checks
        // only that one path.
        String fileName = "webview_data.lock";
        String pathStitching = "/app_webview";
        String[] lockFileArray = new String[]{context.getDataDir().getAbsolutePath() + pathStitching + processAffix + "/" + fileName};
        for (String path : lockFileArray) {
            File file = new File(path);
            if (file.exists()) {
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
                    //防止闪退
                    FileChannel channel = randomAccessFile.getChannel();
                    // tryLock returns null when another process holds the lock, and the file is
                    // then deleted so this process's WebView does not collide with it. A lock that
                    // can be taken is released at once and the file is kept.
                    FileLock lock = channel.tryLock();
                    if (lock != null) {
                        lock.close();
                    } else {
                        boolean isDeleteLockFile = file.delete();
                        AppPaths.logFileDelete(file, isDeleteLockFile);
                    }
                } catch (Exception ex) {
                    // Any exception while opening or locking also deletes the file if it still
                    // exists, and the outcome is logged either way.
                    ex.printStackTrace();
                    boolean isDeleteLockFile = false;
                    if (file.exists()) {
                        isDeleteLockFile = file.delete();
                    }
                    AppPaths.logFileDelete(file, isDeleteLockFile);
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Configures X5 loading and logs init and download progress. It starts the X5 environment only
     * when canLoadX5 reports the kernel is not usable yet.
     */
    public void initTbsSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean x5Loaded) {
                Logger.info("X5Log", "X5加载内核是否成功：" + x5Loaded);
            }

            @Override
            public void onCoreInitFinished() {
                Logger.info("X5Log", "X5加载内核完成");
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int code) {
                Logger.debug("X5Log", "X5内核下载完成，onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int code) {
                Logger.debug("X5Log", "X5内核安装完成，onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int progress) {
                Logger.debug("X5Log", "onDownloadProgress:" + progress);
            }
        });
        boolean isX5CanUse = QbSdk.canLoadX5(getInstace());
        Logger.debug("X5Log", "canLoadX5:" + isX5CanUse);
        // A usable kernel needs no further download, so pending downloads are stopped and
        // initX5Environment is skipped.
        if (isX5CanUse) {
            //返回可以加载x5，所以不用重复初始化
            TbsDownloader.stopDownload();
            Logger.info("X5Log", "返回可以加载x5，所以不用重复初始化");
        } else {
            QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        }
    }

    /**
     * Starts XiaoE only with consent, the open_xiaoetong_sdk switch and XiaoE ids present in
     * configresponse. Every other case switches XiaoE to its restricted API instead.
     */
    public void initXiaoETongSDK() {
        if (isAgreePrivacy && configBean.FenceSetting.open_xiaoetong_sdk) {
            if (configresponse == null) {
                XiaoEWeb.disableSensitiveApi();

                return;
            }
            if (configresponse.getXiaoe() == null) {
                XiaoEWeb.disableSensitiveApi();

                return;
            }
            XiaoEWeb.init(this, configresponse.getXiaoe().getApp_id(), configresponse.getXiaoe().getSdk_app_id(), XiaoEWeb.WebViewType.X5);
            XiaoEWeb.isOpenLog(false);
        } else {
            XiaoEWeb.disableSensitiveApi();
        }
    }

    public int getThemeColor(boolean isIgnoreOneKey) {
        //进行一键换肤的优先返回
        if (getInstace().isOneKeyGray && !isIgnoreOneKey) {
            // Priority: one-key gray unless isIgnoreOneKey is set; then themeColor in light mode
            // or darkThemeColor in dark mode; otherwise the config theme_color. In dark mode with
            // a blank darkThemeColor, the config colour is used rather than themeColor.
            return this.getResources().getColor(R.color.one_key_grey);
        }
        ThemeData themeData = applicationContext;
        if (themeData != null && !StringUtils.isBlank(themeData.themeColor)) {
            if (!getInstace().isDarkMode) {
                return Color.parseColor(themeData.themeColor);
            } else {
                if (!StringUtils.isBlank(themeData.darkThemeColor)) {
                    return Color.parseColor(themeData.darkThemeColor);
                }
            }

        }
        return Color.parseColor(configBean.OverallSetting.theme_color);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getUcUrl() {
        // A missing server falls back to a built-in default, and any value lacking "/api/" gets it
        // appended, so "srv" becomes "srv/api/". The result is stored back, so later calls return
        // it unchanged.
        if (StringUtils.isEmpty(memberCenterServer)) {
            memberCenterServer = "https://h5-uc-api.example/api/";
        }
        if (!memberCenterServer.contains("/api/")) {
            memberCenterServer = memberCenterServer + "/api/";
        }
        return memberCenterServer;
    }


    //获取账号信息
    @Override
    public Account getAccountInfo() {
        // Reads the JSON under "login" and accepts it only when it carries a non-null sid or a
        // non-zero uid. A parsed account with neither is deleted from the cache and null is
        // returned. A parse exception also returns null but leaves the cache entry in place.
        Account accountInfo = null;
        try {
            String loginJson = mCache.getAsString("login");
            if (loginJson != null && !loginJson.trim().equals("")) {
                accountInfo = Account.objectFromData(loginJson);
            }

            if (accountInfo != null) {
                if (accountInfo.getSid() != null) {
                    return accountInfo;
                } else if (accountInfo.getUid() != 0) {
                    return accountInfo;
                } else {
                    mCache.remove("login");
                    return null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    //游客模式清空登录数据
    public void LoginOutClearCacheData(Activity activity) {
        // Removes the cached login JSON and user photo and resets the web bridge and AppConfig
        // login state, so getAccountInfo returns null afterwards.
        mCache.remove("login");
        mCache.remove("userphoto.png");
        HtmlUserInfoSender.getInstance().setLoginToken("");
        HtmlUserInfoSender.getInstance().setUserPhoto(activity, "");
        AppConfig.clearLoginData();

    }

    //提交积分行为

    /**
     * @param columnID     栏目id
     * @param stringSortId 作用编号
     */
    public void commitColumnJiFenBehavior(String columnID, String stringSortId) {
        // Commits only when points are enabled and a user is logged in. The behaviour code sent is
        // always "16" with the column id, and stringSortId appears only in the log line.
        if (AppConfig.isJifenOpen && getAccountInfo() != null) {
            Logger.trace(logTag, logTag + "-JifenBehaviorService-栏目积分," + stringSortId);
            AccountTracker.getInstance()
                    .commitBehavior("16", columnID);
        }
    }


    /**
     * Stores raw JSON under "login"; getAccountInfo parses and validates it on each read.
     */
    public void updateAccountInfo(String accountJson) {
        mCache.put("login", accountJson);
    }


    /**
     * Notifies UMeng only with consent, finishes the activities held by ActivityStackManager, then
     * ends the VM with System.exit(0).
     */
    public void exitApp() {
        try {
            if (isAgreePrivacy) {
                MobclickAgent.onKillProcess(applicationContext);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ActivityStackManager.getInstance().finishAll();
        System.exit(0);
    }


    /**
     * Both banner listeners are static, so only one of each exists at a time and a new
     * registration replaces the old one.
     */
    public void setBanneronWindowVisibilityChangedListener(BannerWindowVisibilityListener banneronWindowVisibilityChangedListener) {
        ReaderApplication.banneronWindowVisibilityChangedListener = banneronWindowVisibilityChangedListener;
    }

    public void setFollowBannerScroll(FollowBannerScrollListener followBannerScroll) {
        ReaderApplication.followBannerScroll = followBannerScroll;
    }

    public interface BannerWindowVisibilityListener {
        public void onWindowVisibilityChanged(int visibility);
    }

    public interface FollowBannerScrollListener {
        public void onBannerScroll(String scrollState, int dx, int dy, boolean isUserVisibleHint);
    }


    /**
     * True only when configresponse.theme.ipSwitch is "1"; a missing config or theme yields false.
     */
    public boolean showIPLocation() {
        if (this.configresponse != null && this.configresponse.theme != null) {
            if ("1".equals(this.configresponse.theme.ipSwitch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when IP display is off. Trace: ip blank with ipLocation set gives "   IP：未知"; ip
     * set gives "   IP：" + ip whatever ipLocation holds; both blank gives "". ipLocation only
     * decides the unknown case.
     */
    public String getIpLocationStr(String ip, String ipLocation) {

        StringBuilder ipLocationSb = new StringBuilder();
        if (getInstace().showIPLocation()) {
            if (StringUtils.isBlank(ip) && !StringUtils.isBlank(ipLocation)) {
                ipLocationSb.append("   ").append("IP：" + "未知");
            } else if ((!StringUtils.isBlank(ip) || !StringUtils.isBlank(ipLocation))) {
                if (!StringUtils.isBlank(ip)) {
                    ipLocationSb.append("   " + "IP：" + ip);
                }
            }
        }
        return ipLocationSb.toString();
    }

    /**
     * When login is required to use the app, closes the given activity and exits the app after a
     * 1000 ms delay, unless the activity is already finishing by then.
     */
    public void checkOpenMustLogin(Activity activity) {
        if (activity == null) return;
        if (this.configBean == null) return;
        if (this.configBean.UserCenterSetting.is_need_login_into_app) {
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        exitApp();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Without consent, stores the request in a PrivacyPermissionCallback on the activity and shows
     * the privacy dialog, so the permission dialog appears only after the user agrees. With
     * consent it shows the permission dialog directly. Both routes report success as the granted
     * flag, and failure as false after sending the user toward settings.
     */
    public void checkPrivacyAndStartPermissionRequest(final BaseActivity activity, final String permissionDesc,
                                                      final PermissionCallback callback, final String... permissions) {
        if (activity == null) {
            return;
        }

        if (!getInstace().isAgreePrivacy) {
            activity.setmOnPrivacyClickListener(new PrivacyPermissionCallback(this, activity, permissionDesc, callback, permissions));
            activity.showPrivacyDialog();

        } else {
            activity.showPermissionDialog(permissionDesc, new ResponseCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean is) {
                    if (callback != null) {
                        callback.onResult(is);
                    }
                }

                @Override
                public void onFail(Boolean data) {
                    activity.onPermissionsGoSetting(permissionDesc);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }, permissions);
        }


    }

    public void computeUnReadCount(AccountBaseInfo.InteractionEntity interation) {
    }

    /**
     * Receives the final grant result; failures always arrive as false.
     */
    public interface PermissionCallback {
        void onResult(boolean isGranted);
    }

    //打点切换前后台
    public void submitScreenEvent(final boolean isBackground) {
        //打开允许后台播放音频或者视频的条件
        boolean canBackGroundPlay =
                (VideoBackgroundPlayManager.getInstance().isThisColumnOpenBackGroundPlay
                        && VideoBackgroundPlayManager.getInstance().isOpenBackGroundPlay)
                        || FloatWindowManager.getInstance().isFloatWindowOpen//视频开启悬浮窗
                        || AppStateHelper.isAudioServiceRunning()//音频前台服务在跑
                        || (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
        // Screen switches are reported only when media may keep playing under one of the
        // conditions above; otherwise the event is dropped.
        if (canBackGroundPlay) {
            AnalyticsReporter.getInstance().reportScreenEvent(isBackground);
        }
    }
}
