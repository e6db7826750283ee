/*
 * Hosts three tabs of MyNewsSourceReplyFragment, one for each reply state, in a ViewPager linked
 * to an XTabLayout. handleArguments supplies columnName, which is both the toolbar title and an
 * argument passed to every tab. initView sets up the window flags, the toolbar and the tab
 * colours, then builds each fragment with its replyType and hands the fragment list and title list
 * to a ColumnPagerAdapter. Most of the remaining overrides only choose the layout, themes and
 * toolbar behaviour.
 */
package com.jallenor.forum.baoliao.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ViewPagerSlide;

import java.util.ArrayList;

/**
 * 提报回复列表
 */
public class MySourceReplyListActivity extends BaseActivity {

    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    ArrayList<Fragment> fragments = new ArrayList<>();
    private String uid = "-1";
    ArrayList<String> tabTitles = new ArrayList<>();
    private String columnName;

    private LayerDrawable titleBackground;
    private LayerDrawable indicatorBackground;

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
    }

    @Override
    protected void initView() {
        // Translucent-status handling is applied only on devices where DeviceUtils reports support
        // for translucent bars.
        if (DeviceUtils.supportsTranslucentBars()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        initToolbar();

        // The three solid fills use dialogColor, text_color_ddd and white; they become the layers
        // of the two LayerDrawables below.
        ShapeDrawable pressedBackgroundDrawable = new ShapeDrawable();
        pressedBackgroundDrawable.getPaint().setStyle(Paint.Style.FILL);
        pressedBackgroundDrawable.getPaint().setColor(dialogColor);

        ShapeDrawable backgroundDrawable = new ShapeDrawable();
        backgroundDrawable.getPaint().setStyle(Paint.Style.FILL);
        backgroundDrawable.getPaint().setColor(this.getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable defaultBackground = new ShapeDrawable();
        defaultBackground.getPaint().setStyle(Paint.Style.FILL);
        defaultBackground.getPaint().setColor(this.getResources().getColor(R.color.white));

        Drawable[] titleBackgrounds = new Drawable[]{pressedBackgroundDrawable, defaultBackground};
        Drawable[] indicatorBackgrounds = new Drawable[]{backgroundDrawable, defaultBackground};

        titleBackground = new LayerDrawable(titleBackgrounds);
        titleBackground.setLayerInset(0, 0, 0, 0, 0);
        // Layer 1 is inset 2 pixels from the bottom, so layer 0 shows only as a 2-pixel strip
        // along the bottom edge.
        titleBackground.setLayerInset(1, 0, 0, 0, 2);

        indicatorBackground = new LayerDrawable(indicatorBackgrounds);
        titleBackground.setLayerInset(0, 0, 0, 0, 0);
        indicatorBackground.setLayerInset(1, 0, 0, 0, 2);

        // Unselected tab text uses a colour that depends on dark mode; the selected tab text and
        // the indicator both use dialogColor.
        xTablayout.setTabTextColors(this.getResources()
                .getColor(this.readApp.isDarkMode ?
                        R.color.title_text_color_dark :
                        R.color.text_color_333), dialogColor);
        xTablayout.setSelectedTabIndicatorColor(dialogColor);

        // Each tab gets its own MyNewsSourceReplyFragment that differs only in the replyType it
        // receives.
        Fragment fragment1 = new MyNewsSourceReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", columnName);
        bundle.putInt("replyType", 1);      //待回复
        fragment1.setArguments(bundle);

        Fragment fragment2 = new MyNewsSourceReplyFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("replyType", 2); //已回复
        bundle2.putString("columnName", columnName);
        fragment2.setArguments(bundle2);

        Fragment fragment3 = new MyNewsSourceReplyFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("replyType", 3); //未通过
        bundle3.putString("columnName", columnName);
        fragment3.setArguments(bundle3);

        // The fragments and tabTitles are added in the same order, because the pager adapter pairs
        // them by position: replyType 1, 2 and 3 match the three titles in turn.
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        tabTitles.add("待回复");
        tabTitles.add("已回复");
        tabTitles.add("未通过");

        ColumnPagerAdapter pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        vpNews.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so it has to run after setAdapter.
        xTablayout.setupWithViewPager(vpNews);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            // uid keeps its "-1" default when no account is signed in.
            uid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_source_reply;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }
}
