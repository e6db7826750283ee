// Stand-in for com.founder.common.util.NetworkState, the app maker's network setting holder (its library is served
// by no registry). Remembers whether the user allowed playing over mobile data; off until the user allows it.
package com.founder.common.util;

public class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();

    public boolean allowMobilePlay;

    public static NetworkState getInstance() {
        return INSTANCE;
    }
}
