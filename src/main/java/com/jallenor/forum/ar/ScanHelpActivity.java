/*
 * Help page for AR scanning, built on BaseActivity with a fixed layout, a toolbar titled by
 * R.string.arcode_title, and light and dark themes.
 */
package com.jallenor.forum.ar;

import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * How to scan a picture in AR mode, opened from the help button of ScanActivity.
 */
public class ScanHelpActivity extends BaseActivity {

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_help;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.arcode_title);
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
    protected void initView() {
        // Only the status bar needs setting up. The page takes no arguments, loads no data and
        // ignores network changes, so the remaining hooks are empty.
        applyStatusBarColor();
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
