package com.jallenor.forum.newsdetail.bean;

import com.jallenor.forum.bean.NewColumn;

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

        /** One recommended column (a column with its name and picture). */
        public static class RecSubsBean extends NewColumn {
        }
    }
}
