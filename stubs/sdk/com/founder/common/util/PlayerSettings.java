// Stand-in for com.founder.common.util.PlayerSettings, the app maker's player setting holder (its library is served
// by no registry). Remembers whether the user allowed mobile data for video; off until the user allows it.
package com.founder.common.util;

public class PlayerSettings {
    private static final PlayerSettings INSTANCE = new PlayerSettings();

    public boolean allowMobileData;

    public static PlayerSettings getInstance() {
        return INSTANCE;
    }
}
