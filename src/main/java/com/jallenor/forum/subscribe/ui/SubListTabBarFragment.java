/*
 * Lays out the list page in a single-page pager under a SmartRefreshLayout, or shows the
 * restriction message when no column was passed. The list fragment gets a copy of this fragment's
 * arguments. Pulling down calls the list's onMyRefresh through the listFragment field, which the
 * pager adapter keeps pointed at the page actually shown.
 */
package com.jallenor.forum.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A subscription column shown under a pull-to-refresh scroll view: its subscription list
 * (NewSubListFragment, with this fragment's arguments) sits in the pager inside the scroll view,
 * and the list hands its scrolling to that scroll view. Pulling down refreshes the list; without
 * a "column" argument the restriction message shows instead.
 */
public class SubListTabBarFragment extends BaseFragment2 {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.sub_main_lv)
    ListView sub_main_lv;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    private NewSubListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list_tab_bar;
    }

    @Override
    protected void initData() {
        // Copying the arguments gives the child its own Bundle. Missing arguments read as empty,
        // so column is null and the message branch runs.
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        Column column = (Column) args.getSerializable("column");
        // The layout's own list view and loader stay hidden; the rows show through the pager's
        // page instead.
        sub_main_lv.setVisibility(View.GONE);
        avloadingprogressbar.setVisibility(View.GONE);
        if (column == null) {
            refreshLayout.setVisibility(View.GONE);
            layout_column_restrict_error.setVisibility(View.VISIBLE);
            restrict_error_tv.setText(getString(R.string.sub_detail_no_data));
            return;
        }
        layout_column_restrict_error.setVisibility(View.GONE);
        listFragment = new NewSubListFragment();
        listFragment.setArguments(args);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager has one page, and getItem returns the instance created above.
                return listFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After a state restore, super.instantiateItem may return the fragment the
                // FragmentManager recreated rather than the one built in initData. Reassigning it
                // keeps the refresh listener aimed at the visible page.
                listFragment = (NewSubListFragment) super.instantiateItem(container, position);
                return listFragment;
            }
        });
        refreshLayout.setRefreshHeader(header_view);
        // finishRefresh runs as soon as onMyRefresh returns, so the header closes without waiting
        // for the list's load.
        refreshLayout.setOnRefreshListener(layout -> {
            listFragment.onMyRefresh();
            refreshLayout.finishRefresh();
        });
    }
}
