/*
 * Second step of the subscribe flow, which turns a fetched token into a signed subscription
 * request. On success it derives a signing key from the token and the endpoint path. It joins the
 * common parameters with the user id, column id and type in a fixed order and signs that string
 * with RequestSigner. It then posts the signed parameters and passes the captured nonce and
 * deviceID to SubscribeResponseCallback so the reply can be decrypted.
 */
package com.jallenor.forum.home.ui.adapter;

import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

class SubscribeRequestCallback implements ResponseCallback<String> {
    /**
     * Holds "0" or "1" from the click handler. It goes into the signed string and is later posted
     * in RecStateEvent.
     */
    final  String type;
    final  HashMap params;
    final String cid ;
    final String UID;
    final SubscribeClickListener listener ;

    SubscribeRequestCallback(SubscribeClickListener subscribeClickListener, String uid, String cid, String type, HashMap<String, String> params) {
        this.listener = subscribeClickListener;
        this.UID = uid;
        this.cid = cid;
        this.type = type;
        this.params = params;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        HashMap<String, String> map = UserSession.getCommonParams();
        final String nonce = map.get("nonce");
        final String deviceID = map.get("deviceID");
        String sign = null;
        try {
            // The key depends on both the token and the endpoint path, so the path here has to
            // match the one posted below.
            String dsi = StringUtils.buildSignKey(response, "/subscribe/subColFollowDy");
            // The signature covers exactly this concatenation in this order, so changing the order
            // or a field changes the result. If the source entry is missing, toString throws, the
            // catch prints it, and sign stays null and is sent that way.
            String strdata = map.get("tenant") + nonce + map.get("timeStamp") + map.get("version") + map.get("appVersion") + map.get("resVersion") + UID + cid + type + map.get("deviceID") + map.get("source").toString();
            sign = RequestSigner.sign(dsi, strdata);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramsSign = new HashMap<String, String>();
        paramsSign.put("sid", "YOUR_SITE_ID");
        paramsSign.put("cid", cid);
        paramsSign.put("uid", UID);
        paramsSign.put("type", type);
        // These lookups sit outside the try, so a missing deviceID or source entry throws out of
        // onSuccess before anything is posted.
        paramsSign.put("deviceID", map.get("deviceID").toString());
        paramsSign.put("source", map.get("source").toString());
        paramsSign.put("sign", sign);
        // The nonce and deviceID captured at the top travel to the response callback, so
        // decryption uses the same values that went into this request.
        HttpManager.getInstance().postSigned("https://h5.news-portal.example/api/".replace("api/", "") + "subscribe/subColFollowDy?", paramsSign, map, nonce, response, new SubscribeResponseCallback(SubscribeRequestCallback.this, nonce, deviceID));
    }

    @Override
    public void onFailure(String error) {
    }

}
