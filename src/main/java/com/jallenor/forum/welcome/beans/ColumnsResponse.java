package com.jallenor.forum.welcome.beans;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer for a column's sub-columns (getColumns): {column, columns[], channels[]}.
 * channels are the home channel groups (my columns, more columns, custom ones).
 */
public class ColumnsResponse implements Serializable {

    public NewColumn column;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public ArrayList<ChannelBean> channels;

    public static ColumnsResponse objectFromData(String str) {
        try {
            ColumnsResponse response = new Gson().fromJson(str, ColumnsResponse.class);
            if (response != null && response.columns == null) {
                response.columns = new ArrayList<>();
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A channel group: id, name and type. */
    public static class ChannelBean implements Serializable {
        public int id;
        public String name;
        public int type;
    }
}
