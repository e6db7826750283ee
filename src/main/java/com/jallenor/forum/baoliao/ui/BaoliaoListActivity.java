/*
 * Shows a BaoliaoListFragment full screen for the thisAttID value and optional column passed in.
 * handleArguments reads those two values, and initView copies them into a fresh bundle for the
 * fragment, so the fragment receives only these keys. The title comes from configuration, and back
 * leaves at once. On destroy the activity may report the visit time, with attId as the news_id.
 */
package com.jallenor.forum.baoliao.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;

public class BaoliaoListActivity extends BaseActivity {
    /**
     * Read from thisAttID. It stays 0 when the key or the whole bundle is missing, and in that
     * case 0 is both passed to the fragment and reported.
     */
    int attId;
    long startTime;//统计用户看文章时长使用
    com.jallenor.forum.welcome.presenter.StatPresenter pageViewPresenter;//统计用户看文章时长使用

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    private String title = "";
    BaoliaoListFragment fragment;
    /**
     * Optional. When it is null, the fragment's bundle has no column entry.
     */
    Column column;
    private boolean initialized = false;

    /**
     * Returns the configured title once initView has set it; before that it is the empty string.
     */
    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (null != arguments) {
            attId = arguments.getInt("thisAttID", 0);
            column = (Column) arguments.getSerializable("column");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void initView() {
        startTime = System.currentTimeMillis() / 1000;
        // The title is taken from configuration here, not from the arguments, so a title extra has
        // no effect on this screen.
        title = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
        setTitle(title);
        setSwipeBackEnable(false);
        if (DeviceUtils.isStatusBarColorSupported()) {
            // drop the translucent status flag and let the window draw the system bar background
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

        imgLeftNavagationBack.setImageDrawable((BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor))));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new BaoliaoListFragment();
        // A new bundle rather than the incoming one, so extras other than these two do not reach
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", attId);
        if (null != column)
            bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_baoliao_container, fragment);
        transaction.commit();

    }

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    /**
     * No draft or upload checks here: back always finishes.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // Created lazily, since nothing else in this class assigns it.
            if (pageViewPresenter == null)
                pageViewPresenter = new com.jallenor.forum.welcome.presenter.StatPresenter();

            // Epoch seconds, like startTime. With attId 12, a start of 1700 and an end of 1760,
            // the event carries news_id 12 and a 60-second span.
            long endTime = System.currentTimeMillis() / 1000;
            pageViewPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + attId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\"}");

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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected void initData() {

    }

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
    protected int getFallbackLayoutId() {
        return 0;
    }
}
