/*
 * Opens the "more" screen for one column: on a click that ClickGuard does not drop, it starts
 * SubHomeMoreActivityK from the adapter's context with the column name given at construction and
 * the adapter's columnId as text extras.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.ui.SubHomeMoreActivityK;

class ColumnMoreClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final String columnName;

    ColumnMoreClickListener(SubAdapter adapter, String columnName) {
        this.adapter = adapter;
        this.columnName = columnName;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastDoubleClick()) return;
        Intent intent = new Intent();
        intent.setClass(adapter.context, SubHomeMoreActivityK.class);
        intent.putExtra("columnName", columnName);
        // columnId is read from the adapter when the click happens, not when the listener is
        // built.
        intent.putExtra("cid", "" + adapter.columnId);
        adapter.context.startActivity(intent);
    }
}
