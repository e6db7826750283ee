package com.jallenor.forum;

import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.mob.MobApplication;

/**
 * The theme state of the running app, held by the Application object: ReaderApplication extends
 * it, and screens read it through {@code (ThemeData) getApplication()}. SplashActivity and
 * BaseActivity fill it from the server config's theme (ConfigResponse.ThemeBean) and the cache;
 * NetStateReceiver keeps isWiFi current.
 */
public abstract class ThemeData extends MobApplication {
    /** Theme colour as "#RRGGBB"; blank until the server config or the settings give one. */
    public String themeColor;
    public String darkThemeColor;
    /** 0 theme colour, 1 one-key grey, 2 no server colour (fall back to the configured one). */
    public int themeGray = 0;
    public String themTopBg;
    public String themeTopLogo;
    public String newHomeFlag;
    public String placeholderImg;
    public String placeVoice;
    public String placeVideo;
    public boolean isHideAllReadCount;
    public boolean isHideAllPublishDate;
    public boolean isHideArticleSource;
    public boolean isHideContributeReadCount;
    public boolean isHideContributeDisucssCount;
    public boolean isHideContributePraiseCount;
    public String elderMode;
    public String ipSwitch;
    public int interestLabelCheck;
    public String darkSwitch;
    public String closeDiscuss;
    public String rememberAppShareLocation;
    public String jifenMallType;
    public String jifenMaileHostMatch;
    public String fxElecBookHostMatch;

    /** The server config as last loaded. */
    public ConfigResponse configresponse;

    public volatile boolean isWiFi = true;
    //黑夜模式
    public volatile boolean isDarkMode = false;
    //长辈版
    public volatile boolean olderVersion = false;
    //一键换肤
    public boolean isOneKeyGray = false;

    /** The logged-in account, or null (ReaderApplication reads it from the cache). */
    public abstract Account getAccountInfo();

    /** At start, a login kept in the cache from an earlier run is AppConfig's account, with its base info (bindings). */
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setAccount(getAccountInfo());
        AppConfig.loadAccountBaseInfo();
    }
}
