/*
 * Models the social-hub detail response: notices, related articles, the hub's own entry as a
 * RecSocialListBean, a message and a success flag. Static parsers produce this bean, a notice list
 * or a single notice. The list and single-notice parsers fall back from Gson to fastjson and never
 * throw, while objectFromData lets Gson errors reach the caller.
 */
package com.jallenor.forum.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.util.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SocialDetailBean implements Serializable {

/*
    "noticeList": 	{
        "aid": "标识",
        "content": "内容",
        "creatTime": "创建时间",
        "status": 状态,
        "title": "标题",
        "noticeID": "标识",
        "ip": "ip",
        "ipAddress": "ip定位"

    },
    "relArticleList": [
      {非正常数据文章实体对象信息}],
    "info": {社会汇信息},
    "msg": "查询该圈子数据*条成功",
    "success": true
    */

    public ArrayList<infoBean> noticeList;
    /**
     * Gson reads either key, relArticle or relArticleList, into this field and writes it back as
     * relArticle.
     */
    @SerializedName(value = "relArticle", alternate = {"relArticleList"})
    public ArrayList<AudioArticleBean> relArticle;
    public RecSocialListBean info;
    public String msg;
    public boolean success;


    public static class infoBean implements Serializable {
        public String aid;
        public String content;
        public String creatTime;
        public String status;
        public String title;
        public String noticeID;

        /**
         * Private and without setters. Gson fills them by reflection, and the fastjson fallbacks
         * need Feature.SupportNonPublicField to do the same.
         */
        private String ip;
        private String ipAddress;

        public String getIpLocation(){ return ReaderApplication.getInstace().getIpLocationStr(ipAddress,ip); }
    }

    public static SocialDetailBean objectFromData(String str) {

        // There is no try block here, so malformed JSON throws Gson's exception out of this
        // method.
        return new Gson().fromJson(str, SocialDetailBean.class);
    }



    public static ArrayList<infoBean> arrayInfoListFromData(String str) {
        ArrayList<infoBean> list = null;
        try {
            str = str.replaceAll("\\\\/","/");
            Type listType = new TypeToken<ArrayList<infoBean>>() {}.getType();
            list = new Gson().fromJson(str, listType);
            return list;
        }catch (Exception e){
            e.printStackTrace();

            try {
                String normalizedJson = JsonUtils.normalize(str);

                // The retry uses the normalized text and a TypeReference so that the elements are
                // built as infoBean.
                list = JSON.parseObject(normalizedJson, new TypeReference<ArrayList<infoBean>>() {}, Feature.SupportNonPublicField);
                list = list==null?new ArrayList<infoBean>():list;

                return list;
            }catch (Exception e2){
                e2.printStackTrace();
                return new ArrayList<>();
            }
        }
    }

    /**
     * Parses one notice; when both parsers fail it returns a new empty infoBean instead of null.
     */
    public static infoBean objectFromData2(String str) {
        try {
            str = str.replaceAll("\\\\/","/");
            return new Gson().fromJson(str, infoBean.class);
        }catch (Exception e){
            e.printStackTrace();

            try {
                return (infoBean)JSON.parseObject(str,infoBean.class, Feature.SupportNonPublicField);
            }catch (Exception e2){
                e2.printStackTrace();

                return new infoBean();
            }
        }
    }
}
