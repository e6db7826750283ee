/*
 * Rounds bitmap corners through Glide's roundedCorners helper using a radius fixed in pixels at
 * construction. The cache key, equality and hash all depend only on that pixel radius, so Glide
 * reuses results for equal radii and keeps different radii apart.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by the given radius in dp.
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.jallenor.forum.widget.RoundTransform";
    private final int radiusPx;

    public RoundTransform(Context context, int radiusDp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. At density 2.75, 4dp gives
        // 11.5, stored as 11.
        this.radiusPx = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The pixel radius is part of the disk cache key, so images rounded by different radii are
        // cached separately.
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Equality matches the cache key: same class and same pixel radius.
        return o instanceof RoundTransform && ((RoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }
}
