// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. The push server cannot be had:
// the SDK's long-running service. Here it holds no connection and stops when started.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager.getInstance().log("PushService started: no push server here");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
