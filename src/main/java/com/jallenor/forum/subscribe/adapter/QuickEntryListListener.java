/*
 * Opens the selected quick-entry item from a list dialog. The chosen element is serialized with
 * Gson, converted by the adapter, marked isQuick "true" and opened; a null map opens nothing.
 */
package com.jallenor.forum.subscribe.adapter;

import com.google.gson.Gson;
import com.jallenor.forum.widget.ItemListDialog.ItemSelectListener;

import java.util.HashMap;
import java.util.List;

/** Row-tap callback of the quick-entry list. */
class QuickEntryListListener implements ItemSelectListener {
  private final SubAdapter adapter;
  private final List list;

  QuickEntryListListener(SubAdapter adapter, List list) {
    this.adapter = adapter;
    this.list = list;
  }

  @Override public void onItemSelected(int position) {
    String json = new Gson().toJson(list.get(position));
    HashMap map = adapter.jsonToMap(json);
    if (map != null) {
      map.put("isQuick", "true");
      adapter.openDetail(null, map);
    }
  }
}
