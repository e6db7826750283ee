/*
 * Opens a bookcase screen that holds one HomeServiceBookCaseFragment in the topic container.
 * handleArguments reads a NewColumn, a column id and a parent name from the bundle. initData
 * passes the id and the column to the fragment and uses the parent name as the toolbar title.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.util.NetworkUtils;

public class HomeServiceBookCaseActivity extends BaseActivity {
    int attId;
    String parentColumnName;
    Fragment fragment = null;
    NewColumn column;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        applyStatusBarColor();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        fragment = new HomeServiceBookCaseFragment();
        Bundle data = new Bundle();
        data.putInt("thisAttID", attId);
        // The column is stored under "NewColumn", not under the "column" key it came in with, so
        // the fragment must read that key. It is stored even when null.
        data.putSerializable("NewColumn", column);
        fragment.setArguments(data);
        transaction.replace(R.id.topic, fragment);
        transaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // The column is read first. If it is not a NewColumn, the exception skips the other two
        // reads, leaving the id at 0 and the title null. A null bundle is caught the same way.
        try {
            column = (NewColumn) arguments.getSerializable("column");
            attId = arguments.getInt("thisAttID");
            parentColumnName = arguments.getString("theParentColumnName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return parentColumnName;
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
    protected int getFallbackLayoutId() {
        return 0;
    }
}
