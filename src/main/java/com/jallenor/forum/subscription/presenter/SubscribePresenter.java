/*
 * Sends one signed request that subscribes or unsubscribes a user to columns. subscribeColumn
 * shows loading, fetches a token, builds a signature from the session's sign parameters and this
 * request's own values, posts the form, and decodes the answer with the same nonce and device id
 * before handing it to the caller's callback. subscribe and follow only forward to
 * subscribeColumn. A failure of either the token request or the post goes through fail, which
 * hides loading and reports the error to the view and to the callback.
 */
package com.jallenor.forum.subscription.presenter;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

/**
 * Subscribes a user to a subscription column (type "1") or unsubscribes (type "0"): a signed POST
 * to subscribe/subColFollowDy; the callback gets the decrypted answer (FolSubscribeBean JSON).
 * subscribe and follow are the same request under the names the screens use.
 */
public class SubscribePresenter {

    /**
     * Used both in the signing key and in the request URL, so the signature and the endpoint
     * always name the same path.
     */
    private static final String PATH = "/subscribe/subColFollowDy";

    private final BaseView view;

    public SubscribePresenter(BaseView view) {
        this.view = view;
    }

    /**
     * @param isUserSubscribe "1" when the column is a user's own subscription account
     * @param uid             the logged-in user
     * @param cid             the column id (several joined with ",")
     * @param type            "1" subscribe, "0" unsubscribe
     */
    public void subscribeColumn(final String isUserSubscribe, final String uid, final String cid, final String type, final ResponseCallback<String> callback) {
        // Called first, before loading is shown and before the sign parameters are read in the
        // token callback.
        UserSession.prepare();
        view.showLoading();
        // Everything after this waits for the token, which keys the signature and is passed along
        // with the post.
        HttpManager.getInstance().getToken(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> signParams = UserSession.getSignParams();
                // Kept final because the response callback must decode the answer with the same
                // nonce and device id that went into the signature.
                final String nonce = signParams.get("nonce");
                final String deviceId = signParams.get("deviceID");
                // If signing throws, the stack trace is printed and sign stays null, and the
                // request below still goes out with that value.
                String sign = null;
                try {
                    // The signed text is the session fields and this request's uid, cid and type
                    // joined in one fixed order with no separators; changing the order or any
                    // field gives a different signature.
                    sign = RequestSigner.sign(StringUtils.getSignKey(token, PATH), signParams.get("tenant") + nonce + signParams.get("timeStamp")
                            + signParams.get("version") + signParams.get("appVersion") + signParams.get("resVersion") + uid + cid + type
                            + deviceId + signParams.get("source"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", "YOUR_SITE_ID");
                params.put("cid", cid);
                params.put("uid", uid);
                params.put("type", type);
                params.put("isUserSubscribe", isUserSubscribe);
                params.put("deviceID", deviceId);
                params.put("source", signParams.get("source"));
                params.put("sign", sign);
                HttpManager.getInstance().postRequest(ServerConfig.getInstance().getBaseUrl() + PATH, params, signParams, nonce, token, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideLoading();
                        // Loading is hidden before the caller sees the decoded result.
                        callback.onSuccess(StringUtils.decodeResponse(nonce, deviceId, result));
                    }

                    @Override
                    public void onFail(String error) {
                        fail(error, callback);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                fail(error, callback);
            }
        });
    }

    public void subscribe(String isUserSubscribe, String uid, String cid, String type, ResponseCallback<String> callback) {
        subscribeColumn(isUserSubscribe, uid, cid, type, callback);
    }

    public void follow(String isUserSubscribe, String uid, String cid, String type, ResponseCallback<String> callback) {
        subscribeColumn(isUserSubscribe, uid, cid, type, callback);
    }

    /**
     * Shared by both failure paths: hides loading, shows the error on the view, then passes the
     * same message to the callback's onFail, onFailure and onError in that order.
     */
    private void fail(String error, ResponseCallback<String> callback) {
        view.hideLoading();
        view.showError(error);
        callback.onFail(error);
        callback.onFailure(error);
        callback.onError(error);
    }
}
