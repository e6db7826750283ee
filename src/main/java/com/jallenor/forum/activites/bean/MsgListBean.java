/*
 * Turns a JSON array of system messages into beans filled by Gson. Only id, type and status can be
 * changed after parsing, through their setters; title, time, content and url stay as received.
 */
package com.jallenor.forum.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A system message: its kind (msgType, "6" a web page at url), read state (msgStatus "3" unread, "4" read),
 * title, time and content.
 */
public class MsgListBean implements Serializable {
    private String id;
    private String msgType;
    private String msgStatus;
    private String title;
    private String time;
    private String content;
    /**
     * Left null by Gson when the server sends no url.
     */
    private String url;

    /**
     * Named differently from the other beans' arrayFromData but works alike: a null Gson result,
     * for null or empty input, becomes an empty list, and malformed JSON throws.
     */
    public static ArrayList<MsgListBean> arrayMsgListBeanFromData(String str) {
        ArrayList<MsgListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<MsgListBean>>() {
        }.getType());
        return list == null ? new ArrayList<MsgListBean>() : list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
