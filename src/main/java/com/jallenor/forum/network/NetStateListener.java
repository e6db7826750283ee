package com.jallenor.forum.network;

import com.jallenor.forum.util.NetworkUtils;

/**
 * Told by {@link NetStateReceiver} when the network comes up (with its type) or goes away.
 */
public interface NetStateListener {

    void onConnected(NetworkUtils.NetType type);

    void onDisconnected();
}
