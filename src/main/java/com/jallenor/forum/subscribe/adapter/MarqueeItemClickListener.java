/*
 * Opens the detail of the tapped entry in a marquee of notices: the entry at that position in the
 * column's list is turned into JSON with Gson, then into a string map by the adapter, marked
 * "isQuick" and passed to openDetail with no view.
 */
package com.jallenor.forum.subscribe.adapter;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.widget.MarqueeView;

import java.util.HashMap;

class MarqueeItemClickListener implements MarqueeView.OnItemClickListener {

    final SubAdapter adapter;
    final NoticeColumn column;

    MarqueeItemClickListener(SubAdapter adapter, NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onItemClick(int position) {
        Gson gson = new Gson();
        String json = gson.toJson(column.getList().get(position));
        HashMap<String, String> itemMap = adapter.jsonToMap(json);
        // If jsonToMap gives null, the click does nothing.
        if (itemMap != null) {
            itemMap.put("isQuick", "true");
            adapter.openDetail(null, itemMap);
        }
    }
}
