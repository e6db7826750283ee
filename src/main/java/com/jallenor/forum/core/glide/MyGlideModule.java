/*
 * Configures Glide with a 100 MB internal disk cache and registers the components Glide needs to
 * load SVG images as drawables.
 */
package com.jallenor.forum.core.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;
import com.jallenor.forum.view.SvgDrawableTranscoder;
import com.jallenor.forum.view.SvgStreamDecoder;

import java.io.InputStream;

public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 100 = 104,857,600 bytes, kept in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 100));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The decoder turns an InputStream into an SVG and the transcoder turns that SVG into a
        // PictureDrawable, so SVG loading needs both.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgStreamDecoder());
    }
}
