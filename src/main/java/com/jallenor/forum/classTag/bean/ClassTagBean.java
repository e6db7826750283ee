/*
 * Holds one tag record for a column and parses a JSON array of such records with Gson into a list
 * of beans.
 */
package com.jallenor.forum.classTag.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassTagBean implements Serializable {

    public int id;

    public boolean isFollow;

    public int cid = 0;

    public int labelID;

    public boolean isSelect;

    public int tagParentID;

    public String tagName;

    public String tagPic;

    public String createTime;

    /**
     * Returns an empty list when parsing throws. Gson returns null for null or empty input instead
     * of throwing, so callers should still check the result for null.
     */
    public static List<ClassTagBean> jsonDataArticleList(String string) {
        List<ClassTagBean> list = new ArrayList<>();
        try {
            Type dataBeanType = new TypeToken<List<ClassTagBean>>() {
            }.getType();
            list = new Gson().fromJson(string, dataBeanType);
        } catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }


}
