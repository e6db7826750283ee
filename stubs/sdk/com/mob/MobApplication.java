// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// The Application base class of MobTech's SDK: it hands the SDK the application context when created.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
    }
}
