// Stand-in for the video compressor of com.hw.videoprocessor (VideoProcessor, customised), which no registry serves.
// Re-encoding video needs the device's codecs, which are not rebuilt here: compress() copies the video unchanged
// to the output path on a background thread, reporting progress (status = percent, 100 when done, -1 on failure)
// to the listener on the main thread, and stops when cancelled is set. The three flags are the ones the app flips
// when a compression starts and when the user cancels it.
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {
    public interface ProgressListener {
        void onProgress(int status, float progress);
    }

    /** True while a compression may run; the app clears it on cancel. */
    public static volatile boolean running;
    /** Set by the app when the user cancels; an upload must not follow. */
    public static volatile boolean cancelled;
    /** Set with cancelled: the copying stops. */
    public static volatile boolean stopped;

    private static volatile ProgressListener listener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VideoCompressor() {
    }

    public static void setProgressListener(ProgressListener value) {
        listener = value;
    }

    /** width/height 0 keep the source size (the copy keeps it anyway). */
    public static void compress(final Context context, final Uri input, final String output, int width, int height) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(context, input, output);
            }
        }, "video-compress").start();
    }

    private static void copy(Context context, Uri input, String output) {
        InputStream in = null;
        OutputStream out = null;
        try {
            long total;
            if (input.getScheme() == null || "file".equals(input.getScheme())) {
                File source = new File(input.getPath());
                total = source.length();
                in = new FileInputStream(source);
            } else {
                in = context.getContentResolver().openInputStream(input);
                total = -1;
            }
            if (in == null) {
                throw new IOException("cannot open " + input);
            }
            File target = new File(output);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (stopped || cancelled) {
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    report(percent, percent);
                }
            }
            out.flush();
            report(100, 100f);
        } catch (IOException e) {
            report(-1, 0f);
        } finally {
            close(in);
            close(out);
        }
    }

    private static void report(final int status, final float progress) {
        final ProgressListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onProgress(status, progress);
            }
        });
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // closing a finished stream
            }
        }
    }
}
