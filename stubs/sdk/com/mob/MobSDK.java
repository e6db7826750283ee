// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// Keeps the application context for ShareSDK's platforms and the user's answer to the privacy policy.
package com.mob;

import android.content.Context;

import cn.sharesdk.framework.MobContext;

public final class MobSDK {
    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        MobContext.set(context);
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
