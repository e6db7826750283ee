/*
 * Hosts one content fragment in the topic container, under a toolbar titled with the parent column
 * name from the launch arguments. handleArguments reads a column, an id and that name from the
 * bundle. initData sets up the toolbar and then chooses the fragment. It shows a stream list built
 * from the configured recommend key when the SDK switch is on and the user has agreed to the
 * privacy terms, and an empty placeholder fragment otherwise. The network callbacks do nothing.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.utils.StreamPageUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.NetworkUtils;

public class NewsAgentActivity extends BaseActivity {


    NewColumn newColumn;
    int thisAttId;
    String parentColumnName;
    Fragment contentFragment = null;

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
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected String getToolbarTitleText() {
        // Can be null when the bundle had no "theParentColumnName" entry or reading the arguments
        // failed.
        return parentColumnName;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // A null bundle or a value of the wrong type throws here and is only logged. Fields read
        // before the failure keep their values; the rest stay null or 0.
        try {
            newColumn = (NewColumn) savedInstanceState.getSerializable("column");
            thisAttId = savedInstanceState.getInt("thisAttID");
            parentColumnName = savedInstanceState.getString("theParentColumnName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        ConfigBean.ManaSDKBean manaSDKBean = readApp.configBean.OverallSetting.ManaSDK;
        // Both conditions must hold. If either is false, the user gets the blank fragment instead
        // of the stream list.
        if (manaSDKBean.mana_init_switch_flag && readApp.isAgreePrivacy) {
            contentFragment = StreamPageUtils.createStreamListFragment(manaSDKBean.mana_recommend_key);
        } else {
            contentFragment = new BlankFragment();
        }
        // replace removes whatever fragment is already in the topic container, so the content is
        // swapped rather than stacked.
        transaction.replace(R.id.topic, contentFragment);
        transaction.commit();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }
}
