/*
 * Shows the topics the user follows, using TopicColumnListAdapter, which is given the list and its
 * config inside the listParams map. Pull-down, reaching the bottom and sticky RefreshEvent
 * messages set the request flags and pageIndex before loadFollowList. getTopicFollow reads those
 * flags to replace or append items and re-puts the map entries. EventBus is registered in
 * initViews and unregistered in onDestroy, so refresh events are handled for the fragment's whole
 * lifetime rather than only while resumed.
 */
package com.jallenor.forum.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.topic.presenter.TopicPresenter;
import com.jallenor.forum.topic.view.TopicFollowView;
import com.jallenor.forum.topicPlus.adapter.TopicColumnListAdapter;
import com.jallenor.forum.topicPlus.bean.TopicListBean;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicFollowFragment extends BaseFragment3 implements TopicFollowView, BaseFragment3.PullRefreshListener {
    @BindView(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    LinearLayout  ll_my_topic_discuss_no_data;

    /**
     * readArguments may replace this list; if the argument key is absent, getSerializable returns
     * null and the field becomes null.
     */
    private ArrayList<TopicListBean.ListBean> topicList         = new ArrayList<>();
    /**
     * Stays null until the first non-empty response supplies a config.
     */
    private TopicListBean.ConfigBean        topicConfig       = null;
    /**
     * Keys "topiclist" and "topicconfig" hold the list and the latest config; both are put again
     * after each response that carries a list.
     */
    private HashMap<String, Object>         listParams        = new HashMap<>();
    private String                          columnName;

    private boolean                         isRefreshing = false;
    private boolean                         isLoadingMore = false;
    private int                             pageIndex = 1;

    private TopicPresenter followPresenter;
    private String         userId;
    private TopicColumnListAdapter adapter;
    private ThemeData       theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void readArguments(Bundle arg) {
        try {
            topicList = (ArrayList<TopicListBean.ListBean>) arg.getSerializable("my_topic_follow_list_data");
            // Passed to the adapter as its column name.
            columnName = (String) arg.getSerializable("column_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshListener( lvMyTopicFollow, this);


        if(theme.themeGray==1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            lvMyTopicFollow.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "-1";
        }
        followPresenter = new TopicPresenter( context, this);
        listParams.put("topiclist", topicList);
        listParams.put("topicconfig", topicConfig);
        // The topic list and config reach the adapter only through listParams; no list is passed
        // directly.
        adapter = new TopicColumnListAdapter( null, false, 0L, getActivity(), context, null, listParams, columnName, -1);
        lvMyTopicFollow.setAdapter(adapter);
        // Guarded registration, which lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered( this))
            EventBus.getDefault().register( this);
        // Only an empty, non-null list shows the no-data view. A null list takes the else branch
        // and shows the list.
        if (topicList != null && topicList.size() == 0) {
            showError("");
        } else {
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
            lvMyTopicFollow.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.RefreshEvent mRefreshEvent) {
        reloadTopics(mRefreshEvent.isRefresh);
    }


    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // Any response with a list, even an empty one, counts as data and advances pageIndex. For
        // example, an empty refresh page clears topicList and moves pageIndex from 0 to 1.
        if (topicListBean != null && topicListBean.getList() != null) {
            pageIndex++;
            if( isRefreshing ) {
                this.topicList.clear();
                this.topicList.addAll(topicListBean.getList());
            }

            if( isLoadingMore ) {
                this.topicList.addAll(topicListBean.getList());
            }
            // Here has-more is judged from this page alone: loadComplete gets true only when the
            // page has at least 10 items.
            loadComplete(topicListBean.getList().size() < 10 ? false : true);
            isRefreshing = false;
            isLoadingMore = false;
            // Re-putting the entries lets the adapter see the new config; the list key keeps the
            // same instance.
            listParams.put("topiclist", topicList);
            listParams.put("topicconfig", topicListBean.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            // When there is no body or no list, only a refresh clears the old items.
            if( isRefreshing ) {
                topicList.clear();
                adapter.notifyDataSetChanged();
            }
            loadComplete(false);
        }
        lvMyTopicFollow.onRefreshComplete();
        // This only switches to the list view; an emptied list does not bring the no-data view
        // back here.
        if (this.topicList != null && this.topicList.size()>0) {
            lvMyTopicFollow.setVisibility(View.VISIBLE);
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public void showError(String error) {
        // The null check covers calls made when the view field is not bound.
        if( ll_my_topic_discuss_no_data != null ) {
            ll_my_topic_discuss_no_data.setVisibility(View.VISIBLE);
            lvMyTopicFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        followPresenter.release();
        EventBus.getDefault().unregister( this);
    }

    @Override
    public void onMyGetBootom() {
        // Bottom-of-list callback: requests the current pageIndex in append mode. When offline it
        // shows a toast and reports loadComplete(false).
        if( NetworkUtils.isNetworkAvailable( context )) {
            isRefreshing = false;
            isLoadingMore = true;
            followPresenter.loadFollowList(userId + "", pageIndex + "");
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if( NetworkUtils.isNetworkAvailable( context )) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            // A refresh always restarts from page 0.
            pageIndex = 0;
            followPresenter.loadFollowList(userId + "", pageIndex + "");
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTopicFollow.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same request as onMyRefresh, but with no network check. A false argument is ignored.
     */
    public void reloadTopics(boolean isReload) {
        if( isReload ) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            followPresenter.loadFollowList(userId + "", pageIndex + "");
        }
    }
}
