/*
 * Reuses TvCastFragment's channel list as a three-column grid and exposes the same RecyclerView as
 * tvRecyclerView.
 */
package com.jallenor.forum.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The channels of a TV / radio column as a grid (宫格), three a row.
 */
public class TvCastGonggeFragment extends TvCastFragment {
    public RecyclerView tvRecyclerView;

    public TvCastGonggeFragment() {
    }

    public TvCastGonggeFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout headerContainer, View bottomView, int headerState, View shadowView) {
        super(toolbar, tabLayout, headerView, headerContainer, bottomView, headerState, shadowView);
    }

    @Override
    protected int spanCount() {
        return 3;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Points to the same object as listView. It is set only after super.initViewsAndEvents has
        // created that list, and stays null before.
        tvRecyclerView = listView;
    }
}
