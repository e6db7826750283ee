/*
 * Hosts the e-paper screen: according to the configured epaper_style it sets up the status bar and
 * puts one of two fragments into fl_epager_content, handing the launching intent's extras to that
 * fragment as its arguments. The base activity runs the lifecycle and asks this class for its
 * theme, layout, toolbar and animation settings. initView then sets up the window and initData
 * commits the fragment. Each pause sends a page event to the analytics tracker.
 */
package com.jallenor.forum.digital.epaper.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.BaseFragmentActivity;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.NetworkUtils;

import java.io.Serializable;

public class EpapaerActivity extends BaseFragmentActivity {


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
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epaper;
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
    protected void initView() {
        // Style 1 lets content draw under the status bar with dark icons and never calls
        // applyStatusBarColor. Any other style colors the bar instead.
        if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else{
            if (DeviceUtils.supportsStatusBarColor()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // 设置状态栏颜色
            applyStatusBarColor();
        }
    }


    @Override
    protected void applyStatusBarColor() {
        // The bar color comes from the top-news toolbar setting. If it equals the overall theme
        // color, dialogColor is used in its place.
        int statusBarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (statusBarColor==Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
            statusBarColor=dialogColor;

        // Dark icons are requested only for a bar exactly equal to R.color.white, and only where
        // light status bars are supported.
        if (statusBarColor==getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // setSystemUiVisibility replaces the whole flag set, so when themeGray is 1 the light-bar
        // flag above is replaced by LAYOUT_STABLE, and the chosen color gives way to dialogColor.
        if(themeData.themeGray==1){
            if (DeviceUtils.supportsLayoutStable()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = dialogColor;
        }

        // On devices without status-bar color support, the computed color is not applied.
        if (DeviceUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }


    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();// 开启一个事务
        // Both branches fill defaults into the intent's own extras bundle and pass that bundle on:
        // leftOrTab defaults to "0", and ColumnLvPosition defaults to "3" for the page fragment
        // only.
        if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1) {
            EpaperPageFragment newspaperFragment = new EpaperPageFragment();
            Bundle argsExtra = getIntent().getExtras();
            argsExtra.putString("leftOrTab", argsExtra.getString("leftOrTab", "0"));
            argsExtra.putString("ColumnLvPosition", argsExtra.getString("ColumnLvPosition", "3"));
            // These values are cast to Boolean and unboxed, so the launching intent must supply
            // isHomeLeft and isBackVisible as booleans.
            argsExtra.putBoolean("isHomeLeft", (Boolean) argsExtra.get("isHomeLeft"));
            argsExtra.putBoolean("isBackVisible", (Boolean) argsExtra.get("isBackVisible"));
            // showPaper is put back only when present, so an absent value leaves the bundle as it
            // was.
            Serializable item = argsExtra.getSerializable("showPaper");
            if (item != null) {
                argsExtra.putSerializable("showPaper", item);
            }
            newspaperFragment.setArguments(argsExtra);
            transaction.replace(R.id.fl_epager_content, newspaperFragment);
            // commitAllowingStateLoss still commits after the activity's state has been saved, but
            // the transaction can be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        } else {
            EpaperFragment epaperFragment = new EpaperFragment();
            Bundle argsExtra = getIntent().getExtras();
            argsExtra.putString("leftOrTab", argsExtra.getString("leftOrTab", "0"));
            argsExtra.putBoolean("isHomeLeft", (Boolean) argsExtra.get("isHomeLeft"));
            argsExtra.putBoolean("isBackVisible", (Boolean) argsExtra.get("isBackVisible"));
            epaperFragment.setArguments(argsExtra);
            transaction.replace(R.id.fl_epager_content, epaperFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the newspaper page each time the activity pauses, for example when the user
        // leaves it or it finishes.
        AnalyticsTracker.getInstance().trackPageEvent("0", "", "报纸", "报纸", "", 1.0F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is applied before the layout is inflated, so the inflated views pick up
        // EdgeEffectTheme's attributes.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

}
