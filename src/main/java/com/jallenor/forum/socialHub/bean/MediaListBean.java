/*
 * Holds a media-library response: a message, a success flag, a media type and four lists for
 * video, audio, image and ebook entries, all typed as videoListBean. objectFromData parses it with
 * Gson; on failure it returns an empty instance whose lists are null.
 */
package com.jallenor.forum.socialHub.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaListBean implements Serializable {

    public String msg;
    public boolean success;
    public String mediaType;
    public ArrayList<videoListBean> videoList;
    public ArrayList<videoListBean> audioList;
    public ArrayList<videoListBean> imageList;
    public ArrayList<videoListBean> ebookList;


    /**
     * One media entry shared by all four lists. Fields that a given kind of entry does not fill
     * keep their defaults of 0, false or null.
     */
    public static class videoListBean implements Serializable {
        public int id;
        public String title;
        public String url;
        public String picUrl;
        public String type;

        public int time;	//视频时长（单位为s），音频时长（单位为s）
        //视频信息//---------------------------------------------------------------------------------------
        public int width;  //视频宽
        public int height; //视频高

        public String status;
        public String transStatus;
        public String createTime;
        public String modifyTime;
        public float size;
        //资源信息/----------------------------------------------------------------------

        public boolean customFlag;		// true 自己本地添加的
        //图集属性
        public long imageGroupID;	//图集的ID
        public int imageGroupCount;//图集的数量

        public long imageGroupOrder;//每张图片在图集的排序
    }


    /**
     * A parse error is printed and replaced by new MediaListBean(), so malformed text still gives
     * a non-null bean with success false. Gson returns null for a null string, and that null is
     * passed on.
     */
    public static MediaListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MediaListBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return new MediaListBean();
    }
}
