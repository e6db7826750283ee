/*
 * Drives the tip-off form: it loads the form's settings, uploads the tip's local pictures and then
 * sends the tip. The pictures go up one at a time. uploadNext calls itself from each upload's
 * success callback, so the next upload starts only after the previous one has answered. The first
 * failure ends the chain, and the tip is then not sent. Every outcome passes through answer(),
 * which shows a toast even after detachView() and hands the result to the form only while it is
 * attached. Failures are built as JSON shaped like the server's answer, so one path handles both.
 */
package com.jallenor.forum.core.presenter;

import android.content.Context;
import android.util.Base64;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.BaoliaoPostBean;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.baoliao.BaoliaoView;
import com.jallenor.forum.util.NetworkUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tip-off form's presenter: the form's settings (/api/getTipOffConfig), pictures sent one by
 * one (/api/uploadFile, {url}) and the tip itself (/api/submitTipOff, {success, msg}) with the
 * addresses of its pictures. Answers reach the form only while it is attached.
 */
public class BaoliaoPresenter {

    /**
     * Set to null by detachView(). Each callback checks it before touching the form.
     */
    private BaoliaoView view;
    /** True when the tip sent is a new version of the reader's earlier tip updateTipoffId. */
    public boolean isUpdate;
    /**
     * Stays empty when the tip is not an update, but it is still sent as updateTipoffID.
     */
    public String updateTipoffId = "";
    /** The tip's class; a class chosen in the form (classifyID of the post) takes precedence. */
    public int classifyId;

    public BaoliaoPresenter(BaoliaoView view) {
        this.view = view;
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        view.showLoading();
        HttpManager.getInstance().get("/api/getTipOffConfig?sid=xgrb", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A bad answer still hides the loading first, then shows the parse error instead
                // of the settings.
                try {
                    JSONObject json = new JSONObject(answer);
                    view.setupPage(json.optString("baoliao_marquee"), json.optBoolean("is_baoliao_authority"),
                            json.optBoolean("is_open_baoliao_location"), json.optBoolean("baoliao_reporter_authority"));
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /** Sends the pictures at paths (addresses already on a server are kept), then the tip. */
    public void submitPictures(Context context, final BaoliaoPostBean post, final List<String> paths, final String mediaType) {
        // With no network the failure is answered at once and nothing is uploaded.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            answer(failure("网络不可用"));
            return;
        }
        // urls starts empty and gathers the picture addresses in the order of paths.
        uploadNext(post, paths, 0, new ArrayList<String>(), mediaType);
    }

    private void uploadNext(final BaoliaoPostBean post, final List<String> paths, final int index,
                            final ArrayList<String> urls, final String mediaType) {
        // Every path has been handled. For paths [local A, remote B, "camera_default"], A is
        // uploaded, B is kept and the tile is skipped, so the tip is sent with [uploaded address
        // of A, B].
        if (index >= paths.size()) {
            submitBaoliao(post, urls, mediaType);
            return;
        }
        String path = paths.get(index);
        // The grid's add tiles ("camera_default", "video_default") are no pictures.
        if (path.endsWith("_default")) {
            uploadNext(post, paths, index + 1, urls, mediaType);
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            urls.add(path);
            uploadNext(post, paths, index + 1, urls, mediaType);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        try {
            // The whole file is read into memory and sent as Base64 without line breaks (NO_WRAP).
            params.put("name", new File(path).getName());
            params.put("data", Base64.encodeToString(read(path), Base64.NO_WRAP));
        } catch (IOException e) {
            answer(failure(e.getMessage()));
            return;
        }
        HttpManager.getInstance().post("/api/uploadFile", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                try {
                    // If the answer has no "url", the raw answer itself becomes the failure's msg.
                    urls.add(new JSONObject(answer).getString("url"));
                } catch (Exception e) {
                    answer(failure(answer));
                    return;
                }
                uploadNext(post, paths, index + 1, urls, mediaType);
            }

            @Override
            public void onFail(String error) {
                answer(failure(error));
            }
        });
    }

    /** Sends the tip with the addresses of its pictures or video (mediaPaths). */
    public void submitBaoliao(BaoliaoPostBean post, List<String> mediaPaths, String mediaType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", "xgrb");
        params.put("uid", UserSession.getUserInfo().get("uid"));
        params.put("userName", post.userName);
        params.put("phone", post.phone);
        params.put("content", post.content);
        params.put("topic", post.topic);
        // The post's own class wins when it is nonzero. With post.classifyID 0 and classifyId 3,
        // "3" is sent.
        params.put("classifyID", String.valueOf(post.classifyID != 0 ? post.classifyID : classifyId));
        params.put("isUpdate", isUpdate ? "1" : "0");
        params.put("updateTipoffID", updateTipoffId);
        params.put("reporterID", post.reporterID);
        params.put("reporterName", post.reporterName);
        params.put("locationAddress", post.locationAddress);
        params.put("locationLongitude", String.valueOf(post.locationLongitude));
        params.put("locationLatitude", String.valueOf(post.locationLatitude));
        params.put("mediaType", mediaType);
        // An empty list joins to an empty string, which means a tip without attachments.
        params.put("attachments", android.text.TextUtils.join(",", mediaPaths));
        HttpManager.getInstance().post("/api/submitTipOff", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                // The server's answer is passed on unchanged, so its own success and msg fields
                // decide the toast.
                answer(answer);
            }

            @Override
            public void onFail(String error) {
                answer(failure(error));
            }
        });
    }

    /** The form is gone: answers still on the way are dropped. */
    public void detachView() {
        // Requests still running are not cancelled. Their answers still show a toast, but they no
        // longer reach the form.
        view = null;
    }

    /** The outcome is shown as BaoliaoPresenter2 shows a video tip's, then handed to the form. */
    private void answer(String result) {
        // If the result is not JSON, json stays null and the outcome counts as a failure.
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
        }
        boolean success = json != null && json.optBoolean("success");
        // On failure the toast shows the server's msg when it is present and non-empty, otherwise
        // a general failure text.
        ToastUtils.show(success ? "报料提交成功" : json != null && !json.optString("msg").isEmpty() ? json.optString("msg") : "报料提交失败");
        if (view != null) {
            view.onSubmitResult(result);
        }
    }

    /**
     * A null msg becomes an empty one, so the toast falls back to the general failure text.
     */
    private static String failure(String msg) {
        try {
            return new JSONObject().put("success", false).put("msg", msg == null ? "" : msg).toString();
        } catch (Exception e) {
            return "{\"success\":false}";
        }
    }

    private static byte[] read(String path) throws IOException {
        // Reads in 8192-byte chunks. try-with-resources closes the file on success and on failure.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
