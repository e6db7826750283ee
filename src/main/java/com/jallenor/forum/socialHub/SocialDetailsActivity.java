package com.jallenor.forum.socialHub;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * A circle's page (router type 301, the circle lists): the posts of the circle "aid", in
 * {@link SocialHubListFragment} as a circle detail page.
 */
public class SocialDetailsActivity extends BaseActivity {

    private Bundle arguments = new Bundle();

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            arguments = bundle;
        }
        arguments.putBoolean("isSocialDetailPage", true);
    }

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
        return arguments.getString("title", "");
    }

    @Override
    protected void initView() {
        SocialHubListFragment fragment = new SocialHubListFragment();
        fragment.setArguments(arguments);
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
