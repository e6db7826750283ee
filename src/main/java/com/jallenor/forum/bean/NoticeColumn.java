package com.jallenor.forum.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A notice (bulletin / quick-news) block of a list: the notice column and its latest articles
 * ("noticeJson" of a list row).
 */
public class NoticeColumn implements Serializable {

    public ColumnBean column;
    public List<ListBean> list;

    public static NoticeColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NoticeColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ColumnBean implements Serializable {
        public int columnID;
        public String columnName;
        public String imgUrl;
        /** 2: the block shows the column's image instead of its name. */
        public int noticeType;
        public int noticeCount;
        public int articleSize;
        /** "1" (or unset) shows the "more" entry. */
        public String bulShowMore;
        /** Marquee style number; unset means the default. */
        public String bulRollStyle;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public int getArticleSize() {
            return articleSize;
        }
    }

    /** One notice article, with the keys a list row has. */
    public static class ListBean implements Serializable {
        public String fileID;
        public String title;
        public String tag;
        public String articleType;
        public String linkID;
        public String columnID;
        public String contentUrl;
        public String pic1;
        public String publishTime;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }
    }
}
