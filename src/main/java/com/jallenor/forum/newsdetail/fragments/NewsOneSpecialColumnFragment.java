/*
 * Shows a topic's special columns in a list. initViewsAndEvents binds the views, attaches the
 * adapter to the shared columns list and asks a ColumnPresenter for the topic's data. That data
 * comes back through the ActivityView callbacks. getSpecialData refills columns in place, keeping
 * only columns that have a header and a non-empty article list. It then refreshes the adapter and
 * calls the onColumnsShown hook that subclasses extend. The presenter is detached when the view is
 * destroyed.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.newsdetail.adapter.SpecialNewsAdapter;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.newsdetail.presenter.ColumnPresenter;
import com.jallenor.forum.newsdetail.view.ActivityView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The body of a special column page (NewSpecialColumnFragemnt) in list style: the topic's
 * columns one under the other, each with its name over its articles. Arguments as the parent's
 * ("linkID" is the topic).
 */
public class NewsOneSpecialColumnFragment extends BaseFragment2 implements ActivityView {

    protected ListView list;
    protected TextView empty;
    protected ProgressBar progress;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced;
     * subclasses read it in onColumnsShown.
     */
    protected final ArrayList<NewsSpecialDataResponse> columns = new ArrayList<>();
    private SpecialNewsAdapter adapter;
    private ColumnPresenter presenter;
    /**
     * "0" stays the topic when the "linkID" argument is missing or empty.
     */
    private String linkId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.special_column_list_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        String id = arguments.getString("linkID");
        if (id != null && !id.isEmpty()) {
            linkId = id;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        list = root.findViewById(R.id.special_column_list);
        empty = root.findViewById(R.id.special_column_empty);
        progress = root.findViewById(R.id.special_column_progress);
        // The adapter keeps a reference to columns, so after a refill a notifyDataSetChanged call
        // is all it needs.
        adapter = new SpecialNewsAdapter(getActivity(), context, columns);
        list.setAdapter(adapter);
        presenter = new ColumnPresenter(this);
        presenter.loadSpecialData(0, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, null);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        empty.setText(R.string.network_error);
        // The error text shows only when nothing has been loaded yet; a list loaded earlier stays
        // in view instead.
        empty.setVisibility(columns.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        columns.clear();
        for (NewsSpecialDataResponse column : NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(specialData.get("columnDataList"))) {
            // A column with no header or no articles is dropped: for example, three columns
            // received with one of them empty list as two.
            if (column.getColumn() != null && column.getList() != null && !column.getList().isEmpty()) {
                columns.add(column);
            }
        }
        empty.setVisibility(columns.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        // Runs last so the hook sees the final columns; the sliding subclass builds its name strip
        // from them here.
        onColumnsShown();
    }

    /** Called after the columns are listed. */
    protected void onColumnsShown() {
    }

    @Override
    public void onDestroyView() {
        // The presenter is still null if the view is destroyed before initViewsAndEvents ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
