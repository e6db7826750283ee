/*
 * Hosts a NewsColumnListFragment in layout_news_column_list_content, handing it the column from
 * the extras, and uses the column name as the toolbar title.
 */
package com.jallenor.forum.home.ui.newsFragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The full article list of one column, opened from a row or a "more" link with the column as the
 * serializable "column" extra. The list itself is a NewsColumnListFragment.
 */
public class NewsColumnListActivity extends BaseActivity {

    private Column column;
    private String columnName = "";

    protected int getLayoutId() {
        return R.layout.activity_news_column_list;
    }

    protected int getFallbackLayoutId() {
        return 0;
    }

    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    /**
     * A missing bundle, column or column name leaves the title as the empty string.
     */
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            column = (Column) bundle.getSerializable("column");
            if (column != null && column.getColumnName() != null) {
                columnName = column.getColumnName();
            }
        }
    }

    protected String getToolbarTitleText() {
        return columnName;
    }

    protected boolean hasToolbar() {
        return true;
    }

    /**
     * The screen has no views of its own to set up; the list is built by the fragment.
     */
    protected void initView() {
    }

    protected void initData() {
        // When the container already holds a fragment, as after the activity is re-created, that
        // one is kept instead of stacking a second on top.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_news_column_list_content) != null) {
            return;
        }
        Fragment fragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        // Passed even when null; the fragment then has no column and loads nothing.
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_news_column_list_content, fragment).commit();
    }

    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    public void onNetDisConnect() {
    }
}
