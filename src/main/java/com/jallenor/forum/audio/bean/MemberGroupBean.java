/*
 * Holds one member's uid, nickname, avatar and recommendation picture, and builds a list of such
 * members from a JSON array.
 */
package com.jallenor.forum.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MemberGroupBean implements Serializable{
    public String uid;
    public String nickName;
    public String avatar;
    public String recommendPic;

    public static ArrayList<MemberGroupBean> jsonDataArticleList(String jsonData) {
        ArrayList<MemberGroupBean> rows;
        try {
            // The TypeToken keeps the ArrayList element type that erasure would drop, so Gson
            // builds MemberGroupBean items; any parse exception is printed and an empty list is
            // returned instead.
            Type listType = new TypeToken<ArrayList<MemberGroupBean>>() {
            }.getType();
            Gson gson = new Gson();
            rows = gson.fromJson(jsonData, listType);
        }catch (Exception e){
            e.printStackTrace();
            rows = new ArrayList<MemberGroupBean>();
        }
        return rows;
    }
}
