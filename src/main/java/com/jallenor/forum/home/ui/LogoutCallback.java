/*
 * Handles the reply to a logout request; nothing is done once the activity is finishing or
 * destroyed. The body is decrypted with the nonce and deviceID the request was sent with, then
 * parsed as JSON. A failure whose msg signals an expired token removes the cached app_token and
 * calls loginOutMethod. A success shows the server's msg unless the reason mentions another
 * device, and every other outcome is routed to the empty onFailure. The call is then cancelled if
 * it is still live.
 */
package com.jallenor.forum.home.ui;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登出接口的响应回调
 */
class LogoutCallback implements Callback {

    final HomeActivityNew activity;
    final String logoutReason;
    final String nonce;
    final String deviceID;

    LogoutCallback(HomeActivityNew activity, String logoutReason, String nonce, String deviceID) {
        this.activity = activity;
        this.logoutReason = logoutReason;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    /**
     * Used by LogoutRequest: the activity and reason come from the request, the nonce and
     * deviceId are the ones sent with it, so the reply can be decrypted.
     */
    LogoutCallback(LogoutRequest request, String nonce, String deviceId) {
        this(request.activity, request.reason, nonce, deviceId);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (activity.isFinishing() || activity.isDestroyed()) return;

        String string;
        JSONObject jsonObject;
        // A null response, a non-2xx status or an empty body string all go straight to onFailure.
        if (response != null && response.isSuccessful() && !StringUtils.isEmpty(string = response.body().toString())) {
            try {
                String s = StringUtils.decrypt(nonce, deviceID, string);
                jsonObject = new JSONObject(s);
                // A reply lacking either "success" or "msg" is ignored without calling onFailure.
                if (jsonObject.has("success") && jsonObject.has("msg")) {
                    if (!jsonObject.optBoolean("success")) {
                        // Only an expired-token message triggers the local logout; any other
                        // failure message is passed to onFailure.
                        if (UserSession.isTokenExpired(jsonObject.optString("msg"))) {
                            ((BaseAppCompatActivity) activity).mCache.remove("app_token");
                            activity.loginOutMethod(logoutReason);
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        try {
                            // 登出成功
                            String msg = jsonObject.optString("msg", "退出成功");

                            // When the reason contains 其他设备, no toast is shown, so the server's
                            // message stays hidden.
                            if (!logoutReason.contains("其他设备")) {
                                ToastUtils.show(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // A decryption or JSON parsing error also ends in onFailure before the stack trace
                // is printed.
                onFailure(null, null);
                e.printStackTrace();
            }
        } else {
            onFailure(null, null);
        }
        // The call is cancelled after handling, whatever the outcome.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {

    }
}
