package com.jallenor.forum.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.base.BaseFragment2;

/**
 * The activities (活动) column: the column's list ({@link ActivitesChildListFragment}, with this
 * fragment's arguments: thisAttID, column, theParentColumnName...). As the home's first column it
 * is handed the home's bars.
 */
public class ActivitesViewPagerFragment extends BaseFragment2 {

    private Toolbar toolbar;
    private LinearLayout bottomLayout;
    private int toolbarMode;
    private boolean showFloatAdv = true;

    public ActivitesViewPagerFragment() {
    }

    public ActivitesViewPagerFragment(Toolbar toolbar, LinearLayout bottomLayout, View toolbarPlaceholder, LinearLayout topLayout,
                                      View statusBarView, int toolbarMode, View footerView) {
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.toolbarMode = toolbarMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activites_view_pager_fragment;
    }

    @Override
    protected void initData() {
        if (getChildFragmentManager().findFragmentById(R.id.activites_child_container) != null) {
            return;
        }
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        if (!showFloatAdv) {
            args.putBoolean("isFloatAdv", false);
        }
        // the list's ads and names are the column's
        if (!args.containsKey("cid")) {
            args.putInt("cid", args.getInt("thisAttID", 0));
        }
        if (!args.containsKey("activites_columnName")) {
            args.putString("activites_columnName", args.getString("theParentColumnName", ""));
        }
        ActivitesChildListFragment child = new ActivitesChildListFragment();
        child.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.activites_child_container, child).commitAllowingStateLoss();
    }

    /**
     * Another column shows the only floating ad (isVs): this column's list shows none; once
     * that ends, its own comes back when the list is made again.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean advBean) {
        if (advBean == null) {
            return;
        }
        showFloatAdv = !advBean.isVs();
        Fragment child = isAdded() ? getChildFragmentManager().findFragmentById(R.id.activites_child_container) : null;
        if (child != null && child.getArguments() != null) {
            child.getArguments().putBoolean("isFloatAdv", showFloatAdv);
        }
    }
}
