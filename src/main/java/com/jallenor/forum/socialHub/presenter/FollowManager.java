/*
 * Wraps the circle module's server calls: following users, reading a circle's details and the
 * module's name, listing a circle's cities, and publishing posts. Each call builds its URL on
 * ServerConfig's base URL and adapts HttpManager's string callback to the caller's callback.
 * follow and publishPost go through checked, which lets only a {success:true} answer reach
 * onSuccess. The other calls parse their answer first. The failure paths of these wrappers call
 * onFail, onFailure and onError in that order.
 */
package com.jallenor.forum.socialHub.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.CategoryBean;
import com.jallenor.forum.socialHub.bean.CreatSocialPostBean;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The social circle's server calls: following users, a circle's details, the circle module's
 * name, a circle's cities, and publishing a post.
 */
public class FollowManager {

    private final Context context;

    public FollowManager(Context context) {
        this.context = context;
    }

    /**
     * The path begins with a slash and may already carry its own query string.
     */
    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /**
     * Follows or unfollows (action "follow" / "unfollow") the user targetUid; the answer is
     * {success, relateType}.
     */
    public void follow(String uid, String targetUid, String action, ResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("targetUid", targetUid);
        params.put("action", action);
        HttpManager.getInstance().post(url("/api/social/follow"), params, checked(callback));
    }

    /**
     * Sends the same request as follow, under another name.
     */
    public void changeFollow(String uid, String targetUid, String action, ResponseCallback<String> callback) {
        follow(uid, targetUid, action, callback);
    }

    /** Passes a {success:true} answer on, and a refused one to the failure methods. */
    private static ResponseCallback<String> checked(final ResponseCallback<String> callback) {
        return new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok;
                try {
                    // An answer that is not JSON counts as refused instead of letting the
                    // exception escape.
                    ok = new JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                    ok = false;
                }
                if (ok) {
                    callback.onSuccess(result);
                } else {
                    // Calls this wrapper's own onFail below, passing the whole answer as the error
                    // so the caller can read the server's message from it.
                    onFail(result);
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
                callback.onFailure(error);
                callback.onError(error);
            }
        };
    }

    /** The name the circle module goes by (e.g. "圈子"). */
    public void getSocialModuleName(final ResponseCallback<String> callback) {
        HttpManager.getInstance().get(url("/api/social/moduleName"), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing name reaches onSuccess as an empty string, not as a failure.
                    callback.onSuccess(new JSONObject(result).optString("name"));
                } catch (Exception e) {
                    // An answer that is not JSON becomes a failure carrying the parse exception's
                    // message.
                    onFail(e.getMessage());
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

    public void loadSocialModuleName(ResponseCallback<String> callback) {
        getSocialModuleName(callback);
    }

    /** A circle's details ("0": the circle module itself, whose info names the create button). */
    public void loadDetail(String socialId, final ResponseCallback<SocialDetailBean> callback) {
        String uid = new SocialHubNavigator().getUserId();
        HttpManager.getInstance().get(url("/api/social/detail?socialId=" + socialId + "&uid=" + uid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SocialDetailBean bean = null;
                try {
                    bean = SocialDetailBean.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bean must parse and also report success. Anything else goes to onFail below,
                // with the raw answer as the argument.
                if (bean != null && bean.success) {
                    callback.onSuccess(bean);
                } else {
                    onFail(result);
                }
            }

            @Override
            public void onFail(String error) {
                // All three failure methods receive null, so neither the server's answer nor the
                // network error reaches the caller.
                callback.onFail(null);
                callback.onFailure(null);
                callback.onError(null);
            }
        });
    }

    public void loadSocialDetail(String socialId, ResponseCallback<SocialDetailBean> callback) {
        loadDetail(socialId, callback);
    }

    /** The cities (areas) of a circle. */
    public void loadCityList(String socialId, ResponseCallback<ArrayList<CategoryBean>> callback) {
        // Delegates wholly to SocialHubNavigator with kind 2; the list arrives through callback.
        new SocialHubNavigator().loadCategories(socialId, 2, callback);
    }

    /** Publishes a post (text and pictures) to a circle; the answer is {success, msg, id}. */
    public void publishPost(ResponseCallback<String> callback, CreatSocialPostBean postBean) {
        // The bean is written to JSON and read back as a string map, so each field Gson writes
        // becomes one form parameter. Gson leaves out null fields by default, so those are not
        // sent.
        HashMap<String, String> params = new Gson().fromJson(new Gson().toJson(postBean),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        // uid is put after the conversion, so it replaces any uid field the bean carried.
        params.put("uid", new SocialHubNavigator().getUserId());
        HttpManager.getInstance().post(url("/api/publishPost"), params, checked(callback));
    }
}
