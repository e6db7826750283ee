/*
 * Shows a full-screen page with a themed back bar and a tab strip over a swipeable pager, and
 * picks one of three fixed fragment sets from the "pageType" argument. setupTabs reads columnName
 * and tabType, so it relies on handleArguments having run first. initView colours the bar from the
 * app config, then builds the tabs and wires the back icon. Fragments and titles sit in two
 * parallel lists that ColumnPagerAdapter receives together, so each branch adds them in matching
 * order and count.
 */
package com.jallenor.forum.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.MyActivitesListFragment;
import com.jallenor.forum.baoliao.ui.MyNewsSourceReplyFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.memberCenter.ui.fragments.MyCommentListFragment;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ViewPagerSlide;

import java.util.ArrayList;

public class ViewPagerListActivity extends BaseActivity {

    /**
     * Pager pages; the fragment at index i goes with the title at the same index in tabTitles.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    ArrayList<String> tabTitles = new ArrayList<>();
    private String columnName;
    /**
     * Selects the tab set: 0 gives reply lists, 1 activity lists and 2 comment lists. Any other
     * value leaves both lists empty, so no adapter is set.
     */
    private int tabType= 0;

    @BindView(R.id.xTablayout)
    com.androidkun.xtablayout.XTabLayout xTablayout;

    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.left_back)
    ImageView left_back;

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;


    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;




    /**
     * Argument key used both for the incoming bundle in handleArguments and for the bundles handed
     * to MyCommentListFragment.
     */
    public static final String PAGETYPE = "pageType";

    /**
     * 初始化tab
     */
    private void setupTabs() {
        // Three reply-list fragments that share columnName and differ only by replyType 1, 2 and
        // 3, matching the three titles added after them in the same order.
        if ( tabType == 0) {
            Fragment f1 = new MyNewsSourceReplyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", columnName);
            bundle.putInt("replyType", 1);
            f1.setArguments(bundle);

            Fragment f2 = new MyNewsSourceReplyFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("replyType", 2);
            bundle2.putString("columnName", columnName);
            f2.setArguments(bundle2);

            Fragment f3 = new MyNewsSourceReplyFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("replyType", 3);
            bundle3.putString("columnName", columnName);
            f3.setArguments(bundle3);

            fragments.add(f1);
            fragments.add(f2);
            fragments.add(f3);
            tabTitles.add("待回复");
            tabTitles.add("已回复");
            tabTitles.add("未通过");
        }
        else if  (tabType == 1 ){
            // Titles are added before the fragments here because the bundles copy tabTitles.get(0)
            // and get(1): the first under "activites_columnName", the second under
            // "theParentColumnName".
            tabTitles.add("我报名的活动");
            tabTitles.add("我收藏的活动");
            Fragment f1 = new MyActivitesListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("thisAttID", -1);
            bundle1.putString("activites_columnName", tabTitles.get(0));
            bundle1.putInt("currentViewpagerIndex", 0);
            // The first tab passes collectListOrMyActivitesList 1 and the second passes 0; both
            // pass thisAttID -1 and their own pager index.
            bundle1.putInt("collectListOrMyActivitesList", 1);
            f1.setArguments(bundle1);
            fragments.add(f1);

            Fragment f2 = new MyActivitesListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("thisAttID", -1);
            bundle2.putString("theParentColumnName", tabTitles.get(1));
            bundle2.putInt("currentViewpagerIndex", 1);
            bundle2.putInt("collectListOrMyActivitesList", 0);
            f2.setArguments(bundle2);
            fragments.add(f2);

        }
        else if  (tabType == 2 ){
            // Two comment-list fragments told apart only by PAGETYPE 0 and 1.
            tabTitles.add("我的评论");
            tabTitles.add("评论回复");
            Fragment f1 = new MyCommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(PAGETYPE,0);
            f1.setArguments(bundle);
            fragments.add(f1);

            Fragment f2 = new MyCommentListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt(PAGETYPE,1);
            f2.setArguments(bundle2);
            fragments.add(f2);
        }

        // When tabType matched no branch the lists are empty, so the adapter step is skipped and
        // the pager and tab strip stay blank.
        if (fragments != null && fragments.size()>0) {
            ColumnPagerAdapter adapter = new ColumnPagerAdapter(getSupportFragmentManager(),
                    fragments,tabTitles);
            vpNews.setAdapter(adapter);
            // Links the tab strip to the pager only after the adapter is in place, so both show
            // the same pages.
            xTablayout.setupWithViewPager(vpNews);
        }
    }

    @Override
    protected String getToolbarTitleText() {
        // Returns the column name read in handleArguments, or null if the bundle had none.
        return columnName;
    }

    @Override
    protected int getDarkThemeRes() { return R.style.TopicDetailTheme_Dark; }

    @Override
    protected int getLightThemeRes() { return R.style.TopicDetailTheme; }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        columnName = bundle.getString("columnName");
        // getInt returns 0 when "pageType" is absent, so a bundle without it opens the three reply
        // tabs.
        tabType=bundle.getInt("pageType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewpager_layout;
    }

    @Override
    protected int getFallbackLayoutId() { return 0; }

    @Override
    protected boolean shouldHideNavigationBar() { return false; }

    @Override
    protected void initView() {
        // On devices that support translucent bars, the window is set to draw system bar
        // backgrounds before the status bar colour is applied.
        if (DeviceUtils.supportsTranslucentBars()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        int toolbarBgColor;
        int fontColor;
        // If the configured toolbar colour is the theme colour, the bar takes dialogColor and the
        // icon and tab text take the dark or light item background colour. Otherwise the bar takes
        // the parsed config colour and the foreground takes dialogColor. parseColor throws on a
        // string it cannot parse.
        if(readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
            toolbarBgColor = dialogColor;
            fontColor=getResources().getColor(readApp.isDarkMode?R.color.item_bg_color_dark: R.color.item_bg_color_light);
            left_back.setColorFilter(fontColor);
        }else{
            toolbarBgColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
            fontColor=dialogColor;
            left_back.setColorFilter(fontColor);
        }
        toorbar_back_lay.setBackgroundColor(toolbarBgColor);
        // Selected and unselected tab text share one colour, so only the indicator marks the
        // current tab.
        xTablayout.setTabTextColors(fontColor, fontColor);
        xTablayout.setSelectedTabIndicatorColor(fontColor);
        // Tabs are built after theming. Because the lists only ever grow, a second call to
        // setupTabs would append duplicate pages.
        setupTabs();

        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
