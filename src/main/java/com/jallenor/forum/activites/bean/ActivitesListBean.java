/*
 * Parses a JSON array of activities into beans whose fields Gson sets by reflection; only getters
 * are offered, so a parsed list cannot be changed through these beans.
 */
package com.jallenor.forum.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One activity (活动) of a list: its id, kind of page (activeListType 0 local page, 1 outside
 * link, 2 vote), title, picture and time span.
 */
public class ActivitesListBean implements Serializable {

    private int fileID;
    private int activeListType;
    private String title;
    private String pic1;
    private String sharePic;
    /**
     * Start and end times stay as the server's strings; nothing here parses them.
     */
    private String activeStartTime;
    private String activeEndTime;
    private int countEnter;

    /**
     * Gives an empty list rather than null when Gson returns null for null or empty input, so
     * callers can iterate at once; malformed JSON throws.
     */
    public static ArrayList<ActivitesListBean> arrayFromData(String str) {
        ArrayList<ActivitesListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesListBean>>() {
        }.getType());
        return list == null ? new ArrayList<ActivitesListBean>() : list;
    }

    public int getFileID() {
        return fileID;
    }

    public int getActiveListType() {
        return activeListType;
    }

    public String getTitle() {
        return title;
    }

    public String getPic1() {
        return pic1;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public int getCountEnter() {
        return countEnter;
    }
}
