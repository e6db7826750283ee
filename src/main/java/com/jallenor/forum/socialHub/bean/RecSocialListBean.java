/*
 * Models a recommended social-hub list entry with display ranks, position and switches, a creator
 * user, relation counts and IP fields, and parses an array of such entries from JSON.
 * arrayListFromData rewrites the raw text and parses it with Gson. On failure it retries with
 * fastjson on the JsonUtils.normalize result and falls back to an empty list.
 */
package com.jallenor.forum.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.util.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 社会汇第一排列表数据
 * */
public class RecSocialListBean implements Serializable {

    public int relColumnID;
    public String title;
    public String imageUrl;
    public String circleAvatar;
    public userInfoBean userInfo;
    public String createModuleName;
    public String fileID;
    public String showType;
    public String description;
    public int showDayRank;
    public int showAreaRank;
    public int showRecommendRank;
    public int showPosition;
    public String creatTime;
    public String modifyTime;
    public String relArticle;

    public int showTakephotoTime;	//  1-显示/0-不显示
    public int showTakephotoPosition;
    public String status; //0表示正常数据，其它表示有问题的数据不做过滤
    public int showRelCount;// "最后3个关联",这个意思是关联了三篇内容
    public String isFollow;// 默认取推荐配置的圈子，是否显示关注
    public int listStyle; //1、纯文本  2、单云掌纹 3、文首多图 4、单个小图

    /**
     * These IP fields are public and have no location helper here, unlike DynamicSocialListBean,
     * which routes its private pair through getIpLocation.
     */
    public String ip;
    public String ipAddress;

    /**
     * Separate from DynamicSocialListBean.userInfoBean; it holds only uid, avatar, user type and
     * nickname.
     */
    public static class userInfoBean implements Serializable {
        public String uid;
        public String avatar;
        public String userTpye;
        public String nickName;
    }




    public static ArrayList<RecSocialListBean> arrayListFromData(String str) {
        ArrayList<RecSocialListBean> list = null;
        try {
            str = str.replaceAll("\"attachements\":\\[]","\"attachements\":{}");
            str = str.replaceAll("\r","  ");
            str = str.replaceAll("\n","  ");
            str = str.replaceAll("\\\\/","/");
            // Gson runs on the rewritten text without normalization; normalization is applied only
            // for the fastjson retry.
            Type listType = new TypeToken<ArrayList<RecSocialListBean>>() {}.getType();
            list = new Gson().fromJson(str,  listType);
            return list;
        }catch (Exception e){
            e.printStackTrace();

            try {
                String normalizedJson = JsonUtils.normalize(str);

                list = (ArrayList<RecSocialListBean>)JSON.parseArray(normalizedJson,RecSocialListBean.class);
                list = list==null?new ArrayList<RecSocialListBean>():list;

                return list;
            }catch (Exception e2){
                e2.printStackTrace();

                return new ArrayList<>();
            }

        }
    }
}
