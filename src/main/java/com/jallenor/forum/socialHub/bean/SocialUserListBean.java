/*
 * Models a fan, follow or related-list response: its type, entries, message and success flag.
 * arrayInfoListFromData parses only the entry array, using Gson after unescaping slashes and
 * normalizing, with no second parser.
 */
package com.jallenor.forum.socialHub.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.util.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SocialUserListBean implements Serializable {

    /*
   "type": "圈子",
   "list": [
      {
         "id": 8,
         "faceUrl": "用户头像",
         "nickName": "用户昵称",
         "fansNum": 1003,
         "followNum": 54,
         "getPraiseNum": 226,
         "postNum": 120,
         "relateUid": "用户关联标识,当type为圈子时,该名称为圈子名称",
         "relateType": "关联类型,包括用户，圈子，话题",
         "relateTime": "创建时间"
      }
   ],
   "msg": "查询粉丝列表成功",
   "success": true*/

    public String type;
    public ArrayList<listBean> list;
    public String msg;
    public boolean success;

    public static class listBean implements Serializable{
        public String id;
        public String faceUrl;
        public String nickName;
        /**
         * Gson fills these String counts from JSON numbers as well; for example, fansNum 1003
         * becomes "1003".
         */
        public String fansNum;
        public String followNum;
        public String getPraiseNum;
        public String postNum;
        public String relateUid;
        public String relateType;
        public String relateTime;
        /**
         * Defaults to false and stays false after parsing unless the JSON carries an isEachFollow
         * key.
         */
        public boolean isEachFollow = false;
    }

    public static ArrayList<listBean> arrayInfoListFromData(String str) {
        ArrayList<listBean> list = null;
        try {
            str = str.replaceAll("\\\\/","/");
            Type listType = new TypeToken<ArrayList<listBean>>() {}.getType();
            str = JsonUtils.normalize(str);
            list = new Gson().fromJson(str, listType);
            return list;
        }catch (Exception e){
            // Any exception yields an empty list, including the NullPointerException that a null
            // input string raises at replaceAll.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
