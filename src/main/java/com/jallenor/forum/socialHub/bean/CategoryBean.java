/*
 * Turns a JSON array of categories into CategoryBean objects, first with Gson and, if that throws,
 * with fastjson on the JsonUtils.normalize output; when both fail it yields an empty list.
 */
package com.jallenor.forum.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.util.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class CategoryBean implements Serializable {

    /*
    {
  "id": 322,
  "catName": "日常展示"
}
     */
    public int id;
    public String catName;
    public String name;




    public static ArrayList<CategoryBean> arrayListFromData(String str) {
        ArrayList<CategoryBean> list = null;
        try {
            Type listType = new TypeToken<ArrayList<CategoryBean>>() {}.getType();
            list = new Gson().fromJson(str, listType);
            return list;
        }catch (Exception e){
            e.printStackTrace();

            // Only this branch maps a null parse result to an empty list. A null from the Gson
            // path, as for a null input string, is returned unchanged.
            try {
                String normalizedJson = JsonUtils.normalize(str);

                list = (ArrayList<CategoryBean>) JSON.parseArray(normalizedJson,CategoryBean.class);
                list = list==null?new ArrayList<CategoryBean>():list;

                return list;
            }catch (Exception e2){
                e2.printStackTrace();
                return new ArrayList<>();
            }
        }
    }
}
