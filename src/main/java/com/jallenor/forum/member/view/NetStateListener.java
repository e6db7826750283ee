package com.jallenor.forum.member.view;

import com.jallenor.forum.util.NetworkUtils;

/**
 * A screen that reacts when the network comes up or goes away.
 */
public interface NetStateListener {

    void onNetConnected(NetworkUtils.NetType type);

    void onNetDisConnect();
}
