package com.jallenor.forum.activites.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hw.videoprocessor.VideoCompressor;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a video a web page asked for (an activity's entry, a remuneration, a link page's form):
 * compresses sourcePath to outputPath first when shouldCompress(), then sends the file to the
 * server's upload, telling the compression progress (percent), the upload progress and, on the
 * main thread, the result (the file's url). One uploader is reused: set the paths, prepare(),
 * start().
 */
public class ActivitesUploader {

    /** The compression's progress in percent. */
    public interface PercentProgressCallback {
        void onProgress(int progress);
    }

    /** The upload's progress in percent. */
    public interface ByteProgressCallback {
        void onProgress(long progress);
    }

    /** The outcome: true with the uploaded file's url, or false. */
    public interface ResultListener {
        void onResult(boolean success, String url);
    }

    public String sourcePath;
    public String outputPath;

    private final Context context;
    private final String cachePrefix;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PercentProgressCallback percentCallback;
    private ByteProgressCallback byteCallback;
    private ResultListener resultListener;
    private volatile boolean cancelled;

    public ActivitesUploader(Context context, String sourcePath, String outputPath, String cachePrefix) {
        this.context = context.getApplicationContext();
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.cachePrefix = cachePrefix;
    }

    /** Whether the video is compressed before it is sent; by default as the app's settings say. */
    public boolean shouldCompress() {
        return !ReaderApplication.getInstace().configBean.FenceSetting.closeVideoCompress;
    }

    public void setPercentProgressCallback(PercentProgressCallback callback) {
        percentCallback = callback;
    }

    public void setByteProgressCallback(ByteProgressCallback callback) {
        byteCallback = callback;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** Gets ready for an upload of the current paths: an earlier one's state is dropped. */
    public void prepare() {
        cancelled = false;
        VideoCompressor.cancelled = false;
        VideoCompressor.stopped = false;
    }

    public void start() {
        File source = new File(sourcePath == null ? "" : sourcePath);
        if (!source.exists()) {
            finish(false, null);
            return;
        }
        if (!shouldCompress() || outputPath == null) {
            uploadInBackground(source);
            return;
        }
        VideoCompressor.setProgressListener(new VideoCompressor.ProgressListener() {
            @Override
            public void onProgress(int status, float progress) {
                if (cancelled) {
                    return;
                }
                if (status < 0) {
                    finish(false, null);
                } else if (status == 100) {
                    uploadInBackground(new File(outputPath));
                } else if (percentCallback != null) {
                    percentCallback.onProgress((int) progress);
                }
            }
        });
        VideoCompressor.compress(context, Uri.fromFile(source), outputPath, 0, 0);
    }

    private void uploadInBackground(final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = upload(file);
                    finish(!cancelled, url);
                } catch (IOException e) {
                    finish(false, null);
                }
            }
        }, "activites-upload").start();
    }

    private String upload(File file) throws IOException {
        progress(0);
        String url = HttpManager.absolute("/api/upload?module=activites&type=video&name=" + URLEncoder.encode(file.getName(), "UTF-8"));
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: " + response.code());
            }
            JSONObject answer = new JSONObject(response.body().string());
            if (!answer.optBoolean("success")) {
                throw new IOException("upload refused: " + answer.optString("msg"));
            }
            progress(100);
            return answer.getString("url");
        } catch (org.json.JSONException e) {
            throw new IOException("bad upload answer", e);
        }
    }

    private void progress(final long percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (byteCallback != null && !cancelled) {
                    byteCallback.onProgress(percent);
                }
            }
        });
    }

    private void finish(final boolean success, final String url) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null && !cancelled) {
                    resultListener.onResult(success, url);
                }
            }
        });
    }

    /** Stops the work under way; no result is told. */
    public void cancel() {
        cancelled = true;
        VideoCompressor.cancelled = true;
    }

    /** After a failed upload: the compressed copy and this uploader's cached files are removed. */
    public void handleUploadFailure() {
        if (outputPath != null && !outputPath.equals(sourcePath)) {
            new File(outputPath).delete();
        }
        File cache = context.getCacheDir();
        File[] files = cache == null ? null : cache.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(cachePrefix)) {
                    f.delete();
                }
            }
        }
    }
}
