package com.jallenor.forum.config;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ConfigBean;

/**
 * The address of the app's server. The system property "forum.server" (set by the tests and the
 * start command) comes first, else the app settings' EngineerSetting.server_url (assets/config.json).
 * Returned without a trailing slash: callers append "/news_detail?..." and the like.
 */
public class ServerConfig {

    public static final String SERVER_PROPERTY = "forum.server";

    private static final ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            ReaderApplication app = ReaderApplication.getInstace();
            ConfigBean config = app == null ? null : app.getConfigBean();
            if (config != null && config.EngineerSetting != null) {
                url = config.EngineerSetting.server_url;
            }
        }
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalStateException("no server address: set -D" + SERVER_PROPERTY + " or EngineerSetting.server_url");
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** The host of the H5 pages (news_detail, special_detail...): the server itself. */
    public String getH5Host() {
        return getBaseUrl();
    }

    public String getHost() {
        return getBaseUrl();
    }

    public String getDomain() {
        return getBaseUrl();
    }
}
