package com.jallenor.forum.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.HashMap;

/**
 * Sends the reader's actions on a piece of content to the server's event endpoint: a read, a
 * praise, a collect or a share. id is the content, sourceType what it is (0 article, 1 comment,
 * 3 question, 9 audio, 11 social post ...), eventType the action (0 read, 2 praise ...). A
 * praise goes to the praise endpoint, every other action to the event endpoint; the server
 * answers with the content's counters (EventResponse).
 */
public class PraiseModel {

    /** The eventType of a praise; a praise is counted by the server's praise endpoint. */
    public static final String PRAISE = "2";

    private static PraiseModel instance;

    public static synchronized PraiseModel getInstance() {
        if (instance == null) {
            instance = new PraiseModel();
        }
        return instance;
    }

    private static HashMap<String, String> userParams() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> user = UserSession.getUserInfo();
        if (user != null) {
            for (String key : new String[]{"sid", "uid", "deviceID"}) {
                if (user.get(key) != null) {
                    params.put(key, user.get(key));
                }
            }
        }
        return params;
    }

    /** callback may be null when the caller only records the action. */
    public void postEvent(String id, String sourceType, String eventType, String flag, final ResponseCallback<EventResponse> callback) {
        HashMap<String, String> params = userParams();
        params.put("id", id);
        params.put("sourceType", sourceType);
        params.put("type", eventType);
        params.put("flag", flag);
        send(PRAISE.equals(eventType) ? "/api/praise" : "/api/event", params, callback);
    }

    /** Records that content was shared to channel (a share platform key). */
    public void recordShare(String id, String title, String sourceType, String channel, ResponseCallback<EventResponse> callback) {
        HashMap<String, String> params = userParams();
        params.put("id", id);
        params.put("sourceType", sourceType);
        params.put("type", "share");
        params.put("title", title == null ? "" : title);
        params.put("channel", channel == null ? "" : channel);
        send("/api/event", params, callback);
    }

    private void send(String path, HashMap<String, String> params, final ResponseCallback<EventResponse> callback) {
        if (callback != null) {
            callback.onStart();
        }
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + path, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (callback == null) {
                    return;
                }
                EventResponse response;
                try {
                    // The flags may come as true/false or as 1/0.
                    JsonObject object = JsonParser.parseString(json).getAsJsonObject();
                    for (String flag : new String[]{"isPraise", "isCollect"}) {
                        JsonElement value = object.get(flag);
                        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                            object.addProperty(flag, value.getAsBoolean() ? 1 : 0);
                        }
                    }
                    response = new Gson().fromJson(object, EventResponse.class);
                } catch (Exception e) {
                    response = null;
                }
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(null);
                    callback.onFailure(null);
                    callback.onError(null);
                }
            }

            @Override
            public void onFail(String error) {
                if (callback != null) {
                    callback.onFail(null);
                    callback.onFailure(null);
                    callback.onError(null);
                }
            }
        });
    }
}
