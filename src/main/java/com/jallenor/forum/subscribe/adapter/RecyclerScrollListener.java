package com.jallenor.forum.subscribe.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.founder.common.util.Logger;
import com.jallenor.forum.core.callback.RecyclerScrollCallback;

/**
 * Drives a horizontal list from scroll offsets reported by another view. lastScrollX holds the
 * last absolute offset, and 0 means no previous offset.
 */
class RecyclerScrollListener implements RecyclerScrollCallback {
    final SubAdapter subAdapter;
    final RecyclerView recyclerView;
    final LinearLayoutManager layoutManager;

    RecyclerScrollListener(SubAdapter subAdapter, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.subAdapter = subAdapter;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollForward(int offset) {
        int remainder;
        // Only the change since the last offset is scrolled. For example, last 30 and offset 50
        // scroll 20 px. If the offset shrank, the full |offset| is used. With no previous offset,
        // or |offset| of 10 or less, the list moves 1 px.
        if (subAdapter.lastScrollX != 0 && Math.abs(offset) > 10) {
            remainder = Math.abs(offset) - subAdapter.lastScrollX;
            if (remainder < 0) {
                remainder = Math.abs(offset);
            }
        } else {
            remainder = 1;
        }
        recyclerView.scrollBy(remainder, 0);
        subAdapter.lastScrollX = Math.abs(offset);
    }

    @Override
    public void onScrollToBottom() {
        Logger.info("life", "滑动到底部");
    }

    @Override
    public void onScrollBackward(int offset) {
        int remainder;
        // For example, last 50 and offset -40 give 40 - 50 = -10, a 10 px move left. A jump of
        // more than 10 moves just 1 px left.
        if (subAdapter.lastScrollX != 0 && Math.abs(offset) - subAdapter.lastScrollX <= 10) {
            remainder = Math.abs(offset) - subAdapter.lastScrollX;
        } else {
            remainder = -1;
        }
        recyclerView.scrollBy(remainder, 0);
        subAdapter.lastScrollX = Math.abs(offset);
    }

    @Override
    public void onScrollToTop() {
        // The list returns to position 0 only when it is not already there and an offset has been
        // recorded. The offset is reset so forward scrolling starts fresh.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && subAdapter.lastScrollX != 0) {
            Logger.info("life", "listview滑动到顶部了，把生活栏目滑动到最前面");
            subAdapter.lastScrollX = 0;
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
