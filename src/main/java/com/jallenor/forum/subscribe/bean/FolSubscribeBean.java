/*
 * Gson fills the fields from the answer's JSON; objectFromData returns null when parsing throws or
 * the input is empty. A parsed bean always has a non-null cids list.
 */
package com.jallenor.forum.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a subscribe / unsubscribe (subscribe/subColFollowDy): the type that was
 * done ("1" subscribed, "0" unsubscribed) and the result of each column id.
 */
public class FolSubscribeBean implements Serializable {

    private String type;
    private List<CidsBean> cids = new ArrayList<>();

    public static FolSubscribeBean objectFromData(String str) {
        try {
            FolSubscribeBean bean = new Gson().fromJson(str, FolSubscribeBean.class);
            // An explicit JSON null replaces the default list, so it is reset here and callers can
            // iterate without a null check.
            if (bean != null && bean.cids == null) {
                bean.cids = new ArrayList<>();
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    /** One column's result. */
    public static class CidsBean implements Serializable {
        private String cid;
        /**
         * Stays false when the key is absent.
         */
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
