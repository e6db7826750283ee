/*
 * Reads one reporter from JSON with Gson and keeps it as plain fields. reportId, isFollow, fans
 * and msg also have setters, so a follow or a message can change a loaded reporter while the rest
 * stays as read.
 */
package com.jallenor.forum.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A reporter readers can send tip-offs to and follow: name, picture, description, followers and
 * whether the user follows them ("1") or they take tip-offs ("1").
 */
public class BaoLiaoReporterBean implements Serializable {

    private int reportId;
    private String reportName;
    private String des;
    private String pic;
    private String isFollow;
    /**
     * A plain int count; setFans stores any value given, with no range check.
     */
    private int fans;
    private String status;
    private String isTipoff;
    private int contributeNum;
    private String msg;

    /**
     * Gson matches JSON keys to these field names, so renaming a field stops it from being filled.
     * Malformed JSON throws JsonSyntaxException, and a new Gson is built on each call.
     */
    public static BaoLiaoReporterBean objectFromData(String str) {
        return new Gson().fromJson(str, BaoLiaoReporterBean.class);
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public String getDes() {
        return des;
    }

    public String getPic() {
        return pic;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getStatus() {
        return status;
    }

    public String getIsTipoff() {
        return isTipoff;
    }

    public int getContributeNum() {
        return contributeNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
