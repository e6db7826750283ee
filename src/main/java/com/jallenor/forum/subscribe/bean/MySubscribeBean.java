package com.jallenor.forum.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's subscription columns, a page at a time (loadMySubscribe): each with the time of its
 * latest article and the id the next page starts after (flowID).
 */
public class MySubscribeBean implements Serializable {
    private boolean success;
    private String msg;
    public List<SublistBean> sublist = new ArrayList<>();

    public static MySubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MySubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class SublistBean extends SubColumnBean {
        public int flowID;
        public String updateTime;
    }
}
