/*
 * Builds a horizontal row of share targets for a share dialog and routes a tap on each target to
 * the matching share action. A constructor stores the article identifiers, share texts and route
 * list, then calls initView. initView inflates one item per ShareRouteBean and gives each a click
 * listener. The listener first checks privacy consent and SDK initialisation, then switches on the
 * route's title. Platform titles go to ShareHelper.share with a ShareSDK platform, the copy-link
 * title writes title and URL to the clipboard, and the poster title runs showPosterDialog, which
 * closes the parent dialog and downloads the poster image.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ShareRouteBean;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * LinearLayout holding one inflated container; share items are added to its inner contextLayout,
 * not to this view directly.
 */
public class ShareRouteHorizotalList extends LinearLayout {

    /**
     * Read only by getAccountInfo, under the "login" key.
     */
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * homeLayout is the inflated root row and contextLayout the horizontal strip that gets one
     * child per share route; both are assigned in initView.
     */
    private LinearLayout homeLayout, contextLayout;
    /**
     * Nothing in this class changes this from 1, so the extra bottom padding in initView applies
     * only if the value differs before initView runs.
     */
    private int layoutMode = 1;
    /**
     * The application context is cast to ThemeData; the gray-theme flag and the share-copy affix
     * configuration used by copy link are read from it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * List order is the left-to-right order of the items, and each click listener reads this list
     * by its captured index.
     */
    private List<ShareRouteBean> shareRoutes;
    /**
     * Assigned in initView, so it stays null in views built through the layout-inflation
     * constructors; showPosterDialog null-checks it.
     */
    private ShareHelper shareManager;
    //分享依赖数据
    private String shareTitle;
    /**
     * shareTitle and shareSubtitle must both be non-null and non-empty, otherwise a tap on any
     * item does nothing after the privacy checks.
     */
    private String shareSubtitle;
    /**
     * Passed to Integer.valueOf when building platform share URLs, so a value that is not a
     * decimal integer, such as "abc", makes those cases throw NumberFormatException.
     */
    private String newsId;
    /**
     * Body text passed to ShareHelper.share; either the constructor's text argument or
     * share_left_text, a fixed label and share_right_text joined together.
     */
    private String shareText;
    /**
     * Dismissed before the poster dialog opens and again if the poster download fails.
     */
    Dialog parentDialog;
    Activity activity;
    Context context;
    /**
     * Used for the poster request and, when urlMode is not -1, for the copy-link URL.
     */
    private String articleId;
    /**
     * -1 is the default and the value the short constructor leaves; it makes copy link use the
     * route's own URL. Any other value builds the URL from the base URL, articleId and columnId.
     * It is also passed to getShareUrl.
     */
    int urlMode = -1;
    /**
     * Stays 0 when the short constructor is used.
     */
    int columnId;

    /**
     * Short form: urlMode stays -1, columnId 0 and column null, and shareText is always the
     * resource-built default. Fields are set before initView because the listeners it installs
     * read them.
     */
    public ShareRouteHorizotalList(String articleId, Dialog parentDialog, Activity activity, Context context, List<ShareRouteBean> shareRoutes, String shareTitle, String shareSubtitle, String newsId) {
        super(context);
        this.articleId = articleId;
        this.parentDialog = parentDialog;
        this.activity = activity;
        this.context = context;
        this.shareRoutes = shareRoutes;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.newsId = newsId;
        shareText = getResources().getString(R.string.share_left_text) + "示例资讯" + getResources().getString(R.string.share_right_text);
        initView();
    }

    /**
     * Created on the first reported event and reused by later taps on any item of this view.
     */
    StatPresenter statPresenter;

    /**
     * May be null; copy link then records an empty column id and name, and platform shares receive
     * it as null.
     */
    public Column column;

    /**
     * Full form, for when the share URL depends on urlMode and columnId. A non-empty text replaces
     * the default share body; null or "" falls back to share_left_text, the fixed label and
     * share_right_text.
     */
    public ShareRouteHorizotalList(String articleId, Dialog parentDialog, Activity activity, Context context, List<ShareRouteBean> shareRoutes, String shareTitle, String shareSubtitle, String newsId, int urlMode, int columnId, String text, Column column) {
        super(context);
        this.column = column;
        this.articleId = articleId;
        this.parentDialog = parentDialog;
        this.activity = activity;
        this.context = context;
        this.shareRoutes = shareRoutes;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.newsId = newsId;
        this.urlMode = urlMode;
        this.columnId = columnId;
        if (!StringUtils.isEmpty(text)) {
            this.shareText = text;
        } else {
            shareText = getResources().getString(R.string.share_left_text) + "示例资讯" + getResources().getString(R.string.share_right_text);
        }
        // Called last so every field the item listeners read is already assigned.
        initView();
    }

    /**
     * Opens the poster dialog and fills it once the image download completes. parentDialog is
     * closed first so the two dialogs do not stack.
     */
    private void showPosterDialog() {
        //先dimiss上一层弹框
        if (parentDialog != null) {
            parentDialog.dismiss();
        }
        // Shown before the download starts; the download callback fills it only if it is still
        // showing then.
        PosterAlertDialog dialog = new PosterAlertDialog(context, activity, 2, articleId, "1");
        dialog.show();
        //统计
        if (shareManager != null) {
            // Reported with code "11", distinct from the "3" that every qualifying item tap sends
            // before this runs.
            shareManager.reportShare(shareTitle, "" + newsId, "0", "11");
        }
        // The session id comes from UserSession's parameter map; the cast requires the stored
        // value to be a String.
        String sid = (String) UserSession.getParamMap().get("sid");
        // The same URL is downloaded and later handed to showPoster together with the saved file
        // name.
        String hbUrl = UserSession.buildPosterUrl(sid, "", articleId, "1", "", "", "");
        //请求图片接口
        final String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        HttpManager.getInstance().downloadFile(hbUrl, fileName, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // If either reference is null, runOnUiThread cannot be reached, so the result is
                // dropped.
                if (context == null || activity == null) {
                    return;
                }
                // The download callback is not assumed to run on the main thread, so the dialog
                // update is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user closed the poster dialog before the download finished, the
                        // file is not shown.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.showPoster(fileName, hbUrl);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure a toast is shown and both dialogs close, returning the user to the
                // underlying screen.
                com.hjq.toast.ToastUtils.show("海报生成失败，请重试");
                if (parentDialog != null) {
                    parentDialog.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Inflates the container, then one item view per route into contextLayout. Each item shows the
     * route's title and image and gets its own listener bound to its index.
     */
    private void initView() {
        View img = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        // Fetched with the application context, so the helper does not depend on this view's
        // activity.
        shareManager = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        homeLayout = (LinearLayout) img.findViewById(R.id.video_share_item_home_lay);
        contextLayout = (LinearLayout) img.findViewById(R.id.video_share_context_lay);
        if (layoutMode != 1) {
            homeLayout.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4f));//内容根布局底部设置一个4的边距
        }
        // In dark mode both this view and the item strip get the dark card color.
        if (ReaderApplication.getInstace().isDarkMode) {
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            contextLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        addView(img);
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the strip with no items and no listeners.
        if (shareRoutes != null && shareRoutes.size() > 0) {
            for (int i = 0; i < shareRoutes.size(); i++) {
                View view = View.inflate(context, R.layout.video_list_share_col_item, null);
                contextLayout.addView(view);
                CircleImageView itemIv = (CircleImageView) view.findViewById(R.id.share_col_item_iv);
                TextView itemTv = (TextView) view.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) view.findViewById(R.id.share_col_item_lay);
                LinearLayout chooseLay = (LinearLayout) view.findViewById(R.id.shape_col_item_home_lay);

                // A missing title shows an empty label. Such an item matches no case in the click
                // switch, so a tap only logs and sends the share report.
                String name = !StringUtils.isEmpty(shareRoutes.get(i).getShareRouteTitle()) ? shareRoutes.get(i).getShareRouteTitle() : "";
                itemTv.setText(name);
                if (ReaderApplication.getInstace().isDarkMode) {
                    itemTv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }
                // Glide caches the decoded resource on disk rather than the original download.
                Glide.with(context).load(shareRoutes.get(i).getShareRouteImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(itemIv);
                // themeGray equal to 1 renders the icon in gray.
                if (themeData.themeGray == 1) {
                    GrayUtils.setGray(itemIv);
                }
                // A final copy of the loop index, needed because the anonymous listener captures
                // it.
                final int position = i;
                // Gate before sharing. If privacy is not agreed and the SDK is not initialised,
                // the privacy dialog is shown. If privacy is agreed but the SDK is not
                // initialised, SDK init and the permission check start. Either way the tap ends
                // there when activity is a BaseActivity; otherwise it falls through to the share.
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享前的初始化步骤：如果还未同意隐私协议
                        if (!ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                            //显示隐私弹框并回调自定义操作事件
                            if (activity != null && activity instanceof BaseActivity) {
                                ((BaseActivity) activity).showPrivacyDialog();
                                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyResult(boolean isAgreePrivacy) {
                                        ((BaseActivity) activity).materialPrivacyDialog = null;
                                    }
                                });
                                // The share is not performed; the user must tap the item again
                                // after answering the dialog.
                                return;
                            }
                        } else if (ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                            //初始化sdk，申请权限
                            if (activity != null && activity instanceof BaseActivity) {
                                ((BaseActivity) activity).initSDKMethod();
                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                // This tap ends after starting initialisation; a later tap is
                                // needed to share.
                                return;
                            }
                        }
                        ShareRouteBean tempColumn = shareRoutes.get(position);
                        Logger.debug("itemLay", "点击了谁：" + tempColumn.getShareRouteTitle());//得到当前点击的是哪个分享项目
                        // Both texts are required; with either empty, nothing below runs, not even
                        // the report.
                        if (shareTitle != null && !shareTitle.equals("") && shareSubtitle != null && !shareSubtitle.equals("")) {
                            // Every qualifying tap is reported with code "3" before the switch,
                            // even when the title matches no case.
                            shareManager.reportShare(shareTitle, newsId + "", "0", "3");
                            // A null title becomes "" so the String switch cannot throw. Titles
                            // must equal a case label exactly to trigger an action.
                            switch (tempColumn.getShareRouteTitle() != null ? tempColumn.getShareRouteTitle() : "") {
                                case "微信朋友圈":
                                    // Each platform case follows this pattern. It shares
                                    // shareText, shareTitle, the route's pic1 and a URL from
                                    // getShareUrl, then reports "news_share_click" if
                                    // MaidianSDK.isOpenForce is set. Only the ShareSDK platform
                                    // and the reported label change.
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(WechatMoments.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        // The payload is built by string concatenation; newsId
                                        // "42" gives {"news_id":"42","share_platform":"<case
                                        // label>"}.
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信朋友圈\"}");
                                    }
                                    break;
                                case "微信好友":
                                    //微信好友
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(Wechat.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"微信好友\"}");
                                    }
                                    break;
                                case "QQ空间":
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(QZone.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"QQ空间\"}");
                                    }
                                    break;
                                case "QQ":
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(QQ.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"QQ\"}");
                                    }
                                    break;
                                case "新浪微博":
                                    //新浪微博
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(SinaWeibo.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"新浪微博\"}");
                                    }
                                    break;
                                case "邮件":
                                    //邮件
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(Email.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"邮件\"}");
                                    }
                                    break;
                                case "短信":
                                    //短信
                                    shareManager.share(shareText, shareTitle, "", tempColumn.getPic1(), shareManager.getShareUrl(Integer.valueOf(newsId), context, urlMode, columnId), ShareSDK.getPlatform(ShortMessage.NAME), newsId, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"短信\"}");
                                    }
                                    break;
                                case "复制链接":
                                    //复制链接
                                    String act_url;
                                    // Example: urlMode 2, articleId "123", columnId 45 give the
                                    // base URL followed by /detailsvd/123_45_xgrb.html; with
                                    // urlMode -1 the route's getUrl value is used unchanged.
                                    if (urlMode == -1) {
                                        act_url = tempColumn.getUrl();
                                    } else {
                                        act_url = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + articleId + "_" + columnId + "_xgrb.html";
                                    }
                                    //统计分享
                                    AnalyticsTracker.getInstance().recordShare(-1, "复制链接", "" + newsId, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", shareTitle, act_url);
                                    // The copied text starts from the plain title and may gain
                                    // configured affixes before the URL is appended.
                                    String copyMsg = shareTitle;
                                    //分享文案配置
                                    ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                                    // Affixes apply only when appShareSwitch is exactly "1", and
                                    // each only if non-blank. Example: prefix "[", title "T",
                                    // suffix "]" give "[T]".
                                    if(appShareBean != null) {
                                        if ("1".equals(appShareBean.appShareSwitch)) {
                                            if(!StringUtils.isBlank(appShareBean.titlePrefix)){
                                                copyMsg = appShareBean.titlePrefix + copyMsg;
                                            }
                                            if(!StringUtils.isBlank(appShareBean.titleSuffix)){
                                                copyMsg = copyMsg + appShareBean.titleSuffix;
                                            }
                                        }
                                    }
                                    // The URL goes on its own line, e.g. "[T]" followed by a
                                    // newline and the link.
                                    copyMsg = copyMsg + "\n" + act_url;
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The first argument is only the clip's label; the copied
                                    // content is copyMsg.
                                    ClipData clipData = ClipData.newPlainText("示例资讯", copyMsg);
                                    // 将ClipData内容放到系统剪贴板里
                                    cm.setPrimaryClip(clipData);
                                    com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                    break;
                                case "生成海报":
                                    // showPosterDialog dismisses parentDialog itself, so this case
                                    // does not.
                                    showPosterDialog();
                                    //统计
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (statPresenter == null) {
                                            statPresenter = new StatPresenter();
                                        }
                                        long unixTime = System.currentTimeMillis() / 1000L;
                                        statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + newsId + "\",\"share_platform\":\"生成海报\"}");
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when the cached "login" string is missing, empty or whitespace-only. Otherwise
     * it parses that string with Account.objectFromData.
     */
    public Account getAccountInfo() {
        String accountInfo = dataCache.getString("login");
        if (accountInfo == null || accountInfo.trim().equals("")) {
            return null;
        } else {//选中缓存中对应的账号信息并赋值给account
            return Account.objectFromData(accountInfo);
        }
    }

    //重写构造函数
    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        // The layout-inflation constructors only forward to LinearLayout. They set no share fields
        // and do not call initView, so a view built this way shows no share items.
        super(context, attrs, defStyle); // 调用父类相应的构造函数
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs); // 调用父类相应的构造函数
    }
}
