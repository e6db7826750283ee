package com.jallenor.forum.videoPlayer.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The page of one video column opened from a link or a quick entry: a title bar with the
 * column's name over the column's video grid (VideoBoxGridFragment). The extras ("column",
 * "style", "thisAttID", "columnName") are handed to the grid.
 */
public class VideoListFragmentActivity extends BaseActivity {

    private Bundle columnArguments = new Bundle();
    private String columnName = "";

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            columnArguments = bundle;
            columnName = bundle.getString("columnName", "");
        }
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
    protected int getLayoutId() {
        return R.layout.video_list_fragment_activity;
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
        return columnName;
    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment grid = fm.findFragmentById(R.id.video_list_fragment_container);
        if (grid == null) {
            grid = new VideoBoxGridFragment();
            grid.setArguments(columnArguments);
            fm.beginTransaction().replace(R.id.video_list_fragment_container, grid).commit();
        }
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
