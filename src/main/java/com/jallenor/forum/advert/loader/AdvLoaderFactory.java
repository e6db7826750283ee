package com.jallenor.forum.advert.loader;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Hands out the column-ad loader of an activity: one loader per activity, so whether an ad is
 * loaded or showing holds across the calls of its pages.
 */
public class AdvLoaderFactory {

    /**
     * Pages (column id keys) whose floating ad has been loaded.
     */
    public static HashMap<String, Boolean> loadedKeys = new HashMap<>();

    private static final WeakHashMap<Activity, AdvLoader> loaders = new WeakHashMap<>();

    public static AdvLoader create(Context context, Activity activity) {
        AdvLoader loader = loaders.get(activity);
        if (loader == null) {
            loader = new AdvLoader(context, activity);
            loaders.put(activity, loader);
        }
        return loader;
    }
}
