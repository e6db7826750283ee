/*
 * Posts a WeChat subscription-message request and always answers the page through SubmsgCallback
 * with a JSON string. That string is the server's own answer on success, or a locally built
 * failure object when there is no network or the request fails.
 */
package com.jallenor.forum.app.presenter;

import android.content.Context;

import com.jallenor.forum.app.view.SubmsgCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the WeChat subscription message a reader agreed to (/api/sendWxSubMsg) and hands the
 * server's answer to the page; a failed request answers {success:false, msg}.
 */
public class HomePresenter {

    private final Context context;
    private final SubmsgCallback callback;

    public HomePresenter(Context context, SubmsgCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void submit(HashMap<String, String> params) {
        // With no network, the page is answered straight away with a failure and no request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.sendWxSubMsgResult(failure("网络不可用"));
            return;
        }
        HttpManager.getInstance().post("/api/sendWxSubMsg", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                callback.sendWxSubMsgResult(answer);
            }

            @Override
            public void onFail(String error) {
                callback.sendWxSubMsgResult(failure(error));
            }
        });
    }

    /**
     * failure("网络不可用") gives {"success":false,"msg":"网络不可用"}, and a null message becomes "". The
     * literal string covers the case where building the JSON throws.
     */
    private static String failure(String msg) {
        try {
            return new JSONObject().put("success", false).put("msg", msg == null ? "" : msg).toString();
        } catch (Exception e) {
            return "{\"success\":false}";
        }
    }
}
