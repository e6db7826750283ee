/*
 * Holds a login response parsed from JSON with Gson: a success flag, a message, and a nested
 * loginInfo whose data carries the token key, token value, expiry and user ids.
 */
package com.jallenor.forum.home.ui;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

public class XiaoELoginBean implements Serializable {

    public boolean success;
    public loginInfoBean loginInfo;
    public String msg;

    /**
     * 解析JSON字符串，失败时返回null
     *
     * @param str
     * @return
     */
    public static XiaoELoginBean objectFromData(String str) {
        // Any parse failure, including malformed JSON, is logged and turned into null, so callers
        // must null-check. Gson also yields null for null or empty input.
        try {
            return new Gson().fromJson(str, XiaoELoginBean.class);
        } catch (Exception ex) {
            Logger.error("XiaoELoginBean", "XiaoELoginBean解析失败=====" + ex.getMessage());
            ex.printStackTrace();
        }
        return null;
    }

    public class loginInfoBean implements Serializable {

        public String code;
        public dataBean data;
        public String msg;

    }
    /**
     * Declared beside loginInfoBean rather than inside it; loginInfoBean.data refers to this type.
     */
    public class dataBean implements Serializable {

        public int expires;
        public String sdk_user_id;
        public String token_key;
        public String token_value;
        public String user_id;

    }
}
