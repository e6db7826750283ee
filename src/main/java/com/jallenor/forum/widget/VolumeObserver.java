/*
 * Listens for the system's volume-change broadcast and, for music-stream changes only, passes the
 * current music volume to the listener. register and unregister pair up around the receiver field,
 * which is non-null exactly while a receiver is registered. The listener can be replaced at any
 * time because it is read again on each broadcast.
 */
package com.jallenor.forum.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells a listener the media volume whenever the system volume changes (the volume keys, the
 * system panel), so a player can show its mute state.
 */
public class VolumeObserver {

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;

    public VolumeObserver(Context context) {
        // Registering and unregistering both go through this same application context, and
        // unregisterReceiver needs the context the receiver was registered on.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    /** The current media volume. */
    public int getCurrentMusicVolume() {
        // Returns 0 when the audio service is unavailable.
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void register() {
        // A second call while already registered does nothing, so the receiver is never registered
        // twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A missing stream-type extra reads as -1 and is ignored, as are changes to other
                // streams. The volume handed on is read fresh from the AudioManager, not taken
                // from the intent.
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        && intent.getIntExtra(EXTRA_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                        && listener != null) {
                    listener.onVolumeChanged(getCurrentMusicVolume());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregister() {
        if (receiver != null) {
            // Unregistering a receiver the context no longer holds throws
            // IllegalArgumentException. The exception is swallowed and the field is cleared either
            // way, so register can run again afterwards.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            receiver = null;
        }
    }
}
