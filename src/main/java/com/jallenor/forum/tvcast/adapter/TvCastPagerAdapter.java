/*
 * Feeds a ViewPager from a fixed list of fragments; the page count is the size of that list.
 */
package com.jallenor.forum.tvcast.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The day pages of a channel's guide (TvCastDetailsFragment), the fragments it is given.
 */
public class TvCastPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages;

    public TvCastPagerAdapter(FragmentManager manager, List<Fragment> pages) {
        // Only the page in view reaches RESUMED; the other created pages are held at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
