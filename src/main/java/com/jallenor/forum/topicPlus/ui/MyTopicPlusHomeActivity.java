/*
 * Builds the "my topics" screen from two first-page requests sent together, one for the user's
 * discussions and one for followed topics, each through its own TopicPresenter. Each answer is
 * copied into a fresh list and marks its side as loaded. showTabs waits until both sides are
 * loaded, then gives each list to its tab fragment as a Serializable argument and ties the pager
 * to the tab strip. The spinner likewise stays until both sides are in.
 */
package com.jallenor.forum.topicPlus.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.SocialPagerAdapter;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.topic.presenter.TopicPresenter;
import com.jallenor.forum.topic.view.TopicDiscussView;
import com.jallenor.forum.topic.view.TopicFollowView;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicListBean;
import com.jallenor.forum.util.NetworkUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * "My topics" (from my interaction hub and after editing a discussion): two tabs, the user's
 * discussions ({@link MyTopicDiscussFragment}) and the topics they follow
 * ({@link MyTopicFollowFragment}). The first page of each is asked here and handed to the tab, which
 * pages on from page 1.
 */
public class MyTopicPlusHomeActivity extends BaseActivity implements TopicDiscussView, TopicFollowView {

    private String title = "";
    /**
     * Each presenter is bound to one view interface. This activity implements both interfaces, so
     * the casts in initData choose which one each presenter calls back.
     */
    private TopicPresenter discussPresenter;
    private TopicPresenter followPresenter;
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussions;
    private ArrayList<TopicListBean.ListBean> follows;
    /**
     * Both must be true before showTabs builds anything. A null answer still sets its flag with an
     * empty list, so that tab shows empty.
     */
    private boolean discussionsLoaded;
    private boolean followsLoaded;
    private TabLayout tabs;
    private ViewPager pager;
    private AVLoadingIndicatorView loading;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // "myTopicTitle" wins, then "columnName", then an empty string, which
            // getToolbarTitleText replaces.
            title = bundle.getString("myTopicTitle", bundle.getString("columnName", ""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_plus_home;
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
        // An empty title falls back to the app config's "my topics" label.
        return TextUtils.isEmpty(title) ? readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus : title;
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.my_topic_tabs);
        pager = findViewById(R.id.my_topic_viewpager);
        loading = findViewById(R.id.my_topic_loading);
    }

    @Override
    protected void initData() {
        // With no signed-in account, "-1" is sent as the uid.
        String uid = getAccountInfo() == null ? "-1" : String.valueOf(getAccountInfo().getUid());
        discussPresenter = new TopicPresenter(context, (TopicDiscussView) this);
        followPresenter = new TopicPresenter(context, (TopicFollowView) this);
        // Both first pages are requested with "0". The follow request takes no third argument.
        discussPresenter.loadDiscussList(uid, "0", null);
        followPresenter.loadFollowList(uid, "0");
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
        // A fresh list on each answer, so a repeated answer replaces the entries instead of
        // doubling them.
        discussions = new ArrayList<>();
        if (response != null && response.getList() != null) {
            discussions.addAll(response.getList());
        }
        discussionsLoaded = true;
        showTabs();
    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        follows = new ArrayList<>();
        if (topicListBean != null && topicListBean.getList() != null) {
            follows.addAll(topicListBean.getList());
        }
        followsLoaded = true;
        showTabs();
    }

    /** Once both first pages are in, the two tabs are built with them. */
    private void showTabs() {
        // Returns until both answers are in, and also when the activity is finishing, so no
        // fragments are built for a closing screen.
        if (!discussionsLoaded || !followsLoaded || isFinishing()) {
            return;
        }
        loading.setVisibility(View.GONE);
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        MyTopicDiscussFragment discussFragment = new MyTopicDiscussFragment();
        Bundle discussArgs = new Bundle();
        // ArrayList is Serializable, so the list can go into the Bundle as it is, provided its
        // entries are Serializable too.
        discussArgs.putSerializable("my_topic_discuss_list_data", discussions);
        discussFragment.setArguments(discussArgs);
        fragments.add(discussFragment);
        titles.add("我的讨论");
        MyTopicFollowFragment followFragment = new MyTopicFollowFragment();
        Bundle followArgs = new Bundle();
        followArgs.putSerializable("my_topic_follow_list_data", follows);
        // The follow tab receives the same title that the toolbar shows.
        followArgs.putSerializable("column_name", getToolbarTitleText());
        followFragment.setArguments(followArgs);
        fragments.add(followFragment);
        titles.add("我的关注");
        pager.setAdapter(new SocialPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Either presenter can call this first. The spinner stays until both lists are in, and
        // showTabs hides it in any case.
        if (discussionsLoaded && followsLoaded) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void showNetError() {
        ToastUtils.show(getString(R.string.network_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are null if initData never ran, so each is checked before release.
        if (discussPresenter != null) {
            discussPresenter.release();
        }
        if (followPresenter != null) {
            followPresenter.release();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
