/*
 * Hosts a topic list used to pick a topic. handleArguments reads a preselected topic ID, a
 * list-selection flag and a toolbar title from the launch arguments. initView then copies the ID
 * and the flag into a new TopicPlusColumnListFragment and places it in R.id.frameLayout of the
 * framelayout layout. The toolbar shows the stored title.
 */
package com.jallenor.forum.creation.views;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment;
import com.jallenor.forum.util.NetworkUtils;

/**
 * 存在话题列表界面（用于选择话题）
 */
public class TopicSelectListActivity extends BaseActivity {
    private String title;
    private long selectTopicId;
    private boolean selectTopicList;
    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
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
    protected int getLayoutId() {
        return R.layout.framelayout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Defaults are ID 0, flag false and the Chinese title "选择话题"; with null arguments the
        // title stays null and the other two keep 0 and false.
        if (arguments != null) {
            selectTopicId = arguments.getLong("selectTopicID", 0);
            selectTopicList = arguments.getBoolean("selectTopicList", false);
            title = arguments.getString("title", "选择话题");
        }
    }

    @Override
    protected void initView() {
        applyStatusBarColor();
        TopicPlusColumnListFragment fragment = new TopicPlusColumnListFragment();
        Bundle fragmentBundle = new Bundle();
        // The keys are passed on under the same names, e.g. "selectTopicID" 42 reaches the
        // fragment as "selectTopicID" 42.
        fragmentBundle.putBoolean("selectTopicList", selectTopicList);
        fragmentBundle.putLong("selectTopicID", selectTopicId);
        fragment.setArguments(fragmentBundle);
        // replace removes any fragment already in the container, so running initView again still
        // leaves one list.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
