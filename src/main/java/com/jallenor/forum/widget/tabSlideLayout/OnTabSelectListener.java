package com.jallenor.forum.widget.tabSlideLayout;

import android.view.View;

/**
 * Told when a tab of a {@link TabSlideLayout} is picked, or picked again while it is current
 * (with the tab's arrow icon when it shows one, else null).
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position, View rightIcon);
}
