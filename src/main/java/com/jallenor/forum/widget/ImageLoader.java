package com.jallenor.forum.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallenor.forum.ReaderApplication;

/**
 * Loads a picture off the view (through Glide) and hands the drawable to a callback, which
 * decides how to show it (e.g. greyed in the grey theme). A failed load hands over null.
 */
public class ImageLoader {

    public interface ImageLoadCallback {
        void onLoaded(Drawable drawable, String url);
    }

    public void load(final String url, final ImageLoadCallback callback) {
        Glide.with(ReaderApplication.applicationContext).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onLoaded(resource, url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoaded(null, url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
