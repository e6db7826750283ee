/*
 * Carries one play-list entry between components, either as a Parcelable or through Java
 * serialization; it has four public fields and no checks on them.
 */
package com.jallenor.forum.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the TV / radio player's play list: what to show (title, pic) and what to play
 * (url) for the channel columnID.
 */
public class CastPlayerDataBean implements Parcelable, java.io.Serializable {
    public String title;
    public String pic;
    public String url;
    public int columnID;

    public CastPlayerDataBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: title, pic, url, then
     * columnID. Changing one order without the other mixes up the values.
     */
    protected CastPlayerDataBean(Parcel in) {
        title = in.readString();
        pic = in.readString();
        url = in.readString();
        columnID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeInt(columnID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CastPlayerDataBean> CREATOR = new Creator<CastPlayerDataBean>() {
        @Override
        public CastPlayerDataBean createFromParcel(Parcel in) {
            return new CastPlayerDataBean(in);
        }

        @Override
        public CastPlayerDataBean[] newArray(int size) {
            return new CastPlayerDataBean[size];
        }
    };
}
