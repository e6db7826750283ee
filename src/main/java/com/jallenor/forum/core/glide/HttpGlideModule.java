package com.jallenor.forum.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.jallenor.forum.http.base.client.HttpManager;

import java.io.InputStream;

/**
 * Glide fetches its pictures through the app's HTTP client (HttpManager), so a picture named on a
 * placeholder host (the tabs' default icon) is asked of the app's server like every other request.
 */
public class HttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpManager.getInstance().getClient()));
    }
}
