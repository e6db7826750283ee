/*
 * A linear layout manager that reports vertical scrolling as allowed by returning true whatever
 * its orientation.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollableLinearLayoutManager extends LinearLayoutManager {
    final SubAdapter subAdapter;

    ScrollableLinearLayoutManager(SubAdapter subAdapter, Context context) {
        super(context);
        this.subAdapter = subAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
