package com.jallenor.forum.util.multiplechoicealbun.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps a picture taken with the camera as a JPEG file of the app. */
public class ImageSaveUtils {

    /** The path of the saved file, or "" when the picture is missing or cannot be written. */
    public static String saveBitmap(Bitmap bitmap, String fileName, Context context) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }
}
