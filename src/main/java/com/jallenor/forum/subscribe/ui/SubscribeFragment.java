package com.jallenor.forum.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.subscribe.adapter.SubAdapter;

/**
 * The subscription column (columnStyle "订阅"): hosts the subscription list (SubListFragmentNew)
 * with this fragment's arguments ("column", "fragmentIndex", "isHomeScroll", "isHomeLeft").
 * The header views are the home page's, passed when the column scrolls under them.
 */
public class SubscribeFragment extends BaseFragment2 {

    private Toolbar toolbar;
    private int columnIndex;
    private SubListFragmentNew listFragment;

    public SubscribeFragment() {
    }

    public SubscribeFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout,
                             View bottomDivider, int columnIndex, View headerView2) {
        this.toolbar = toolbar;
        this.columnIndex = columnIndex;
    }

    /** The subscription list's adapter (null until the list is built). */
    public SubAdapter getAdapter() {
        return listFragment == null ? null : listFragment.getAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void initData() {
        listFragment = (SubListFragmentNew) getChildFragmentManager().findFragmentById(R.id.subscribe_list_container);
        if (listFragment != null) {
            return;
        }
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        if (toolbar != null && !args.containsKey("fragmentIndex")) {
            args.putInt("fragmentIndex", columnIndex);
        }
        listFragment = new SubListFragmentNew();
        listFragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.subscribe_list_container, listFragment).commitAllowingStateLoss();
    }
}
