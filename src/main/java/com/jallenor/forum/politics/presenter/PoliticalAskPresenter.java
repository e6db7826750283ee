/*
 * Talks to the server for the ask form and reports back through an UploadResultListener. init must
 * run first to pick up the signed-in user's uid and nickname, which submitQuestion fills in when
 * the form leaves them out. uploadFile blocks while it streams the file, so the form calls it from
 * a worker thread. Progress reaches the listener from that thread, while the final URL is posted
 * to the main thread. detachView clears the listener, and every callback checks for that before
 * calling it.
 */
package com.jallenor.forum.politics.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.politics.view.UploadResultListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The ask form's presenter (问政): uploads the question's video (type 1) or sound (type 2) to the
 * server's /api/upload, then submits the question to /api/politics/submit with the asker's uid.
 */
public class PoliticalAskPresenter {

    private UploadResultListener listener;
    /**
     * Posts upload results to the main thread, whichever thread uploadFile ran on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until init runs, so a question sent before then carries empty values.
     */
    private String uid = "";
    private String userName = "";

    public PoliticalAskPresenter(Context context, UploadResultListener listener) {
        this.listener = listener;
    }

    /** Takes the signed-in user that the questions are asked as. */
    public void init() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // With nobody signed in, both stay empty.
        uid = account == null ? "" : String.valueOf(account.getUid());
        userName = account == null || account.getNickName() == null ? "" : account.getNickName();
    }

    public void detachView() {
        listener = null;
    }

    /** Sends the question (title, content, groupID, acceptDep, regionID, attachment...). */
    public void submitQuestion(HashMap<String, String> params) {
        // Works on a copy, so the caller's map is left unchanged.
        HashMap<String, String> body = new HashMap<>(params);
        // A uid the caller gave is kept; a userName, by contrast, is replaced when it is absent or
        // empty.
        if (!body.containsKey("uid")) {
            body.put("uid", uid);
        }
        if (body.get("userName") == null || body.get("userName").isEmpty()) {
            body.put("userName", userName);
        }
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/politics/submit", body,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String answer) {
                        // An answer that is not JSON, or that lacks success, counts as a failure.
                        boolean success = false;
                        try {
                            success = new JSONObject(answer).optBoolean("success");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (listener != null) {
                            listener.onPublishResult(success);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (listener != null) {
                            listener.onPublishResult(false);
                        }
                    }
                });
    }

    /**
     * Uploads the file at path, a video (type 1) or a sound (type 2), on the calling thread (the
     * form calls it off the main thread); the URL goes to the listener on the main thread.
     */
    public void uploadFile(String path, final int type) {
        String url = "";
        // Any failure (missing file, HTTP error, refusal by the server, no url) becomes an empty
        // URL, which the listener treats as a failed upload.
        try {
            url = upload(path, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String result = url;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, so a form detached during the upload gets
                // nothing.
                if (listener == null) {
                    return;
                }
                // Any type other than 1 is reported as a sound.
                if (type == 1) {
                    listener.onVideoUploaded(result);
                } else {
                    listener.onAudioUploaded(result);
                }
            }
        });
    }

    /** A question could not be sent: the user is told so. */
    public void onSubmitFailed() {
        ToastUtils.show("提交失败，请稍后重试");
    }

    private String upload(String path, final int type) throws Exception {
        final File file = new File(path);
        // A missing path or a directory fails here, before any request is made.
        if (!file.isFile()) {
            throw new IOException("no file " + path);
        }
        // The name is URL-encoded, so "my clip.mp4" becomes "my+clip.mp4"; type 1 is sent as video
        // and any other type as audio.
        String url = HttpManager.absolute("/api/upload?module=politics&type=" + (type == 1 ? "video" : "audio")
                + "&name=" + URLEncoder.encode(file.getName(), "UTF-8"));
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // A known length lets OkHttp send the body with a Content-Length header rather
                // than chunked.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long sent = 0;
                // At least 1, so an empty file cannot cause a division by zero.
                long total = Math.max(1, file.length());
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long read;
                    // Reads up to 8192 bytes a step: for a 20000-byte file the first step reports
                    // 8192*100/20000 = 40 and the last reports 100.
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        sent += read;
                        if (listener != null) {
                            // The same progress callback serves both types; the type argument
                            // tells them apart.
                            listener.onAudioUploadProgress(sent * 100 / total, type);
                        }
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).post(fileBody).build();
        // execute blocks this thread, and try-with-resources closes the response on every path.
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: " + response.code());
            }
            JSONObject answer = new JSONObject(response.body().string());
            // A 2xx answer can still refuse the file; its msg goes into the exception, which
            // uploadFile only prints.
            if (!answer.optBoolean("success")) {
                throw new IOException("upload refused: " + answer.optString("msg"));
            }
            // getString throws when url is missing, which also ends in an empty URL.
            return answer.getString("url");
        }
    }
}
