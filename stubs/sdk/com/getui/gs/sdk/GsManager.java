// Stand-in for com.getui.gs.sdk.GsManager (Getui analytics), which no registry serves. Analytics cannot be had:
// init() records the context and logs that nothing is sent.
package com.getui.gs.sdk;

import android.content.Context;
import android.util.Log;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();
    private Context context;

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx;
        Log.d("GsManager", "init: analytics is not sent from here");
    }
}
