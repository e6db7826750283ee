package com.jallenor.forum.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares articles, pictures and mini-program cards through ShareSDK, builds the share links of
 * articles, and records shares with the server (POST /api/event, type "share").
 */
public class ShareHelper {

    private static ShareHelper instance;

    private final Context context;
    /** Where the share sheet was opened (passed on with the share record). */
    public int shareScene;
    private String columnName = "";
    private String articleId = "";
    private String sourceType = "0";
    private String eventType = "3";
    private String channel = "";
    private boolean reportOnComplete = true;
    private String completeMessage = "";

    private ShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /** The article page to share: base/news_detail?newsid={id}_xgrb. */
    public String getShareUrl(int articleId, Context context) {
        return ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + articleId + "_xgrb";
    }

    /**
     * The page to share: urlMode -1 is the article page, any other mode the video detail page
     * base/detailsvd/{id}_{columnId}_xgrb.html.
     */
    public String getShareUrl(Integer articleId, Context context, int urlMode, int columnId) {
        if (urlMode == -1) {
            return getShareUrl(articleId, context);
        }
        return ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + articleId + "_" + columnId + "_xgrb.html";
    }

    /** Keeps what a share is about; it is recorded when a share completes. */
    public void setShareInfo(String columnName, String articleId, String sourceType, String eventType) {
        this.columnName = columnName == null ? "" : columnName;
        this.articleId = articleId == null ? "" : articleId;
        this.sourceType = sourceType == null ? "0" : sourceType;
        this.eventType = eventType == null ? "3" : eventType;
    }

    /** Keeps what a share is about and records the action with the server now, naming no channel. */
    public void reportShare(String columnName, String articleId, String sourceType, String eventType) {
        setShareInfo(columnName, articleId, sourceType, eventType);
        channel = "";
        record();
    }

    /** Whether a completed share is recorded and confirmed (with the message, or a default). */
    public void setCallbackEnabled(boolean enabled, String message) {
        this.reportOnComplete = enabled;
        this.completeMessage = message == null ? "" : message;
    }

    /** The share channel (the sheet's entry title) the next record names. */
    public void recordShareChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    /** The picture to share: the given one, else the fallback, else the app's share logo URL. */
    public String resolveImageUrl(Context context, String imageUrl, String fallback) {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        if (!TextUtils.isEmpty(fallback)) {
            return fallback;
        }
        return ServerConfig.getInstance().getBaseUrl() + "/share_logo.png";
    }

    private void record() {
        HashMap<String, String> params = UserSession.getUserParams();
        params.put("id", articleId);
        params.put("sourceType", sourceType);
        params.put("type", "share");
        params.put("event", eventType);
        params.put("title", columnName);
        params.put("channel", channel);
        params.put("scene", String.valueOf(shareScene));
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/event", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
    }

    private PlatformActionListener listener() {
        return new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (reportOnComplete) {
                    record();
                    ToastUtils.show(TextUtils.isEmpty(completeMessage) ? "分享成功" : completeMessage);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show("分享已取消");
            }
        };
    }

    /** Shares a web page (article, video, invitation) to the platform. */
    public void share(String text, String title, String site, String imageUrl, String url, Platform platform,
                      String articleId, Column column) {
        this.articleId = articleId == null ? "" : articleId;
        if (column != null) {
            this.columnName = column.getColumnName() == null ? "" : column.getColumnName();
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setSite(site);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setTitleUrl(url);
        platform.setPlatformActionListener(listener());
        platform.share(params);
    }

    /** Shares a local picture (a poster) to the platform. */
    public void shareImage(String title, String imagePath, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setTitle(title);
        params.setImagePath(imagePath);
        platform.setPlatformActionListener(listener());
        platform.share(params);
    }

    /** Shares a WeChat mini-program card (a web page for older WeChat versions). */
    public static void shareToMiniProgram(Context context, String miniProgramId, String path, String imageUrl,
                                          String resolvedImageUrl, String webpageUrl, Bitmap bitmap, String content,
                                          String title, Column column, String articleId) {
        ShareHelper helper = getInstance(context);
        helper.articleId = articleId == null ? "" : articleId;
        if (column != null) {
            helper.columnName = column.getColumnName() == null ? "" : column.getColumnName();
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WXMINIPROGRAM);
        params.setWxUserName(miniProgramId);
        params.setWxPath(path);
        params.setTitle(title);
        params.setText(content);
        params.setUrl(webpageUrl);
        if (bitmap != null) {
            params.setImageData(bitmap);
        } else {
            params.setImageUrl(TextUtils.isEmpty(resolvedImageUrl) ? imageUrl : resolvedImageUrl);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(helper.listener());
        wechat.share(params);
    }

    /** Opens the share sheet for a page that asked to be shared (title, link, text, picture). */
    public static void shareFromOption(Activity activity, String title, String url, String description, String articleId,
                                       int columnId, String imageUrl, String columnName) {
        NewShareAlertDialogRecyclerview sheet = new NewShareAlertDialogRecyclerview(activity, title, columnId, columnName,
                description, "0", "0", imageUrl, url, articleId, "0", null, null);
        sheet.showShareDialog(activity, true, 0);
    }

    /** Opens a WeChat mini program (a quick entry); says so when WeChat is missing. */
    public static void openMiniProgram(Activity activity, Context context, String name, String userName, String path) {
        String appId = ReaderApplication.getInstace().configBean.thirdParam.wechat.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信，无法打开" + (name == null ? "" : name));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** Starts another app by its package (a quick entry); says so when it is not installed. */
    public static void openApp(Context context, String packageName, String name) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.show("未安装" + (name == null ? "该应用" : name));
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
