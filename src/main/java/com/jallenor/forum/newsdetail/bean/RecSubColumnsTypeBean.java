package com.jallenor.forum.newsdetail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended subscription columns of a special page, grouped by type.
 */
public class RecSubColumnsTypeBean implements Serializable {

    public List<RecSubListBean> recSubList;

    /** One group of recommended columns. */
    public static class RecSubListBean implements Serializable {

        public List<RecSubsBean> recSubs;

        /** One recommended column: its name and picture. */
        public static class RecSubsBean implements Serializable {

            private String columnName;
            private String imgUrl;

            public String getColumnName() {
                return columnName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
