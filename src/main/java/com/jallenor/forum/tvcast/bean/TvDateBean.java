package com.jallenor.forum.tvcast.bean;

/**
 * One day tab of the programme guide: the date (yyyy-MM-dd), its label and week-day label, and
 * id, the day's offset from today as text ("-111" marks today).
 */
public class TvDateBean {
    public String date;
    public String label;
    public String week;
    public String id;

    public TvDateBean(String date, String label, String week, String id) {
        this.date = date;
        this.label = label;
        this.week = week;
        this.id = id;
    }
}
