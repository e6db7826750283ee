/*
 * Hosts TopicPlusColumnListFragment for a NewColumn passed in the launch extras. handleArguments
 * stores the column, the toolbar title uses its name, and initData converts it with
 * ExchangeColumnBean and places the fragment in the topic container. Changes in connectivity are
 * not acted on here.
 */
package com.jallenor.forum.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.NetworkUtils;

public class TopicPlusColumnListActivity extends BaseActivity {

    private TopicPlusColumnListFragment topicListFragment;
    private NewColumn column;
    private boolean isAddTopImage;

    @Override
    protected void handleArguments(Bundle extras) {
        // getToolbarTitleText reads this column's name, so the extras must include a NewColumn
        // under "column".
        column = (NewColumn) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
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
        return column.columnName;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        applyStatusBarColor();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        topicListFragment = new TopicPlusColumnListFragment();
        // The fragment reads its column under "column", after ExchangeColumnBean has converted it
        // from the NewColumn type.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putBoolean("isAddTopImage", true);
        topicListFragment.setArguments(bundle);
        // replace clears any fragment already in the container, so the container holds only this
        // fragment.
        transaction.replace(R.id.topic, topicListFragment);
        transaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
