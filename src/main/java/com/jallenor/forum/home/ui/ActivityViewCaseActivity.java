/*
 * Hosts an ActivitesViewPagerFragment in the R.id.topic container for the column passed in the
 * launch Bundle, titling the toolbar with the parent column name. handleArguments fills the fields
 * from that Bundle, and initData builds the fragment's own Bundle from the column. initData
 * dereferences column, so a non-null "column" extra must already have been read by then.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.activites.ActivitesViewPagerFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.NetworkUtils;

public class ActivityViewCaseActivity extends BaseActivity {

    NewColumn column;
    int attId;
    Fragment fragment = null;
    String parentColumnName;

    @Override
    protected String getToolbarTitleText() {
        return parentColumnName;
    }

    @Override
    protected void handleArguments(Bundle args) {
        // Any exception while reading the extras is printed and swallowed, for example a null
        // Bundle or a value that is not a NewColumn. The fields then keep whatever they held
        // before the failure.
        try {
            column = (NewColumn) args.getSerializable("column");
            attId = args.getInt("thisAttID");
            parentColumnName = args.getString("theParentColumnName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new ActivitesViewPagerFragment();
        Bundle bundle = new Bundle();
        // The fragment gets its ID and parent name from the column object itself, not from the
        // attId and parentColumnName read in handleArguments.
        bundle.putInt("thisAttID", column.columnID);
        bundle.putSerializable("column", column);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("activites_ismine", "0");
        bundle.putBoolean("isNewsViewPager", true);
        fragment.setArguments(bundle);
        // replace removes any fragment already in R.id.topic, so running initData again swaps in a
        // fresh fragment rather than stacking another.
        beginTransaction.replace(R.id.topic, fragment);
        beginTransaction.commit();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected boolean hasToolbar() {
        return true;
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
}
