/*
 * A grid layout manager whose canScrollVertically returns false, so a RecyclerView using it never
 * scrolls vertically by itself.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollingGridLayoutManager extends GridLayoutManager {
    final SubAdapter subAdapter;

    NonScrollingGridLayoutManager(SubAdapter subAdapter, Context context, int spanCount) {
        super(context, spanCount);
        this.subAdapter = subAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
