/*
 * Full-screen host for AiFragment with no toolbar. It keeps the arguments it was started with,
 * sets isHideCloseItem to 0 in them, and hands them to a new AiFragment placed in the frame
 * layout.
 */
package com.jallenor.forum.ai;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;

/***
 * AI页面
 */
public class AiDetailActivity extends BaseActivity {

    private Bundle savedArguments;

    @Override
    protected void handleArguments(Bundle savedArguments) {
        // A null bundle is not stored, yet initView writes into this field, so the activity must
        // be started with arguments.
        if (savedArguments != null) {
            this.savedArguments = savedArguments;
        }
    }

    @Override
    protected void initView() {
        ScreenUtils.initWindowStyle(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new AiFragment();
        // AiFragment reads this key with a default of 1, so this explicit 0 is what reaches the
        // page URL as isHideCloseItem=0.
        savedArguments.putInt("isHideCloseItem", 0);
        fragment.setArguments(savedArguments);
        transaction.replace(R.id.frame_layout, fragment);
        // Commits even after state has been saved instead of throwing, at the cost that the
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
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
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_detail_activity_layout;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
