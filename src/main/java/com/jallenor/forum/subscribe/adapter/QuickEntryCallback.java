/*
 * Opens a quick-entry item when a row of the column list is tapped. The tapped entry is serialized
 * with Gson, turned into a map by the adapter, marked with isQuick "true" and passed to
 * openDetail. Nothing opens when jsonToMap returns null.
 */
package com.jallenor.forum.subscribe.adapter;

import com.google.gson.Gson;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.home.adapter.HomeAdapterHelper;

import java.util.HashMap;

/** Row-tap callback of the quick-entry column list. */
class QuickEntryCallback implements HomeAdapterHelper.ItemClickCallback {
  private final SubAdapter adapter;
  private final NoticeColumn column;

  QuickEntryCallback(SubAdapter adapter, NoticeColumn column) {
    this.adapter = adapter;
    this.column = column;
  }

  @Override public void onItemClick(int position) {
    String json = new Gson().toJson(column.getList().get(position));
    HashMap map = adapter.jsonToMap(json);
    if (map != null) {
      map.put("isQuick", "true");
      adapter.openDetail(null, map);
    }
  }
}
