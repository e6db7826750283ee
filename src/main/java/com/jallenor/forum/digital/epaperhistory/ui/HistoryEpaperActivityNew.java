/*
 * Shows the available e-papers as a three-column grid, plus a scrolling column of paper titles
 * tied to a ViewPager with one fragment per paper. Picking a grid card or a date in a fragment
 * finishes the activity with result code 2001 and a "selectData" extra. initView builds the UI and
 * must run before initData, because initData attaches the pager adapter and listener to the
 * viewPager found there. initData reads the intent and starts EPaperPresenterImpl, which reports
 * back through setLoading, setView and showError. setView filters and orders the papers by the
 * configured showPaper list, builds the grid and title column, and jumps to the paper named in the
 * intent.
 */
package com.jallenor.forum.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.digital.BaseFragmentActivity;
import com.jallenor.forum.digital.epaperhistory.bean.EPaperResponse;
import com.jallenor.forum.digital.mvp.presenter.EPaperPresenter;
import com.jallenor.forum.digital.mvp.presenter.EPaperPresenterImpl;
import com.jallenor.forum.digital.mvp.view.EPaperView;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Acts as the presenter's view and as the date listener of the per-paper fragments; a grid click
 * and a fragment date choice both return a string under "selectData" with result code 2001.
 */
public class HistoryEpaperActivityNew extends BaseFragmentActivity
    implements EPaperView<EPaperResponse>, EPaperFragment.DateSelectListener {
    private MaterialProgressBar progressBar;
    private ScrollView scrollView;
    private ViewPager viewPager;
    private LinearLayout topLayout;
    /**
     * Parallel arrays indexed by paper position, sized and filled in setView: the title text, its
     * side icon used as the selection indicator, and the whole inflated row used for scrolling.
     */
    private TextView[] titleViews;
    private ImageView[] indicatorViews;
    private View[] pageViews;

    /**
     * Last page handled by onPageSelected; compared against so that repeated callbacks skip the
     * indicator and scroll updates.
     */
    private int currentPage = 0;

    private LinearLayout errorLayout;
    private ImageView errorImage;
    private EPaperPagerAdapter pagerAdapter;
    private EPaperPresenter presenter;
    /**
     * Id of the paper to open first, parsed from the "currentEpaper" extra; 0 means none was given
     * or it failed to parse, and setView then leaves the pager on page 0. The grid also uses it to
     * mark the selected card.
     */
    private int currentPaperId;

    private EPaperResponse ePaperResponse;

    /**
     * Cached in pixels on the first non-zero measurement; while the ScrollView is not laid out yet
     * the computed value is 0, so it is computed again on the next call.
     */
    private int scrollViewHeight = 0;
    private int halfScrollHeight = 0;
    private GridView gridView;
    private LinearLayout oldLayout;

    /**
     * Configured papers to show, in the order to show them; null or empty keeps the server list as
     * it is.
     */
    public ArrayList<NewColumn.showPaperBean> showPaper;
    /**
     * Set in initUI when the toolbar background uses the theme colour; applyStatusBarColor then
     * uses dialogColor for the status bar too.
     */
    private boolean isToolbarThemeColor = false;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Keeps the pager in step when the callback reports a position other than its current
            // item.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }

            // Only a real change of page moves the indicator and scrolls the title column;
            // currentPage is updated afterwards so repeats are ignored.
            if (currentPage != position) {
                updateIndicators(position);
                scrollToPage(position);
            }

            currentPage = position;
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Resets every other row to a grey background, hidden icon and normal text colour, then marks
     * the selected row with a visible icon and white background. position must be within the
     * arrays built by setView.
     */
    private void updateIndicators(int position) {
        for (int i = 0; i < titleViews.length; i++) {

            if (i != position) {
                indicatorViews[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(R.color.color_histroy_gray);

                titleViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        indicatorViews[position].setVisibility(View.VISIBLE);
        indicatorViews[position].setBackgroundResource(R.color.white);
        titleViews[position].setBackgroundResource(R.color.white);
    }

    private void scrollToPage(int position) {
        // Centres the row: the scroll target puts the row's middle at half the ScrollView height.
        // Example: row top 900, row height 100, ScrollView height 800 gives 900 - 400 + 50 = 550.
        int dy = pageViews[position].getTop() - getHalfScrollHeight() + getViewHeight(pageViews[position]) / 2;
        scrollView.smoothScrollTo(0, dy);
    }

    /**
     * Half the ScrollView height, cached once it is non-zero.
     */
    private int getHalfScrollHeight() {
        if (halfScrollHeight == 0) {
            halfScrollHeight = getScrollViewHeight() / 2;
        }

        return halfScrollHeight;
    }

    private int getScrollViewHeight() {
        if (scrollViewHeight == 0) {
            scrollViewHeight = scrollView.getBottom() - scrollView.getTop();
        }

        return scrollViewHeight;
    }

    private int getViewHeight(View v) {
        // Height from layout bounds, so 0 before the view is laid out.
        return v.getBottom() - v.getTop();
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected void initView() {
        // Plays the enter animation before building the UI; the matching slide_right_out is played
        // on the explicit finish paths.
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    public void initData() {
        // An exception anywhere in this block is printed and ends the method, so later steps such
        // as creating the presenter are skipped.
        try {
            Intent intent = getIntent();
            showPaper = (ArrayList<NewColumn.showPaperBean>) intent.getSerializableExtra("showPaper");
            String currentEpaper = intent.getStringExtra("currentEpaper");

            // Expects "id:rest". Null, the literal "null", empty text or a value without a colon
            // leaves currentPaperId at 0. Example: "12:abc" gives 12, while "abc:def" fails to
            // parse and is ignored.
            if (currentEpaper != null
                && !"null".equalsIgnoreCase(currentEpaper)
                && currentEpaper.length() > 0) {
                String papers[] = currentEpaper.split(":");
                if (papers != null && papers.length >= 2) {
                    try {
                        currentPaperId = Integer.parseInt(papers[0]);
                    } catch (Exception exception) {
                    }
                }
            }
            // viewPager comes from initUI, so initView must already have run. The adapter reports
            // zero pages until setView stores a response and notifies it.
            viewPager.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new EPaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            // start triggers the load; results come back through setLoading, setView and
            // showError.
            presenter = new EPaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views and applies the configured colours; it must run before initData or the
     * presenter callbacks touch viewPager, errorLayout or progressBar.
     */
    public void initUI() {
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            // Adding and then clearing the translucent flag leaves it off, so the colour later set
            // in applyStatusBarColor is what shows.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Let the window draw the status bar background itself
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // With no gray mode and no theme colour, themeGray becomes 2; only the value 1 triggers
        // the gray treatment used below and in the adapters.
        if (themeData.themeGray == 0) {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
        }
        errorLayout = findViewById(R.id.view_error_layout);
        errorImage = findViewById(R.id.error_image);
        RelativeLayout titleBarLayout = findViewById(R.id.title_bar_view_rl);
        View line = findViewById(R.id.title_bar_view_line);
        TypefaceTextView tv = findViewById(R.id.title_view_title);
        tv.setText("数字报");
        FrameLayout backBtn = findViewById(R.id.title_btn_back);
        ImageView backIv = findViewById(R.id.image_left_back);
        gridView = findViewById(R.id.gridView);
        oldLayout = findViewById(R.id.old_layout);
        // The grid is shown in place of the old layout, which stays hidden.
        oldLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        // Tints the back arrow with iconColor from the base activity.
        backIv.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
            ColorStateList.valueOf(iconColor)));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        scrollView = findViewById(R.id.scrlllview);
        viewPager = findViewById(R.id.pager_layout);
        topLayout = findViewById(R.id.layout_top);
        // Each config colour is either the theme-colour marker, mapped to dialogColor, or a colour
        // string for Color.parseColor, which throws IllegalArgumentException on an invalid string.
        // Gray mode (themeGray 1) overrides the parsed toolbar and line colours with dialogColor
        // and forces white title text.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {//后台返回的是themeColor
            titleBarLayout.setBackgroundColor(dialogColor);
            isToolbarThemeColor = true;
        } else {
            titleBarLayout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                titleBarLayout.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            line.setBackgroundColor(dialogColor);
        } else {
            line.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                line.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            tv.setTextColor(dialogColor);
        } else {
            tv.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }
        if (themeData.themeGray == 1) {
            tv.setTextColor(getResources().getColor(R.color.white));
        }
        // The progress bar follows dialogColor; the status bar is set last, once
        // isToolbarThemeColor is known.
        ColorStateList colorStateList = ColorStateList.valueOf(dialogColor);
        progressBar.setProgressTintList(colorStateList);
        applyStatusBarColor();
    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly so the exit animation can be overridden right after.
        super.onBackPressed();
        finish();

        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData or refreshView.
        presenter.detachView();
    }

    /**
     * Title rows carry their position as view id (set in setView), so the id is the pager page to
     * show; fast repeat taps are ignored.
     */
    public void onItemClick(View v, int position) {
        if (ClickGuard.isFastClick()) return;
        final EPaperResponse.Paper paper = ePaperResponse.papers.get(position);
        int pageTemp = v.getId();
        viewPager.setCurrentItem(pageTemp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public void onSelectDateListener(String dateStr) {
        Logger.log("onSelectDateListener : ", dateStr);
        Intent intent = new Intent();
        intent.putExtra("selectData", dateStr);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Retry path from the error layout. Creates and attaches a presenter if initData never got
     * that far, then starts loading again; taps within ClickGuard's window are dropped.
     */
    public void refreshView() {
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
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void setLoading(boolean active) {
        progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        // Stays visible until the next setView call hides it; tapping it retries through
        // refreshView. In gray mode the error image is greyed.
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            GrayUtils.applyGray(errorImage);
        }

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }
    @Override
    protected void applyStatusBarColor() {
        // The config value is parsed only when it is not the theme-colour marker, so it must be a
        // valid colour string on that path. Color.parseColor throws IllegalArgumentException otherwise.
        int titleColor;
        // The status bar uses dialogColor when its own config holds the theme marker or when the
        // toolbar uses the theme colour; otherwise the config string is parsed.
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color) || isToolbarThemeColor)
            titleColor = dialogColor;
        else
            titleColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        // Only an exactly white bar gets the light-status-bar flag, which gives dark status icons.
        if (titleColor == getResources().getColor(R.color.white)) {
            // 设置状态栏字体为黑色
            if (DeviceUtils.supportsLightStatusBar()) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Gray mode replaces the whole system UI visibility value with LAYOUT_STABLE, which drops
        // the light flag set above, and forces dialogColor.
        if (themeData.themeGray == 1) {
            if (DeviceUtils.supportsSystemUiFlags()) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            titleColor = dialogColor;
        }
        if (DeviceUtils.supportsStatusBarColor()) getWindow().setStatusBarColor(titleColor);
    }

    @Override
    public void setView(EPaperResponse epaperResponse) {
        // The error layout is hidden even when the response is empty; a null or empty list returns
        // before any views are built.
        errorLayout.setVisibility(View.GONE);
        ePaperResponse = epaperResponse;
        if (epaperResponse == null || epaperResponse.papers == null || epaperResponse.papers.size() <= 0) {
            return;
        }
        // Keep only the configured papers, in the configured order
        if (showPaper != null && showPaper.size() > 0) {
            List<EPaperResponse.Paper> papernew = new ArrayList<>();
            for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                EPaperResponse.Paper paper = ePaperResponse.papers.get(i);
                for (int j = 0; j < showPaper.size(); j++) {
                    NewColumn.showPaperBean showPaperBean = showPaper.get(j);
                    if (paper.id == showPaperBean.id) {
                        papernew.add(paper);
                        break;
                    }
                }
                if (papernew.size() == showPaper.size()) {
                    break;
                }
            }
            List<EPaperResponse.Paper> papers = new ArrayList<>();
            for (int i = 0; i < showPaper.size(); i++) {
                NewColumn.showPaperBean showPaperBean = showPaper.get(i);
                for (int j = 0; j < papernew.size(); j++) {
                    EPaperResponse.Paper paper = papernew.get(j);
                    if (showPaperBean.id == paper.id) {
                        papers.add(papernew.get(j));
                    }
                }
            }
            if (papers.size() > 0) {
                ePaperResponse.papers = papers;
            }
        }
        // Arrays are sized to the final list so every index used by the pager and the title column
        // exists.
        titleViews = new TextView[ePaperResponse.papers.size()];
        indicatorViews = new ImageView[ePaperResponse.papers.size()];
        pageViews = new View[ePaperResponse.papers.size()];
        // The adapter keeps this list object, the same one the pager adapter and the grid click
        // read through ePaperResponse.papers.
        EPaperGridAdapter ePaperGridAdapter = new EPaperGridAdapter(ePaperResponse.papers);
        gridView.setNumColumns(3);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(ePaperGridAdapter);
        for (int position = 0; position < ePaperResponse.papers.size(); position++) {
            final EPaperResponse.Paper paper = ePaperResponse.papers.get(position);

            // Each row's view id is its position, read back in onItemClick.
            View child = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
            child.setId(position);
            TextView text = child.findViewById(R.id.text);
            ImageView iv_lefticon =child.findViewById(R.id.iv_itemhistory_lefticon);
            // Gray mode tints the icon grey; otherwise it uses themeColor, or dialogColor when
            // themeColor is empty.
            if(themeData.themeGray == 1){
                iv_lefticon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)))); }else{
                iv_lefticon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(StringUtils.isEmpty(themeData.themeColor) ? dialogColor : Color.parseColor(themeData.themeColor)))); }
            text.setText(paper.name);
            titleViews[position] = text;
                final int index = position;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, index);
                    }
                });

            indicatorViews[position] = iv_lefticon;
            pageViews[position] = child;

            topLayout.addView(child);
        }

        // Row 0 starts selected because the pager begins at page 0.
        indicatorViews[0].setVisibility(View.VISIBLE);
        indicatorViews[0].setBackgroundResource(R.color.white);
        titleViews[0].setBackgroundResource(R.color.white);

        // Lets the pager create one fragment per paper now that getCount returns the list size.
        pagerAdapter.notifyDataSetChanged();

        // Jumps to the paper named in the intent; when the page changes this raises
        // onPageSelected, which moves the indicator and scrolls its row into view. An id not in
        // the list leaves page 0.
        if (currentPaperId != 0) {
            for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                if (ePaperResponse.papers.get(i).id == currentPaperId) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Grid of paper cards; each card shows the name and poster and, when tapped, returns that
     * paper's id and lastDate to the caller.
     */
    public class EPaperGridAdapter extends BaseAdapter {
        private List<EPaperResponse.Paper> papers;
        public EPaperGridAdapter(List<EPaperResponse.Paper> papers) {
            this.papers = papers;
        }
        @Override
        public int getCount() {
            return papers == null ? 0 : papers.size();
        }

        @Override
        public Object getItem(int position) {
            return papers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final EPaperResponse.Paper paper = papers.get(position);
            ViewHolder viewHolder = null;
            // Holder reuse: a new cell is inflated once and its child views are cached in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(appContext).inflate(R.layout.epaper_list_item_layout, null);
                viewHolder.title = convertView.findViewById(R.id.title);
                viewHolder.image = convertView.findViewById(R.id.img);
                viewHolder.blankView = convertView.findViewById(R.id.blank_view);
                viewHolder.childLayout = convertView.findViewById(R.id.child_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(paper.name);
            if (ReaderApplication.getInstace().isDarkMode) {
                viewHolder.title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }
            // Posters load only when a poster URL exists and themeData.isWiFi is set. Otherwise
            // the pending Glide request is cleared and the image emptied, so a recycled cell does
            // not keep another paper's poster.
            if (!StringUtils.isEmpty(paper.poster)&&themeData.isWiFi) {
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(appContext).load(paper.poster).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                requestBuilder.into(viewHolder.image);
                   if (themeData.themeGray == 1) {
                GrayUtils.applyGray(viewHolder.image);
                   }
            } else {
                Glide.with(appContext).clear(viewHolder.image);
                viewHolder.image.setImageDrawable(null);
            }

            // The card matching currentPaperId gets the selected shadow, in its dark or light
            // variant.
            if (paper.id == currentPaperId) {
                viewHolder.childLayout.setBackground(appContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_select_dark : R.drawable.epaper_item_shadow_select));
            } else {
                viewHolder.childLayout.setBackground(appContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_dark : R.drawable.epaper_item_shadow));
            }
            viewHolder.childLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (ePaperResponse != null) {
                        // The result is "id:lastDate", the same shape initData parses from
                        // "currentEpaper"; for id 12 it is "12:" followed by lastDate.
                        String dateStr = ePaperResponse.papers.get(position).id + ":" + ePaperResponse.papers.get(position).lastDate;
                        Intent intent = new Intent();
                        intent.putExtra("selectData", dateStr);
                        setResult(2001, intent);
                        finish();
                        overridePendingTransition(0, R.anim.slide_right_out);
                    }
                }
            });
            return convertView;

        }

        class ViewHolder {
           TextView title;
           ImageView image;
            View blankView;
            LinearLayout childLayout;
        }
    }
    /**
     * One EPaperFragment per paper, given the paper id and code as arguments. FragmentPagerAdapter
     * calls getItem only for positions it has no fragment for yet.
     */
    private class EPaperPagerAdapter extends FragmentPagerAdapter {
        public EPaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Zero until setView stores a non-empty response.
            return ePaperResponse != null && ePaperResponse.papers != null ? ePaperResponse.papers.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = new EPaperFragment();
            Bundle b = new Bundle();
            b.putLong("PER_EPAPER_ID", ePaperResponse.papers.get(position).id);
            b.putString("PER_EPAPER_CODE", ePaperResponse.papers.get(position).code);
            f.setArguments(b);
            return f;
        }

    }


    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected int getFallbackLayoutId() {
        // 0 means no fallback layout.
        return 0;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }
    /**
     * Both the enter and the finish animations are enabled.
     */
    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }
}
