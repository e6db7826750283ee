/*
 * Quick-subscribes to a notice column. The column list's second entry goes through Gson into a
 * map, gets "isQuick" set to "true", and is passed to handleSubscribe with null first argument.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NoticeColumn;

import java.util.HashMap;

class QuickSubscribeClickListener implements android.view.View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn column;

    QuickSubscribeClickListener(SubAdapter adapter, NoticeColumn column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        // Index 1 is read, so the list must hold at least two entries or this throws.
        String tempFilterParams = new Gson().toJson(this.column.getList().get(1));
        HashMap map = this.adapter.jsonToMap(tempFilterParams);
        // A null map from jsonToMap skips the subscribe.
        if (map != null) {
            map.put("isQuick", "true");
            this.adapter.handleSubscribe(null, map);
        }
    }
}
