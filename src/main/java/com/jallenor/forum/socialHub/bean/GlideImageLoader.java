/*
 * Implements ImageLoader with Glide, loading the local file at path into the ImageView with the
 * activity as Glide's lifecycle owner. Thumbnail and preview loads are identical and ignore width
 * and height, and clearMemoryCache does nothing.
 */
package com.jallenor.forum.socialHub.bean;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).into(imageView);//这里是缩略图
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).into(imageView);//这里是拍摄的高清图
    }

    @Override
    public void clearMemoryCache() {
    }
}
