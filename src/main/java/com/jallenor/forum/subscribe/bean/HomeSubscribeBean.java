package com.jallenor.forum.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The subscription tab's page (loadMySubscribe): each subscribed column with its latest articles.
 * The articles keep their JSON values as sent, so that they turn back into the same JSON.
 */
public class HomeSubscribeBean implements Serializable {
    private List<SublistBean> sublist = new ArrayList<>();

    public static HomeSubscribeBean objectFromData(String str) {
        try {
            HomeSubscribeBean bean = new Gson().fromJson(str, HomeSubscribeBean.class);
            if (bean != null && bean.sublist == null) {
                bean.sublist = new ArrayList<>();
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public static class SublistBean implements Serializable {
        private SubColumnBean subcolumn;
        private List<SubArticallistBean> subArticallist = new ArrayList<>();

        public SubColumnBean getSubcolumn() {
            return subcolumn;
        }

        public List<SubArticallistBean> getSubArticallist() {
            return subArticallist;
        }
    }

    /** An article of the column: its JSON keys and values. */
    public static class SubArticallistBean extends HashMap<String, JsonElement> {
        public int getFileID() {
            JsonElement id = get("fileID");
            return id == null || id.isJsonNull() ? 0 : id.getAsInt();
        }
    }
}
