/*
 * Shows a two-tab screen for downloaded and in-progress audio, switched by tapping the header
 * labels or by paging. initData fills pages with the downloaded page at index 0 and the
 * downloading page at index 1, and the click handler, the adapter and showOrHideView all depend on
 * that order. Each page change runs showOrHideView to move the underline and decide whether the
 * manager button shows. The manager button flips editMode and reports it to the single listener
 * registered through setRightManagerClickListener.
 */
package com.jallenor.forum.audio.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.PageInfo;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**

 * 音频管理
 */
public class DownloadActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.right_manager)
    public TextView right_manager;
    @BindView(R.id.my_download)
    TextView my_download;
    @BindView(R.id.downloading)
    TextView downloading;
    @BindView(R.id.my_download_view)
    View my_download_view;
    @BindView(R.id.downloading_view)
    View downloading_view;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;

    @BindView(R.id.left_back)
    ImageView left_back;

    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;
    private RightManagerListener rightManagerListener;

    private List<PageInfo> pages = new ArrayList<>();
    /**
     * True means the next manager click enters edit mode; false means edit mode is on and the next
     * click leaves it.
     */
    private boolean editMode = true;
     DownloadedFragment downloadedFragment;//音频已下载
    @Override
    protected int getLayoutId() {
        return R.layout.download_manager_activity;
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
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void initView() {
        // 让窗口绘制状态栏背景
        if (DeviceUtils.supportsSystemBarColor()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        applyStatusBarColor();

        int topColor;
        int selectColor = dialogColor;
        // If the configured toolbar background is a theme color, the header uses dialogColor and
        // the labels keep their layout colors; otherwise the header takes the configured color and
        // labels, underlines and back arrow are tinted with dialogColor.
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
            topColor = dialogColor;
            getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.item_bg_color_light);
        }else {
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // valid color.
            topColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
            selectColor = dialogColor;
            my_download.setTextColor(selectColor);
            my_download_view.setBackgroundColor(selectColor);
            downloading.setTextColor(selectColor);
            downloading_view.setBackgroundColor(selectColor);
            left_back.setColorFilter(selectColor);
        }
        top_layout.setBackgroundColor(topColor);
    }

    @Override
    protected void initData() {
        DownloadingFragment downloadingFragment =new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        // Clearing first keeps a repeated initData from appending a second pair of pages.
        pages.clear();
        // Index 0 must stay the downloaded page and index 1 the downloading page, matching onClick
        // and showOrHideView.
        pages.add(new PageInfo("我的下载", downloadedFragment));
        pages.add(new PageInfo("下载中", downloadingFragment));
        // getItem, getCount and getPageTitle all read pages, so that list alone decides the
        // number, order and titles of tabs.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).title;
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position).fragment;
            }
        });

        // Page changes, whether swiped or set by a tab click, reach onPageSelected and from there
        // showOrHideView.
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.left_back, R.id.my_download, R.id.downloading, R.id.right_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.my_download:
                viewPager.setCurrentItem(0);
                break;
            case R.id.downloading:
                viewPager.setCurrentItem(1);
                break;
            case R.id.right_manager:
                // The label and listener use editMode before it flips: the first click shows 取消
                // and sends true, leaving editMode false; the next shows 管理, sends false and
                // restores true.
                right_manager.setText(editMode?"取消":"管理");

                if (rightManagerListener != null) { rightManagerListener.onManagerModeChanged(editMode); }
                editMode = !editMode;
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        showOrHideView(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * Only one listener is held; a later call replaces it, and with none set a click only toggles
     * the label and flag.
     */
    public void setRightManagerClickListener(RightManagerListener listener) {
        this.rightManagerListener = listener;
    }
    public interface RightManagerListener { void onManagerModeChanged(boolean editMode); }


    /**
     * Handles indices 0 and 1 only; other values change nothing. INVISIBLE keeps the hidden
     * underline's space so the header does not shift.
     */
    public void showOrHideView(int index){
        if (index==0){//我的下载
            if (my_download_view.getVisibility()!=View.VISIBLE){
                my_download_view.setVisibility(View.VISIBLE);
            }
            if (downloading_view.getVisibility()!=View.INVISIBLE){
                downloading_view.setVisibility(View.INVISIBLE);
            }
            // The manager button appears on the downloaded tab only when that fragment's list is
            // non-empty.
            if (downloadedFragment!=null&& downloadedFragment.downloadedList.size()>0){
                right_manager.setVisibility(View.VISIBLE);
            }else {
                right_manager.setVisibility(View.INVISIBLE);
            }
        }else  if (index==1){//下载中
            if (downloading_view.getVisibility()!=View.VISIBLE){
                downloading_view.setVisibility(View.VISIBLE);
            }
            if (my_download_view.getVisibility()!=View.INVISIBLE){
                my_download_view.setVisibility(View.INVISIBLE);
            }

            right_manager.setVisibility(View.INVISIBLE);
            if (null!=pages&&pages.size()>1){
                Fragment fragment = pages.get(1).fragment;
            }
            // If edit mode is still on, the programmatic click runs the same toggle, sending false
            // to the listener and resetting the label to 管理, so edit mode does not stay active
            // behind the hidden button.
            if (!editMode){
                right_manager.performClick();
            }
        }

    }
}
