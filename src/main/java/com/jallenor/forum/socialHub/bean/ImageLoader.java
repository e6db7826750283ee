package com.jallenor.forum.socialHub.bean;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Extends Serializable, so an implementation should hold only serializable fields.
 * GlideImageLoader holds none.
 */
public interface ImageLoader extends Serializable {

    /**
     * 加载文件夹显示图片
     * @param activity
     * @param path
     * @param imageView
     * @param width
     * @param height
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * 加载预览的图
     * @param activity
     * @param path
     * @param imageView
     * @param width
     * @param height
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
    /**
     * Implementations may leave this empty, as GlideImageLoader does.
     */
    void clearMemoryCache();
}
