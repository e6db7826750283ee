/*
 * Opens the linked column when the floating button is tapped, using the relation id held by the
 * ColumnLoadCallback that set the listener, with the flag true and no callback.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.view.View;

import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.utils.ClickGuard;

class ColumnClickListener implements View.OnClickListener {
    final ColumnLoadCallback loadCallback;
    ColumnClickListener(ColumnLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) return;
        ColumnNavigator.openColumn(loadCallback.fragment.activity, loadCallback.relationId, true, null);
    }
}
