/*
 * Parses a JSON array of blocked users into beans filled by Gson, with every field kept as a
 * string, ids included, and no setters.
 */
package com.jallenor.forum.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user the logged-in user has blocked: the block's id (the paging cursor), the user and when.
 */
public class UserBlockListBean implements Serializable {

    private String blockUid;
    private String targetUid;
    private String nickName;
    private String faceUrl;
    private String createTime;

    /**
     * Never returns null: a null Gson result, for null or empty input, gives an empty list; a
     * malformed string throws.
     */
    public static ArrayList<UserBlockListBean> arrayFromData(String str) {
        ArrayList<UserBlockListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<UserBlockListBean>>() {
        }.getType());
        return list == null ? new ArrayList<UserBlockListBean>() : list;
    }

    public String getBlockUid() {
        return blockUid;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
