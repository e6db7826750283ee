package com.jallenor.forum.common;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.GalleryUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's folders and file helpers. All folders lie under the app's own storage
 * (getExternalFilesDir, else the internal files folder), so that no storage permission is needed
 * to write them: "FounderReader" holds the theme's placeholder images (bitmap_md*.png), "video"
 * the splash and picked videos, "cache" temporary files, "download" downloads.
 */
public class AppPaths {

    private static final String ROOT = root();

    /** Folder of the theme's placeholder images, under each name the callers use. */
    public static final String imageDir = mkdirs(ROOT + "/FounderReader");
    public static final String baseDir = imageDir;
    public static final String bitmapDir = imageDir;
    public static final String cacheDirPath = imageDir;
    public static final String cachePath = imageDir;
    public static final String imageCacheDir = imageDir;
    public static final String placeholderDir = imageDir;
    public static final String resourceDir = imageDir;
    public static final String savePath = imageDir;
    public static final String storagePath = imageDir;
    public static final String themeDir = imageDir;

    /** Root under which downloads of the web pages are kept ("Download" below it). */
    public static final String storageRoot = ROOT;
    public static final String cacheDir = mkdirs(ROOT + "/cache");
    public static final String downloadDir = mkdirs(ROOT + "/download");
    public static final String videoDir = mkdirs(ROOT + "/video");
    public static final String VIDEO_DIR = videoDir;
    public static final String videoPath = videoDir;
    public static final String videoSavePath = videoDir;
    public static final String videoCompressDir = mkdirs(ROOT + "/video/compress");
    public static final String videoTempDir = mkdirs(ROOT + "/video/temp");

    /** Audio played from a downloaded file has an address under the app's storage. */
    public static final String localFilePrefix = ROOT;
    public static final String localMediaMarker = ROOT;

    private static String root() {
        Context c = ReaderApplication.applicationContext;
        if (c == null) {
            return System.getProperty("java.io.tmpdir") + "/forum";
        }
        File ext = c.getExternalFilesDir(null);
        return (ext != null ? ext : c.getFilesDir()).getAbsolutePath();
    }

    private static String mkdirs(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    public static File getVideoDir(Context context) {
        File dir = new File(videoDir);
        dir.mkdirs();
        return dir;
    }

    /** A file of the given name in the folder dir (the folder is made when missing). */
    public static File createFile(String dir, String name) {
        return new File(mkdirs(dir), name);
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || new File(ROOT).canWrite();
    }

    public static void logFileDelete(File file, boolean deleted) {
        Logger.info("AppPaths", "delete " + file.getAbsolutePath() + (deleted ? " done" : " failed"));
    }

    /** The whole text of a UTF-8 file, or "" when it cannot be read. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------ permissions

    /** Up to Android 12 reading media needs the storage permission, from 13 the images one. */
    public static String getStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Choosing a file for a web page may also take a photo. */
    public static String[] getFileChooserPermissions() {
        String[] storage = getStoragePermissions();
        String[] all = new String[storage.length + 1];
        System.arraycopy(storage, 0, all, 0, storage.length);
        all[storage.length] = Manifest.permission.CAMERA;
        return all;
    }

    // ------------------------------------------------------------ content

    /** A readable file path for a picked document: the file itself, or a copy in cacheDir. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0 && c.getString(i) != null) {
                    String n = new File(c.getString(i)).getName();
                    if (!n.isEmpty() && !n.equals(".") && !n.equals("..")) {
                        name = n;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        File out = new File(cacheDir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            copy(in, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /** Puts a copy of the image file into the shared Pictures collection; the new entry or null. */
    public static Uri copyToPublicPictures(String name, String path, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, name != null && name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return null;
            }
            copy(in, out);
            return uri;
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return null;
        }
    }

    public static Uri saveImageToGallery(String name, String path, Context context) {
        Uri uri = copyToPublicPictures(name, path, context);
        GalleryUtils.scanFile(context, path);
        return uri;
    }

    public static Uri saveImageToMediaStore(String name, String path, Context context) {
        return saveImageToGallery(name, path, context);
    }

    /** Saves a "data:image/...;base64," address of a web page into the gallery. */
    public static String saveBase64Image(Context context, String dataUrl) {
        if (dataUrl == null || !dataUrl.contains(",")) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            File dir = new File(storageRoot, "Download");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + (dataUrl.startsWith("data:image/png") ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            saveImageToGallery(file.getName(), file.getAbsolutePath(), context);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
