/*
 * Runs compression and upload jobs one at a time on a single worker thread and reports back on the
 * main thread. Every public entry goes through run, which tells the callback a job started and
 * submits the job tagged with the current generation. Each listener or callback message the job
 * posts carries that tag and is dropped if cancel has raised the generation since. Uploads send
 * each file to /api/upload with OkHttp and collect the returned URLs. The video flows then build
 * an attachment JSON and publish the post through HttpManager, whose answer ends the job through
 * finish.
 */
package com.jallenor.forum.upload.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.bean.CreatSocialPostBean;
import com.jallenor.forum.topic.view.ImageUploadListener;
import com.jallenor.forum.upload.view.CompressUploadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Compresses the images a screen picked (the longer side to at most 1280 px, JPEG) and uploads
 * files to the server's /api/upload (the body is the file; the answer {success, url}). Progress
 * and results go to the screen's CompressUploadListener on the main thread, the outcome also to
 * the callback. Maps are keyed by the original path. The video posts of the social circle and of
 * topics upload their files and then publish the post.
 */
public class ImageUploadPresenter {

    /**
     * The target for the longer side. The decode is first subsampled to no more than twice this
     * size.
     */
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private CompressUploadListener listener;
    private ResponseCallback<Boolean> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so jobs from several calls run in submission order and never in parallel.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Only the most recently submitted job is kept, and that is the job cancel interrupts.
     */
    private Future<?> running;
    /**
     * Raised by cancel. Main-thread messages whose tag differs from this value are dropped.
     */
    private volatile int generation;
    /**
     * The tag of the job the worker is running. It is set before the job starts so that the job's
     * notify and finish calls capture it.
     */
    private volatile int jobGeneration;

    /** The discussion a topic video post edits; "" for a new one. */
    public String videoDiscussId = "";

    public ImageUploadPresenter(Context context, CompressUploadListener listener, ResponseCallback<Boolean> callback) {
        // Keeps only the application context, which compress later uses for the cache folder.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.callback = callback;
    }

    // ---- compression (the one-map forms)

    /** Compresses the images (keys: original paths); onEndCompressImages gets original → compressed. */
    public void compressImages(final Map<String, String> images) {
        run(() -> {
            notify(l -> l.onStartCompressImages());
            LinkedHashMap<String, String> compressed = new LinkedHashMap<>();
            int done = 0;
            for (String path : images.keySet()) {
                // Images are compressed in the map's iteration order, and the LinkedHashMap keeps
                // that order for the listener.
                compressed.put(path, compress(path));
                // Integer percentage: 3 images give 33, 66 and 100. An empty map skips the loop,
                // so nothing divides by zero.
                final int progress = ++done * 100 / images.size();
                notify(l -> l.onCompressImagesProgress(progress));
            }
            notify(l -> l.onEndCompressImages(compressed));
            // Only the callback hears of the end: onUploadSuccess waits for the upload.
            final int gen = jobGeneration;
            // Checked against the generation like notify, so a cancelled job's success is never
            // reported.
            mainHandler.post(() -> {
                if (gen == generation && callback != null) {
                    callback.onSuccess(true);
                }
            });
        });
    }

    public void uploadImages(Map<String, String> images) {
        compressImages(images);
    }

    // ---- upload (module, type, files)

    /** Uploads the files (values) as module/type; onEndUploadedImages gets original → URL. */
    public void uploadImages(final String module, final String type, final Map<String, String> files) {
        run(() -> {
            notify(l -> l.onStartUploadedImages());
            HashMap<String, String> urls = new HashMap<>();
            int done = 0;
            try {
                for (Map.Entry<String, String> e : files.entrySet()) {
                    // The value is the local file sent; the key only labels the resulting URL.
                    urls.put(e.getKey(), upload(module, type, e.getValue()));
                    final int progress = ++done * 100 / files.size();
                    notify(l -> l.onUploadImagesProgress(progress));
                }
            } catch (IOException e) {
                finish(false, null);
                return;
            }
            notify(l -> l.onEndUploadedImages(urls));
            finish(true, null);
        });
    }

    public void compressImages(String module, String type, Map<String, String> files) {
        uploadImages(module, type, files);
    }

    public void upload(String module, String type, Map<String, String> files) {
        uploadImages(module, type, files);
    }

    public void uploadCompressedImages(String module, String type, Map<String, String> files) {
        uploadImages(module, type, files);
    }

    public void startUpload(String module, String type, Map<String, String> files) {
        uploadImages(module, type, files);
    }

    // ---- video posts

    /**
     * A social-circle video post: mediaPaths[0] is the video, the rest its thumbnails; after the
     * upload the post (postBean, attachType "2") goes to /api/publishPost.
     */
    public void publishVideo(final String successMsg, final String videoSize, final String videoLength, final String videoRatio,
                             final CreatSocialPostBean postBean, final List<String> mediaPaths) {
        run(() -> {
            try {
                // Uploads under module social. The returned object holds the videos and videoPics
                // URL arrays, and the size, length and ratio strings are added to it.
                JSONObject attach = uploadVideo("social", mediaPaths);
                attach.put("videoSize", videoSize);
                attach.put("videoLength", videoLength);
                attach.put("videoRatio", videoRatio);
                postBean.attachType = "2";
                postBean.attach = attach.toString();
                // Round-tripping through Gson turns the bean's serialised fields into the flat
                // string map that publish sends.
                HashMap<String, String> params = new Gson().fromJson(new Gson().toJson(postBean),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
                publish("/api/publishPost", params, successMsg);
            } catch (IOException | JSONException e) {
                finish(false, null);
            }
        });
    }

    /**
     * A topic discussion with a video (mediaPaths[0], then thumbnails): uploads them, then posts
     * the discussion to /api/insertDiscuss (discussID = videoDiscussId when it edits one).
     */
    public void submitVideoDiscuss(final String successMsg, final String topicId, final String uid, final String content,
                                   final String type, final List<String> mediaPaths) {
        run(() -> {
            try {
                JSONObject attach = uploadVideo("topic", mediaPaths);
                HashMap<String, String> params = new HashMap<>();
                params.put("topicID", topicId);
                params.put("uid", uid);
                params.put("content", content);
                params.put("type", type);
                // A null videoDiscussId is sent as an empty discussID.
                params.put("discussID", videoDiscussId == null ? "" : videoDiscussId);
                params.put("attUrls", attach.toString());
                publish("/api/insertDiscuss", params, successMsg);
            } catch (IOException | JSONException e) {
                finish(false, null);
            }
        });
    }

    private JSONObject uploadVideo(String module, List<String> mediaPaths) throws IOException, JSONException {
        notify(l -> l.onStartUploadedImages());
        JSONArray videos = new JSONArray();
        JSONArray pics = new JSONArray();
        for (int i = 0; i < mediaPaths.size(); i++) {
            // The first path is uploaded as type video and each later one as pic. For example,
            // [video, thumb] yields videos [url0] and videoPics [url1].
            String url = upload(module, i == 0 ? "video" : "pic", mediaPaths.get(i));
            (i == 0 ? videos : pics).put(url);
            // Progress counts every file, so two files give 50 and then 100.
            final int progress = (i + 1) * 100 / mediaPaths.size();
            notify(l -> l.onUploadImagesProgress(progress));
        }
        JSONObject attach = new JSONObject();
        attach.put("videos", videos);
        attach.put("videoPics", pics);
        return attach;
    }

    private void publish(String path, HashMap<String, String> params, final String successMsg) {
        // The post is started from the main thread, and its callback ends the job through finish.
        mainHandler.post(() -> HttpManager.getInstance().post(path, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok;
                try {
                    // The job succeeds only if the answer's success flag is true. Unparsable JSON
                    // counts as a failure.
                    ok = new JSONObject(result).optBoolean("success");
                } catch (JSONException e) {
                    ok = false;
                }
                finish(ok, ok ? successMsg : null);
            }

            @Override
            public void onFail(String error) {
                finish(false, null);
            }
        }));
    }

    // ---- lifecycle

    /** Stops the work under way; nothing more reaches the screen. */
    public void cancel() {
        // Raising the generation makes every message from earlier jobs stale, whether already
        // posted or still to come.
        generation++;
        if (running != null) {
            // Interrupts the running job. Anything it still posts is dropped by the generation
            // check.
            running.cancel(true);
        }
    }

    public void destroy() {
        // Cancels first so no queued message reaches the listener or callback being cleared. After
        // shutdownNow, run can no longer submit: the executor rejects new tasks with
        // RejectedExecutionException.
        cancel();
        listener = null;
        callback = null;
        worker.shutdownNow();
    }

    public void detach() {
        destroy();
    }

    public void release() {
        destroy();
    }

    // ---- plumbing

    private interface ListenerCall {
        void call(CompressUploadListener l);
    }

    private void notify(final ListenerCall call) {
        // The tag is read on the calling thread, which for job steps is the worker, before the
        // message is posted.
        final int gen = jobGeneration;
        mainHandler.post(() -> {
            // Dropped if cancel has run since the job began or the listener has been cleared.
            if (gen == generation && listener != null) {
                call.call(listener);
            }
        });
    }

    private void finish(final boolean success, final String toast) {
        final int gen = jobGeneration;
        mainHandler.post(() -> {
            if (gen != generation) {
                return;
            }
            if (toast != null) {
                ToastUtils.show(toast);
            }
            // onUploadSuccess only reaches listeners that also implement ImageUploadListener.
            if (success && listener instanceof ImageUploadListener) {
                ((ImageUploadListener) listener).onUploadSuccess();
            }
            ResponseCallback<Boolean> cb = callback;
            if (cb == null) {
                return;
            }
            if (success) {
                cb.onSuccess(true);
            } else {
                // A failure is reported to all three failure methods of the callback, each with
                // false.
                cb.onFail(false);
                cb.onFailure(false);
                cb.onError(false);
            }
        });
    }

    private void run(Runnable job) {
        mainHandler.post(() -> {
            // This post happens before the job is submitted, so onStart reaches the main thread
            // ahead of any message from that job.
            if (callback != null) {
                callback.onStart();
            }
        });
        // Captured on the caller's thread; the worker copies it into jobGeneration before running
        // the job.
        final int gen = generation;
        running = worker.submit(() -> {
            jobGeneration = gen;
            job.run();
        });
    }

    /** The compressed copy of an image in the cache folder; a GIF, or what cannot be decoded, stays as it is. */
    private String compress(String path) {
        // GIF paths come back unchanged. The extension check ignores case.
        if (path.toLowerCase().endsWith(".gif")) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decodes only the size. For an unreadable file the sizes are -1, so sample stays 1 and
        // the full decode below returns null.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample until the longer side is at most twice MAX_SIDE. For example,
        // 5000x3000 gives sample 2 and decodes to 2500x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Continuing the example, 1280/2500 = 0.512, which scales the bitmap to 1280x768. Images
        // already within 1280 keep their size.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // The name is the current time in milliseconds, an underscore and the original name
        // without its last extension, so photo.png becomes <millis>_photo.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            // A write failure falls back to the original path, so the job carries on with the
            // uncompressed file.
            return path;
        }
        return out.getAbsolutePath();
    }

    /** Uploads one file; its URL on the server. */
    private String upload(String module, String type, String path) throws IOException {
        File file = new File(path);
        // Module, type and file name are URL-encoded into the query; the request body is the raw
        // file.
        String url = HttpManager.absolute("/api/upload?module=" + URLEncoder.encode(module, "UTF-8") + "&type="
                + URLEncoder.encode(type, "UTF-8") + "&name=" + URLEncoder.encode(file.getName(), "UTF-8"));
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        // This is a blocking call on the worker thread. Try-with-resources closes the response.
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            // A non-success status, a missing body, success false or unreadable JSON all become an
            // IOException, which ends the calling job as a failure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: " + response.code());
            }
            JSONObject answer = new JSONObject(response.body().string());
            if (!answer.optBoolean("success")) {
                throw new IOException("upload refused: " + answer.optString("msg"));
            }
            return answer.getString("url");
        } catch (JSONException e) {
            throw new IOException("bad upload answer", e);
        }
    }
}
