package com.jallenor.forum.audio.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.service.MediaService;

/**
 * The player notification of the audio (and cast) player: the playing title with
 * previous / play-pause / next / close buttons, sent to MediaService. It is shown while a player
 * has something to play and taken away when the players are closed.
 */
public class AudioServiceManager {
    static final int NOTIFICATION_ID = 0x4155;
    static final String CHANNEL_ID = "audio_player";
    private static volatile AudioServiceManager instance;
    /** A notification is up. */
    public boolean showing;

    public static AudioServiceManager getInstance() {
        if (instance == null) {
            synchronized (AudioServiceManager.class) {
                if (instance == null) instance = new AudioServiceManager();
            }
        }
        return instance;
    }

    private Context context() {
        return ReaderApplication.getInstace();
    }

    private NotificationManager manager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private PendingIntent action(String action, int code) {
        Intent intent = new Intent(context(), MediaService.class).setAction(action);
        return PendingIntent.getService(context(), code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Shows (or refreshes) the notification with the play button matching isPlaying. */
    public void showNotification(boolean isPlaying) {
        NotificationManager nm = manager();
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW));
        }
        AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
        String title = bean != null && bean.getTitle() != null ? bean.getTitle() : "正在播放";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context(), CHANNEL_ID)
                .setSmallIcon(isPlaying ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setOngoing(isPlaying)
                .addAction(android.R.drawable.ic_media_previous, "上一条", action(MediaService.ACTION_PREVIOUS, 1))
                .addAction(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        isPlaying ? "暂停" : "播放", action(MediaService.ACTION_TOGGLE, 2))
                .addAction(android.R.drawable.ic_media_next, "下一条", action(MediaService.ACTION_NEXT, 3))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "关闭", action(MediaService.ACTION_CLOSE, 4));
        nm.notify(NOTIFICATION_ID, builder.build());
        showing = true;
    }

    /**
     * Brings the notification in line with the audio player: shown with its state while the
     * floating player is up or audio plays, taken away otherwise.
     */
    public void updateState(boolean floatingVisible) {
        boolean playing = AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing;
        if (floatingVisible || playing || com.imuxuan.floatingview.FloatingView.get().hasView()) {
            showNotification(playing);
        } else {
            cancel();
        }
    }

    public void updateNotification(boolean floatingVisible) {
        updateState(floatingVisible);
    }

    public void updatePlayingNotification(boolean isPlaying) {
        showNotification(isPlaying);
    }

    private void cancel() {
        NotificationManager nm = manager();
        if (nm != null) nm.cancel(NOTIFICATION_ID);
        showing = false;
    }

    /**
     * Takes the notification away; with shouldClear the player's service is stopped too (unless
     * the service itself is ending, fromService).
     */
    public void release(boolean shouldClear, boolean fromService) {
        cancel();
        if (shouldClear && !fromService) {
            context().stopService(new Intent(context(), MediaService.class));
        }
    }
}
