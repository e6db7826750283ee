/*
 * Runs as both a bound and a started Android service. Binding returns a MediaBinder that hands the
 * caller this instance. Each start intent carries an action, which onStartCommand logs and
 * handleAction maps to a call on AudioPlayerManager. onCreate and onDestroy flip
 * AudioPlayerManager.isMediaService, so the player can tell whether the service exists, and
 * onDestroy also takes the notification away without stopping the service a second time.
 */
package com.jallenor.forum.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.founder.common.util.Logger;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.manager.AudioServiceManager;

/**
 * The audio player's service: AudioPlayerManager binds it while audio plays, so that playback
 * lives on when the screens close, and the player notification's buttons (AudioServiceManager)
 * come back here as actions that are handed to the player.
 */
public class MediaService extends Service {
    /**
     * Matched exactly in handleAction; any other action string falls to the default case and does
     * nothing.
     */
    public static final String ACTION_TOGGLE = "com.jallenor.forum.audio.TOGGLE";
    public static final String ACTION_NEXT = "com.jallenor.forum.audio.NEXT";
    public static final String ACTION_PREVIOUS = "com.jallenor.forum.audio.PREVIOUS";
    public static final String ACTION_CLOSE = "com.jallenor.forum.audio.CLOSE";

    public class MediaBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }

    private final MediaBinder binder = new MediaBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayerManager.isMediaService = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without an intent, or with an intent but no action, only returns.
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            Logger.info("audio", "notification action " + action);
            handleAction(action);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // just to run it again.
        return START_NOT_STICKY;
    }

    /** Hands a notification button to the player. */
    void handleAction(String action) {
        switch (action) {
            case ACTION_TOGGLE:
                AudioPlayerManager.getInstance().togglePlay(false);
                break;
            case ACTION_NEXT:
                AudioPlayerManager.getInstance().playNext();
                break;
            case ACTION_PREVIOUS:
                AudioPlayerManager.getInstance().playPrevious();
                break;
            case ACTION_CLOSE:
                // Closes every player, passing false.
                AudioPlayerManager.closeAllPlayers(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        AudioPlayerManager.isMediaService = false;
        // shouldClear is false and fromService is true, so release only cancels the notification
        // and does not call stopService on a service that is already being destroyed.
        AudioServiceManager.getInstance().release(false, true);
        super.onDestroy();
    }
}
