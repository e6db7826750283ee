/*
 * Lists every circle in one request through RecSocialPresenter.getMoreSocialList. initData serves
 * the first load, pull-to-refresh and a tap on the error text. Each success replaces the whole
 * list that the adapter shares. The adapter receives selectMode and the same presenter, so it can
 * act on a tapped circle. A single text view shows both the empty state and the network error.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.socialHub.adapter.MoreSocialListAdapter;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.presenter.RecSocialPresenter;
import com.jallenor.forum.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Every circle (router type 300, "发现更多"), to open or join one; with "fromSelectSocial" a
 * picker that answers request 12334 with the tapped circle (result 12335: "aid", "name").
 */
public class MoreSocialActivity extends BaseActivity {

    private String title = "";
    /**
     * From "fromSelectSocial"; false when the bundle lacks it.
     */
    private boolean selectMode;
    /**
     * Shared with the adapter; initData refills it in place rather than replacing it.
     */
    private final ArrayList<RecSocialListBean> circles = new ArrayList<>();
    private MoreSocialListAdapter adapter;
    private RecSocialPresenter presenter;
    private XRecyclerView list;
    private AVLoadingIndicatorView loading;
    private TextView errorTv;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title", "");
            selectMode = bundle.getBoolean("fromSelectSocial", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_social;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.more_social_list);
        loading = findViewById(R.id.more_social_loading);
        errorTv = findViewById(R.id.more_social_error_tv);
        presenter = new RecSocialPresenter(context, 0, 0, null);
        // Built once with the shared list; later loads only notify it.
        adapter = new MoreSocialListAdapter(0, 1, selectMode, circles, 0, context, presenter);
        list.setLayoutManager(new LinearLayoutManager(context));
        // There is no paging: the whole list arrives in one answer, so onLoadMore only closes its
        // indicator.
        list.setLoadingMoreEnabled(false);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads everything, with no page cursor kept.
                initData();
            }

            @Override
            public void onLoadMore() {
                list.loadMoreComplete();
            }
        });
        list.setAdapter(adapter);
        // Tapping the error or empty text retries the full load.
        errorTv.setOnClickListener(v -> initData());
    }

    @Override
    protected void initData() {
        presenter.getMoreSocialList(new ResponseCallback<ArrayList<RecSocialListBean>>() {
            @Override
            public void onSuccess(ArrayList<RecSocialListBean> data) {
                loading.setVisibility(View.GONE);
                // Cleared before adding, so a refresh replaces the rows instead of doubling them.
                circles.clear();
                circles.addAll(data);
                adapter.notifyDataSetChanged();
                // refreshComplete also runs after the first load, which ends any pull indicator
                // either way.
                list.refreshComplete();
                errorTv.setVisibility(circles.isEmpty() ? View.VISIBLE : View.GONE);
                // The text is set even when hidden, so a later empty result shows "no data" rather
                // than an earlier network error.
                errorTv.setText(getString(R.string.str_not_data));
            }

            @Override
            public void onFail(ArrayList<RecSocialListBean> data) {
                loading.setVisibility(View.GONE);
                list.refreshComplete();
                errorTv.setVisibility(View.VISIBLE);
                errorTv.setText(getString(R.string.network_error));
            }
        });
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
