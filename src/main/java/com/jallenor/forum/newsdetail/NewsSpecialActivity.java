/*
 * Shows a topic page: a header with an image, a collapsible summary and tab bars sits above a
 * pull-to-refresh article list, and a video can play full screen. handleArguments reads the ids,
 * initView styles the page and inflates the header, and initData builds the share URL and requests
 * the article info. getArticle then calls loadColumns, which fetches the child columns. One
 * visible child column puts the page in single-column mode, where loadArticles pages through
 * articleList. Several go through specialPresenter to getSpecialData, which flattens every column
 * into subArticleList and builds two mirrored tab bars that move the list; onMyRefresh clears the
 * adapters and cursors so this choice is made again.
 */
package com.jallenor.forum.newsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.NewsListBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.home.ui.preload.ArticleDetailRequest;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.adapter.SpecialNewsAdapter;
import com.jallenor.forum.newsdetail.adapter.SpecialRecyclerAdapter;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.presenter.ColumnPresenter;
import com.jallenor.forum.newsdetail.view.ActivityView;
import com.jallenor.forum.search.ui.SearchNewsActivity;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.WordWrapView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专题列表
 */
public class NewsSpecialActivity extends NewsListBaseActivity implements ActivityView, NewsListBaseActivity.NewsListCallback {
    /**
     * Bound from the layout by ButterKnife; together with img_special_back it leads to onClick,
     * which ends the page through fromGetuiFinish or finish.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    //列表展开箭头布局
    LinearLayout abstractToggleLayout;
    /**
     * Rows parsed for the column being handled in getSpecialData; it is reassigned for every
     * column in the loop, so afterwards it holds the result for the last column processed.
     */
    ArrayList<HashMap<String, String>> columnArticleList;//子栏目
    //整个摘要布局
    FrameLayout abstractLayout;
    /**
     * Arrow under the summary; bindAbstract shows it only when the summary runs past two lines,
     * and the toggles swap it between the plain down arrow and a tinted up arrow.
     */
    ImageView abstractSwitchImage;
    /**
     * Window height in pixels from the application; the video scroll listener in loadColumns
     * treats a cell whose top reaches this value as scrolled off the bottom of the window.
     */
    int screenHeight;
    @BindView(R.id.number_progress_bar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Single-column adapter for list styles other than 1 and 2, also used with an empty list when
     * the special has no visible column; loadArticles feeds it only while subAdapter is null, and
     * onMyRefresh sets it back to null.
     */
    NewsAdapter newsAdapter;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.special_titile)
    TextView specialTitile;
    int listPosition;
    @BindView(R.id.img_search)
    ImageView img_search;
    /**
     * Full summary after StringUtils.getDisplayText; the toggles either cut it to the collapsed
     * form or show it whole, so it is kept apart from whatever abstractView currently displays.
     */
    private StringBuffer abstractText;
    private NewsAnalytics analyticsHelper;
    /**
     * From the isFromGeTui extra; when true, the back buttons, the back key and a right swipe all
     * call fromGetuiFinish instead of finish.
     */
    private boolean fromGetui = false;
    // 是否摘要展开
    private boolean abstractExpanded = false;
    /**
     * Toolbar background; initView paints it with the computed toolbar color, which also becomes
     * the status bar color on API 21 and up.
     */
    @BindView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    /**
     * Parent id of the special: getColumns and loadSpecialData take it, the search screen receives
     * it as both columnID and linkID, and a non-empty magic_window_id extra overrides it.
     */
    private String linkId;
    /**
     * 列表id
     */
    private String fileId;
    /**
     * Title from the specialTitle extra; it is reused as the share title and in the analytics
     * calls.
     */
    private String specialName;
    /**
     * Root decor view whose drawing cache holds shareBitmap; kept so distroyWxBitmap can destroy
     * and disable that cache later.
     */
    private View shareRootView;
    /**
     * Share image from the share_pic extra; when present, shareShow prefers it over both the title
     * image and the column image.
     */
    private String sharePicUrl;
    private String titleImageUrl;
    /**
     * Screenshot for the mini-program share, taken from shareRootView's drawing cache in shareShow
     * and recycled in distroyWxBitmap; null when nothing has been captured.
     */
    private Bitmap shareBitmap;
    /**
     * Summary passed to the share dialog; it starts from the abstract extra and is replaced by the
     * abstract value from getArticle when that value is present.
     */
    private String summary;
    /**
     * Header image url set in bindAbstract; shareShow falls back to it only when titleImageUrl is
     * empty and no sharePicUrl is given.
     */
    private String columnImageUrl;
    /**
     * Player that setFullScreenMode moved into videoContainer; it is handed back to its adapter
     * when returning to portrait, and it is stopped and destroyed in onDestroy.
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Column name from the extras, sent to analytics and to the share dialog; public so other
     * classes can read it.
     */
    public String columnFullName;
    /**
     * Fixed at 1 and handed to every SubAdapter through SubAdapterParamsBean.
     */
    private int topStyle = 1;
    /**
     * news_list_style from config, read in initView: 1 or 2 builds SubAdapter instances and any
     * other value builds NewsAdapter instances, in both single- and multi-column modes.
     */
    private int listStyle = 0;
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;

    /**
     * Replaced in getSpecialData by the converted parent column; read for the column id in the
     * prefetch of loadArticles (0 when null), by the share dialog (-1 when null) and by the
     * onPause analytics.
     */
    Column column;//父栏目对象
    /// 上一页传过来的所属栏目id
    private int columnId;
    //分享链接
    private String shareUrl;
    /**
     * subAdapter serves single-column mode over articleList, and secondSubAdapter serves
     * multi-column mode over subArticleList. Each is built only while null, and onMyRefresh nulls
     * both so that the next load rebuilds them.
     */
    private SubAdapter subAdapter, secondSubAdapter;
    /**
     * Column whose articles loadArticles pages through in single-column mode; it is set from the
     * only visible child column, or from the column that getSpecialData picks.
     */
    private String currentColumnId;
    /**
     * Multi-column adapter for list styles other than 1 and 2; it is fed subArticleList together
     * with the count of non-empty columns.
     */
    private NewsAdapter subNewsAdapter;
    /**
     * Handles returned by getColumns and getSpecialArticles; each new request overwrites its
     * array, and onDestroy cancels element 0 of each when present.
     */
    private Call[] columnCalls;
    private Call[] articleCalls;
    List<Integer> tabPositions = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Per-column data parsed in getSpecialData, which clears it and then replaces it with a newly
     * parsed list.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    int selectedIndex = -1;
    /**
     * Seconds since the epoch of the last tab tap in either tab bar.
     */
    long lastClickTime = 0;
    /**
     * Set when the parent column's keyword JSON has hideReadCount equal to 1; it is passed to each
     * adapter as that adapter is built, and it is only ever set to true.
     */
    private boolean hideReadCount = false;

    /**
     * Cleared by every tab handler just before that handler moves the list; public so that code
     * outside this class can read it and reset it.
     */
    public boolean isScroll = true;
    private int tabScrollOffset = 0;
    /**
     * Rows for single-column mode; loadArticles clears it on refresh and appends each page, and
     * the single-column adapters are built over this same list.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    /**
     * Rows of every non-empty column in multi-column mode, in column order, rebuilt by
     * getSpecialData on each call.
     */
    private ArrayList<HashMap<String, String>> subArticleList = new ArrayList<>();
    /**
     * One entry per non-empty column, with the keys title and pos (the list position of its first
     * row). tabList is a copy read by the tab bars and the sub-column adapter, and an entry with
     * pos -1 refills tabList from this list.
     */
    private ArrayList<HashMap<String, Object>> tabInfoList = new ArrayList<>();
    ArrayList<HashMap<String, Object>> tabList = new ArrayList<>();
    /**
     * Index of the last tab chosen through either tab bar.
     */
    int currentTabIndex = 0;
    /**
     * True when exactly one column is shown; only then does onMyGetBootom load another page.
     * onMyRefresh resets it before the columns are reloaded.
     */
    private boolean singleColumnMode = false;
    /**
     * Read from recLastID in each page response (0 when absent) and sent back as the recommend
     * index of the next page.
     */
    int recLastId = 0; // 滚动需要id = recLastID
    /**
     * With theRowNumber this forms the paging cursor: loadArticles sets both from the last row of
     * a page, and onMyGetBootom sends them with the next request.
     */
    public int theLastFileID = 0;//记录最后一篇文章的文章id
    public int theRowNumber = 0;   //记录最后一篇文章的rownumber
    public boolean isTop = false;
    /**
     * Tab bar in the activity layout, built in getSpecialData as a copy of the header tabLayout so
     * that both can be selected together; it is shown only when the tab count is not exactly one.
     */
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;
    /**
     * Presenter created in initView; it loads the article info and, for several columns, the
     * special data, and onDestroy detaches it.
     */
    private ColumnPresenter specialPresenter;
    private LinearLayout columnNameLayout;
    private TextView columnNameView;
    /**
     * Header inflated once in initView; before each new adapter is set it is removed and added
     * again, so the list never holds two copies of it.
     */
    private View headerView;
    private WordWrapView subColumnWrap;

    /**
     * Display rule for sub-articles: it starts from the specialSubArticlsDisplayRule extra (1 when
     * absent), may be replaced in getArticle, and is sent with both the article request and the
     * special data request.
     */
    private int displayRule = 0;
    /**
     * Placeholder for the header image: a cached bitmap when the theme defines one and its file
     * exists, and the bundled holder_31 otherwise.
     */
    private Drawable placeholderDrawable;

    /**
     * Header image, loaded in bindAbstract.
     */
    private ImageView topImage;
    private TextView abstractToggleText;
    private TextView abstractView;
    /**
     * Horizontal list of sub-columns fed from tabList; getSpecialData hides it in every branch but
     * still keeps its data and click handler up to date.
     */
    public RecyclerView recyclerViewSpecialSubColumn;
    SpecialRecyclerAdapter subColumnAdapter;
    /**
     * Tab bar inside the header, mirrored by topTabLayout.
     */
    public XTabLayout tabLayout;
    /**
     * Tab style from DetailsSetting.selectStyle: 0 gives colored text, 1 filled round pills, 3
     * small-radius boxes with larger text, and any other value outlined pills. The header bar is
     * 40 dp for style 0 and 44 dp otherwise, and the tab handlers use that same height as the list
     * offset.
     */
    int styleType;

    /**
     * 1 from getArticle hides both share buttons; it stays at 0 when the response lacks the flag.
     */
    private int shareClosed;
    /**
     * Like-related limit from getArticle; it is only stored here.
     */
    private int thumbsClosed;
    /**
     * Toolbar area, hidden while a video plays full screen.
     */
    private LinearLayout specialTopLayout;
    /**
     * Full-screen container that receives the player in landscape.
     */
    private RelativeLayout videoContainer;
    /**
     * The application object viewed as ThemeData; initView fetches it again when null and writes
     * the theme color and gray mode into it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int backupCount = 0;
    public boolean isFirstB = false;
    public int isFirst = 0;
    int lastTabIndex = -1;

    //SpecialNewsAdapter专题多条adapter
    private SpecialNewsAdapter specialAdapter;
    /**
     * Created lazily in onDestroy to report the page-view event.
     */
    StatPresenter analyticsPresenter;
    /**
     * Both ends are in whole seconds, so a visit from second 1000 to second 1045 reports a
     * duration of 45.
     */
    long viewStartTime; // EVENT_PAGE_VIEW 开始时间戳

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    protected int getTopBarType() {
        return 0;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.special_title);
    }

    /**
     * Reads the launch extras before the views exist. columnID may arrive as an int or as a
     * string, and magic_window_id, when set, replaces both linkID and fileID.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("Column");
        linkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialName = bundle.getString("specialTitle");
        summary = bundle.getString("abstract");
        fromGetui = bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        // Defaults to 1 when the extra is missing.
        displayRule = bundle.getInt("specialSubArticlsDisplayRule", 1);
        sharePicUrl = bundle.getString("share_pic");
        columnFullName=bundle.getString("columnFullName");
        try {
            if (bundle.containsKey("columnID")) {
                columnId = bundle.getInt("columnID");
                // Bundle.getInt returns 0 when the value was stored as a string, so the string
                // form is parsed next; a non-numeric string throws, the catch below handles it,
                // and columnId stays 0.
                if (columnId == 0) {
                    columnId = Integer.valueOf(bundle.getString("columnID", "0"));
                }
            }
            linkId = bundle.getString("linkID");
            Intent intent = getIntent();
            String magic_windwo_id = intent.getStringExtra("magic_window_id");
            // The literal text null and the empty string both count as absent.
            if (null != magic_windwo_id && !magic_windwo_id.equalsIgnoreCase("null") && magic_windwo_id.length() > 0) {
                linkId = magic_windwo_id;
                fileId = magic_windwo_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the mini-program screenshot. It runs on the main thread for EventBus events and is
     * also called directly by shareShow before a new capture; the toast appears only when a bitmap
     * existed and the message is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
        if (event != null) {
            if (shareRootView != null && shareBitmap != null) {
                // The bitmap is the view's drawing cache, and destroying that cache already
                // recycles it, so the isRecycled check below keeps it from being recycled twice.
                shareRootView.destroyDrawingCache();
                shareRootView.setDrawingCacheEnabled(false);

                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(event.message)) {
                    ToastUtils.show(event.message);
                }
            }
        }
    }

    protected boolean isBindEventBusHere() {
        return true;
    }

    protected boolean isSwipeEventEnabled() {
        return true;
    }

    /** Pulling down reloads the special (onMyRefresh). */
    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /** The list's bottom asks for the next page (onMyGetBootom; single-column mode pages). */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Styles the toolbar, status bar and tab bars from config, inflates the list header and wires
     * the search button. The list stays hidden here; loadArticles, loadColumns or getSpecialData
     * show it once data arrives.
     */
    @Override
    protected void initView() {
        //页面浏览开始时间
        viewStartTime = System.currentTimeMillis() / 1000;


        // Style 0 gets a 40 dp top tab bar (45 dp in the older layout), and other styles get 42 dp
        // (47 dp).
        styleType = readApp.configBean.DetailsSetting.selectStyle;
        if (styleType == 0) {
            ViewGroup.LayoutParams linearParams = topTabLayout.getLayoutParams();
            linearParams.height = DensityUtils.dp2px(context, readApp.olderVersion ? 45 : 40);
            topTabLayout.setLayoutParams(linearParams);
        } else {
            ViewGroup.LayoutParams linearParams = topTabLayout.getLayoutParams();
            linearParams.height = DensityUtils.dp2px(context, readApp.olderVersion ? 47 : 42);
            topTabLayout.setLayoutParams(linearParams);
        }

        if (readApp.isDarkMode)
            topTabLayout.setDividerColor(getResources().getColor(R.color.card_bg_color_dark));

        // Lets the content draw behind the status bar on API 21 and up.
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // A missing level anywhere in the config chain throws and is caught, which keeps the
        // previous theme color.
        try {
            String colorText = readApp.configresponse.theme.themeColor;
            if (colorText != null) {
                themeData.themeColor = colorText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // Toolbar defaults are theme-colored text on the configured background. A background equal
        // to the theme color becomes the theme color with white text, and one-key gray overrides
        // both with gray and white.
        int toolbar_textColor = dialogColor;
        int toolbar_bgColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
        //获取toolbar背景色
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            toolbar_bgColor = dialogColor;
            toolbar_textColor = Color.WHITE;
        }
        //背景一键黑白灰
        if (readApp.isOneKeyGray) {
            toolbar_bgColor = getResources().getColor(R.color.one_key_grey);
            toolbar_textColor = Color.WHITE;
        }

        toolbarLayout.setBackgroundColor(toolbar_bgColor);
        imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), toolbar_textColor));
        imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), toolbar_textColor));
        specialTitile.setTextColor(toolbar_textColor);
        if (DeviceUtils.isLollipopOrAbove()) {
            //背景白色时使用深色状态栏文字
            if (toolbar_bgColor == Color.WHITE && !readApp.isOneKeyGray) {
                // Dark status bar icons are used only when the final background is exactly white;
                // this call replaces the whole flag set with the light-status-bar flag alone.
                if (DeviceUtils.isMarshmallowOrAbove())
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(toolbar_bgColor);
        }

        screenHeight = readApp.screenHeight;
        contentInitProgressbar.setIndicatorColor(dialogColor);
        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        contentInitProgressbar.setVisibility(View.VISIBLE);
        specialPresenter = new ColumnPresenter(this);

        // Inflated without a parent; it becomes a list header only when an adapter is chosen.
        headerView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.news_special_top_older : R.layout.news_special_top, null);
        abstractView = headerView.findViewById(R.id.tv_special_abstract);
        RatioFrameLayout ratioFrameLayout = headerView.findViewById(R.id.ratioFrameLayout);
        abstractToggleText = headerView.findViewById(R.id.tv_special_abstract_show);
        abstractSwitchImage = headerView.findViewById(R.id.special_img_switch);
        topImage = headerView.findViewById(R.id.img_special_top);
        recyclerViewSpecialSubColumn = headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = headerView.findViewById(R.id.tabLayout);

        // The header image ratio comes from config as a string and must parse as a float.
        ratioFrameLayout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        // Header tab bar height is 40 dp for style 0 and 44 dp otherwise, the same values the tab
        // handlers use as list offsets.
        if (styleType == 0) {
            ViewGroup.LayoutParams linearParams = tabLayout.getLayoutParams();
            linearParams.height = DensityUtils.dp2px(context, 40);
            tabLayout.setLayoutParams(linearParams);

        } else {
            ViewGroup.LayoutParams linearParams = tabLayout.getLayoutParams();
            linearParams.height = DensityUtils.dp2px(context, 44);
            tabLayout.setLayoutParams(linearParams);

        }
        subColumnWrap = headerView.findViewById(R.id.vg_special_sub_column);
        columnNameLayout = headerView.findViewById(R.id.ll_newlist_top_column_name);
        columnNameView = headerView.findViewById(R.id.tv_special_sub_column_name);


        abstractLayout = headerView.findViewById(R.id.special_abstract_layout);
        abstractToggleLayout = headerView.findViewById(R.id.img_switch_layout);

        //全屏部分
        specialTopLayout = findViewById(R.id.special_top_layout);
        videoContainer = findViewById(R.id.video_layout);

        // Hands the list, and this object as NewsListCallback, to the base class; onMyRefresh and
        // onMyGetBootom are the callbacks.
        setListView(lvSpecial, this);

        abstractToggleText.setTextColor(dialogColor);
        lvSpecial.setLoadingColor(this.dialogColor);
        // Hidden until the first data arrives, with the progress indicator showing in its place.
        lvSpecial.setVisibility(View.GONE);
        // The cached placeholder file is used only when the theme names a placeholder image and
        // the file exists; otherwise the bundled holder image is used.
        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.savePath + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.savePath + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        //Toolbar里的搜索按钮
        img_search.setVisibility(View.VISIBLE);
        img_search.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_toolbar_search), toolbar_textColor));
        //专题列表 Toolbar搜索按钮点击跳转事件
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search is scoped to the special, so linkId goes in as both columnID and
                // linkID, and fromSpecial marks where the search came from.
                Intent intentSearch = new Intent();
                //专题用linkId做搜索条件
                intentSearch.putExtra("columnID", "" + linkId);
                intentSearch.putExtra("linkID", "" + linkId);
                intentSearch.putExtra("fileID", "" + fileId);
                intentSearch.putExtra("fromSpecial", true); //表示从专题跳转的搜索
                intentSearch.setClass(context, SearchNewsActivity.class);
                startActivity(intentSearch);
            }
        });

    }

    /**
     * Starts loading. The share URL is built first because the analytics setup below uses it as
     * the page link. fileId must be a numeric string, since each Integer.valueOf here throws
     * otherwise.
     */
    @Override
    protected void initData() {
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_xgrb" + "&columnStyle=" + styleType;

        // getArticle receives the article info and then calls loadColumns, so columns are loaded
        // only after this step.
        specialPresenter.loadArticleInfo(Integer.valueOf(fileId), columnId);

        // Also reports the visit, marks the special as read and posts a praise event for it; the
        // show-analysis call passes false here and true from onDestroy.
        commitJifenUserBehavior(Integer.valueOf(fileId));
        //设置已读
        markReadStatus(Integer.valueOf(fileId));
        //设置点赞等
        PraiseModel.getInstance().postEvent("" + fileId, "0", "0", "0", null);
        //数数统计
        commitDataShowAnalysis(columnFullName, "" + columnId, fileId, false,specialName, 1);
        //新闻统计
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            // uid stays empty unless the user is logged in and the account is known.
            Account userInfo = getAccountInfo();
            String uid = "";
            if (AppConfig.isLogin && userInfo != null) {
                uid = String.valueOf(userInfo.getUid());
            }
            analyticsHelper = NewsAnalytics.getInstance(context);
            analyticsHelper.setArticleParams(uid, "", "", "", String.valueOf(fileId), shareUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsHelper.onPageStart();
        }
    }

    /**
     * Both back buttons end the page the same way the back key does, and both share buttons open
     * shareShow.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.img_special_share, R.id.img_special_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_special_back:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_share:
            case R.id.img_special_share:
                shareShow();
                break;
            default:
                break;
        }
    }

    private void setColumnName(NewColumn column1) {
        //专题栏目名称区域
        columnNameView.setText(column1.columnName);
    }

    private void setColumnTitle(String name) {
        //专题栏目名称区域
        columnNameView.setText(name);
    }

    /**
     * 设置全屏模式
     *
     * @param isFullScreen 是否退出全屏(竖屏)
     */
    private void setFullScreenMode(boolean isFullScreen) {
        // Switches the playing video between portrait and landscape. The argument is true for
        // portrait, which puts the player back into its list cell, and false for landscape, which
        // moves it into videoContainer. Only the first adapter that has a player is handled,
        // checked in the order subAdapter, newsAdapter, subNewsAdapter, secondSubAdapter.
        if (subAdapter != null && subAdapter.getVideoPlayerView() != null) {
            if (isFullScreen) {
                //清除全屏容器，播放器放回列表
                if (videoContainer.getChildCount() > 0) {
                    // Only a player that was moved out is given back, so a portrait change without
                    // an earlier landscape change leaves the list alone.
                    videoContainer.removeAllViews();
                    subAdapter.restorePlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    window.getDecorView().setSystemUiVisibility(flag);

                    //系统栏背景色
                    int systemBarColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                    //判断是不是主题色
                    int theme_color = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);//获取主题颜色
                    if (systemBarColor == theme_color) {
                        systemBarColor = dialogColor;
                    }

                    //判断是不是白色
                    if (systemBarColor == getResources().getColor(R.color.white)) {
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                    window.setStatusBarColor(systemBarColor);
                    // Leaving landscape drops the full-screen flag that was set when the player
                    // was moved out.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    // Before API 21 the status bar is set through ScreenUtils.
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // Landscape uses a black status bar and the full-screen window flag.
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //拿到当前的播放器
                AliyunVodPlayerView playerView = subAdapter.getVideoPlayerView();
                ((ViewGroup) (playerView.getParent())).removeAllViews();
                // The parent is cleared first because a view can be added to videoContainer only
                // once it has no parent; the reference is kept so the player can be given back in
                // portrait.
                videoPlayerView = playerView;

                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            //设置topView,播放器控件View是否可见
            specialTopLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
            // Portrait shows the toolbar area and hides the container, and landscape does the
            // reverse; gestures are turned on only in full screen.
            videoContainer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            //设置小屏，大屏模式
            subAdapter.getVideoPlayerView().setScreenMode(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            //显示播放器控件
            subAdapter.getVideoPlayerView().showControlView();
            subAdapter.getVideoPlayerView().setOpenGesture(!isFullScreen);

        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            // The same steps for newsAdapter's player, using the theme color as the status bar
            // color on the way back.
            if (isFullScreen) {
                //清除全屏容器，播放器放回列表
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    newsAdapter.setPlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //拿到当前的播放器
                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ((ViewGroup) (playerView.getParent())).removeAllViews();
                videoPlayerView = playerView;

                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            //设置topView,播放器控件View是否可见
            specialTopLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            //设置小屏，大屏模式
            newsAdapter.getPlayerView().setScreenMode(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            //显示播放器控件
            newsAdapter.getPlayerView().showControlView();
            newsAdapter.getPlayerView().setOpenGesture(!isFullScreen);

        } else if (subNewsAdapter != null && subNewsAdapter.getPlayerView() != null) {
            // The same steps for subNewsAdapter's player.
            if (isFullScreen) {
                //清除全屏容器，播放器放回列表
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    subNewsAdapter.setPlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //拿到当前的播放器
                AliyunVodPlayerView playerView = subNewsAdapter.getPlayerView();
                ((ViewGroup) (playerView.getParent())).removeAllViews();
                videoPlayerView = playerView;

                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            //设置topView,播放器控件View是否可见
            specialTopLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            //设置小屏，大屏模式
            subNewsAdapter.getPlayerView().setScreenMode(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subNewsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            //显示播放器控件
            subNewsAdapter.getPlayerView().showControlView();
            subNewsAdapter.getPlayerView().setOpenGesture(!isFullScreen);

        } else if (secondSubAdapter != null && secondSubAdapter.getVideoPlayerView() != null) {

            // The same steps for secondSubAdapter's player, which is returned with
            // restorePlayerView just like subAdapter's.
            if (isFullScreen) {
                //清除全屏容器，播放器放回列表
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    secondSubAdapter.restorePlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setSystemUiFlags(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //拿到当前的播放器
                AliyunVodPlayerView playerView = secondSubAdapter.getVideoPlayerView();
                ((ViewGroup) (playerView.getParent())).removeAllViews();
                videoPlayerView = playerView;

                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            //设置topView,播放器控件View是否可见
            specialTopLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            //设置小屏，大屏模式
            secondSubAdapter.getVideoPlayerView().setScreenMode(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            secondSubAdapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isFullScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            //显示播放器控件
            secondSubAdapter.getVideoPlayerView().showControlView();
            secondSubAdapter.getVideoPlayerView().setOpenGesture(!isFullScreen);

        }
    }

    /**
     * Wraps the drawable with DrawableCompat and applies the color list as its tint; the summary
     * arrow passes a single color built with ColorStateList.valueOf.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Fills the header from a column: the summary text with a collapsed two-line form, the expand
     * toggles and the header image.
     */
    private void bindAbstract(NewColumn column) {
        // A null or blank description hides the whole summary block.
        if (column.description != null && !(column.description.trim().equals(""))) {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractView.setVisibility(View.VISIBLE);
            // When the display form is empty the block is hidden, yet abstractText and the
            // listeners below are still set up.
            if (!StringUtils.getDisplayText(column.description, context).equals("")) {
                abstractView.setText(StringUtils.getDisplayText(column.description, context));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }

            abstractText = new StringBuffer(StringUtils.getDisplayText(column.description, context));

            // 获取摘要的行数
            abstractView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Line counts exist only after layout, so this listener waits for one layout
                    // pass and removes itself so that it runs only once.
                    abstractView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int count = abstractView.getLineCount();
                    // With more than two lines, the text is cut at the end of the second line
                    // (index 1), minus 2 characters in the older layout or 4 otherwise, and an
                    // ellipsis is added. If the second line ends at character 40, the first 36
                    // characters are kept in the normal layout.
                    if (count > 2) {
                        String showText;
                        int end = abstractView.getLayout().getLineEnd(1);
                        showText = abstractText.subSequence(0, end - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractView.setText(showText);
                        abstractToggleText.setText(getResources().getString(R.string.special_abstract_show));
                        //显示展开箭头
                        abstractToggleText.setVisibility(View.GONE);
                        abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        abstractSwitchImage.setVisibility(View.VISIBLE);
                        abstractToggleLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Two lines or fewer need no toggle.
                        abstractToggleText.setVisibility(View.GONE);
                        abstractSwitchImage.setVisibility(View.GONE);
                        abstractToggleLayout.setVisibility(View.GONE);
                    }
                }
            });
            //扩展显示全部文字
            abstractToggleText.setOnClickListener(new View.OnClickListener() {
                // Text toggle: it expands or collapses the summary and changes its own label. The
                // code above hides it, but its handler flips the same abstractExpanded as the two
                // arrow handlers do.
                @Override
                public void onClick(View v) {
                    //防抖动
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractView.setText(abstractText);
                        //多加文字测行数，行数增加时末尾补换行
                        int line = abstractView.getLineCount();
                        // Two characters are appended to test whether the last line is nearly
                        // full. If the line count grows, the full text is shown with a trailing
                        // newline so that an empty line follows it; otherwise it is shown as it
                        // is.
                        String newText = abstractText + "你好";
                        abstractView.setText(newText);
                        if (line < abstractView.getLineCount()) {
                            abstractView.setText(abstractText + "\n");
                        } else {
                            abstractView.setText(abstractText);
                        }
                        abstractToggleText.setText(getResources().getString(R.string.special_abstract_hide));
                    } else {
                        String showText;
                        // Collapsing from this handler cuts at the end of the third line (index
                        // 2), minus 2 or 4 characters, and adds an ellipsis.
                        int end = abstractView.getLayout().getLineEnd(2);
                        showText = abstractText.subSequence(0, end - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractView.setText(showText);
                        abstractToggleText.setText(getResources().getString(R.string.special_abstract_show));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });
            // Arrow layout handler: it expands and collapses like the text toggle but collapses to
            // two lines, and it swaps the arrow between the tinted up arrow and the plain down
            // arrow.
            abstractToggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防抖动
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractView.setText(abstractText);
                        //多加文字测行数，行数增加时末尾补换行
                        int line = abstractView.getLineCount();
                        String newText = abstractText + "你好";
                        abstractView.setText(newText);
                        if (line < abstractView.getLineCount()) {
                            abstractView.setText(abstractText + "\n");
                        } else {
                            abstractView.setText(abstractText);
                        }
                        //收起箭头
                        Drawable tintDrawable = tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                        abstractSwitchImage.setBackgroundDrawable(tintDrawable);
                    } else {
                        String showText;
                        int end = abstractView.getLayout().getLineEnd(1);
                        showText = abstractText.subSequence(0, end - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractView.setText(showText);
                        abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });
            // The arrow image behaves exactly like its layout, so a tap on either one flips the
            // same state.
            abstractSwitchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防抖动
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractView.setText(abstractText);
                        //多加文字测行数，行数增加时末尾补换行
                        int line = abstractView.getLineCount();
                        String newText = abstractText + "你好";
                        abstractView.setText(newText);
                        if (line < abstractView.getLineCount()) {
                            abstractView.setText(abstractText + "\n");
                        } else {
                            abstractView.setText(abstractText);
                        }
                        //收起箭头
                        Drawable tintDrawable = tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                        abstractSwitchImage.setBackgroundDrawable(tintDrawable);
                    } else {
                        String showText;
                        int end = abstractView.getLayout().getLineEnd(1);
                        showText = abstractText.subSequence(0, end - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractView.setText(showText);
                        abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });
        } else {
            abstractView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }

        columnImageUrl = column.imgUrl;
        // Without WiFi the bundled placeholder resource is loaded instead of the column image;
        // with WiFi the column image loads and is shown in gray when gray mode is 1.
        if (!themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace()).load(R.drawable.holder_31).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(topImage);
        } else {
            Glide.with(ReaderApplication.getInstace()).load(column.imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(topImage);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(topImage);
            }
        }
    }

    /**
     * Loads one page of a column's articles for single-column mode. recommendArticleIndex, fileID
     * and rowNumber form the paging cursor: all 0 for the first page, then recLastId,
     * theLastFileID and theRowNumber. On success the rows go into articleList and then into
     * subAdapter, or into newsAdapter when subAdapter is null.
     */
    private void loadArticles(int recommendArticleIndex, String columnId, int fileID, int rowNumber) {
        // Resets the shared request state to idle before this request starts.
        HttpManager.getInstance().requestState = HttpManager.STATE_IDLE;
        articleCalls = HttpManager.getInstance().getSpecialArticles(this, displayRule, recommendArticleIndex, columnId, fileID, rowNumber, new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String report) {
                try {
                    ArrayList<HashMap<String, String>> articles = new ArrayList<>();
                    HashMap<String, Object> reportMap = new HashMap<>();
                    Integer rownumber = 0;
                    // Only a response containing list is parsed: its list string becomes the
                    // articles and rowNumber becomes the row cursor. Otherwise reportMap stays
                    // empty and yields no rows. A missing rowNumber or invalid JSON throws into
                    // the empty catch below, which still lets the progress hide.
                    if (!StringUtils.isEmpty(report)) {
                        if (report.contains("list")) {
                            JSONObject json = new JSONObject(report);
                            String items = json.getString("list");
                            rownumber = json.getInt("rowNumber");
                            if (!StringUtils.isEmpty(items)) {
                                reportMap.put("version", "0");
                                reportMap.put("hasMore", true);
                                reportMap.put("articles", items);
                            }
                            reportMap.put("rowNumber", rownumber);
                        }
                    }

                    // A refresh starts the list over, while later pages append to it.
                    if (isRefresh) {
                        articleList.clear();
                    }
                    articles = ArticleListParser.parseArticleList(reportMap, 0);
                    JSONObject json = new JSONObject(report);
                    // recLastID becomes 0 when absent or null. An empty report fails this second
                    // parse and is caught, so no rows are appended.
                    if (!json.isNull("recLastID")) {
                        recLastId = json.optInt("recLastID", 0);
                    } else {
                        recLastId = 0;
                    }
                    if (articles != null && articles.size() > 0) {
                        articleList.addAll(articles);
                        try {
                            for (int i = 0; i < articles.size(); i++) {
                                HashMap<String, String> map = articles.get(i);

                                int id = MapUtils.getInt(map, "fileID");
                                int columnid = column != null ? column.columnId : 0;
                                String version = MapUtils.getString(map, "version");
                                String contentUrl = MapUtils.getString(map, "contentUrl");
                                String articleType = MapUtils.getString(map, "articleType");
                                // Prefetch for type 0 articles: the detail is requested unless the
                                // cache marks this version as downloaded and its js file exists.
                                // For column 12, article 345 and version 7, the key is
                                // news_detail_12_345_7 and the file is 12/article_345.js under the
                                // directory from getDir.
                                if (articleType.equalsIgnoreCase("0")) {
                                    // An article counts as an activity when its
                                    // activity-start-time field holds something other than empty
                                    // text or the text null.
                                    String activity_start_time = MapUtils.getString(map, "活动开始时间");
                                    boolean isActivity = true;
                                    if (null == activity_start_time || "null".equalsIgnoreCase(activity_start_time) || activity_start_time.length() <= 0) {
                                        isActivity = false;
                                    }
                                    int atType = MapUtils.getInt(map, "articleType");

                                    String key = "news_detail_" + columnid + "_" + id + "_" + version;
                                    String hasDownThisVersion = mCache.getAsString(key);
                                    Logger.debug("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");
                                    String url = "files";
                                    File myDir = ReaderApplication.getInstace().getDir(url, 0);
                                    String fileDir = myDir.getPath() + "/" + columnid + "/" + "article_" + id + ".js";
                                    Logger.debug("=======getNewsJsonFromServer=fileDir=", fileDir);
                                    File jsFile = new File(fileDir);
                                    boolean hasTheFile = jsFile.exists();
                                    if (!("true".equalsIgnoreCase(hasDownThisVersion)) || !(hasTheFile)) {
                                        ArticleDetailRequest request = new ArticleDetailRequest(columnid, id, contentUrl, version, isActivity ? 1 : 0, atType);
                                        request.start();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure while prefetching skips the remaining prefetches, but the
                            // page is still shown.
                            e.printStackTrace();
                        }

                        // The last row sets the cursor for the next page: its fileID together with
                        // the response's rowNumber.
                        HashMap<String, String> lastArticle = articles.get(articles.size() - 1);
                        if (lastArticle != null && lastArticle.containsKey("fileID")) {
                            theLastFileID = Integer.parseInt(lastArticle.get("fileID"));
                            int rn = (Integer) reportMap.get("rowNumber");
                            theRowNumber = rn;
                        }
                        // A page of 10 or more rows passes true to addFootViewForListView and a
                        // shorter page passes false; 7 rows, for example, pass false.
                        if (articles.size() >= 10) {//最小加载篇数判断
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }
                        if (subAdapter != null) {
                            subAdapter.setDataList(articleList);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setArticles(articleList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        Logger.info(activityName, activityName + articles.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {

                }
                // Reached after every success, even when parsing failed: the progress hides, the
                // list shows, and a pending refresh ends.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.onRefreshComplete();
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Fetches the special's child columns for linkId and picks the list layout. One visible child
     * gives single-column mode paged by loadArticles, several hand over to loadSpecialData and
     * getSpecialData, and a hidden special or one without a visible child shows an empty list.
     */
    private void loadColumns() {
        columnCalls = HttpManager.getInstance().getColumns(linkId, "", new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String report) {
                // An empty response, or one that does not parse, leaves the page as it is,
                // progress indicator included.
                if (report == null || report.length() <= 0) {
                    return;
                }
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(report);
                if (columnsResponse == null) return;
                NewColumn column = columnsResponse.column;
                ArrayList<NewColumn> columns = columnsResponse.columns;
                ArrayList<NewColumn> visibleColumns = new ArrayList<>();
                if (columns == null) {
                    columns = new ArrayList<NewColumn>();
                }
                // Only children with isHide 0 count as visible.
                for (int i = 0; i < columns.size(); i++) {
                    NewColumn column1 = columns.get(i);
                    if (column1.isHide == 0) {
                        visibleColumns.add(column1);//获取可以显示的栏目
                    }
                }
                // The parent's keyword may hold JSON; a hideReadCount of 1 sets the flag, and any
                // parse error is ignored.
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    try {
                        JSONObject json = new JSONObject(keyword);
                        int hideCount = json.getInt("hideReadCount");
                        if (1 == hideCount) hideReadCount = true;
                    } catch (Exception e) {
                    }
                }


                if (column.isHide == 0 && visibleColumns.size() > 0) {
                    //栏目可以显示
                    if (visibleColumns.size() == 1) {
                        //只有一条显示
                        singleColumnMode = true;
                        // listStyle 1 and 2 use SubAdapter and the others NewsAdapter.
                        // loadArticles uses subAdapter whenever it exists, and newsAdapter
                        // otherwise.
                        if (listStyle == 1 || listStyle == 2) {
                            // Built only when null, which is always so after onMyRefresh; the
                            // header is removed first so that it is never added twice.
                            if (subAdapter == null) {
                                try {
                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lvSpecial.addHeaderView(headerView);
                                SubAdapterParamsBean paramsBean = new SubAdapterParamsBean();
                                paramsBean.mContext = context;
                                paramsBean.dataList = articleList;
                                paramsBean.column = ExchangeColumnBean.exchangeNewColumn(column);
                                paramsBean.listStyle = listStyle;
                                paramsBean.topStyle = topStyle;
                                subAdapter = new SubAdapter(paramsBean);
                                lvSpecial.setAdapter(subAdapter);
                                //去掉分割线
                                lvSpecial.setDividerHeight(0);
                                subAdapter.setHideReadCount(hideReadCount);
                            }
                        } else {
                            if (newsAdapter == null) {
                                try {
                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lvSpecial.addHeaderView(headerView);
                                newsAdapter = new NewsAdapter(context, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                lvSpecial.setAdapter(newsAdapter);
                                newsAdapter.setVideoEnabled(hideReadCount);
                            }
                        }
                        // The only visible child supplies the column for paging and the name
                        // shown, and its first page is requested with a zero cursor.
                        currentColumnId = "" + visibleColumns.get(0).columnID;

                        bindAbstract(column);
                        columnNameLayout.setVisibility(View.GONE);

                        setColumnName(visibleColumns.get(0));//显示栏目名称

                        loadArticles(0, currentColumnId, 0, 0);
                        Logger.info(activityName, activityName + ",hideReadCountFromServer-0:" + hideReadCount);
                    } else if (visibleColumns.size() > 1) {
                        // With several visible children, this view is passed to the presenter so
                        // that the per-column data can be delivered, and getSpecialData handles
                        // it.
                        specialPresenter.loadSpecialData(displayRule, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                    } else {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        specialAdapter = new SpecialNewsAdapter(NewsSpecialActivity.this, context, specialDataList);
                        specialAdapter.setHideReadCount(hideReadCount);
                        lvSpecial.setAdapter(specialAdapter);
                        singleColumnMode = false;
                        columnNameLayout.setVisibility(View.GONE);
                        specialPresenter.loadSpecialData(displayRule, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                        Logger.info(activityName, activityName + ",hideReadCountFromServer-1:" + hideReadCount);
                    }
                } else {
                    //栏目不可显示
                    hideLoading();
                    // Hidden special or no visible child: an empty NewsAdapter keeps the header
                    // and summary on screen, and the footer is told there are no more rows.
                    try {
                        if (headerView != null) {
                            lvSpecial.removeHeaderView(headerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lvSpecial.addHeaderView(headerView);
                    newsAdapter = new NewsAdapter(context, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(column));
                    lvSpecial.setAdapter(newsAdapter);
                    newsAdapter.setVideoEnabled(hideReadCount);

                    bindAbstract(column);
                    columnNameLayout.setVisibility(View.GONE);

                    lvSpecial.setVisibility(View.VISIBLE);
                    lvSpecial.onRefreshComplete();
                    addFootViewForListView(false);

                }
                // This listener is set only when newsAdapter exists; getSpecialData sets its own
                // listener on the same list.
                if (lvSpecial != null && newsAdapter != null) {

                    lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // While a video plays, it is released once its cell leaves the window:
                            // when the first cell's top is at or above 0 or at or below
                            // screenHeight, or when the second cell's top is at or below
                            // screenHeight. With screenHeight 1920, a first cell at y -10 releases
                            // it.
                            if (newsAdapter != null && newsAdapter.isVideoPlaying()) {//如果支持视频播放就进来
                                //向上滑动的情况
                                View firstCell = newsAdapter.getFirstView();
                                if (firstCell != null) {
                                    int[] position = new int[2];
                                    firstCell.getLocationInWindow(position);
                                    if (position[1] <= 0 || position[1] >= screenHeight) {
                                        //向上滑动 不可见了，将其正在播放的视频关闭掉
                                        newsAdapter.releaseBigVideo();
                                        Logger.debug("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                    }

                                }
                                //向下滑动的情况
                                View lastCell = newsAdapter.getSecondView();
                                if (lastCell != null) {
                                    int[] position2 = new int[2];
                                    lastCell.getLocationInWindow(position2);
                                    if (position2[1] >= screenHeight) {
                                        //向下滑动 不可见了，将其正在播放的视频关闭掉
                                        newsAdapter.releaseBigVideo();
                                        Logger.debug("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                    }
                                }
                            }

                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
            }
        });

    }

    @Override
    public void showNetError() {

    }

    /**
     * Ends analytics, stops the video and cancels pending requests. The player is taken from the
     * first adapter that has one, in the order subAdapter, secondSubAdapter, newsAdapter,
     * subNewsAdapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销，重置
        if (null != analyticsHelper && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.onPageEnd();
        }
        //数数统计
        commitDataShowAnalysis(columnFullName, "" + columnId, fileId, true,specialName, 1);

        //EVENT_PAGE_VIEW 专题列表停留时长
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new StatPresenter();
            }
            // The page-view event carries the start, end and duration in seconds inside a JSON
            // string built by hand, with fileId inserted as it is.
            long viewEndTime = System.currentTimeMillis() / 1000;
            long viewDuration = viewEndTime - viewStartTime;
            analyticsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + fileId + "\",\"news_view_start\":\"" +
                    viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + viewDuration + "\"}");
        }

        //大小播放器管理
        if (subAdapter != null && subAdapter.getVideoPlayerView() != null) {
            videoPlayerView = subAdapter.getVideoPlayerView();
        } else if (secondSubAdapter != null && secondSubAdapter.getVideoPlayerView() != null) {
            videoPlayerView = secondSubAdapter.getVideoPlayerView();
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            videoPlayerView = newsAdapter.getPlayerView();
        } else if (subNewsAdapter != null && subNewsAdapter.getPlayerView() != null) {
            videoPlayerView = subNewsAdapter.getPlayerView();
        }
        // The player is stopped and destroyed, and the field is cleared.
        if (videoPlayerView != null) {
            videoPlayerView.onStop();
            videoPlayerView.onDestroy();
            videoPlayerView = null;
        }

        // Only element 0 of each call array is cancelled, and the field is cleared afterwards.
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
            columnCalls = null;
        }
        if (articleCalls != null && articleCalls.length > 0 && articleCalls[0] != null) {
            articleCalls[0].cancel();
            articleCalls = null;
        }
        commitDataBackAnalysis(columnFullName,fileId);
        if (specialPresenter != null) {
            specialPresenter.detachView();
        }
    }

    /**
     * In landscape any key returns the screen to portrait and is consumed, so the first back press
     * leaves full-screen video; only in portrait does back close the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }

        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is requested just before this call, so the page starts upright.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // After the base pause, reports leaving the page with the entry column id, the parent
        // column's id and name (empty when column is null) and the special's name.
        super.onPause();
        //数数埋点 专题详情
        AnalyticsTracker.getInstance().trackPageLeave("" + columnId, null != column ? "" + column.getColumnId() : "", null != column ? column.getColumnName() + "" : "", specialName, "", 1f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(dialogColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress indicator 700 ms later. The Timer runs on its own thread, so the view
     * change is posted with runOnUiThread, and the timer cancels itself so that its thread ends
     * after this single task.
     */
    @Override
    public void hideLoading() {
        //延迟700ms隐藏加载进度
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);

    }

    public void showException(String msg) {
    }

    @Override
    public void showError(String error) {
    }

    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * A right swipe closes the page in the same way as the back buttons.
     */
    @Override
    public void rightMoveEvent() {
        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void leftMoveEvent() {

    }


    /**
     * Pull-down refresh: it clears the paging cursor and every adapter, hides the top tab bar and
     * reloads the columns. isRefresh makes loadArticles clear articleList and makes both load
     * paths end the refresh state, and the nulled adapters make them build new ones.
     */
    @Override
    public void onMyRefresh() {
        recLastId = 0;//推荐文章id清空
        isFirstB = true;
        isRefresh = true;

        singleColumnMode = false;
        secondSubAdapter = null;
        newsAdapter = null;
        subAdapter = null;
        subNewsAdapter = null;
        if (topTabLayout != null)
            topTabLayout.setVisibility(View.GONE);
        loadColumns();
        lvSpecial.scrollBy(0, 0);
        isFirst = 2;
    }

    @Override
    public void onMyGetBootom() {
        // A bottom load is never a refresh, so loadArticles appends. Only single-column mode
        // pages, because the multi-column list arrives whole from getSpecialData.
        isRefresh = false;

        if (singleColumnMode)
            loadArticles(recLastId, currentColumnId, theLastFileID, theRowNumber);
    }

    /**
     * 获取文章信息后加载栏目
     *
     * @param resultMap 文章信息
     */
    @Override
    public void getArticle(HashMap resultMap) {
        // The flags are read here, and loadColumns runs in every case, even when the map is null.
        if (null != resultMap) {
            Object shareClosedObj = resultMap.get("shareClosed");
            Object thumbsClosedObj = resultMap.get("thumbsClosed");

            // Each flag changes only when its key is present with a non-empty value; otherwise the
            // field keeps its value, 0 at start.
            if (!(null == shareClosedObj || "".equalsIgnoreCase(shareClosedObj.toString())))
                shareClosed = Integer.parseInt(shareClosedObj.toString());
            if (!(null == thumbsClosedObj || "".equalsIgnoreCase(thumbsClosedObj.toString())))
                thumbsClosed = Integer.parseInt(thumbsClosedObj.toString());//点赞等限制,服务端会返回


            if (null != resultMap.get("abstract")) {
                summary = resultMap.get("abstract").toString();
            }

            // Map.getOrDefault needs API 24, hence the version check; on older devices the value
            // from the extras stays. The stored value must be an Integer for the cast to work.
            if (null != resultMap.get("specialSubArticlsDisplayRule") && DeviceUtils.isNougatOrAbove()) {
                displayRule = (int) resultMap.getOrDefault("specialSubArticlsDisplayRule", 1);
            }
            //关闭分享时隐藏分享按钮
            if (shareClosed == 1) {
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }
        }
        loadColumns();
    }

    /**
     * Builds the multi-column page from the presenter's data: parentColumn becomes column and the
     * header, and columnDataList becomes flat rows in subArticleList plus one tab for each
     * non-empty column. A single non-empty column switches the page to single-column mode instead.
     */
    @Override
    public void getSpecialData(HashMap<String, String> specialDataMap) {
        Logger.info(activityName, activityName + "-getSpecialData-" + specialDataMap);
        if (specialDataMap != null && specialDataMap.size() > 0) {
            String parentColumnStr = specialDataMap.get("parentColumn");
            String columnDataListStr = specialDataMap.get("columnDataList");
            NewColumn newcolumn = NewColumn.objectFromData(parentColumnStr);
            column = ExchangeColumnBean.exchangeNewColumn(newcolumn);
            // The list is cleared and then replaced with a newly parsed list.
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataListStr);
            if (null != subArticleList)
                subArticleList.clear();
            if (null != tabInfoList)
                tabInfoList.clear();
            if (null != tabList)
                tabList.clear();
            // Passed to the multi-column adapters as their header map; nothing is put into it
            // here.
            HashMap<String, String> mapTemp = new HashMap<>();
            // pos counts the non-empty columns, and j is the list position of each column's first
            // row, starting at 2 and growing by each column's row count. With columns of 3, 0 and
            // 5 rows, the tabs get pos 2 and 5, and pos ends at 2.
            int pos = 0;
            int j = 2;
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String columnObj = gson.toJson(specialDataList.get(i).getColumn());
                String articleObj = gson.toJson(specialDataList.get(i).getList());
                String title = specialDataList.get(i).getColumn().getColumnName();
                HashMap<String, Object> columnMap = new HashMap<String, Object>();
                if (!StringUtils.isEmpty(articleObj)) {
                    columnMap.put("version", "0");
                    columnMap.put("hasMore", true);
                    columnMap.put("articles", articleObj);
                    columnMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                    columnMap.put("special", columnObj);
                }

                // Parsed once to test for rows; a column without rows gets no tab and adds no
                // rows. A column with rows is parsed again after specialsub is set to its 1-based
                // index among the non-empty columns, so that every row carries that index.
                columnArticleList = ArticleListParser.parseArticleList(columnMap, 0);
                if (null != columnArticleList && columnArticleList.size() > 0) {//如果为空，不显示
                    pos++;
                    columnMap.put("specialsub", "" + pos);//表示是父栏目下面的栏目

                    columnArticleList = ArticleListParser.parseArticleList(columnMap, 0);
                    // Every column with articles puts its rows into subArticleList, and the last
                    // row of each gets isflag "3".
                    if (columnArticleList.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(columnObj);

                        for (int k = 0; k < columnArticleList.size(); k++) {
                            // Marks the last row of each column with isflag 3.
                            if (k == (columnArticleList.size() - 1)) {
                                columnArticleList.get(k).put("isflag", "3");
                            }
                        }
                        subArticleList.addAll(columnArticleList);
                    }

                    // Each tab entry records the title and the current j before j moves past this
                    // column's rows.
                    HashMap<String, Object> map = new HashMap();
                    map.put("title", title);
                    map.put("pos", j);
                    tabInfoList.add(map);
                    j += columnArticleList.size();
                }
            }
            // tabList gets a copy of the entries, so the tab handlers can later refill it from
            // tabInfoList.
            if (null != tabInfoList)
                tabList.addAll(tabInfoList);
            // With exactly one tab the page turns single-column, using a SubAdapter over
            // articleList for every list style. Articles are requested only when the data lists
            // more than one column, using the first column, or the first column with rows when the
            // first column's list is empty.
            if (null != tabList && tabList.size() == 1) {
                //只有一个栏目，只显示文章名字，其他不显示
                if (!singleColumnMode) {
                    singleColumnMode = true;
                    if (subAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        SubAdapterParamsBean paramsBean = new SubAdapterParamsBean();
                        paramsBean.mContext = context;
                        paramsBean.dataList = articleList;
                        paramsBean.column = ExchangeColumnBean.exchangeNewColumn(newcolumn);
                        paramsBean.listStyle = listStyle;
                        paramsBean.topStyle = topStyle;
                        subAdapter = new SubAdapter(paramsBean);
                        lvSpecial.setAdapter(subAdapter);
                        lvSpecial.setDividerHeight(0);
                        subAdapter.setHideReadCount(hideReadCount);
                    }
                    if (specialDataList != null && specialDataList.size() > 1) {
                        NewsSpecialDataResponse.ColumnEntity firstColumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(new Gson().toJson(specialDataList.get(0).getColumn()));

                        if (specialDataList.get(0).getList() != null && specialDataList.get(0).getList().size() == 0) {
                            for (int i = 0; i < specialDataList.size(); i++) {
                                if (specialDataList.get(i).getList().size() > 0) {
                                    currentColumnId = "" + specialDataList.get(i).getColumn().getColumnID();
                                    break;
                                }
                            }
                        } else {
                            currentColumnId = "" + firstColumn.getColumnID();
                        }
                        bindAbstract(newcolumn);
                        columnNameLayout.setVisibility(View.GONE);

                        setColumnTitle(firstColumn.getColumnName());//显示栏目名称
                        loadArticles(0, currentColumnId, 0, 0);
                    }
                }
            } else {
                // Two or more tabs, or none: multi-column mode, with an adapter over
                // subArticleList chosen by list style and built only when null.
                singleColumnMode = false;
                bindAbstract(newcolumn);
                if (listStyle == 1 || listStyle == 2) {
                    if (secondSubAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        SubAdapterParamsBean paramsBean = new SubAdapterParamsBean();
                        paramsBean.mContext = context;
                        paramsBean.dataList = subArticleList;
                        paramsBean.column = ExchangeColumnBean.exchangeNewColumn(newcolumn);
                        paramsBean.listStyle = listStyle;
                        paramsBean.topStyle = topStyle;
                        secondSubAdapter = new SubAdapter(paramsBean);
                        lvSpecial.setAdapter(secondSubAdapter);
                        lvSpecial.setDividerHeight(0);
                        secondSubAdapter.setHideReadCount(hideReadCount);
                    }
                } else {
                    if (subNewsAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        subNewsAdapter = new NewsAdapter(context, subArticleList, 0, ExchangeColumnBean.exchangeNewColumn(newcolumn));
                        lvSpecial.setAdapter(subNewsAdapter);
                        subNewsAdapter.setVideoEnabled(hideReadCount);
                    }
                }
                columnNameLayout.setVisibility(View.GONE);
            }

            // The adapters receive the new rows together with pos, the number of non-empty
            // columns.
            if (listStyle == 1 || listStyle == 2) {
                if (secondSubAdapter != null) {
                    secondSubAdapter.setSpecialDataList(subArticleList, pos);
                    secondSubAdapter.setSpecialMap(mapTemp);
                    secondSubAdapter.notifyDataSetChanged();
                }
            } else {
                if (subNewsAdapter != null) {
                    subNewsAdapter.setArticlesWithOffset(subArticleList, pos);
                    subNewsAdapter.setHeaderMap(mapTemp);
                    subNewsAdapter.notifyDataSetChanged();
                }
            }


            // Both tab bars are rebuilt from tabList on each call; the header bar is shown unless
            // there is exactly one tab.
            if (tabLayout != null)
                tabLayout.removeAllTabs();

            if (tabList != null && tabList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (tabList == null) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < tabList.size(); i++) {

                XTabLayout.Tab tab = tabLayout.newTab();
                String title = tabList.get(i).get("title").toString();

                // Style 0: plain tabs whose text is the theme color when checked or selected and
                // gray otherwise, with a separate gray in dark mode.
                if (styleType == 0) {
                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    tv.setText(title);
                    tab.setCustomView(customView);

                    // ColorStateList and StateListDrawable use the first state set that matches,
                    // so checked and selected are listed before their negations.
                    int[] colors = new int[]{dialogColor, dialogColor, getResources().getColor(readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999999), getResources().getColor(readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999999),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};

                    ColorStateList textColorList = new ColorStateList(states, colors);
                    tv.setTextColor(textColorList);
                    tabLayout.addTab(tab);

                } else if (styleType == 1) {

                    // Style 1: a filled pill with 20 dp corners, in the theme color when selected
                    // and in the special color otherwise, with white or gray text.
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(dialogColor);
                    myGrad.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                    float[] ids = new float[]{DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    myGrad.setCornerRadii(ids);


                    GradientDrawable myGrad_nomal = new GradientDrawable();
                    myGrad_nomal.setCornerRadii(ids);
                    myGrad_nomal.setColor(context.getResources().getColor(R.color.special));
                    myGrad_nomal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{-android.R.attr.state_checked}, myGrad_nomal);
                    drawable.addState(new int[]{-android.R.attr.state_selected}, myGrad_nomal);


                    int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList textColorList = new ColorStateList(states, colors);

                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    tv.setText(title);
                    tv.setTextColor(textColorList);
                    tv.setBackground(drawable);
                    tab.setCustomView(customView);
                    tabLayout.addTab(tab);

                } else if (styleType == 3) {
                    // Style 3: the same shape with 2 dp corners, 16 sp text, a 30 dp height, 15 dp
                    // side padding and dark text when unselected.
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(dialogColor);
                    myGrad.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                    float[] ids = new float[]{DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2)};
                    myGrad.setCornerRadii(ids);


                    GradientDrawable myGrad_nomal = new GradientDrawable();
                    myGrad_nomal.setCornerRadii(ids);
                    myGrad_nomal.setColor(context.getResources().getColor(R.color.special));
                    myGrad_nomal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));


                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{-android.R.attr.state_checked}, myGrad_nomal);
                    drawable.addState(new int[]{-android.R.attr.state_selected}, myGrad_nomal);


                    int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList textColorList = new ColorStateList(states, colors);

                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    if (styleType == 3) {
                        tv.setTextSize(16);
                        ViewGroup.LayoutParams linearParams = tv.getLayoutParams();
                        linearParams.height = DensityUtils.dp2px(context, 30);
                        tv.setLayoutParams(linearParams);
                        tv.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), 0);
                    }

                    tv.setText(title);
                    tv.setTextColor(textColorList);
                    tv.setBackground(drawable);
                    tab.setCustomView(customView);
                    tabLayout.addTab(tab);
                } else {
                    // Any other style: white outlined pills whose border and text use the theme
                    // color when selected, or special4d in gray mode, and gray otherwise.
                    int selectedColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        selectedColor = getResources().getColor(R.color.special4d);
                    }
                    int[] colors = new int[]{selectedColor, selectedColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList textColorList = new ColorStateList(states, colors);

                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(context.getResources().getColor(R.color.white));
                    myGrad.setStroke(DensityUtils.dp2px(context, 1), selectedColor);
                    float[] ids = new float[]{DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    myGrad.setCornerRadii(ids);


                    GradientDrawable myGrad_nomal = new GradientDrawable();
                    myGrad_nomal.setCornerRadii(ids);
                    myGrad_nomal.setColor(context.getResources().getColor(R.color.white));
                    myGrad_nomal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));


                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{-android.R.attr.state_checked}, myGrad_nomal);
                    drawable.addState(new int[]{-android.R.attr.state_selected}, myGrad_nomal);


                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    tv.setText(title);
                    tv.setTextColor(textColorList);
                    tv.setBackground(drawable);
                    tab.setCustomView(customView);
                    tabLayout.addTab(tab);
                }
            }
            // The selected indicator uses the theme color, though the pill styles then set its
            // height to 0.
            tabLayout.setSelectedTabIndicatorColor(dialogColor);

            // Pill styles hide the indicator line by setting its height to 0 and add 10 dp of side
            // padding; style 0 gets a zero indicator size and 2 dp of bottom padding.
            int indicatorWidth;
            if (styleType != 0) {
                indicatorWidth = DensityUtils.dp2px(context, styleType == 3 ? 8 : 13);
                tabLayout.setIndicatorSize(indicatorWidth, DensityUtils.dp2px(context, 30));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
            } else {
                indicatorWidth = 0;
                tabLayout.setIndicatorSize(indicatorWidth, indicatorWidth);
                tabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
            }
            tabLayout.setTabMode(0);

            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Tabs are matched by comparing the text of the custom view's first child with
                    // each title, so columns with equal titles all match and the last one decides.
                    // A match selects the same index in both bars and scrolls the list so the
                    // column's first row sits one tab-bar height below the top; index errors from
                    // either bar are caught.
                    for (int i = 0; i < tabList.size(); i++) {
                        lastClickTime = System.currentTimeMillis() / 1000;
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            // An entry with pos -1 refills the full tab list from tabInfoList
                            // instead of jumping.
                            if ((int) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabInfoList);
                                subColumnAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    currentTabIndex = i;
                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (styleType == 0) {
                                    lvSpecial.setSelectionFromTop((int) tabList.get(i).get("pos"), DensityUtils.dp2px(context, 40));
                                } else
                                    lvSpecial.setSelectionFromTop((int) tabList.get(i).get("pos"), DensityUtils.dp2px(context, 44));
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    // Tapping the selected tab again scrolls back to that column without touching
                    // the other bar.
                    isScroll = false;
                    lastClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            if ((int) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabInfoList);
                            } else {
                                lvSpecial.setSelectionFromTop((int) tabList.get(i).get("pos"), DensityUtils.dp2px(context, styleType == 0 ? 40 : 44));
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }
            });

            // The pinned bar is built the same way, except that its style-0 gray stays the same in
            // dark mode.
            if (topTabLayout != null)
                topTabLayout.removeAllTabs();
            for (int i = 0; i < tabList.size(); i++) {

                XTabLayout.Tab tab;
                tab = topTabLayout.newTab();
                String title = tabList.get(i).get("title").toString();

                if (styleType == 0) {
                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, this.topTabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    tv.setText(title);
                    tab.setCustomView(customView);

                    int[] colors = new int[]{dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};

                    ColorStateList textColorList = new ColorStateList(states, colors);
                    tv.setTextColor(textColorList);
                    this.topTabLayout.addTab(tab);

                } else if (styleType == 1) {

                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(dialogColor);
                    float[] ids = new float[]{DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    myGrad.setCornerRadii(ids);
                    myGrad.setStroke(DensityUtils.dp2px(context, 1), dialogColor);


                    GradientDrawable myGrad_nomal = new GradientDrawable();
                    myGrad_nomal.setCornerRadii(ids);
                    myGrad_nomal.setColor(context.getResources().getColor(R.color.special));
                    myGrad_nomal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{-android.R.attr.state_checked}, myGrad_nomal);
                    drawable.addState(new int[]{-android.R.attr.state_selected}, myGrad_nomal);


                    int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList textColorList = new ColorStateList(states, colors);

                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    tv.setText(title);
                    tv.setTextColor(textColorList);
                    tv.setBackground(drawable);
                    tab.setCustomView(customView);
                    topTabLayout.addTab(tab);

                } else if (styleType == 3) {
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(dialogColor);
                    float[] ids = new float[]{DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2)};
                    myGrad.setCornerRadii(ids);
                    myGrad.setStroke(DensityUtils.dp2px(context, 1), dialogColor);


                    GradientDrawable myGrad_nomal = new GradientDrawable();
                    myGrad_nomal.setCornerRadii(ids);
                    myGrad_nomal.setColor(context.getResources().getColor(R.color.special));
                    myGrad_nomal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{-android.R.attr.state_checked}, myGrad_nomal);
                    drawable.addState(new int[]{-android.R.attr.state_selected}, myGrad_nomal);


                    int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList textColorList = new ColorStateList(states, colors);

                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    if (styleType == 3) {
                        tv.setTextSize(16);
                        ViewGroup.LayoutParams linearParams = tv.getLayoutParams();
                        linearParams.height = DensityUtils.dp2px(context, 30);
                        tv.setLayoutParams(linearParams);
                        tv.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), 0);
                    }

                    tv.setText(title);
                    tv.setTextColor(textColorList);
                    tv.setBackground(drawable);
                    tab.setCustomView(customView);
                    topTabLayout.addTab(tab);
                } else {
                    int selectedColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        selectedColor = getResources().getColor(R.color.special4d);
                    }
                    int[] colors = new int[]{selectedColor, selectedColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList textColorList = new ColorStateList(states, colors);

                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(context.getResources().getColor(R.color.white));
                    myGrad.setStroke(DensityUtils.dp2px(context, 1), selectedColor);
                    float[] ids = new float[]{DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    myGrad.setCornerRadii(ids);


                    GradientDrawable myGrad_nomal = new GradientDrawable();
                    myGrad_nomal.setCornerRadii(ids);
                    myGrad_nomal.setColor(context.getResources().getColor(R.color.white));
                    myGrad_nomal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));


                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_checked}, myGrad);
                    drawable.addState(new int[]{android.R.attr.state_selected}, myGrad);
                    drawable.addState(new int[]{-android.R.attr.state_checked}, myGrad_nomal);
                    drawable.addState(new int[]{-android.R.attr.state_selected}, myGrad_nomal);


                    final View customView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tv = customView.findViewById(R.id.choose_icon_tab_tv);
                    tv.setText(title);
                    tv.setTextColor(textColorList);
                    tv.setBackground(drawable);
                    tab.setCustomView(customView);
                    topTabLayout.addTab(tab);
                }
            }
            topTabLayout.setSelectedTabIndicatorColor(dialogColor);

            if (styleType != 0) {
                indicatorWidth = DensityUtils.dp2px(context, styleType == 3 ? 8 : 13);
                topTabLayout.setIndicatorSize(indicatorWidth, DensityUtils.dp2px(context, 30));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
            } else {
                indicatorWidth = 0;
                topTabLayout.setIndicatorSize(indicatorWidth, indicatorWidth);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
            }
            topTabLayout.setTabMode(0);
            topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Mirrors the header bar's handler, selecting the same index in both bars so
                    // they stay in step.
                    lastClickTime = System.currentTimeMillis() / 1000;

                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            if ((int) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabInfoList);
                                subColumnAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    currentTabIndex = i;
                                    tabLayout.getTabAt(i).select();//同步选中两个tab栏
                                    topTabLayout.getTabAt(i).select();
                                    tabList.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (styleType == 0) {
                                    lvSpecial.setSelectionFromTop((int) tabList.get(i).get("pos"), DensityUtils.dp2px(context, 40));
                                } else
                                    lvSpecial.setSelectionFromTop((int) tabList.get(i).get("pos"), DensityUtils.dp2px(context, 44));
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    // A repeated tap also records the index before scrolling back to the column.
                    isScroll = false;
                    lastClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            if ((int) tabList.get(i).get("pos") == -1) {
                                tabList.clear();
                                tabList.addAll(tabInfoList);
                            } else {
                                currentTabIndex = i;
                                lvSpecial.setSelectionFromTop((int) tabList.get(i).get("pos"), DensityUtils.dp2px(context, styleType == 0 ? 40 : 44));
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

            });

            // The pinned bar and its parent follow the same rule as the header bar and are hidden
            // only when there is exactly one tab.
            if (null != tabList && tabList.size() == 1) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else if (tabList == null) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                top_tabLayoutParent.setVisibility(View.VISIBLE);
            }

            // Replaces any earlier scroll listener on the list.
            lvSpecial.setOnScrollListener(new SpecialListScrollListener(this));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSpecialSubColumn.setLayoutManager(linearLayoutManager);
            // The sub-column strip stays hidden in every branch.
            if (null != tabList && tabList.size() == 1) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else if (tabList == null) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }


            // Built over tabList itself, so refilling tabList and notifying is enough to update
            // it.
            subColumnAdapter = new SpecialRecyclerAdapter(this, tabList);
            recyclerViewSpecialSubColumn.setAdapter(subColumnAdapter);
            subColumnAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Follows the same pos -1 rule as the tab bars; otherwise the row is selected
                    // without a top offset.
                    if ((int) tabList.get(position).get("pos") == -1) {
                        tabList.clear();
                        tabList.addAll(tabInfoList);
                        subColumnAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((int) tabList.get(position).get("pos"));
                    }
                }
            });
            // specialDataMap is always non-empty in this branch, so the progress indicator always
            // hides here.
            if (specialDataMap.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }

        }

        // In every case the footer is told there are no more rows; a refresh also selects position
        // 0 of the inherited list and ends lvSpecial's refresh state.
        addFootViewForListView(false);
        if (isRefresh) {
            listViewOfNews.setSelection(0);
            lvSpecial.onRefreshComplete();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait passes true, which returns the player to its list, and landscape passes false,
        // which moves it full screen.
        setFullScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Sizes each tab of a material TabLayout to its label width, with the given margin on both
     * sides. It reads the private fields slidingTabIndicator and textView by reflection, so a
     * library without those names only prints the exception and leaves the tabs unchanged. Posting
     * the work lets it run after the tabs are laid out.
     */
    public void setIndicatorWidth(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //反射获取tabLayout的slidingTabIndicator
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //反射获取tabView的textView
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //以文字宽度作为tab宽度
                        int width = mTextView.getWidth();
                        // A label that is not laid out yet has width 0, so it is measured
                        // unconstrained instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // With a 120 px label and a margin of 20, the tab is 120 px wide with 20
                        // px on each side.
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Opens the share dialog. The image is sharePicUrl when set, else titleImageUrl, else
     * columnImageUrl, and the current screen is captured first for the mini-program option. The
     * dialog is created only on the first call, so later calls reuse the title, image and
     * screenshot of that first call.
     */
    public void shareShow() {
        //分享图片
        String imageUrl = "";
        if (!StringUtils.isEmpty(titleImageUrl)) {
            imageUrl = titleImageUrl;
        } else if (!StringUtils.isEmpty(columnImageUrl)) {
            imageUrl = columnImageUrl;
        }
        if (!StringUtils.isEmpty(sharePicUrl))
            imageUrl = sharePicUrl;

        String newsTitle = specialName;//专题名
        String newsURL = shareUrl;//分享的url

        //微信小程序
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            // Releases any earlier screenshot, then takes the root view's drawing cache as the new
            // one; that cache stays tied to the view until distroyWxBitmap destroys it.
            distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            shareRootView = this.getWindow().getDecorView().getRootView();
            shareRootView.setDrawingCacheEnabled(true);
            shareRootView.buildDrawingCache();
            shareBitmap = shareRootView.getDrawingCache();
        }

        if (null == shareAlertDialog) {
            // The screenshot is cropped using its height minus the status bar height, or 0 when
            // there is no screenshot, and then compressed; the column id is -1 when column is
            // null.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, newsTitle, column != null ? column.columnId : -1, columnFullName, summary, "0", "3", imageUrl, newsURL,
                    fileId + "", fileId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(this.shareBitmap, null != shareBitmap ? (shareBitmap.getHeight() - getStatusBarHeight()) : 0, true)), null);
            shareAlertDialog.showShareDialog(NewsSpecialActivity.this, false, 1);
            //不显示海报分享
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster)
                shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }
        // analyticsHelper is created only when this same flag was on in initData.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.onShare();
        }
    }

}
