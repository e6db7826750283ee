/*
 * Hosts a single HomePoliticalFragment for one column chosen in LocalPoliticalActivity.
 * handleArguments reads the column id and name from the extras, initView places the fragment in
 * the frame container, and initData sets the name as the toolbar title, since getToolbarTitleText
 * returns null.
 */
package com.jallenor.forum.home.ui.political;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

public class LocalPoliticalDetailActivity extends BaseActivity {

    @BindView(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;

    private int localColumnId;
    private String localColumnName;

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void handleArguments(Bundle extras) {
        // Reads the same keys that LocalPoliticalActivity puts in its click listener; a missing id
        // reads as 0 and a missing name as null.
        localColumnId = extras.getInt("localColumnId");
        localColumnName = extras.getString("localColumnName");
    }

    @Override
    protected void initView() {
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        initToolbar();

        // shows the column's political content in the container
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        Fragment fragment=new HomePoliticalFragment();
        Bundle bundle=new Bundle();
        // Passes only thisAttID; unlike buildArguments in HomePoliticalTabFragment, no parent name
        // or political type fields are set.
        bundle.putInt("thisAttID", localColumnId);
        fragment.setArguments(bundle);
        // replace rather than add keeps a single fragment in the container if initView runs again.
        transaction.replace(R.id.fl_local_political_detail_contaner,fragment);
        // commitAllowingStateLoss lets the commit go through even after state is saved, but the
        // transaction may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(localColumnName);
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
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
}
