/*
 * Opens the detail of a quick notice tapped in a HomeListAdapter list: the entry at that position
 * in the column's list goes through Gson to JSON, then to a string map by the adapter, is marked
 * "isQuick" and passed to openDetail with no view.
 */
package com.jallenor.forum.subscribe.adapter;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.home.adapter.HomeListAdapter;

import java.util.HashMap;

class QuickNoticeItemClickListener implements HomeListAdapter.ItemClickListener {

    final SubAdapter adapter;
    final NoticeColumn column;

    QuickNoticeItemClickListener(SubAdapter adapter, NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onItemClick(int position) {
        Gson gson = new Gson();
        String json = gson.toJson(column.getList().get(position));
        // A null map from jsonToMap means nothing is opened.
        HashMap<String, String> itemMap = adapter.jsonToMap(json);
        if (itemMap != null) {
            itemMap.put("isQuick", "true");
            adapter.openDetail(null, itemMap);
        }
    }
}
