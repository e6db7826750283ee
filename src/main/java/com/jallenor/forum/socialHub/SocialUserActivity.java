/*
 * Hosts a SocialHubListFragment that gets the activity's launch arguments as they came, such as
 * the "originUid" and "listType" that openUserHomePage puts in. The fragment is added in initView,
 * initData does nothing, and the toolbar title is empty.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * A user's page in the social circle (router type 666): the posts of "originUid" (listType 4),
 * in {@link SocialHubListFragment}.
 */
public class SocialUserActivity extends BaseActivity {

    /**
     * Stays an empty Bundle when no extras arrive, so the fragment gets empty arguments instead of
     * null.
     */
    private Bundle arguments = new Bundle();
    /** The posts' container; the list takes its padding away when it shows its empty state. */
    public FrameLayout frame_layout;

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
        return "";
    }

    @Override
    protected void initView() {
        frame_layout = findViewById(R.id.fragment_container);
        SocialHubListFragment fragment = new SocialHubListFragment();
        fragment.setArguments(arguments);
        // Using replace keeps at most one list in the container.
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
