/*
 * Shows a single AskBarPlusDetailFragment under a toolbar. handleArguments stores the incoming
 * bundle, the title comes from its "news_title" string, and initView hands the whole bundle to the
 * fragment as its arguments. Any key the fragment reads must therefore arrive in the activity's
 * own extras.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * A Q&A (问答+) column's page on its own (router type 102): the questions and answers of the column
 * "news_id", in {@link AskBarPlusDetailFragment}.
 */
public class AskBarPlusDetailActivity extends BaseActivity {

    /**
     * Empty by default, so a launch without extras gives a blank title and a non-null argument
     * bundle.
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
        // Falls back to an empty title when the key is absent.
        return arguments.getString("news_title", "");
    }

    @Override
    protected void initView() {
        AskBarPlusDetailFragment fragment = new AskBarPlusDetailFragment();
        fragment.setArguments(arguments);
        // Replacing rather than adding keeps one fragment in the container even if initView runs
        // again. commitAllowingStateLoss avoids the exception after the state is saved, but the
        // commit may be lost on restore.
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
