// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAPI (Sensors Analytics, in the customised build
// whose static initSDK the app calls; no registry serves that build). Analytics cannot be had: initSDK keeps the
// settings and logs that no events are sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

public final class SensorsDataAPI {
    private static SensorsDataAPI instance;
    private final String appKey;
    private final String userId;
    private final boolean debug;
    private final boolean autoTrack;

    private SensorsDataAPI(String appKey, String userId, boolean debug, boolean autoTrack) {
        this.appKey = appKey;
        this.userId = userId;
        this.debug = debug;
        this.autoTrack = autoTrack;
    }

    /** serverConfig and properties may be null; nothing is sent from here. */
    public static void initSDK(String appKey, Context context, Object serverConfig, String userId, Object properties,
                               boolean debug, boolean autoTrack) {
        instance = new SensorsDataAPI(appKey, userId, debug, autoTrack);
        Log.d("SensorsDataAPI", "initSDK " + appKey + " for " + userId + ": analytics is not sent from here");
    }
}
