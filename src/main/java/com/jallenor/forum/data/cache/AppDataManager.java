package com.jallenor.forum.data.cache;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ConfigCallBackBean;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.welcome.beans.ConfigResponse;

/**
 * The app's data at start: the server's config (cached as "cache_config" for offline starts) and
 * the caches the screens keep drafts and column lists in.
 */
public class AppDataManager {

    /** Tries of one loadConfig before it reports the failure. */
    public static final int MAX_RETRIES = 3;
    public static final String CONFIG_CACHE_KEY = "cache_config";

    private static AppDataManager instance;

    /** How many times the latest loadConfig has retried so far. */
    public int retryCount = 0;
    /** HttpManager.STATE_* of the latest config load. */
    public int requestState = HttpManager.STATE_IDLE;

    public final CacheManager cacheManager;
    /** Drafts (topics, posts, tips) and other objects, all in the app's one cache. */
    public final CacheManager cache;
    public final CacheManager diskCache;
    /** The column lists of the channel editor. */
    public final CacheManager columnCache;
    public final CacheManager columnStore;

    private AppDataManager() {
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        cache = cacheManager;
        diskCache = cacheManager;
        columnCache = cacheManager;
        columnStore = cacheManager;
    }

    public static synchronized AppDataManager getInstance() {
        if (instance == null || instance.cacheManager != CacheManager.getInstance(ReaderApplication.applicationContext)) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * Loads the server's config: onSuccess gets code "200" and the ConfigResponse, or code "404" /
     * "405" (the site's tenancy has ended) without one. Network errors are retried MAX_RETRIES
     * times, then reported to onFail/onFailure/onError.
     */
    public void loadConfig(final ResponseCallback<ConfigCallBackBean> callback) {
        load(callback, 0);
    }

    private void load(final ResponseCallback<ConfigCallBackBean> callback, final int attempt) {
        retryCount = attempt;
        requestState = HttpManager.STATE_LOADING;
        HttpManager.getInstance().get("/api/getConfig?sid=" + ReaderApplication.siteid, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                if (attempt == 0) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(String answer) {
                ConfigResponse configResponse = ConfigResponse.objectFromData(answer);
                if (configResponse == null) {
                    onFail("bad config answer");
                    return;
                }
                cacheManager.put(CONFIG_CACHE_KEY, answer);
                requestState = HttpManager.STATE_DONE;
                ConfigCallBackBean bean = new ConfigCallBackBean();
                bean.code = "200";
                bean.configResponse = configResponse;
                callback.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                if ("404".equals(error) || "405".equals(error)) {
                    requestState = HttpManager.STATE_DONE;
                    ConfigCallBackBean bean = new ConfigCallBackBean();
                    bean.code = error;
                    callback.onSuccess(bean);
                } else if (attempt < MAX_RETRIES) {
                    load(callback, attempt + 1);
                } else {
                    requestState = HttpManager.STATE_FAILED;
                    ConfigCallBackBean bean = new ConfigCallBackBean();
                    bean.code = error;
                    callback.onFail(bean);
                    callback.onFailure(bean);
                    callback.onError(bean);
                }
            }
        });
    }
}
