// Stand-in for the Shuwen news-analytics SDK (com.shuwen.analytics), which no registry serves. Analytics cannot be
// had: init keeps the context and logs that nothing is sent.
package com.shuwen.analytics;

import android.content.Context;
import android.util.Log;

public final class ShuwenAnalytics {
    private static Context context;

    private ShuwenAnalytics() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        Log.d("ShuwenAnalytics", "init: news analytics is not sent from here");
    }
}
