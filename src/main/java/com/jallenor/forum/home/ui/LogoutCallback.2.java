package com.jallenor.forum.home.ui;

import com.hjq.toast.m_2;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the encrypted logout reply, decrypting it with the nonce and deviceId used for the
 * request.
 */
class LogoutCallback implements Callback {
    final LogoutRequest request;
    final String nonce;
    final String deviceId;

    LogoutCallback(LogoutRequest request, String nonce, String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call paramCall, Throwable paramThrowable) {
    }

    @Override
    public void onResponse(Call paramCall, Response paramResponse) {
        // Once the activity is finishing or destroyed, the reply is dropped and the call is not
        // cancelled.
        if (this.request.activity.isFinishing() || this.request.activity.isDestroyed())
            return;
        if (paramResponse == null || !paramResponse.isSuccessful()) {
            onFailure(null, null);
        } else {
            String responseStr = paramResponse.body().toString();
            if (StringUtils.isBlank(responseStr)) {
                onFailure(null, null);
            } else {
                try {
                    // Any decryption or JSON error falls to the catch below and becomes onFailure.
                    String decode = StringUtils.decrypt(this.nonce, this.deviceId, responseStr);
                    JSONObject decodeObj = new JSONObject(decode);
                    // Replies lacking either "success" or "msg" are ignored without any callback.
                    if (decodeObj.has("success") && decodeObj.has("msg")) {
                        if (!decodeObj.optBoolean("success")) {
                            // Only an invalid-token failure removes the cached token and runs
                            // loginOutMethod; other failures go to onFailure.
                            if (UserSession.isTokenInvalid(decodeObj.optString("msg"))) {
                                // Cache缓存，登出清空数据
                                ((BaseAppCompatActivity) this.request.activity).mCache.remove("app_token");
                                this.request.activity.loginOutMethod(this.request.reason);
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                String msg = decodeObj.optString("msg", "退出成功");
                                // Nothing is passed to m_2.j when the reason contains 其他设备.
                                if (!this.request.reason.contains("其他设备"))
                                    m_2.j(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            }
        }
        // Reached on every path except the early return above.
        if (paramCall != null && !paramCall.isCanceled())
            paramCall.cancel();
    }
}
