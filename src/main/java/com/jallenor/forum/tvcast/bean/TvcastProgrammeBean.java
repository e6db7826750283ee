package com.jallenor.forum.tvcast.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of a TV / radio channel's programme guide (/api/getTvProgrammes): the day (svaTime,
 * yyyy-MM-dd) and its programmes (svaList), each a live slot or a replay.
 */
public class TvcastProgrammeBean implements Serializable {
    private int fileId;
    private String svaTime;
    private ArrayList<SvaListBean> svaList = new ArrayList<>();

    public static ArrayList<TvcastProgrammeBean> arrayFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<TvcastProgrammeBean>>() {
        }.getType());
    }

    public int getFileId() {
        return fileId;
    }

    public String getSvaTime() {
        return svaTime;
    }

    public ArrayList<SvaListBean> getSvaList() {
        return svaList;
    }

    /**
     * One programme: its start time (yyyy-MM-dd HH:mm:ss), its stream address (svaAddress) and,
     * for a replay (type 2), the published recording (publishUrl).
     */
    public static class SvaListBean implements Serializable {
        private int fileID;
        private String title;
        private String startTime;
        private String endTime;
        private String poster;
        private String svaAddress;
        private String publishUrl;
        private int type;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPoster() {
            return poster;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public int getType() {
            return type;
        }
    }
}
