// Stand-in for com.founder.common.util.GrayUtils, the app maker's gray-mode helper (its library is served by no
// registry). Puts a zero-saturation colour filter on views and images, or makes a gray copy of a bitmap.
package com.founder.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

public final class GrayUtils {
    private GrayUtils() {
    }

    /** The gray colour filter: saturation 0. */
    public static ColorMatrixColorFilter grayFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return new ColorMatrixColorFilter(matrix);
    }

    /** Grays a view: an ImageView through its colour filter, any other view through a filtered layer. */
    public static void setGray(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(grayFilter());
        } else {
            Paint paint = new Paint();
            paint.setColorFilter(grayFilter());
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public static void applyGray(View view) {
        setGray(view);
    }

    public static void applyGrayFilter(View view) {
        setGray(view);
    }

    public static void setGrayFilter(View view) {
        setGray(view);
    }

    public static void setGrayImage(View view) {
        setGray(view);
    }

    /** A gray copy of the bitmap, or null when there is none. */
    public static Bitmap toGrayBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(grayFilter());
        new Canvas(gray).drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
