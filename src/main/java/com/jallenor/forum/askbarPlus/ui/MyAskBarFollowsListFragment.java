/*
 * Shows the current user's followed ask-bar list in a pull-to-refresh list view, loading it page
 * by page through a presenter. Pull-down and load-more set flags and a page index, then ask the
 * presenter for that page. The presenter's reply comes back through getMyAskBarFollowsList, which
 * reads the flags to decide whether to replace or extend the list. A sticky event received while
 * the fragment is resumed can also force a reload.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.jallenor.forum.askbarPlus.bean.MyAskBarFollowsBean;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.mvp.presenter.MyAskBarFollowsPresenter;
import com.jallenor.forum.mvp.view.MyAskBarFollowsView;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的关注列表
 */
public class MyAskBarFollowsListFragment extends BaseFragment3 implements MyAskBarFollowsView, BaseFragment3.PullRefreshListener {

    /**
     * The adapter is built on this same list object, so later updates change it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();
    @BindView(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;
    private MyAskBarFollowsListAdatper adapter;
    private MyAskBarFollowsPresenter presenter;
    private String userId;
    /**
     * Only one of these two flags is set before each request. getMyAskBarFollowsList reads them to
     * decide between replacing and appending the results.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * The page number to request next. A refresh sets it to 0, and every non-empty reply adds one.
     */
    private int pageIndex = 1;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    protected void initExtras() {

    }

    @Override
    protected void initListeners() {

    }

    protected void initOther() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        try {
            // The cast is unchecked. A missing key leaves the empty list in place, and any
            // exception while reading the data is printed and ignored.
            ArrayList<MyAskBarFollowsBean.ListEntity> data = (ArrayList<MyAskBarFollowsBean.ListEntity>) arguments.getSerializable("my_askbar_follows_list_data");
            if (data != null) {
                followsList = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshListener(lvMyAskbarFollows,this);
        lvMyAskbarFollows.setLoadingColor(themeColor);
        //判断当前用户是否登录
        if(getAccountInfo() != null){
            // The uid is turned into a string for the presenter call, and "-1" stands in when
            // there is no account.
            userId = getAccountInfo().getUid() + "";
        }else{
            userId = "-1";
        }
        presenter = new MyAskBarFollowsPresenter(context, this);
        adapter = new MyAskBarFollowsListAdatper(context, followsList);

        lvMyAskbarFollows.setAdapter(adapter);
    }

    /**
     * 订阅事件刷新用户关注列表
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.FollowsRefreshEvent followsRefreshEvent){
        reloadFollows(followsRefreshEvent.isUpdate);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    /**
     * 返回我关注的问吧列表
     */
    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarList) {
        // Example: after a refresh requests page "0", a reply of 10 items sets pageIndex to 1 and
        // reports more data, so the next load-more requests page "1". A reply of 7 items reports
        // no more data.
        if(myAskBarList != null && myAskBarList.size() > 0){
            pageIndex ++;
            if (isRefreshing){
                followsList.clear();
                followsList.addAll(myAskBarList);
            }
            if (isLoadingMore){
                followsList.addAll(myAskBarList);
            }
            // Exactly 10 items is treated as a full page, so more data is assumed. Fewer than 10
            // means this was the last page.
            boolean hasMore = (myAskBarList.size() < 10 ? false : true);
            loadComplete(hasMore);
            isRefreshing = false;
            isLoadingMore = false;
            adapter.notifyDataSetChanged();
        }else  {
            // An empty reply after a refresh empties the list shown. An empty reply after a
            // load-more leaves the list as it is.
            if (isRefreshing){
                followsList.clear();
                adapter.notifyDataSetChanged();
            }
            loadComplete(false);
        }
        // This runs on both branches, so the pull-to-refresh indicator always stops after a reply.
        lvMyAskbarFollows.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onMyGetBootom() {
        if (isRefreshing) {
            // A refresh's answer replaces the list: taken as a further page, it would be appended.
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Requests the page number held in pageIndex, which the last non-empty reply has
            // already moved forward.
            presenter.loadMyFollowsList(pageIndex+"",userId);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG,TAG+"-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            // Restarts paging at 0, so the reply replaces the whole list.
            pageIndex = 0;
            presenter.loadMyFollowsList(pageIndex+"",userId);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyAskbarFollows.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment is unregistered while paused and registered again on resume, so refresh
        // events are handled only while it is visible.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration, which EventBus rejects with an
        // exception.
        if (!(EventBus.getDefault().isRegistered(this)))
            EventBus.getDefault().register(this);
    }

    /**
     * The same reload as onMyRefresh, but it does not check the network and does not touch the
     * refresh indicator.
     */
    public void reloadFollows(boolean isupdate) {
        if (isupdate){
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadMyFollowsList(pageIndex+"",userId);
        }
    }
}
