package com.jallenor.forum.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages of a column pager: one fragment per column, titled with the column's name.
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ColumnPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }

    /**
     * The page's fragment, or null for a position outside the pages.
     */
    public Fragment getFragment(int position) {
        return fragments != null && position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    /**
     * A page the pager leaves behind stays, with its view: getItem hands back the same fragment, which made
     * again would keep its loaded flags and show nothing. A page that left the list goes; so do all pages
     * when the pager drops its current one too (it was given another adapter).
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments.indexOf(object) != position) {
            super.destroyItem(container, position, object);
        } else if (position == ((ViewPager) container).getCurrentItem()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).isAdded()) {
                    super.destroyItem(container, i, fragments.get(i));
                }
            }
        }
    }

    /**
     * A kept page comes back with its view still in the pager, which lays it out again only when asked to.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        if (page.getView() != null && page.getView().getParent() == container) {
            page.getView().requestLayout();
        }
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose fragment left the list is dropped, so a rebuilt column list shows at once.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
