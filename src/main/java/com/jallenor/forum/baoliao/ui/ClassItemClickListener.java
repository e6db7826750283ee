/*
 * Handles a tap on a class chip: it marks the chip selected, stores its id as the list filter and
 * starts a refresh, with skipClassReload set so the refresh reloads only tip-offs and keeps the
 * chips.
 */
package com.jallenor.forum.baoliao.ui;

import android.view.View;

import com.jallenor.forum.baoliao.adapter.TipOffClassAdapter;
import com.jallenor.forum.home.model.TipOffClassBean;

class ClassItemClickListener implements TipOffClassAdapter.OnItemClickListener {
    final ClassListCallback callback;

    ClassItemClickListener(ClassListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position, TipOffClassBean item) {
        callback.owner.skipClassReload = true;
        callback.owner.classAdapter.selectedId = item.id;
        callback.owner.classAdapter.notifyDataSetChanged();
        callback.owner.classId = item.id;
        callback.owner.refreshLayout.autoRefresh();
    }
}
