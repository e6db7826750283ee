/*
 * Loads lists of circles, and joins or leaves a circle on the server, for the current user. The
 * three list calls all go through loadCircles, which parses the answer's "list" and always answers
 * its callback with a non-null list. A parse problem gives an empty list on onSuccess; a network
 * failure gives an empty list on every failure method. Only getRecSocialList feeds the attached
 * FollowListener, and it sends the view the list whether the request succeeded or failed.
 * setFollowState reports through the answer's success flag.
 */
package com.jallenor.forum.socialHub.presenter;

import android.content.Context;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.view.FollowListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Circles: the recommended ones (for the view), the ones the user has joined, and joining or
 * leaving one. sourceType 0 is the circle square; listType 1 the "my follows" tab.
 */
public class RecSocialPresenter {

    /**
     * Sent as count when paging the circles the user has joined.
     */
    public static final int PAGE_SIZE = 20;

    private final Context context;
    private final int sourceType;
    private final int listType;
    private FollowListener view;

    public RecSocialPresenter(Context context, int sourceType, int listType, FollowListener view) {
        this.context = context;
        this.sourceType = sourceType;
        this.listType = listType;
        this.view = view;
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /**
     * A new SocialHubNavigator is made for each request, so the id is read afresh rather than
     * stored.
     */
    private static String uid() {
        return new SocialHubNavigator().getUserId();
    }

    /** The recommended circles; the view gets them (empty when they could not be had). */
    public void getRecSocialList() {
        loadCircles("/api/social/recList?uid=" + uid() + "&sourceType=" + sourceType + "&listType=" + listType,
                new ResponseCallback<ArrayList<RecSocialListBean>>() {
                    @Override
                    public void onSuccess(ArrayList<RecSocialListBean> list) {
                        if (view != null) {
                            view.getRecSocialListData(list);
                        }
                    }

                    @Override
                    public void onFail(ArrayList<RecSocialListBean> list) {
                        if (view != null) {
                            view.getRecSocialListData(list);
                        }
                    }
                });
    }

    /** Every circle there is, with whether the user has joined it. */
    public void getMoreSocialList(ResponseCallback<ArrayList<RecSocialListBean>> callback) {
        // Sends the same request as getRecSocialList, but the result goes to the caller's callback
        // instead of the view.
        loadCircles("/api/social/recList?uid=" + uid() + "&sourceType=" + sourceType + "&listType=" + listType, callback);
    }

    /** The circles the user has joined, from offset. */
    public void getFollowSocialList(int offset, int page, ResponseCallback<ArrayList<RecSocialListBean>> callback) {
        // offset and page are both sent unchanged; the page size is PAGE_SIZE.
        loadCircles("/api/social/myCircles?uid=" + uid() + "&offset=" + offset + "&page=" + page + "&count=" + PAGE_SIZE, callback);
    }

    private void loadCircles(String path, final ResponseCallback<ArrayList<RecSocialListBean>> callback) {
        HttpManager.getInstance().get(url(path), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<RecSocialListBean> list = null;
                try {
                    list = RecSocialListBean.arrayListFromData(new JSONObject(result).optString("list", "[]"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed parse leaves list null, and that becomes an empty list on onSuccess.
                // Callers cannot tell it apart from an answer that really was empty.
                callback.onSuccess(list == null ? new ArrayList<RecSocialListBean>() : list);
            }

            @Override
            public void onFail(String error) {
                // One empty list instance is shared by all three failure calls.
                ArrayList<RecSocialListBean> empty = new ArrayList<>();
                callback.onFail(empty);
                callback.onFailure(empty);
                callback.onError(empty);
            }
        });
    }

    /** Joins (state "1") or leaves ("0") the circle fileID; failures carry the server's message. */
    public void setFollowState(String state, String fileID, final ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid());
        params.put("fileID", fileID);
        params.put("state", state);
        HttpManager.getInstance().post(url("/api/social/join"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = "";
                boolean ok = false;
                try {
                    JSONObject json = new JSONObject(result);
                    ok = json.optBoolean("success");
                    // msg is read even when the answer is a refusal, so onFail carries the
                    // server's reason. An answer that is not JSON fails with an empty message.
                    msg = json.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ok) {
                    callback.onSuccess(msg);
                } else {
                    // Goes through this wrapper's own onFail, which reaches all three failure
                    // methods.
                    onFail(msg);
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
                callback.onFailure(error);
                callback.onError(error);
            }
        });
    }

    /**
     * After this call the answers to getRecSocialList are dropped. The calls that take a callback
     * are not affected.
     */
    public void detachView() {
        view = null;
    }
}
