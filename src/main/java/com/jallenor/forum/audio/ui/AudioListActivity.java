/*
 * Hosts AudioListFragment in the fragment container and gives it the launch bundle as its
 * arguments. The toolbar title is that bundle's "columnName". The base activity's network
 * callbacks are relayed to at most one registered NetWorkListener, which is how the hosted list
 * hears of connection changes.
 */
package com.jallenor.forum.audio.ui;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * An audio column's list on its own page, in {@link AudioListFragment}.
 */
public class AudioListActivity extends BaseActivity {

    /**
     * Starts as an empty bundle, so without extras the title falls back to "" and the fragment
     * still gets arguments.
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
        return arguments.getString("columnName", "");
    }

    @Override
    protected void initView() {
        AudioListFragment fragment = new AudioListFragment();
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets the replace go through even after state was saved, at the
        // cost of the transaction being lost on a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    /** Hears this page's network changes (the hosted list). */
    public interface NetWorkListener {
        default void onNetConnected(NetworkUtils.NetType type) {
        }

        default void onNetDisConnect() {
        }
    }

    /**
     * Only one listener; setting another replaces it, and null unregisters.
     */
    private NetWorkListener netWorkListener;

    public void setNetWorkListener(NetWorkListener listener) {
        netWorkListener = listener;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        // With no listener set, the event is dropped.
        if (netWorkListener != null) netWorkListener.onNetConnected(type);
    }

    @Override
    public void onNetDisConnect() {
        if (netWorkListener != null) netWorkListener.onNetDisConnect();
    }
}
