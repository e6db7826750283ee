// Stand-in for com.aliyun.TigerTally.TigerTallyAPI (Aliyun risk-control SDK), which no registry serves.
// The risk service cannot be had: init answers -1 (not initialised), as the SDK does when it cannot start,
// and without an initialised SDK no account is bound.
package com.aliyun.TigerTally;

import android.content.Context;

public final class TigerTallyAPI {
    public enum CollectType { DEFAULT, NOT_GRANTED }

    private static boolean initialised;
    private static String account;

    private TigerTallyAPI() {
    }

    public static int init(Context context, String appKey, CollectType type) {
        initialised = false;
        return -1;
    }

    public static void setAccount(String value) {
        if (initialised) {
            account = value;
        }
    }
}
