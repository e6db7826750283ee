/*
 * Pairs a display title with a flag string, both set by the constructor.
 */
package com.jallenor.forum.audio.bean;

public class OrderDataBean {

    public String title;

    public String flag;

    public OrderDataBean(String title, String flag) {
        this.title = title;
        this.flag = flag;

    }
}
