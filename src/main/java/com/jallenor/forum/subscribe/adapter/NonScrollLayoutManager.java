/*
 * A linear layout manager whose canScrollVertically always returns false, so the list it lays out
 * never scrolls vertically by itself.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollLayoutManager extends LinearLayoutManager {

    final SubAdapter adapter;

    NonScrollLayoutManager(SubAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
