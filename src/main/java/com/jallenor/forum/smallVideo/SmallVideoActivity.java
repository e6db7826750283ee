/*
 * Hosts a SmallVideoFragment for the column passed in the starting bundle and shows the optional
 * column name as the title. handleArguments must run before initView, which reads both values.
 * When there is no column, nothing is added to the frament_video container.
 */
package com.jallenor.forum.smallVideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.smallVideo.fragment.SmallVideoFragment;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

public class SmallVideoActivity extends BaseActivity {
    NewColumn column;
    String columnName;

    @Override
    protected void handleArguments(Bundle mBundle) {
        // column stays null when the key is absent, and initView checks for that.
        column = (com.jallenor.forum.bean.NewColumn) mBundle.getSerializable("column");
        columnName = mBundle.getString("columnName");
    }

    @Override
    protected void initView() {
        applyStatusBarColor();
        if (column != null) {
            // A blank or missing name leaves tv_title unchanged.
            if (!StringUtils.isBlank(columnName))
                tv_title.setText(columnName);
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment smallVideoFragment = new SmallVideoFragment(this);
            Bundle mBundleNew = new Bundle();
            // The fragment receives the column after conversion by
            // ExchangeColumnBean.exchangeNewColumn, with videoPlayer set to true and TopCount set
            // to 0.
            mBundleNew.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            mBundleNew.putBoolean("videoPlayer", true);
            mBundleNew.putInt("TopCount", 0);
            smallVideoFragment.setArguments(mBundleNew);
            // replace removes any fragment already in the container, so the container holds just
            // this one.
            mFragmentTransaction.replace(R.id.frament_video, smallVideoFragment);
            // commitAllowingStateLoss avoids the exception a plain commit throws once the
            // activity's state is saved, but the transaction can then be lost if that state is
            // restored.
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }
}
