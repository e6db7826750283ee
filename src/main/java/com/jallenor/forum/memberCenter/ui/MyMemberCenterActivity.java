/*
 * Shows one of the user's own lists inside a single fragment container: my comments when mctype
 * equals TYPE_COMMENT, and my collects for any other value. handleArguments records the incoming
 * bundle and reads mctype from it. The toolbar title and the fragment chosen in initView both
 * depend on mctype, so they rely on handleArguments having run first. Example: an mctype of 2 or 4
 * gives the collect title and a MyCollectFragment.
 */
package com.jallenor.forum.memberCenter.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.memberCenter.ui.fragments.MyCollectFragment;
import com.jallenor.forum.memberCenter.ui.fragments.MyCommentListFragment;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The user's own lists, chosen by the "mctype" extra: {@link #TYPE_COMMENT} my comments,
 * {@link #TYPE_COLLECT} my collects.
 */
public class MyMemberCenterActivity extends BaseActivity {

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COLLECT = 4;

    /**
     * Stays TYPE_COLLECT when no bundle arrives or the bundle has no "mctype" key.
     */
    private int mctype = TYPE_COLLECT;
    /**
     * Starts as an empty Bundle, so the fragment gets non-null arguments even when handleArguments
     * receives null.
     */
    private Bundle arguments = new Bundle();

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            arguments = bundle;
            mctype = bundle.getInt("mctype", TYPE_COLLECT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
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
        return getResources().getString(mctype == TYPE_COMMENT ? R.string.setting_comment : R.string.setting_collect);
    }

    @Override
    protected void initView() {
        Fragment fragment = mctype == TYPE_COMMENT ? new MyCommentListFragment() : new MyCollectFragment();
        // The whole incoming bundle is handed on, so every extra given to this activity also
        // reaches the fragment.
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, at the risk of losing it if the activity is later restored.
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
