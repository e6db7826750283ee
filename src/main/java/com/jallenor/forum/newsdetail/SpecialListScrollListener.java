package com.jallenor.forum.newsdetail;

import android.view.View;
import android.widget.AbsListView;

/**
 * Follows the scrolling of a special topic with several columns: once the header is scrolled
 * away the pinned column bar shows, and while the reader scrolls by hand the bars select the
 * column whose articles are at the top. Right after a tab was tapped (the list then scrolls by
 * itself) the bars are left alone for a second.
 */
public class SpecialListScrollListener implements AbsListView.OnScrollListener {

    private final NewsSpecialActivity activity;

    public SpecialListScrollListener(NewsSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.tabList == null || activity.tabList.size() <= 1) {
            return;
        }
        // Row 0 is the list's 0-px pull-to-refresh row and row 1 the header, whose own tab bar
        // this copy stands in for once that bar has scrolled out at the top.
        boolean tabsAway = firstVisibleItem > 1 || (firstVisibleItem == 1 && view.getChildCount() > 0
                && view.getChildAt(0).getTop() + activity.tabLayout.getBottom() <= 0);
        activity.top_tabLayoutParent.setVisibility(tabsAway ? View.VISIBLE : View.GONE);
        if (!activity.isScroll || System.currentTimeMillis() / 1000 - activity.lastClickTime < 1) {
            return;
        }
        int index = -1;
        for (int i = 0; i < activity.tabList.size(); i++) {
            Object pos = activity.tabList.get(i).get("pos");
            if (pos instanceof Integer && (Integer) pos >= 0 && (Integer) pos <= firstVisibleItem) {
                index = i;
            }
        }
        if (index >= 0 && index != activity.currentTabIndex) {
            activity.currentTabIndex = index;
            // Moving the indicator does not select the tab, so the list is not scrolled back to
            // the column's start.
            activity.tabLayout.setScrollPosition(index, 0f, true);
            activity.topTabLayout.setScrollPosition(index, 0f, true);
        }
    }
}
