/*
 * Sends a signed logout request once onSuccess supplies a base URL. The request values come from
 * UserSession's global parameters. They are concatenated into a sign input, signed together with
 * the full logout URL, and sent both as a parameter map and as a built parameter string. The reply
 * is handed to a LogoutCallback holding the same nonce and deviceID so it can decrypt the
 * response. onStart and onError do nothing.
 */
package com.jallenor.forum.home.ui;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.net.http.api.ApiFactory;
import com.jallenor.forum.net.http.api.AskBarPlusApi;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 登出：签名并发送登出请求
 */
class LogoutTask implements ResponseCallback<String> {
    final HomeActivityNew activity;
    final String logoutReason;

    LogoutTask(HomeActivityNew activity, String logoutReason) {
        this.activity = activity;
        this.logoutReason = logoutReason;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {
        HashMap hashMapGlobalParameter = UserSession.getGlobalParameters();

        try {
            // Each value is cast to String; a value of another type throws ClassCastException,
            // which the catch below does not handle.
            String nonce = (String) hashMapGlobalParameter.get("nonce");
            String deviceID = (String) hashMapGlobalParameter.get("deviceID");
            String version = (String) hashMapGlobalParameter.get("version");
            String appVersion = (String) hashMapGlobalParameter.get("appVersion");
            String resVersion = (String) hashMapGlobalParameter.get("resVersion");
            final String source = (String) hashMapGlobalParameter.get("source");
            String sid = (String) hashMapGlobalParameter.get("sid");
            final String tenant = (String) hashMapGlobalParameter.get("tenant");
            final String TimeStamp = (String) hashMapGlobalParameter.get("timeStamp");
            final String UserAgent = (String) hashMapGlobalParameter.get("UserAgent");

            // 准备注销数据
            String completeUrl = StringUtils.joinUrl(data, "/api/logout");
            // The sign input is a plain concatenation in this fixed order, and any null parameter
            // is written as "null". For example, tenant "t" and nonce "n" begin the string with
            // "tn".
            String temp = tenant + nonce + TimeStamp +
                    version + appVersion + resVersion +
                    deviceID + source;

            // 生成签名
            String sign = RequestSigner.sign(completeUrl, temp);

            // 构建请求参数
            AskBarPlusApi askBarPlusApi = ApiFactory.create(AskBarPlusApi.class);

            // sid, deviceID, source and sign go into this map, which is sent as is and also turned
            // into debannerStr for the same call.
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("sid", sid);
            hashMap2.put("deviceID", deviceID);
            hashMap2.put("source", source);
            hashMap2.put("sign", sign);

            String debannerStr = StringUtils.buildParamString(null, hashMap2);
            String encryAuth = UserSession.getEncryptedAuth();

            Call<String> answerReplysCall = askBarPlusApi.logout(debannerStr, encryAuth, hashMap2, tenant, data, TimeStamp, nonce, version, UserAgent);
            // The callback gets the nonce and deviceID used to sign this request, which it needs
            // to decrypt the reply.
            answerReplysCall.enqueue(new LogoutCallback(activity, logoutReason, nonce, deviceID));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
