package com.jallenor.forum.common.reminder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;

/**
 * The background upload of a publishing screen (tip-off, topic, post): whether one is running,
 * the screen's progress dialog and handler, and the notification that shows its progress when
 * the user leaves the screen.
 */
public class ReminderManager3 {

    private static final String CHANNEL = "upload";
    private static final int NOTIFICATION_ID = 0x5501;
    private static ReminderManager3 instance;

    /** The handler of the screen that runs the upload (its steps are posted to it). */
    public Handler handler;
    /** The upload's progress dialog while the screen is shown. */
    public Dialog dialog;
    /** An upload is being sent, running in the background, or its video compressed. */
    public boolean uploading;
    public boolean running;
    public boolean isCompressing;

    private String title = "";
    private String content = "";

    public static synchronized ReminderManager3 getInstance() {
        if (instance == null) {
            instance = new ReminderManager3();
        }
        return instance;
    }

    public boolean isUploading() {
        return uploading || running || isCompressing;
    }

    public boolean hasUploading() {
        return isUploading();
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public Context getContext() {
        return ReaderApplication.getInstace();
    }

    public Context getDialogContext() {
        return getContext();
    }

    /** The upload goes on in the background: its notification (title, text) is shown. */
    public void showNotification(int id, String title, String content) {
        this.title = title;
        this.content = content;
        uploading = true;
        running = true;
        notify(id, -1);
    }

    public void showReminder(Context context, String title, String content) {
        showNotification(NOTIFICATION_ID, title, content);
    }

    public void showProgress(Context context, String title, String content) {
        showNotification(NOTIFICATION_ID, title, content);
    }

    /** The text of the running upload's notification. */
    public void updateContent(String content) {
        this.content = content;
        if (running) {
            notify(NOTIFICATION_ID, -1);
        }
    }

    public void setMessage(String content) {
        updateContent(content);
    }

    public void setStatusText(String content) {
        updateContent(content);
    }

    /** The progress (0 to 100) of the running upload's notification; 100 ends it. */
    public void updateProgress(String content, float progress) {
        this.content = content;
        if (!running) {
            return;
        }
        if (progress >= 100) {
            NotificationManager nm = manager();
            if (nm != null) {
                nm.cancel(NOTIFICATION_ID);
            }
            running = false;
            return;
        }
        notify(NOTIFICATION_ID, (int) progress);
    }

    public void setProgress(String content, float progress) {
        updateProgress(content, progress);
    }

    public void showProgress(String content, float progress) {
        updateProgress(content, progress);
    }

    /** The upload has ended (sent or failed): its dialog and notification go and new uploads may start. */
    public void finish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        uploading = false;
        running = false;
        isCompressing = false;
        NotificationManager nm = manager();
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    private NotificationManager manager() {
        Context c = getContext();
        return c == null ? null : (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void notify(int id, int progress) {
        NotificationManager nm = manager();
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "上传", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        b.setProgress(100, Math.max(progress, 0), progress < 0);
        nm.notify(id, b.build());
    }
}
