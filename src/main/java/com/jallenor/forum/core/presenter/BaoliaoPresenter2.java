package com.jallenor.forum.core.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hjq.toast.ToastUtils;
import com.hw.videoprocessor.VideoCompressor;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.home.model.BaoliaoPostBean;
import com.jallenor.forum.home.model.BaoliaoServiceBean;
import com.jallenor.forum.http.base.client.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a tip-off from BaoliaoService, on the service's worker thread: each picture or video at a
 * local path goes to the server's /api/upload, then the tip with their addresses to
 * /api/submitTipOff. Progress is broadcast as "BaoliaoReceiver" (servicePress in percent,
 * serviceProgres as a fraction, the presenter in "baoliaoPresenter"); the outcome ends the upload
 * (ReminderManager3), is posted as a VideoNotificationEvent and shown as a toast. fromUpdate sends the tip as a new version of updateTipoffID.
 */
public class BaoliaoPresenter2 {

    public static final String RECEIVER_ACTION = "BaoliaoReceiver";

    public boolean fromUpdate;
    public String updateTipoffID = "";
    public int classifyID;

    private Context context;
    private volatile boolean stopped;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Ready for a new tip: bound to the application, not stopped. */
    public void initialize() {
        context = ReaderApplication.getInstace();
        stopped = false;
    }

    /** Sends no more: uploads still to come are dropped and the tip is not sent. */
    public void stop() {
        stopped = true;
    }

    public void cancel() {
        stop();
    }

    /**
     * Lets go of the application, which no longer holds this presenter; a running send goes on
     * (the screen releases the presenter on each progress report). A user's cancel stops it
     * through VideoCompressor.cancelled.
     */
    public void release() {
        ReaderApplication app = ReaderApplication.getInstace();
        if (app != null && app.baoliaoPresenterIml == this) {
            app.baoliaoPresenterIml = null;
        }
    }

    private boolean stopped() {
        return stopped || VideoCompressor.cancelled;
    }

    /** Uploads the media at paths (addresses already on a server are kept), then sends the tip. */
    public void submitBaoliao(BaoliaoPostBean post, List<String> paths, String mediaType) {
        if (context == null) {
            initialize();
        }
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        for (String path : paths == null ? new ArrayList<String>() : paths) {
            if (path == null || path.endsWith("_default")) {
                continue;
            }
            if (path.startsWith("http://") || path.startsWith("https://")) {
                urls.add(path);
            } else {
                files.add(path);
            }
        }
        String type = mediaType;
        try {
            for (int i = 0; i < files.size(); i++) {
                if (stopped()) {
                    return;
                }
                String path = files.get(i);
                if (path.toLowerCase().endsWith(".mp4")) {
                    type = "video";
                }
                urls.add(upload(path));
                progress((i + 1) / (float) files.size());
            }
            if (stopped()) {
                return;
            }
            if (type == null || type.isEmpty()) {
                type = urls.isEmpty() ? "" : "picture";
            }
            String answer = send(post, urls, type);
            JSONObject json = new JSONObject(answer);
            done(json.optBoolean("success"), json.optBoolean("success") ? "报料提交成功" : json.optString("msg", "报料提交失败"));
        } catch (Exception e) {
            done(false, "报料提交失败");
        }
    }

    /** The tip has been sent or has failed: the upload ends, the tip form is reset, the outcome shown. */
    private void done(final boolean success, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ReminderManager3.getInstance().finish();
                EventBus.getDefault().post(new EventMessages.VideoNotificationEvent(true, text, success));
            }
        });
        toast(text);
    }

    private void progress(float fraction) {
        Context c = context;
        if (c == null) {
            return;
        }
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.putExtra("servicePress", Math.round(fraction * 100));
        intent.putExtra("serviceProgres", fraction);
        Bundle bundle = new Bundle();
        bundle.putSerializable("baoliaoPresenter", new BaoliaoServiceBean(this));
        intent.putExtras(bundle);
        intent.setPackage(c.getPackageName());
        c.sendBroadcast(intent);
    }

    private void toast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(text);
            }
        });
    }

    private String upload(String path) throws Exception {
        File file = new File(path);
        String url = HttpManager.absolute("/api/upload?module=tipoff&type=" + (path.toLowerCase().endsWith(".mp4") ? "video" : "pic")
                + "&name=" + URLEncoder.encode(file.getName(), "UTF-8"));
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
            return answer.getString("url");
        }
    }

    private String send(BaoliaoPostBean post, List<String> urls, String mediaType) throws Exception {
        String uid = UserSession.getUserInfo().get("uid");
        FormBody.Builder form = new FormBody.Builder()
                .add("sid", "xgrb")
                .add("uid", uid == null ? "" : uid)
                .add("userName", nz(post.userName))
                .add("phone", nz(post.phone))
                .add("content", nz(post.content))
                .add("topic", nz(post.topic))
                .add("classifyID", String.valueOf(post.classifyID != 0 ? post.classifyID : classifyID))
                .add("isUpdate", fromUpdate ? "1" : "0")
                .add("updateTipoffID", nz(updateTipoffID))
                .add("reporterID", nz(post.reporterID))
                .add("reporterName", nz(post.reporterName))
                .add("locationAddress", nz(post.locationAddress))
                .add("locationLongitude", String.valueOf(post.locationLongitude))
                .add("locationLatitude", String.valueOf(post.locationLatitude))
                .add("mediaType", nz(mediaType))
                .add("attachments", android.text.TextUtils.join(",", urls));
        Request request = new Request.Builder().url(HttpManager.absolute("/api/submitTipOff")).post(form.build()).build();
        try (Response response = HttpManager.getInstance().getClient().newCall(request).execute()) {
            if (response.body() == null) {
                throw new IOException("no answer");
            }
            return response.body().string();
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
