package com.jallenor.forum.bean;

import java.io.Serializable;

/** The server's answer to an action on content (praise and the like): {success, msg, counters}. */
public class EventResponse implements Serializable {
    public boolean success;
    public String msg;
    public int countPraise;
    public int isPraise;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCountPraise() {
        return countPraise;
    }
}
