// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// An activity that takes a scene.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
