/*
 * Holds the fields for creating a social-hub post as public strings: text, photo time, place and
 * GPS data, attachment type and payload, and area and category IDs. Callers set them directly.
 */
package com.jallenor.forum.socialHub.bean;

import java.io.Serializable;

/**
 * 社会汇发表评论的首页
 * */
public class CreatSocialPostBean implements Serializable {
/*
以下信息也可以用一个单独的字段attach传递过来
{"takePhotoTime":"拍摄时间","takePhotoPosition":"拍摄位置","gpsPosition":"gps经纬度地址，json数据包含三个字段value=纬度，value2=经度，value3=位置描述(城市)"}
*/
    public String aid;
    public String content;
    public String takePhotoTime;
    public String takePhotoPosition;
    public String gpsPosition;
    public String attachType;
    public String attach;
    public String areaID;//areaID=讨论所属的地区ID,
    public String categoryID;//categoryID=讨论所属的分类ID,
}
