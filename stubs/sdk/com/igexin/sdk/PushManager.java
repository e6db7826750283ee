// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. The push server cannot be had:
// initialize() records that push was started and logs, through the debug logger, that no push server is
// reachable; no client id is ever handed out.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setDebugLogger(Context ctx, IUserLoggerInterface value) {
        logger = value;
    }

    public void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        log("initialize " + context.getPackageName() + ": no push server here, no client id");
    }

    void log(String line) {
        if (logger != null) {
            logger.log(line);
        } else {
            Log.d("PushManager", line);
        }
    }
}
