/*
 * Shows the child columns of one parent column as swipeable pages under a tab strip, with the
 * column name in the toolbar. handleArguments reads the launching Bundle; initView then styles the
 * tab strip and toolbar from the app configuration and theme, checks access to the column, and
 * either asks ColumnPresenter3 to load the children or shows a restriction message. The presenter
 * answers through getServiceViewPagerColumns, which filters the children and passes them to
 * setupColumnFragments. That method picks a fragment type for each column style and fills parallel
 * lists that feed the pager adapter and the tab strip. onResume, the restriction message's click
 * handler and rotation handling later switch the visibility of these same views.
 */
package com.jallenor.forum.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.SystemUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.ActivitesViewPagerFragment;
import com.jallenor.forum.audio.ui.AudioListFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.ColumnPresenter3;
import com.jallenor.forum.core.view.ColumnView;
import com.jallenor.forum.digital.epaper.ui.EpaperFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperPageFragment;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsWebViewFragment;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.smallVideo.fragment.SmallVideoFragment;
import com.jallenor.forum.subscribe.ui.SubscribeFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.tvcast.ui.TvCastVideoDetailsFragment;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoPlayerChecker;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity showing the sub-columns of a service column in a ViewPager
 */

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ColumnView, ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpServiceNews;
    @BindView(R.id.news_nice_tablayout_container)
    FrameLayout flNewsNiceTabContaner;
    /**
     * Container for the restriction message; showColumnRestrict shows it in place of the tab strip
     * and gives it a click handler.
     */
    @BindView(R.id.NewsBottobarLinear)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Tab strip bound to the pager in setupColumnFragments; its icon, indicator and colour
     * settings are applied in initView before any pages exist.
     */
    @BindView(R.id.tabSlideLayout)
    TabSlideLayout mainSlideLayout;


    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Stays 0 unless the arguments carry "thisAttID". It is passed to the video and audio
     * fragments as their parent column id.
     */
    private int parentColumnId = 0;
    /**
     * Toolbar title. When it is empty and only one page is built, setupColumnFragments uses the
     * first child column's name instead.
     */
    private String columnName;
    /**
     * Converted from newColumn in handleArguments. initView reads its columnId to build the
     * presenter and its columnStyle to pick the icon layout of the tab strip.
     */
    private Column parentColumn;
    private ColumnPagerAdapter pagerAdapter;
    private ColumnPresenter3 columnPresenter;
    /**
     * fragments, columnNames, imgUrlUncheckList and imgUrlList are filled together, one entry per
     * child column, so index i in each list refers to the same page. They are only ever appended
     * to.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> imgUrlUncheckList = new ArrayList<>();
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Index of the page last selected in the pager, updated by onPageSelected.
     */
    public int currentIndex = 0;

    /**
     * Column received in the launching Bundle. Its accessType and allowUserGroupID decide whether
     * the children may be loaded.
     */
    NewColumn newColumn;



    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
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

    /**
     * Reads the launching Bundle. "thisAttID" arrives as a string and is parsed to an int. Because
     * every step sits in one try block, a parse failure skips reading columnName, the column and
     * its converted form, and those fields keep their defaults.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        try {
            if (arguments.containsKey("thisAttID")) {
                parentColumnId = Integer.parseInt(arguments.getString("thisAttID"));
            }
            columnName = arguments.getString("columnName");
            newColumn = (NewColumn) arguments.getSerializable("column");
            parentColumn = ExchangeColumnBean.exchangeNewColumn(newColumn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }


    @Override
    protected void initView() {
        // On devices where SystemUtils asks for status bar flags, the window is set to draw the
        // system bar backgrounds before the status bar colour is applied.
        if (SystemUtils.needsStatusBarFlags()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();

        tvHomeTitle.setText(columnName);

        // Tab icons are turned on only when the parent column's style equals the icon style
        // string. A null parent column is compared as an empty string, so icons stay off. The
        // second flag passes whether the gray theme is active.
        mainSlideLayout.setIconDisplayFlags("新闻icon".equalsIgnoreCase(parentColumn != null ? parentColumn.columnStyle : ""), themeData.themeGray == 1);

        mainSlideLayout.setIndicatorStyle(readApp.configBean.TopNewSetting.tl_indicator_style);//顶部导航欄样式

        // When the tab strip's background is a plain colour equal to the configured theme colour,
        // it is replaced with dialogColor. Any other background drawable is left as it is.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) mainSlideLayout.getBackground();
            int colorId = cd.getColor();
            if (colorId == Color.parseColor(readApp.configBean.OverallSetting.theme_color)) {
                mainSlideLayout.setBackgroundColor(dialogColor);
            }
        }

        // Indicator sizing per configured style: style 0 sets only the width to 20, style 1 sets
        // height 6 and width 10, style 2 sets height 42. Any other value keeps the layout's
        // defaults.
        if (mainSlideLayout.getIndicatorStyle() == 0) {
            mainSlideLayout.setIndicatorWidth(20.0F);
        } else if (mainSlideLayout.getIndicatorStyle() == 1) {
            mainSlideLayout.setIndicatorHeight(6.0F);
            mainSlideLayout.setIndicatorWidth(10.0F);
        } else if (mainSlideLayout.getIndicatorStyle() == 2) {
            mainSlideLayout.setIndicatorHeight(42.0F);
        }
        // Gray theme: unselected text and the indicator are white. Selected text is dialogColor
        // only when the indicator style is 2 and the second-row background is not the theme
        // colour, otherwise white. The tab container and toolbar take dialogColor.
        if (themeData.themeGray == 1) {
            mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            mainSlideLayout.setTextSelectColor(mainSlideLayout.getmIndicatorStyle() == 2 && !readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) ? dialogColor : getResources().getColor(R.color.white));
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            flNewsNiceTabContaner.setBackgroundColor(dialogColor);
            toolbar.setBackgroundColor(dialogColor);
        } else {
            mainSlideLayout.setIndicatorColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg));

            int newsTopColumnSelectedColor = Color.parseColor(readApp.configBean.TopNewSetting.top_column_select_color);
            int newsTopColumnUnSelectedColor = Color.parseColor(readApp.configBean.TopNewSetting.top_column_un_select_color);

            // When the second-row background is the theme colour and a text colour is also the
            // theme colour, that text colour becomes white so it stays readable against the
            // background.
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) && readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_select_color)) {
                newsTopColumnSelectedColor = Color.WHITE;
            }
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) && readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_un_select_color)) {
                newsTopColumnUnSelectedColor = Color.WHITE;
            }
            // A theme-coloured background with black unselected text becomes white when the
            // selected text is already white. Example: background = theme, selected = theme,
            // unselected "#000000" gives white for both states.
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) && readApp.configBean.TopNewSetting.top_column_un_select_color.equals("#000000") && newsTopColumnSelectedColor == Color.WHITE) {
                newsTopColumnUnSelectedColor = Color.WHITE;
            }
            mainSlideLayout.setTextSelectColor(newsTopColumnSelectedColor);
            mainSlideLayout.setTextUnselectColor(newsTopColumnUnSelectedColor);
            int flNewsBackColor;
            // The tab container and toolbar are recoloured only when a second-row background is
            // configured. The theme-colour setting maps to dialogColor; any other value is parsed
            // as a colour string.
            if (!StringUtils.isBlank(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                flNewsBackColor = readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) ? dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.top_column2_bg_color);
                flNewsNiceTabContaner.setBackgroundColor(flNewsBackColor);
                toolbar.setBackgroundColor(flNewsBackColor);
            }
            // The back arrow and title follow the selected tab colour in the normal theme. In the
            // gray theme iconColor keeps the value it already had.
            iconColor = newsTopColumnSelectedColor;
        }
        imgLeftNavagationBack.setColorFilter(iconColor);
        imgLeftNavagationBack.setBackgroundColor(Color.TRANSPARENT);
        tvHomeTitle.setTextColor(iconColor);
        vpServiceNews.setSlide(true);
        // The presenter is keyed by the parent column id as a string, so parentColumn must have
        // been set by handleArguments.
        columnPresenter = new ColumnPresenter3(context, parentColumn.columnId + "", this);

        // When no column was passed, columnRestrict keeps the value it already had. A true value
        // means access is granted and the children are requested; false shows the restriction
        // message.
        if (newColumn!=null){
            columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        if (columnRestrict) {
            columnPresenter.loadColumns();
        } else {
            showColumnRestrict(true);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    /**
     * Presenter callback with the parent column and its children. Hidden children (isHide not 0)
     * are removed first, through the iterator so the list can be changed while it is walked.
     */
    @Override
    public void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns) {
        Iterator<NewColumn> iterator = columns.iterator();//使用迭代器去遍历原集合，防止 ConcurrentModificationExcepiton
        while (iterator.hasNext()) {
            NewColumn item = iterator.next();
            if (item.isHide != 0) {
                iterator.remove();//删除不需要的数据
            }
        }
        // Checks whether any remaining child has one of the two notice-style column styles.
        boolean contain = false;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).columnStyle.equals("快讯公告") || columns.get(i).columnStyle.equals("置顶快讯")) {
                contain = true;
                break;
            }
        }

        // If such a child exists, the children are replaced by a single page built from the parent
        // column itself. Example: children [A, B hidden, C notice-style] gives one page for the
        // parent; [A, B] gives two pages.
        if (columns.size() >= 1 && contain) {
            ArrayList<NewColumn> newColumns = new ArrayList<>();
            newColumns.add(column);
            setupColumnFragments(newColumns);
        } else {
            setupColumnFragments(columns);
        }
    }

    /**
     * Toggles between the restriction message and the tab strip; show=false reverses both
     * visibility changes.
     */
    private void showColumnRestrict(boolean show) {
        if (show) {
            // The second hint is used when the user is logged in but the access check failed;
            // otherwise the general hint is shown.
            restrict_error_tv.setText(getResources().getString(AppConfig.isLogin && !columnRestrict? R.string.column_restrict_hint2:R.string.column_restrict_hint));
            // The click handler is attached only when the message switches from hidden to visible.
            // The handler reads the login state and columnRestrict at click time, not when it is
            // attached.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who is still refused access gets no reaction to the
                        // click.
                        if (!columnRestrict && AppConfig.isLogin) {
                            return;
                        }
                        // 1.非限阅栏目: a.未登录跳转登录页面 b.已登录重新加载请求数据
                        // 2.限阅栏目: a.未登录跳转登录页面 b.已登录重新加载请求数据
                        if (AppConfig.isLogin && fragments != null && fragments.size() > 0) {
                            // Pages already exist, so hiding the message is enough. With no pages
                            // yet, a logged-in user with account info triggers a fresh load.
                            // Anyone else is shown the login dialog, opened with "isdetail" set.
                            showColumnRestrict(false);
                        } else if (AppConfig.isLogin && getAccountInfo() != null) {
                            showColumnRestrict(false);
                            columnPresenter.loadColumns();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(HomeServiceViewPagerNewsListActivity.this, HomeServiceViewPagerNewsListActivity.this.context, bundle);
                        }
                    }
                });
            }
            if (flNewsNiceTabContaner.getVisibility() != View.GONE) {
                flNewsNiceTabContaner.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (flNewsNiceTabContaner.getVisibility() != View.VISIBLE) {
                flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 对应fragment
     */
    private void setupColumnFragments(ArrayList<NewColumn> newColumns) {
        // Builds one fragment for each column, in list order, choosing the type by columnStyle.
        // Styles are compared ignoring case, and any style not matched below gets a
        // NewsColumnListFragment. An empty or null list adds no pages, but the adapter and tab
        // strip are still set up.
        if (newColumns != null && newColumns.size() > 0) {
            for (int i = 0; i < newColumns.size(); i++) {
                Bundle bundle;
                NewColumn temp = newColumns.get(i);
                imgUrlUncheckList.add(temp.imgUrlUncheck);
                imgUrlList.add(temp.imgUrl);
                columnNames.add(temp.columnName);
                Fragment fragment;
                if ("政情".equalsIgnoreCase(temp.columnStyle)) {
                    fragment = new HomePoliticalTabFragment();
                    bundle = new Bundle();
                    bundle.putInt("thisAttID", temp.columnID);
                    bundle.putString("theParentColumnName", temp.columnName);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(temp.columnStyle)) {
                    // Web-link pages show a built web address. The uid is "0" when no account is
                    // present, otherwise the account's uid.
                    Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                    String loginUid = "0";
                    if (accountInfo != null) {
                        loginUid = accountInfo.getUid() + "";
                    }
                    String webDomain = "https://h5.portal.example/api/";
                    String ServiceInterface = "columnLink_detail?newsid=%1$s_xgrb&xky_deviceid=%2$s&themeColor=%3$s&themeGray=%4$s&uid=%5$s";
                    // Removes the "api/" segment from the base address so the format string is
                    // appended to the bare host.
                    webDomain = webDomain.replace("api/", "");

                    ServiceInterface = webDomain + ServiceInterface;

                    // The five placeholders take the column id, the device id from UserSession,
                    // the theme colour without its '#' (for example "#FF0000" becomes "FF0000"),
                    // the gray flag and the uid.
                    String url = String.format(ServiceInterface, temp.getColumnID(), UserSession.getDeviceInfoMap().get("deviceID"),

                            String.valueOf(themeData.themeColor).replace("#", ""), themeData.themeGray, loginUid);

                    fragment = new NewsWebViewFragment();
                    bundle = new Bundle();
                    bundle.putInt("theParentColumnID", temp.columnID);
                    bundle.putString("theParentColumnName", temp.columnName);
                    bundle.putString("URL", url);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(temp));
                    fragment.setArguments(bundle);
                } else if ("视频".equalsIgnoreCase(temp.columnStyle)) {
                    bundle = new Bundle();
                    bundle.putString("paentcolumnID", parentColumnId + "");
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    // Video columns whose videoType VideoPlayerChecker can play open a
                    // TvCastVideoDetailsFragment. Other video columns fall back to a list fragment
                    // fed the same Bundle keys.
                    if (VideoPlayerChecker.getInstance().canPlay(temp.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(temp));
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new NewsColumnRvListFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(temp));
                        fragment.setArguments(bundle);
                    }
                } else if ("读报".equalsIgnoreCase(temp.columnStyle)) {
                    // epaper_style 1 selects the page-style reader and also passes
                    // "ColumnLvPosition": "2" for the first page and "1" for every later one.
                    // Other values use EpaperFragment without that key.
                    if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                        fragment = new EpaperPageFragment();
                        bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", temp.columnID + "");
                        bundle.putString("ColumnLvPosition", i == 0 ? "2" : "1");
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new EpaperFragment();
                        bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", temp.columnID + "");
                        fragment.setArguments(bundle);
                    }

                } else if ("电视".equalsIgnoreCase(temp.columnStyle) || "广播".equalsIgnoreCase(temp.columnStyle)) {
                    fragment = new TvCastParentFragment();
                    bundle = new Bundle();
                    bundle.putInt("thisAttID", temp.columnID);
                    bundle.putString("theParentColumnName", temp.columnName);
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(temp.columnStyle)) {

                    fragment = new SubscribeFragment();
                    bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(temp));
                    fragment.setArguments(bundle);

                } else if ("小视频".equalsIgnoreCase(temp.columnStyle)) {
                    fragment = new SmallVideoFragment();
                    bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(temp));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);

                } else if ("活动".equalsIgnoreCase(temp.columnStyle)) {

                    fragment = new ActivitesViewPagerFragment();
                    bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putInt("thisAttID", temp.columnID);
                    // This branch stores the NewColumn itself, while most other branches store the
                    // result of ExchangeColumnBean.exchangeNewColumn.
                    bundle.putSerializable("column", temp);
                    bundle.putString("theParentColumnName", temp.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);//标识此fragment在首页viewpager中展示
                    fragment.setArguments(bundle);
                } else if ("音频".equalsIgnoreCase(temp.columnStyle)) {

                    fragment = new AudioListFragment();
                    bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putString("columnID", temp.columnID + "");
                    bundle.putString("paentcolumnID", parentColumnId + "");
                    fragment.setArguments(bundle);

                } else if ("书架".equalsIgnoreCase(temp.columnStyle)) {

                    fragment = new HomeServiceBookCaseFragment();
                    bundle = new Bundle();
                    bundle.putInt("thisAttID", temp.columnID);
                    bundle.putSerializable("NewColumn", temp);
                    fragment.setArguments(bundle);

                }  else if ("服务".equalsIgnoreCase(temp.columnStyle)) {
                    fragment = new HomeServiceFragment();
                    bundle = new Bundle();
                    bundle.putInt("thisAttID", temp.columnID);
                    fragment.setArguments(bundle);

                } else if ("服务分类".equalsIgnoreCase(temp.columnStyle)) {
                    fragment = new ServiceCategoryFragment();
                    bundle = new Bundle();
                    bundle.putInt("thisAttID", temp.columnID);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new NewsColumnListFragment();
                    bundle = new Bundle();
                    bundle.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(temp));
                    fragment.setArguments(bundle);
                }
                fragments.add(fragment);
            }
        }

        // The adapter takes the accumulated fragments and titles. setOffscreenPageLimit(2) keeps
        // two pages on each side of the current one alive.
        pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, columnNames);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        vpServiceNews.setOffscreenPageLimit(2);

        // The tab strip receives "2" as the gray value in the gray theme and "0" otherwise.
        String gray = "0";
        if (themeData.themeGray == 1) {
            gray = "2";
        }

        // Icon alignment: 0 unless the parent column uses the icon style. In that case it is 2
        // when the configured isShowToolsBarHeader is "1", otherwise 1.
        int justifyType = 0;
        if ("新闻icon".equalsIgnoreCase(parentColumn != null ? parentColumn.columnStyle : "")) {
            if ("1".equals(readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader)) {
                justifyType = 2;
            } else {
                justifyType = 1;
            }
        }
        mainSlideLayout.setViewPagerWithSelectedIcons(vpServiceNews, justifyType, imgUrlUncheckList, imgUrlList, gray);

        // Marks the first tab as selected to match the pager's starting page.
        mainSlideLayout.updateSelectedTabStyle(0);

        // With one page there is nothing to switch between, so the tab strip is hidden.
        // columnNames.get(0) is safe here because exactly one entry exists.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            if (StringUtils.isEmpty(columnName)) {
                tvHomeTitle.setText(columnNames.get(0));
            }
        }

    }


    /**
     * Re-checks access on every resume, but only for a column with a nonzero accessType while the
     * restriction message is showing and the user is logged in. If access is now granted, the
     * children are loaded and the message is hidden; otherwise the message text is refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (newColumn!=null&&newColumn.accessType != 0) {
            if (layout_column_restrict_error.getVisibility() == View.VISIBLE && AppConfig.isLogin ) {
                if (newColumn!=null){
                    columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
                }
                if (columnRestrict) {
                    columnPresenter.loadColumns();
                    showColumnRestrict(false);
                } else {
                    showColumnRestrict(true);
                }
            }
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Records the selected page in currentIndex; the other two pager callbacks are not used.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * While columns load, the tab strip is hidden and the progress indicator is shown in
     * dialogColor.
     */
    @Override
    public void showLoading() {
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        contentInitProgressbar.setIndicatorColor(dialogColor);

    }

    @Override
    public void hideLoading() {
        // The tab strip comes back only when more than one page exists, keeping the single-page
        // rule from setupColumnFragments.
        if (fragments.size() > 1) {
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: navigation and status bars, toolbar and tabs are hidden, and the pager's two
        // slide flags are swapped. Portrait restores them and shows the tabs only when there are
        // several pages and no restriction message.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏
            ScreenUtils.hideNavigationBar(getWindow().getDecorView());//隐藏虚拟按键
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);
            vpServiceNews.setSlide2(true);

        } else {
            // 当前为竖屏
            ScreenUtils.showNavigationBar(getWindow().getDecorView());//显示虚拟按键
            ScreenUtils.setStatusBarColor(this, dialogColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示状态栏
            toolbar.setVisibility(View.VISIBLE);
            if (fragments.size() > 1 && layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            }
            vpServiceNews.setSlide(true);
            vpServiceNews.setSlide2(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key press first returns the screen to portrait and consumes the event.
        // Only a press made in portrait reaches the default handling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the pager's two slide flags opposite to each other, the same pairing that
     * onConfigurationChanged uses.
     */
    public void setViewPagerSlide(boolean isSlide) {
        vpServiceNews.setSlide(isSlide);
        vpServiceNews.setSlide2(!isSlide);
    }

}
