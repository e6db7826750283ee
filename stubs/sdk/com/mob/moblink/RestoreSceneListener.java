// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// Asked which activity restores a scene, and told when none did or when it is done.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void notFoundScene(Scene scene);

    void completeRestore(Scene scene);
}
