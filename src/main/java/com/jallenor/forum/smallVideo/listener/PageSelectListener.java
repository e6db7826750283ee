package com.jallenor.forum.smallVideo.listener;

import android.view.View;

/**
 * Hears the pages of PagerLayoutManager: the first layout, a page coming to rest on screen, and a
 * page leaving the screen.
 */
public interface PageSelectListener {
    void onInitComplete();

    void onPageSelected(int position, boolean isBottom, View itemView);

    void onPageRelease(boolean isNext, int position, View itemView);
}
