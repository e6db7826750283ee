package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

/**
 * The counters of one article and the reader's own state on it (praised, collected), as the
 * server's getArticleStat answer gives them.
 */
public class ArticalStatCountBean implements Serializable {

    private boolean success;
    private int countClick;
    private int countDiscuss;
    private int countPraise;
    private int countShare;
    private int isCollect;
    private int isPraise;
    private int closeShare;
    private double statProgress;

    /** Any exception yields null. The flags may come as true/false or as 1/0. */
    public static ArticalStatCountBean objectFromData(String str) {
        try {
            JsonObject json = JsonParser.parseString(str).getAsJsonObject();
            for (String flag : new String[]{"isPraise", "isCollect", "closeShare"}) {
                JsonElement value = json.get(flag);
                if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    json.addProperty(flag, value.getAsBoolean() ? 1 : 0);
                }
            }
            return new Gson().fromJson(json, ArticalStatCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountShare() {
        return countShare;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /** 1 when sharing is switched off for this article. */
    public int getCloseShare() {
        return closeShare;
    }

    /** How far the reader has watched the video, in percent. */
    public double getStatProgress() {
        return statProgress;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
