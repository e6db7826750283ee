/*
 * Hosts a SubRankingListFragment under a toolbar, forwarding the column and rank ids it was
 * launched with, and records how long the page was open. BaseActivity drives the order:
 * handleArguments reads the extras, initView notes the start time and styles the status bar, and
 * initData places the fragment. onDestroy reports the viewing span when the forced statistics
 * switch in the app config is on.
 */
package com.jallenor.forum.subscribe.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;

public class SubRanKingNewsListActivity extends BaseActivity {
    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    /**
     * Both ids come from the launch bundle and are passed unchanged to the fragment; rankId also
     * identifies the page in the statistics event.
     */
    private String columnId, rankId;
    private String columnName = "";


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
        return R.layout.activity_newslist;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected String getToolbarTitleText() {
        // A name longer than ten characters keeps its first ten plus "...". The field itself is
        // overwritten, so a later call sees the 13-character shortened name and shortens it again
        // to the same result.
        if (!StringUtils.isEmpty(columnName) && columnName.length() > 10) {
            columnName = columnName.substring(0, 10) + "...";
        }
        return columnName;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Reads the column name for the title, and the column id and rank id that initData
        // forwards.
        if (bundle != null)
            columnName = bundle.getString("columnName");
        //子栏目id
        columnId = bundle.getString("columnID");
        //微排行id
        rankId = bundle.getString("rankID");
    }

    long startTime;
    StatPresenter statsPresenter;

    @Override
    protected void initView() {
        // Start time is kept in whole seconds to match endTime in onDestroy, so their difference
        // is a duration in seconds.
        startTime = System.currentTimeMillis() / 1000;
        if (DeviceUtils.canColorStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

    }

    @Override
    protected void initData() {
        // replace removes whatever fragment the container held before adding the new one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment rankingFragment = new SubRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("rankID", rankId);
        rankingFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.layout_newslist_content, rankingFragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change possibly not surviving a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The presenter is created only when a report is actually sent.
            if (null == statsPresenter) {
                statsPresenter = new StatPresenter();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // The duration is endTime minus startTime; for example, a start of 1000 and an end of
            // 1075 give "news_view_duration":"75".
            statsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + rankId + "\",\"news_view_start\":\"" + startTime + "\"" + ",\"news_view_duration_end\":\"" + endTime + "\"" + ",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
    }
}
