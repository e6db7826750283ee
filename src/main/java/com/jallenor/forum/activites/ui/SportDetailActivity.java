/*
 * Holds a single SportDetailFragment in R.id.frame_layout, with no toolbar and the topic-detail
 * light or dark theme. The base activity passes a bundle to handleArguments, and initView later
 * gives that bundle to the new fragment as its arguments. handleArguments must therefore run
 * before initView, or the fragment starts with null arguments. The network callbacks are left
 * empty.
 */
package com.jallenor.forum.activites.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;

public class SportDetailActivity extends BaseActivity {

    private Bundle savedArguments;

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // A null bundle is ignored, so savedArguments stays null and the fragment gets no
        // arguments.
        if (savedInstanceState != null)
            savedArguments = savedInstanceState;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        ScreenUtils.applyStatusBarStyle(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SportDetailFragment();
        fragment.setArguments(savedArguments);
        ft.replace(R.id.frame_layout, fragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the replace can then be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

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
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_detail_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }
}
