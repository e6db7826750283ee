package com.jallenor.forum.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column with its sub-columns, as getColumns answers: {column, columns}. A sub-column carries
 * the same fields as any column.
 */
public class SunColumnsBean implements Serializable {

    public NewColumn column;
    public ArrayList<ColumnsBeanX> columns;

    public static SunColumnsBean objectFromData(String str) {
        return new Gson().fromJson(str, SunColumnsBean.class);
    }

    /** The sub-column as a plain column, as the column pages take it. */
    public static NewColumn ColumnsBeanX2ColumnBean(ColumnsBeanX sub) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(sub), NewColumn.class);
    }

    /** One sub-column. */
    public static class ColumnsBeanX extends NewColumn {
    }
}
