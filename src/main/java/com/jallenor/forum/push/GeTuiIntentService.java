/*
 * Turns GeTui pass-through messages into system notifications. onReceiveMessageData decodes the
 * JSON payload into instance fields, drops messages aimed at another user, and packs the id,
 * title, target uid and raw payload into a Bundle. With an image URL, it first downloads the
 * picture asynchronously and showNotification runs from the download callback; otherwise
 * showNotification runs at once. showNotification may start a NotificationPromptThread that asks
 * the user to enable notifications, then posts a notification on channel xgrb whose tap starts the
 * ReceiveGeTuiData service with the same Bundle. The payload field is also read by
 * NotificationPromptOkListener, so it holds the most recent message.
 */
package com.jallenor.forum.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.utils.SettingsManager;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {
    /**
     * Set to true when a non-empty payload arrives and never reset; it is copied into the Bundle
     * as isFromGeTui.
     */
    private boolean hasPayload = false;
    private Drawable notifyIcon = null;
    private Bitmap notifyBitmap = null;
    /**
     * Per-message values written by onReceiveMessageData; they live on the service instance, so a
     * value from an earlier message stays until the next payload overwrites it.
     */
    String title = null;
    int messageId = -1;
    String imageUrl = null;
    int targetUid=0;
    String payload = null;
    private Bundle pendingBundle = null;

    // Android版本 8.0以上 及 8.0以下
    private boolean areNotificationsAllowed(Activity activity) {
        // On Android 8.0 and later, a true answer from either the reflective per-package check or
        // NotificationManager.areNotificationsEnabled is enough. Any exception yields true, so a
        // failure never triggers the enable prompt.
        try {
            // Android版本 8.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager;
                notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

                return isNotificationEnabled(activity) || (notificationManager != null && notificationManager.areNotificationsEnabled());
            } else { // Android版本 8.0以下
                return areNotificationsEnabledCompat(activity);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /*是否是处于推送静止时间*/
    public static boolean  isQuietHours() {
        // Quiet hours are 01:00 to 05:59 plus the single minutes 00:00 and 06:00, read from the
        // device clock in the default time zone. For example, 03:45 gives hour 3 and returns true,
        // while 00:30 and 06:01 match no branch and return false. A parse failure is swallowed and
        // returns false.
        try {
            Date date = new Date();
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            String times = timeFormat.format(date);
            System.out.println("当前时间为：" + times);
            // The HH:mm string is always five characters, so positions 0 to 2 hold the hour and 3
            // to 5 hold the minute.
            int hour = Integer.parseInt(times.substring(0, 2));
            int minute = Integer.parseInt(times.substring(3, 5));
            if (hour >= 0 && hour <= 6) {
                if (hour > 0 && hour < 6) {//0点到6点
                    return true;
                } else if (hour == 0 && (minute >= 0 && minute <= 0)) {//0点0分

                    return true;
                } else if (hour == 0 && minute == 0) {

                    return true;
                } else if (hour >= 0 && hour == 6 && minute <= 0) {//6点0分
                    return true;
                } else if (hour >= 0 && hour == 6 && minute == 0) {

                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;

    }

    /**
     * Downloads imageUrl under the given file name and shows the notification from the success
     * callback. An empty URL returns without any notification, and a failed download only writes a
     * log line, so that message is never shown.
     */
    private void downloadBitmap(String imageUrl, String newName, final Bundle bundle) {

        if (StringUtils.isEmpty(imageUrl)) {
            return;
        }

        HttpManager.getInstance().downloadFile(imageUrl, newName, new ResponseCallback<String>() {
            @Override
            public void onFail(String content) {
                Logger.debug("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onFail:" + content);

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                Logger.debug("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onSuccess:" + content);

                String pImagePath = content;
                File picFile = new File(pImagePath);
                // A reported path whose file is missing becomes an empty string, which makes
                // showNotification fall back to the bundled icon.
                if (!picFile.exists()) {
                    pImagePath = "";
                }

                showNotification(pImagePath, bundle);

            }

        });


    }


    /**
     * 检查通知总开关
     */
    private static boolean isNotificationEnabled(Context context) {
        // Asks the hidden notification service, through reflection on getService and
        // areNotificationsEnabledForPackage, whether this package and uid may post. Any reflection
        // failure returns true. When getService yields null the method reference stays null, the
        // invoke below throws, and the catch also returns true.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Context appContext = context.getApplicationContext();
        String packageName = appContext.getPackageName();
        int uid = applicationInfo.uid;

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getServiceMethod = notificationManager.getClass().getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            Object service = getServiceMethod.invoke(notificationManager);
            Method enabledForPackageMethod = null;
            if (service != null) {
                enabledForPackageMethod = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
                enabledForPackageMethod.setAccessible(true);
            }
            return (Boolean) enabledForPackageMethod.invoke(service, packageName, uid);
        } catch (Exception e) {
            return true;
        }

    }


    /**
     * Uses the AndroidX compat check, which also covers versions before 8.0.
     */
    private static boolean areNotificationsEnabledCompat(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        return notificationManagerCompat.areNotificationsEnabled();

    }


    /**
     * Opens the app's notification settings. If that launch throws, it falls back to the app
     * details screen. The extras carry the package and channel id under the platform keys, and the
     * package and uid under the plain app_package/app_uid keys.
     */
    final void openNotificationSettings(Activity activity) {
        // Does nothing when the activity is missing or already finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            // The channel id matches the one showNotification creates, so the settings screen can
            // open on that channel.
            intent.putExtra("android.intent.extra.CHANNEL_ID", "xgrb");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            activity.startActivity(intent);
        }

    }


    /**
     * Builds and posts the notification described by bundle, using imgPath as the large icon when
     * it is non-empty. The bundle id is both the notification id and the PendingIntent request
     * code, so a later message with the same id replaces the earlier notification and, through
     * FLAG_CANCEL_CURRENT, its tap intent.
     */
    private void showNotification(String imgPath, Bundle bundle) {

        //检查用户的通知设置是否开启
        BaseActivity activity = (BaseActivity) SettingsManager.getInstance().getCurrentActivity();
        // The enable prompt needs a live foreground activity to host its dialog. The notification
        // is still posted below whether or not notifications are allowed.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!areNotificationsAllowed(activity)) {

                new NotificationPromptThread(this, activity).start();

            }
        }
        int notificationId = bundle.getInt("id");
        String messageTitle = bundle.getString("ti");

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 通知渠道的id
        String id = "xgrb";
        CharSequence name = "掌上资讯";// 用户可以看到的通知渠道的名字.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // A channel is created only where DeviceUtils reports support. Creating the same channel
        // id again on every message keeps the existing channel rather than resetting settings the
        // user changed.
        if (DeviceUtils.supportsNotificationChannel()) {
            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel(id, name, importance);

            //在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Intent intentBroadCast = new Intent(getApplicationContext(), ReceiveGeTuiData.class);
        intentBroadCast.putExtras(bundle);
        //设置Intent的启动模式
        intentBroadCast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Android 12 and later require a mutability flag on every PendingIntent, hence
        // FLAG_IMMUTABLE there.
        PendingIntent piBroadCast = PendingIntent.getService(getApplicationContext(), notificationId, intentBroadCast,Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), id).setContentTitle("掌上资讯")
                .setContentText(messageTitle);

        if (!StringUtils.isEmpty(imgPath)) {
            // The bitmap is decoded before the file is deleted, so removing the downloaded image
            // does not affect the icon.
            Bitmap bitmap = BitmapUtils.loadBitmap(imgPath);
            mBuilder.setLargeIcon(bitmap);

            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }

        } else {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notifi));
        }

        if (DeviceUtils.needsNotificationGroup()) {
            mBuilder.setGroupSummary(false);
            mBuilder.setGroup(getPackageName() + "notification_type");

        }
        if (DeviceUtils.supportsColoredStatusBar()) {
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_notifi);
        }
        mBuilder.setTicker("掌上资讯");
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(piBroadCast);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle("掌上资讯");
        bigStyle.bigText(messageTitle);//可以多展示几行

        mBuilder.setStyle(bigStyle);

        bigStyle.setBuilder(mBuilder);

        // On devices where DeviceUtils asks for an extra alert, the notification gets maximum
        // priority and an empty vibration pattern.
        if (DeviceUtils.needsExtraAlert()) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }
        String quietpush = CacheManager.get(ReaderApplication.getInstace()).getAsString("quitepush_cache_");
        // Lights alone are used only when it is quiet hours and the cached quitepush_cache_ value
        // is the string true. Otherwise 7 selects sound, vibration and lights together
        // (DEFAULT_SOUND 1 + DEFAULT_VIBRATE 2 + DEFAULT_LIGHTS 4).
        if (GeTuiIntentService.isQuietHours() && "true".equals(quietpush)) {
            // 免打扰时段
            mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        } else {
            mBuilder.setDefaults(7);
        }
        mNotificationManager.notify(notificationId, mBuilder.build());

        // When this config flag is on, subscribers also receive the raw payload through a
        // TopNotificationEvent.
        if (ReaderApplication.getInstace().configBean.FenceSetting.open_remuneration) {
            EventBus.getDefault().post(new EventMessages.TopNotificationEvent(true, bundle.getString("getuiData")));
        }
    }

    /**
     * 消息到达客户端/通知栏被展示时回调
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Logger.info("GeTuiIntentService", "onNotificationMessageArrived -> " + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * 用户点击展示的通知时回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Logger.info("GeTuiIntentService", "onNotificationMessageClicked -> " + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.warn("GeTuiIntentService", "GeTuiIntentService-onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * 个推系统消息回调
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payloadBytes = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();

        if (payloadBytes != null) {
            // The bytes are decoded with the platform default charset.
            payload = new String(payloadBytes);
            Logger.debug("GeTuiIntentService", "有消息推送===" + payload);
            Logger.info("GexinSdkDemo", "Got Payload:" + payload);

            if (!StringUtils.isEmpty(payload)) {

                hasPayload = true;

                JSONObject payloads = null;
                payloads = null;
                try {

                    payloads = new JSONObject(payload);

                    // optString returns an empty string for a missing ti, so the blank check
                    // below, not a null check, is what supplies the default title.
                    title = payloads.optString("ti");
                    // optInt yields 0 for a missing or non-numeric id, so the -1 check further
                    // down rejects only a payload whose id is literally -1.
                    messageId = payloads.optInt("id");
                    //uid大于0时只推送给该用户
                    targetUid = payloads.optInt("uid",0);
                    imageUrl = payloads.optString("img");
                    Logger.warn("====GeTui====", "" + imageUrl);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON drops the message without any notification.
                    return;
                }


                if (title == null || title.trim().equals("")) {
                    title = "掌上资讯";
                }

                boolean sendStatus = true;

                Account account = ReaderApplication.getInstace().getAccountInfo();
                int nowuid = -1;
                if(account != null){
                    nowuid = account.getUid();
                }
                // nowuid is -1 when no account is logged in, so a message with a positive uid is
                // dropped for logged-out users, while uid 0 or below goes to everyone. For
                // example, uid 42 with logged-in uid 7 is dropped.
                if(targetUid>0 && targetUid !=nowuid){
                    sendStatus = false;
                }

                if((messageId == -1)||!sendStatus){
                    return;
                }

                // showNotification reads back the id, ti and getuiData keys, and the whole Bundle
                // travels as extras to ReceiveGeTuiData.
                pendingBundle = new Bundle();
                pendingBundle.putBoolean("isFromGeTui", hasPayload);
                pendingBundle.putInt("id", messageId);
                pendingBundle.putString("ti", title);
                pendingBundle.putInt("uid", targetUid);
                pendingBundle.putString("getuiData", payload);

                if (!StringUtils.isEmpty(imageUrl)) {
                    String dir = AppPaths.downloadDir;
                    // A leftover image for the same message id is removed so the download writes a
                    // fresh file.
                    if (new File(dir + "/getui_img_" + messageId + ".png").exists()) {
                        new File(dir + "/getui_img_" + messageId + ".png").delete();
                    }

                    downloadBitmap(imageUrl, "/getui_img_" + messageId + ".png", pendingBundle);
                } else {
                    showNotification("", pendingBundle);
                }

            }
        }
    }

    /**
     * 客户端个推服务在线/离线通知
     *
     * @param isOnline true:在线，false:离线
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
        Logger.info("GeTuiIntentService", "GeTuiIntentService-onReceiveOnlineState -> " + (isOnline ? "online" : "offline"));
    }

    /**
     * android端服务pid回调
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.debug("GeTuiIntentService", "GeTuiIntentService--pid-->" + pid);
    }

}
