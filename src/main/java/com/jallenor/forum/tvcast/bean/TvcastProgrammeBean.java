/*
 * Holds a channel's programme guide, parsed from JSON by arrayFromData, as one object per day with
 * a list of SvaListBean programmes. Gson fills the private fields by their names, so the field
 * names must match the JSON keys. Both classes can also travel as Parcelable or Serializable. Each
 * Parcel constructor reads its fields in the order its writeToParcel writes them.
 */
package com.jallenor.forum.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of a TV / radio channel's programme guide (/api/getTvProgrammes): the day (svaTime,
 * yyyy-MM-dd) and its programmes (svaList), each a live slot or a replay.
 */
public class TvcastProgrammeBean implements Serializable, Parcelable {
    private int fileId;
    private String svaTime;
    /**
     * Starts empty. Gson uses the no-arg constructor, so the empty list stays when the JSON has no
     * svaList key.
     */
    private ArrayList<SvaListBean> svaList = new ArrayList<>();

    public TvcastProgrammeBean() {
    }

    protected TvcastProgrammeBean(Parcel in) {
        fileId = in.readInt();
        svaTime = in.readString();
        // Builds a new list from the parcel with SvaListBean.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        svaList = in.createTypedArrayList(SvaListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileId);
        dest.writeString(svaTime);
        dest.writeTypedList(svaList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TvcastProgrammeBean> CREATOR = new Creator<TvcastProgrammeBean>() {
        @Override
        public TvcastProgrammeBean createFromParcel(Parcel in) {
            return new TvcastProgrammeBean(in);
        }

        @Override
        public TvcastProgrammeBean[] newArray(int size) {
            return new TvcastProgrammeBean[size];
        }
    };

    /**
     * Parses a JSON array of days with Gson. Null or empty input yields null, and malformed JSON
     * throws JsonSyntaxException.
     */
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
        // Returns the internal list itself, so a caller's changes change this object.
        return svaList;
    }

    /**
     * One programme: its start time (yyyy-MM-dd HH:mm:ss), its stream address (svaAddress) and,
     * for a replay (type 2), the published recording (publishUrl).
     */
    public static class SvaListBean implements Serializable, Parcelable {
        /**
         * Used by the programme list as the row id and to mark the programme that is playing.
         */
        private int fileID;
        private String title;
        /**
         * Kept as text; this class never parses it into a time.
         */
        private String startTime;
        private String endTime;
        private String poster;
        private String svaAddress;
        private String publishUrl;
        private int type;

        public SvaListBean() {
        }

        /**
         * Reads eight fields in writeToParcel's order: fileID, title, startTime, endTime, poster,
         * svaAddress, publishUrl, type.
         */
        protected SvaListBean(Parcel in) {
            fileID = in.readInt();
            title = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            poster = in.readString();
            svaAddress = in.readString();
            publishUrl = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fileID);
            dest.writeString(title);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(poster);
            dest.writeString(svaAddress);
            dest.writeString(publishUrl);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SvaListBean> CREATOR = new Creator<SvaListBean>() {
            @Override
            public SvaListBean createFromParcel(Parcel in) {
                return new SvaListBean(in);
            }

            @Override
            public SvaListBean[] newArray(int size) {
                return new SvaListBean[size];
            }
        };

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
