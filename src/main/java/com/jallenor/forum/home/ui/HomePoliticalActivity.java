/*
 * Opens a column screen that holds a single HomePoliticalTabFragment placed in the topic
 * container. handleArguments reads the column id, the parent column name and an optional NewColumn
 * from the incoming bundle. initData hands those values on to the fragment, and the parent name
 * also becomes the toolbar title.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.util.NetworkUtils;

public class HomePoliticalActivity extends BaseActivity {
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

    /**
     * Builds the fragment's arguments from the fields that handleArguments filled. If those fields
     * were never set, the fragment gets id 0 and a null name. isLv1Column is always passed as
     * true.
     */
    @Override
    protected void initData() {
        applyStatusBarColor();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        fragment = new HomePoliticalTabFragment();
        Bundle data = new Bundle();
        data.putInt("thisAttID", attId);
        data.putString("theParentColumnName", parentColumnName);
        data.putBoolean("isLv1Column",true);
        // The column is added only when one was received, so the fragment sees the key as absent
        // rather than mapped to null.
        if (column != null) {
            data.putSerializable("column", column);
        }
        fragment.setArguments(data);
        transaction.replace(R.id.topic, fragment);
        // Unlike commit, this does not throw when the activity's state has already been saved. The
        // cost is that the replacement may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A null bundle or a "column" value that is not a NewColumn throws here. The exception is
        // printed and swallowed, and any field not yet assigned keeps its default of 0 or null.
        try {
            attId = arguments.getInt("thisAttID");
            parentColumnName = arguments.getString("theParentColumnName");

            column = (NewColumn) arguments.getSerializable("column");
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
