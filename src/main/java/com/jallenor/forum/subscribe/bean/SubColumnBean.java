package com.jallenor.forum.subscribe.bean;

import java.io.Serializable;

/**
 * A subscription column (account) as the subscription answers list it: id, name, logo,
 * description, style, whether the user subscribed it, and the user it belongs to when it is a
 * user's own account (isUserSubscribe "1").
 */
public class SubColumnBean implements Serializable {
    public int columnID;
    public String columnName;
    public String imgUrl;
    public String description;
    public String columnStyle;
    public boolean isSubscribed;
    public String isUserSubscribe;
    public String userID;

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public boolean isIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getIsUserSubscribe() {
        return isUserSubscribe;
    }

    public String getUserID() {
        return userID;
    }
}
