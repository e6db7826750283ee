package com.jallenor.forum.core.request;

import android.content.Context;

import com.jallenor.forum.core.callback.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;
import com.youzan.androidsdk.event.AbsAuthEvent;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the app's server (/api/getYouzanToken) for a shop session when the shop page asks for a
 * log-in (the page's auth event): a visitor's session, or a reader's by uid. A YouZanBean answer with
 * success true goes to onSuccess; any other answer, or the error, goes to onFail.
 */
public class YouzanTokenRequest {

    private final Context context;
    private final ResponseCallback callback;

    public YouzanTokenRequest(Context context, AbsAuthEvent authEvent, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** A visitor's session of site sid. */
    public void request(String sid, String sessionId) {
        send(sid, "", sessionId);
    }

    /** The session of reader uid. */
    public void requestWithUid(String sid, String uid, String sessionId) {
        send(sid, uid, sessionId);
    }

    private void send(String sid, String uid, String sessionId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFail("network unavailable");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("sessionId", sessionId);
        HttpManager.getInstance().post("/api/getYouzanToken", params, new com.jallenor.forum.digital.network.ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                boolean success;
                try {
                    success = new JSONObject(answer).optBoolean("success");
                } catch (Exception e) {
                    success = false;
                }
                if (success) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFail(answer);
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }
}
