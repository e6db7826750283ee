package com.jallenor.forum.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column (channel) as the server gives it (getColumns, getColumnDy): its id, name and style
 * (新闻, 音频, 外链...), how it shows, who may open it (accessType / allowUserGroupID), its links,
 * and for follow columns the user's tags (myTags).
 */
public class NewColumn implements Serializable {

    public int columnID;
    public String columnName;
    /** The name the user gave the column in the channel editor. */
    public String customColumnName;
    public String columnStyle;
    public int columnShowStyle;
    public int isHide;
    public int hasSubColumn;
    public int topCount;
    public int parentID;
    public String imgUrl;
    public String imgUrlUncheck;
    public String recommendedPic;
    public String linkUrl;
    /** JSON text with extra column settings, e.g. {"areaColumnID":n}. */
    public String keyword;
    public String keyLeader;
    public String description;
    public String fullColumn;
    public int accessType;
    public String allowUserGroupID;
    public int channelType;
    public String colLifeBg;
    public String colSubRelID;
    public int colSubType;
    public int columnProperty;
    public int isShowRaw;
    public int isUnfold;
    public String leftSlideFixed;
    public int fixedPosition;
    public int defaultShow;
    public int defaultSwitchPostion;
    public int labelID;
    public int linkAppType;
    public String linkappAndroidpkg;
    public String linkmpPath;
    public String linkmpUserName;
    public int politicsType;
    public String politicalColumnType;
    public String politicalListType;
    public String importantPeNum;
    public String reporterID;
    public int showColRead;
    public String subColumnAlign;
    public String switchStyle;
    public int tipOffType;
    public int topicDetailType = -1; // -1 when the server gives none: the list takes its default (2)
    public int videoType;
    public String liveAddress;
    public String contributeJumpType;
    public String contributeJumpValue;
    public ArrayList<myTagsBean> myTags;
    public ArrayList<showPaperBean> showPaper;

    public static NewColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getColSubRelID() {
        return colSubRelID == null || colSubRelID.isEmpty() ? "0" : colSubRelID;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    public ArrayList<myTagsBean> getMyTags() {
        if (myTags == null) {
            myTags = new ArrayList<>();
        }
        return myTags;
    }

    /** A follow column whose tags show unfolded as tabs of their own. */
    public boolean isColumnUnfoldStyle() {
        return isUnfold == 1;
    }

    /** One of the user's interest tags in a follow column. */
    public static class myTagsBean implements Serializable {
        public int labelID;
        public String labelName;
        public int columnID;
    }

    /** A paper (e-paper edition) the column shows. */
    public static class showPaperBean implements Serializable {
        public int id;
        public String name;

        public static ArrayList<showPaperBean> arrayListFromData(String str) {
            try {
                return new Gson().fromJson(str, new TypeToken<ArrayList<showPaperBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
