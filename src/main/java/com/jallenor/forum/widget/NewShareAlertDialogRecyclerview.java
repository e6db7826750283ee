/*
 * Builds and runs a bottom share sheet for one article. The constructor turns the article data and
 * the remote share configuration into two lists, share routes and extra functions, which two
 * instances of the inner adapter read by position on every bind. showShareDialog, or
 * showColumnShareDialog through a small share dialog, builds the sheet and wires both rows to
 * doShare, which dispatches on the tapped label. The labels lead to a platform share, the mini
 * program, the font slider, poster generation, copying the link, reporting or blocking. Callers
 * reshape the lists with addFunction, showFontSizeOption and the remove methods; these edit the
 * lists directly, so changes appear on the next bind. The activity passed to showShareDialog is
 * kept and cast to BaseActivity by the privacy, poster and report steps.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ShareFunctionBean2;
import com.jallenor.forum.bean.ShareRouteBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.share.ShareListener;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.ruller.BubbleSeekBar;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewShareAlertDialogRecyclerview {
    /**
     * Used for inflating, resources and starting the report screen; only the constructor assigns
     * it.
     */
    Context context;
    /**
     * The current sheet. Each showShareDialog call replaces it with a new Dialog, and doShare, the
     * font dialog and PosterCallback dismiss it.
     */
    Dialog shareDialog;
    /**
     * Article id, used in share calls, the mini program path, the poster URL and the report
     * screen; doShare parses it as an int when shareLink is empty.
     */
    private String newsId;
    private String linkId;
    private String shareUrl;
    /**
     * Derived from shareType in the constructor. It decides whether the poster and business-card
     * routes appear and is sent with the poster request.
     */
    private String platformCode;
    /**
     * Set by setSessionId and only read when building the poster URL; null if never set.
     */
    private String sessionId;
    private String shareSource;

    private ShareHelper shareHelper;
    /**
     * Copied onto the shared ShareHelper before every share. showShareDialog overwrites it, and
     * the column entry point passes 13.
     */
    public int shareScene = 0;
    /**
     * A single handler shared by both adapters: setItemClickListener on either adapter writes this
     * field, so whichever was set last serves both rows.
     */
    ShareItemClickListener itemClickListener;
    private ThemeData themeData;

    /**
     * The sheet width, 95% of the screen width, set when a dialog is laid out. Adapters derive
     * their cell width from it on the first bind, so it must be set before then.
     */
    private int dialogWidth;
    FontSizeListener fontSizeListener;
    /**
     * This flag and the next are stored by showFontSizeOption. Together with a static flag on the
     * detail screen, they decide whether the slider resets to the configured normal size.
     */
    private boolean fontSizeEnabled;
    private boolean fontSizeFirstRun;
    /**
     * Set by showShareDialog. The poster, privacy and block steps cast it to BaseActivity, and the
     * font slider reads its colors from it.
     */
    Activity activity;

    /**
     * Sent as the targetType extra to the report screen; "0" until setReportTargetType changes it.
     */
    private String reportTargetType = "0";

    /**
     * Sent as the columnID extra to the report screen; "0" until setReportColumnId changes it.
     */
    private String reportColumnId = "0";

    /**
     * Never left empty by the constructor: it falls back to a default text built from two string
     * resources.
     */
    private String shareContent;//扩展内容
    private String shareType;
    private String shareTitle;//新闻标题
    private int columnId;//栏目id
    private String columnName;//栏目名称
    /**
     * Only the ShareHelper fallback in shareMiniProgram uses this bitmap.
     */
    private Bitmap shareBitmap;//分享界面的图片
    private String shareLink;
    /**
     * Created lazily on the first tracked share and reused after that.
     */
    StatPresenter statsTracker;
    /**
     * Once setReportTarget runs, reporting targets reportTargetId with target "1" instead of the
     * article, and blocking uses the same id.
     */
    private boolean reportTargetSet = false;
    private String reportTargetId = "0";
    /**
     * When non-null, this listener takes over mini program sharing from ShareHelper.
     */
    private ShareListener shareListener;
    private RecyclerView shareRouteRecycler;
    private shareDialogChannelAdapter shareRouteAdapter;
    private RecyclerView functionRecycler;
    private shareDialogChannelAdapter functionAdapter;
    /**
     * Backing lists for the route row and the function row. Adapters read them by position on
     * every bind, so edits show after the next refresh.
     */
    private ArrayList<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean2> shareFunctions = new ArrayList<>();//分享功能
    //构造函数
    public NewShareAlertDialogRecyclerview(Context context, String shareTitle, int columnId, String columnName, String shareContent, String shareSource, String shareType, String shareUrl,
                                           String shareLink, String newsId, String linkId, Bitmap shareBitmap, ShareListener shareListener) {
        // The application context is cast to ThemeData for theme color and gray mode. The
        // constructor then copies the article data, derives platformCode and fills both lists.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.newsId = newsId;
        this.linkId = linkId;
        this.columnId = columnId;
        this.columnName = columnName;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        if (!StringUtils.isEmpty(shareContent)) {
            this.shareContent = shareContent;
        } else {
            String leftText = context.getResources().getString(R.string.share_left_text);
            String rightText = context.getResources().getString(R.string.share_right_text);
            this.shareContent = leftText + "掌上新闻" + rightText;
        }
        this.shareSource = shareSource;
        this.shareLink = shareLink;
        this.shareType = shareType;
        this.shareBitmap = shareBitmap;
        this.shareListener = shareListener;
        // Maps shareType to platformCode: "11"→"4", "12"→"3", "13"→"5", "6"→"2", anything else,
        // including null, →"1". For example, shareType "12" gives "3", which keeps the poster
        // route and leaves out the business card.
        if ("11".equals(shareType)) {
            platformCode = "4";
        } else if ("12".equals(shareType)) {
            platformCode = "3";
        } else if ("13".equals(shareType)){
            platformCode = "5";
        }else if("6".equals(shareType)){
            platformCode = "2";
        } else{
            platformCode = "1";
        }

        shareRoutes.clear();
        shareFunctions.clear();
        //微信小程序(展示条件shareType 不为 -1)
        if(!"-1".equals(shareType)){
            // The final row order is the business card (when added), then the mini program (when
            // the config enables it and shareType isn't "-1"), then the configured channels in
            // config order. The report function is always the only starting entry of the function
            // row.
            if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {
                shareRoutes.add(new ShareRouteBean(R.drawable.share_wx_program_icon, "微信小程序",shareUrl,shareLink,shareTitle));
            }
        }
        //举报
        shareFunctions.add(new ShareFunctionBean2(R.drawable.report_article_icon, "举报",shareTitle));
        //读取频道配置并拆分
        String channelStr = ReaderApplication.getInstace().configBean.ShareSetting.news_share_channel;
        // The config string is a ";"-separated list of comma fields. Field 0 is the title, field 2
        // is the switch, and field 1 isn't read. Each entry needs at least three fields, or the
        // indexing throws. For "微信好友,a,1;QQ,b,0" only the friend route is added.
        String[] entries = channelStr.split(";");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i];
            String[] fields = entry.split(",");
            String title = fields[0];
            String switchStr = fields[2];
            // Only switch "1" adds a route. Titles that no branch below matches are ignored as
            // well.
            if(!switchStr.equals("1")){
                continue;
            }
            //生成海报在分享菜单路由
            if(title.contains("生成海报") && !"5".equals(platformCode)){
                // The poster route is skipped when platformCode is "5" (shareType "13"), whatever
                // the config says.
                shareRoutes.add(new ShareRouteBean(R.drawable.create_poster_icon, "生成海报",shareUrl,shareLink,shareTitle));
            } else if (title.contains("微信朋友圈")) {
                shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, "微信朋友圈",shareUrl,shareLink,shareTitle));
            } else if (title.contains("微信好友")) {
                shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, "微信好友",shareUrl,shareLink,shareTitle));
            } else if (title.contains("QQ空间")) {
                // This branch has to stay ahead of the plain QQ test, because "QQ空间" also contains
                // "QQ".
                shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, "QQ空间",shareUrl,shareLink,shareTitle));
            }else if (title.contains("QQ")) {
                shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, "QQ",shareUrl,shareLink,shareTitle));
            } else if (title.contains("新浪微博")) {
                shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, "新浪微博",shareUrl,shareLink,shareTitle));
            } else if (title.contains("短信")) {
                shareRoutes.add(new ShareRouteBean(R.drawable.share_message, "短信",shareUrl,shareLink,shareTitle));
            } else if (title.contains("邮件")) {
                shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, "邮件",shareUrl,shareLink,shareTitle));
            }  else if (title.contains("复制链接")) {
                // Unlike the other routes, this one passes newsId where the others pass shareLink.
                shareRoutes.add(new ShareRouteBean(R.drawable.logo_share_copylink, "复制链接",shareUrl,newsId,shareTitle));
            }
        }
        //名片
        if("4".equals(platformCode) || "5".equals(platformCode)){
            //将名片分享添加到路由的第一位，名片分享位于所有分享选项的首位展示，不随着Config的频道顺序出现。
            shareRoutes.add(0,new ShareRouteBean(R.drawable.share_idcard, "名片分享",shareUrl,shareLink,shareTitle));
        }
        // The helper comes from getInstance. Later share, poster and channel-recording calls all
        // use it, and this first call reports the sheet with code "3".
        shareHelper = ShareHelper.getInstance(context);
        shareHelper.reportShare(columnName,newsId,shareSource,"3");
    }
    //分享微信小程序
    private void shareMiniProgram(){
        // Builds the mini program page path from shareType and a web fallback URL. It hands them
        // to the caller's ShareListener if one was given, and otherwise to
        // ShareHelper.shareToMiniProgram with a Column made from the stored id and name.
        final String imageUrl = shareHelper.resolveImageUrl(context, shareUrl, shareUrl);
        //微信小程序的url根据baseUrl拼接
        String commonUrl = "https://h5.newsapp.example/api/";
        // Removing "api/" leaves the site root, and a fixed home path is appended to it as the
        // fallback page.
        commonUrl = commonUrl.replace("api/", "");
        final String currentUrl = commonUrl + "home_view?sid=xgrb";
        String miniPath = "";
        // Page paths: "3" is a topic, "6" is live, "10" is e-paper, and anything else is article
        // detail with the title appended as is. For example, shareType "10" and newsId 42 give
        // "pages/ePaperDetail/detail?articleID=42"; only the topic and live forms use linkId.
        if ("3".equals(shareType)) {
            //分享专题
            miniPath = "pages/special/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("6".equals(shareType)) {
            //直播专题
            miniPath = "pages/liveDetail/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("10".equals(shareType)) {
            //电子报
            miniPath = "pages/ePaperDetail/detail?articleID=" + newsId;
        } else {
            //分享新闻
            miniPath = "pages/detail/detail?id=" + newsId + "&title=" + shareTitle;
        }
        if (StringUtils.isEmpty(shareContent)) {
            String leftText = context.getResources().getString(R.string.share_left_text);
            String rightText = context.getResources().getString(R.string.share_right_text);
            shareContent = leftText + "掌上新闻" + rightText;
        }
        // Only the fallback path uses shareBitmap and the Column.
        if(shareListener != null){
            shareListener.onShareMiniProgram(ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, miniPath, shareUrl, imageUrl, currentUrl, shareContent, shareTitle);
        }else {
            Column column = new Column();
            column.columnId = columnId;
            column.columnName = columnName;
            ShareHelper.shareToMiniProgram(context, ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, miniPath, shareUrl, imageUrl, currentUrl, shareBitmap, shareContent, shareTitle, column, columnId + "");
        }
    }
    //展示自定义Dialog(字体切换)
    private void showFontSizeDialog() {
        // Closes the share sheet and builds a second dialog from the same layout, with both rows
        // hidden and only the slider shown. This dialog is local, not stored in shareDialog, so
        // doShare's later dismiss leaves it open.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        final View layout = LayoutInflater.from(context).inflate(R.layout.share_popup_new, null, false);
        final Dialog dialog = new Dialog(context, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        dialog.setContentView(layout);
        dialog.show();
        //设置dialog展示的位置和长度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window is 95% of the screen width: 1026 px on a 1080 px screen. Its height wraps the
        // content.
        lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWidth = lp.width;
        TypefaceTextView tv_cancel = layout.findViewById(R.id.tv_cancle);
        RecyclerView shareRoute_recuclerview = layout.findViewById(R.id.recyclerview_shareroute);
        RecyclerView function_recuclerview = layout.findViewById(R.id.recyclerview_function);
        BubbleSeekBar font_ruller_view = layout.findViewById(R.id.font_ruler_view);
        shareRoute_recuclerview.setVisibility(View.GONE);
        function_recuclerview.setVisibility(View.GONE);
        font_ruller_view.setVisibility(View.VISIBLE);
        CacheManager acache = CacheManager.getInstance(ReaderApplication.applicationContext);
        String defSize = acache.getString("detailFontSize");
        // The saved size is reset to the configured normal size only when font options are
        // enabled, this is the first run and the detail screen's static flag is still set.
        // Clearing that flag stops the reset from running again while the flag stays false.
        if (fontSizeEnabled && fontSizeFirstRun && NewsDetailService.NewsDetailActivity.firstInFontChangeDialog) {
            NewsDetailService.NewsDetailActivity.firstInFontChangeDialog = false;
            defSize = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size + "";
            acache.putString("detailFontSize", defSize);
        }
        // Stored values are indexes 0–3, and a missing or non-numeric value falls back to 1. The
        // slider runs from 1 to 4 in three sections, so it starts at index+1: a stored "2" puts
        // the thumb at 3.
        int fontIndex = StringUtils.isNumeric(defSize) ? Integer.valueOf(defSize) : 1;
        // The thumb text uses the theme color, or the configured color when the theme color is
        // blank.
        font_ruller_view.getConfigBuilder().min(1).max(4).progress(fontIndex + 1).sectionCount(3).trackColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).secondTrackColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).thumbColor(ContextCompat.getColor(activity, R.color.gray_dddddd)).showSectionText().sectionTextColor(Color.parseColor("#999999")).sectionTextSize(18).showThumbText().touchToSeek().thumbTextColor(Color.parseColor(!StringUtils.isBlank(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color)).thumbTextSize(18).bubbleColor(ContextCompat.getColor(activity, R.color.gray_dddddd)) .bubbleTextSize(18).showSectionMark().seekBySection().autoAdjustSectionMark().sectionTextPosition(2).build();

        // The value sits in a one-element array so the anonymous listener can update it. A
        // repeated callback at the same value returns early, so the listener is told only of real
        // changes; the starting 0 lets the first callback through.
        final float[] newProgress = {0};
        font_ruller_view.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (progressFloat == newProgress[0]){
                    return;
                }
                newProgress[0] = progressFloat;
                int index ;
                // Turns the position back into an index 0–3: up to 1 gives 0, up to 2 gives 1, up
                // to 3 gives 2, and above that gives 3. At 3.0 the index is 2, the inverse of the
                // index+1 used for the start.
                if(progressFloat <= 1){
                    index = 0;
                }else if(progressFloat > 1 && progressFloat <= 2){
                    index = 1;
                } else if(progressFloat > 2 && progressFloat <= 3){
                    index = 2;
                }else{
                    index = 3;
                }
                String text = bubbleSeekBar.sectionTexts[index];
                if(fontSizeListener != null){
                    // The listener receives the index, not a point size.
                    fontSizeListener.onFontSizeChanged(index);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        tv_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
    //生成海报
    private void showPosterDialog() {
        ((BaseActivity) this.activity).posterAlertDialog = new PosterAlertDialog(context, this.activity, 2, newsId, shareSource);
        ((BaseActivity) this.activity).posterAlertDialog.show();
        // The PosterAlertDialog is already showing on the activity when this runs. The method
        // reports code "11" and then requests the poster image, which PosterCallback later fills
        // in or closes.
        if (this.shareHelper != null) {
            this.shareHelper.reportShare(this.columnName,newsId,shareSource,"11");
        }

        // The URL carries the session parameter "sid", the stored sessionId, the article id and
        // platformCode; the last three slots are empty.
        final String url = UserSession.buildPosterUrl((String) UserSession.getParams().get("sid"), sessionId, newsId + "", platformCode, "", "", "");
        String format = "yyyyMMdd_HHmmss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        // The yyyyMMdd_HHmmss timestamp gives distinct file names to requests made in different
        // seconds.
        String date = simpleDateFormat.format(new Date());
        final String fileName = "posterPage" + date + ".png";

        // 发起海报请求
        HttpManager httpManager = HttpManager.getInstance();
        // The download is asynchronous, so this method returns before the file arrives.
        httpManager.downloadFile(url, fileName, new PosterCallback(this, fileName, url));
    }

    /**
     * Handles a tap on any cell. title is the cell label and chooses the action; shareData is the
     * text from the cell bean's getTitle. The steps run in order: privacy gate, link fill-in, the
     * action, channel recording, dismissing the sheet, and finally the ShareEvent.
     */
    private void doShare(String shareData, String title){

        // Before privacy consent, only the font and copy-link actions run. Any other label shows
        // the activity's privacy dialog, or a toast when no BaseActivity is set, and returns
        // without sharing. Agreeing initialises the SDKs but doesn't repeat the tap.
        if(!ReaderApplication.getInstace().isAgreePrivacy && !title.contains("字体设置") && !title.contains("复制链接")){
            if(activity != null && activity instanceof BaseActivity){
                ((BaseActivity) activity).showPrivacyDialog();
                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                    @Override
                    public void onPrivacyResult(boolean isAgree) {
                        ((BaseActivity) activity).materialPrivacyDialog = null;
                        if (isAgree){
                            ((BaseActivity) activity).initSDKMethod();
                        }
                    }
                });
                return;
            }
            ToastUtils.show("请先同意隐私政策");
            return;
        }
        //检测分享链接是否为空
        if (StringUtils.isEmpty(shareLink)) {
            // A missing link is fetched from ShareHelper by article id; newsId must parse as an
            // int here, or Integer.valueOf throws.
            shareLink = shareHelper.getShareUrl(Integer.valueOf(newsId), context);
        }
        Column column = new Column();
        column.columnId = columnId;
        column.columnName = columnName;
        // The helper is shared, so the scene is copied onto it right before the share.
        shareHelper.shareScene = shareScene;
        // Each platform case calls share with a new platform object. When the config's force flag
        // is on, it also reports news_share_click with the article id and a platform name that can
        // differ from the label, such as "微信" for the friend route. SMS and Weibo report before
        // sharing, the others after, and email doesn't report.
        switch (title) {
            case "QQ空间":
                shareHelper.share(shareContent, shareData,  "", shareUrl, shareLink, new QZone(), newsId + "", column);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "QQ空间" + "\"}");
                }
                break;
            case "QQ":
                shareHelper.share(shareContent, shareData,  "", shareUrl, shareLink, new QQ(), newsId + "", column);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "QQ" + "\"}");
                }
                break;
            case "短信":
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "短信" + "\"}");
                }
                shareHelper.share(shareContent, shareData, "", shareUrl, shareLink, new ShortMessage(), newsId + "", column);
                break;
            case "微信好友":
                shareHelper.share(shareContent, shareData,  "", shareUrl, shareLink, new Wechat(), newsId + "", column);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "微信" + "\"}");
                }
                break;
            case "微信朋友圈":
                shareHelper.share(shareContent, shareData,  "", shareUrl, shareLink, new WechatMoments(), newsId + "", column);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "微信朋友圈" + "\"}");
                }
                break;
            case "新浪微博":
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "新浪" + "\"}");
                }
                shareHelper.share( shareContent,shareData, "", shareUrl, shareLink, new SinaWeibo(), newsId + "", column);
                break;
            case "邮件": {
                shareHelper.share(shareContent, shareData,  "", shareUrl, shareLink, new Email(), newsId + "", column);
                break;
            }
            case "微信小程序":
                shareMiniProgram();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "微信小程序" + "\"}");
                }
                break;
            case "字体设置":
                // The font dialog closes the sheet itself, so the dismiss below finds it not
                // showing.
                showFontSizeDialog();
                break;
            case "生成海报":
                showPosterDialog();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "生成海报" + "\"}");
                }
                break;
            case "复制链接":
                String shareTitle = shareData;
                // The title gets the configured prefix and suffix only when the app share switch
                // is "1". For example, prefix "[" and suffix "]" turn "News" into "[News]".
                ConfigResponse.appShareBean share = themeData.configresponse.theme.appShare;
                if (share != null && "1".equals(share.appShareSwitch)) {
                    if (!StringUtils.isBlank(share.titlePrefix)) {
                        shareTitle = share.titlePrefix + shareTitle;
                    }
                    if (!StringUtils.isBlank(share.titleSuffix)) {
                        shareTitle = shareTitle + share.titleSuffix;
                    }
                }
                boolean copyLinkCarryTitle = ReaderApplication.getInstace().configBean.FenceSetting.copyLinkCarryTitle;
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // With copyLinkCarryTitle the clipboard holds "[News]\n" followed by the link;
                // without it, only the link.
                String toCopy = (copyLinkCarryTitle ? shareTitle + "\n" : "") + shareLink;
                ClipData clipData = ClipData.newPlainText("掌上新闻", toCopy);
                cmb.setPrimaryClip(clipData);
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                // Tracked with channel -1 and the decorated title.
                AnalyticsTracker.getInstance().trackShare(-1, "复制链接",newsId + "",column.getColumnId() + "",column.getColumnName(),shareTitle,shareLink);
                break;
            case "名片分享":
                // The business card reuses the poster flow; only the reported platform name
                // differs.
                showPosterDialog();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statsTracker == null) {
                        statsTracker = new StatPresenter();
                    }
                    statsTracker.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"" + "生成名片" + "\"}");
                }
                break;

            case "举报":
                // The sheet closes before the report screen opens. After setReportTarget the
                // report targets that id with target "1"; otherwise it targets the article with
                // target "2".
                if(shareDialog != null){
                    shareDialog.dismiss();
                }
                if(reportTargetSet){
                    openReportWithTarget("1", reportTargetId);
                }else{
                    openReport();
                }
                break;
            case "拉黑":
                // Blocking needs a context and a logged-in user; a user who isn't logged in gets
                // the login dialog instead.
                if(context == null){
                    break;
                }

                if(AppConfig.isLogin){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.block_dialog_custom_view, null);
                    builder.setView(view);
                    AlertDialog alertDialog = builder.create();
                    // Not cancelable, so only the two buttons close it.
                    alertDialog.setCancelable(false);
                    LinearLayout parent_layout = view.findViewById(R.id.parent_layout);
                    TextView title_view = view.findViewById(R.id.title);
                    TextView ok_view = view.findViewById(R.id.ok);
                    TextView content_view = view.findViewById(R.id.content);
                    TextView cancel_view = view.findViewById(R.id.cancle);
                    View splite_line_view = view.findViewById(R.id.view2);
                    ok_view.setTextColor(ReaderApplication.getInstace().dialogColor);
                    cancel_view.setOnClickListener(v -> {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    });
                    cancel_view.setVisibility(View.VISIBLE);
                    splite_line_view.setVisibility(View.VISIBLE);
                    title_view.setText("确定拉黑当前用户么？");
                    content_view.setText("拉黑后，您和被拉黑用户将不能查看对方发布的任何内容和主页");
                    ok_view.setOnClickListener(v -> {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        SocialHubNavigator navigator=new SocialHubNavigator();
                        // Blocks reportTargetId, so setReportTarget must have been called. On
                        // success the current activity is finished; on failure the server's
                        // message, or a default text, is shown.
                        navigator.blockUser(reportTargetId, "拉黑", new ResponseCallback<String>() {
                            @Override
                            public void onFail(String data) {
                                ToastUtils.show(StringUtils.isBlank(data)?"拉黑失败":data);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                ToastUtils.show(StringUtils.isBlank(data)?"拉黑成功":data);
                                if(activity !=null) {
                                    activity.finish();
                                }
                            }
                        });

                    });

                    alertDialog.show();
                    WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                    // Sized to 80% of the screen width once shown, with a background that follows
                    // dark mode.
                    lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
                    alertDialog.getWindow().setAttributes(lp);

                    alertDialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
                }else{
                    new LoginDialog(this.activity,context,null);
                }

                break;
        }
        // Poster and business-card taps aren't recorded as a share channel here.
        if (!title.equals("名片分享") && !title.equals("生成海报")) {
            if (this.shareHelper != null) {
                this.shareHelper.recordShareChannel(title);
            }
        }
        // Dismissing here covers every action; the isShowing check skips a sheet that the report
        // or font step already closed.
        if (this.shareDialog != null && this.shareDialog.isShowing()) {
            this.shareDialog.dismiss();
        }
        // Font and report taps post no ShareEvent. Every other action that passed the privacy gate
        // posts one with code 1000, including a block tap before its confirmation.
        if (!title.contains("字体设置") && !title.contains("举报")) {
            // 通过EventBus发送消息
            EventBus.getDefault().post(new EventMessages.ShareEvent(1000, title, "share"));
        }
    }
    /**
     * Reports the article: target "2" with newsId, plus the report type, column id and title held
     * by this object.
     */
    private void openReport(){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("target","2");
        bundle.putString("targetID",newsId);
        bundle.putString("targetType",reportTargetType);
        bundle.putString("columnID",reportColumnId);
        bundle.putString("reportTitle",shareTitle);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }
    /**
     * Same extras as openReport, but with a caller-chosen target and id.
     */
    private void openReportWithTarget(String target,String targetID){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("target",target);
        bundle.putString("targetID",targetID);
        bundle.putString("targetType",reportTargetType);
        bundle.putString("columnID",reportColumnId);
        bundle.putString("reportTitle",shareTitle);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }
    //设置字体大小监听
    public void setFontSizeListener(FontSizeListener listener) {
        this.fontSizeListener = listener;
    }
    //设置举报targetID
    public void setReportTarget(String targetID){
        // doShare's report and block actions also use this id from now on.
        reportTargetId=targetID;
        reportTargetSet=true;
    }
    //设置sessionId
    public void setSessionId(String  sessionId){
        this.sessionId = sessionId;
    }
    //展示分享菜单
    public void showDialog() {
        // Does nothing until showShareDialog has built the sheet. It shows a sheet built with
        // isDirectShow false.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
    //设置字号弹出框的展示
    public void showFontSizeOption(boolean fontSizeEnabled, boolean firstRun, FontSizeListener listener) {
        // Stores the flags the font dialog reads and inserts a font entry at the front of the
        // function row; each call inserts another entry. The adapter is refreshed only if the
        // sheet exists; otherwise the entry appears when the sheet is built.
        this.fontSizeEnabled = fontSizeEnabled;
        this.fontSizeFirstRun = firstRun;
        setFontSizeListener(listener);

        //字体设置添加到功能栏首位
        if (this.shareFunctions != null) {
            addFunction(new ShareFunctionBean2(R.drawable.dialog_font_size_change_icon, "字体设置", this.shareTitle), 0);
            if (functionAdapter != null) {
                functionAdapter.notifyDataSetChanged();
            }
        }
    }
    //添加功能分享在功能分享栏中
    public void addFunction(ShareFunctionBean2 functionBean, int index) {
        // An index past the end is clamped so the bean is appended, while a negative index makes
        // ArrayList.add throw. The adapter isn't refreshed.
        if (index > shareFunctions.size()) {
            index = shareFunctions.size();
        }
        shareFunctions.add(index, functionBean);
    }
    //底栏的分享
    public void showColumnShareDialog(Activity activity, float y, ImageView shareImageView){
        // A fast repeat tap is ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        float shareY = y;
        // The small dialog's vertical position is y plus the bottom bar height (older or normal
        // layout), minus the configured scale in dp, plus the status bar height, minus 10 dp. For
        // example, y 1800, bar 150 px, scale 0, status bar 60 px and 10 dp at 30 px give 1980.
        int bottomScaleSize = ReaderApplication.getInstace().configBean.TopNewSetting.bottom_scale_size;
        if(ReaderApplication.getInstace().olderVersion){
            shareY = shareY + (int) activity.getResources().getDimension(R.dimen.bottom_columns_height_older) - DensityUtils.dp2px(context, bottomScaleSize) + ScreenUtils.getStatusBarHeight(activity) - DensityUtils.dp2px(context, 10);
        } else {
            shareY = shareY + (int) activity.getResources().getDimension(R.dimen.bottom_columns_height_normal) - DensityUtils.dp2px(context, bottomScaleSize) + ScreenUtils.getStatusBarHeight(activity) - DensityUtils.dp2px(context, 10);
        }
        //底部分享弹窗
        View layout = activity.getLayoutInflater().inflate(R.layout.alert_column_share_layout, null);
        ColumnShareDialog columnShareDialog = new ColumnShareDialog(this.context, shareY, layout, R.style.ColumnShareDialogTheme);
        columnShareDialog.setCancelable(true);
        columnShareDialog.show();

        LinearLayout shareLayout = layout.findViewById(R.id.shareLayout);
        LinearLayout bottomBg = layout.findViewById(R.id.bottomBg);
        ImageView iconView = layout.findViewById(R.id.shareIcon);
        TextView shareTitleView = layout.findViewById(R.id.shareTitle);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(DensityUtils.dp2px(this.context, 20));  // 设置圆角半径为20dp
        ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
        // In gray mode the dialog color is used. Otherwise "#" is replaced to give the theme color
        // alpha 0x50, so "#1E88E5" becomes "#501E88E5"; the theme color must be in #RRGGBB form
        // for this to parse.
        backgroundDrawable.setColor(ReaderApplication.getInstace().isOneKeyGray ? ReaderApplication.getInstace().dialogColor : Color.parseColor(appTheme.themeColor.replace("#", "#50")));
        shareLayout.setBackground(backgroundDrawable);
        iconView.setColorFilter(ReaderApplication.getInstace().dialogColor);
        shareTitleView.setTextColor(ReaderApplication.getInstace().dialogColor);
        //点击空的地方取消分享弹窗
        bottomBg.setOnClickListener((v -> {
            columnShareDialog.dismiss();
        }));
        // Builds the full sheet for scene 13 without showing it, drops the poster route and hides
        // the function row, then shows the sheet. Removing the route before showDialog means the
        // first bind already sees the shorter list.
        shareLayout.setOnClickListener((v -> {
            showShareDialog(activity, false, 13);
            removeRoutes("生成海报");
            functionRecycler.setVisibility(View.GONE);
            showDialog();
            columnShareDialog.dismiss();
        }));
        columnShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
    //分享弹出框的展示
    public void showShareDialog(Activity activity, boolean isDirectShow, int shareScene) {
        // Keeps the activity for later steps and builds a fresh dialog on every call, replacing
        // any previous one. When isDirectShow is false, showDialog shows it later.
        this.activity = activity;
        this.shareScene = shareScene;
        final View layout = LayoutInflater.from(context).inflate(R.layout.share_popup_new, null, false);
        shareDialog = new Dialog(context, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        shareDialog.setContentView(layout);
        if (isDirectShow) {
            shareDialog.show();
        }

        //设置dialog展示的位置和长度
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        shareDialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // dialogWidth is set here, before the adapters exist, because their cell width is derived
        // from it.
        lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWidth = lp.width;

        LinearLayout parent_layout = layout.findViewById(R.id.parent_layout);
        View splite_line_view = layout.findViewById(R.id.splite_line);
        TypefaceTextView tv_cancel = layout.findViewById(R.id.tv_cancle);
        shareRouteRecycler = layout.findViewById(R.id.recyclerview_shareroute);
        functionRecycler = layout.findViewById(R.id.recyclerview_function);

        //适配暗夜白天模式
        if (ReaderApplication.getInstace().isDarkMode) {
            // Light mode keeps the layout's own colors.
            parent_layout.setBackgroundColor(this.context.getResources().getColor(R.color.card_bg_color_dark));
            tv_cancel.setTextColor(this.context.getResources().getColor(R.color.title_text_color_dark));
            splite_line_view.setBackgroundColor(this.context.getResources().getColor(R.color.item_divider_color_dark));
        }

        //显示分享工具
        shareRouteAdapter = new shareDialogChannelAdapter(shareDialogChannelAdapter.SHARE_ROUTES);
        shareRouteRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        shareRouteRecycler.setAdapter(shareRouteAdapter);
        // The adapter passes the bean's title third and the label fourth. So cellTitle here holds
        // the bean title and shareTitle holds the label, and doShare gets them as shareData and
        // title.
        shareRouteAdapter.setItemClickListener(new ShareItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, String cellTitle, String shareTitle, int shareChannelType) {
                doShare(cellTitle, shareTitle);
            }
        });

        //显示功能工具
        functionAdapter = new shareDialogChannelAdapter(shareDialogChannelAdapter.SHARE_FUNCTION);
        functionRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        functionRecycler.setAdapter(functionAdapter);
        // Writes the same shared field as the route adapter and replaces that handler with one
        // that does the same.
        functionAdapter.setItemClickListener(new ShareItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, String cellTitle, String content, int shareChannelType) {
                doShare(cellTitle,content);
            }
        });

        // 取消分享
        tv_cancel.setOnClickListener(view -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Null until showShareDialog has run.
     */
    public Dialog getShareDialog() {
        return this.shareDialog;
    }

    /** Told when the share sheet closes. */
    public interface DismissListenerInterface {
        void onDismissListenerInterface();
    }

    /** The listener hears the sheet close; set after showShareDialog has built the sheet. */
    public void setDismissListener(final DismissListenerInterface listener) {
        // A later showShareDialog creates a new dialog, so the listener has to be set again after
        // it; before the first build this call does nothing.
        if (shareDialog != null) {
            shareDialog.setOnDismissListener(dialog -> listener.onDismissListenerInterface());
        }
    }

    /**
     * Returns the activity's current poster dialog, or null when no activity has been set; the
     * activity must be a BaseActivity.
     */
    public PosterAlertDialog getPosterDialog()
    {
        PosterAlertDialog ret = null;

        if (this.activity != null)
            ret = ((BaseActivity) this.activity).posterAlertDialog;

        return ret;
    }
    //隐藏分享渠道列表
    public void hideShareRoutes(){
        // Requires showShareDialog first; until then the recycler is null.
        shareRouteRecycler.setVisibility(View.GONE);
    }
    //移除指定标题的分享渠道
    public void removeRoutes(String... routes){
        // Removes the first route matching each given name. After each removal except the last,
        // the scan restarts from index 0. For example, names [A, B] on [A, X, B]: A goes, the scan
        // restarts, X stays and B goes, leaving [X]. The adapter isn't notified.
        if(shareRoutes != null && shareRoutes.size() > 0){
            int removed = 0;
            for (int i = 0; i < shareRoutes.size(); i++){
                for (int j = 0; j < routes.length; j++){
                    String name = routes[j];
                    if(shareRoutes.get(i).getShareRouteTitle().equals(name)){
                        shareRoutes.remove(i);
                        removed++;
                        // 还有未删除的渠道时从头重新查找
                        if(removed != routes.length){
                            i = -1;
                        }
                        break;
                    }
                }
            }
        }
    }
    //移除举报功能
    public void removeReportFunction() {
        // Removes only the first report entry and doesn't refresh the adapter.
        if (shareFunctions == null || shareFunctions.size() <= 0) {
            return;
        }
        for (int i = 0; i < shareFunctions.size(); i++) {
            if (shareFunctions.get(i).shareFunctioTitle.equals("举报")) {
                shareFunctions.remove(i);
                return;
            }
        }
    }

    public void removePosterRoute()
    {
        // Removes only the first poster route; later duplicates stay. The adapter isn't refreshed.
        if (shareRoutes == null || shareRoutes.size() <= 0) {
            return;
        }

        for (int i=0; i<shareRoutes.size(); i++) {
            if (shareRoutes.get(i).getShareRouteTitle().equals("生成海报")) {
                shareRoutes.remove(i);
                return;
            }
        }
    }

    public void setReportColumnId(String columnId) {
        this.reportColumnId = columnId;
    }

    public void setReportTargetType(String reportType) {
        reportTargetType = reportType;
    }

    //分享界面recycler的适配器
    public class shareDialogChannelAdapter extends RecyclerView.Adapter<shareDialogChannelAdapter.ViewHolder> {
        /**
         * getItemCount treats any channelType other than 0 as the function list.
         */
        public static final int SHARE_ROUTES = 0;
        public static final int SHARE_FUNCTION = 1;
        /**
         * Computed on the first bind from dialogWidth, then reused for every cell this adapter
         * binds.
         */
        private int cellWidth = 0;
        private int channelType = 0;
        public shareDialogChannelAdapter(int channelType) {
            this.channelType = channelType;
        }

        @Override
        public void onBindViewHolder(@NonNull shareDialogChannelAdapter.ViewHolder holder, int position) {
            // Reads the outer lists by position on every bind, so edits made before a bind show
            // up; icon ends up holding the cell's label text.
            String icon = "";
            int drawableId = 0;
            if (channelType == SHARE_ROUTES) {
                ShareRouteBean item = shareRoutes.get(position);
                icon = item.getShareRouteTitle();
                drawableId = item.getShareRouteImg();
            } else if (channelType == SHARE_FUNCTION) {
                ShareFunctionBean2 item = shareFunctions.get(position);
                icon = item.shareFunctioTitle;
                drawableId = item.shareFunctioImg;
            }
            holder.share_name.setText(icon);
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.share_name.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            }
            // Loads the drawable resource through Glide into the circular image view.
            Glide.with(context)
                    .load(context.getResources().getDrawable(drawableId))
                    .centerCrop()
                    .into(holder.share_icon);
            // A themeGray of 1 turns the icon gray.
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(holder.share_icon);
            }
            if (cellWidth == 0) {
                "188".equals(shareSource);
                // The cell width is the dialog width divided by 4.5, so about four and a half
                // cells fit and the rest scroll: 1026 px gives 228 px.
                cellWidth = (int) (dialogWidth / 4.5);
            }
            ViewGroup.LayoutParams layoutParams = holder.parent_layout.getLayoutParams();
            layoutParams.width = cellWidth;
            holder.parent_layout.setLayoutParams(layoutParams);

            // content is the bean's title and title is the label; both, along with position, are
            // captured at bind time for the click.
            String content = (channelType == SHARE_ROUTES) ? shareRoutes.get(position).getTitle() : shareFunctions.get(position).getTitle();
            String title = icon;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared outer listener is read at click time, so the handler set last is
                    // the one that runs.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView,channelType, content, title, position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public shareDialogChannelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Stores the listener on the outer instance, not on this adapter.
         */
        public void setItemClickListener(ShareItemClickListener itemClickListener) {
            NewShareAlertDialogRecyclerview.this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (channelType == SHARE_ROUTES) {
                size = shareRoutes != null ? shareRoutes.size() : 0;
            } else {
                size = shareFunctions != null ? shareFunctions.size() : 0;
            }
            return size;
        }

        /**
         * The three fields are filled by ButterKnife through the _ViewBinding class in this
         * document, and binding fails if the item layout lacks any of them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;
            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    //接口用于处理用户点击分享时的逻辑
    public interface ShareItemClickListener {
        /**
         * The adapter fills these parameters by position: channelType second, the bean title
         * third, the label fourth and the cell position last.
         */
        void onItemClick(View itemView, int position, String cellTitle, String shareTitle, int shareChannelType);
    }
    //接口用于响应用户在字号分享界面对大小的设置
    public interface FontSizeListener {
        /**
         * newSize is the slider index 0–3, not a point size.
         */
        void onFontSizeChanged(int newSize);
    }
}
