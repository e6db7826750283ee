// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// A deep-link scene: the path and parameters of the link the app was opened with.
package com.mob.moblink;

import java.util.HashMap;

public class Scene implements java.io.Serializable {
    private final String path;
    private final HashMap<String, Object> params;

    public Scene(String path, HashMap<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
