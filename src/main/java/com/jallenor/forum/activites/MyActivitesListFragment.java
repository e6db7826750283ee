/*
 * The fragment reads its mode and column name from its arguments. It builds a pull-to-refresh
 * XRecyclerView with no paging, and it asks ActivitesPresenter.loadMine for the whole list on
 * first show and on each refresh. Both success and failure go through show. show replaces the rows
 * and picks the empty text, either "no data" or "network error". A tap hands the tapped bean's
 * fields to ColumnNavigator.openDetail.
 */
package com.jallenor.forum.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallenor.forum.R;
import com.jallenor.forum.activites.adapter.ActivitesListAdapter;
import com.jallenor.forum.activites.bean.ActivitesListBean;
import com.jallenor.forum.activites.presenter.ActivitesPresenter;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * "My activities": those the user signed up for ("collectListOrMyActivitesList" 1) or collected
 * (0); a tap opens the activity.
 */
public class MyActivitesListFragment extends BaseFragment2 {

    /**
     * From "collectListOrMyActivitesList"; when the key is absent it is 1.
     */
    private int kind;
    private String columnName = "";
    private final ArrayList<ActivitesListBean> list = new ArrayList<>();
    private ActivitesListAdapter adapter;
    private ActivitesPresenter presenter;
    private XRecyclerView recyclerView;
    private TextView emptyTv;

    @Override
    protected void readArguments(Bundle arguments) {
        kind = arguments.getInt("collectListOrMyActivitesList", 1);
        // "activites_columnName" is tried first, then "theParentColumnName", then an empty name.
        columnName = arguments.getString("activites_columnName", arguments.getString("theParentColumnName", ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activites_list_fragment;
    }

    @Override
    protected void initViews() {
        recyclerView = getView().findViewById(R.id.my_activites_list);
        emptyTv = getView().findViewById(R.id.my_activites_empty_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Paging is off; if onLoadMore fires anyway, it just ends the footer at once.
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new ActivitesListAdapter(list, context);
        adapter.setItemClickListener((view, position) -> {
            // position comes from the adapter's click at tap time; list is the same object the
            // adapter draws from.
            ActivitesListBean bean = list.get(position);
            // The file id goes in as text in two places, beside the list type, the share picture
            // and this list's column name.
            ColumnNavigator.openDetail(context, bean.getFileID() + "", bean.getActiveListType(), bean.getFileID() + "",
                    "1", columnName, bean.getSharePic(), null);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is created here, so the refresh listener's load depends on initData having
        // run first.
        presenter = new ActivitesPresenter(context, null, -1, readApp);
        load();
    }

    private void load() {
        presenter.loadMine(kind, new ResponseCallback<ArrayList<ActivitesListBean>>() {
            @Override
            public void onSuccess(ArrayList<ActivitesListBean> data) {
                show(data, getString(R.string.activites_no_data));
            }

            @Override
            public void onFail(ArrayList<ActivitesListBean> data) {
                // A failed load still shows whatever list the callback hands over, with the
                // network error as its empty text.
                show(data, getString(R.string.network_error));
            }
        });
    }

    private void show(ArrayList<ActivitesListBean> data, String emptyText) {
        // An answer that arrives after the fragment has left its activity is dropped without
        // touching the views.
        if (!isAdded()) {
            return;
        }
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // The text is set on every load, but the view shows only when the list is empty.
        emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        emptyTv.setText(emptyText);
    }
}
