/*
 * Opens a service column screen that holds one fragment in the topic container. handleArguments
 * reads the column id, parent name and style from the bundle. initData uses the style to choose
 * between HomeServiceFragment and ServiceCategoryFragment. Either one receives only the column id.
 * The parent name serves only as the toolbar title.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.home.ui.service.HomeServiceFragment;
import com.jallenor.forum.home.ui.service.ServiceCategoryFragment;
import com.jallenor.forum.util.NetworkUtils;

public class HomeServiceActivity extends BaseActivity {
    int attId;
    String parentColumnName;
    String columnStyle;
    Fragment fragment = null;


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
        // Only the exact literal "服务" selects HomeServiceFragment. Any other value, including a
        // null or missing columnStyle, falls to ServiceCategoryFragment, because equals is called
        // on the literal and returns false for null.
        if ("服务".equals(columnStyle)) {
            fragment = new HomeServiceFragment();
            Bundle data = new Bundle();
            data.putInt("thisAttID", attId);
            fragment.setArguments(data);
        } else {
            fragment = new ServiceCategoryFragment();
            Bundle data = new Bundle();
            data.putInt("thisAttID", attId);
            fragment.setArguments(data);
        }

        transaction.replace(R.id.topic, fragment);
        // A plain commit throws IllegalStateException if this runs after the activity's state has
        // been saved.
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
        // There is no guard here, so a null bundle throws straight out of this method. Missing
        // keys give 0 for the id and null for the strings.
        attId = arguments.getInt("thisAttID");
        parentColumnName = arguments.getString("theParentColumnName");
        columnStyle = arguments.getString("columnStyle");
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
