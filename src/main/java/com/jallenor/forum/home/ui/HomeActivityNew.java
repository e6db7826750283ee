/*
 * Builds and runs the app's main screen. It fetches the level-one columns, caches each non-blank
 * answer and falls back to that cache when the first request fails, then turns the visible columns
 * into bottom tabs that share one container, hiding rather than removing the tabs not shown.
 * bottomColumns, tabFragments, tabStrips and showColumns are all keyed by the same tab index, and
 * goToHome keeps currentIndex and currentColumn in step with them. The tab fragments call back
 * through the public fields and methods: they ask for their sub-column strip, fill the channel
 * editor and drive the top background and full-screen mode. EventBus events switch tabs and handle
 * logout, from registration in initData until onDestroy, and the targets handed on by the splash
 * open once, after the tabs exist.
 */
package com.jallenor.forum.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.ActivitesViewPagerFragment;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.ui.AudioListFragment;
import com.jallenor.forum.baoliao.ui.BaoliaoListFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.creation.fragment.CreationListFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperPageFragment;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.SplashBean;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.AdapterCallback;
import com.jallenor.forum.home.ui.adapter.ColumnGridAdapter;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.home.ui.service.HomeServiceFragment;
import com.jallenor.forum.home.ui.service.ServiceCategoryFragment;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.jallenor.forum.political.ui.AskPoliticalListFragment;
import com.jallenor.forum.political.ui.AskPoliticalParentFragment;
import com.jallenor.forum.search.ui.SearchNewsActivity;
import com.jallenor.forum.smallVideo.fragment.SmallVideoFragment;
import com.jallenor.forum.socialHub.SocialHubPagerFragment;
import com.jallenor.forum.subscribe.ui.SubscribeFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment;
import com.jallenor.forum.tvcast.ui.TvCastBannerFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.tvcast.ui.TvCastVideoDetailsFragment;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoPlayerChecker;
import com.jallenor.forum.view.CustomGridView;
import com.jallenor.forum.view.DragGridView;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.beans.ConfigResponse;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;
import com.mob.moblink.Scene;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The main screen that SplashActivity starts. The level-one columns of the site (the children of
 * the root column "0") become the bottom tabs; each tab shows one fragment chosen by the column's
 * style, news tabs a NewsViewPagerFragment. Above the tabs sit the top bar (logo, title, search
 * marquee, big background that can follow the banner), the sub-column strip of the current tab
 * and the channel editor that NewsViewPagerFragment fills.
 */
public class HomeActivityNew extends BaseActivity implements ReaderApplication.FollowBannerScrollListener {

    private static final String TAG = "HomeActivityNew";
    /** Cache key of the last level-one column answer, used when the server cannot be reached. */
    private static final String CACHE_HOME_COLUMNS = "cache_home_level_one_columns";
    /** Parent id of the level-one columns. */
    private static final String ROOT_COLUMN_ID = "0";

    /** Index of the bottom tab shown. */
    public int currentIndex = 0;
    /** Level-one column of the bottom tab shown. */
    public NewColumn currentColumn;
    /** Bottom-tab index of the location ("本地") column, -1 when there is none. */
    public int LocationColumnPos = -1;
    /** True while the first tab shows its banner page, so the top follows the banner. */
    public boolean inIndex0Page = true;
    /** Last alpha remembered for the top colour layer; -1 while none has been set. */
    public float lastRedImgAlpha = -1;
    /** Image shown as the big top background when the banner page is shown. */
    public String topBigImgUrl = "";
    /** Whether the big top background image has been loaded and is shown. */
    public boolean TopBgisLoadSuccess = false;
    public int customFollowColumnColorIndex = -1;
    /** Bottom-tab index of the web store page (the first web tab), -1 when there is none. */
    public int storePageIndex = -1;

    // Channel editor: filled by NewsViewPagerFragment.setupColumnViews().
    public AboveColumnAdapter aboveAdapter;
    /**
     * None of these adapters is assigned inside this class, so any code that reads them must
     * expect null until the editor has been filled from outside.
     */
    public ColumnGridAdapter underColumnAdapter;
    public ColumnGridAdapter customColumnAdapter1;
    public ColumnGridAdapter customColumnAdapter2;
    public ColumnGridAdapter customColumnAdapter3;
    public AdapterCallback customFollowColumnAdapter;
    /**
     * Editor views are looked up once in initView from activity_home_new; being public, they are
     * read and bound directly by code outside this class.
     */
    public DragGridView customGridviewAbove;
    public CustomGridView customGridviewUnder;
    public CustomGridView custom_gridview1;
    public CustomGridView custom_gridview2;
    public CustomGridView custom_gridview3;
    public CustomGridView custom_follow_gridview;
    public TextView tvColumnComplete;
    public TextView moreNodata;
    public TextView moreNodata1;
    public TextView moreNodata2;
    public TextView moreNodata3;
    public TextView my_category_text;
    public TextView more_category_text;
    public TextView custom_channel_text1;
    public TextView custom_channel_text2;
    public TextView custom_channel_text3;
    public TextView custom_follow_column_tv;
    public TextView custom_follow_column_edit;
    public LinearLayout custom_layout1;
    public LinearLayout custom_layout2;
    public LinearLayout custom_layout3;
    public LinearLayout custom_follow_column_layout;

    // Top bar.
    public TextView column_title;
    /**
     * Parent of every tab's sub-column strip. getTabSlideLayout adds one child per tab, goToHome
     * leaves visible only the child keyed by currentIndex, and the container itself is shown or
     * hidden by setShowColumns for the tab shown.
     */
    public FrameLayout flNewsNiceTabContaner;
    public MarqueeView marqueeView;
    private View topLayout;
    private Toolbar homeToolbar;
    private LinearLayout topContent;
    private FrameLayout fragmentContainer;
    private ImageView topBigBg;
    /**
     * The last Glide target started for topBigBg, kept so that an empty url can cancel a load that
     * is still running or drop a finished one; it stays null until the first non-empty url.
     */
    private CustomTarget<Drawable> topBigBgTarget;
    /**
     * Colour layer over the big background. It is painted with statusBarColor in initView,
     * repainted with the banner colour in onBannerScroll, and its alpha is set only through
     * setTopRedImgAlpha.
     */
    private View topRedBg;
    /**
     * Background behind the sub-column bar; it takes the same colours as topRedBg, and its alpha
     * is set through setTopColumnsBgAlpha.
     */
    private View topColumnsBg;
    /**
     * Visible only while the tab shown is a news pager; setToolBarShowContent decides this on
     * every tab switch.
     */
    private View columnsBar;
    private ImageView logoView;
    private TextView searchHint;
    private TextView customColumnIcon;
    /**
     * Shortcut for the strip's fixed column. It holds the NewColumn as its tag, set by
     * setFixedColumnListener, and a tap on it selects that column in the news pager shown.
     */
    private TextView fixedColumnView;
    /**
     * Its visibility is the open state of the channel editor: onBackPressed checks it so that back
     * closes the editor first.
     */
    private View columnEditLayout;

    /**
     * Holds one TextView per bottom column, and child i always belongs to column i; goToHome
     * relies on this when it casts and colours the children.
     */
    private LinearLayout bottomBar;
    private View bottomDivider;
    /**
     * Shown when no column could be displayed; a tap on it retries the request.
     */
    private TextView loadErrorView;

    /**
     * Visible level-one columns in the server's order. The list is filled once in
     * showLevelOneColumns and never cleared afterwards, so a non-empty list means the tabs are
     * built. Its index is the key of tabFragments, tabStrips and showColumns.
     */
    private final ArrayList<NewColumn> bottomColumns = new ArrayList<>();
    /**
     * Fragment of each tab index once it exists: goToHome creates it on the first visit and
     * afterwards only hides or shows it.
     */
    private final SparseArray<Fragment> tabFragments = new SparseArray<>();
    /**
     * Sub-column strip of each tab index, created on demand by getTabSlideLayout.
     */
    private final SparseArray<View> tabStrips = new SparseArray<>();
    /**
     * Whether each tab wants its strip shown. It is read with a default of false, so a tab that
     * has not reported yet shows its title instead of a strip.
     */
    private final SparseBooleanArray showColumns = new SparseBooleanArray();
    /**
     * Computed once in initView and reused by setStatusBarBeforeColor to restore the status bar.
     */
    private int statusBarColor;

    // What Splash hands on: opened once the tabs are built.
    private SplashBean splashBean;
    private Scene scene;
    private boolean isFromGeTui;
    private String getuiData;
    private ConfigResponse.AdvEntity adArticle;
    /**
     * Set on the first call of openPendingTargets, so the splash targets open at most once for
     * each instance of this activity.
     */
    private boolean pendingTargetsOpened;

    /**
     * Reads the extras handed on by the splash. The ad article is read only when
     * isHasAdArticalContent is true. A missing key yields null or false here, which
     * openPendingTargets treats as nothing to open.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        splashBean = (SplashBean) bundle.getSerializable("splashBean");
        scene = (Scene) bundle.getSerializable("scene");
        isFromGeTui = bundle.getBoolean("isFromGeTui", false);
        getuiData = bundle.getString("getuiData");
        if (bundle.getBoolean("isHasAdArticalContent", false)) {
            adArticle = (ConfigResponse.AdvEntity) bundle.getSerializable("AdArticalContent");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_new;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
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
    protected boolean isEnterAnimEnabled() {
        return false;
    }

    /**
     * Every field bound here is later used without null checks by loadLevelOneColumns, goToHome
     * and the callbacks from the tab fragments, so those must not run before this method.
     */
    @Override
    protected void initView() {
        topLayout = findViewById(R.id.home_top_layout);
        homeToolbar = findViewById(R.id.home_toolbar);
        topContent = findViewById(R.id.home_top_content);
        fragmentContainer = findViewById(R.id.home_fragment_container);
        topBigBg = findViewById(R.id.home_top_big_bg);
        topRedBg = findViewById(R.id.home_top_red_bg);
        topColumnsBg = findViewById(R.id.home_top_columns_bg);
        columnsBar = findViewById(R.id.home_columns_bar);
        logoView = findViewById(R.id.home_logo);
        column_title = findViewById(R.id.column_title);
        searchHint = findViewById(R.id.home_search_hint);
        flNewsNiceTabContaner = findViewById(R.id.fl_news_nice_tab_container);
        customColumnIcon = findViewById(R.id.img_custom_column);
        fixedColumnView = findViewById(R.id.tv_fixed_column);
        columnEditLayout = findViewById(R.id.layout_column_custom);
        bottomBar = findViewById(R.id.home_bottom_bar);
        bottomDivider = findViewById(R.id.home_bottom_divider);
        loadErrorView = findViewById(R.id.home_load_error);

        customGridviewAbove = findViewById(R.id.custom_gridview_above);
        customGridviewUnder = findViewById(R.id.custom_gridview_under);
        custom_gridview1 = findViewById(R.id.custom_gridview1);
        custom_gridview2 = findViewById(R.id.custom_gridview2);
        custom_gridview3 = findViewById(R.id.custom_gridview3);
        custom_follow_gridview = findViewById(R.id.custom_follow_gridview);
        tvColumnComplete = findViewById(R.id.tv_column_complete);
        moreNodata = findViewById(R.id.more_nodata);
        moreNodata1 = findViewById(R.id.more_nodata1);
        moreNodata2 = findViewById(R.id.more_nodata2);
        moreNodata3 = findViewById(R.id.more_nodata3);
        my_category_text = findViewById(R.id.my_category_text);
        more_category_text = findViewById(R.id.more_category_text);
        custom_channel_text1 = findViewById(R.id.custom_channel_text1);
        custom_channel_text2 = findViewById(R.id.custom_channel_text2);
        custom_channel_text3 = findViewById(R.id.custom_channel_text3);
        custom_follow_column_tv = findViewById(R.id.custom_follow_column_tv);
        custom_follow_column_edit = findViewById(R.id.custom_follow_column_edit);
        custom_layout1 = findViewById(R.id.custom_layout1);
        custom_layout2 = findViewById(R.id.custom_layout2);
        custom_layout3 = findViewById(R.id.custom_layout3);
        custom_follow_column_layout = findViewById(R.id.custom_follow_column_layout);

        // isThemeColor decides whether the configured value stands for the theme colour; only when
        // it does not is the string parsed, and a malformed value makes Color.parseColor throw
        // IllegalArgumentException.
        statusBarColor = readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)
                ? dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        // Applied before the two layers are painted, so the status bar and the top bar start in
        // the same colour.
        setStatusBarBeforeColor();
        topRedBg.setBackgroundColor(statusBarColor);
        topColumnsBg.setBackgroundColor(statusBarColor);

        customColumnIcon.setOnClickListener(v -> columnCustom());
        findViewById(R.id.tv_column_close).setOnClickListener(v -> closeColumnCustom());
        findViewById(R.id.home_search_layout).setOnClickListener(v -> openSearchNews(null));
        loadErrorView.setOnClickListener(v -> loadLevelOneColumns());
        // The instanceof check makes taps do nothing before any column tag was set; when the tab
        // shown is not a news pager, the null fragment makes them do nothing as well.
        fixedColumnView.setOnClickListener(v -> {
            NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
            if (fragment != null && v.getTag() instanceof NewColumn) {
                fragment.selectColumnById(((NewColumn) v.getTag()).columnID);
            }
        });

        // The logo and the default big background come from the server's theme.
        if (readApp.configresponse != null && readApp.configresponse.theme != null) {
            String logo = readApp.configresponse.theme.themeTopLogo;
            // An empty logo url leaves logoView as the layout defines it.
            if (!StringUtils.isEmpty(logo)) {
                Glide.with(this).load(logo).into(logoView);
                logoView.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(readApp.configresponse.theme.themTopBg)) {
                topBigImgUrl = readApp.configresponse.theme.themTopBg;
                // With a non-empty url this starts a Glide load; the position argument only
                // appears in the log line of the empty-url case.
                setTopBigBgImg(topBigImgUrl, 0);
            }
        }
    }

    @Override
    protected void initData() {
        // Registers this instance on the application object. onDestroy undoes this only while the
        // application still points at this instance, so the destroy of an older home cannot unhook
        // a newer one.
        readApp.homeActivityNew = this;
        readApp.isExistsHome = true;
        readApp.isFirstOpen = false;
        readApp.setFollowBannerScroll(this);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        firstInitSDKMethod();
        // Wrapped in a try block so that a failing update check cannot stop the columns from
        // loading below.
        try {
            checkUpdate(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The search box shows the hot-search marquee once it is loaded.
        topLayout.post(new ArticleMarqueeLoader(this, searchHint, topLayout));
        loadLevelOneColumns();
    }

    /**
     * Fetches the level-one columns. A failed request falls back to the last answer kept in the
     * cache; without one the retry hint is shown.
     */
    private void loadLevelOneColumns() {
        // The retry hint is hidden while the request runs; showLevelOneColumns shows it again only
        // if no tab could be built.
        loadErrorView.setVisibility(View.GONE);
        HttpManager.getInstance().getColumns(ROOT_COLUMN_ID, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The answer can arrive after the activity has closed; views and fragment
                // transactions are not touched then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (!StringUtils.isEmpty(data)) {
                    // Blank replies are not cached, so they never overwrite the last good copy
                    // that onFail falls back to.
                    mCache.put(CACHE_HOME_COLUMNS, data);
                }
                showLevelOneColumns(data);
            }

            @Override
            public void onFail(String error) {
                // The cache is only a fallback for the first build: once tabs exist, a later
                // failure changes nothing. An empty or unparsable cached string ends in the retry
                // hint, because showLevelOneColumns then finds no visible column.
                if (isFinishing() || isDestroyed() || !bottomColumns.isEmpty()) {
                    return;
                }
                Logger.info(TAG, "level-one columns failed: " + error);
                showLevelOneColumns(mCache.getAsString(CACHE_HOME_COLUMNS));
            }
        });
    }

    /**
     * Parses the answer, keeps the columns whose isHide is 0 in their given order, and builds the
     * tabs the first time only. Example: columns A (isHide 0), B (isHide 1) and C (isHide 0) give
     * tab A at index 0 and tab C at index 1. A parse error is printed and then treated like an
     * empty answer.
     */
    private void showLevelOneColumns(String data) {
        ArrayList<NewColumn> visible = new ArrayList<>();
        if (!StringUtils.isEmpty(data)) {
            try {
                ColumnsResponse response = ColumnsResponse.objectFromData(data);
                if (response != null && response.columns != null) {
                    for (NewColumn column : response.columns) {
                        if (column.isHide == 0) {
                            visible.add(column);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When nothing is visible, the retry hint appears only if no tabs exist yet; tabs that are
        // already built stay untouched.
        if (visible.isEmpty()) {
            if (bottomColumns.isEmpty()) {
                loadErrorView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The tabs are built once; a later answer (e.g. the cache after a late failure) is ignored.
        if (!bottomColumns.isEmpty()) {
            return;
        }
        bottomColumns.addAll(visible);
        // Both shared ColumnManager lists are cleared before they are filled, so they hold exactly
        // the bottom tabs rather than an accumulation of earlier answers.
        ColumnManager.getInstance().columns.clear();
        ColumnManager.getInstance().columns.addAll(bottomColumns);
        ColumnManager.getInstance().columnList.clear();
        ColumnManager.getInstance().columnList.addAll(bottomColumns);
        // Both indexes are reset, and each is set only from its first match. Example: styles "外链",
        // "本地", "本地" give LocationColumnPos 1, and storePageIndex 0 only if the first column's
        // linkUrl passes isWebUrl.
        LocationColumnPos = -1;
        storePageIndex = -1;
        for (int i = 0; i < bottomColumns.size(); i++) {
            NewColumn column = bottomColumns.get(i);
            if (LocationColumnPos == -1 && "本地".equals(column.columnStyle)) {
                LocationColumnPos = i;
            }
            // This is the same isWebUrl test that createTabFragment uses to choose
            // HomeWebViewFragment, so storePageIndex always points at a tab that gets the web
            // page.
            if (storePageIndex == -1 && "外链".equals(column.columnStyle) && StringUtils.isWebUrl(column.linkUrl)) {
                storePageIndex = i;
            }
        }
        buildBottomBar();
        // currentIndex is set to -1 first so that goToHome(0) is not skipped by its index ==
        // currentIndex check; tabFragments.get(-1) then finds no previous fragment to hide.
        currentIndex = -1;
        goToHome(0);
        // Called only after the first tab's fragment has been added, so the targets open over a
        // built home.
        openPendingTargets();
    }

    private void buildBottomBar() {
        // The old children are removed first, so child indexes stay equal to column indexes.
        bottomBar.removeAllViews();
        for (int i = 0; i < bottomColumns.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(bottomColumns.get(i).columnName);
            tab.setGravity(Gravity.CENTER);
            // setTextSize with a plain number uses sp units: readApp.olderVersion chooses 15 sp,
            // otherwise the text is 12 sp.
            tab.setTextSize(readApp.olderVersion ? 15 : 12);
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tab.setOnClickListener(v -> goToHome(index));
            bottomBar.addView(tab);
        }
        // With a single column there is nothing to switch between, so both the bar and its divider
        // are hidden.
        bottomBar.setVisibility(bottomColumns.size() > 1 ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(bottomBar.getVisibility());
    }

    /**
     * Shows the bottom tab at index: its fragment is created the first time and then only shown
     * or hidden, so each tab keeps its state.
     */
    public void goToHome(int index) {
        // Indexes out of range and the tab already shown are ignored, so a repeated tap neither
        // rebuilds the tab nor posts the switch event again.
        if (index < 0 || index >= bottomColumns.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // One transaction hides the old tab and adds or shows the new one, so both changes are
        // applied together.
        Fragment previous = tabFragments.get(currentIndex);
        if (previous != null) {
            transaction.hide(previous);
        }
        Fragment fragment = tabFragments.get(index);
        if (fragment == null) {
            fragment = createTabFragment(index, bottomColumns.get(index));
            tabFragments.put(index, fragment);
            // The tag names the fragment in the fragment manager: for example, the third tab is
            // "home_tab_2".
            transaction.add(R.id.home_fragment_container, fragment, "home_tab_" + index);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets a switch that is triggered after onSaveInstanceState, for
        // example by an event, go through instead of throwing; such a change can be lost when the
        // activity is restored.
        transaction.commitAllowingStateLoss();
        // Captured before currentIndex changes; on the first build it is -1, and that value goes
        // into the switch event.
        int lastIndex = currentIndex;
        currentIndex = index;
        currentColumn = bottomColumns.get(index);
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            ((TextView) bottomBar.getChildAt(i)).setTextColor(i == index ? dialogColor : 0xFF666666);
        }
        // Only the new tab's strip stays visible; tabs that have not asked for a strip yet have
        // none in tabStrips.
        for (int i = 0; i < tabStrips.size(); i++) {
            tabStrips.valueAt(i).setVisibility(tabStrips.keyAt(i) == index ? View.VISIBLE : View.GONE);
        }
        // The fixed-column shortcut belongs to the previous tab's strip, so it stays hidden until
        // the new strip's listener shows it again.
        fixedColumnView.setVisibility(View.GONE);
        // Replays the stored strip flag for the new tab; the default of false shows the title
        // until the tab has reported.
        setShowColumns(showColumns.get(index, false), index);
        setToolBarShowContent(currentColumn);
        // Tabs pause their players or reload their pages when they are left or shown again.
        EventBus.getDefault().post(new EventMessages.ColumnSwitchEvent(lastIndex, index));
    }

    /** The fragment of a level-one column, by its style (news-like styles: NewsViewPagerFragment). */
    private Fragment createTabFragment(int index, NewColumn column) {
        // Styles are tried in order: "个人中心", "外链" with a web url, "服务", "积分商城", then stylePage,
        // and anything that stylePage returns null for becomes a news pager. A null columnStyle is
        // treated as the empty string, which reaches the news pager because stylePage's switch has
        // no case for it.
        Bundle bundle = new Bundle();
        bundle.putInt("currentIndex", index);
        bundle.putInt("thisAttID", column.columnID);
        String style = column.columnStyle == null ? "" : column.columnStyle;
        Fragment fragment;
        if ("个人中心".equals(style)) {
            // A bottom_user_center_style of 0 chooses ColumnPageFragmentF; any other value chooses
            // ColumnPageFragmentH.
            fragment = readApp.configBean.TopNewSetting.bottom_user_center_style == 0
                    ? new ColumnPageFragmentF() : new ColumnPageFragmentH();
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        } else if ("外链".equals(style) && StringUtils.isWebUrl(column.linkUrl)) {
            fragment = new HomeWebViewFragment();
            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
            bundle.putBoolean("isHomeScroll", true);
            bundle.putInt("theParentColumnID", column.columnID);
            bundle.putString("theParentColumnName", column.columnName);
            bundle.putString("url", column.linkUrl);
        } else if ("服务".equals(style)) {
            fragment = new HomeServiceFragment();
            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
        } else if ("积分商城".equals(style)) {
            fragment = new HomeScoreMallFragment();
            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
            bundle.putString("columnName", column.columnName);
            bundle.putString("url", column.linkUrl);
        } else if ((fragment = stylePage(index, column, style, bundle)) == null) {
            // The home's bars are handed on, so that pages can scroll them away (FenceSetting.isScroll).
            fragment = new NewsViewPagerFragment(homeToolbar, topContent, topLayout, bottomBar, bottomDivider,
                    index, columnsBar, fragmentContainer, null);
            bundle.putString("theParentColumnName", column.columnName);
            // isShowIcon is the string "1" only for the "新闻icon" style, and "0" for every other
            // news style.
            bundle.putString("isShowIcon", "新闻icon".equals(style) ? "1" : "0");
            // True only for the tab at LocationColumnPos, which showLevelOneColumns sets before
            // any tab is built.
            bundle.putBoolean("isHomeLocation", index == LocationColumnPos);
            bundle.putSerializable("column", column);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page of a level-one column of a style that NewsViewPagerFragment.addFragment gives its
     * own page, with the arguments it gives them there; null for the news styles, which get a
     * news pager of their sub-columns.
     */
    private Fragment stylePage(int index, NewColumn column, String style, Bundle bundle) {
        Fragment fragment;
        // Written before the switch, so these keys reach every page built below and also remain in
        // the bundle when the default branch returns null.
        bundle.putBoolean("isHomeScroll", true);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("isShowIcon", "0");
        bundle.putBoolean("isFloatAdv", true);
        switch (style) {
            case "会员投稿":
                fragment = new CreationListFragment();
                bundle.putString("page_type", "2");
                bundle.putInt("cid", column.columnID);
                bundle.putSerializable("NewColumn", column);
                break;
            case "社圈":
                fragment = new SocialHubPagerFragment();
                bundle.putSerializable("column", column);
                bundle.putBoolean("isLvOneColumn", true);
                break;
            case "活动":
                fragment = new ActivitesViewPagerFragment();
                bundle.putSerializable("column", column);
                bundle.putString("activites_ismine", "0");
                break;
            case "音频":
                fragment = new AudioListFragment();
                bundle.putString("columnID", column.columnID + "");
                bundle.putSerializable("column", column);
                bundle.putString("paentcolumnID", column.parentID + "");
                break;
            case "电视":
            case "广播":
                // The banner page needs columnShowStyle 3 and at least one sub-column; every other
                // column of these two styles gets the parent page.
                if (column.columnShowStyle == 3 && column.hasSubColumn > 0) {
                    fragment = new TvCastBannerFragment();
                    bundle.putInt("currentIndexFragment", 0);
                    bundle.putInt("currentIndexActivity", index);
                } else {
                    fragment = new TvCastParentFragment();
                }
                bundle.putSerializable("column", column);
                break;
            case "报料":
                // getTipOffType values 1 and 3 get HomeBaoliaoFragment with the column as given;
                // every other value gets the list page with the column converted through
                // ExchangeColumnBean.
                if (column.getTipOffType() == 1 || column.getTipOffType() == 3) {
                    fragment = new HomeBaoliaoFragment();
                    bundle.putSerializable("column", column);
                } else {
                    fragment = new BaoliaoListFragment();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                }
                break;
            case "政情":
                fragment = new HomePoliticalTabFragment();
                break;
            case "视频":
                // canPlay(videoType) chooses between the player page, which gets the column
                // converted to a ColumnBean, and a plain list; both then receive the keys written
                // after the if.
                if (VideoPlayerChecker.getInstance().canPlay(column.videoType)) {
                    fragment = new TvCastVideoDetailsFragment();
                    bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
                } else {
                    fragment = new NewsColumnRvListFragment();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                }
                bundle.putString("thisParentColumnName", column.columnName);
                bundle.putString("paentcolumnID", column.parentID + "");
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                break;
            case "小视频":
                fragment = new SmallVideoFragment();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                break;
            case "问政":
                bundle.putBoolean("isMyPolitical", false);
                // politicsType 0 gets the parent page. Any other value gets the list, with a new
                // column that holds only the id and the name, and the ask button is shown only for
                // type 1.
                if (column.politicsType == 0) {
                    fragment = new AskPoliticalParentFragment();
                    bundle.putString("columnName", column.columnName);
                    bundle.putSerializable("column", column);
                } else {
                    fragment = new AskPoliticalListFragment();
                    NewColumn politicalColumn = new NewColumn();
                    politicalColumn.columnID = column.columnID;
                    politicalColumn.columnName = column.columnName;
                    bundle.putSerializable("column", politicalColumn);
                    bundle.putString("columnId", "");
                    bundle.putString("politicsType", column.politicsType + "");
                    bundle.putBoolean("isShowAskPoliticalButton", column.politicsType == 1);
                }
                break;
            case "专栏":
                fragment = new NewSpecialColumnFragemnt();
                bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                bundle.putString("specialTitle", "");
                bundle.putString("abstract", "");
                bundle.putString("linkID", column.getColumnID() + "");
                bundle.putString("fileID", column.getLiveAddress());
                bundle.putString("switchStyle", column.switchStyle);
                bundle.putInt("columnID", column.getColumnID());
                bundle.putString("titleImageUrl", column.getImgUrl());
                bundle.putString("columnFullName", column.getColumnName());
                bundle.putString("share_pic", column.getImgUrl());
                break;
            case "服务分类":
                fragment = new ServiceCategoryFragment();
                bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                break;
            case "书架":
                fragment = new HomeServiceBookCaseFragment();
                bundle.putSerializable("NewColumn", column);
                break;
            case "读报":
                fragment = readApp.configBean.EpaperSetting.epaper_style == 1 ? new EpaperPageFragment() : new EpaperFragment();
                bundle.putInt("epaper", 1);
                bundle.putInt("from_state", 1);
                bundle.putString("columnId", column.columnID + "");
                bundle.putSerializable("column", column);
                break;
            case "订阅":
                fragment = new SubscribeFragment();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                break;
            case "问答+":
                fragment = new AskBarPlusColumnListFragment();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                break;
            case "话题+":
            case "话题详情":
                fragment = "话题+".equals(style) ? new TopicPlusColumnListFragment() : new TopicPlusColumnDetailRvFragment();
                // A topicDetailType of -1 is sent as 2; any other value is sent unchanged.
                bundle.putInt("topicDetailType", column.getTopicDetailType() == -1 ? 2 : column.getTopicDetailType());
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                break;
            case "人民日报推荐":
                // This case returns directly and so skips the setArguments call below, but
                // createTabFragment still sets the shared bundle on the result. The stream page is
                // used only when both the configured init flag and readApp.isAgreePrivacy are
                // true; otherwise the tab gets a BlankFragment.
                return readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy
                        ? StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key)
                        : new BlankFragment();
            default:
                // A null result tells createTabFragment to build a news pager instead.
                return null;
        }
        // createTabFragment sets this same bundle again on the returned fragment, so both calls
        // hand over identical arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The news pager of the tab shown, or null when that tab is no news tab. */
    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        // tabFragments.get returns null for an index that has no fragment yet, including -1 before
        // the first build, so null is the answer in that case too.
        Fragment fragment = tabFragments.get(currentIndex);
        return fragment instanceof NewsViewPagerFragment ? (NewsViewPagerFragment) fragment : null;
    }

    /**
     * The sub-column strip of the bottom tab columnIndex (a RelativeLayout holding the
     * TabSlideLayout main_tab_layout), made the first time it is asked for. Null for an index
     * that is no bottom tab.
     */
    public View getTabSlideLayout(String parentColumnId, int columnIndex, int pageCount) {
        // Indexes that are not bottom tabs get null rather than a strip, so every caller must
        // check the result.
        if (columnIndex < 0 || columnIndex >= bottomColumns.size()) {
            return null;
        }
        View strip = tabStrips.get(columnIndex);
        if (strip == null) {
            // Inflated with attachToRoot set to false and then added, so the strip takes the
            // container's layout params. The parentColumnId tag is set only at creation; later
            // calls with another id leave it unchanged.
            strip = LayoutInflater.from(this).inflate(R.layout.home_column_tab_layout, flNewsNiceTabContaner, false);
            strip.setTag(parentColumnId);
            flNewsNiceTabContaner.addView(strip);
            tabStrips.put(columnIndex, strip);
        }
        // A strip that is asked for by a tab not shown is created, or kept, hidden.
        strip.setVisibility(columnIndex == currentIndex ? View.VISIBLE : View.GONE);
        Logger.debug(TAG, "tab strip of column " + parentColumnId + ", pages: " + pageCount);
        return strip;
    }

    public TabSlideLayout getCurrentTabSlideLayout() {
        View strip = tabStrips.get(currentIndex);
        // Null when the current tab has never asked for a strip.
        return strip == null ? null : (TabSlideLayout) strip.findViewById(R.id.main_tab_layout);
    }

    /** Shows the strip's fixed column at the right end once the strip scrolls past it. */
    public void setFixedColumnListener(TabSlideLayout tabLayout) {
        // One shortcut view is shared by all tabs: whichever listener fires last sets its text and
        // tag, and goToHome hides it on every switch.
        tabLayout.setFixedColumnVisibleListener((column, isVisible) -> {
            fixedColumnView.setText(column.columnName);
            fixedColumnView.setTag(column);
            fixedColumnView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Whether the bottom tab columnIndex shows its sub-column strip; without one the tab's title
     * is shown in its place.
     */
    public void setShowColumns(boolean show, int columnIndex) {
        // The flag is stored for any tab, but the views change only for the tab shown; the other
        // tabs get their flag applied when goToHome replays it.
        showColumns.put(columnIndex, show);
        if (columnIndex != currentIndex) {
            return;
        }
        flNewsNiceTabContaner.setVisibility(show ? View.VISIBLE : View.GONE);
        column_title.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setCustomColumnIcon(boolean show) {
        customColumnIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Opens the channel editor of the news tab shown. */
    public void columnCustom() {
        // Only news tabs have an editor, so on any other tab the icon does nothing.
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment == null) {
            return;
        }
        // The news tab fills the editor views before the layout becomes visible.
        fragment.setupColumnViews();
        columnEditLayout.setVisibility(View.VISIBLE);
    }

    /** Closes the channel editor; the news tab rebuilds its pages if the columns changed. */
    private void closeColumnCustom() {
        // The refresh is asked of whichever tab is shown at the moment the editor closes.
        columnEditLayout.setVisibility(View.GONE);
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            fragment.refreshAfterFollowChange();
        }
    }

    /** Top bar for the level-one column shown: the personal centre has its own header. */
    public void setToolBarShowContent(NewColumn column) {
        if (column == null) {
            return;
        }
        column_title.setText(column.columnName);
        // "个人中心" hides the whole top layout, and every other style shows it.
        topLayout.setVisibility("个人中心".equals(column.columnStyle) ? View.GONE : View.VISIBLE);
        // goToHome updates tabFragments before it calls this method, so the new tab is judged here
        // even though its transaction commits later.
        columnsBar.setVisibility(getCurrentNewsViewPagerFragment() != null ? View.VISIBLE : View.GONE);
    }

    /** A web tab shows or hides the top bar, with the page's own title when it gives one. */
    public void setCurrentColumnName(WebView view, boolean isVisible, String subTitle) {
        if (currentColumn != null) {
            column_title.setText(StringUtils.isEmpty(subTitle) ? currentColumn.columnName : subTitle);
        }
        topLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBottomColumnShowOrHide(boolean isVisible) {
        // The bar is never shown when there is only one tab, which matches buildBottomBar.
        int visibility = isVisible && bottomColumns.size() > 1 ? View.VISIBLE : View.GONE;
        bottomBar.setVisibility(visibility);
        bottomDivider.setVisibility(visibility);
    }

    /**
     * Loads url as the big top background; an empty url removes it (the page at position left
     * the banner).
     */
    public void setTopBigBgImg(String url, int position) {
        // Clearing goes through both the image view and the saved target, because the last load
        // may still be running; TopBgisLoadSuccess is reset so callers know no picture is shown.
        if (StringUtils.isEmpty(url)) {
            Logger.debug(TAG, "top background cleared on page " + position);
            TopBgisLoadSuccess = false;
            Glide.with(this).clear(topBigBg);
            Glide.with(this).clear(topBigBgTarget);
            topBigBg.setVisibility(View.GONE);
            return;
        }
        // into returns the target passed to it, and that target is kept so a later empty url can
        // cancel this load. Only a successful load sets TopBgisLoadSuccess to true, and a failure
        // hides the view again.
        topBigBgTarget = Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                topBigBg.setImageDrawable(resource);
                topBigBg.setVisibility(View.VISIBLE);
                TopBgisLoadSuccess = true;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                TopBgisLoadSuccess = false;
                topBigBg.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, the placeholder replaces the drawable so that the
                // view stops holding the resource Glide is releasing.
                topBigBg.setImageDrawable(placeholder);
            }
        });
    }

    /** Alpha of the colour layer over the big background; remember keeps it in lastRedImgAlpha. */
    public void setTopRedImgAlpha(float alpha, boolean remember) {
        // With remember set to false an alpha is applied for the moment without changing the
        // stored value; a lastRedImgAlpha of -1 means no value has been stored yet.
        topRedBg.setAlpha(alpha);
        if (remember) {
            lastRedImgAlpha = alpha;
        }
    }

    public void setTopColumnsBgAlpha(float alpha, boolean animate) {
        if (animate) {
            // The animated path fades to the target alpha over 200 ms; the plain path applies it
            // at once.
            topColumnsBg.animate().alpha(alpha).setDuration(200).start();
        } else {
            topColumnsBg.setAlpha(alpha);
        }
    }

    /** Puts the status bar back to the top bar's colour (after a page changed it). */
    public void setStatusBarBeforeColor() {
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect, so
        // the flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(statusBarColor);
    }

    /**
     * Full-screen video of the page pagerIndex in the tab tabIndex: the bars go while it lasts and
     * the pager may not be swiped. Requests of a tab or page not shown are ignored.
     */
    public void fullScreenHideShowViews(boolean fullscreen, int pagerIndex, int tabIndex) {
        // Requests from other tabs and, within a news tab, from pages that are not shown are
        // dropped, so a page in the background cannot hide the bars. Tabs that are not news pagers
        // skip the page check.
        if (tabIndex != currentIndex) {
            return;
        }
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null && fragment.getCurrentPosition() != pagerIndex) {
            return;
        }
        int visibility = fullscreen ? View.GONE : View.VISIBLE;
        topLayout.setVisibility(visibility);
        // Going through setBottomColumnShowOrHide keeps the bar hidden after full screen when
        // there is only one tab.
        setBottomColumnShowOrHide(!fullscreen);
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Leaving full screen calls setToolBarShowContent, which hides the top layout again
            // for "个人中心" and restores columnsBar for the tab shown.
            setToolBarShowContent(currentColumn);
        }
        if (fragment != null) {
            // Swiping is turned off while full screen lasts and turned back on afterwards.
            fragment.setSlideEnabled(!fullscreen);
        }
    }

    /**
     * Switches to the level-one column event.columnId; a sub-column id then selects that page of
     * its news tab. An id that is no bottom tab is looked for among the pages of the tab shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkLevelOneColumn(EventMessages.ColumnLevelOneEvent event) {
        // Example: with tab ids 10, 20 and 30, an event with columnId 20 and subColumnId 25 shows
        // tab 1, and its news pager selects 25. With columnId 99 the tab stays as it is, and the
        // pager shown tries 99 as one of its pages.
        for (int i = 0; i < bottomColumns.size(); i++) {
            if (bottomColumns.get(i).columnID == event.columnId) {
                goToHome(i);
                // tabFragments has already been updated by goToHome, so the new tab's pager is
                // found here; a subColumnId of 0 or less selects nothing.
                NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
                if (event.subColumnId > 0 && fragment != null) {
                    fragment.selectColumnById(event.subColumnId);
                }
                return;
            }
        }
        NewsViewPagerFragment fragment = getCurrentNewsViewPagerFragment();
        if (fragment != null) {
            fragment.selectColumnById(event.columnId);
        }
    }

    /** The banner of the first tab moved: the top background follows its picture. */
    @Override
    public void onBannerScroll(String imgUrl, int color, int position, boolean isTopQuick) {
        // Only the first tab's banner page drives the top, and only when follow_banner_change is
        // set; inIndex0Page is public and is not written inside this class.
        if (currentIndex != 0 || !inIndex0Page || !readApp.configBean.TopNewSetting.follow_banner_change) {
            return;
        }
        // A colour of -1 means the banner gave none; an empty imgUrl keeps the current background.
        if (color != -1) {
            topRedBg.setBackgroundColor(color);
            topColumnsBg.setBackgroundColor(color);
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            topBigImgUrl = imgUrl;
            setTopBigBgImg(imgUrl, position);
        }
    }

    /** A logout elsewhere in the app is reported to the server too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(EventMessages.LoginOutEvent event) {
        // A missing message is sent as an empty string.
        HttpManager.getInstance().requestBaseUrl(new LogoutRequest(this, event.message == null ? "" : event.message));
    }

    /** Local logout, when the server says the session is no longer valid. */
    public void loginOutMethod(String reason) {
        // Clears the local login data, then posts a sticky event so that pages created later still
        // see the clear.
        readApp.LoginOutClearCacheData(this);
        EventBus.getDefault().postSticky(new EventMessages.ClearCacheEvent(true));
        if (!StringUtils.isEmpty(reason)) {
            ToastUtils.show(reason);
        }
    }

    /** Opens the search, with the hot article picked in the marquee when there is one. */
    public void openSearchNews(AudioArticleBean article) {
        Intent intent = new Intent(this, SearchNewsActivity.class);
        Bundle bundle = new Bundle();
        // The home bar searches the whole app (column "0"), not only the tab's own column.
        bundle.putString("columnID", "0");
        // Without a picked article the search simply opens empty.
        if (article != null) {
            bundle.putSerializable("hotArticle", article);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** The ad article tapped on the splash, an app link, a MobLink scene or a push, once. */
    private void openPendingTargets() {
        if (pendingTargetsOpened) {
            return;
        }
        // The flag is set before anything is opened.
        pendingTargetsOpened = true;
        if (adArticle != null) {
            // Ad link type 1 opens contentUrl as a web page, and type 2 opens the article by its
            // id with type "13". Any other type, or missing data, opens nothing.
            if (adArticle.getAdLinkType() == 1 && !StringUtils.isEmpty(adArticle.getContentUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", adArticle.getContentUrl());
                ColumnNavigator.openWebPage(this, bundle);
            } else if (adArticle.getAdLinkType() == 2 && adArticle.getArticleID() != 0) {
                Intent intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", adArticle.getArticleID());
                bundle.putString("column_url", adArticle.getContentUrl());
                bundle.putString("type", "13");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        // These checks are independent, so several targets can open one after another in this
        // order, each on top of the previous one.
        if (splashBean != null) {
            initappLinkIntent(new Bundle(), splashBean);
        }
        if (scene != null) {
            mobLinkJumpArticle(scene, null);
        }
        if (isFromGeTui && !StringUtils.isEmpty(getuiData)) {
            openPush(getuiData);
        }
    }

    /** A push payload is a JSON object whose int and string values make the link bundle. */
    private void openPush(String json) {
        // Only Integer and String values are copied: booleans, nested objects and numbers that
        // org.json parses as Long or Double are dropped. Example: {"a":3,"b":"42","c":true} gives
        // an int a, a string b and no c.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGeTui", true);
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                }
            }
            // getActivityFromLinkType chooses the screen from the bundle, and a null result opens
            // nothing. A JSON error is printed and the push is skipped.
            Intent intent = getActivityFromLinkType(bundle);
            if (intent != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open channel editor first; only when the editor is closed does back go on
        // to the base class.
        if (columnEditLayout.getVisibility() == View.VISIBLE) {
            closeColumnCustom();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which balances the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only the instance the application still points at resets the shared state, and this
        // includes isMoblink, which initData never sets.
        if (readApp.homeActivityNew == this) {
            readApp.homeActivityNew = null;
            readApp.isExistsHome = false;
            readApp.isMoblink = false;
            readApp.setFollowBannerScroll(null);
        }
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        // Reconnecting retries the request only while no tabs exist; tabs that are already built
        // are never fetched again here.
        if (bottomColumns.isEmpty()) {
            loadLevelOneColumns();
        }
    }

    @Override
    public void onNetDisConnect() {
    }
}
