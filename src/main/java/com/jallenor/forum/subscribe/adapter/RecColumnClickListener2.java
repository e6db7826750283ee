/*
 * Opens a recommended column on tap, taking the target id and name from the item's map. It acts
 * only when ClickGuard doesn't block, the map's "columnID" is non-empty and the bean is present.
 * It then sends an analytics event and navigates.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.AnalyticsTracker;

import java.util.HashMap;

class RecColumnClickListener2 implements android.view.View.OnClickListener {
    final SubAdapter adapter;
    final HashMap map;
    final RecSubColumn.RecSubsPhaseInfoBean bean;

    RecColumnClickListener2(SubAdapter adapter, HashMap map, RecSubColumn.RecSubsPhaseInfoBean bean) {
        this.adapter = adapter;
        this.map = map;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isBlocked() && !StringUtils.isEmpty((String) this.map.get("columnID")) && this.bean != null) {
            // The event carries the target id, the adapter's current column id and name, and the
            // recommended name. Ids become strings by concatenation with "".
            AnalyticsTracker.getInstance().trackRecClick(this.map.get("columnID") + "", this.adapter.column.getColumnId() + "", this.adapter.column.getColumnName(), (String) this.map.get("recName"));
            // The bean's rank id is passed as a string to the navigator.
            ColumnNavigator.openColumn(this.adapter.context, (String) this.map.get("columnID"), (String) this.map.get("recName"), this.bean.getRankID() + "");
        }
    }
}
