/*
 * Supplies the limits, image loaders and texts of the publishing screens, and uploads files to the
 * server. Each public upload calls onStart on the caller's thread, then runs a blocking OkHttp
 * call on a new thread. The result is handed back through a main-looper Handler, so callbacks and
 * progress run on the main thread. All uploads go through the private upload(), which streams the
 * file as the request body and throws unless the answer is 2xx JSON with success true and a url.
 * On failure, onFail, onFailure and onError are all called, in that order.
 */
package com.jallenor.forum.common;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.FileTypeUtil;
import com.luck.picture.lib.engine.ImageEngine;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * The upload and picker settings of the publishing screens, and the upload of their files to the
 * server (/api/upload; the body is the file, the answer {success, url}).
 */
public class AppConfigUtil {

    /** Told how many bytes of the file have been sent. */
    public interface UploadProgressCallback {
        /**
         * Called on the main thread once per chunk written, with the running byte count and the
         * file's length.
         */
        void onProgress(long currentSize, long totalSize);
    }

    /**
     * getMaxImageCount and getMaxVideoCount return these fixed limits; no server setting changes
     * them.
     */
    private static final int MAX_IMAGES = 9;
    private static final int MAX_VIDEOS = 1;

    private static AppConfigUtil instance;
    /**
     * Bound to the main looper, so runnables posted from the worker threads run on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized AppConfigUtil getInstance() {
        if (instance == null) {
            instance = new AppConfigUtil();
        }
        return instance;
    }

    // ------------------------------------------------------------ settings

    public int getMaxImageCount() {
        return MAX_IMAGES;
    }

    public int getMaxVideoCount() {
        return MAX_VIDEOS;
    }

    public ImageEngine getImageEngine() {
        // A new loader object is built on every call.
        return new FileTypeUtil.ImageLoadEngine();
    }

    public ImageEngine getVideoEngine() {
        return new FileTypeUtil.ImageLoadEngine();
    }

    /** The picture picker's image loader (the social post screen names it so). */
    public ImageEngine getPictureStyle() {
        return getImageEngine();
    }

    public ImageEngine getVideoStyle() {
        return getVideoEngine();
    }

    /** The app's name as the system shows it. */
    public String getAppName() {
        // Reads the label from the system's package manager, so it follows the app's localized
        // name.
        ReaderApplication app = ReaderApplication.getInstace();
        ApplicationInfo info = app.getApplicationInfo();
        CharSequence label = info.loadLabel(app.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The declaration shown under a publishing form (the server's createDeclare, else none). */
    public String getPublishTip() {
        // The application's createDeclare field is read on each call; null gives "".
        String d = ReaderApplication.getInstace().createDeclare;
        return d == null ? "" : d;
    }

    public String getUploadHint() {
        return getPublishTip();
    }

    // ------------------------------------------------------------ uploads

    /** Checks that the upload service answers; the callback gets whether it does. */
    public void prepareUpload(final ResponseCallback<Boolean> callback) {
        // Runs on the caller's thread before the worker starts, so the caller can show a spinner
        // first.
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                // Only the status of GET /api/getToken is looked at; its body is never read.
                Request request = new Request.Builder().url(HttpManager.absolute("/api/getToken")).build();
                // try-with-resources closes the response, which releases the connection.
                try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
                    ok = response.isSuccessful();
                } catch (IOException e) {
                    ok = false;
                }
                final boolean result = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            callback.onSuccess(true);
                        } else {
                            // All three failure methods get false, so a callback overriding any
                            // one of them hears the failure.
                            callback.onFail(false);
                            callback.onFailure(false);
                            callback.onError(false);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Uploads a file of a module ("activite"...) under name; the callback gets {path: its URL}.
     * suffix is the file's kind ("jpg", "mp4"...).
     */
    public void uploadFile(final String module, final String path, final String name, final String suffix,
                           final ResponseCallback<LinkedHashMap<String, String>> callback,
                           final UploadProgressCallback progress) {
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Keyed by the local path with the returned URL as value, giving one entry on
                // success.
                final LinkedHashMap<String, String> result = new LinkedHashMap<>();
                try {
                    result.put(path, upload(module, suffix, name, path, progress));
                } catch (Exception e) {
                    // Any exception empties the map, and an empty map is the failure signal
                    // checked below.
                    result.clear();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isEmpty()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(result);
                            callback.onFailure(result);
                            callback.onError(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** Uploads a picture of the user (type 0 avatar, 1 cover); the callback gets its URL. */
    public void uploadFile(final int type, final String path, final ResponseCallback<String> callback) {
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url;
                try {
                    // Type 0 goes to the "avatar" module and any other value to "cover". The type
                    // is always "pic" and the name is the file's own name.
                    url = upload(type == 0 ? "avatar" : "cover", "pic", new File(path).getName(), path, null);
                } catch (Exception e) {
                    url = null;
                }
                final String result = url;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail("");
                            callback.onFailure("");
                            callback.onError("");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Blocks the calling thread and returns the URL from the answer; every failure surfaces as an
     * exception.
     */
    private String upload(String module, String type, String name, String path, final UploadProgressCallback progress)
            throws Exception {
        final File file = new File(path);
        // Each query value is URL-encoded. A null type is sent as "", and a null name falls back
        // to the file's name.
        String url = HttpManager.absolute("/api/upload?module=" + URLEncoder.encode(module, "UTF-8")
                + "&type=" + URLEncoder.encode(type == null ? "" : type, "UTF-8")
                + "&name=" + URLEncoder.encode(name == null ? file.getName() : name, "UTF-8"));
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // File.length() is 0 for a file that does not exist. The FileInputStream in
                // writeTo then throws, which fails the upload.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Progress is posted after each chunk of up to 8192 bytes. A 20000-byte file
                // reports 8192, 16384 and 20000, each against a total of 20000.
                long total = file.length();
                long sent = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        sink.write(buf, 0, n);
                        sent += n;
                        if (progress != null) {
                            // Copied into a final local because sent keeps changing while the
                            // posted runnable waits to run.
                            final long s = sent;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.onProgress(s, total);
                                }
                            });
                        }
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            // A non-2xx status or a missing body fails with the HTTP code in the message.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: " + response.code());
            }
            // A body that is not a JSON object throws JSONException, which the callers treat as
            // failure.
            JSONObject answer = new JSONObject(response.body().string());
            // A missing success key reads as false, so the server's msg goes into the exception.
            if (!answer.optBoolean("success")) {
                throw new IOException("upload refused: " + answer.optString("msg"));
            }
            // getString throws when url is absent, so success without a url still counts as
            // failure.
            return answer.getString("url");
        }
    }
}
