/*
 * Loads one circle post by id for the current user and hands it to a callback as a
 * DynamicSocialListBean. The answer's "model" is parsed only when its "success" flag is true; in
 * every other case onSuccess receives null. Callers must therefore treat a null bean as refused or
 * unreadable.
 */
package com.jallenor.forum.socialHub.model;

import android.content.Context;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;

import org.json.JSONObject;

/**
 * One circle post from the server (prevFlag "1": a post the user may see before it is published,
 * e.g. their own under review).
 */
public class DynamicSocialModel {

    private final Context context;

    public DynamicSocialModel(Context context) {
        this.context = context;
    }

    public void loadDynamicDetail(String id, String prevFlag, final ResponseCallback<DynamicSocialListBean> callback) {
        // The user id is read from a new SocialHubNavigator on each call. A null prevFlag is sent
        // as an empty isPrev.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/social/dynamic?id=" + id + "&uid="
                + new SocialHubNavigator().getUserId() + "&isPrev=" + (prevFlag == null ? "" : prevFlag);
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DynamicSocialListBean bean = null;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        bean = DynamicSocialListBean.objectFromData(json.optString("model"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on success, on refusal and on parse errors alike. Only a network failure
                // takes the failure path.
                callback.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                // A network failure is reported through all three failure methods in turn, each
                // with null; the error text is not passed on.
                callback.onFail(null);
                callback.onFailure(null);
                callback.onError(null);
            }
        });
    }
}
