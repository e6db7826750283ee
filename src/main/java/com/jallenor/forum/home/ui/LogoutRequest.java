/*
 * On success, this callback takes the string result as a base URL and sends a signed logout call
 * built from the session's sign parameters. The signature covers the logout path joined to that
 * URL, plus the parameter values concatenated in a fixed order. The call is enqueued with a
 * LogoutCallback that receives the nonce and device id, and completion is handled there.
 */
package com.jallenor.forum.home.ui;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.net.http.api.ApiFactory;
import com.jallenor.forum.net.http.api.AskBarPlusApi;
import com.jallenor.forum.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LogoutRequest implements ResponseCallback<String> {
    final HomeActivityNew activity;
    final String reason;

    LogoutRequest(HomeActivityNew activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String url) {
        HashMap<String, String> paramsMap = UserSession.getSignParams();
        try {
            String nonce = paramsMap.get("nonce");
            String deviceId = paramsMap.get("deviceID");
            String resVersion = paramsMap.get("resVersion");
            // The values are appended with no separators in the order tenant, nonce, timeStamp,
            // version, appVersion, resVersion, deviceID, source; changing this order or content
            // changes the signature.
            StringBuilder paramBuilder = new StringBuilder();
            paramBuilder.append(paramsMap.get("tenant"));
            paramBuilder.append(nonce);
            paramBuilder.append(paramsMap.get("timeStamp"));
            paramBuilder.append(paramsMap.get("version"));
            paramBuilder.append(paramsMap.get("appVersion"));
            paramBuilder.append(resVersion);
            paramBuilder.append(paramsMap.get("deviceID"));
            paramBuilder.append(paramsMap.get("source"));
            String sign = RequestSigner.sign(StringUtils.joinUrl(url, "/api/logout"), paramBuilder.toString());
            AskBarPlusApi api = ApiFactory.create(AskBarPlusApi.class);
            // Only sid, deviceID, source and the computed sign are sent as parameters; the other
            // session values go as separate call arguments.
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", paramsMap.get("sid"));
            params.put("deviceID", paramsMap.get("deviceID"));
            params.put("source", paramsMap.get("source"));
            params.put("sign", sign);
            // The same params map is passed twice: once through buildUrl with a null base, and
            // once as its own argument.
            api.logout(StringUtils.buildUrl(null, params), UserSession.getAuthToken(), params, paramsMap.get("tenant"), url, paramsMap.get("timeStamp"), nonce, paramsMap.get("version"), paramsMap.get("UserAgent")).enqueue(new LogoutCallback(this, nonce, deviceId));
        } catch (GeneralSecurityException e) {
            // If signing fails, the error is only printed, no logout request is enqueued and
            // LogoutCallback is never created.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String bean) {

    }
}
