package com.jallenor.forum.core.cache;

import android.content.Context;

/**
 * What the audio screens hand the download queue (DownloadQueeActivity), e.g. the list of a
 * column's audio articles under "downloadingListCacheKey"; kept in the app cache (CacheManager)
 * under the prefix "audioDownloadArgs_".
 */
public class AudioDownloadArgs {
    private static final String PREFIX = "audioDownloadArgs_";
    private static AudioDownloadArgs instance;
    private final CacheManager cache;

    private AudioDownloadArgs(Context context) {
        cache = CacheManager.get(context.getApplicationContext());
    }

    public static synchronized AudioDownloadArgs get(Context context) {
        if (instance == null) instance = new AudioDownloadArgs(context);
        return instance;
    }

    /** Stores a serializable value (a list is stored as a copy); null removes it. */
    public void put(String key, Object value) {
        cache.put(PREFIX + key, value);
    }

    public Object getAsObject(String key) {
        return cache.getAsObject(PREFIX + key);
    }

    public boolean remove(String key) {
        return cache.remove(PREFIX + key);
    }
}
