/*
 * Hosts SocialHubListFragment in a plain container and configures it through the arguments built
 * in handleArguments. Those arguments mark the list as the signed-in user's own: their uid plus
 * fixed values for isMine, listType and isMyDynamicList. handleArguments must run before initView,
 * since initView hands that bundle to the fragment.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The user's own circle posts (我的社圈, from my interaction hub), those under review too, in
 * {@link SocialHubListFragment}.
 */
public class MySocialActivity extends BaseActivity {

    private Bundle arguments = new Bundle();

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // The caller's bundle is reused, so its other extras reach the fragment along with the
            // keys below.
            arguments = bundle;
        }
        // With no account info the uid is an empty string.
        arguments.putString("originUid", getAccountInfo() == null ? "" : String.valueOf(getAccountInfo().getUid()));
        // These put calls overwrite any same-named values the caller sent.
        arguments.putInt("isMine", 1);
        arguments.putInt("listType", 4);
        arguments.putBoolean("isMyDynamicList", true);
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
        return readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical;
    }

    @Override
    protected void initView() {
        SocialHubListFragment fragment = new SocialHubListFragment();
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets the transaction go through even when the activity's state
        // has already been saved.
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
