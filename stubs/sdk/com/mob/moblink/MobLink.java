// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// Restores deep-link scenes from the intent an activity was opened with: a VIEW intent's link becomes a Scene
// (its path and query parameters); the listener names the activity for it, an activity that is SceneRestorable
// gets it, and the listener hears that it was restored (or that no activity was found).
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public final class MobLink {
    private static RestoreSceneListener listener;

    private MobLink() {
    }

    public static void setRestoreSceneListener(RestoreSceneListener value) {
        listener = value;
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        for (String name : link.getQueryParameterNames()) {
            params.put(name, link.getQueryParameter(name));
        }
        Scene scene = new Scene(link.getPath(), params);
        Class<? extends Activity> target = listener == null ? null : listener.willRestoreScene(scene);
        if (target == null) {
            if (listener != null) {
                listener.notFoundScene(scene);
            }
            return;
        }
        if (target.isInstance(activity) && activity instanceof SceneRestorable) {
            ((SceneRestorable) activity).onReturnSceneData(scene);
            listener.completeRestore(scene);
        } else {
            // the named activity restores it when it passes its own intent here
            Intent open = new Intent(Intent.ACTION_VIEW, link, activity, target);
            activity.startActivity(open);
        }
    }
}
