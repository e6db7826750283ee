/*
 * Static helpers for bitmaps and drawables. They decode files at a bounded size, render drawables
 * to bitmaps, crop and shrink screenshots for sharing, and write JPEGs to the cache folder. They
 * also tint bitmaps and drawables and build colour and drawable state lists for four states:
 * normal, pressed, focused and not enabled. No method keeps state between calls, and most named
 * variants simply forward to one implementation. Only cropBitmap recycles its input, and only when
 * asked to.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.jallenor.forum.common.AppPaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Bitmaps (decode, crop, compress, save, tint) and state lists built in code. */
public class BitmapUtils {

    /** Folder where saveBitmap writes (temporary thumbnails of picked videos and audios). */
    public static final String SAVE_DIR = AppPaths.cacheDir;
    /**
     * Three more names for the same folder as SAVE_DIR.
     */
    public static final String cacheDir = SAVE_DIR;
    public static final String saveDir = SAVE_DIR;
    public static final String savePath = SAVE_DIR;

    /** Largest side of a shared screenshot; share SDKs refuse larger images. */
    private static final int SHARE_MAX_SIDE = 1280;
    /**
     * JPEG size limit for compressBitmap: 512 KiB, that is 524288 bytes.
     */
    private static final int SHARE_MAX_BYTES = 512 * 1024;

    // ------------------------------------------------------------ decode

    /** Decodes an image file, scaled down to at most 2048 px a side; null when unreadable. */
    public static Bitmap decodeFile(String path) {
        // Checks for a missing path or a directory first, so BitmapFactory is given only existing
        // files.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read and no pixels are allocated. On an
        // unreadable file the sizes stay negative, the loop does not run, and the second decode
        // returns null.
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        // Doubles the sample size until both sides fit. For example, 5000x3000 gives sample 2
        // (2500 is still too wide) and then 4, which decodes about 1250x750.
        while (o.outWidth / sample > 2048 || o.outHeight / sample > 2048) {
            sample *= 2;
        }
        // A fresh Options object is used so that inJustDecodeBounds is off for the real decode.
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    /**
     * decodeBitmap, getBitmap and loadBitmap are plain aliases of decodeFile.
     */
    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap, not a copy, so recycling the result also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight are -1 for drawables with no size, such as
        // plain colours. Clamping to 1 keeps createBitmap from failing and gives a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable passed in, and its bounds stay set after the call.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    // ------------------------------------------------------------ crop, compress, save

    /** The top part of the bitmap, height px high (the screen shot without the bottom bar). */
    public static Bitmap cropBitmap(Bitmap bitmap, int height, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        // Clamps the height to between 1 and the bitmap's height. For example, 1800 on a 1920-high
        // bitmap keeps the top 1800 rows, and 0 keeps one row.
        int h = Math.max(1, Math.min(height, bitmap.getHeight()));
        // When nothing would be cut off, the same bitmap is returned and is not recycled, even if
        // recycle is true.
        if (h == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h);
        // The source is recycled only when a new bitmap was really made and it is not recycled
        // already.
        if (recycle && out != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out;
    }

    /** Scales the bitmap down until its longer side is at most SHARE_MAX_SIDE and its JPEG fits. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap b = bitmap;
        int max = Math.max(b.getWidth(), b.getHeight());
        // Scales by one factor so the aspect ratio is kept. For example, 2560x1440 gives s = 0.5
        // and becomes 1280x720.
        if (max > SHARE_MAX_SIDE) {
            float s = SHARE_MAX_SIDE / (float) max;
            b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * s)), Math.max(1, (int) (b.getHeight() * s)), true);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers the quality in steps of 15 from 90: 75, 60, 45, 30. The loop stops at 30 even if
        // the JPEG is still over the limit.
        while (out.size() > SHARE_MAX_BYTES && quality > 30) {
            quality -= 15;
            out.reset();
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The result is the decoded JPEG, so it has lost any alpha. If decoding fails, the scaled
        // bitmap is returned instead. The input bitmap is never recycled here.
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : b;
    }

    public static Bitmap compressForShare(Bitmap bitmap) {
        return compressBitmap(bitmap);
    }

    public static Bitmap prepareShareImage(Bitmap bitmap) {
        return compressBitmap(bitmap);
    }

    /** Writes the bitmap as JPEG of the given quality into SAVE_DIR; the file's path or null. */
    public static String saveBitmap(Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(SAVE_DIR);
        // The result of mkdirs is not needed; if the folder cannot be made, opening the stream
        // fails and null is returned.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // FileOutputStream overwrites a file of the same name, and try-with-resources closes it on
        // both paths.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------ tint

    /** A copy of the bitmap in one colour (its alpha kept). */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        // The copy is always ARGB_8888, whatever config the source has.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN draws the colour only where the source has alpha, so shapes and soft edges keep
        // their transparency.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    public static Bitmap tint(Bitmap bitmap, int color) {
        return tintBitmap(bitmap, color);
    }

    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        // mutate comes first, so the tint does not spread to other drawables that share the same
        // resource state. Callers must use the returned wrapper, not the original.
        return drawable == null ? null : DrawableCompat.wrap(drawable.mutate());
    }

    /**
     * All tint overloads end here. A single colour becomes a ColorStateList that applies in every
     * state.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable d = wrapDrawable(drawable);
        if (d != null) {
            DrawableCompat.setTintList(d, colors);
        }
        return d;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tintDrawableColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawableList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable tintDrawableWithStateList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    // ------------------------------------------------------------ state lists

    /** Text or tint colours: normal, pressed, focused, and not enabled. */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        // The first row that matches the view's states wins, so the order matters. A checked view
        // gets the pressed colour. An enabled view that is neither pressed nor focused gets
        // normal. The colour unable applies only to a view that is not enabled, not focused, and
        // in a window with focus. A disabled view in a window without focus falls through to the
        // empty last row and gets normal.
        int[][] states = new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_checked},
                {android.R.attr.state_enabled, android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {android.R.attr.state_window_focused},
                {}};
        // Each colour lines up with the state row at the same position above.
        int[] colors = new int[]{pressed, pressed, focused, normal, focused, unable, normal};
        return new ColorStateList(states, colors);
    }

    public static ColorStateList newColorStateList(int normal, int pressed, int focused, int unable) {
        return createColorStateList(normal, pressed, focused, unable);
    }

    /** A check box tint: first colour when not checked, second when checked. */
    public static ColorStateList buildCheckTintList(int normal, int checked, int focused, int unable) {
        // Checked comes first, so a view that is checked and disabled still gets the checked
        // colour. The focused parameter plays no part.
        int[][] states = new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {}};
        return new ColorStateList(states, new int[]{checked, unable, normal});
    }

    /** Backgrounds: normal, pressed, focused, and not enabled. */
    public static StateListDrawable createSelector(Context context, Drawable normal, Drawable pressed,
                                                   Drawable focused, Drawable unable) {
        StateListDrawable bg = new StateListDrawable();
        // Rows are added in the same order as in createColorStateList, and StateListDrawable also
        // uses the first match. The empty last row is the fallback.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /** As createSelector, the other three states given as drawable resources. */
    public static StateListDrawable createSelector(Context context, Drawable normal, int pressed, int focused, int unable) {
        return createSelector(context, normal, res(context, pressed), res(context, focused), res(context, unable));
    }

    private static Drawable res(Context context, int id) {
        // Resource id 0 becomes a null drawable, so that state is added without an image.
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /**
     * newSelector, createStateDrawable, createStateListDrawable, createDrawableSelector,
     * buildDrawableWithPress and buildPressableDrawable all forward to the matching createSelector
     * overload.
     */
    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable newSelector(Context context, Drawable normal, int pressed, int focused, int unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, int pressed, int focused, int unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createStateListDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createDrawableSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable buildDrawableWithPress(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable buildPressableDrawable(Context context, Drawable normal, int pressed, int focused, int unable) {
        return createSelector(context, normal, pressed, focused, unable);
    }
}
