/*
 * Shared base screen for the app's activities. onCreate restores the cached server config, theme
 * and login from the cache or from saved state, and registers a network listener. setContentView
 * then derives dialogColor and iconColor from theme and toolbar settings, finds and tints the
 * common toolbar views, and starts an ad request. Deep links flow from initappLinkIntent or
 * mobLinkJumpArticle into initLinkTyIntent, which turns string parameters into ints and asks
 * getActivityFromLinkType for the target Intent. The class also runs the update, privacy,
 * close-app and permission dialogs, the WebView file chooser through onActivityResult, swipe
 * detection in dispatchTouchEvent, and optional root, debugger and hijack checks.
 */
package com.jallenor.forum.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.utils.SettingsManager;
import com.getui.gs.sdk.GsManager;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.activites.ui.ActivitesDetailsActivity;
import com.jallenor.forum.activites.ui.SportDetailActivity;
import com.jallenor.forum.adv.bean.UpdateAdvBean;
import com.jallenor.forum.advert.presenter.AdvPresenter;
import com.jallenor.forum.ai.AiDetailActivity;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioContentActivity;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.baoliao.ui.LinkBaoliaoDetailActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.QRCodeBean;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseWebChromeClient;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.common.UploadOssManager;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.checkRoot.RootChecker;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.creation.views.CreationHelper;
import com.jallenor.forum.digital.epaper.ui.EpapaerActivity;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.epaper.helper.PagerLauncher;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.download.manager.DownloadTaskManager;
import com.jallenor.forum.home.adapter.QRCodeAdapter;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.model.SplashBean;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeInviteCodeWebViewActivity;
import com.jallenor.forum.home.ui.service.HomeServiceWebViewActivity;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.memberCenter.ui.NewLoginActivity;
import com.jallenor.forum.memberCenter.ui.NewRegisterActivity2;
import com.jallenor.forum.network.NetStateListener;
import com.jallenor.forum.network.NetStateReceiver;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.LivingPicListItemDetailActivity;
import com.jallenor.forum.newsdetail.LivingPortDetailActivity;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.political.ui.LinkPoliticalDetailActivity;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.socialHub.MoreSocialActivity;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.socialHub.SocialDetailsActivity;
import com.jallenor.forum.socialHub.SocialDynamicActivity;
import com.jallenor.forum.socialHub.SocialUserActivity;
import com.jallenor.forum.state.StateRestoreHelper;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.systemMsg.SystemMsgDetailsActivity;
import com.jallenor.forum.systemMsg.presenter.SystemMsgPresenter;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.tvcast.ui.CastDialogActivity;
import com.jallenor.forum.tvcast.ui.TvCastDetailsActivity;
import com.jallenor.forum.updateVersion.DownloadNewVersionReceiver;
import com.jallenor.forum.updateVersion.DownloadNewVersionService;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DarkModeUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DetectorUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.widget.FullScreenVideoDialog;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.NoUnderlineSpan;
import com.jallenor.forum.widget.PosterAlertDialog;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.mob.MobSDK;
import com.mob.moblink.Scene;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 功能（1）左右滑动界面切换效果 <br>
 * （2）配置界面顶部菜单条（title back） <br>
 */
public abstract class BaseActivity extends PermissionActivity implements BaseWebChromeClient.ImageProgressListener {
    /**
     * The application object cast to ThemeData. Its themeColor and themeGray drive nearly every
     * colour decision below; onCreate and setContentView fetch it again if it is null.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;// 主题包对象
    /**
     * Config snapshot used by the update flow. checkUpdate fills it from themeData or the cache,
     * and onCreate can fill it from a restored theme. downloadNewVersion and onSaveInstanceState
     * read it, so the download path depends on checkUpdate having run first.
     */
    private ConfigResponse configResponse;
    /**
     * Created anew and asked for data at the end of every setContentView call.
     */
    public AdvPresenter advPresenter;
    /**
     * One dialog slot shared by the update prompt, the close-app dialog, the tenant/maintenance
     * dialog and the hidden instance built in downloadNewVersion. Each of these shows the existing
     * instance when the field is already non-null.
     */
    private MaterialDialog updateDialog;
    /**
     * While this is non-null, showPrivacyDialog returns early, so repeated privacy checks on one
     * activity do not stack dialogs.
     */
    public MaterialDialog materialPrivacyDialog;
    /**
     * Tracks whether the window is currently attached. onAttachedToWindow sets it and
     * onDetachedFromWindow clears it.
     */
    public boolean attachedToWindow = false;
    /**
     * Set through isCheckLeftCanGoBack and read by the back-button click handler installed in
     * backFinishActivity.
     */
    private boolean canLeftGoBack = false;//左上角是否可以返回，外部控制
    public ImageView bt_search_searchbt;
    public LinearLayout homeSearch;
    public TypefaceEditText etSearchKeyword;
    /**
     * Holds the manual flag of the last checkUpdate call. When the storage permission for request
     * 125 is granted, downloadNewVersion is resumed with the same flag.
     */
    private boolean isManualUpdate;//手动检测更新
    /**
     * Pre-Lollipop WebView upload callback (single Uri). openFileChooserCallBack sets it, and
     * onActivityResult clears it after one delivery.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Lollipop-and-later WebView upload callback (Uri array). When both callbacks are set,
     * onActivityResult gives this one priority and it is cleared in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> fileChooserCallbackAboveL;
    /**
     * Request code that routes the chooser result back through onActivityResult to the WebView
     * callbacks.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * When this is 1, openChooserFile returns at once without asking for permission or opening a
     * chooser.
     */
    public int openFileChooserType = 0;
    /**
     * Theme colour computed in setContentView: the grey resource when themeGray is 1, otherwise
     * the parsed theme colour. Dialog buttons, link text, status-bar fallbacks and toolbar
     * backgrounds use it.
     */
    public int dialogColor;
    /**
     * Toolbar text and icon tint computed in setContentView. It is forced to white in grey mode.
     */
    public int iconColor;
    /**
     * Absolute path of the capture file on the non-scoped-storage branch of
     * createImageCaptureIntent. Logged and cleared after the chooser result.
     */
    private String cameraFilePath; //相机拍照的图片路径
    /**
     * Output Uri handed to the camera. onActivityResultAboveL returns it when the picker sends no
     * data back but the result is OK.
     */
    private Uri cameraFileUri;  //相机拍照输出的Uri
    /**
     * Result flag written by both callbacks of initOSS.
     */
    public boolean initSuccessOss;
    /**
     * Public flag defaulting to true. Nothing in this class reads it.
     */
    public boolean columnRestrict = true;

    /**
     * 提交页面返回统计
     */
    public void commitDataBackAnalysis(String className, String url) {
        // Forwards a page-exit event to the analytics reporter singleton.
        AnalyticsReporter.getInstance().commitDataBack(className, url);
    }

    /**
     * 提交页面展示统计
     */
    public void commitDataShowAnalysis(String className, String url, String path, boolean bawInitSdk, String columnID, final int showTime) {
        // Forwards a page-show event, including the visible time, to the analytics reporter
        // singleton.
        AnalyticsReporter.getInstance().commitDataShow(className, url, path, bawInitSdk, columnID, showTime);
    }

    /**
     * Created in onCreate and registered with NetStateReceiver; onDestroy removes it again. It
     * forwards network changes to the two abstract hooks below.
     */
    protected NetStateListener netStateListener;

    /**
     * setContentView puts this text on the toolbar title only when it is non-null and non-empty,
     * so returning null keeps the layout's own text.
     */
    protected abstract String getToolbarTitleText();

    /**
     * Gates all toolbar view lookup in setContentView and the back-button wiring in
     * backFinishActivity.
     */
    protected abstract boolean hasToolbar();

    /**
     * 联网
     *
     * @param networkType
     */
    public abstract void onNetConnected(NetworkUtils.NetType networkType);

    /**
     * 断网
     */
    public abstract void onNetDisConnect();

    //region 是否开启全局破解检测
    protected boolean isRootDetected() {
        // Returns false unless the config enables root checking and the user has agreed to
        // privacy, so no probing happens before consent.
        boolean flag = false;
        if (readApp.configBean.LeakSetting.open_root_check && ReaderApplication.getInstace().isAgreePrivacy) {
            RootChecker checker = new RootChecker(context);
            boolean r1 = checker.checkSuFile();
            boolean r2 = checker.checkBuildTags();
            Boolean r3 = checker.checkRootApps(context);
            Logger.info("root", "root检测，r1:" + r1 + "  r2:" + r2 + "  r3:" + r3);
            // A single positive result among the three checkers is enough to report root.
            flag = r1 || r2 || r3;
        }
        return flag;
    }

    //endregion

    public void leftMoveEvent() {
    }

    /**
     * Empty hook for subclasses. Unlike leftMoveEvent, which dispatchTouchEvent calls on a quick
     * left swipe, nothing in this class calls it.
     */
    public void rightMoveEvent() {

    }

    //检查广告栏目及用户栏目的访问权限
    public boolean checkAdvDialogHasPermission(NewColumn adc, NewColumn mUserColumnDetail) {
        // Both columns must pass checkColumnContainUserGroupID. A null user column counts as
        // passing, so in that case only the ad column's rule decides.
        boolean adviserContainUserGroupID = checkColumnContainUserGroupID(adc.accessType, adc.allowUserGroupID);
        boolean isCheckAdvUserGroupID=true;
        if (null!=mUserColumnDetail){
             isCheckAdvUserGroupID=checkColumnContainUserGroupID(mUserColumnDetail.accessType, mUserColumnDetail.allowUserGroupID);
        }
        return adviserContainUserGroupID && isCheckAdvUserGroupID;
    }

    /**
     * Returns the measured status bar height only while readApp.staBarHeight is 0; once that value
     * is non-zero it returns 0.
     */
    public int getStatusBarHeight() {
        if (readApp.staBarHeight == 0) {
            return ScreenUtils.getStatusBarHeight(context);
        } else
            return 0;
    }

    /**
     * 检查栏目访问权限
     *
     * @param accessType
     * @param allowUserGroupID
     * @return
     */
    public boolean checkColumnContainUserGroupID(int accessType, String allowUserGroupID) {
        // Three access rules: type 0 means open to everyone; type 2 requires login plus a shared
        // user-group id; every other value only requires login.
        if (accessType == 0)
            return true;//处理不受限制的情况
        else if (accessType == 2) {
            // For a type-2 column, an empty allow list denies access even to logged-in users.
            if (readApp == null || StringUtils.isEmpty(allowUserGroupID)) {
                return false;
            }
            if (!AppConfig.isLogin) {
                return false;
            }
            // The comma-joined user-group list is cached on AppConfig. When it is empty, it is
            // rebuilt once from the stored account. For example, groups 5 and 7 give "5,7",
            // because the first id gets no leading comma.
            String userGroupIDs = AppConfig.getInstance().userGroupIds;
            if (StringUtils.isNull(userGroupIDs)) {
                if (getAccountInfo() != null) {
                    List<AccountBaseInfo.UserGroupInfoEntity> list = getAccountInfo().getUserGroupInfo();
                    if (list != null) {
                        for (AccountBaseInfo.UserGroupInfoEntity item : list) {
                            AppConfig.getInstance().userGroupIds = AppConfig.getInstance().userGroupIds + (StringUtils.isNull(AppConfig.getInstance().userGroupIds) ? "" : ",") + item.getId();
                        }
                    }
                }
                // If the account has no groups, even after the rebuild, access is denied.
                if (StringUtils.isNull(AppConfig.getInstance().userGroupIds)) {
                    return false;
                }
                userGroupIDs = AppConfig.getInstance().userGroupIds;
            }
            // Both lists are split on commas and compared as exact strings with no trimming, so
            // "7" matches "7" but not " 7". Example: user "5,7" against column "3,7" matches on 7
            // and returns true.
            String[] userIDs = userGroupIDs.split(",");
            boolean isHasColumn = false;
            String[] columnIDs = allowUserGroupID.split(",");
            for (int i = 0; i < userIDs.length; i++) {
                if (isHasColumn)
                    break;
                for (int k = 0; k < columnIDs.length; k++) {
                    if (userIDs[i].equals(columnIDs[k])) {
                        isHasColumn = true;
                        break;
                    }
                }
            }
            if (isHasColumn)
                return true;
            else
                return false;
        }else {

            // Any accessType other than 0 or 2 falls here and only checks the login flag.
            if (AppConfig.isLogin)
                return true;
            else
                return false;
        }

    }

    /**
     * Set to true in onSaveInstanceState and never reset in this class.
     */
    public boolean isFromSaveInstance = false;

    /********************
     * 是否经过onRestoreInstanceState恢复
     ***********/
    public boolean isFromonRestoreInstanceState = false;
    public String acceptType;
    public LinearLayout left_title_layout;//上下两个顶部标题切换用户
    public LinearLayout right_title_layout;//上下两个顶部标题切换用户
    public View left_title_line;//左侧底部线条
    public View right_title_line;//右侧底部线条

    //region Outer base method
    /**
     * 公共方法
     */
    public void ScanQrUrlData(String siteId, String sessionId, String keyByWeb, ResponseCallback callback) {
        // Sends a GET to the QR-scan URL built from site, session and key; the result is delivered
        // to the caller's callback.
        HttpManager.getInstance().requestGet(UserSession.getScanQrUrl(siteId, sessionId, keyByWeb), callback);
    }

    public List<QRCodeBean.ListBean> getScanQrJson2Str(String json) {
        // Parses the response JSON and returns only its list part.
        return QRCodeBean.objectFromData(json).getList();
    }

    public String getThemeColorStr() {
        // Returns the raw theme colour string from the local config bean, not
        // themeData.themeColor.
        return readApp.configBean.OverallSetting.theme_color;
    }

    /**
     * Lets onResume skip the hijack check on the first resume after creation; later resumes run
     * it.
     */
    private boolean skipFirstResume = true;

    //获得主题颜色
    public int getThemeColor() {
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // colour.
        return Color.parseColor(readApp.configBean.OverallSetting.theme_color);
    }

    public boolean checkCloseAllComment() {
        // Returns false until the server config has loaded; after that, only the exact string "1"
        // disables comments.
        if (themeData.configresponse != null) {
            return "1".equals(themeData.closeDiscuss);
        }
        return false;
    }

    /**
     * When the return-home monitor is enabled, dispatchTouchEvent creates a new timer on every
     * touch event, then pauses it on down and resumes it on up.
     */
    private CountdownTimer returnHomeTimer;

    //region activity监听部分  开始

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the "isLogins" flag written by onSaveInstanceState. That key must be present,
        // since the value is assigned straight into the global login flag.
        super.onRestoreInstanceState(savedInstanceState);
        isFromonRestoreInstanceState = true;
        boolean isLogins = AppConfig.isLogin = savedInstanceState.getBoolean("isLogins");
        setmListener(null);
        Logger.info("onRestoreInstanceState", "onRestoreInstanceState:" + isLogins);

    }

//endregion

    public void initappLink(Uri uri, SplashBean splashBean) {
    }

    /**
     * Chooses the status bar colour in a fixed order. Start from toolbar_status_color; the details
     * colour replaces it if set; a colour equal to the theme colour becomes dialogColor, so server
     * theme and grey mode win. A white bar switches to dark icons on M and later; grey mode forces
     * dialogColor. The colour is applied only on Lollipop and later.
     */
    protected void applyStatusBarColor() {
        //字体颜色   白色字体
        int barColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        if (!StringUtils.isEmpty(readApp.configBean.TopNewSetting.toolbar_status_color_details))
            barColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color_details);
        if (barColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            barColor = dialogColor;
        }
        // setSystemUiVisibility replaces the whole flag set, so the grey-mode call below
        // overwrites this light-status flag when both apply.
        if (barColor == getResources().getColor(R.color.white) && DeviceUtils.isAtLeastM())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isAtLeastKitKat())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            barColor = dialogColor;
        }
        if (DeviceUtils.isAtLeastLollipop())
            getWindow().setStatusBarColor(barColor);
    }

    /**
     * 初始化toolbar：状态栏随顶栏配色（toolbar 本身在 setContentView 中已设置）
     */
    protected void initToolbar() {
        applyStatusBarColor();
    }

    /**
     * 根据传入的状态值来指定状态栏颜色
     */
    protected void applyStatusBarStyle(int BarColorStyle) {
        // Style 0 leaves barColor at 0, a fully transparent status bar. Style 1 uses the config
        // colour with the theme-colour-to-dialogColor swap. Style 2 uses the theme colour and
        // draws the layout under the bar. Style 3 is white with dark icons on M and later. Style 4
        // is black under a full-screen layout.
        int barColor = 0;
        switch (BarColorStyle) {
            case 0:
                break;
            case 1:
                barColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                if (barColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                    barColor = dialogColor;
                }
                break;
            case 2://主题色状态栏
                barColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                if (DeviceUtils.isAtLeastLollipop())
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                break;
            case 3://白色状态栏
                barColor = getResources().getColor(R.color.white);
                break;
            case 4://黑色状态栏
                barColor = getResources().getColor(R.color.black);
                if (DeviceUtils.isAtLeastLollipop())
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                break;
        }
        // This check happens after the switch, so any style that ends up white, not just style 3,
        // gets dark status icons.
        if (barColor == getResources().getColor(R.color.white) && DeviceUtils.isAtLeastM())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Grey mode overrides the chosen colour with dialogColor for every style, but style 4 is
        // then forced back to black below.
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isAtLeastKitKat())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            barColor = dialogColor;
        }
        // Repeats the black setup after the grey override, so style 4 stays black even in grey
        // mode.
        if (BarColorStyle == 4) {
            barColor = getResources().getColor(R.color.black);
            if (DeviceUtils.isAtLeastLollipop())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Below Lollipop only the visibility flags take effect; the colour itself is not applied.
        if (DeviceUtils.isAtLeastLollipop())
            getWindow().setStatusBarColor(barColor);
    }

    /**
     * 去掉超链接下划线
     *
     * @param textView
     */
    public void removeHyperLinkUnderline(TextView textView) {
        // Works only on Spannable text, which a TextView holds after setText with spans and a
        // LinkMovementMethod. Plain text is left as it is.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) textView.getText();
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            // One NoUnderlineSpan covers the whole text. The length check skips empty text, where
            // a zero-length span would do nothing.
            if (text.length() > 0) {
                spannable.setSpan(noUnderlineSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }
    //endregion

    //region 第二次进入路由时
    public void initappLinkIntent(Bundle bundle, SplashBean splashBean) {
        // Copies the splash-link fields into the bundle as strings. cid, liveMode, isComment,
        // isVoteOption and fileID are added as ints, and only when they are non-empty and numeric.
        // initLinkTyIntent then converts id, ty and aid. Any exception opens the home screen
        // instead.
        try {
            String isComment = splashBean.getIsComment();
            String isVoteOption = splashBean.getIsVoteOption();
            String fileID = splashBean.getFileID();
            String liveMode = splashBean.getLiveMode();
            String cid = splashBean.getCid();
            bundle.putString("isUserSubscribe", splashBean.getIsUserSubscribe());
            bundle.putString("inviteCode", splashBean.getInviteCode());
            bundle.putString("ti", splashBean.getTi());
            bundle.putString("id", splashBean.getId());
            bundle.putString("ty", splashBean.getTy());
            bundle.putString("aid", splashBean.getAid());
            bundle.putString("link", splashBean.getLink());
            bundle.putString("key", splashBean.getKey());
            bundle.putString("topicDetailType", splashBean.getTopicDetailType());
            bundle.putString("json", splashBean.getJson());
            // A non-numeric value is left out rather than stored, so getInt later reads 0 for that
            // key.
            if (!StringUtils.isEmpty(cid) && StringUtils.isNumeric(cid)) {
                bundle.putInt("cid", Integer.valueOf(cid));
            }
            if (!StringUtils.isEmpty(liveMode) && StringUtils.isNumeric(liveMode)) {
                bundle.putInt("liveMode", Integer.valueOf(liveMode));
            }
            if (!StringUtils.isEmpty(isComment) && StringUtils.isNumeric(isComment)) {
                bundle.putInt("isComment", Integer.valueOf(isComment));
            }
            if (!StringUtils.isEmpty(isVoteOption) && StringUtils.isNumeric(isVoteOption)) {
                bundle.putInt("isVoteOption", Integer.valueOf(isVoteOption));
            }
            if (!StringUtils.isEmpty(fileID) && StringUtils.isNumeric(fileID)) {
                bundle.putInt("fileID", Integer.valueOf(fileID));
            }
            // The bundle now holds string id/ty/aid, which initLinkTyIntent turns into ints before
            // routing.
            initLinkTyIntent(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when any field access or parse fails: the home screen opens, so a broken
            // link still leads somewhere.
            Intent intent = new Intent(this, HomeActivityNew.class);
            startActivity(intent);
        }
    }

    //endregion

    /**
     * 获取保存的用户信息
     *
     * @return
     */
    public Account getAccountInfo() {//如果获取到的用户信息的密钥为空，则返回信息为空
        // Reads the saved login JSON from the shared cache. A missing or blank value gives null.
        String userjson = mCache.getAsString("login");
        Logger.debug(activityName, activityName + "-baseActivity-get-" + (userjson != null));
        Account account = null;
        if (userjson != null && !userjson.trim().equals("")) {
            account = Account.objectFromData(userjson);
        }
        if (account != null) {
            // An account without a sid counts as invalid: the cache entry is deleted so later
            // calls also return null.
            if (account.getSid() == null) {
                mCache.remove("login");
                account = null;
            }
        }
        return account;
    }

    /**
     * 更新用户信息
     *
     * @param userJson
     */
    public void updateAccountInfo(String userJson) {
        Logger.debug(activityName, activityName + "-baseActivity-update-");
        // Stores the raw JSON unchanged. getAccountInfo parses it on every read, so no parsed copy
        // is kept here.
        mCache.put("login", userJson);
    }

    /**
     * Passed by setContentView to backFinishActivity. Overriding it to return false leaves the
     * back icon without a click handler.
     */
    public boolean canBackFinish() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores shared state before anything else touches config. The application, cache and
        // theme references are re-fetched if null, for example after process death.
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            readApp = ReaderApplication.getInstace();
        }
        if (mCache == null) {
            mCache = CacheManager.get(ReaderApplication.applicationContext);
        }
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // The cached config is reloaded when the activity is being recreated, or when the
        // in-memory config was lost.
        if (savedInstanceState != null || readApp.configresponse == null) {
            String cacheConfig = mCache.getAsString("cache_config");
            if (cacheConfig != null) {
                readApp.configresponse = ConfigResponse.objectFromData(cacheConfig);
                String darkModeCustom = mCache.getAsString("dark_mode_cache_custom_");
                String cacheThemeColor = mCache.getAsString("cache_config_theme_color");
                // The cached theme colour is applied when the custom dark-mode value is "false",
                // or when it is "" and the system is not in dark mode. Any other value, including
                // null, keeps the current colour.
                if (!("".equals(darkModeCustom) && DarkModeUtils.isSystemDarkMode(this)) && ("false".equals(darkModeCustom) || "".equals(darkModeCustom)) && !StringUtils.isEmpty(cacheThemeColor)) {
                    themeData.themeColor = cacheThemeColor;
                }
            }
            if (savedInstanceState != null) {
                // A login JSON saved by the previous instance is written back to the cache and
                // marks the user as logged in again.
                String login = savedInstanceState.getString("login");
                if (!StringUtils.isNull(login)) {
                    updateAccountInfo(login);
                    AppConfig.isLogin = true;
                    readApp.isSavedInstanceStateData = true;
                }
            }
            // Keeps the theme holder's config reference pointing at the same restored object.
            ThemeData themeApp = themeData;
            if (themeApp != null) {
                themeApp.configresponse = readApp.configresponse;
            }
            // Flags that audio should resume and that the app is restoring state, for code
            // elsewhere to act on.
            AudioPlayerManager.shouldResume = true;
            StateRestoreHelper.setRestoreFlag(true);
        }
        if (savedInstanceState != null) {
            // A theme saved in onSaveInstanceState replaces the config's theme, so colours stay
            // the same after recreation.
            ConfigResponse.ThemeBean themeBean = (ConfigResponse.ThemeBean) savedInstanceState.getSerializable("theme_data");
            ConfigResponse configresponse = readApp.configresponse;
            if (configresponse != null && themeBean != null) {
                configresponse.theme = themeBean;
                ThemeData themeApp = themeData;
                if (themeApp != null) {
                    themeApp.configresponse = configresponse;
                }
                if (configResponse == null) {
                    configResponse = readApp.configresponse;
                }
            }
        }
        // Records this activity as the current one. onResume does the same, so the value follows
        // whichever activity resumed last.
        SettingsManager.getInstance().currentActivity = this;
        // The audio and cast dialog activities use their own enter animation; every other screen
        // fades in.
        if (!(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity)) {
            overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out_b);
        } else {
            overridePendingTransition(R.anim.audio_dialog_enter1, R.anim.audio_dialog_exit1);
        }
        // On disconnect the subclass hook runs first; then any playing audio is paused, since
        // streaming cannot continue offline.
        netStateListener = new NetStateListener() {
            @Override
            public void onDisconnected() {
                Logger.info("network", "onNetDisConnect :");
                BaseActivity.this.onNetDisConnect();
                if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                    AudioPlayerManager.getInstance().pausePlayback();
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetType type) {
                Logger.info("network", "onNetConnected :" + type);
                BaseActivity.this.onNetConnected(type);
            }
        };
        // Registered in a static listener list; onDestroy removes it again.
        NetStateReceiver.addListener(netStateListener);
        // Page tracking only starts after privacy consent and SDK init; onDestroy ends it under
        // the same condition.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onPageStart("pageBrowse");
        }
    }

    /**
     * The floating view is attached on start for every screen except the audio dialog, cast dialog
     * and small-video player. onStop detaches it for the same set, and onResume re-attaches it if
     * needed.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            if (!(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
                com.imuxuan.floatingview.FloatingView.get().attach(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;

    }

    /**
     * Assigned in setContentView from R.id.toolbar. Null when the layout has no toolbar.
     */
    public Toolbar mToolbar;

    /*视频列表收藏参数*/
    private boolean isVideoListCollect = false;

    /**
     * Id, title and column of the video to save or remove, set by setVideoListCollectParm.
     */
    private String videoListCollectId = "";
    private String videoListCollectTitle = "";
    private String videoListCollectColumn = "";

    /**
     * 设置收藏参数
     */
    public void setVideoListCollectParm(boolean isVideoListCollect, String videoListCollectId, String videoListCollectTitle, String videoListCollectColumn) {
        // Stores what toggleVideoListCollect will act on when the storage permission result for
        // request 126 arrives.
        this.isVideoListCollect = isVideoListCollect;
        this.videoListCollectId = videoListCollectId;
        this.videoListCollectTitle = videoListCollectTitle;
        this.videoListCollectColumn = videoListCollectColumn;
    }

    //执行收藏事件
    private void toggleVideoListCollect() {
        // true adds a favourite with type "6"; false removes it by id. onRequestPermissionsResult
        // runs this for request 126 whether or not storage was granted.
        if (isVideoListCollect) {
            CollectStore.getInstance().addCollect(videoListCollectTitle, videoListCollectColumn, "", videoListCollectId, "6", "");
        } else {
            CollectStore.getInstance().removeCollect(videoListCollectId);
        }
    }

    /*为true时拦截全部触摸事件*/
    public boolean ForbidScrollFlag = false;

    /**
     * 根据链接类型获取跳转的Intent
     */
    public Intent getActivityFromLinkType(Bundle dataBundle) {
        // Maps the int "ty" in dataBundle to a target screen and its extras. A missing ty reads as
        // 0 through getInt and ends in the news-detail branch. null means nothing should be
        // started: either the method already navigated (comment page, event post, login prompt) or
        // a branch found no usable link.
        Intent intent = null;
        Bundle bundle = new Bundle();
        try {
            int ty = dataBundle.getInt("ty");
            String json = dataBundle.getString("json");
            String contentUrl = dataBundle.getString("contentUrl");
            // A contentUrl stands in for an empty json value, so later branches reading "json"
            // still find it.
            if (StringUtils.isEmpty(json) && !StringUtils.isEmpty(contentUrl)) {
                dataBundle.putString("json", contentUrl);
            }
            // isComment == 1 sends types 4, 1, 7 and the final branch to the comment list instead
            // of the article.
            int isComment = dataBundle.getInt("isComment");
            if (ty == -1) {//跳转到首页
                intent = new Intent(this, HomeActivityNew.class);
            } else if (ty == 70) {
                intent = new Intent(this, SportDetailActivity.class);
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putString("url", dataBundle.getString("link"));
                bundle.putString("sportID", "" + dataBundle.getInt("aid"));
            } else if (ty == 4) {
                if (isComment == 1) {
                    goToCommentActivity(dataBundle, 0);
                    return null;
                }
                // The uid is sent to the web page. "0" stands for not logged in.
                Account account = ReaderApplication.getInstace().getAccountInfo();
                String isLogin = "0";
                if (account != null) {//已经登录
                    isLogin = account.getUid() + "";
                }
                boolean isVote = false;
                // The vote flag may arrive as string "1" or int 1. getString on an int key returns
                // null and getInt on a string key returns 0, so checking both covers either form.
                String specialIdStr = dataBundle.getString("isVoteOption");
                int id = dataBundle.getInt("id");
                int specialId = dataBundle.getInt("isVoteOption");
                // 判断是否是线上投票
                if ("1".equals(specialIdStr) || 1 == specialId) {
                    isVote = true;
                }
                // "link" is the article link and "url" the picture-list URL.
                String newsLink = dataBundle.getString("link");
                String multiPicUrl = dataBundle.getString("url");
                // A type-4 item with no link but a sport_detail URL is rewritten to type 70 and
                // routed again through this same method.
                if (StringUtils.isEmpty(newsLink) && !StringUtils.isEmpty(multiPicUrl) && multiPicUrl.contains("sport_detail")) {
                    dataBundle.putInt("ty", 70);
                    dataBundle.putString("link", multiPicUrl);
                    intent = getActivityFromLinkType(dataBundle);
                    return intent;
                }
                // An AI link opens the AI detail page; any other link opens the link-news page
                // below.
                if (StringUtils.isAiLink(multiPicUrl)) {
                    bundle.putString("url", multiPicUrl);
                    intent = new Intent(this, AiDetailActivity.class);
                } else {
                    // Builds the column-link page URL from the article id, device id, theme colour
                    // with '#' removed, grey flag and uid. The base address is used with its
                    // "api/" segment removed.
                    String urlAdv = "https://h5.newsapp.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + dataBundle.getInt("id") + "_xgrb&xky_deviceid=" + UserSession.getDeviceInfo().get("deviceID") + "&themeColor=" + themeData.themeColor.replace("#", "")
                            + "&themeGray=" + themeData.themeGray + "&uid=" + isLogin;
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    int newsId = id;
                    // For votes, the article id is taken from the text after the last "articleID="
                    // in the link when it is numeric. Example: "...?articleID=123" gives newsId
                    // 123; otherwise the bundle id is kept.
                    if (isVote && !StringUtils.isEmpty(newsLink)) {
                        String[] result = newsLink.split("articleID=");
                        if (result != null && result.length >= 2) {
                            String isVoteIds = result[result.length - 1];
                            if (StringUtils.isNumeric(isVoteIds)) {
                                newsId = Integer.valueOf(isVoteIds);
                            }
                        }
                    }
                    bundle.putBoolean("isVote", isVote);
                    bundle.putInt("news_id", newsId);
                    bundle.putString("news_title", dataBundle.getString("ti"));
                    bundle.putString("article_type", String.valueOf(4));
                    // A vote opens the original link; everything else opens the generated
                    // column-link URL.
                    bundle.putString("newsLink", !isVote ? urlAdv : newsLink);
                }
            } else if (ty == 114) {
                //爆料类详情页
                intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                // The title is copied into three keys because the target screen reads them
                // separately.
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("news_abstract", dataBundle.getString("ti"));
                int id = dataBundle.getInt("id");
                int aid = dataBundle.getInt("aid");
                // Bundle keys hold one value each, so putInt here replaces the string "aid" put
                // just before; the target receives the int.
                bundle.putString("aid", aid + "");
                // The news id uses aid, or the plain id when aid is 0.
                bundle.putInt("aid", aid);
                //aid为0时使用稿件id
                bundle.putInt("news_id", aid == 0 ? id : aid);
                bundle.putInt("column_id", id);
            } else if (ty == 115 || ty == 116 || ty == 117) {
                //系统消息详情
                MsgListBean msgListBean = new MsgListBean();
                // Types 115, 116 and 117 open the system-message detail with message types "7",
                // "8" and "10".
                intent = new Intent(this, SystemMsgDetailsActivity.class);
                int msgID = dataBundle.getInt("aid");
                msgListBean.setId(msgID + "");
                // 115 and 116 share a title and differ only in message type.
                if (ty == 115) {
                    msgListBean.setMsgType("7");
                    bundle.putString("title", "稿酬通知");
                } else if (ty == 116) {
                    msgListBean.setMsgType("8");
                    bundle.putString("title", "稿酬通知");
                } else if (ty == 117) {
                    msgListBean.setMsgType("10");
                    bundle.putString("title", "会员投稿审核通知");
                }
                // Tells the detail page to clear the unread mark of this message.
                bundle.putBoolean("clearItemUnRead", true);
                bundle.putSerializable("bean", msgListBean);
            } else if (ty == 301) {
                // Social detail page, keyed by aid as a string.
                intent = new Intent(this, SocialDetailsActivity.class);
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putString("aid", dataBundle.getInt("aid") + "");
            } else if (ty == 302) {
                intent = new Intent(this, SocialDynamicActivity.class);
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putString("aid", dataBundle.getInt("id") + "");
                // The second put replaces the first, so the "aid" sent is dataBundle's aid, not
                // its id.
                bundle.putString("aid", dataBundle.getInt("aid") + "");
            } else if (ty == 300) {
                // Social list page with a fixed list-data type string.
                intent = new Intent(this, MoreSocialActivity.class);
                bundle.putString("listDataType", "socialNewPage");
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putString("aid", dataBundle.getInt("aid") + "");
            } else if (ty == 666) {
                // Social user page for the uid carried in aid, with list type 4.
                intent = new Intent(this, SocialUserActivity.class);
                bundle.putString("originUid", dataBundle.getInt("aid") + "");
                bundle.putInt("listType", 4);
            } else if (ty == 667) {
                // Reporter detail page; only the report id is filled into the bean.
                intent = new Intent(this, ReporterViewPagerDetailsActivity.class);
                BaoLiaoReporterBean currentReporterBean = new BaoLiaoReporterBean();
                currentReporterBean.setReportId(dataBundle.getInt("aid"));
                bundle.putSerializable("currentReporterBean", currentReporterBean);
            } else if (ty == 40) {
                // Types 40 and 50 build identical TV-cast intents, with appArouse marking an
                // external launch.
                intent = new Intent(this, TvCastDetailsActivity.class);
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putInt("aid", dataBundle.getInt("aid"));
                bundle.putInt("id", dataBundle.getInt("id"));
                bundle.putBoolean("appArouse", true);
            } else if (ty == 50) {
                intent = new Intent(this, TvCastDetailsActivity.class);
                bundle.putString("title", dataBundle.getString("ti"));
                bundle.putInt("aid", dataBundle.getInt("aid"));
                bundle.putInt("id", dataBundle.getInt("id"));
                bundle.putBoolean("appArouse", true);
            } else if (ty == 1)//图集
            {
                // Picture gallery, unless the link asks for comments.
                if (isComment == 1) {
                    goToCommentActivity(dataBundle, 0);
                    return null;
                }
                // Gallery opened with no column and zero likes, since a link carries neither.
                intent = new Intent(this, ImageViewActivity.class);
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putInt("countPraise", 0);
                bundle.putString("news_title", dataBundle.getString("ti"));
            } else if (ty == 2 && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails)//新版原创视频使用新的播放页面
            {
                // Type 2 only goes here when the new original-video detail setting is on;
                // otherwise it falls through to the final news-detail branch.
                intent = new Intent(this, VideoDetailsActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("article_type", String.valueOf(2));
            } else if (ty == 3) {
                // Special-topic page; linkID comes from id and fileID from aid.
                intent = new Intent(this, NewsSpecialActivity.class);
                bundle.putString("specialTitle", dataBundle.getString("ti"));
                bundle.putString("linkID", "" + dataBundle.getInt("id"));
                bundle.putString("fileID", "" + dataBundle.getInt("aid"));
            } else if (ty == 6 || ty == 7) {
                if (ty == 6) {
                    // liveMode may be int 1 or string "1". getString with a default returns "0"
                    // when the key holds an int, so either form selects the portrait live page.
                    int liveMode = dataBundle.getInt("liveMode");
                    String liveModeStr = dataBundle.getString("liveMode", "0");
                    if (liveMode == 1 || "1".equals(liveModeStr)) {
                        intent = new Intent(this, LivingPortDetailActivity.class);
                    } else {
                        intent = new Intent(this, LivingPicListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    // The live file id is aid, falling back to id when aid is 0. Example: aid 0
                    // and id 55 give fileId "55".
                    int fId = dataBundle.getInt("aid");
                    if (fId != 0) {
                        seeLiving.fileId = fId + "";
                    } else {
                        seeLiving.fileId = dataBundle.getInt("id") + "";
                    }
                    seeLiving.linkID = dataBundle.getInt("id") + "";
                    seeLiving.title = dataBundle.getString("ti");
                    bundle.putSerializable("seeLiving", seeLiving);
                    bundle.putString("aid", fId + "");
                } else {
                    // Type 7 is a plain news article unless comments were requested.
                    if (isComment == 1) {
                        goToCommentActivity(dataBundle, 0);
                        return null;
                    }
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", dataBundle.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putString("news_title", dataBundle.getString("ti"));
                }
            } else if (ty == 8) {
                // Type 8 builds the same column-link URL as the non-vote type-4 path, but always
                // opens the generated URL.
                Account account = ReaderApplication.getInstace().getAccountInfo();
                String isLogin = "0";
                if (account != null) {//已经登录
                    isLogin = account.getUid() + "";
                }
                String oldUrl = "https://h5.newsapp.example/api/";
                String valueUrl = oldUrl.replace("api/", "");
                String urlAdv = valueUrl + "columnLink_detail?newsid=" + dataBundle.getInt("id") + "_xgrb&xky_deviceid=" + UserSession.getDeviceInfo().get("deviceID") + "&themeColor=" + themeData.themeColor.replace("#", "")
                        + "&themeGray=" + themeData.themeGray + "&uid=" + isLogin;
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("article_type", String.valueOf(8));
                bundle.putString("newsLink", urlAdv);
            } else if (ty == 9) {
                // Type 9 opens the home screen, like type -1.
                intent = new Intent(this, HomeActivityNew.class);
            } else if (ty == 10) {
                // Type 10 opens the e-paper screen with its back button shown.
                intent = new Intent(this, EpapaerActivity.class);
                bundle.putString("leftOrTab", "0");
                bundle.putBoolean("isHomeLeft", true);
                bundle.putBoolean("isBackVisible", true);
            } else if (ty == 16) {
                //政务
                intent = new Intent(this, LinkPoliticalDetailActivity.class);
                // Government-affairs detail; id serves as both news and column id.
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putInt("column_id", dataBundle.getInt("id"));
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("news_abstract", dataBundle.getString("ti"));
                bundle.putBoolean("isMyPolitical", true);
            } else if (ty == 21) {
                //小视频
                intent = new Intent(this, SmallVideoListPlayerActivity.class);
                //没有列表数据,传一个空列表
                List<Map<String, String>> list = new ArrayList<>();
                // The small-video player expects a list; an empty one with position 0 makes it
                // load the single item given by aid.
                bundle.putSerializable("dataMapList", (Serializable) list);
                bundle.putInt("currentPostion", 0);
                bundle.putString("aid", dataBundle.getInt("id") + "");
                bundle.putString("columnID", "0");
                bundle.putSerializable("Column", null);
            } else if (ty == 23) {
                //爆料详情
                intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                // Disclosure detail for type 23; id is used as both news and column id.
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putInt("column_id", dataBundle.getInt("id"));
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("news_abstract", dataBundle.getString("ti"));
            } else if (ty == 1020) {
                // Ask-bar column list for type 1020.
                intent = new Intent(this, AskBarPlusColumnListActivity.class);
                int id = dataBundle.getInt("id");
                int aid = dataBundle.getInt("aid");
                int cid = dataBundle.getInt("cid");//父栏目id（int）
                String cidHair = dataBundle.getString("cid");//父栏目id（String）
                String ti = dataBundle.getString("ti");//标题
                bundle.putBoolean("isAddTopImage", true);
                bundle.putInt("aid", aid);
                bundle.putInt("id", id);
                // putString("cid") replaces this int in the same bundle, so the target receives
                // the string form.
                bundle.putInt("cid", cid);
                bundle.putString("cid", cidHair);
                bundle.putString("titile", ti);
                bundle.putBoolean("isFromMyAskbar", true);
            } else if (ty == 102) {
                // Ask-bar detail; the news id comes from aid.
                intent = new Intent(this, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", dataBundle.getInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
            } else if (ty == 103 || ty == 104) {
                // Types 103 and 104 open the topic detail and differ in nothing else here.
                intent = new Intent(this, TopicDetailActivity.class);
                try {
                    // topicDetailType defaults to "2". If it cannot be parsed, the key is left out
                    // and the rest of the bundle is still built.
                    String topicDetailType = dataBundle.getString("topicDetailType", "2");
                    bundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                // A non-empty string cid is written after the int one and replaces it, since a
                // Bundle key holds one value.
                int cidInt = dataBundle.getInt("cid");
                String cidStr = dataBundle.getString("cid", "");
                if (cidInt != 0) {
                    bundle.putInt("cid", cidInt);
                }
                if (!StringUtils.isEmpty(cidStr)) {
                    bundle.putString("cid", cidStr);
                }
                bundle.putInt("news_id", dataBundle.getInt("aid"));
                bundle.putString("article_type", String.valueOf(103));
            } else if (ty == 105) {
                // Topic discussion detail; topic id from aid and discussion id from id.
                intent = new Intent(this, TopicDiscussDetailFragmentActivity.class);
                bundle.putString("topicID", dataBundle.getInt("aid") + "");
                bundle.putString("topicTitle", dataBundle.getString("ti"));
                bundle.putInt("discussID", dataBundle.getInt("id"));
                bundle.putString("newsTitle", dataBundle.getString("ti"));
                bundle.putString("columnFullName", dataBundle.getString("ti"));
                bundle.putBoolean("isFromTopicDetail", true);
            } else if (ty == 106) {
                //订阅服务主页
                int mSubscribeStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                // Subscribe_style 0 selects the older subscription page; any other value selects
                // the newer one.
                if (mSubscribeStyle == 0) {
                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + mSubscribeStyle);
                    intent = new Intent(this, SubDetailActivityK.class);
                } else {
                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + mSubscribeStyle);
                    intent = new Intent(this, NewSubDetailActivityK.class);
                }
                bundle.putString("cid", dataBundle.getInt("id") + "");
                String isUserSubscribe = dataBundle.getString("isUserSubscribe");
                // userID is sent only when the link marks a user subscription; it reuses the same
                // id.
                if (!StringUtils.isEmpty(isUserSubscribe)) {
                    bundle.putString("isUserSubscribe", isUserSubscribe);
                    bundle.putString("userID", dataBundle.getInt("id") + "");
                }
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("columnFullName", dataBundle.getString("ti"));
                bundle.putString("click_from", "service_h5");
            } else if (ty == 107) {
                // Types 107 and 108 open the given link unchanged in the link-news page.
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", dataBundle.getString("link"));
            } else if (ty == 108) {
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putString("news_title", dataBundle.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", dataBundle.getString("link"));
            } else if (ty == 109) {//邀请码页面
                // Type 109 builds the invite-code page from the logged-in account's code and
                // invite count; with no account they stay "" and 0.
                String code = "", url = "";
                int inviteNum = 0;
                Account account = getAccountInfo();
                if (account != null) {
                    account.getUid();
                    inviteNum = account.getInviteNum();
                    code = account.inviteCode;
                }
                url = UserSession.getInviteCodeUrl(code, inviteNum);
                // An invite code in the link is appended to the URL and kept on the application
                // object for use elsewhere.
                if (dataBundle.getString("inviteCode") != null && !dataBundle.getString("inviteCode").equals("")) {
                    url = url + "&inviteCode=" + dataBundle.getString("inviteCode");
                    readApp.inviteCode = dataBundle.getString("inviteCode");
                }
                intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                bundle.putString("url", url);
                if (dataBundle.getString("inviteCode") != null && !dataBundle.getString("inviteCode").equals("")) {//邀请码添加参数
                    bundle.putString("inviteCode", dataBundle.getString("inviteCode"));
                }
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
            } else if (ty == 99) {
                // E-paper article detail; column_url is set only when json is non-empty.
                intent = new Intent(this, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle.putInt("news_id", dataBundle.getInt("id"));
                bundle.putInt("column_id", 999999999);
                bundle.putString("news_title", dataBundle.getString("ti"));
                if (dataBundle.getString("json") != null && !dataBundle.getString("json").equals("")) {
                    bundle.putString("column_url", dataBundle.getString("json"));
                }
                bundle.putString("news_abstract", "");
            } else if (ty == 20) {
                //活动
                intent = new Intent(this, ActivitesDetailsActivity.class);
                // Activity file id is aid when non-zero, otherwise id.
                int configID = dataBundle.getInt("id", 0);
                int configAid = dataBundle.getInt("aid", 0);
                bundle.putString("activites_fileid", "" + (configAid != 0 ? configAid : configID));
                bundle.putString("activites_ismine", "0");
                bundle.putString("activites_sharePic", dataBundle.getString("img"));
                bundle.putString("activites_columnName", dataBundle.getString("ti"));
                // The article file id may arrive as an int or a string; a non-zero int wins.
                int jsonFileId = dataBundle.getInt("fileID", 0);
                String fileId = dataBundle.getString("fileID", "");
                bundle.putString("article_fileid", jsonFileId != 0 ? jsonFileId + "" : fileId);
                bundle.putInt("activites_activeListType", 0);
            } else if (ty == 221 || ty == 22) {
                // Types 221 and 22 open the audio player dialog; the playing item comes from aid.
                intent = new Intent(this, AudioDialogActivity.class);
                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", "" + dataBundle.getInt("id"));
                bundle.putInt("playingID", dataBundle.getInt("aid"));//播放详情id
                bundle.putString("activites_sharePic", dataBundle.getString("sharePic"));
            } else if (ty == 220) {
                // Audio column page; the column comes from aid and its parent from id.
                intent = new Intent(this, AudioContentActivity.class);
                bundle.putString("topTitle", dataBundle.getString("ti"));
                bundle.putString("columnName", dataBundle.getString("ti"));
                bundle.putString("columnID", "" + dataBundle.getInt("aid"));
                bundle.putString("parentColumnID", "" + dataBundle.getInt("id"));
                bundle.putInt("ratio", dataBundle.getInt("ratio"));
                bundle.putString("colLifeBg", dataBundle.getString("colLifeBg"));
                // The click count falls back to "0" when absent.
                if (!StringUtils.isNull(dataBundle.getString("countClick"))) {
                    bundle.putString("clickCount", dataBundle.getString("countClick"));
                } else {
                    bundle.putString("clickCount", "0");
                }
                bundle.putString("total", dataBundle.getString("total"));
                bundle.putString("description", dataBundle.getString("description"));
                bundle.putInt("allowShare", dataBundle.getInt("allowShare"));
                bundle.putString("activites_sharePic", dataBundle.getString("sharePic"));
            } else if (ty == 402) {
                // Type 402 opens the link in the service web page. With no link, intent stays null
                // and nothing opens.
                String link = dataBundle.getString("link");
                if (!StringUtils.isNull(link)) {
                    int id = dataBundle.getInt("id");
                    String columnName = "外链";
                    intent = new Intent(this, HomeServiceWebViewActivity.class);
                    bundle.putString("url", link);
                    bundle.putString("columnName", columnName);
                }
            } else {
                // Every other type goes here. Comments are checked first, then whether the link
                // came from the AI detail page.
                if (isComment == 1) {
                    goToCommentActivity(dataBundle, 0);
                    return null;
                }
                // Links coming from the AI detail page may carry home-menu actions (900, 1113,
                // 660/661, 1116, 1117, 1118, 1119) in addition to articles.
                if (dataBundle.getBoolean("fromAiDetail", false)) {//从ai详情内进入
                    int parentId = dataBundle.getInt("parentId", 0);
                    int cid = dataBundle.getInt("cid", 0);
                    if (ty == 900) {//在首页中寻找 一级栏目
                        // A valid parent and cid select the sub-column under that parent;
                        // otherwise cid alone is the level-one column.
                        final EventMessages.ColumnLevelOneEvent levelOneEvent = parentId > 0 && cid > 0
                                ? new EventMessages.ColumnLevelOneEvent(parentId, cid, "", true)
                                : new EventMessages.ColumnLevelOneEvent(cid, 0, "", true);
                        // Run on the UI thread because the home screen changes its tabs directly.
                        // Other screens post the event for the home screen, and the AI page closes
                        // so home becomes visible.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (BaseActivity.this instanceof HomeActivityNew) {
                                    ((HomeActivityNew) BaseActivity.this).checkLevelOneColumn(levelOneEvent);
                                } else {
                                    EventBus.getDefault().post(levelOneEvent);
                                    if (BaseActivity.this instanceof AiDetailActivity) {
                                        finish();
                                    }
                                }
                            }
                        });
                    } else if (ty == 1113) {
                        // Type 1113 opens the custom home link; intent stays null.
                        StringUtils.openLink("home_custom", this, true, null);
                    } else if (ty == 661 || ty == 660) {//我的积分
                        // Types 660 and 661 need an account. Without one, the login prompt opens
                        // and null is returned.
                        Account account = getAccountInfo();
                        if (account == null) {
                            LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                                @Override
                                public void onResult(boolean isLogin) {
                                }
                            });
                            return null;
                        }
                        int uid = account.getUid();
                        // 661 opens the score task page and 660 the score page, both with the uid
                        // in the query.
                        String url = ServerConfig.getInstance().getBaseUrl() + "/" + ((ty == 661 ? "myScoreTask" : "myScore") + "?uid=" + uid + "&sid=" + "xgrb");
                        bundle.putString("url", url);
                        bundle.putString("isInviteCode", "1");
                        bundle.putBoolean("isMall", true);
                        bundle.putString("columnName", "我的" + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
                        intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                    } else if (ty == 1116) {//我要爆料
                        //跳转登录检测
                        LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                // The login check is asynchronous; this branch returns null right
                                // away and the disclosure screen opens from the callback after a
                                // login.
                                if (isLogin) {
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent();
                                    intent.setClass(context, BaoLiaoActivity.class);
                                    intent.putExtra("isHomeLeft", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                                }
                            }
                        });
                    } else if (ty == 1117) {
                        // Type 1117 opens the points mall with the URL from the server config.
                        intent = new Intent(context, CreditActivity.class);
                        bundle.putString("url", readApp.configresponse.duibaMallUrl);
                    } else if (ty == 1118) {
                        ArrayList cacheList = StringUtils.isEmpty("") ? null : (ArrayList) NewColumn.showPaperBean.arrayListFromData("");
                        // Resets the click guard so the e-paper launcher's own double-click check
                        // does not block this call.
                        ClickGuard.setLastClickTime(0L);
                        PagerLauncher launcher = new PagerLauncher(context);
                        launcher.open("0", cacheList);
                    } else if (ty == 1119) {//我要投稿
                        //跳转登录检测
                        LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                if (isLogin) {
                                    // The contribute style may be a string or an int. An empty
                                    // string falls back to the int if positive, otherwise "2".
                                    String style = dataBundle.getString("contributeStyle", "");
                                    int type = dataBundle.getInt("contributeStyle", 0);
                                    if (StringUtils.isEmpty(style)) {
                                        //如果为空取类型
                                        if (type > 0) {
                                            style = type + "";
                                        } else {
                                            style = "2";
                                        }
                                    }
                                    CreationHelper.openContribute(BaseActivity.this, style, false);
                                }
                            }
                        });
                    } else {
                        // Any other type from the AI page opens as a news article.
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", dataBundle.getInt("id"));
                        bundle.putInt("column_id", 0);
                        bundle.putString("news_title", dataBundle.getString("ti"));
                        bundle.putString("isUserSubscribe", dataBundle.getString("isUserSubscribe"));
                    }
                } else {
                    // Default for links not from the AI page: a news article with the link's id
                    // and title.
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", dataBundle.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putString("news_title", dataBundle.getString("ti"));
                    bundle.putString("isUserSubscribe", dataBundle.getString("isUserSubscribe"));
                }
            }
        } catch (Exception e) {//异常时跳转首页
            // Any runtime error in the mapping sends the user home instead of failing silently.
            e.printStackTrace();
            intent = new Intent(this, HomeActivityNew.class);
        }
        if (null != intent) {
            intent.putExtras(bundle);
            // NEW_TASK is added so the intent can also be started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 跳转评论页
     *
     * @param bundle
     * @param behavior
     */
    public void goToCommentActivity(Bundle bundle, int behavior) {
        // Changes the caller's bundle in place: it copies id to newsid, ti to topic and ty to
        // articleType, then marks the page as opened from a push with input closed.
        Intent intent = new Intent();
        intent.setClass(context, CommentActivity.class);
        bundle.putBoolean("isInput", false);
        int id = bundle.getInt("id", 0);
        String ti = bundle.getString("ti", "");
        bundle.putInt("newsid", id);
        bundle.putString("topic", ti);
        bundle.putInt("sourceType", behavior);
        // articleType keeps the original link type so the comment page knows what kind of item it
        // belongs to.
        bundle.putInt("articleType", bundle.getInt("ty"));
        bundle.putBoolean("fromPush", true);
        bundle.putString("columnFullName", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void installApk(String saveFileUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            File file = new File(saveFileUrl);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            File file = new File(saveFileUrl);
            Uri apkUri = FileProvider.getUriForFile(context, "com.jallenor.forum.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                //兼容8.0
                boolean hasInstallPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls();
                // Without install permission the method stops here. onActivityResult for request
                // 10001 calls installApk again with the path cached under
                // download_new_version_path.
                if (!hasInstallPermission) {
                    //请求安装未知应用来源的权限
                    openUnknownSourcesSettings();
                    return;
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the base context, which is why NEW_TASK is set above.
        BaseActivity.this.getBaseContext().startActivity(intent);
    }

    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Result code 10001 brings control back to onActivityResult, which retries the install.
        startActivityForResult(intent, 10001);
    }

    /**
     * Builds a simple two-button alert. Cancel only dismisses; the positive button dismisses and,
     * if a callback exists, reports Boolean.TRUE.
     */
    public void customEasyDalog(Activity activity, int color, String title, String negative, String message, String sure, boolean cancelable, final ResponseCallback callback, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (null != callback)
                            callback.onSuccess(Boolean.TRUE);
                    }
                });
        // getButton returns null until the dialog is shown, so the positive text colour is set in
        // the show listener.
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
            }
        });
        // The dismiss listener is optional and runs for either button as well as outside cancels.
        if (dismissListener != null)
            dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    //打开文件选择器
    public void openChooserFile() {
        // Type 1 turns off file choosing. The permission request and chooser are skipped.
        if (this.openFileChooserType == 1) {
            return;
        }
        // The permission explanation depends on isAuthorityDenied: a plain storage text, or a
        // denial text formatted with the app name.
        String info = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例新闻");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(BaseActivity.this, info, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                // The chooser only opens after the permission helper reports success.
                if (success) {
                    Logger.debug(activityName, activityName + "-superPermission-");
                    Logger.debug(activityName, activityName + "-openChooserFile-acceptType:" + acceptType);
                    Intent intent = createDefaultOpenableIntent();
                    // The chooser wraps createDefaultOpenableIntent. Its result returns under
                    // FILE_CHOOSER_RESULT_CODE and goes to whichever WebView callback is waiting.
                    startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_RESULT_CODE);
                }
            }
        }, AppPaths.getFileChooserPermissions());
    }

    //6.0权限返回用户操作
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 124 belongs to poster save/share, 125 to the update download, and 126 to video
        // favouriting; other codes only reach the superclass.
        if (requestCode == 124) {
            if (PermissionUtils.hasPermissions(context, AppPaths.getStoragePermissions())) {
                boolean isShare = false;
                // A poster dialog opened from the share dialog takes priority. Share mode 0 saves
                // to the gallery and mode 1 refreshes the share targets; the share dialog
                // reference is then dropped.
                if (this.shareAlertDialog != null) {
                    PosterAlertDialog posterAlertDialog = this.shareAlertDialog.getPosterDialog();
                    if (posterAlertDialog != null) {
                        isShare = true;
                        if (posterAlertDialog.shareMode == 0) {
                            posterAlertDialog.saveToGallery();
                        } else if (posterAlertDialog.shareMode == 1) {
                            posterAlertDialog.refreshShareList();
                        }
                        this.shareAlertDialog = null;
                    }
                }
                // Only when no share-dialog poster was handled does the standalone poster dialog
                // save its image.
                if (!isShare) {
                    if (this.posterAlertDialog != null) {
                        this.posterAlertDialog.saveToGallery();
                        this.posterAlertDialog = null;
                    }
                }
            } else {
                // On denial the settings prompt appears and both pending dialog references are
                // dropped, so a later grant does not act on stale dialogs.
                onPermissionsGoSetting(getString(R.string.permission_download));
                if (this.shareAlertDialog != null) {
                    this.shareAlertDialog = null;
                }
                if (this.posterAlertDialog != null) {
                    this.posterAlertDialog = null;
                }
            }
        } else if (requestCode == 125) {//下载新版本
            // Resumes the download with the manual flag stored by checkUpdate.
            if (PermissionUtils.hasPermissions(context, AppPaths.getStoragePermissions())) {
                downloadNewVersion(isManualUpdate);
            } else {
                onPermissionsGoSetting("拒绝存储权限之后无法使用版本更新功能");
            }
        } else if (requestCode == 126) {//视频收藏
            // The favourite is toggled either way; a denial only adds the settings prompt.
            if (PermissionUtils.hasPermissions(context, AppPaths.getStoragePermissions())) {
                toggleVideoListCollect();//执行收藏事件
            } else {
                toggleVideoListCollect();//执行收藏事件
                onPermissionsGoSetting(readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage_1) : String.format(context.getResources().getString(R.string.storage_denied), "示例新闻"));
            }
        }
    }

    /**
     * 启动新版本下载操作
     *
     * @param manual 是否手动检测更新
     */
    private void downloadNewVersion(boolean manual) {
        // An automatic update marks the prompt as answered so checkUpdate stops offering the same
        // version.
        if (!manual) {
            mCache.put("update_dialog_clicked", "1");
        }
        // This makes sure updateDialog exists and ends dismissed before the download starts: it is
        // built and hidden the first time, and shown then hidden on later calls.
        if (updateDialog == null) {
            updateDialog  = new MaterialDialog.Builder(this).customView(R.layout.close_app_custom_view, false).cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            updateDialog.dismiss();
        } else {
            updateDialog.show();
            updateDialog.dismiss();
        }
        //清除忽略版本缓存
        mCache.remove("ignore_version");
        // Clears both version markers so the next checkUpdate starts fresh.
        mCache.remove("update_is_new_version");
        // 开启下载服务
        Intent updateIntent = new Intent(context, DownloadNewVersionService.class);
        // configResponse must already be set by checkUpdate; the service gets the version, APK
        // URL, and a receiver that knows whether the update is forced.
        updateIntent.putExtra("new_version_code", configResponse.getAndroidVer());
        updateIntent.putExtra("new_version_url", configResponse.getAndroidUrl());
        updateIntent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), forceUpdate == 1, configResponse.getAndroidDes()));
        // Started as a service on the activity context; progress and completion come back through
        // the receiver.
        context.startService(updateIntent);
    }

    //region
/*公共算法处理*/
    public static long lastClickTime;

    /**
     * Static, so one timestamp is shared by all screens. A tap within 500 ms of the last accepted
     * tap counts as double and does not move the timestamp. Example: taps at 1000, 1300 and 1600
     * ms give false, true, false, because 1600 is measured from 1000.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
//endregion

    //region activity 处理
/*activity 处理*/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // The dialog-style activities replace the default exit animation after super.finish.
        if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity) {
            overridePendingTransition(R.anim.audio_dialog_enter2, R.anim.audio_dialog_exit2);
        }
    }

    public void cancelAction() {
        // Confirmation before leaving. Only the positive button finishes; negative simply closes
        // the dialog.
        new MaterialDialog.Builder(this).title(getString(R.string.base_activity_dialog_title)).positiveText(getString(R.string.base_sure))
                .positiveColor(dialogColor).negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

//endregion

    //region  公共方法处理
/*公共方法处理*/

    /**
     * 版本检测更新 弹出框
     */
    public boolean checkUpdate(boolean manual) throws Exception {
        // Compares the installed version with the configured one, decides whether to prompt, and
        // shows the update dialog. Returns true when the configured version is newer, even if no
        // dialog was shown. getPackageInfo can throw for an unknown package, hence the throws
        // clause.
        boolean isNewVersion = false;
        isManualUpdate = manual;
        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        int currentVersionCode = pi.versionCode;//本版版本号code
        final String currentVersion = pi.versionName;
        String configStr = mCache.getAsString("cache_config");
        final String ignoreVersion = mCache.getAsString("ignore_version");
        // The in-memory config is preferred; otherwise the cached JSON is parsed.
        if (null != themeData.configresponse) {
            configResponse = themeData.configresponse;
        } else {
            configResponse = ConfigResponse.objectFromData(configStr);
        }
        final String newVersion = configResponse.getAndroidVer();
        // forceUpdate 1 makes every dismiss path exit the app.
        forceUpdate = configResponse.getForceUpdate();
        if (manual || StringUtils.isNull(ignoreVersion) || !newVersion.equals(ignoreVersion) || !ignoreVersion.equals(newVersion)) {
        }
        // No check happens without both a version and a download URL; control goes straight on to
        // checkReadPhoneStatusPermissions.
        if (!StringUtils.isNull(newVersion) && !StringUtils.isNull(configResponse.getAndroidUrl())) {
            // 忽略版本处理
            if (newVersion.equals(currentVersion)) {
                // Once the installed version equals the configured one, the stored ignore marker
                // is no longer needed.
                mCache.remove("ignore_version");
            }
            // Splitting on the regex "\\." gives dotted segments, for example "2.3.1" becomes [2,
            // 3, 1].
            String[] currentVersionArray = currentVersion.split("\\.");
            String[] newVersionArray = newVersion.split("\\.");

            Logger.debug(activityName, activityName + ",currentVersion:" + Arrays.asList(currentVersionArray) + ",size:" + currentVersionArray.length + ",newVersion:" + Arrays.asList(newVersionArray) + ",size:" + newVersionArray.length);
            // Compares segment by segment over the shorter length, stopping at the first
            // difference. Example: current 2.3.1 against new 2.4 stops at segment 2, where 4 > 3,
            // so it is newer. Current 2.5 against 2.4.9 stops at segment 2 as not newer.
            isNewVersion = false;
            /**逐段比较版本号*/
            int minLength = currentVersionArray.length >= newVersionArray.length ? newVersionArray.length : currentVersionArray.length;
            for (int i = 0; i < minLength; i++) {
                // An empty segment, as in "2..1", counts as a new version.
                if (StringUtils.isNull(currentVersionArray[i]) || StringUtils.isNull(newVersionArray[i])) {
                    isNewVersion = true;
                    break;
                }
                // A non-numeric segment counts as not newer and ends the comparison.
                try {
                    int currentVersionInt = Integer.valueOf(currentVersionArray[i]);
                    int newVersionInt = Integer.valueOf(newVersionArray[i]);
                    Logger.debug(activityName, activityName + ",currentVersionInt:" + currentVersionInt + ",newVersionInt:" + newVersionInt);
                    if (newVersionInt < currentVersionInt) {
                        isNewVersion = false;
                        break;
                    } else if (newVersionInt > currentVersionInt) {
                        isNewVersion = true;
                        break;
                    }
                } catch (Exception e) {
                    Logger.debug(activityName, activityName + "-checkUpdate-Integer.valueOf:" + e.getMessage());
                    isNewVersion = false;
                    break;
                }
            }
            // If all shared segments are equal, a longer new version wins. Example: current 2.3
            // against new 2.3.1 is newer; current 2.3.1 against new 2.3 is not.
            if (!isNewVersion && currentVersionArray.length != newVersionArray.length) {
                if (newVersionArray.length > currentVersionArray.length) {
                    isNewVersion = true;
                }
            }
            String updateDialogClickedStr = mCache.getAsString("update_dialog_clicked");
            String updateLocalVersionStr;
            boolean offerUpdate;
            // A manual check, or an automatic one where the prompt was never answered, always
            // offers. Otherwise an offer happens only if a version was recorded earlier, this one
            // is newer, and it differs from the recorded one.
            if (manual || StringUtils.isNull(updateDialogClickedStr) || !"1".equalsIgnoreCase(updateDialogClickedStr)) {//手动升级
                offerUpdate = true;
            } else {  //自动升级
                // 判断是否重复提起的版本升级弹框
                updateLocalVersionStr = mCache.getAsString("update_local_version");
                if (StringUtils.isNull(updateLocalVersionStr) || !isNewVersion || newVersion.equalsIgnoreCase(updateLocalVersionStr)) {
                    offerUpdate = false;
                } else {
                    offerUpdate = true;
                }
            }
            // A forced update is offered no matter what was answered before.
            if (this.forceUpdate == 1) {
                offerUpdate = true;
            }
            // Stored as the text "true" or "false" so other code can read the outcome.
            mCache.put("update_is_new_version", isNewVersion + "");
            // Without a dialog, the flow continues straight to the post-consent manifest parsing.
            if (!isNewVersion || !offerUpdate) {
                checkReadPhoneStatusPermissions();
                return false;
            }
            // Records the version being offered; the automatic path compares against it next time.
            mCache.put("update_local_version", newVersion);

            // A sticky event tells ad code that an update dialog is up. Closing or cancelling
            // posts false.
            EventBus.getDefault().postSticky(new UpdateAdvBean(true));

            //字体、背景的设置
            updateDialog = new MaterialDialog.Builder(this).customView(R.layout.home_update_custom_view, false).cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            // A transparent window background lets the custom layout's shape show.
            if (updateDialog.getWindow() != null) {
                updateDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            // The custom view can be null, in which case the dialog shows without any button
            // handlers.
            View view = updateDialog.getCustomView();
            if (view != null) {
                LinearLayout llBtnLayout = (LinearLayout) view.findViewById(R.id.button_layout);
                ImageView ivUpdate = (ImageView) view.findViewById(R.id.iv_update);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_update_content);
                // Long release notes scroll inside the text view.
                tvContent.setMovementMethod(new ScrollingMovementMethod());
                if (!StringUtils.isNull(configResponse.getAndroidDes())) {
                    tvContent.setText(configResponse.getAndroidDes());
                }
                ImageView ivClose = (ImageView) view.findViewById(R.id.img_update_close);
                // Closing counts as an answer on automatic checks. A forced update exits the app;
                // otherwise the normal flow continues.
                ivClose.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().postSticky(new UpdateAdvBean(false));
                        if (!manual) {
                            mCache.put("update_dialog_clicked", "1");
                        }
                        updateDialog.dismiss();
                        if (forceUpdate == 1) {
                            AnalyticsReporter.getInstance().commitAppExit();
                            finish();
                            getBaseApplication().exitApp();
                        } else {
                            checkReadPhoneStatusPermissions();
                        }
                    }
                });
                TextView okBtn = (TextView) view.findViewById(R.id.tv_update_ok);
                okBtn.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With storage permission the download starts at once; without it, request
                        // 125 is raised and onRequestPermissionsResult resumes the download.
                        if (PermissionUtils.hasPermissions(context, AppPaths.getStoragePermissions())) {
                            downloadNewVersion(manual);
                        } else {
                            PermissionUtils.requestPermissionsWithTip(BaseActivity.this, readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例新闻"), 125, AppPaths.getStoragePermissions());
                        }
                    }
                });
                TextView noBtn = (TextView) view.findViewById(R.id.tv_update_cancel);
                final View line = view.findViewById(R.id.splite_line);
                // Cancel behaves like close: it marks the prompt answered on automatic checks and
                // exits on a forced update.
                noBtn.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!manual) {
                            mCache.put("update_dialog_clicked", "1");
                        }
                        EventBus.getDefault().postSticky(new UpdateAdvBean(false));
                        updateDialog.dismiss();
                        if (forceUpdate == 1) {
                            AnalyticsReporter.getInstance().commitAppExit();
                            finish();
                            getBaseApplication().exitApp();
                        } else {
                            checkReadPhoneStatusPermissions();
                        }
                    }
                });
                //按配置隐藏取消按钮
                if (ReaderApplication.getInstace().configBean.DetailsSetting.update_decline_button_style == 1) {
                    // Style 1 hides the cancel button and its divider, leaving close and OK.
                    noBtn.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }

                // Corner radii go in pairs for top-left, top-right, bottom-right and bottom-left.
                // Cancel rounds only its bottom-left corner and OK only its bottom-right, each by
                // 12 px, so the two buttons form a rounded bottom edge together.
                GradientDrawable noBtnDrawable = new GradientDrawable();
                noBtnDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 12, 12});
                GradientDrawable okBtnDrawable = new GradientDrawable();
                okBtnDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 0, 0});
                if (themeData.themeGray == 1) {
                    // Saturation 0 shows the update image in greyscale in grey mode.
                    ColorMatrix cMatrix = new ColorMatrix();
                    cMatrix.setSaturation(0);
                    ivUpdate.setColorFilter(new ColorMatrixColorFilter(cMatrix));
                }
                // Normal text uses dialogColor and the other states white, matching the
                // dialogColor pressed background set below.
                okBtn.setTextColor(BitmapUtils.createColorStateList(dialogColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
                noBtn.setTextColor(BitmapUtils.createColorStateList(dialogColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
                // The pressed background is filled with the theme colour; the normal state uses
                // the fixed corner shapes.
                noBtnDrawable.setColor(dialogColor);
                okBtnDrawable.setColor(dialogColor);
                noBtn.setBackgroundDrawable(BitmapUtils.createSelector(BaseActivity.this, getResources().getDrawable(R.drawable.shape_left_bottom_nomal), noBtnDrawable, noBtnDrawable, noBtnDrawable));
                okBtn.setBackgroundDrawable(BitmapUtils.createSelector(BaseActivity.this, getResources().getDrawable(R.drawable.shape_right_bottom_nomal), okBtnDrawable, okBtnDrawable, okBtnDrawable));

                //添加夜间模式
                if (ReaderApplication.getInstace().isDarkMode) {
                    // Dark mode needs the layout background to be a GradientDrawable for this
                    // cast, and swaps both buttons to dark selectors.
                    GradientDrawable grad = (GradientDrawable) llBtnLayout.getBackground();
                    grad.setColor(getResources().getColor(R.color.card_bg_color_dark));
                    noBtn.setBackground(getResources().getDrawable(R.drawable.selector_update_left_textview_dark));
                    okBtn.setBackground(getResources().getDrawable(R.drawable.selector_update_right_textview_dark));
                }
            }
            // The dialog is not cancelable, so back does not close it; this listener only reacts
            // to the first back press. A forced update exits the app, otherwise the post-update
            // step runs.
            updateDialog.setOnKeyListener(new  DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监听返回按钮
                        Logger.debug(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
                        if (forceUpdate == 1) {
                            AnalyticsReporter.getInstance().commitAppExit();
                            finish();
                            getBaseApplication().exitApp();
                        } else {
                            checkReadPhoneStatusPermissions();
                        }
                    }
                    // Returning false leaves the key for default handling, which does nothing
                    // since the dialog is not cancelable.
                    return false;
                }
            });
        } else {
            // With no configured version or URL the flow skips straight to post-consent setup.
            checkReadPhoneStatusPermissions();
        }
        return isNewVersion;
    }

    /**
     * 同意隐私后解析配置
     */
    public void checkReadPhoneStatusPermissions() {
        // Does nothing before privacy consent; after consent it has the application parse its
        // manifest data.
        if (readApp.isAgreePrivacy) {
            readApp.parseManifests();
        }
    }

    /**
     * 隐私条款检测
     */
    public void checkPrivacy() {
        // Shows the privacy dialog on first launch, again while it was never answered, and again
        // when the server privacy version goes up.
        String firstIn = mCache.getAsString("cache_private_first_in");
        String localPrivacyVersion = PreferenceUtils.getString(context, "privacy_version_code");
        boolean isPrivacyUpdate = false;
        // Versions are compared as integers. Example: local "3" and server "4" mark an update.
        // Both must be present, and a non-numeric value makes Integer.valueOf throw.
        if (!StringUtils.isNull(localPrivacyVersion) && !StringUtils.isNull(readApp.privateUpdateVersion)
                && Integer.valueOf(readApp.privateUpdateVersion).intValue() > Integer.valueOf(localPrivacyVersion).intValue()) {
            isPrivacyUpdate = true;
        }
        // The server version is saved on every call, so one bump causes only one extra prompt.
        PreferenceUtils.putString(context, "privacy_version_code", readApp.privateUpdateVersion);
        if (StringUtils.isNull(firstIn)) {
            Logger.info("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isNull(mCache.getAsString("cache_private_where_click"))) {
            // cache_private_where_click is set by both dialog buttons; until then every call shows
            // the dialog again.
            Logger.info("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (isPrivacyUpdate) {
            Logger.info("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        }
    }

    /**
     * 公共方法 栏目点击统计
     *
     * @param eventId
     * @param key
     * @param value
     */
    public void AnalysisColumnClickCount(String eventId, String key, String value) {
        // Analytics events are sent only after consent and SDK init; before that the call does
        // nothing.
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(key, value);
            Logger.debug(activityName, activityName + ",eventID=" + eventId + ",hashMap=" + map.toString());
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    public void commitJifenUserBehavior(final int type) {
        // Reports a points behaviour only for a logged-in user with a stored account, and only if
        // ClickCheckUtil says this type has not been reported yet.
        if (!AppConfig.isLogin) return;//没有登陆
        if (ClickCheckUtil.isBehaviorCommitted(context, type)) return;//上传过了
        if (getAccountInfo() == null)
            return;

        AccountTracker.getInstance().commitUserBehavior("5", type + "");
    }

    public void markReadStatus(int articleId) {//存储已阅数据到本地
        String save = "" + articleId;
        // The article id is stored as a string so it can be matched against the recorded list;
        // repeats are skipped.
        if (ClickCheckUtil.needMarkRead(context, save)) {
            ClickCheckUtil.markRead(context, articleId);
        }
    }

    public void clearNewData(String type) {
        // Unread data belongs to an account, so nothing is cleared when logged out.
        if (getAccountInfo() == null) {
            return;
        }
        new SystemMsgPresenter(context, null).clearNewData(type);
    }

    public ImageView tvHomeImg;
    public TextView tv_title;
    public TextView tv_title_right;//上下两个顶部标题切换用户
    /**
     * Raw screen coordinates and times of the current gesture, filled in by dispatchTouchEvent.
     */
    private float downX, downY, upX, upY, moveX, moveY;
    private long downTime, upTime;
    /**
     * Package-private. Each new ACTION_DOWN resets them.
     */
    int moveDistanceX = 0, moveDistanceY = 0, swipeVelocity = 0;// 用户手最后停止点减开始点  滑动速度
    private VelocityTracker velocityTracker;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the views get the event. It watches for a quick left swipe to call
        // leftMoveEvent, and pauses or resumes the return-home timer.
        boolean isOpeanMonitorReturnHome = readApp.configBean.FenceSetting.isOpeanMonitorReturnHome;
        if (isOpeanMonitorReturnHome) {
            returnHomeTimer = CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L);
        }
        // With ForbidScrollFlag set, every touch is consumed here and no view in the activity
        // receives it.
        if (ForbidScrollFlag) {
            return true;
        }
        // Every event is fed to the velocity tracker, which is created lazily.
        addVelocityTrackerEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isOpeanMonitorReturnHome) {
                    returnHomeTimer.pause();
                }
                // Each new touch starts from zero distance and speed.
                moveDistanceX = 0;
                moveDistanceY = 0;
                swipeVelocity = 0;
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                moveDistanceX = (int) (moveX - downX);
                moveDistanceY = (int) (moveY - downY);
                // Vertical speed in pixels per second, taken from the tracker.
                swipeVelocity = getScrollVelocity();
                if (moveDistanceX > 300) {
                    int distanceY = moveDistanceY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isOpeanMonitorReturnHome) {
                    returnHomeTimer.resume();
                }
                upX = event.getRawX();
                upY = event.getRawY();
                upTime = System.currentTimeMillis();
                // Distances are measured from the down point using raw screen coordinates, so
                // scrolling inside a view does not affect them.
                moveDistanceX = (int) (upX - downX);
                moveDistanceY = (int) (upY - downY);
                long duration = upTime - downTime;
                //快速向左滑动
                if (-moveDistanceX > 220 && moveDistanceY < 300 && moveDistanceY > -300 && duration >= 100 && duration <= 300) {
                    // A quick left swipe means more than 220 px leftward, less than 300 px
                    // vertical drift, and 100 to 300 ms duration. Example: down at x 800 and up at
                    // x 500 after 200 ms with 40 px drift qualifies. ClickGuard throttles repeats.
                    if (!ClickGuard.isFastClick()) {
                        leftMoveEvent();
                        recycleVelocityTracker();
                    }
                } else {
                    recycleVelocityTracker();
                }
                break;
        }
        // The event is always passed on, so swipe detection never blocks normal handling unless
        // ForbidScrollFlag is set.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Obtained from the pool only once until recycleVelocityTracker releases it.
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    //纵向滑动速度
    private int getScrollVelocity() {
        // 1000 gives units of pixels per second; only the size of the vertical speed is kept.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    /**
     * Returns the tracker to the pool and clears the field, so the next event obtains a fresh one.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Created lazily with the application context so it does not hold on to this activity. The
     * second null check inside the lock stops two threads from each creating one.
     */
    public WebView getWebViewInstance() {
        if (mWebView == null) {
            synchronized (WebView.class) {
                if (mWebView == null)
                    mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
            }
        }
        return mWebView;
    }

    public WebView mWebView;

    /**
     * 隐私弹窗点击回调
     */
    public interface OnPrivacyClickListener {
        void onPrivacyResult(boolean isOk);
    }

    public TextView getToolbarTitle()
    {
        return tv_title;
    }

    /**
     * Copied from the config in checkUpdate. 1 forces the update, and every dismiss path then
     * exits the app.
     */
    public int forceUpdate = 0;

    //退出的弹出框
    public void showCloseAppDialog()
    {
        // Shows a non-dismissable notice whose only button exits the app. The title and HTML body
        // come from readApp.
        if (updateDialog == null)
        {
            updateDialog  = new MaterialDialog.Builder(this).customView(R.layout.close_app_custom_view, false).cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else
        {
            updateDialog.show();
        }

        // Transparent window so the custom layout's rounded shape shows.
        if (updateDialog.getWindow() != null) {
            updateDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = updateDialog.getCustomView();
        if (view != null) {
            TypefaceTextView tv_title = (TypefaceTextView) view.findViewById(R.id.tv_title);
            TypefaceTextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_content);
            TypefaceTextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
            tv_title.setText(readApp.closeAppTitle);
            // From Android N on, the compact HTML mode keeps list items on separate lines.
            Spanned line=DeviceUtils.isAtLeastN()?Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT|Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM):Html.fromHtml(readApp.closeAppContent);
            // Links in the body become in-app web pages tinted with dialogColor, without
            // underlines.
            tv_content.setText(getClickableHtml(line));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeHyperLinkUnderline(tv_content);
            // The only way out: it reports the exit, finishes, and asks the application to exit.
            tv_ok.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsReporter.getInstance().commitAppExit();
                    finish();
                    getBaseApplication().exitApp();
                }
            });
        }
        // Returning true for the first back press consumes it, so back cannot dismiss the notice.
        updateDialog.setOnKeyListener(new  DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监听返回按钮
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 租户不存在或系统维护弹窗
     */
    public void showTenantExpireDialog(String code) {
        // Blocking notice for a missing tenant or maintenance. Like the close-app dialog, its only
        // action exits the app.
        if (updateDialog == null) {
            updateDialog  = new MaterialDialog.Builder(this).customView(R.layout.close_app_custom_view2, false).cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            updateDialog.show();
        }

        if (updateDialog.getWindow() != null) {
            updateDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            WindowManager.LayoutParams wlp = updateDialog.getWindow().getAttributes();
            // The dialog takes 75% of the screen width stored on readApp.
            wlp.width = (int) (readApp.screenWidth * 0.75);
            updateDialog.getWindow().setAttributes(wlp);
        }

        View view = updateDialog.getCustomView();
        if (view != null) {
            TypefaceTextView tv_title = (TypefaceTextView) view.findViewById(R.id.tv_title);
            TypefaceTextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_content);
            TypefaceTextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
            // Code "404" shows the maintenance title; any other code shows the missing-tenant
            // title.
            if ("404".equals(code)) {
                tv_title.setText("系统更新维护中...");
            } else {
                tv_title.setText("租户不存在");
            }
            // This notice has no body text.
            tv_content.setVisibility(View.GONE);
            tv_ok.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsReporter.getInstance().commitAppExit();
                    finish();
                    getBaseApplication().exitApp();
                }
            });
        }
        updateDialog.setOnKeyListener(new  DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监听返回按钮
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Copies the HTML into a builder and replaces each link with one that opens in-app.
     */
    public CharSequence getClickableHtml(Spanned html) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        // Only URLSpan links are replaced; other spans are left as they are.
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            makeLinkClickable(spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }

    private void makeLinkClickable(final SpannableStringBuilder spannableStringBuilder, final URLSpan span) {
        // Start, end and flags are read before the span is removed so the replacement covers
        // exactly the same text.
        final int start = spannableStringBuilder.getSpanStart(span);
        final int end = spannableStringBuilder.getSpanEnd(span);
        // Flags are reused so the new spans behave like the old one when text is inserted at their
        // edges.
        int flags = spannableStringBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                Logger.info("privacy","url ："+url);
                /*将链接文字作为页面标题*/
                String text = spannableStringBuilder.toString();
                String linkText = "";
                // The link text is cut from the builder only when it is long enough, which avoids
                // an out-of-range substring.
                if (!StringUtils.isNull(text) && text.length() >= end)//1.防止字符串为空
                    linkText = text.substring(start, end);//2.防止出现数组下标越界

                Bundle myBundle = new Bundle();
                myBundle.putString("url", url);
                // The link text becomes the page title; without it the user-agreement string is
                // used.
                myBundle.putString("columnName", StringUtils.isNull(linkText) ? getResources().getString(R.string.user_rule) : linkText);//用户协议
                myBundle.putBoolean("isShowShare", false);
                // The page opens in the app's web screen with sharing hidden.
                ColumnNavigator.openWebPage(context, myBundle);
            }
        };
        // getSpanStart/End return -1 for a span that is not attached, so such spans are skipped.
        if (start >= 0 && end > 0) {
            // The URLSpan is removed so a tap runs only the in-app handler.
            spannableStringBuilder.removeSpan(span);
            spannableStringBuilder.setSpan(clickable, start, end, flags);
            //设置超链接文字颜色
            spannableStringBuilder.setSpan(new ForegroundColorSpan(dialogColor), start, end, flags);
        }
    }

    /**
     * Shows a full-screen explanation while asking for permissions, and reports the outcome to the
     * callback.
     */
    public void showPermissionDialog(String content, final ResponseCallback<Boolean> callback, final String... permissions) {
        // Only the first permission is checked; -1 is PERMISSION_DENIED, so any other result
        // counts as granted and the callback succeeds at once without a dialog.
        boolean hasGranted = (ContextCompat.checkSelfPermission(this, permissions[0]) == -1)?false:true;
        if (hasGranted) {
            if (null != callback) {
                callback.onSuccess(true);
            }
            return;
        }
        // The explanation dialog stays up until checkPermissions reports a result.
        final MaterialDialog requestPermissionDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.request_permission_dialog_view, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        if (requestPermissionDialog.getWindow() != null) {
            requestPermissionDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(readApp.isDarkMode ? R.color.black : R.color.gray_999999));
            WindowManager.LayoutParams wlp = requestPermissionDialog.getWindow().getAttributes();
            // The dialog covers the whole screen using the sizes stored on readApp.
            wlp.width = 1 * readApp.screenWidth;
            wlp.height = readApp.screenHeight;
            requestPermissionDialog.getWindow().setAttributes(wlp);
        }
        View view = requestPermissionDialog.getCustomView();

        if (view != null) {
            TypefaceTextView contentTv = (TypefaceTextView) view.findViewById(R.id.permission_content);
            contentTv.setText(content + "");
        }

        // Either outcome reaches the callback first and then dismisses the explanation dialog.
        checkPermissions(new PermissionActivity.PermissionResultCallback() {
            @Override
            public void onDenied() {
                if (null != callback) {
                    callback.onFail(false);
                }
                requestPermissionDialog.dismiss();
            }

            @Override
            public void onGranted() {
                if (null != callback) {
                    callback.onSuccess(true);
                }
                requestPermissionDialog.dismiss();
            }
        }, "", permissions);
        // The first back press is consumed so the user cannot leave while the system permission
        // prompt is pending.
        requestPermissionDialog.setOnKeyListener(new  DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监听返回按钮
                    return true;
                }
                return false;
            }
        });
    }

    /*隐私弹窗点击回调*/
    private OnPrivacyClickListener privacyClickListener = null;

    /**
     * Receives both outcomes of the privacy dialog; showPrivacyDialog also reports false through
     * it when there is no privacy text.
     */
    public void setmOnPrivacyClickListener(OnPrivacyClickListener mOnPrivacyClickListener) {
        privacyClickListener = mOnPrivacyClickListener;
    }


    /**
     * Does nothing until setContentView has found a title view.
     */
    public void setTitleParmLayout(RelativeLayout.LayoutParams layoutParams) {
        if (tv_title != null) {
            tv_title.setLayoutParams(layoutParams);
        }
    }

    public ImageView mLeftIv;
    public ImageView mRightIv;
    public ImageView img_right_share;
    public TextView mRightTv;
    public ImageView img_left_close;

    public View mLineV;

    /**
     * 某些页面不想改动现有title framelayout结构，可以使用这个方法修改背景色，如有图标，也一起修改
     *
     * @param colorId
     * @param isIconNeedChange
     * @param iconColor
     */
    public void setToolbarBackgroundColor(int colorId, boolean isIconNeedChange, int iconColor) {
        // Recolours only the toolbar parts that exist. Icons are tinted only when isIconNeedChange
        // is true.
        if (null != mToolbar) {
            mToolbar.setBackgroundColor(colorId);
        }
        if (mLeftIv != null) {
            mLeftIv.setBackgroundColor(colorId);
            if (isIconNeedChange)
                mLeftIv.setColorFilter(iconColor);
        }
        if (mRightIv != null) {
            mRightIv.setBackgroundColor(colorId);
            if (isIconNeedChange)
                mRightIv.setColorFilter(iconColor);
        }
        if (img_right_share != null) {
            img_right_share.setBackgroundColor(colorId);
            if (isIconNeedChange)
                img_right_share.setColorFilter(iconColor);
        }
        if (null != mLineV) {
            mLineV.setBackgroundColor(colorId);
        }
    }
    
    @Override
    public void setTitleColor(int color) {
        // Overrides Activity.setTitleColor to recolour the custom title view; the system title bar
        // is not used.
        if (tv_title != null) {
            tv_title.setTextColor(color);
        }
    }

    public void setTitle(String title) {
        // Empty titles are ignored so a subclass cannot clear the title by mistake.
        if (tv_title != null && !StringUtils.isEmptyText(title)) {
            tv_title.setText(title);
        }
    }

    /**
     * 分享dialog
     */
    public NewShareAlertDialogRecyclerview shareAlertDialog;

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Old-style WebView upload request: the callback and MIME type are kept, then the shared
        // chooser flow starts.
        fileChooserCallback = uploadMsg;
        this.acceptType = acceptType;
        openChooserFile();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Keeps the array callback and the first accepted type for the Lollipop-and-later chooser.
        fileChooserCallbackAboveL = filePathCallback;
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        // Returning true tells the WebView the app will answer the callback, here from
        // onActivityResultAboveL.
        return true;
    }

    //Android  获取文件新增方法
    public Intent createDefaultOpenableIntentNoFileChoosr() {
        // Picker without a chooser wrapper. A video type points at the video store; anything else
        // points at images.
        String url = "";
        if (!StringUtils.isNull(acceptType)) {
            url = acceptType;
        } else
            url = "*/*";
        // ACTION_GET_CONTENT with a MediaStore Uri and an openable category, limited to the given
        // MIME type.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, url.contains("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(url);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        return intent;
    }

    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // action plus the camera, camcorder or sound recorder
        // depending on the accept type.
        String url = "";
        // A missing accept type means any file type.
        if (!StringUtils.isNull(acceptType)) {
            url = acceptType;
        } else
            url = "*/*";
        // The content picker becomes EXTRA_INTENT of the chooser, so it is the main choice and the
        // capture app is an extra option.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(url);

        Intent chooser;
        if (url.contains("video"))
            chooser = createChooserIntent(createVideoCaptureIntent());
        else if (url.contains("image"))
            chooser = createChooserIntent(createImageCaptureIntent());
        else {
            chooser = createChooserIntent(createAudioRecordIntent());

        }
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        // A chooser intent built by hand so that extra initial intents can be listed next to the
        // main one.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The capture intents given here appear as extra choices in the chooser.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    /**
     * 创建图片路径  通过Intent返回选择照相
     *
     * @return 照相机Intent
     */
    private Intent createImageCaptureIntent() {
        // Prepares a camera intent whose output goes to a file or MediaStore entry the app can
        // return later.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With scoped storage an empty MediaStore row is used; otherwise a file in the app's
        // pictures folder.
        boolean isPublicStorage = DeviceUtils.isScopedStorage();
        Uri uri = null;
        if (isPublicStorage) {
            uri = createImageUri();
        } else {
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If the file could not be created, no output Uri is set and the camera decides where
            // the picture goes.
            if (imageFile != null) {
                cameraFilePath = imageFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
                } else {
                    uri = Uri.fromFile(imageFile);
                }
            }
        }
        // Kept so the result handler can hand this Uri back when the camera returns no data.
        cameraFileUri = uri;
        if (cameraFileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
            // Write permission lets the camera app store the photo at the app's Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * 调起摄像机  通过Intent返回选择视频
     *
     * @return 小视频Intent
     */
    private Intent createVideoCaptureIntent() {
        // Plain camcorder intent without an output Uri; the recorder returns its own Uri in the
        // result data.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return intent;
    }

    /**
     * 调起声音记录机  通过Intent返回选择音频
     *
     * @return 录音机Intent
     */
    private Intent createAudioRecordIntent() {
        // Sound recorder intent; the recording's Uri comes back in the result data.
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private File createImageFile() throws IOException {
        // File name is the current local time to the second, with no extension.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // App-specific pictures folder on external storage, created if missing.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            file.mkdir();
        }
        File imageFile = new File(file, timeStamp);
        // Returns null when the storage holding the file is not mounted; the caller then skips the
        // output Uri.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            return null;
        }
        return imageFile;
    }

    /**
     * 创建多媒体Uri路径  通过Intent返回到文件选择
     *
     * @return mediaUri
     */
    private Uri createImageUri() {
        // Inserts an empty image row and returns its Uri for the camera to write into. External
        // storage is used when mounted, otherwise the internal store.
        ContentResolver contentResolver = context.getContentResolver();
        //判断媒体内存卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles the file chooser, the unknown-sources settings return, and request 168.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If no WebView callback is waiting, the chooser result is ignored.
            if (null == fileChooserCallback && null == fileChooserCallbackAboveL) return;

            // The single Uri is only used on the legacy path; a cancel or missing data gives null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority and gets the full result handling, including
            // multi-select and camera output.
            if (fileChooserCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (fileChooserCallback != null) {
                Logger.debug(activityName, activityName + "-onActivityResult:" + result);
                // The legacy callback receives one value and is cleared, so every request gets
                // exactly one answer.
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
                cameraFilePath = null;
            }
        } else if (requestCode == 10001) {//安装未知来源应用授权返回
            // After returning from the unknown-sources setting, the install is retried only if a
            // downloaded APK path was cached.
            if (!StringUtils.isNull(mCache.getAsString("download_new_version_path"))) {
                installApk(mCache.getAsString("download_new_version_path"));
            }
        } else if (requestCode == 168) {
            Logger.debug(activityName, activityName + "-onActivityResult-1:");
            checkReadPhoneStatusPermissions();
        }
    }


    /**
     * Builds the Uri array for the Lollipop-and-later callback, then clears all chooser state.
     */
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || fileChooserCallbackAboveL == null)
            return;

        Uri[] result = null;
        // Cancel leaves result null and ends in the null or camera branch below.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = null;
                try {
                    // Multi-select returns ClipData; every item's Uri is collected.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = intent.getClipData();
                    }
                    if (clipData != null) {
                        result = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            result[i] = item.getUri();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A single data Uri replaces any ClipData result, so when both are present only
                // the data Uri is returned.
                if (dataString != null)
                    result = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Exactly one value is delivered: the picked Uris, the camera output, or null for cancel.
        if (result != null) {
            fileChooserCallbackAboveL.onReceiveValue(result);
        } else {
            // A camera given EXTRA_OUTPUT usually returns no data Uri, so the saved capture Uri is
            // returned on success.
            if (null != fileChooserCallbackAboveL && resultCode == RESULT_OK && cameraFileUri != null) {
                fileChooserCallbackAboveL.onReceiveValue(new Uri[]{cameraFileUri});
            } else if (null != fileChooserCallbackAboveL) {
                fileChooserCallbackAboveL.onReceiveValue(null);
            } else {
                fileChooserCallbackAboveL.onReceiveValue(null);
            }
        }
        if (result != null) {
            Logger.debug(activityName, activityName + "-onActivityResultAboveL:" + Arrays.toString(result));
        }
        // Logs whether the capture file actually exists.
        if (cameraFilePath != null) {
            Logger.debug(activityName, activityName + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty()+","+new File(cameraFilePath).exists());
        }

        // Cleared so a later chooser cannot reuse this callback or a stale camera Uri.
        fileChooserCallbackAboveL = null;
        cameraFilePath = null;
        cameraFileUri = null;
    }

    @Override
    protected void onDestroy() {
        // The network listener is removed and page tracking ends under the same consent condition
        // used in onCreate.
        super.onDestroy();

        // NetStateReceiver keeps listeners in a static list; removing this one lets the activity
        // be freed.
        if (netStateListener != null) {
            NetStateReceiver.removeListener(netStateListener);
        }

        // Ends the page session only if onCreate could have started it.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onPageEnd("pageBrowse");
        }
    }

    /**
     * Detaches the platform WebView from its container and clears its cache, form data, history
     * and animations. The view itself is not destroyed here.
     */
    public void onDestroyWebView(FrameLayout layout, android.webkit.WebView webView) {
        if (layout != null) {
            layout.removeView(webView);
        }
        // The view is removed from the layout first, so the clearing steps act on a detached view.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();
        }
    }

    /**
     * X5 version of the teardown. It also loads a blank page and destroys the view at the end, so
     * the view must not be used afterwards.
     */
    public void onDestroyWebViewX5(FrameLayout layout, WebView webView) {
        if (layout != null) {
            layout.removeView(webView);
        }
        if (webView != null) {
            // A blank page stops running scripts and media before the view is cleared.
            webView.loadUrl("about:blank", UrlUtils.getRequestHeaders(webView.getUrl()));
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();
            // destroy comes last, after the view has left the layout and been cleared.
            webView.destroy();
        }
    }

    //网页一键置灰
    public void js2JavaDocumentOneKeyGray(android.webkit.WebView webView) {
        // Script that sets a 100% greyscale filter on the html element, with prefixed variants for
        // different engines.
        String grayJs = "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\noneKeyGray();";
        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(grayJs, null);
        } else {
            webView.loadUrl("javascript:" + grayJs, UrlUtils.getRequestHeaders(webView.getUrl()));
        }
    }

    /**
     * Only true when the device supports picture-in-picture and this activity is in that mode.
     */
    public boolean isPIP() {
        return DeviceUtils.supportPictureInPicture() && isInPictureInPictureMode();
    }

    /**
     * Turns the scene parameters from a link SDK into a string bundle and routes it like any other
     * deep link. The scene's params replace the passed map when a scene is given.
     */
    public void mobLinkJumpArticle(Scene scene, HashMap<String, Object> params) {
        try {
            // A null scene with a null map leaves params null, and nothing is routed.
            if (scene != null) {
                params = scene.getParams();
            } else if (params == null) {
                params = null;
            }
            if (params != null && params.size() > 0) {
                Bundle mBundle = new Bundle();
                Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    java.util.Map.Entry<String, Object> entry = it.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Strings are copied and Integers become strings; values of other types are
                    // dropped.
                    if (value instanceof String) {
                        mBundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        mBundle.putString(key, (Integer) value + "");
                    }
                }
                // initLinkTyIntent expects string values, which is why ints were converted above.
                initLinkTyIntent(mBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scene data is cleared whether or not routing worked, so the same link is not handled
        // twice.
        readApp.mobSceneData = null;
    }

    /**
     * Converts the string id, ty and aid to ints and asks getActivityFromLinkType for the screen.
     * A link, an id or paperId, or an invite code each allow routing. Example: {ty "7", id "42",
     * link "x"} becomes ints 7 and 42 and opens the news detail with news_id 42.
     */
    public void initLinkTyIntent(Bundle dataBundle) {
        try {
            String link = dataBundle.getString("link");
            String id = dataBundle.getString("id");
            String ti = dataBundle.getString("ti");
            String ty = dataBundle.getString("ty");
            String at = dataBundle.getString("aid");
            String paperId = dataBundle.getString("paperId");
            String json = dataBundle.getString("json");
            String inviteCode = dataBundle.getString("inviteCode");
            String topicDetailType = dataBundle.getString("topicDetailType");
            // A Bundle key holds one value, so putInt replaces the string at the same key, and
            // getActivityFromLinkType can read it with getInt.
            if (link != null && !link.equals("")) {
                if (id != null && !id.equals("")) {
                    // Integer.parseInt throws on a non-numeric id; the catch below then opens
                    // home.
                    dataBundle.putInt("id", Integer.parseInt(id));

                }
                if (ti != null && !ti.equals("")) {
                    dataBundle.putString("ti", ti);
                }
                if (ty != null && !ty.equals("")) {
                    dataBundle.putInt("ty", Integer.parseInt(ty));
                }

                if (at != null && !at.equals("")) {
                    dataBundle.putInt("aid", Integer.parseInt(at));
                }
                dataBundle.putString("link", link);
                if (json != null) {
                    dataBundle.putString("json", json);
                }
                if (inviteCode != null){
                    dataBundle.putString("inviteCode",inviteCode);
                }
                if (topicDetailType != null) {
                    dataBundle.putString("topicDetailType", topicDetailType);
                }
                // A null intent means the target already navigated or had nothing to open.
                Intent intent = getActivityFromLinkType(dataBundle);
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                // Without a link, an id or paperId still allows routing; the link is kept as it is
                // even if empty.
                if ((id != null && !id.equals("")) || (paperId != null && !paperId.equals(""))) {
                    if (id != null && !id.equals("")) {
                        dataBundle.putInt("id", Integer.parseInt(id));
                    }
                    if (ti != null && !ti.equals("")) {
                        dataBundle.putString("ti", ti);
                    }
                    if (ty != null && !ty.equals("")) {
                        dataBundle.putInt("ty", Integer.parseInt(ty));
                    }

                    if (at != null && !at.equals("")) {
                        dataBundle.putInt("aid", Integer.parseInt(at));
                    }
                    if (link != null) {
                        dataBundle.putString("link", link);
                    }
                    if (json != null) {
                        dataBundle.putString("json", json);
                    }
                    if (inviteCode != null){
                        dataBundle.putString("inviteCode",inviteCode);
                    }
                    if (topicDetailType != null) {
                        dataBundle.putString("topicDetailType", topicDetailType);
                    }
                    Intent intent = getActivityFromLinkType(dataBundle);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else if (inviteCode != null && !inviteCode.equals("")){


                    // The invite-code-only case takes the same path, so type 109 can open the
                    // invite page.
                    if (id != null && !id.equals("")) {
                        dataBundle.putInt("id", Integer.parseInt(id));
                    }
                    if (ti != null && !ti.equals("")) {
                        dataBundle.putString("ti", ti);
                    }
                    if (ty != null && !ty.equals("")) {
                        dataBundle.putInt("ty", Integer.parseInt(ty));
                    }

                    if (at != null && !at.equals("")) {
                        dataBundle.putInt("aid", Integer.parseInt(at));
                    }
                    if (link != null) {
                        dataBundle.putString("link", link);
                    }
                    if (json != null) {
                        dataBundle.putString("json", json);
                    }
                    dataBundle.putString("inviteCode",inviteCode);
                    if (topicDetailType != null) {
                        dataBundle.putString("topicDetailType", topicDetailType);
                    }
                    Intent intent = getActivityFromLinkType(dataBundle);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }else {//Link为空，传参不合法，跳到首页
                    // Reached when id, paperId and inviteCode are all missing or empty. An id that
                    // is present but empty opens home; a missing one opens nothing.
                    Intent intent = null;
                    if (id != null) {
                        intent = new Intent(this, HomeActivityNew.class);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or routing error sends the user home.
            e.printStackTrace();
            Intent intent = new Intent(this, HomeActivityNew.class);
            startActivity(intent);
        }
    }

    /**
     * Sets the flag the back-button handler checks.
     */
    public void isCheckLeftCanGoBack(boolean canback) {
        this.canLeftGoBack = canback;
    }

    private BackClickListener leftBackListener;

    public void setLeftBackListener(BackClickListener listener) {
        leftBackListener = listener;
    }

    /**
     * Bottom sheet listing QR-code targets. Tapping one closes the sheet and passes its URL to the
     * listener; cancel just closes.
     */
    public void showScanDialog(final Context context, final List<QRCodeBean.ListBean> list, final OnQrCodeSelectListener listener) {
        final Dialog cameraDialog = new Dialog(context, R.style.DialogThemeMax);
        cameraDialog.setCancelable(false);
        cameraDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_dialog_layout, null);
        cameraDialog.setContentView(view);
        // Touching outside closes the sheet even though the back-key cancel is turned off.
        cameraDialog.setCanceledOnTouchOutside(true);
        Window window = cameraDialog.getWindow();
        // Anchored to the bottom at full width with a transparent frame so the layout's own shape
        // shows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        cameraDialog.show();

        final ListView qrCodeList = view.findViewById(R.id.qrCode_list);
        TextView cancel = view.findViewById(R.id.dialog_cancel);

        qrCodeList.setAdapter(new QRCodeAdapter(BaseActivity.this.context, list));
        // Runs after layout. More than 5 entries cap the list at 250 dp so it scrolls instead of
        // growing.
        qrCodeList.post(new Runnable() {
            @Override
            public void run() {
                int height = qrCodeList.getHeight();
                if (list.size() > 5) {
                    ViewGroup.LayoutParams layoutParams = qrCodeList.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(BaseActivity.this.context, 250);
                    Logger.info("xuuuuuuuuxxxxxxx", "============>" + DensityUtils.dp2px(BaseActivity.this.context, 250));
                    qrCodeList.setLayoutParams(layoutParams);
                }
            }
        });

        qrCodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet closes before the listener runs, so the listener can open another
                // screen.
                cameraDialog.dismiss();
                String url = list.get(position).getUrl();
                if (listener != null) {
                    listener.onUrlSelected(url);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also fires any cancel listener, unlike dismiss().
                cameraDialog.cancel();
            }
        });
    }

    /**
     * Receives the URL of the QR entry the user tapped.
     */
    public interface OnQrCodeSelectListener {
        void onUrlSelected(String url);
    }

    /** The QR-code link choice under the name the scanning screens use. */
    public interface ScanResultListener extends OnQrCodeSelectListener {
    }

    /**
     * 显示隐私条款弹窗
     */
    public void showPrivacyDialog() {

        // With no privacy title and no text there is nothing to show, and the listener is told the
        // user did not agree.
        if (StringUtils.isNull(readApp.privateText) && StringUtils.isNull(readApp.privateTitle)) {
            if (null != privacyClickListener)
                privacyClickListener.onPrivacyResult(false);
            return;
        }
        // A dialog already built for this activity blocks a second one.
        if (this.materialPrivacyDialog != null)
            return;
        // Not cancelable, so back and outside taps cannot close it; only the two buttons do.
        this.materialPrivacyDialog = new MaterialDialog.Builder(this).customView(R.layout.check_privacy_custom_view, false).cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        this.materialPrivacyDialog.setCancelable(false);
        if (this.materialPrivacyDialog.getWindow() != null) {
            this.materialPrivacyDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = materialPrivacyDialog.getCustomView();
        if (view != null) {
            LinearLayout llBtnLayout = (LinearLayout) view.findViewById(R.id.button_layout);
            TypefaceTextView tv_title = (TypefaceTextView) view.findViewById(R.id.tv_privacy_title);
            TypefaceTextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_privacy_content);
            TypefaceTextView tv_cancel = (TypefaceTextView) view.findViewById(R.id.tv_privacy_cancel);
            TypefaceTextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_privacy_ok);
            tv_cancel.setTextColor(dialogColor);
            tv_ok.setTextColor(dialogColor);
            // The decline label depends on privacy_refuse_type: 0 gives a refuse text, any other
            // value a browse-only text.
            tv_cancel.setText(ReaderApplication.getInstace().configBean.FenceSetting.privacy_refuse_type == 0 ? "拒绝" : "仅浏览");
            tv_title.setText(!StringUtils.isNull(readApp.privateTitle) ? readApp.privateTitle : getResources().getString(R.string.privacy_title_nor));

            // From Android N on, the compact HTML mode keeps list items on separate lines.
            Spanned line = DeviceUtils.isAtLeastN() ? Html.fromHtml(readApp.privateText, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM) : Html.fromHtml(readApp.privateText);
            // The body is limited to a third of the screen height and scrolls past that.
            tv_content.setMaxHeight(ScreenUtils.getScreenHeight(context) / 3);
            // Links in the policy text open in-app web pages tinted with dialogColor.
            tv_content.setText(getClickableHtml(line));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeHyperLinkUnderline(tv_content);
            // Declining saves the refusal and marks the dialog as answered, so checkPrivacy only
            // asks again after a version bump.
            tv_cancel.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent flags are kept as the strings "true" and "false" in the shared
                    // cache.
                    mCache.put("cache_private_where_or_not_approve", "false");
                    mCache.put("cache_private_where_click", "true");
                    readApp.isAgreePrivacy = false;
                    if (materialPrivacyDialog != null)
                        materialPrivacyDialog.dismiss();
                    if (null != privacyClickListener)
                        privacyClickListener.onPrivacyResult(false);
                }
            });
            // Agreeing saves consent, turns on the in-memory flag, and parses manifests before the
            // listener runs, so the listener sees consent already applied.
            tv_ok.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCache.put("cache_private_where_or_not_approve", "true");
                    mCache.put("cache_private_where_click", "true");
                    readApp.isAgreePrivacy = true;
                    if (materialPrivacyDialog != null)
                        materialPrivacyDialog.dismiss();
                    // Post-consent setup runs here directly, as checkReadPhoneStatusPermissions
                    // would.
                    readApp.parseManifests();
                    if (null != privacyClickListener)
                        privacyClickListener.onPrivacyResult(true);
                }
            });
            // Dark mode repaints the title, body and button area with the dark card colours.
            if (readApp.isDarkMode) {
                tv_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_title.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                tv_content.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_content.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                llBtnLayout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                tv_cancel.setBackground(getResources().getDrawable(R.drawable.selector_news_bg_dark));
                tv_ok.setBackground(getResources().getDrawable(R.drawable.selector_news_bg_dark));
            }
        }

        // If an update dialog exists, its first back press is consumed from now on.
        if (updateDialog != null) {
            updateDialog.setOnKeyListener(new  DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//监听返回按钮
                        Logger.debug(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Highlights one of the two top titles. Selected and unselected share one colour: -1 (white)
     * on a theme-coloured toolbar, dialogColor otherwise. Only line visibility shows which one is
     * selected.
     */
    public void switchTopBarTwoColumnUnderLine(int position) {
        if (left_title_line == null || right_title_line == null)
            return;
        // -1 as an ARGB int is opaque white.
        int selectedColor = ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)
                ? (int) Integer.valueOf(-1) : dialogColor;
        int unselectedColor = ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)
                ? -1 : dialogColor;
        // Made visible first, then the position decides which line stays.
        left_title_line.setVisibility(View.VISIBLE);
        // Position 0 selects the left title; any other value selects the right.
        if (position == 0) {//选中第一个
            left_title_line.setVisibility(View.VISIBLE);
            right_title_line.setVisibility(View.INVISIBLE);
            left_title_line.setBackgroundColor(selectedColor);
            tv_title.setTextColor(selectedColor);
            //右侧
            right_title_line.setBackgroundColor(unselectedColor);
            tv_title_right.setTextColor(unselectedColor);

        } else {//选中第二个
            left_title_line.setVisibility(View.INVISIBLE);
            right_title_line.setVisibility(View.VISIBLE);
            right_title_line.setBackgroundColor(selectedColor);
            tv_title.setTextColor(unselectedColor);
            tv_title_right.setTextColor(selectedColor);
            left_title_line.setBackgroundColor(unselectedColor);
        }
    }

    //两个顶部标题切换
    public void openTopBarTwoColumnSwitch() {
        // Shows both title areas and sends taps on either to the listener. Without both layouts it
        // does nothing.
        if (left_title_layout == null || right_title_layout == null)
            return;
        left_title_layout.setVisibility(View.VISIBLE);
        right_title_layout.setVisibility(View.VISIBLE);
        // The left title reports position 0 and the right title position 1, matching
        // switchTopBarTwoColumnUnderLine.
        tv_title.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBarTwoColumnListener != null) {
                    topBarTwoColumnListener.onTabClick(0);
                }
            }
        });
        tv_title_right.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBarTwoColumnListener != null) {
                    topBarTwoColumnListener.onTabClick(1);
                }
            }
        });
    }

    /**
     * Receives 0 for the left title and 1 for the right title.
     */
    public interface OnTopBarTwoColumnClickListener {
        void onTabClick(int position);
    }

    /**
     * Read on every title tap, so it may be set before or after openTopBarTwoColumnSwitch.
     */
    private BaseActivity.OnTopBarTwoColumnClickListener topBarTwoColumnListener;

    public void setTopBarTwoColumnClickListener(BaseActivity.OnTopBarTwoColumnClickListener topBarTwoColumnClickListener) {
        this.topBarTwoColumnListener = topBarTwoColumnClickListener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves what onCreate and onRestoreInstanceState read back: the login flag under
        // "isLogins" and the theme under "theme_data".
        super.onSaveInstanceState(outState);
        isFromSaveInstance = true;

        // onRestoreInstanceState reads this key directly, so it has to be written every time.
        outState.putBoolean("isLogins", AppConfig.isLogin);
        setmListener(null);
        // Writes the login JSON back into the cache, so the entry is stored again before the
        // process may be killed.
        if (mCache != null && AppConfig.isLogin) {
            String userJson = mCache.getAsString("login");
            mCache.put("login", userJson);
        }
        // The theme is saved only if this activity loaded a config, which happens in checkUpdate
        // or on restore.
        if (configResponse != null) {
            ConfigResponse.ThemeBean themeBean = configResponse.theme;
            if (themeBean != null)
                outState.putSerializable("theme_data", themeBean);
        }
        Logger.info("onSaveInstanceState", "base onSaveInstanceState");
    }

    @Override
    protected void onResume() {
        // Order on resume: register the current screen, run the optional debugger and hijack
        // checks, resume a pending points-mall link, re-attach the floating view, send analytics,
        // and refresh if returning from the background.
        super.onResume();
        // Overwrites the value set in onCreate so it follows whichever screen is in front.
        SettingsManager.getInstance().currentActivity = BaseActivity.this;

        // When enabled, a debugger, ADB or tracer causes a blocking exit dialog.
        if (readApp.configBean.LeakSetting.openDebuggableDetector) {
            checkDebuggerConnected();
        }

        //界面劫持检测，首次onResume跳过
        if (skipFirstResume)
            skipFirstResume = false;
        else if (readApp.configBean.LeakSetting.openPreventDetector) {
            // The hijack checks run on a background thread because they query system state; only
            // the warning toast goes back to the UI thread.
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A warning is shown if the app is not in front, is hooked, or has a risky
                        // accessibility service.
                        boolean isNormal = DetectorUtils.isAppForeground(getApplicationContext());
                        boolean hook = DetectorUtils.isHooked(getApplicationContext());
                        boolean debug = DetectorUtils.isAccessibilityRisk(getApplicationContext());
                        if (!isNormal || hook || debug) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("您的界面可能存在被劫持的风险，请注意辨别！");
                                }
                            });
                        }
                    }
                }).start();
            } catch (Exception e) {
                ToastUtils.show("您的界面可能存在被劫持的风险，请注意辨别！");
                e.printStackTrace();
            }
        }
        // After leaving the mall for login, the pending mall link is resumed on the next ordinary
        // screen. The login and register screens are skipped.
        if (readApp.fromMaileJiFenLoginLoad && !(this instanceof NewLoginActivity) && !(this instanceof NewRegisterActivity2)) {
            // If the user did not log in, the pending link is dropped.
            boolean isLogin = AppConfig.isLogin;
            if (!isLogin) {
                readApp.fromMaileJiFenLoginLoad = false;
                readApp.preparLoadMaileJifenUrl = "";
            } else {
                Account account = getAccountInfo();
                if (account != null) {
                    // The pending link is resumed only once a phone number is bound; until then
                    // the flag stays set for later resumes.
                    if (!StringUtils.isEmpty(account.getMobile())) {//已经绑定手机号，继续加载之前的地址
                        readApp.fromMaileJiFenLoginLoad = false;
                        if (!StringUtils.isEmpty(readApp.preparLoadMaileJifenUrl) || readApp.preparLoadMaileJifenUrl.equals("home")) {
                            StringUtils.openLink(readApp.preparLoadMaileJifenUrl, this, true, null);
                        }
                    }
                }
            }
        }
        // Re-attaches the floating view 500 ms later if it exists but is not showing. The delay
        // lets the window settle; the activity is checked again in case it was closed meanwhile.
        if (com.imuxuan.floatingview.FloatingView.get().hasView() && !(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                        if (!(BaseActivity.this instanceof AudioDialogActivity) && !(BaseActivity.this instanceof CastDialogActivity) && !(BaseActivity.this instanceof SmallVideoListPlayerActivity) && !isDestroyed() && !isFinishing())
                            com.imuxuan.floatingview.FloatingView.get().attach(BaseActivity.this);
                    }
                }
            }, 500);
        }
        // Session tracking and the event only run after consent and SDK init, matching onPause.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onResume(this);
            MobclickAgent.onEvent(BaseActivity.this, "cololn");
        }

        // Coming back from the background with the return-home monitor on asks listeners to
        // refresh.
        if (readApp.isMonitorTimerFronmBackground) {
            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                EventBus.getDefault().post(new EventMessages.RefreshEvent("refresh", 0));
            }
        }
    }

    /**
     * Returns true and shows a non-cancelable dialog whose only button finishes and exits the
     * process when a debugger, ADB or a tracer is found. Before privacy consent nothing is
     * checked.
     */
    public boolean checkDebuggerConnected() {
        if (!readApp.isAgreePrivacy)
            return false;
        try {
            // ADB_ENABLED is 1 when USB debugging is switched on; a missing setting counts as 0.
            final boolean isAdbEnabled = Settings.Secure.getInt(getContentResolver(),
                    Settings.Secure.ADB_ENABLED, 0) > 0;
            // Either a debugger attached to this process or USB debugging being on triggers the
            // exit dialog.
            if (Debug.isDebuggerConnected() || isAdbEnabled) {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("动态调试风险检测")
                        .setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                                System.exit(0);
                            }
                        }).create();
                alertDialog.setCancelable(false);
                alertDialog.show();

                return true;
            }
            // A process being traced triggers the same exit dialog.
            if (isTracerPidSet()) {//进程被跟踪
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("动态调试风险检测")
                        .setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                                System.exit(0);
                            }
                        }).create();
                alertDialog.setCancelable(false);
                alertDialog.show();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //读取/proc/pid/status中的TracerPid判断是否被调试
    private boolean isTracerPidSet() {
        // Reads this process's status file and reports a non-zero TracerPid, meaning another
        // process is tracing it.
        try {
            // Locale.US keeps the pid formatted with ASCII digits on any device locale.
            String statusPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
            File statusFile = new File(statusPath);
            BufferedReader reader = new BufferedReader(new FileReader(statusFile));
            try {

            String line;
            while ((line = reader.readLine()) != null) {
                // Example: "TracerPid:\t0" splits into two parts; trimmed to 0, it is not traced,
                // while any other number is.
                if (line.contains("TracerPid")) {
                    String[] parts = line.split(":");
                    // Lines that do not split into exactly two parts are skipped.
                    if (parts.length == 2 && Integer.parseInt(parts[1].trim()) != 0) {
                        return true;
                    }
                }
            }

            } finally {
                // The reader is closed in finally, so an early return or a parse error does not
                // leave the file open.
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onStop() {
        // Detaches the floating view for the same screens onStart attached it to, then optionally
        // warns that the app has gone to the background.
        super.onStop();
        // The same three screens excluded in onStart are excluded here.
        if (!(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity) && !(this instanceof SmallVideoListPlayerActivity))
            com.imuxuan.floatingview.FloatingView.get().detach(this);

        // The foreground check runs on a background thread; only the toast goes back to the UI
        // thread.
        if (readApp.configBean.LeakSetting.openPreventDetector) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isNormal = DetectorUtils.isAppForeground(getApplicationContext());
                    boolean isInnerJump = ColumnManager.getInstance().isInnerJump;
                    boolean accessibilityRisk = DetectorUtils.isAccessibilityRisk(getApplicationContext());
                    // The toast appears only when the app really left the foreground, not for a
                    // jump inside the app, and not when an accessibility risk was flagged.
                    if (!isNormal && !isInnerJump && !accessibilityRisk) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("示例新闻进入后台运行");
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        // Ends the analytics session under the same consent condition as onResume.
        super.onPause();
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Sets up the SDKs needed on launch and registers the network receiver. Services that need
     * consent run only after privacy agreement.
     */
    public void firstInitSDKMethod() {
        // 46 dp converted to pixels and stored for the home toolbar height.
        readApp.homeToolbarTopHeight = DensityUtils.dp2px(ReaderApplication.getInstace(), 46.0F);
        readApp.initUMengSDK();
        readApp.initBaiDuSDK();
        readApp.downloadManager = DownloadTaskManager.getInstance();
        readApp.downloadManager.init(ReaderApplication.applicationContext, 1);
        com.zzhoujay.richtext.RichText.initCacheDir(this);
        // WeChat registration, further third-party SDKs and the WebView data directory all wait
        // for consent.
        if (readApp.isAgreePrivacy) {
            if (!StringUtils.isEmpty(readApp.configBean.thirdParam.wechat.appId)) {
                // Registers the app with WeChat, and registers again whenever the refresh
                // broadcast arrives.
                final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, readApp.configBean.thirdParam.wechat.appId, true);
                wxApi.registerApp(readApp.configBean.thirdParam.wechat.appId);
                ReaderApplication.applicationContext.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        wxApi.registerApp("app_id");
                    }
                }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            readApp.initShuWenSDK();
            readApp.initTbsSdk();
            readApp.initXiaoETongSDK();
            readApp.initYouzanSDK();
            readApp.initWebViewDataDirectory(this);
        }
        // Registered in every case, so the listeners added in onCreate start receiving network
        // changes.
        NetStateReceiver.register(ReaderApplication.applicationContext);
    }

    /**
     * Runs the full SDK setup at most once: after consent, isInitedSDK becomes true and later
     * calls do nothing.
     */
    public void initSDKMethod() {
        // Both conditions are required; before consent, or after a first run, nothing happens.
        if (readApp.isAgreePrivacy && !readApp.isInitedSDK) {
            readApp.initAliTigerTally();
            // The install channel is reported only while the cache has no channel flag.
            if (StringUtils.isEmpty(mCache.getAsString("cache_install_channel_flag"))) {
                try {
                    String channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                            .getString("UMENG_CHANNEL", "");
                    AnalyticsReporter.getInstance().commitInstallChannel(channel);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Push SDK first, then the link SDK is told about the consent result before the
            // analytics SDKs start.
            GsManager.getInstance().init(ReaderApplication.applicationContext);
            MobSDK.submitPolicyGrantResult(readApp.isAgreePrivacy, null);
            readApp.initUMengSDK();
            readApp.initBaiDuSDK();
            readApp.initShuWenSDK();
            readApp.initXiaoETongSDK();
            readApp.initTbsSdk();
            readApp.initMobSDK();
            readApp.isInitSuccessMob = true;
            readApp.initYouzanSDK();
            readApp.initAdvSDK();
            // Set last, so a failure in an earlier step leaves the flag false and the whole setup
            // can run again.
            readApp.isInitedSDK = true;
        }
    }

    public void initOSS() {
        // Stores the result of the upload service setup in initSuccessOss; failure and success
        // both just record the value passed back.
        UploadOssManager.getInstance().init(new ResponseCallback<Boolean>() {
            @Override
            public void onFail(Boolean result) {
                Logger.debug(activityName, activityName + "-UploadOSSService-initialized-onFail-" + result);
                initSuccessOss = result;
            }

            @Override
            public void onSuccess(Boolean result) {
                Logger.debug(activityName, activityName + "-UploadOSSService-initialized-onSuccess-" + result);
                initSuccessOss = result;
            }

            @Override
            public void onStart() {
            }
        });
    }

    public void fromGetuiFinish() {
        // A screen opened from a push notification creates the home screen first if none exists,
        // so closing it does not leave the app empty.
        if (!readApp.isExistsHome) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivityNew.class);
            startActivity(intent);
        }
        // Finishes in both cases; with no home screen, the one started above takes over.
        finish();
    }

    @Override
    public void setContentView(int layoutResId) {
        // After inflating, sets screenshot blocking, fills in missing config and theme, derives
        // dialogColor and iconColor, styles the toolbar and its views, and starts an ad request.
        // Subclasses have to call this, not only the layout-inflation overload, to get the shared
        // toolbar.
        super.setContentView(layoutResId);
        // FLAG_SECURE blocks screenshots and recording only on the login and register screens, and
        // only when the config asks for it.
        if (ReaderApplication.getInstace().configBean.LeakSetting.forbidScreenShot && (this instanceof NewLoginActivity || this instanceof NewRegisterActivity2)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Logger.verbose("zzz", "当前类的类名：" + activityName);
        // The toolbar and its bottom line are optional; null is handled below.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLineV = findViewById(R.id.view_toolbar_bottom_line);

        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // Rebuilt if the local config was lost, since everything below reads from it.
        if (ReaderApplication.getInstace().configBean == null) {
            readApp.initConfigBean();
        }
        // The server config is taken from the cache or created empty, and the theme colour falls
        // back to the local setting.
        if (readApp.configresponse == null) {
            String cacheConfig = mCache.getAsString("cache_config");
            if (!StringUtils.isEmpty(cacheConfig))
                readApp.configresponse = ConfigResponse.objectFromData(cacheConfig);
            else
                readApp.configresponse = new ConfigResponse();
            themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
        }
        // Ensures the later reads of configresponse.theme have an object to read.
        if (readApp.configresponse == null) {
            readApp.configresponse = new ConfigResponse();
        }

        // A config without a theme gets one using the local theme colour.
        if (readApp.configresponse.theme == null) {//默认没有配置
            readApp.configresponse.theme = new ConfigResponse.ThemeBean();
            readApp.configresponse.theme.themeColor = readApp.configBean.OverallSetting.theme_color;
        }
        // With no theme colour yet, the whole theme is copied from the server theme, including
        // grey mode, hidden counters and placeholders.
        if (themeData != null && themeData.themeColor == null) {
            ConfigResponse.ThemeBean themeBean = null;
            if (readApp != null && readApp.configresponse != null) {
                themeBean = readApp.configresponse.theme;
            }
            if (themeBean != null) {
                // The grey flag goes to both the theme holder and the application's one-key-grey
                // switch.
                readApp.isOneKeyGray = (themeData.themeGray = themeBean.themeGray) == 1;
                themeData.themeColor = themeBean.themeColor;
                themeData.themTopBg = themeBean.themTopBg;
                themeData.isHideAllReadCount = themeBean.isHideAllReadCount;
                themeData.isHideAllPublishDate = themeBean.isHideAllPublishDate;
                themeData.isHideArticleSource = themeBean.isHideArticleSource;
                themeData.isHideContributeReadCount = themeBean.isHideContributeReadCount;
                themeData.isHideContributeDisucssCount = themeBean.isHideContributeDisucssCount;
                themeData.isHideContributePraiseCount = themeBean.isHideContributePraiseCount;
                themeData.placeVoice = themeBean.placeVoice;
                themeData.placeholderImg = themeBean.placeholderImg;
            }
        }
        // A last fallback so parsing below has a colour.
        if(StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeColor = readApp.configBean.OverallSetting.theme_color;
        }
        // Grey mode uses the grey resource, mode 0 the theme colour, and any other mode the local
        // theme colour.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                if (!StringUtils.isEmpty(readApp.configresponse.theme.themeColor)) {
                    themeData.themeColor = readApp.configresponse.theme.themeColor;
                } else if (!StringUtils.isEmpty(readApp.configBean.OverallSetting.theme_color)) {
                    themeData.themeColor = readApp.configBean.OverallSetting.theme_color;
                    if(readApp.configresponse.theme!=null){
                        readApp.configresponse.theme.themeColor=themeData.themeColor;
                    }
                }
            }
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // Mode 0 without a colour is marked as mode 2, so later calls take the local-colour
        // branch.
        if (themeData.themeGray == 0) {
            if (StringUtils.isNull(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
        }
        // First icon colour: the theme colour when toolbar_icon_bg is set to follow the theme,
        // otherwise its own parsed colour. Only readApp.iconColor keeps this value; the field is
        // recomputed below.
        iconColor = readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_icon_bg) ? dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg);
        if(themeData.themeGray==1)
            iconColor=getResources().getColor(R.color.white);
        // Published on the application so other code uses the same theme colour.
        readApp.dialogColor = dialogColor;//变成全局 与主题包颜色一致
        // The global icon colour is set only once, by the first screen to get here.
        if (readApp.iconColor == 0)
            readApp.iconColor = iconColor;
        // The custom toolbar becomes the action bar with its built-in title hidden, since
        // tv_home_title shows the title.
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Background follows the theme when configured so; grey mode replaces a fixed colour
            // with dialogColor.
            if (ReaderApplication.getInstace().isThemeColor(this.readApp.configBean.TopOldSetting.toolbar_bg)) {

                mToolbar.setBackgroundColor(dialogColor);
            } else {
                mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                if (themeData.themeGray == 1)
                    mToolbar.setBackgroundColor(dialogColor);
            }
            // The bottom line follows the same rule, using toolbar_bottom_line_color.
            if (null != mLineV) {
                if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
                    mLineV.setBackgroundColor(dialogColor);
                } else {
                    mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_bottom_line_color));
                    if (themeData.themeGray == 1)
                        mLineV.setBackgroundColor(dialogColor);
                }
            }
        }
        // Final icon colour. It follows the theme when configured; otherwise it is white when the
        // font colour differs from the toolbar colour and the toolbar is not white, and
        // dialogColor in every other case. Example: toolbar #D32F2F with font #FFFFFF gives white.
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
            iconColor = dialogColor;
        } else {
            iconColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg) != Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)
                    && Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) != getResources().getColor(R.color.white)
                    ? getResources().getColor(R.color.white) : dialogColor;
        }
        // Grey mode always uses white icons and titles.
        if (themeData.themeGray == 1)
            iconColor = getResources().getColor(R.color.white);

        // Screens without a toolbar skip all lookups, so these fields stay null for them.
        if (hasToolbar()) {
            // The back button is wired only when canBackFinish allows it.
            backFinishActivity(canBackFinish());
            tvHomeImg = (ImageView) findViewById(R.id.tv_home_img);
            tv_title = (TextView) findViewById(R.id.tv_home_title);
            tv_title_right = (TextView) findViewById(R.id.tv_home_title_right);
            //切换左右顶部标题
            left_title_layout = (LinearLayout) findViewById(R.id.left_title_layout);
            right_title_layout = (LinearLayout) findViewById(R.id.right_title_layout);
            left_title_line = findViewById(R.id.left_title_line);
            right_title_line = findViewById(R.id.right_title_line);
            //切换左右顶部标题end

            mRightTv = (TextView) findViewById(R.id.img_right_galley);
            etSearchKeyword = (TypefaceEditText) findViewById(R.id.et_search_keyword);
            homeSearch = (LinearLayout) findViewById(R.id.home_search);
            bt_search_searchbt = (ImageView) findViewById(R.id.bt_search_searchbt);
            RelativeLayout mToolbarLay = (RelativeLayout) findViewById(R.id.tooblar_lay);
            mLeftIv = (ImageView) findViewById(R.id.img_left_back);
            mRightIv = (ImageView) findViewById(R.id.img_right_submit);
            img_right_share = (ImageView) findViewById(R.id.img_right_share);
            img_left_close = (ImageView) findViewById(R.id.img_left_close);

            // The title appears in iconColor, with the subclass text when given and a larger size
            // in older mode.
            if (null != tv_title) {
                tv_title.setVisibility(View.VISIBLE);
                if (null != getToolbarTitleText() && !getToolbarTitleText().equals(""))
                    tv_title.setText(getToolbarTitleText());
                // Sizes are in sp: 21 in older mode, 18 otherwise.
                tv_title.setTextSize(readApp.olderVersion ? 21 : 18);
                tv_title.setTextColor(iconColor);
                if (mRightTv != null)
                    mRightTv.setTextColor(iconColor);
            }

            // Toolbar buttons share one selector: the toolbar colour normally and the pressed
            // colour for the other states.
            GradientDrawable colorDrawable = new GradientDrawable();
            GradientDrawable colorSelected = new GradientDrawable();
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                colorDrawable.setColor(dialogColor);
            } else {
                colorDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                if (themeData.themeGray == 1)
                    colorDrawable.setColor(dialogColor);
            }
            colorSelected.setColor(getResources().getColor(R.color.icon_selector_press));
            if (mRightTv != null)
                mRightTv.setBackground(BitmapUtils.createSelector(BaseActivity.this, colorDrawable, colorSelected, colorSelected, colorSelected));
            if (mLeftIv != null) {
                mLeftIv.setBackground(BitmapUtils.createSelector(BaseActivity.this, colorDrawable, colorSelected, colorSelected, colorSelected));
                // Icons are tinted with the final iconColor so they match the title.
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
            }
            if (mRightIv != null) {
                mRightIv.setBackground(BitmapUtils.createSelector(BaseActivity.this, colorDrawable, colorSelected, colorSelected, colorSelected));
                mRightIv.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ok), iconColor));
            }
            if (img_right_share != null) {
                img_right_share.setBackground(BitmapUtils.createSelector(BaseActivity.this, colorDrawable, colorSelected, colorSelected, colorSelected));
                img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_share_btn_icon), iconColor));
            }
            if (img_left_close != null) {
                img_left_close.setBackground(BitmapUtils.createSelector(BaseActivity.this, colorDrawable, colorSelected, colorSelected, colorSelected));
                img_left_close.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), iconColor));
            }

            // Older mode raises the toolbar and its container to the larger height and enlarges
            // the right-hand text.
            if (readApp.olderVersion) {
                if (mToolbarLay != null) {
                    ViewGroup.LayoutParams lp = mToolbarLay.getLayoutParams();
                    lp.height = (int) getResources().getDimension(R.dimen.toolbar_height_older);
                    mToolbarLay.setLayoutParams(lp);
                }
                if (null != mToolbar) {
                    ViewGroup.LayoutParams lp = mToolbar.getLayoutParams();
                    lp.height = (int) getResources().getDimension(R.dimen.toolbar_height_older);
                    mToolbar.setLayoutParams(lp);
                }
                if (mRightTv != null) {
                    mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toolbar_tv_size_older));
                }
            }
        }

        // Each setContentView call creates a new presenter and starts a new ad request.
        advPresenter = new AdvPresenter();
        advPresenter.requestData();
    }

    /**
     * Wires the back icon only when the screen has a toolbar and flag is true. The icon is tinted
     * with iconColor.
     */
    public void backFinishActivity(boolean flag) {
        // Screens without a toolbar never get a back handler here.
        if (!hasToolbar()) {
            return;
        }
        if (flag) {
            ImageView mImageView = (ImageView) findViewById(R.id.img_left_back);
            if (mImageView != null) {
                mImageView.setImageDrawable(BitmapUtils.tintDrawableList(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
                mImageView.setOnClickListener(new  View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A registered leftBackListener always gets the click; finish() runs only
                        // when no listener is set.
                        if (canLeftGoBack && leftBackListener != null) {
                            leftBackListener.onBackClick();
                        } else if (leftBackListener != null) {
                            leftBackListener.onBackClick();
                        } else {
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps a 0 to 255 level onto the 0 to 1 window brightness. Example: 128 gives about 0.502. It
     * affects only this window.
     */
    public void setWindowBrightness(int pro) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Float division keeps fractions; integer division would give only 0 or 1.
        layoutParams.screenBrightness = pro / 255.0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Sets or clears only the translucent-status bit and leaves other window flags alone.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Saved as a mask so the same bits can be set with OR and cleared with AND NOT.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Kept between calls so the dialog created on one call is released on another.
     */
    FullScreenVideoDialog fullScreenVideoDialog;

    /**
     * 视频全屏切换
     */
    public void showFullScreenVideo(boolean isFullScreen, AliyunVodPlayerView videoView, FullScreenVideoDialog.VideoCallback callback) {
        // The dialog is created on first use with the given callback; later calls reuse it until
        // it is released.
        if (fullScreenVideoDialog == null) {
            fullScreenVideoDialog = new FullScreenVideoDialog(context, this, callback);
        }
        // The mode is passed to the dialog before it is shown or released.
        fullScreenVideoDialog.setFullScreen(isFullScreen);
        // The dialog is shown, holding the video view, when isFullScreen is false and it is not
        // already showing. Every other call releases it and drops the reference.
        if (!isFullScreen && !fullScreenVideoDialog.isShowing()) {
            fullScreenVideoDialog.show();
            fullScreenVideoDialog.addVideoView(videoView);
        } else {
            // Released and set to null so the next call builds a new dialog.
            fullScreenVideoDialog.release();
            fullScreenVideoDialog = null;
        }
    }

    /**
     * Poster dialog that waits for storage permission. Request 124 saves its image when granted
     * and drops it when denied.
     */
    public PosterAlertDialog posterAlertDialog;

}
