/*
 * On the IntentService worker thread, downloads the file at the intent's URL into an .apk named
 * after the version code, streaming it in 8 KB blocks. While streaming, it sends the percentage to
 * the optional ResultReceiver each time the value changes. On completion it stores the absolute
 * path in CacheManager and then sends UPDATE_DONE with that path. Any exception deletes the
 * partial file and sends UPDATE_FAIL; the finally block then releases the streams and the
 * connection.
 */
package com.jallenor.forum.updateVersion;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.jallenor.forum.core.cache.CacheManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app ("new_version_url") into the app's files, keeps the file's
 * path in the cache ("download_new_version_path") and reports to the "receiver" extra: the
 * percentage as it goes ({@link #UPDATE_PROGRESS}), then {@link #UPDATE_DONE} or
 * {@link #UPDATE_FAIL}.
 */
public class DownloadNewVersionService extends IntentService {

    /**
     * These result codes are what DownloadNewVersionReceiver compares incoming results against.
     */
    public static final int UPDATE_PROGRESS = 8344;
    public static final int UPDATE_DONE = 8345;
    public static final int UPDATE_FAIL = 8346;

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored without reporting anything to a receiver.
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("new_version_url");
        String version = intent.getStringExtra("new_version_code");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // External app storage is used when it is available; otherwise the internal files
        // directory is used.
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        // Without a version code the file is forum_new.apk. The same version code always maps to
        // the same name, so the file is overwritten.
        File apk = new File(dir, "forum_" + (version == null ? "new" : version) + ".apk");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getContentLength returns -1 when the server sends no length.
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Example: with 4,000,000 bytes in total, 1,000,000 done gives 25. When the length
                // is unknown the value stays 0, so only one progress message goes out.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Only changes are sent, so there are at most 101 progress messages however many
                // blocks arrive.
                if (percent != lastPercent && receiver != null) {
                    lastPercent = percent;
                    Bundle progress = new Bundle();
                    progress.putInt("progress", percent);
                    receiver.send(UPDATE_PROGRESS, progress);
                }
            }
            out.close();
            in.close();
            connection.disconnect();
            // Stored only after the whole body has been written, so an interrupted download never
            // leaves a path in the cache.
            CacheManager.getInstance(this).put("download_new_version_path", apk.getAbsolutePath());
            if (receiver != null) {
                Bundle result = new Bundle();
                result.putString("path", apk.getAbsolutePath());
                receiver.send(UPDATE_DONE, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file so no truncated package remains under the expected
            // name.
            apk.delete();
            if (receiver != null) {
                receiver.send(UPDATE_FAIL, new Bundle());
            }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Swallows close errors so that cleanup in finally cannot throw after the outcome has already
     * been sent.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
