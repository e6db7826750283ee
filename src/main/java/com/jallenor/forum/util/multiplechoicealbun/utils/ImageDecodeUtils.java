package com.jallenor.forum.util.multiplechoicealbun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decoding of pictures at a size. */
public class ImageDecodeUtils {

    /** The picture decoded at the smallest power-of-two scale that keeps it at least width × height. */
    public static Bitmap decodeBitmap(Context context, String path, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    public static Bitmap decodeFile(Context context, String path, int width, int height) {
        return decodeBitmap(context, path, width, height);
    }
}
