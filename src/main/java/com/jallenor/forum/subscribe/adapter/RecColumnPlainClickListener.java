/*
 * Handles a tap on a recommended column. It skips fast repeat taps, an empty columnID and a
 * missing rank bean. It then records the click using the item's recName as the label, where the
 * other recommended-column listener uses the news title, and opens the column by id, recName and
 * rank id.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

/** Recommended-column item: report the click with its name, then open. */
class RecColumnPlainClickListener implements View.OnClickListener {
  private final SubAdapter adapter;
  private final HashMap map;
  private final RecSubColumn.RecSubsPhaseInfoBean bean;

  RecColumnPlainClickListener(SubAdapter adapter, HashMap map,
      RecSubColumn.RecSubsPhaseInfoBean bean) {
    this.adapter = adapter;
    this.map = map;
    this.bean = bean;
  }

  @Override public void onClick(View view) {
    if (ClickGuard.isFastClick()
        || StringUtils.isEmpty((String)map.get("columnID"))
        || bean == null) {
      return;
    }
    AnalyticsTracker.getInstance()
        .recordColumnClick("" + (String)map.get("columnID"),
            "" + adapter.column.getColumnId(),
            adapter.column.getColumnName(), (String)map.get("recName"));
    // Opens the same target as the tracked click, passing the rank id as a string.
    ColumnNavigator.openColumn(adapter.context, (String)map.get("columnID"),
        (String)map.get("recName"), bean.getRankID() + "");
  }
}
