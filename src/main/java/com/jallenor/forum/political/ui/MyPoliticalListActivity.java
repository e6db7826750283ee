/*
 * Hosts one government-question screen in R.id.fragment_container, chosen from the extras it
 * starts with. handleArguments keeps those extras. initView then picks either the ask form or the
 * column list and hands it the whole bundle as its arguments; for the form, it also wires the
 * toolbar's right text to the form's submit().
 */
package com.jallenor.forum.political.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The government-question (问政) screens on their own: with "isAskQuesPolitical" the ask form
 * ({@link AskQuestionFragment}, with "anonymous" and "agreement", sent by the toolbar's 提交), else the column of "column"
 * ({@link AskPoliticalParentFragment}), the user's own questions when "isMyPolitical".
 */
public class MyPoliticalListActivity extends BaseActivity {

    /**
     * Starts empty, so the title and the fragment choice still work when the activity gets no
     * extras.
     */
    private Bundle arguments = new Bundle();

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            arguments = bundle;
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
        // The caller's columnName, such as the ask title set by AskPoliticalListFragment; empty
        // when absent.
        return arguments.getString("columnName", "");
    }

    @Override
    protected void initView() {
        final Fragment fragment = arguments.getBoolean("isAskQuesPolitical", false)
                ? new AskQuestionFragment() : new AskPoliticalParentFragment();
        // The same bundle becomes the fragment's arguments, so every extra the caller set reaches
        // it.
        fragment.setArguments(arguments);
        // Only the form needs the right text; the cast in the listener holds because the listener
        // is set only when the fragment is an AskQuestionFragment.
        if (fragment instanceof AskQuestionFragment && mRightTv != null) {
            // The toolbar's right text sends the form.
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AskQuestionFragment) fragment).submit();
                }
            });
        }
        // commitAllowingStateLoss does not throw if the activity's state is already saved, but the
        // transaction may then be lost.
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
