/*
 * Opens the first item of a notice column as a quick detail view. The item is serialized to JSON
 * with Gson, turned into a string map by the adapter, marked isQuick and handed to openDetail.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NoticeColumn;

import java.util.HashMap;

class ColumnClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final NoticeColumn column;

    ColumnClickListener(SubAdapter subAdapter, NoticeColumn column) {
        this.subAdapter = subAdapter;
        this.column = column;
    }

    @Override
    public void onClick(View view) {
        Gson gson = new Gson();
        String s = gson.toJson(column.getList().get(0));
        HashMap<String, String> data = subAdapter.jsonToMap(s);
        // A null map means no detail screen is opened.
        if (data != null) {
            data.put("isQuick", "true");
            subAdapter.openDetail(null, data);
        }
    }
}
