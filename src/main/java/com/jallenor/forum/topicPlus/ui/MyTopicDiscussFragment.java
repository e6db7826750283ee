/*
 * Shows the signed-in user's own topic discussions in a pull-to-refresh list. The list starts from
 * the fragment arguments and then loads pages through a TopicPresenter. Pull-down, reaching the
 * bottom and sticky RefreshEvent messages each set the isRefreshing/isLoadingMore flags and
 * pageIndex before calling loadDiscussList. getTopicDiscussList reads those flags to decide
 * whether to replace or append to discussList in place, then calls notifyDataSetChanged. EventBus
 * registration follows onResume/onPause, so refresh events are handled only while the fragment is
 * resumed.
 */
package com.jallenor.forum.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.topic.presenter.TopicPresenter;
import com.jallenor.forum.topic.view.TopicDiscussView;
import com.jallenor.forum.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicDiscussFragment extends BaseFragment3 implements TopicDiscussView, BaseFragment3.PullRefreshListener {
    @BindView(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    View     llMyTopicDiscussNoData;//无数据

    @BindView(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;//无数据

    /**
     * The adapter is built in initViews around whatever list instance this field holds after
     * readArguments; responses then clear and fill that same instance.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private MyTopicDiscussListAdatper adapter;
    public Account        account;

    /**
     * Request-mode flags: each request path sets one and clears the other, and both are cleared
     * once a non-empty page arrives.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Next page to request. Refresh paths reset it to 0 and each non-empty response adds one, so a
     * refresh followed by two load-mores requests pages 0, 1 and 2.
     */
    private int     pageIndex     = 1;
    private TopicPresenter   discussPresenter;
    private boolean hasTopicDetail = false;
    private String  userId;
    /**
     * The application context is cast to ThemeData to read themeGray and themeColor in initViews.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected void readArguments(Bundle arg) {
        try {
            // A missing key leaves discussList as an empty list. Any
            // exception here is only logged, and the defaults are kept.
            discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) arg.getSerializable("my_topic_discuss_list_data");
            if (discussList == null) {
                discussList = new ArrayList<>();
            }
            hasTopicDetail = arg.getBoolean("isHasTopicDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRefreshListener(lvMyTopicDiscuss, this);
        account = getAccountInfo();
        // Without an account the user id sent to the presenter is the string "-1".
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "-1";
        }

        discussPresenter = new TopicPresenter(context, this);
        adapter = new MyTopicDiscussListAdatper(context, discussList, account, hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // The empty-state view and the list are toggled oppositely from the seeded data; later
        // responses only ever switch to the list-visible state.
        llMyTopicDiscussNoData.setVisibility(discussList != null && discussList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility(discussList != null && discussList.size() > 0 ? View.VISIBLE : View.GONE);

        // A themeGray of 1 turns the empty-state image greyscale through a zero-saturation
        // ColorMatrix and greys the loader. Otherwise themeColor is parsed with Color.parseColor,
        // which throws IllegalArgumentException on an unparseable string.
        if(theme.themeGray==1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

            errorIv.setColorFilter(f);
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(theme.themeColor));
        }
    }


    /**
     * Sticky subscription: each register in onResume also redelivers the last RefreshEvent posted
     * as sticky, if any. An event with isRefresh false does nothing.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.RefreshEvent mRefreshEvent) {
        reloadDiscussList(mRefreshEvent.isRefresh);
    }


    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
        if (response != null) {
            adapter.setConfig(response.getConfig());
            // On a non-empty page, refresh mode replaces the items and load-more mode appends
            // them.
            if (response.getList() != null && response.getList().size() > 0) {
                pageIndex++;
                if (isRefreshing) {
                    discussList.clear();
                    discussList.addAll(response.getList());
                } else {
                    // A non-refresh response first reports loadComplete(false); the size check
                    // below then reports again.
                    loadComplete(false);
                }

                if (isLoadingMore) {
                    discussList.addAll(response.getList());
                }

                // The check uses the accumulated total, not this page: loadComplete gets true only
                // when discussList holds at least 10 items, so a refresh that returns 7 passes
                // false.
                loadComplete(discussList.size() < 10 ? false : true);
                isRefreshing = false;
                isLoadingMore = false;
                adapter.notifyDataSetChanged();
                llMyTopicDiscussNoData.setVisibility(View.GONE);
                lvMyTopicDiscuss.setVisibility(View.VISIBLE);

            } else {
                // For an empty or missing page only a refresh clears the old items; a load-more
                // keeps them.
                if (isRefreshing) {
                    discussList.clear();
                    adapter.notifyDataSetChanged();
                }
                loadComplete(false);
            }
        }
        // Called for every response, including null, so the pull-to-refresh indicator always
        // stops.
        lvMyTopicDiscuss.onRefreshComplete();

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
        // Releases the presenter that initViews created.
        discussPresenter.release();
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            discussPresenter.loadDiscussList(userId + "", pageIndex + "", null);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            // A refresh always starts again from page 0.
            pageIndex = 0;
            discussPresenter.loadDiscussList(userId + "", pageIndex + "", null);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause. onResume checks isRegistered first because EventBus throws if an
        // object is registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Same request as onMyRefresh, but with no network check. A false argument is ignored.
     */
    public void reloadDiscussList(boolean isReload) {
        if (isReload) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            discussPresenter.loadDiscussList(userId + "", pageIndex + "", null);
        }
    }
}
