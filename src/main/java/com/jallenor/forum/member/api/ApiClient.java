package com.jallenor.forum.member.api;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.HashMap;

/**
 * Account calls that the screens make directly.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Binds a phone to an account that logged in with a third-party platform. */
    public void bindThirdPartyPhone(HashMap<String, String> params, ResponseCallback<String> callback) {
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/bindThirdPartyPhone", params, callback);
    }
}
