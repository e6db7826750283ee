package com.jallenor.forum.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.fastjson.JSON;

import java.util.HashSet;
import java.util.Set;

/**
 * The system alarms of the live-stream reminders: AlarmReceiver gets the reminder (as JSON in
 * "intent_alarm") at its time and shows the notification. The streams with an alarm are kept in
 * the preferences, as the alarm service cannot be asked.
 */
public class ReminderNotifier {

    private static final String PREFS = "live_reminders";
    private static final String KEY = "alarms";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static PendingIntent intent(Context context, ReminderBean bean) {
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("intent_alarm", JSON.toJSONString(bean));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context.getApplicationContext(), bean.getFileID(), intent, flags);
    }

    private static synchronized void mark(Context context, int fileId, boolean set) {
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY, new HashSet<String>()));
        if (set ? ids.add(String.valueOf(fileId)) : ids.remove(String.valueOf(fileId))) {
            prefs(context).edit().putStringSet(KEY, ids).apply();
        }
    }

    /** Sets the alarm of the reminder for time (ms). */
    public static void setReminder(Context context, ReminderBean bean, long time) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC_WAKEUP, time, intent(context, bean));
        }
        mark(context, bean.getFileID(), true);
    }

    public static void cancelReminder(Context context, ReminderBean bean) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(intent(context, bean));
        }
        mark(context, bean.getFileID(), false);
    }

    public static synchronized boolean isReminderSet(Context context, Integer fileId) {
        return fileId != null && prefs(context).getStringSet(KEY, new HashSet<String>()).contains(String.valueOf(fileId));
    }

    public static boolean hasReminder(Context context, Integer fileId) {
        return isReminderSet(context, fileId);
    }

    /** The alarm went off: the reminder is done and leaves the pool. */
    public static void onReminderTriggered(Context context, ReminderBean bean) {
        mark(context, bean.getFileID(), false);
        ReminderManager.getInstance().removeReminder(bean);
    }
}
