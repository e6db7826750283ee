/*
 * Hosts one AskBarPlusColumnListFragment under a toolbar. handleArguments keeps the launch bundle,
 * the toolbar title is read from its "titile" string, and initView passes the same bundle on as
 * the fragment's arguments. Both the title lookup and initView read the stored bundle, so it has
 * to be set before they run.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The list of Q&A (问答+) columns under a column (router type 1020), in
 * {@link AskBarPlusColumnListFragment}.
 */
public class AskBarPlusColumnListActivity extends BaseActivity {

    /**
     * Starts empty, so the title lookup and the fragment arguments still work when the activity is
     * launched without extras.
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
        // The key is spelled "titile"; a caller that passes "title" gets an empty toolbar title.
        return arguments.getString("titile", "");
    }

    @Override
    protected void initView() {
        AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
        fragment.setArguments(arguments);
        // replace keeps a single fragment in the container. commitAllowingStateLoss does not throw
        // after the state is saved, but the transaction can then be lost when the activity is
        // restored.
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
