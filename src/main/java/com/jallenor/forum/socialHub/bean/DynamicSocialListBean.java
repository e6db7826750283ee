/*
 * Models one item of the social-hub feed and parses it from server JSON. Each static parser
 * rewrites the raw text and parses it with Gson. On any exception it retries with fastjson, in
 * most cases after curly quotes are swapped for single quotes. When both parsers fail, the parsers
 * return null, an empty bean or an empty list and do not throw. Nested beans hold the attachment
 * (images or video), the author and the circle, and their toString methods rebuild JSON-like text.
 * getIpLocation hands the two private IP fields to the application object for display.
 */
package com.jallenor.forum.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 社会汇第一排列表数据
 * */
public class DynamicSocialListBean implements Serializable {

    /**
     * View flags that default to false; a parse leaves them false unless the JSON carries the same
     * keys.
     */
    public boolean isHeaderView = false; //自定义广告
    public boolean isShowCustomList = false;
    public boolean nodataFlag = false; // 不加载数据

    public String id;
    public String content;
    public String creatTime;
    public String modifyTime;
    public String status;
    public String gpsPosition;
    public String takePhotoTime;
    public String takePhotoPosition;
    public long categoryID;
    public String categoryName;
    public long areaID;
    public String areaName;
    public String attachmentType;//attachmentType=附件类型（audio，video，text，photo）,text类型无attachments属性
    public attachementsBean attachements;
    public userInfoBean userInfo;
    public String isFollow;//判断能否关注
    public circleInfoBean circleInfo;
    public String countClick;//点击数,
    public String countDiscuss;//评论数,
    public String countPraise;//点赞数,
    public String countShare;//分享次数
    public String isPraise;//当前用户是否已经赞过,

    // 获取 访问用户 的ip定位
    private String ip;
    /**
     * ip and ipAddress are private and have no setters, so only a JSON parser fills them. Gson
     * reads private fields by reflection, and the fastjson fallback does so because of
     * Feature.SupportNonPublicField.
     */
    private String ipAddress;
    /**
     * Passes ipAddress first, then ip.
     */
    public String getIpLocation(){ return ReaderApplication.getInstace().getIpLocationStr(ipAddress,ip); }


    public static class videoInfoBean implements Serializable{
        public String url;
        public String cover;
        public String length;
        public String size;
        public String  videoRatio;

        /**
         * Concatenates the five fields into a JSON-like object with every value quoted, so a null
         * prints as "null" inside quotes.
         */
        @Override
        public String toString() {
            return "{\"cover\":\""+cover+"\", \"url\":\""+url+"\", \"length\":\""+length+"\", \"size\":\""+size+"\", \"videoRatio\":\""+videoRatio+"\"}";
        }
    }

    public static class imagesBean implements Serializable{
        /*
         "url": "url地址",
         "width": "图片的宽",
         "height": "图片的高"
         */
        public String url;
        public String  width;
        public String  height;

        /**
         * Inside attachementsBean.toString, ArrayList.toString calls this method for each image,
         * which gives text such as [{"url":...}, {"url":...}].
         */
        @Override
        public String toString() {
            return "{\"url\":\""+url+"\", \"width\":\""+width+"\", \"height\":\""+height+"\"}";
        }
    }

    public static class circleInfoBean  implements Serializable{
        public String fileID;//头像
        public String title;//标题
        public String type;//类型，对应文档发表接口传要的类型，如列目为column
        public String uid;//类型id

        /**
         * Normalizes the text and parses it with Gson. On failure it replaces the curly quotes “
         * and ” with single quotes in the text as the completed steps left it, then tries
         * fastjson. It returns null if both attempts fail. userInfoBean and attachementsBean use
         * the same steps.
         */
        public static circleInfoBean objectFromData(String str) {
            try {
                str = JsonUtils.normalize(str);

                return new Gson().fromJson(str, circleInfoBean.class);
            }catch (Exception e){
                e.printStackTrace();

                try {
                    String normalStr = str.replaceAll("“","'").replaceAll("”","'");
                    return JSON.parseObject(normalStr,circleInfoBean.class);
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }

            return null;
        }

    }

    public static class userInfoBean implements Serializable{
        public String uid;//用户id
        public String avatar;
        public String userTpye;//用户类型
        public String nickName;
        public String relateType;
        public String isFollow;//是否已经关注


        /**
         * Uses the same two-step parse as circleInfoBean.objectFromData and returns null when both
         * parsers fail.
         */
        public static userInfoBean objectFromData(String str) {
            try {
                str = JsonUtils.normalize(str);

                return new Gson().fromJson(str, userInfoBean.class);
            }catch (Exception e){
                e.printStackTrace();

                try {
                    String normalStr = str.replaceAll("“","'").replaceAll("”","'");
                    return JSON.parseObject(normalStr,userInfoBean.class);
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }

            return null;
        }
    }

    public static class attachementsBean implements Serializable{
        /*
         "type": "VIDEO",//附件类型
         "images": [//附件图片信息集合
           {
             "url": "url地址",
             "width": "图片的宽",
             "height": "图片的高"
           }
         ],
         "videoInfo": {//视频信息
           "cover": "封面图片地址",
           "url": "视频播放地址",
           "length": "视频时长",
           "size": "媒体资源的尺寸",
           "videoRatio": "视频播放比例",
         }
       },
         */
        public String type;//值为VIDEO时，images为空集合
        public ArrayList<imagesBean> images;//值为VIDEO时，images为空集合
        public videoInfoBean videoInfo;//值为TEXT、AUDIO、VIDEO时，videoInfo为空json对象


        /**
         * Uses the same two-step parse as circleInfoBean.objectFromData and returns null when both
         * parsers fail.
         */
        public static attachementsBean objectFromData(String str) {
            try {
                str = JsonUtils.normalize(str);

                return new Gson().fromJson(str, attachementsBean.class);
            }catch (Exception e){
                e.printStackTrace();

                try {
                    String normalStr = str.replaceAll("“","'").replaceAll("”","'");
                    return JSON.parseObject(normalStr,attachementsBean.class);
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }

            return null;
        }

        /**
         * An empty type becomes "", images are written unquoted as the list's text, and
         * videoInfo's object text is wrapped in quotes. With all three null, the output is
         * {"type":"", "images":, "videoInfo":""}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"type\":\""+ (StringUtils.isEmpty(type)?"":type) +'"'+
                    ", \"images\":"+ (images == null?"":images.toString()) +
                    ", \"videoInfo\":\""+ (videoInfo==null?"":videoInfo.toString()) + '"'+
                  '}';
        }
    }


    /**
     * Parses a single feed item and never returns null: when both parsers fail it returns a new
     * bean with default field values.
     */
    public static DynamicSocialListBean objectFromData(String str) {
        try {
            str = str.replaceAll("\\\\/","/");
            // attachements is a single-object field, and Gson rejects an array where an object is
            // expected, so "attachements":[] is rewritten to "attachements":{} before parsing.
            str = str.replaceAll("\"attachements\":\\[]","\"attachements\":{}");
            str = JsonUtils.normalize(str);

            return new Gson().fromJson(str, DynamicSocialListBean.class);
        }catch (Exception e){
            e.printStackTrace();

            try {
                // The fallback works on str as the earlier steps left it, which is normally the
                // rewritten and normalized text.
                String normalStr = str.replaceAll("“","'").replaceAll("”","'");
                return JSON.parseObject(normalStr,DynamicSocialListBean.class, Feature.SupportNonPublicField);
            }catch (Exception e2){
                e2.printStackTrace();
            }
        }

        return new DynamicSocialListBean();
    }

    /**
     * Parses a JSON array of feed items with the same rewrites plus line-break replacement. On
     * failure it retries with fastjson and, if that also fails, returns an empty list. A null
     * result from Gson is returned as is.
     */
    public static ArrayList<DynamicSocialListBean> arrayListFromData(String str) {
        ArrayList<DynamicSocialListBean> list = null;
        try {
            str = str.replaceAll("\"attachements\":\\[]","\"attachements\":{}");
            // Each carriage return and line feed becomes two spaces, so raw line breaks anywhere
            // in the text, including inside string values, are gone before either parser runs.
            str = str.replaceAll("\r","  ");
            str = str.replaceAll("\n","  ");
            str = str.replaceAll("\\\\/","/");
            String normalizedJson = JsonUtils.normalize(str);

            Type listType = new TypeToken<ArrayList<DynamicSocialListBean>>() {}.getType();
            list = new Gson().fromJson(normalizedJson, listType);
            return list;
        }catch (Exception e){
            e.printStackTrace();

            try {
                // This retry parses str, which has the rewrites but, unlike the Gson attempt, not
                // the JsonUtils.normalize step.
                list = JSON.parseObject(str, new TypeReference<ArrayList<DynamicSocialListBean>>() {}, Feature.SupportNonPublicField);
                list = list==null?new ArrayList<DynamicSocialListBean>():list;

                return list;
            }catch (Exception e2){
                e2.printStackTrace();

                return new ArrayList<>();
            }

        }
    }

}
