/*
 * Maps the app configuration JSON onto fields with Gson, including nested beans for the theme,
 * splash adverts, share-title settings and the XiaoE ids. objectFromData turns away blank text
 * before parsing and returns null on any parse failure. Keys the server leaves out stay null, 0 or
 * false, and each getter returns its field as-is, with no defaults substituted.
 */
package com.jallenor.forum.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The server's app configuration (loaded at start by AppDataManager.loadConfig and cached as
 * "cache_config"): theme, splash ads, privacy texts, service addresses and update info.
 */
public class ConfigResponse implements Serializable {

    /**
     * Null when the JSON has no theme object, so readers of theme fields must check it first.
     */
    public ThemeBean theme;
    /**
     * May be null when the key is absent; getAdv does not replace it with an empty list.
     */
    public List<AdvEntity> adv;

    public String closeApp;
    public String closeAppTitle;
    public String closeAppContent;
    public String privateTitle;
    public String privateText;
    public String privateUpdateVersion;

    public String ucUrl;
    public String configUrl;
    public String mallUrl;
    public String youZanMallUrl;
    public String duibaMallUrl;
    public String pnvsAndroidEncrypt;
    public String pnvsStatus;
    public String jifenMallType;
    public String jifenMaileHostMatch;
    public String fxElecBookHostMatch;
    /**
     * Ints default to 0 when the key is missing, which cannot be told apart from a sent 0.
     */
    public int userContribute;
    public int userSubscribeEnable;
    public XiaoeBean xiaoe;

    public String appName;
    public String androidVer;
    public String androidUrl;
    public String androidDes;
    /**
     * Kept as the raw int the server sends; this class gives it no meaning.
     */
    public int forceUpdate;

    /** Null when the text is blank or not a config. */
    public static ConfigResponse objectFromData(String str) {
        // Trimming first means text such as "   " also returns null without reaching Gson.
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(str, ConfigResponse.class);
        } catch (Exception e) {
            // Malformed JSON and type mismatches both end here, leaving the caller a null config.
            e.printStackTrace();
            return null;
        }
    }

    public List<AdvEntity> getAdv() {
        return adv;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getPnvsAndroidEncrypt() {
        return pnvsAndroidEncrypt;
    }

    public String getPnvsStatus() {
        return pnvsStatus;
    }

    public int getUserSubscribeEnable() {
        return userSubscribeEnable;
    }

    public XiaoeBean getXiaoe() {
        return xiaoe;
    }

    public String getAppName() {
        return appName;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    /** The server theme: colours, grey mode, placeholders and what lists hide. */
    public static class ThemeBean implements Serializable {
        public String themeColor;
        /**
         * Unlike the String switches below it, this flag is an int, so it is compared as a number.
         */
        public int themeGray;
        public String themTopBg;
        public String themeTopLogo;
        public String newHomeFlag;
        /**
         * These booleans read false whenever the theme JSON omits them.
         */
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
        public boolean isHideArticleSource;
        public boolean isHideContributeReadCount;
        public boolean isHideContributeDisucssCount;
        public boolean isHideContributePraiseCount;
        public String placeholderImg;
        public String placeVoice;
        public String placeVideo;
        public String elderMode;
        public String ipSwitch;
        public int interestLabelCheck;
        public String darkSwitch;
        public String closeDiscuss;
        public String rememberAppShareLocation;
        public String discussShowType;
        /**
         * Null when the theme has no appShare object.
         */
        public appShareBean appShare;
    }

    /** Share-title decoration: on when appShareSwitch is "1". */
    public static class appShareBean implements Serializable {
        /**
         * Kept as text, so it is compared with the string "1", not a number.
         */
        public String appShareSwitch;
        public String titlePrefix;
        public String titleSuffix;
    }

    /**
     * A splash advert. type 0 image, 8 web page, 9 video; adLinkType 1 url, 2 article, 7 mini
     * program. Shown between startTime and endTime ("yyyy-MM-dd HH:mm:ss") for pageTime seconds.
     */
    public static class AdvEntity implements Serializable {
        public int type;
        public String imgUrl;
        public String imgUrl189;
        public String imgUrl199;
        public String imgUrl209;
        public String videoUrl;
        public String contentUrl;
        public String startTime;
        public String endTime;
        /**
         * A number of seconds as the class comment describes; 0 when absent.
         */
        public int pageTime;
        public int adLinkType;
        public int articleID;
        public int articleLinkID;
        public String mpAppId;
        /** 1: replay the video while its page time lasts. */
        public int replayVideoState;

        public int getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public String getImgUrl209() {
            return imgUrl209;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPageTime() {
            return pageTime;
        }

        public int getAdLinkType() {
            return adLinkType;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleLinkID() {
            return articleLinkID;
        }

        public String getMpAppId() {
            return mpAppId;
        }

        /**
         * Despite the is- prefix, this returns the raw int, so callers compare it with 1 rather
         * than testing a boolean.
         */
        public int isReplayVideoState() {
            return replayVideoState;
        }
    }

    /** XiaoE shop ids (XiaoEWeb.init). */
    public static class XiaoeBean implements Serializable {
        /**
         * The snake_case names match the JSON keys directly, because Gson's default naming uses
         * field names unchanged.
         */
        public String app_id;
        public String sdk_app_id;

        public String getApp_id() {
            return app_id;
        }

        public String getSdk_app_id() {
            return sdk_app_id;
        }
    }
}
