package com.jallenor.forum.bean;

/** The server's answer to binding or unbinding a third-party account: {success, msg}. */
public class userBindOtherBean {
    public boolean success;
    public String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
