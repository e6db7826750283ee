/*
 * Lays items out in a list like LinearLayoutManager, but reports that it cannot scroll vertically,
 * so a RecyclerView using it does not scroll vertically itself.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager with vertical scrolling disabled.
 */
class NonScrollingLayoutManager extends LinearLayoutManager {
  NonScrollingLayoutManager(SubAdapter adapter, Context context) {
    super(context);
  }

  @Override public boolean canScrollVertically() {
    return false;
  }
}
