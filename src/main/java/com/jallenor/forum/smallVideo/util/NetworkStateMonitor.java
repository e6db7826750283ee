package com.jallenor.forum.smallVideo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jallenor.forum.util.NetworkUtils;

/**
 * Watches the network for the small-video player while it is started (startWatch / stopWatch):
 * the network lost, the network back, and playback moving onto Wi-Fi or onto mobile data (the
 * player is reset when the kind of network changes under it).
 */
public class NetworkStateMonitor {
    public interface PlayerEventListener {
        void onMobileDataPlay();

        void onWifiPlay();

        void onPlayerReset();
    }

    public interface NetworkEventListener {
        void onNetworkConnected(boolean isConnected);

        void onNetworkDisconnected();
    }

    private final Context context;
    private PlayerEventListener playerListener;
    private NetworkEventListener networkListener;
    private boolean watching;
    /** The last kind seen: null = none yet, else wifi or not. */
    private Boolean lastWifi;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            onNetworkChanged();
        }
    };

    public NetworkStateMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        playerListener = listener;
    }

    public void setNetworkEventListener(NetworkEventListener listener) {
        networkListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void startWatch() {
        if (watching) return;
        watching = true;
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!watching) return;
        watching = false;
        context.unregisterReceiver(receiver);
    }

    void onNetworkChanged() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            lastWifi = null;
            if (networkListener != null) networkListener.onNetworkDisconnected();
            return;
        }
        boolean wifi = NetworkUtils.isWifi(context);
        if (lastWifi != null && lastWifi != wifi && playerListener != null) playerListener.onPlayerReset();
        lastWifi = wifi;
        if (playerListener != null) {
            if (wifi) playerListener.onWifiPlay();
            else playerListener.onMobileDataPlay();
        }
        if (networkListener != null) networkListener.onNetworkConnected(true);
    }
}
