/*
 * Sends a delete for the logged-in user's contributions to deleteCreations and reduces the answer
 * to success or failure on the given callback, calling onStart before the request goes out.
 */
package com.jallenor.forum.mycreation.presenter;

import android.content.Context;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONObject;

import java.util.HashMap;

/** Deletes the user's contributions (type 2: drafts) with the given ids ("12, 34"). */
public class DraftDeleteRequest {

    public DraftDeleteRequest(Context context) {
    }

    public void delete(int type, String ids, final ResponseCallback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getUserInfo().get("uid"));
        params.put("type", String.valueOf(type));
        // Spaces are stripped, so "12, 34" is sent as "12,34".
        params.put("ids", ids.replace(" ", ""));
        callback.onStart();
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/deleteCreations", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok = false;
                try {
                    // Success needs a parseable body whose success field is true; a missing field,
                    // false, or an unparseable body all count as failure.
                    ok = new JSONObject(result).optBoolean("success", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ok) {
                    callback.onSuccess(true);
                } else {
                    fail(callback);
                }
            }

            @Override
            public void onFail(String error) {
                fail(callback);
            }
        });
    }

    /**
     * A failure is reported through all three of the callback's failure methods, each with false.
     */
    private static void fail(ResponseCallback<Boolean> callback) {
        callback.onFail(false);
        callback.onFailure(false);
        callback.onError(false);
    }
}
