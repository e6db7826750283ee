/*
 * Handles a tap on a recommended column. It ignores fast repeat taps, items with an empty columnID
 * and items without a rank bean. It then records the click with the target column id, the
 * adapter's current column id and name, and the title from the adapter's newsItemMap, and opens
 * the column by id, recName and rank id.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

/**
 * Recommended-column item: report the click, then open the column.
 */
class RecColumnClickListener implements View.OnClickListener {
  private final SubAdapter adapter;
  private final HashMap map;
  private final RecSubColumn.RecSubsPhaseInfoBean bean;

  RecColumnClickListener(SubAdapter adapter, HashMap map,
      RecSubColumn.RecSubsPhaseInfoBean bean) {
    this.adapter = adapter;
    this.map = map;
    this.bean = bean;
  }

  @Override public void onClick(View view) {
    // The checks short-circuit, so a fast tap returns before the map or bean are looked at.
    if (ClickGuard.isFastClick()
        || StringUtils.isEmpty((String)map.get("columnID"))
        || bean == null) {
      return;
    }
    AnalyticsTracker.getInstance()
        .recordColumnClick("" + (String)map.get("columnID"),
            "" + adapter.column.getColumnId(),
            adapter.column.getColumnName(),
            MapUtils.getValue(adapter.newsItemMap, "title"));
    // The rank id is turned into a string by concatenation before navigation.
    ColumnNavigator.openColumn(adapter.context, (String)map.get("columnID"),
        (String)map.get("recName"), bean.getRankID() + "");
  }
}
