package com.jallenor.forum.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One column of a special topic as the server's getSpecialColumns answer gives it: the column
 * and its first articles (each article as the list items' key/value map).
 */
public class NewsSpecialDataResponse implements Serializable {

    private ColumnEntity column;
    private List<ListEntity> list;

    /** Any exception yields an empty list. */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            ArrayList<NewsSpecialDataResponse> result = new Gson().fromJson(str,
                    new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
                    }.getType());
            return result == null ? new ArrayList<NewsSpecialDataResponse>() : result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** A column of the topic: whether it has more articles than shown, and what rows show. */
    public static class ColumnEntity implements Serializable {
        private int columnID;
        private String columnName;
        public boolean hasMore;
        public String showColRead;
        public String showColPubTime;

        /** Any exception yields null. */
        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /** One article of a column, keyed as the article lists are. */
    public static class ListEntity extends HashMap<String, Object> {
    }
}
