/*
 * Hosts TopicDiscussDetailFragment in a single container. The starter's Bundle is passed on whole
 * as the fragment's arguments, and its topicTitle becomes the toolbar title.
 */
package com.jallenor.forum.topicPlus.ui;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.topicPlus.fragment.TopicDiscussDetailFragment;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The screen of one topic discussion (router ty 105, the topic lists, my comments): hosts
 * {@link TopicDiscussDetailFragment} with the starter's arguments (topicID, topicTitle, discussID).
 */
public class TopicDiscussDetailFragmentActivity extends BaseActivity {

    private Bundle arguments;
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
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
    protected void handleArguments(Bundle bundle) {
        // A missing Bundle becomes an empty one, so the fragment still gets arguments. Its
        // discussID then reads 0, and it shows no data.
        arguments = bundle == null ? new Bundle() : bundle;
        title = arguments.getString("topicTitle", "");
    }

    @Override
    protected void initView() {
        TopicDiscussDetailFragment fragment = new TopicDiscussDetailFragment();
        fragment.setArguments(arguments);
        // replace leaves this fragment as the only one in the container. commitAllowingStateLoss
        // lets the commit go ahead after the state has been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
