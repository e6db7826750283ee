package com.jallenor.forum.state;

/**
 * Marks that the process was recreated and screens are being restored from saved state
 * (BaseActivity sets it when it rebuilds the config from the cache).
 */
public class StateRestoreHelper {

    private static volatile boolean restoreFlag = false;

    public static void setRestoreFlag(boolean restoring) {
        restoreFlag = restoring;
    }
}
