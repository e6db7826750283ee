package com.jallenor.forum.topic.presenter;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.topic.view.NetworkListener;

import java.util.HashMap;

/**
 * Follows and unfollows topics and likes discussions on the server. Follow answers go to the
 * listener (followResult) with the type asked; a like's answer goes to the caller's callback.
 */
public class DiscussPraiseModel {

    private NetworkListener listener;

    public DiscussPraiseModel(NetworkListener listener) {
        this.listener = listener;
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /** Follows (type 1) or unfollows (0) the topic for the user. */
    public void followTopic(String uid, String topicId, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("topicID", topicId);
        params.put("type", String.valueOf(type));
        HttpManager.getInstance().post(url("/api/topic/follow"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.followResult(result, type);
                }
            }

            @Override
            public void onFail(String error) {
                if (listener != null) {
                    listener.followResult(error, type);
                }
            }
        });
    }

    /** The topic page's name for followTopic. */
    public void follow(String uid, String topicId, int type) {
        followTopic(uid, topicId, type);
    }

    /** Likes the discussion; the answer is {success, discussID, praiseCount}. */
    public void praiseDiscuss(int discussId, ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("discussID", String.valueOf(discussId));
        Account account = ReaderApplication.getInstace().getAccountInfo();
        params.put("uid", account == null ? "" : String.valueOf(account.getUid()));
        HttpManager.getInstance().post(url("/api/topic/praiseDiscuss"), params, callback);
    }

    public void postPraise(int discussId, ResponseCallback<String> callback) {
        praiseDiscuss(discussId, callback);
    }

    /** Answers that arrive afterwards are dropped. */
    public void detachView() {
        listener = null;
    }

    public void release() {
        detachView();
    }
}
