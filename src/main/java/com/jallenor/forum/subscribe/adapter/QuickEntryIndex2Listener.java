/*
 * Opens the third quick-entry item of the column on tap. It serializes it with Gson, maps it
 * through the adapter, marks it isQuick "true" and calls openDetail. The column list must hold at
 * least three entries.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NoticeColumn;

import java.util.HashMap;

/** Opens the third entry (index 2) from the quick-entry column list. */
class QuickEntryIndex2Listener implements View.OnClickListener {
  private final SubAdapter adapter;
  private final NoticeColumn column;

  QuickEntryIndex2Listener(SubAdapter adapter, NoticeColumn column) {
    this.adapter = adapter;
    this.column = column;
  }

  @Override public void onClick(View view) {
    String json = new Gson().toJson(column.getList().get(2));
    HashMap map = adapter.jsonToMap(json);
    if (map != null) {
      map.put("isQuick", "true");
      adapter.openDetail(null, map);
    }
  }
}
