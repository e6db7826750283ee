package com.jallenor.forum.home.model;

import com.jallenor.forum.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sub-columns of a column with the first articles of each, as the political list shows them.
 */
public class ListResponse {

    public ArrayList<ColumnList> list;

    public static class ColumnList implements Serializable {
        public NewColumn column;
        public ArrayList<ListArticles> list;
    }

    /**
     * An article of a column, read into a map (MapUtils.toMap) to be opened like a list row.
     */
    public static class ListArticles implements Serializable {
        public String fileID;
        public String title;
        public String articleType;
        public String columnID;
        public String linkID;
        public String contentUrl;
        public String pic1;
        public String publishTime;
    }
}
