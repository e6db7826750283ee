/*
 * A single watcher per process registers itself for the activity callbacks of the Application
 * passed to the first getInstance call. Later calls return that same watcher and ignore their
 * argument. The watcher counts activities that have started and not yet stopped. Registered
 * listeners are told when that count goes from 0 to 1 or from 1 to 0, and they are kept in one
 * list that refuses null and repeats.
 */
package com.jallenor.forum;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the whole app goes to the background (its last started activity stops) and comes back
 * to the foreground (an activity starts while none was started), by counting started activities.
 */
public class AppLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Set once by getInstance under the class lock and never cleared, so the watcher and its
     * registration last as long as the process.
     */
    private static AppLifecycleWatcher instance;

    private final List<AppStateListener> listeners = new ArrayList<>();
    /**
     * Activities between onActivityStarted and onActivityStopped; isForeground reads it, and only
     * the start and stop callbacks change it.
     */
    private int startedCount = 0;

    private AppLifecycleWatcher(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized AppLifecycleWatcher getInstance(Application application) {
        if (instance == null) {
            instance = new AppLifecycleWatcher(application);
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the first start (0 to 1) fires
        // onForeground; a second activity starting (1 to 2) fires nothing. The loop walks a copy,
        // so a listener may add or remove listeners from inside its callback.
        if (startedCount++ == 0) {
            for (AppStateListener l : new ArrayList<>(listeners)) {
                l.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The first check keeps the count from going below zero when a stop arrives with no
        // counted start; only the step from 1 to 0 fires onBackground.
        if (startedCount > 0 && --startedCount == 0) {
            for (AppStateListener l : new ArrayList<>(listeners)) {
                l.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
