package com.jallenor.forum.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** Makes newly saved images known to the gallery. */
public class GalleryUtils {

    /** Asks the media scanner to index the file. */
    public static void scanFile(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** The older broadcast way, kept for systems that still listen to it. */
    public static void broadcastScanFile(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void refreshGallery(Context context, String path) {
        broadcastScanFile(context, path);
        scanFile(context, path);
    }

    public static void notifyGallery(Context context, String path) {
        refreshGallery(context, path);
    }

    /** From Android 10 the file is copied into the shared collection and then scanned. */
    public static void notifyGalleryOnQ(Context context, String path) {
        if (path == null) {
            return;
        }
        com.jallenor.forum.common.AppPaths.copyToPublicPictures(new File(path).getName(), path, context);
        scanFile(context, path);
    }
}
