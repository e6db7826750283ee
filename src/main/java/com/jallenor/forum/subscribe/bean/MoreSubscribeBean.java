/*
 * Gson fills the fields from the JSON, and objectFromData returns null on a parse error or empty
 * input. Unlike FolSubscribeBean, it does not reset lists the JSON sends as null, so those getters
 * can then return null.
 */
package com.jallenor.forum.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column's subscription columns (getSubColumns): all of them (subCols) and grouped by sort
 * (sortSubCols: each sort column with its subscription columns).
 */
public class MoreSubscribeBean implements Serializable {
    private boolean success;
    private List<SubColumnBean> subCols = new ArrayList<>();
    private List<SortSubColsBean> sortSubCols = new ArrayList<>();

    public static MoreSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MoreSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public List<SubColumnBean> getSubCols() {
        return subCols;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public static class SortSubColsBean implements Serializable {
        /**
         * The sort column heading this group; subCols holds that sort's columns.
         */
        private SubColumnBean sortSubColum;
        private List<SubColumnBean> subCols = new ArrayList<>();

        public SubColumnBean getSortSubColum() {
            return sortSubColum;
        }

        public List<SubColumnBean> getSubCols() {
            return subCols;
        }
    }
}
