/*
 * Shrinks the bitmap by an integer sampling factor, box-blurs its pixels in place, and can clip
 * the result to rounded corners. transform() copies the pixels out and calls blur(), which runs
 * pass() twice, once across rows and once down columns; the pixels are then written into a bitmap
 * from Glide's pool. The result has the sampled size; outWidth and outHeight are not read. The
 * disk cache key, equals and hashCode are all built from the same three values, so Glide keeps
 * separate cache entries for each setting.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs an image (the blurred backdrop of the audio player): the image
 * is scaled down by sampling, box-blurred with radius blurRadius, and its corners rounded by
 * cornerRadius pixels (0 = square).
 */
public class ImageTransformation extends BitmapTransformation {
    private final int cornerRadius;
    private final int blurRadius;
    private final int sampling;

    public ImageTransformation(Context context, int cornerRadius, int blurRadius, int sampling) {
        this.cornerRadius = cornerRadius;
        // A negative radius becomes 0, which makes blur() return at once.
        this.blurRadius = Math.max(0, blurRadius);
        // A sampling factor below 1 becomes 1, so the divisions in transform() never divide by
        // zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division: a 1000x600 bitmap with sampling 4 becomes 250x150, and a 3-pixel-wide
        // bitmap still gets width 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, blurRadius);
        Bitmap out = pool.get(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        if (cornerRadius <= 0) return out;
        Bitmap rounded = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is in source pixels, so it is scaled to the shrunk bitmap:
        // cornerRadius 40 with sampling 4 gives 10.
        float r = (float) cornerRadius / sampling;
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // SRC_IN keeps the bitmap's pixels only where the round rect was drawn, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(out, 0, 0, paint);
        return rounded;
    }

    /** A horizontal then vertical box blur of each channel. */
    static void blur(int[] pixels, int width, int height, int radius) {
        if (radius < 1) return;
        int[] tmp = new int[pixels.length];
        // The horizontal pass writes into tmp, and the vertical pass writes back into pixels, so
        // the caller's array holds the result.
        pass(pixels, tmp, width, height, radius, true);
        pass(tmp, pixels, width, height, radius, false);
    }

    private static void pass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int len = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int n = 0;
                // The window is clipped at the edges and n counts only the pixels it actually
                // covers: i=0, radius 2, len 10 gives k from 0 to 2 and n=3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha in the range 0 to 255.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is the truncated mean of the window, packed back into ARGB order.
                int v = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                if (horizontal) out[line * width + i] = v;
                else out[i * width + line] = v;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two instances with equal values produce the same key and share cached results.
        messageDigest.update(("ImageTransformation" + cornerRadius + "," + blurRadius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).cornerRadius == cornerRadius
                && ((ImageTransformation) o).blurRadius == blurRadius && ((ImageTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("ImageTransformation" + cornerRadius + "," + blurRadius + "," + sampling).hashCode();
    }
}
