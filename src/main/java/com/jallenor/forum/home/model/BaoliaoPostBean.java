package com.jallenor.forum.home.model;

import java.io.Serializable;

/**
 * A tip-off as it is posted: who sends it, its text, class, reporter and place.
 */
public class BaoliaoPostBean implements Serializable {
    public String userName;
    public String phone;
    public String content;
    public String topic;
    public int classifyID;
    public String reporterID;
    public String reporterName;
    public String locationAddress;
    public double locationLongitude;
    public double locationLatitude;
}
