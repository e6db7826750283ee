package com.jallenor.forum.welcome.presenter;

import com.founder.common.util.Logger;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.HashMap;

/**
 * Sends analytics events (app launch, foreground/background, page views, clicks, shares) to the
 * server: POST /api/event with the event name, its attributes (a JSON object text), the time and
 * who sent it (sid, uid, deviceID). Sending is fire-and-forget; a failure is only logged.
 */
public class StatPresenter implements ColumnPresenter {

    private static final String TAG = "StatPresenter";

    /** Reports that the app has started. */
    @Override
    public void start() {
        reportEvent("app_launch", "");
    }

    @Override
    public void postEvent(String eventName, String attrs) {
        reportEvent(eventName, attrs);
    }

    public void reportEvent(final String eventName, String attrs) {
        HashMap<String, String> params = new HashMap<>(UserSession.getUserInfo());
        params.put("event", eventName);
        params.put("attrs", attrs == null || attrs.isEmpty() ? "{}" : attrs);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        String url;
        try {
            url = ServerConfig.getInstance().getBaseUrl() + "/api/event";
        } catch (IllegalStateException e) {
            Logger.info(TAG, "no server for event " + eventName);
            return;
        }
        HttpManager.getInstance().post(url, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.debug(TAG, "sent " + eventName);
            }

            @Override
            public void onFail(String error) {
                Logger.info(TAG, "event " + eventName + " not sent: " + error);
            }
        });
    }
}
