/*
 * Turns a fired reminder broadcast into a status bar notification. onReceive parses the JSON
 * string extra "intent_alarm" into a ReminderBean. showNotification then builds a notification
 * that opens the live detail screen, and ReminderNotifier is told that the reminder fired. The
 * reminder's fileID serves as both the PendingIntent request code and the notification id, so a
 * later reminder with the same fileID replaces the earlier notification and its intent. Exceptions
 * are caught and logged.
 */
package com.jallenor.forum.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.newsdetail.LivingPicListItemDetailActivity;
import com.jallenor.forum.newsdetail.bean.SeeLiving;

public class AlarmReceiver extends BroadcastReceiver {

    private void showNotification(Context context, ReminderBean reminderBean) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent detailIntent = new Intent( context, LivingPicListItemDetailActivity.class );

        // The reminder's ids are turned into strings by appending "", packed into a SeeLiving, and
        // put in the extras under "seeLiving".
        SeeLiving mLiving = new SeeLiving();
        mLiving.fileId = reminderBean.getFileID()+"";
        mLiving.linkID = reminderBean.getLinkID() + "";
        mLiving.title = reminderBean.getTitle();

        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", mLiving);
        detailIntent.putExtras(bundle);
        // NEW_TASK is needed because a receiver's context has no activity task to start the screen
        // in.
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android 12 (S) and above require a mutability flag, so FLAG_IMMUTABLE is added there.
        // CANCEL_CURRENT discards any earlier intent with the same request code so that the new
        // extras take effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, reminderBean.getFileID(), detailIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_CANCEL_CURRENT);

        // Since android Oreo notification channel is needed.	Android 8.0（API26）必须配置推送消息分类，其中展示方式为通知栏推送
        NotificationCompat.Builder mBuilder = null;
        // From Android 8.0 a notification needs a channel. Creating the same channel id again on
        // each alarm is allowed and keeps an existing channel's user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "xgrb";
            String channelName = "城市资讯";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); // for lock screen visibility

            notificationManager.createNotificationChannel(notificationChannel);

            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(ReaderApplication.getInstace().dialogColor);
        } else if(DeviceUtils.supportsStatusBarColor()){
            mBuilder = new NotificationCompat.Builder( context );
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(ReaderApplication.getInstace().dialogColor);
        } else {
            mBuilder = new NotificationCompat.Builder(context );
            mBuilder.setSmallIcon(R.drawable.ic_notifi);
        }

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi))
                .setContentTitle(context.getString(R.string.live_alarm_start)).setContentText(reminderBean.getTitle());

        mBuilder.setTicker("城市资讯");

        // The timestamp shows the booked reminder time, not the moment the notification is posted.
        mBuilder.setWhen(reminderBean.getAlarm()) //通知时间取预约的提醒时间
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle("城市资讯").bigText(reminderBean.getTitle());

        mBuilder.setStyle(bigStyle).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        bigStyle.setBuilder(mBuilder);

        if (DeviceUtils.supportsModernFeatures()) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }

        notificationManager.notify(reminderBean.getFileID(), mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // A broadcast without extras makes getExtras() return null, which throws here and is
            // logged by the catch below.
            String notifyAlarm = intent.getExtras().getString("intent_alarm");
            ReminderBean reminderBean = JSON.parseObject(notifyAlarm, ReminderBean.class);

            // When parsing yields no bean, nothing is shown and the notifier is not called.
            if (reminderBean != null) {
                showNotification(context, reminderBean);

                ReminderNotifier.onReminderTriggered(context, reminderBean);
            }
        } catch (Exception e) {
            Logger.error("AlarmReceiver", "Error on receiving reminder", e);
        }
    }

}
