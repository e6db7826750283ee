package com.jallenor.forum.home.ui.adapter;

import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.net.client.http.HttpManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UserSession;

import java.util.HashMap;

/**
 * Second step of subscribing: receives the token from requestToken, signs the request and posts
 * it.
 */
class SubscribeRequestCallback implements ResponseCallback<String> {
    final SubscribeClickListener clickListener;
    final String uid;
    final String cid;
    final String type;
    final HashMap params;

    SubscribeRequestCallback(SubscribeClickListener listener, String uid, String cid, String type, HashMap params) {
        this.clickListener = listener;
        this.uid = uid;
        this.cid = cid;
        this.type = type;
        this.params = params;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String data) {
        // The header map supplies the nonce, tenant, timestamp, versions, device id and source. A
        // missing deviceID or source throws at the toString calls.
        HashMap hashMap = UserSession.getHeaderMap();
        String nonce = (String) hashMap.get("nonce");
        String sign = null;
        try {
            String signUrl = StringUtils.buildSignKey(data, "/subscribe/subColFollowDy");
            // The header values plus uid, cid and type are joined in this fixed order. Changing
            // the order changes the signature.
            sign = RequestSigner.sign(signUrl, (String) hashMap.get("tenant") + nonce + ((String) hashMap.get("timeStamp")) + ((String) hashMap.get("version")) + ((String) hashMap.get("appVersion")) + ((String) hashMap.get("resVersion")) + uid + cid + type + ((String) hashMap.get("deviceID")) + (((String) hashMap.get("source"))).toString());
        } catch (Exception e) {
            // If signing throws, sign stays null and the request still goes ahead.
            e.printStackTrace();
        }

        HashMap bodyMap = new HashMap();
        bodyMap.put("sid", "xgrb");
        bodyMap.put("cid", cid);
        bodyMap.put("uid", uid);
        bodyMap.put("type", type);
        bodyMap.put("deviceID", ((String) hashMap.get("deviceID")).toString());
        bodyMap.put("source", (((String) hashMap.get("source"))).toString());
        bodyMap.put("sign", sign);
        // Removing "api/" leaves the portal root, and the subscribe path is appended to it below.
        String url = "https://h5.portal.example/api/".replace("api/", "");
        // The token arrives as data and is posted with the same header map and nonce used for
        // signing.
        HttpManager
                .getInstance()
                .post(
                        url + "subscribe/subColFollowDy",
                        params,
                        hashMap,
                        nonce,
                        data,
                        new SubscribeResultCallback(
                                this
                        ));
    }

    @Override
    public void onFailure(String errMsg) {

    }
}
