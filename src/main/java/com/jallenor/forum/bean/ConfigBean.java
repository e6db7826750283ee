/*
 * Models the app's settings file as plain beans: objectFromData turns the settings text into a
 * ConfigBean, createConfigBean builds one with no file at all, and getGlobalBannerRatio reads one
 * value back from the application's live instance. Field initializers are the defaults: any key
 * the text omits keeps the value written here. A group field with no initializer stays null when
 * its key is missing. The nested static classes carry no logic; their field names are the JSON
 * keys.
 */
package com.jallenor.forum.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

/**
 * The app's settings, parsed from assets/config.json (ReaderApplication.initConfigBean). Each
 * settings group is a nested bean named after its JSON key; a key missing from the file keeps the
 * default given here, and a missing group is filled with a new bean by initConfigBean.
 */
public class ConfigBean {

    /**
     * Defaults to the app's package name and is replaced only when the text has a postSid key;
     * app_name_en has no default and stays null without one.
     */
    public String postSid = "com.jallenor.forum";
    public String app_name_en;

    /**
     * These group fields have no initializer, unlike most fields inside the groups. After parsing,
     * any group whose key is absent is null. Field names match JSON keys exactly, including case,
     * and no renaming annotations are used, so renaming a field stops its key from being read.
     */
    public OverallSettingBean OverallSetting;
    public thirdParamBean thirdParam;
    public ListFunctionSettingBean ListFunctionSetting;
    public DetailsSettingBean DetailsSetting;
    public TopOldSettingBean TopOldSetting;
    public TopNewSettingBean TopNewSetting;
    public NewsListSettingBean NewsListSetting;
    public BannerSettingBean BannerSetting;
    public ShareSettingBean ShareSetting;
    public UserCenterSettingBean UserCenterSetting;
    public EpaperSettingBean EpaperSetting;
    public EngineerSettingBean EngineerSetting;
    public LeakSettingBean LeakSetting;
    public FenceSettingBean FenceSetting;

    /**
     * Parses the settings text. Tries Gson, then fastjson; gives null when neither can read it,
     * so the caller can fall back to createConfigBean().
     */
    public static ConfigBean objectFromData(String str) {
        // Null, empty or whitespace-only text returns null at once, without reaching either
        // parser.
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        try {
            // Gson builds each class through its no-argument constructor, so the initializers
            // below run first and survive for missing keys. The JSON literal null gives a null
            // result here rather than an exception.
            return new Gson().fromJson(str, ConfigBean.class);
        } catch (Exception e) {
            // Any exception from Gson, malformed text among them, is printed and the same string
            // goes to fastjson; a bean partly filled by Gson is discarded.
            e.printStackTrace();
            try {
                // fastjson's result is returned as it comes; both parsers map onto the same public
                // fields.
                return JSON.parseObject(str, ConfigBean.class);
            } catch (Exception e2) {
                e2.printStackTrace();
                // Null only after both parsers have thrown.
                return null;
            }
        }
    }

    /** A bean with every group present and every setting at its default. */
    public static ConfigBean createConfigBean() {
        // A plain new ConfigBean has only postSid and app_name_en set, postSid to its default and
        // app_name_en to null; every group field is null until the lines below.
        ConfigBean bean = new ConfigBean();
        bean.OverallSetting = new OverallSettingBean();
        // OthersSDK and XunfeiSDK are set here because OverallSettingBean leaves them without an
        // initializer. MaidianSDK, ManaSDK and ArSDK already get a bean from their own
        // initializers.
        bean.OverallSetting.OthersSDK = new OthersSDKBean();
        bean.OverallSetting.XunfeiSDK = new XunfeiSDKBean();
        // thirdParamBean's wechat, weibo and qq fields are left null even here; only parsed text
        // supplies them.
        bean.thirdParam = new thirdParamBean();
        bean.ListFunctionSetting = new ListFunctionSettingBean();
        bean.DetailsSetting = new DetailsSettingBean();
        bean.TopOldSetting = new TopOldSettingBean();
        bean.TopNewSetting = new TopNewSettingBean();
        bean.NewsListSetting = new NewsListSettingBean();
        bean.BannerSetting = new BannerSettingBean();
        bean.ShareSetting = new ShareSettingBean();
        bean.UserCenterSetting = new UserCenterSettingBean();
        bean.EpaperSetting = new EpaperSettingBean();
        bean.EngineerSetting = new EngineerSettingBean();
        bean.LeakSetting = new LeakSettingBean();
        bean.FenceSetting = new FenceSettingBean();
        return bean;
    }

    /**
     * Width / height of the home banners, from BannerSetting.header_ratio ("4:3", "16:9" or a
     * plain number). 4:3 when unset or unreadable.
     */
    public static double getGlobalBannerRatio() {
        // The fallback for every case that cannot give a positive number: 4/3 is about 1.333.
        double ratio = 4d / 3d;
        // Reads the application's current configBean on every call, with no caching, so a replaced
        // configBean takes effect on the next call.
        com.jallenor.forum.ReaderApplication app = com.jallenor.forum.ReaderApplication.getInstace();
        if (app == null || app.configBean == null || app.configBean.BannerSetting == null) {
            return ratio;
        }
        String value = app.configBean.BannerSetting.header_ratio;
        if (value == null || value.trim().isEmpty()) {
            return ratio;
        }
        try {
            // Example: "16:9" splits into two parts, so the ratio is 16 / 9, about 1.78. "1.5" has
            // no colon and gives one part, parsed alone as 1.5.
            String[] parts = value.trim().split(":");
            double r = parts.length == 2 ? Double.parseDouble(parts[0]) / Double.parseDouble(parts[1])
                    : Double.parseDouble(parts[0]);
            // A zero or negative result falls back. For example, "0:5" gives 0, so the method
            // returns 4/3.
            return r > 0 ? r : ratio;
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "wide" or "16:x", throws here and gets 4/3.
            return ratio;
        }
    }

    /**
     * Colours are hex strings and some switches are Strings such as "1" rather than booleans, so
     * callers parse them. theme_color defaults to "#D0021B".
     */
    public static class OverallSettingBean {
        public String theme_color = "#D0021B";
        public String font_name = "";
        public String font_name_title = "";
        public String isAllTextBold = "1";
        public boolean isAuthorityDenied = false;
        public boolean isShowPoliticalListArticle = false;
        public boolean open_location_permission = false;
        public boolean disableItemScroll = false;
        public String scoreMallUnit = "积分";
        /**
         * These three nested beans always exist, even when their keys are missing. OthersSDK and
         * XunfeiSDK below stay null unless the text has them or createConfigBean fills them.
         */
        public MaidianSDKBean MaidianSDK = new MaidianSDKBean();
        public ManaSDKBean ManaSDK = new ManaSDKBean();
        public OthersSDKBean OthersSDK;
        public XunfeiSDKBean XunfeiSDK;
        public ArSDKBean ArSDK = new ArSDKBean();
    }

    /**
     * Each switch defaults to off and the id to an empty string.
     */
    public static class MaidianSDKBean {
        public boolean isOpenForce = false;
        public boolean getui_gs_point = false;
        public boolean use_news_analytics = false;
        public boolean news_analytics_upload_immediately = false;
        public String news_analytics_organization_id = "";
    }

    public static class ManaSDKBean {
        public boolean mana_init_switch_flag = false;
        public String mana_recommend_key = "";
    }

    public static class OthersSDKBean {
        public boolean youzan_sdk_init_switch = false;
        public String youzanClientId = "";
    }

    /**
     * isShowSpeechTSS exists both here and in DetailsSettingBean. They are separate keys in
     * separate groups, each parsed on its own and each defaulting to "0".
     */
    public static class XunfeiSDKBean {
        public String isShowSpeechTSS = "0";
        public String xunfeiAppID = "";
    }

    public static class ArSDKBean {
        public boolean use_ar = false;
        public String dumixar_app_id = "";
        public String dumixar_api_key = "";
        public String dumixar_secret_key = "";
    }

    /**
     * No initializers: unless the text carries wechat, weibo or qq, each field is null.
     * createConfigBean does not fill them either.
     */
    public static class thirdParamBean {
        public wechatBean wechat;
        public weiboBean weibo;
        public QQBean qq;
    }

    public static class wechatBean {
        public String appId = "";
        public String appSecret = "";
        public String callbackUri = "";
        public String miniProgramId = "";
        public String wxAppSecret = "";
        public String wxAppTemplateId = "";
    }

    public static class weiboBean {
        public String appKey = "";
        public String appSecret = "";
        public String callbackUri = "";
    }

    public static class QQBean {
        public String appId = "";
        public String appKey = "";
    }

    public static class ListFunctionSettingBean {
        public boolean use_help = false;
        public boolean isAutoCheckLocationColumn = false;
        public boolean isOpenIntentActivity = false;
        public String HomeLocationButtonName = "定位";
        public int zhuantiTopCountType = 0;
    }

    /**
     * Mixes types for similar switches: isShowDiscussCount and isShowSpeechTSS are Strings, while
     * most others are booleans. special_top_img is the String "2.0", not a number.
     * DetailTopSetting always gets a bean.
     */
    public static class DetailsSettingBean {
        public DetailTopSettingBean DetailTopSetting = new DetailTopSettingBean();
        public int Subscribe_style = 0;
        public boolean audio_details_show_author = true;
        public String baoliao_activity_title = "报料";
        public String baoliao_input_font_length = "请输入报料内容";
        public int baoliao_input_text_length = 0;
        public boolean imageview_show_artwork = false;
        public boolean isOpenCommitDictation = false;
        public boolean isOpenCommitMinLimit = false;
        public int openCommitMinLimitSize = 0;
        public boolean isOpenNotLoggedInCommitComment = false;
        public boolean isOpenPageScanQrCode = false;
        public boolean isOpenSmallWindowsPlayer = false;
        public String isShowDiscussCount = "1";
        public boolean isShowNewsPoster = true;
        public String isShowSpeechTSS = "0";
        public boolean isUseNewOriginalVideDetails = false;
        public boolean news_details_every_add_count = false;
        public boolean news_details_hide_all_like_button = false;
        public boolean news_details_publish_dialog_goto_comment_list = true;
        public boolean news_details_show_publish_button = true;
        public boolean news_details_show_publish_dialog = false;
        public boolean news_details_show_share_count = false;
        public int selectStyle = 1;
        public boolean smallVideoAuto = true;
        public String special_top_img = "2.0";
        public int update_decline_button_style = 0;
        /**
         * An int defaulting to 5; a JSON value for it must fit an int.
         */
        public int upload_video_max_minute = 5;
        public int videodetails_tag_splite = 0;

        /**
         * Both colour fields hold hex strings, "#FFFFFF" for the toolbar and "#333333" for the
         * image colour. All five switches default so the toolbar is topped and nothing is
         * recoloured.
         */
        public static class DetailTopSettingBean {
            public String detailToolbarColor = "#FFFFFF";
            public boolean detailToolbarTopping = true;
            public String imgColor = "#333333";
            public boolean isChangeImageColor = false;
            public boolean isChangeLogoImageColor = false;
            public boolean isOpenToolbarColr = false;
            public boolean isShowImageView = false;
        }
    }


    /**
     * toolbar_bg starts at the same "#D0021B" as theme_color but is its own key. Changing
     * theme_color in the file leaves this default as it is.
     */
    public static class TopOldSettingBean {
        public String toolbar_bg = "#D0021B";
        public String toolbar_font_bg = "#FFFFFF";
        public TopOldSettingListBean TopOldSettingList = new TopOldSettingListBean();
    }

    public static class TopOldSettingListBean {
        public String isShowSearchIcon = "1";
        public String isShowToolsBarHeader = "1";
    }

    /**
     * The selected column text defaults to size 18 against 16 unselected, with bold given as the
     * int 1. Several colours repeat theme_color's default as separate keys.
     */
    public static class TopNewSettingBean {
        public int bottom_scale_size = 0;
        public int bottom_user_center_style = 0;
        public boolean follow_banner_change = false;
        public int indicator_corner_radius = 2;
        public String logo_toolbar_home_news_one_column_ishow = "1";
        public int tl_indicator_style = 0;
        public String toolbar_bottom_line_color = "#EEEEEE";
        public int toolbar_home_news_colomn_selected_text_bold = 1;
        public int toolbar_home_news_colomn_selected_text_size = 18;
        public int toolbar_home_news_colomn_text_size = 16;
        public int toolbar_home_news_padding = 10;
        public String toolbar_icon_bg = "#FFFFFF";
        public int toolbar_item_style = 0;
        public String toolbar_news_indicator_bg = "#D0021B";
        public String toolbar_status_color = "#D0021B";
        public String toolbar_status_color_details = "";
        public String top_column2_bg_color = "#FFFFFF";
        public String top_column_select_color = "#D0021B";
        public String top_column_un_select_color = "#333333";
        public int top_style_type = 0;
    }

    /**
     * The image ratios are Strings ("1.3") and the time formats are pattern Strings. Most show
     * switches are "1"/"0" Strings, while the video share switches are booleans.
     */
    public static class NewsListSettingBean {
        public int comment_list_style = 0;
        public String isShowLiveReadCount = "1";
        public String isShowPublishTime = "1";
        public String isShowPullSearchBar = "0";
        public String isShowReadCount = "1";
        public String isShowVideoAdv = "1";
        public boolean isShowVideoDetailQQ = true;
        public boolean isShowVideoDetailSina = true;
        public boolean isShowVideoDetailWechat = true;
        public boolean isShowVideoDetailWechatmoments = true;
        public String isShowVideoPublishTime = "1";
        public String isShowVideoReadCount = "1";
        public boolean isUnifyPublishTimeFormat = false;
        public String leftImageShowNormalRatio = "1.3";
        public String listThreeArticalImageShowNormalRatio = "1.3";
        public String newListImageIsLeft = "0";
        public int news_list_round_size = 4;
        public int news_list_small_title_length = 2;
        public int news_list_style = 0;
        public String news_list_tag_color = "#D0021B";
        public int news_list_tag_length = 4;
        public String unifyCollectPatternFormat = "yyyy-MM-dd";
        public String unifyPatternFormat = "yyyy-MM-dd HH:mm";
        public boolean video_list_show_author = true;
        public boolean video_list_show_title = true;
    }

    /**
     * header_ratio's default "4:3" is the same value getGlobalBannerRatio falls back to, so a
     * missing key and a missing group give one result. headrViewIsAutoScrollTime is an int
     * defaulting to 4000.
     */
    public static class BannerSettingBean {
        public String header_ratio = "4:3";
        public String headerBottomBgAlpha = "0.5";
        public int headerTagPosition = 0;
        public int header_abel = 0;
        public int header_bottom_dot_style = 0;
        public boolean header_bottom_line_show = false;
        public int header_cardView_marin_size = 0;
        public int header_gallery = 0;
        public boolean header_gallery_new_style = false;
        public int header_indicator = 0;
        public int header_left_right_magin = 0;
        public int header_marin_size = 0;
        public boolean header_no_padding_new_style = false;
        public int header_round_size = 0;
        public int header_splite_line_margin_top_size = 0;
        public int header_title_show = 0;
        public boolean headrViewIsAutoScroll = true;
        public int headrViewIsAutoScrollTime = 4000;
        public String isHeadViewLiveShowReadCount = "1";
        public String isHeadViewShowPublishTime = "1";
        public String isHeadViewShowReadCount = "1";
        public int list_banner_title_size_normal = 16;
        public int list_banner_title_size_older = 20;
        public int news_head_title_rows = 1;
    }

    /**
     * The channel and content strings default to empty; only link_right_share_btn starts true.
     */
    public static class ShareSettingBean {
        public String epaper_share_channel = "";
        public boolean isShowWxMinProgram = false;
        public boolean link_right_share_btn = true;
        public String link_share_content = "";
        public String news_share_channel = "";
        public int share_abs_content_priority = 0;
        public boolean webview_title_type = false;
    }

    /**
     * UserLeftSetting and my_interaction_names always get beans, so they exist even when absent
     * from the text. Of the login switches, the QQ, WeiBo and WeiXin ones start true and
     * isShowFacebook starts false.
     */
    public static class UserCenterSettingBean {
        public UserLeftSettingBean UserLeftSetting = new UserLeftSettingBean();
        public MyInteractionNamesBean my_interaction_names = new MyInteractionNamesBean();
        public boolean close_my_integral = false;
        public String custom_jifen_link_url = "";
        public boolean isMustBingPhone = false;
        public boolean isShowFacebook = false;
        public boolean isShowQQLogin = true;
        public boolean isShowWeiBoLogin = true;
        public boolean isShowWeiXinLogin = true;
        public boolean is_need_login_into_app = false;
        public String leftUIBg = "#FFFFFF";
        public String leftUITextColor = "#333333";
        public boolean regist_app_normal_name = false;
        public int user_center_list_icon_size = 24;

        /**
         * Each field is one display label, defaulting to the Chinese text written here;
         * home_left_name holds the drawer entries in their own bean.
         */
        public static class UserLeftSettingBean {
            public String interaction_my_activity = "我的活动";
            public String interaction_my_ask = "我的问政";
            public String interaction_my_ask_plus = "我的问答";
            public String interaction_my_collect = "我的收藏";
            public String interaction_my_download = "我的下载";
            public String interaction_my_duihuanquan = "我的兑换券";
            public String interaction_my_msg = "我的消息";
            public String interaction_my_pay = "我的打赏";
            public String interaction_my_soical = "我的社圈";
            public String interaction_my_tipoffs_detail = "我的报料";
            public String interaction_my_topic_plus = "我的话题";
            public String interaction_my_topic_plus_detail = "话题详情";
            public String interactionmy_my_comment = "我的评论";
            public String navigation_left_about = "关于我们";
            public String navigation_left_active = "活动";
            public String navigation_left_baoliao = "报料";
            public String navigation_left_block = "黑名单";
            public String navigation_left_collect = "收藏";
            public String navigation_left_comment = "评论";
            public String navigation_left_jifen = "积分商城";
            public String navigation_left_jubao = "举报";
            public String navigation_left_pager = "读报";
            public String navigation_left_qrc_scan = "扫一扫";
            public String navigation_left_search = "搜索";
            public String navigation_left_setting = "设置";
            public String navigation_left_wodejifen = "我的积分";
            public String navigation_left_yaoqing = "邀请码";
            public String youZanLeftName = "有赞商城";
            public HomeLeftNameBean home_left_name = new HomeLeftNameBean();

            /** The drawer entries, each "name,key,shown(1/0),sort order"; jubao/block/creation may be absent. */
            public static class HomeLeftNameBean {
                /**
                 * Read with the existing format, this entry defaults to hidden (0) at sort order
                 * 1, while home_left_active below defaults to shown (1) at order 4.
                 */
                public String home_left_zhanneixin = "站内信,navigation_left_zhanneixin,0,1";
                public String home_left_jifenshangcheng = "积分商城,navigation_left_jifen,0,2";
                public String home_left_youzanshangcheng = "有赞商城,navigation_left_youzan,0,3";
                public String home_left_active = "活动,navigation_left_active,1,4";
                public String home_left_zhuanjifen = "赚积分,navigation_left_zhuanjifen,0,5";
                public String home_left_comment = "评论,navigation_left_comment,1,6";
                public String home_left_collect = "收藏,navigation_left_collect,1,7";
                public String home_left_search = "搜索,navigation_left_search,1,8";
                public String home_left_paper = "读报,navigation_left_pager,1,9";
                public String home_left_baoliao = "报料,navigation_left_baoliao,1,10";
                public String home_left_setting = "设置,navigation_left_setting,1,11";
                public String home_left_qrscan = "扫一扫,navigation_left_qrc_scan,1,12";
                public String home_left_about = "关于我们,navigation_left_about,1,13";
                public String home_left_yaoqing = "邀请码,navigation_left_yaoqing,1,14";
                public String home_left_jubao = "举报,navigation_left_jubao,1,15";
                public String home_left_block = "黑名单,navigation_left_block,1,16";
                /**
                 * The only entry with no default: it is null unless the text supplies it, even in
                 * a bean built by createConfigBean.
                 */
                public String home_left_creation;
            }
        }

        /** Each entry reads "title,icon,visible(1/0),sort order". */
        public static class MyInteractionNamesBean {
            /**
             * Two entries start hidden: my_duihuanquan at order 5 and icon_my_political at order
             * 9. Every other entry starts with visible set to 1.
             */
            public String my_activity = "我的活动,icon_my_activity,1,1";
            public String my_collect = "我的收藏,icon_my_collect,1,2";
            public String my_comment = "我的评论,icon_my_comment,1,3";
            public String my_ask = "我的问政,icon_my_ask,1,4";
            public String my_duihuanquan = "我的兑换券,icon_my_duihuanquan,0,5";
            public String my_ask_plus = "我的问答,icon_my_ask_plus,1,6";
            public String my_topic_plus = "我的话题,icon_my_topic_plus,1,7";
            public String my_pay = "我的打赏,icon_my_pay,1,8";
            public String icon_my_political = "我的政情,icon_my_political,0,9";
            public String icon_my_tipoff = "我的报料,icon_my_tipoff,1,10";
            public String icon_my_msg = "我的消息,icon_my_msg,1,11";
            public String icon_my_download = "我的下载,icon_my_download,1,12";
            public String icon_my_social = "我的社圈,icon_my_social,1,13";
        }
    }


    /**
     * isSearchPaper is the String "0", not a boolean; epaper_style is an int defaulting to 0.
     */
    public static class EpaperSettingBean {
        public boolean epaper_details_hide_share_button = false;
        public int epaper_style = 0;
        public String isSearchPaper = "0";
    }

    public static class EngineerSettingBean {
        /** The server address; ServerConfig reads it unless the forum.server property is set. */
        public String server_url = "http://127.0.0.1:8080";
        /**
         * These fields have no initializer: the Strings default to null and
         * addWebviewRefererHeader to false unless the text sets them.
         */
        public String app_token_version;
        public boolean addWebviewRefererHeader;
        public String appVersion;
        public String version;
        public String app_source;
    }

    /**
     * All seven boolean switches default to false and SignSHA1 to an empty string, so none of
     * these checks is on unless the text turns it on.
     */
    public static class LeakSettingBean {
        public boolean open_root_check = false;
        public boolean openDebuggableDetector = false;
        public boolean openSignCheck = false;
        public String SignSHA1 = "";
        public boolean openPreventDetector = false;
        public boolean forbidScreenShot = false;
        public boolean openPasswordKeywordRandom = false;
        public boolean openPhoneKeywordRandom = false;
    }

    /**
     * jrnshSetting always gets a bean. font_size_normal_size defaults to 1, while
     * MonitorReturnHomePageTime, privacy_refuse_type and the other ints start at 0.
     */
    public static class FenceSettingBean {
        public int MonitorReturnHomePageTime = 0;
        public boolean auto_select_index0_page = false;
        public boolean closeVideoCompress = false;
        public boolean copyLinkCarryTitle = false;
        public boolean creation_new_style = false;
        public String custom_column_unselect_color = "#333333";
        public boolean detail_bottom_large_comment_count = false;
        public boolean fendou_list_ui = false;
        public boolean fendou_video_custom_flag = false;
        public int font_size_normal_size = 1;
        public boolean isOpeanMonitorReturnHome = false;
        public boolean isOpenVideoStatistics = false;
        public boolean isScroll = false;
        public JrnshSettingBean jrnshSetting = new JrnshSettingBean();
        public boolean openCrash = false;
        public boolean openForceHideManuscript = false;
        public boolean openHybridSDK = false;
        public boolean open_guangxiyun_maidian = false;
        public boolean open_remuneration = false;
        public boolean open_single_phone = false;
        public boolean open_xiaoetong_sdk = false;
        public boolean political_detail_hide_des = false;
        public int privacy_refuse_type = 0;
        public String share_sdk_qq_id = "";
        public String share_sdk_qq_key = "";
        public int small_video_list_radius = 0;
        public String verify_base_user_sid = "";
        public String video_editor_start_str = "";
        public int video_icon_position = 0;
    }

    /**
     * One switch, off by default, present whenever FenceSetting exists because of the initializer
     * above.
     */
    public static class JrnshSettingBean {
        public boolean open_jrnsh_config = false;
    }
}
