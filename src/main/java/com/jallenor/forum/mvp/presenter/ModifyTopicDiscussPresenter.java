/*
 * Posts an edited discussion as a form with five fields and forwards the raw reply to the caller's
 * callback. The caller must parse the reply itself. The view, while attached, shows loading before
 * the request and hides it on either outcome; only a failure adds a network error.
 */
package com.jallenor.forum.mvp.presenter;

import android.text.TextUtils;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mvp.view.ModifyTopicDiscussView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends the edited text and pictures (their uploaded urls) of the user's own discussion; the
 * server takes them for review and answers {success, msg}.
 */
public class ModifyTopicDiscussPresenter {

    private ModifyTopicDiscussView view;

    public ModifyTopicDiscussPresenter(ModifyTopicDiscussView view) {
        this.view = view;
    }

    public void modifyTopicDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> pics,
                                   final ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("uid", uid);
        params.put("discussID", discussId);
        params.put("topicID", topicId);
        // Picture urls are joined with commas; for example, ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg". Both a null list and an empty list send "".
        params.put("pics", pics == null ? "" : TextUtils.join(",", pics));
        if (view != null) {
            view.showLoading();
        }
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/topic/modifyDiscuss", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.hideLoading();
                }
                // Unlike the view updates, the callback is called even after detachView and is not
                // null-checked, so callers must pass one.
                callback.onSuccess(result);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
                callback.onFail(error);
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
