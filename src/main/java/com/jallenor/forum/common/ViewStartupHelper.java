package com.jallenor.forum.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * View work left until the first screen is up (after the privacy consent): the theme's
 * placeholder picture (ThemeData.placeholderImg) is fetched once and cut to the picture ratios of
 * the lists, as AppPaths.imageDir/bitmap_md{11,31,34,43,54,169}.png, which the lists show while
 * their pictures load.
 */
public class ViewStartupHelper {

    /** File name suffix and width : height of each placeholder. */
    private static final Object[][] RATIOS = {{"11", 1, 1}, {"31", 3, 1}, {"34", 3, 4}, {"43", 4, 3},
            {"54", 5, 4}, {"169", 16, 9}};
    private static final int WIDTH = 480;

    public static void initialize() {
        ThemeData theme = ReaderApplication.getInstace();
        final String url = theme == null ? null : theme.placeholderImg;
        if (StringUtils.isBlank(url) || !StringUtils.isHttpUrl(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap source = fetch(url);
                if (source != null) {
                    for (Object[] r : RATIOS) {
                        save(source, (String) r[0], (Integer) r[1], (Integer) r[2]);
                    }
                }
            }
        }, "placeholder").start();
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The centre of the picture at w : h, WIDTH wide. */
    private static void save(Bitmap source, String name, int w, int h) {
        int sw = source.getWidth();
        int sh = source.getHeight();
        int cw = sw;
        int ch = sw * h / w;
        if (ch > sh) {
            ch = sh;
            cw = sh * w / h;
        }
        Bitmap crop = Bitmap.createBitmap(source, (sw - cw) / 2, (sh - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        Bitmap scaled = Bitmap.createScaledBitmap(crop, WIDTH, Math.max(1, WIDTH * h / w), true);
        File file = new File(AppPaths.imageDir, "bitmap_md" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
            // The list keeps its built-in placeholder.
        }
    }
}
