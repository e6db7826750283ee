/*
 * Shows a ReporterListFragment whose mode comes from the "ReporterPageType" argument. Mode 0
 * selects a reporter, 2 or a missing key shows a card, and any other value lists all. The whole
 * launch Bundle is forwarded to the fragment. Only in mode 0 do the save button, the toolbar back
 * arrow and the hardware back key all go through submitSelection, which hands off to the
 * fragment's sendReporterAndExit.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallenor.forum.R;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.socialHub.ReporterListFragment;
import com.jallenor.forum.util.NetworkUtils;

public class BaoLiaoReporterSelectListActivity extends BaseActivity {

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;

    /**
     * The field default of 0 applies only when handleArguments receives a null Bundle. A Bundle
     * without the key yields 2 through getInt's default, so a null Bundle opens selection mode
     * with a null title.
     */
    private int pageType = 0;
    private String title;
    private Bundle arguments;
    private ReporterListFragment reporterListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reporter_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void handleArguments(Bundle args) {
        if (args != null) {
            arguments = args;
            // Example: 0 gives 选择记者, 2 or an absent key gives 记者名片, and 1 or 5 gives 全部记者.
            pageType = args.getInt("ReporterPageType", 2);
            if (pageType == 0) {
                title = "选择记者";
            } else if (pageType == 2) {
                title = "记者名片";
            } else {
                title = "全部记者";
            }
        }
    }

    @Override
    protected void initView() {
        applyStatusBarColor();
        // Only selection mode shows the save button and reroutes the toolbar back arrow, so every
        // exit from that page submits the current choice.
        if (pageType == 0) {
            baoliao_save.setVisibility(View.VISIBLE);
            baoliao_save.setText("完成");
            setLeftBackListener(new BackClickListener() {
                @Override
                public void onBackClick() {
                    submitSelection();
                }
            });
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        reporterListFragment = new ReporterListFragment();

        // The fragment receives the same Bundle, including ReporterPageType, so it can tell which
        // mode it is in; this is null if the activity got no arguments.
        reporterListFragment.setArguments(arguments);
        beginTransaction.replace(R.id.frame_layout, reporterListFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but then
        // the transaction may be lost on restore.
        beginTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In selection mode the back key is consumed by returning true, so super never
            // finishes the activity here.
            if (pageType == 0) {
                // 记者选择页面 - 按返回完成选择
                submitSelection();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.baoliao_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.baoliao_save) {
            submitSelection();
        }
    }

    private void submitSelection() {
        // The fragment only exists after initView, so a submit before that does nothing.
        if (reporterListFragment != null) {
            reporterListFragment.sendReporterAndExit();
        }
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

}
