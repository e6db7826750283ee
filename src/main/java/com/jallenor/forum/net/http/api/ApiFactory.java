package com.jallenor.forum.net.http.api;

import android.os.Handler;
import android.os.Looper;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.http.base.client.HttpManager;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services on the app's OkHttp client (HttpManager's, with its host rewriting), based at
 * the server address, answering String bodies, with callbacks on the main thread.
 */
public class ApiFactory {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.getInstance().getBaseUrl() + "/")
                .client(HttpManager.getInstance().getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(service);
    }
}
