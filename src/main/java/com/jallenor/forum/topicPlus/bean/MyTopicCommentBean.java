/*
 * Holds one topic comment record in public fields that Gson fills by JSON key name; keys missing
 * from the input leave strings null and numbers 0.
 */
package com.jallenor.forum.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyTopicCommentBean implements Serializable {

    public String topicTitle;
    public String commentContent;
    public String avatar;
    public String createTime;
    public int topicDetailType;
    public int topicID;
    public String columnID;
    public int commentID;
    public int praiseID;
    public String praiseUserName;
    public String commentUserName;
    public String selfContent;
    public int discussID;
    public long selfCommentID;
    public long commentUid;
    public long praiseUid;

    /**
     * Turns a JSON array string into a list. The TypeToken keeps the element type at runtime, so
     * Gson builds MyTopicCommentBean objects rather than maps; null input gives null.
     */
    public static List<MyTopicCommentBean> arrayConfigBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyTopicCommentBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
