package com.jallenor.forum.bean;

import com.google.gson.Gson;

/**
 * The server's answer to a shop (Youzan) token request: whether it worked, its message, and the
 * shop session (access token and the cookie that carries it) for the shop's pages.
 */
public class YouZanBean {

    private boolean success;
    private String msg;
    private DataBean data;

    public static YouZanBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
