package com.jallenor.forum.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of tip-offs (reader submissions) of a class.
 */
public class TipOffListBean {

    private List<TipOffList> list;

    public List<TipOffList> getList() {
        return list;
    }

    public static class TipOffList implements Serializable {

        private int id;
        private String topic;
        private String content;
        private String createTime;
        /**
         * Set on the placeholder row shown when a class has no tip-offs; emptyDataHint is its text.
         */
        public boolean emptyData;
        public String emptyDataHint;

        public int getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
