// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// the application context the platforms use (given by MobSDK.init / MobApplication).
package cn.sharesdk.framework;

import android.content.Context;

public final class MobContext {
    private static Context context;

    private MobContext() {
    }

    public static void set(Context value) {
        context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context get() {
        return context;
    }
}
