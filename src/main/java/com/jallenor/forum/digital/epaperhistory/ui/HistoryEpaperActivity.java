/*
 * Shows the available papers as a vertical tab list in a scroll view beside a pager that holds one
 * EPaperFragment per paper, and returns the date the user picks. initData wires the pager and its
 * adapter and starts the presenter, which reports back through setLoading, setView or showError.
 * setView stores the response that the pager adapter shares, builds the tabs and may jump to a
 * paper named in the intent. Tab clicks move the pager, and each page change restyles the tabs and
 * scrolls the chosen tab to the middle. A date picked in a fragment is sent back as the activity
 * result, and the screen then closes.
 */
package com.jallenor.forum.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.BaseFragmentActivity;
import com.jallenor.forum.digital.epaperhistory.bean.EPaperResponse;
import com.jallenor.forum.digital.mvp.presenter.EPaperPresenter;
import com.jallenor.forum.digital.mvp.presenter.EPaperPresenterImpl;
import com.jallenor.forum.digital.mvp.view.EPaperView;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 报刊列表
 */

public class HistoryEpaperActivity extends BaseFragmentActivity implements EPaperView<EPaperResponse>, EPaperFragment.DateSelectListener {

    /**
     * Created and attached in initData, or in refreshView if it is still null; detached in
     * onDestroy.
     */
    private EPaperPresenter presenter;

    /**
     * The last list passed to setView. The pager adapter reads papers from it, so it shows no
     * pages until this holds papers.
     */
    private EPaperResponse response;

    private LinearLayout errorLayout;
    private MaterialProgressBar progressBar;

    private EpaperPagerAdapter pagerAdapter;
    private ScrollView scrollView;
    private ViewPager pager;
    private LinearLayout containerLayout;
    /**
     * Parallel arrays with one slot per paper in list order, filled by setView; a tab's index
     * equals its pager position.
     */
    private TextView[] titleViews;
    private ImageView[] iconViews;
    private View[] itemViews;
    private int currentPaperId;         //获取 有共享id的报纸
    private ImageView errorIcon;

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historypaper;
    }

    /**
     * The position last handled by onPageSelected. It starts at 0 to match the first tab, which
     * setView highlights.
     */
    private int currentPage = 0;

    /**
     * Tabs other than position lose their icon and get the plain background and text color. The
     * tab at position gets its icon shown and the selected background, and dark mode picks the
     * alternate colors in both cases.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            if (i != position) {
                iconViews[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.item_bg_color_dark : R.color.color_histroy_gray);
                titleViews[i].setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.color_histroy_text));
            }
        }
        iconViews[position].setVisibility(View.VISIBLE);
        iconViews[position].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
        titleViews[position].setBackgroundResource(!ReaderApplication.getInstace().isDarkMode ? R.color.white : R.color.card_bg_color_dark);

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the pager in step if this is called with a position other than the one it
            // shows.
            if (pager.getCurrentItem() != position) {
                pager.setCurrentItem(position);
            }

            // Restyling and scrolling happen only when the page really changes, so a repeat call
            // for the same page changes nothing on screen.
            if (currentPage != position) {
                updateTabStyles(position);
                scrollToPage(position);
            }

            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private int scrollViewHeight = 0;
    private int halfScrollHeight = 0;

    /**
     * Scrolls so that the tab's center sits at the middle of the scroll view. For a tab top of
     * 900, a tab height of 100 and a view height of 800, the target is 900 - 400 + 50 = 550.
     */
    private void scrollToPage(int position) {
        int top = itemViews[position].getTop() - getHalfScrollHeight() + getViewHeight(itemViews[position]) / 2;
        scrollView.smoothScrollTo(0, top);
    }

    private int getHalfScrollHeight() {
        // The value is cached once it is nonzero. Before the scroll view is laid out the height
        // reads as 0, so it is measured again on the next call.
        if (halfScrollHeight == 0) {
            halfScrollHeight = getScrollViewHeight() / 2;
        }
        return halfScrollHeight;
    }

    private int getScrollViewHeight() {
        // A value of 0 means not yet measured, so the height is read from the layout bounds until
        // a nonzero value appears and is then kept.
        if (scrollViewHeight == 0) {
            scrollViewHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollViewHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected void initView() {
        // Plays the slide-in animation for this screen; each exit path uses the matching
        // slide-out.
        overridePendingTransition(R.anim.slide_right_in, 0);

        initUI();
    }

    @Override
    public void initData() {
        try {

            Intent intent = getIntent();

            // The extra is read as id:rest, so "12:x" sets currentPaperId to 12. Null, "null",
            // empty text, fewer than two parts or a non-numeric id all leave it at 0, which
            // setView treats as no preselection.
            String currentEpaper = intent.getStringExtra("currentEpaper");
            if (currentEpaper != null && !"null".equalsIgnoreCase(currentEpaper) && currentEpaper.length() > 0) {
                String[] datas = currentEpaper.split(":");
                if (datas != null && datas.length >= 2) {

                    try {
                        currentPaperId = Integer.parseInt(datas[0]);
                    } catch (Exception e) {
                    }
                }
            }

            // Uses the pager found in initUI, so initUI must run before this. The adapter starts
            // with no pages because response is still null.
            pager.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new EpaperPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);

            // The presenter loads the list and reports back through setLoading, setView and
            // showError.
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();

        } catch (Exception e) {
            // Setup failures are printed and swallowed, so the dark-mode background below is still
            // applied.
            e.printStackTrace();
        }

        if (ReaderApplication.getInstace().isDarkMode) {
            scrollView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    public void initUI() {
        // On devices that allow it, the window is set to draw the system bar background so that
        // applyStatusBarColor can color the status bar.
        if (DeviceUtils.canColorStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        errorLayout = (LinearLayout) findViewById(R.id.layout_error);
        errorIcon = (ImageView) findViewById(R.id.iv_errorPic);

        //标题
        RelativeLayout title_bar_rl = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View titleLine = findViewById(R.id.title_bar_view_line);
        TypefaceTextView title_view_title = (TypefaceTextView) findViewById(R.id.title_view_title);
        title_view_title.setText(getString(R.string.forward_epaper));
        //标题返回按钮
        FrameLayout title_btn_back = (FrameLayout) findViewById(R.id.title_btn_back);
        ImageView image_left_back = (ImageView) findViewById(R.id.image_left_back);

        image_left_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with the slide-out animation, the same as onBackPressed.
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });

        //加载框
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_spinner);
        //正文
        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        pager = (ViewPager) findViewById(R.id.pager_layout);//切换view的
        containerLayout = (LinearLayout) findViewById(R.id.layout_top);

        //标题栏
        boolean sameColor = ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
        // A configured toolbar color equal to the theme color is replaced by dialogColor.
        // Otherwise the configured string is parsed with Color.parseColor, which throws
        // IllegalArgumentException for an invalid color. The gray theme forces dialogColor either
        // way.
        if (sameColor) {
            title_bar_rl.setBackgroundColor(dialogColor);
        } else {
            title_bar_rl.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                title_bar_rl.setBackgroundColor(dialogColor);
            }
        }
        //标题栏底部线
        boolean linesameColor = ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color);
        // The bottom line follows the same color rule as the toolbar background.
        if (linesameColor) {
            titleLine.setBackgroundColor(dialogColor);
        } else {
            titleLine.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                titleLine.setBackgroundColor(dialogColor);
            }
        }
        //标题文字
        boolean textsameColor = ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg);
        if (textsameColor) {
            title_view_title.setTextColor(dialogColor);
        } else {
            title_view_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }
        // In the gray theme the title text is white, overriding both branches above.
        if (themeData.themeGray == 1) {
            title_view_title.setTextColor(this.getResources().getColor(R.color.white));
        }
        //加载滚动条
        progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));

        applyStatusBarColor();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends with the same slide-out animation as the title back button.
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view that was attached in initData or refreshView.
        presenter.detachView();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {//右滑动返回
        finish();
    }

    public void onItemClick(View v, int index) {
        // ClickGuard drops taps that come too close together.
        if (ClickGuard.isFastClick()) {
            return;
        }
        EPaperResponse.Paper paper = response.papers.get(index);
        // setView gave each tab its list index as its view id, so the id is the pager position.
        // The page listener then restyles the tabs and scrolls to the chosen one.
        pager.setCurrentItem(v.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are reported only after the user has agreed to the privacy
        // terms and the SDK is initialized.
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setView(EPaperResponse response) {
        // Hides any earlier error first. A null or empty list leaves the rest of the screen
        // unchanged.
        errorLayout.setVisibility(View.GONE);
        this.response = response;
        if (response != null && response.papers != null && response.papers.size() > 0) {

            titleViews = new TextView[response.papers.size()];
            iconViews = new ImageView[response.papers.size()];
            itemViews = new View[response.papers.size()];

            for (int i = 0; i < response.papers.size(); i++) {
                EPaperResponse.Paper paper = response.papers.get(i);
                // Each tab gets its list index as its view id, and onItemClick uses that id as the
                // pager position.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                itemView.setId(i);

                TextView title = (TextView) itemView.findViewById(R.id.text);
                ImageView iv_lefticon = (ImageView) itemView.findViewById(R.id.iv_itemhistory_lefticon);
                // The gray theme tints the tab icon gray; otherwise the icon takes the theme color
                // parsed from its string.
                if (themeData.themeGray == 1) {
                    iv_lefticon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
                } else {
                    iv_lefticon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(Color.parseColor(themeData.themeColor))));
                }
                title.setText(paper.name);
                titleViews[i] = title;

                // Captured on each iteration so that every click listener reports its own
                // position.
                final int index = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, index);
                    }
                });

                iconViews[i] = iv_lefticon;
                itemViews[i] = itemView;
                containerLayout.addView(itemView);
            }

            // Highlights the first tab to match currentPage 0 and the pager's first page.
            iconViews[0].setVisibility(View.VISIBLE);
            iconViews[0].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
            titleViews[0].setBackgroundResource(!ReaderApplication.getInstace().isDarkMode ? R.color.white : R.color.card_bg_color_dark);

            // Tells the adapter that the list now has pages, so the pager can create the fragments
            // it shows.
            pagerAdapter.notifyDataSetChanged();
            // Jumps to the paper whose id came from the intent. A nonzero page fires
            // onPageSelected, which restyles the tabs and scrolls to the match. If no id matches,
            // the first paper stays on screen.
            if (currentPaperId != 0) {
                for (int i = 0; i < response.papers.size(); i++) {
                    if (response.papers.get(i).id == currentPaperId) {
                        pager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        // The whole error view acts as a retry button through refreshView.
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            // In the gray theme the error picture is drawn with zero saturation, which makes it
            // grayscale.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            errorIcon.setColorFilter(filter);
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }

    public void refreshView() {
        // Rapid repeat taps are ignored. Otherwise the existing presenter is reused, and a new one
        // is created and attached only if none exists.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (presenter == null) {
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
        }
        presenter.start();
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
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void applyStatusBarColor() {
        // The configured status bar color is swapped for dialogColor when it equals the configured
        // theme color.
        int color = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            color = dialogColor;
        }
        // A white status bar gets the light-status-bar flag so that its icons are drawn dark, on
        // devices that support it.
        if (color == getResources().getColor(R.color.white)) {
            if (DeviceUtils.canUseLightStatusBar()) {        //白色背景状态栏设置黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // The gray theme sets a new flag value, which replaces the light-status-bar flag set
        // above, and uses dialogColor as the status bar color.
        if (themeData.themeGray == 1) {
            if (DeviceUtils.canSetSystemUiVisibility()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = dialogColor;
        }
        if (DeviceUtils.canColorStatusBar()) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void onSelectDateListener(String selectData) {
        Logger.log("onSelectDateListener : ", selectData);
        // Returns the picked date under selectData with result code 2001, then closes with the
        // slide-out animation.
        Intent intent = new Intent();
        intent.putExtra("selectData", selectData);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }


    //报纸分页适配器
    private class EpaperPagerAdapter extends FragmentPagerAdapter {
        public EpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds one fragment per position and passes that paper's id and code as arguments.
            // It reads response, so it runs only after getCount turns nonzero.
            EPaperFragment fragment = new EPaperFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("PER_EPAPER_ID", response.papers.get(position).id);
            arguments.putString("PER_EPAPER_CODE", response.papers.get(position).code);
            fragment.setArguments(arguments);

            return fragment;
        }

        @Override
        public int getCount() {
            // Returns zero pages until setView stores a response that has papers.
            return response == null || response.papers == null ? 0 : response.papers.size();
        }
    }
}
