/*
 * Gson fills the fields from the JSON, and objectFromData returns null on a parse error or empty
 * input. The lists keep their empty defaults only when their keys are absent.
 */
package com.jallenor.forum.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended subscription columns of a column (loadRecSubColumns): the group's name, tag
 * and display style, and the columns.
 */
public class RecSubscribeBean implements Serializable {
    private boolean success;
    private String msg;
    private String recName;
    private String recTag;
    /**
     * Kept as the raw string sent; no value is interpreted here.
     */
    private String subShowStyle;
    private List<RecSubColsBean> recSubCols = new ArrayList<>();

    public static RecSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, RecSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecTag() {
        return recTag;
    }

    public String getSubShowStyle() {
        return subShowStyle;
    }

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    /**
     * Adds no fields of its own; each entry carries exactly SubColumnBean's fields.
     */
    public static class RecSubColsBean extends SubColumnBean {
    }
}
