/*
 * Hosts a political-questions column as a row of tabs over a paged set of child screens, filled
 * from one of two sources. When the parent column is a news column, a ColumnLoader fetches
 * sub-columns and setSubColumns builds one page per visible entry by its columnStyle; otherwise
 * the presenter loads the political column settings, and either a single list page or one page per
 * catalog type is built. initAskButton starts loading once the fragment is visible and access
 * allows it, and the isDataLoaded flag stops later visibility changes from reloading. The titles
 * and fragments lists, the radio button ids and the pager positions share one index, which tab
 * clicks, page selection and getCurrentFragment all rely on. Login state is tracked through
 * EventBus sticky events so that an ask-question tap made while logged out can continue to the
 * question list after login.
 */
package com.jallenor.forum.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.SocialPagerAdapter;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.jallenor.forum.politics.presenter.PoliticalDetailPresenter;
import com.jallenor.forum.politics.view.PoliticalDetailView;
import com.jallenor.forum.audio.ui.AudioListFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.SunColumnsBean;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.core.presenter.ColumnLoader;
import com.jallenor.forum.core.view.SubColumnsView;
import com.jallenor.forum.digital.epaper.ui.EpaperFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperPageFragment;
import com.jallenor.forum.home.ui.BlankFragment;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeBaoliaoFragment;
import com.jallenor.forum.home.ui.HomeScoreMallFragment;
import com.jallenor.forum.home.ui.ColumnPageFragmentF;
import com.jallenor.forum.home.ui.ColumnPageFragmentH;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsWebViewFragment;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.home.ui.service.HomeServiceFragment;
import com.jallenor.forum.home.ui.service.ServiceCategoryFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.political.model.PoliticalColumnsResponse;
import com.jallenor.forum.political.model.PoliticalDetailsResponse;
import com.jallenor.forum.political.model.PoliticalStatResponse;
import com.jallenor.forum.smallVideo.fragment.SmallVideoFragment;
import com.jallenor.forum.subscribe.ui.SubscribeFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment;
import com.jallenor.forum.tvcast.ui.TvCastDetailsFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问政栏目（二级栏目形式）
 */
public class AskPoliticalParentFragment extends BaseFragment2 implements View.OnClickListener,  PoliticalDetailView, ViewPager.OnPageChangeListener, SubColumnsView {

    /**
     * Parallel lists indexed by pager position: entry n is the tab title and the page fragment for
     * position n, and radio button id n points at the same page. They are refilled in
     * setSubColumns, setupCatalogTabs, getCatalog fallback and getPoliticalColumnsData, and handed
     * together to the pager adapter.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The application object cast to ThemeData; its themeGray flag selects the gray ask-button
     * background, and themeColor colours the rounded ask button and the checked tab text.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;//用于获取判断是否"无色彩模式"

    /**
     * Written by tab clicks only when the parent is not a news column: empty for tab id 0 (the all
     * tab), otherwise the region id string the button was created with.
     */
    private String currentRegionId = "";
    private String columnName;
    /**
     * Id of the last clicked tab. Starting at -1 lets the very first click pass the repeat guard
     * in the click listener, even on tab 0, which is pre-checked without a click.
     */
    private int selectedId = -1;
    private NewColumn column;
    /**
     * Chooses the data source in initAskButton and the error-retry click: true loads sub-columns
     * through ColumnLoader, false loads political columns through the presenter.
     */
    private boolean parentColumnIsNews;
    private PoliticalDetailPresenter presenter;
    private ColumnLoader columnLoader;
    /**
     * Set in initViewsAndEvents to the account uid as text, or "-1" when no account info is
     * available.
     */
    private String uid;
    /**
     * Set only by the logged-out branch of the ask button; redirectToMyPoliticalList consumes it
     * and clears it before starting the login check.
     */
    private boolean pendingLoginRedirect = false;//是否需要从登陆页返回后跳转"我的问政"页面

    /**
     * When non-zero, setupPagerAdapter uses it in place of currentPosition for the first page
     * shown.
     */
    private int initialPosition = 0;//初始要显示的子栏目Position
    private int currentPosition = 0;//当前页位置

    private boolean isMyPolitical; //是否是我的问政
    /**
     * Host header views, filled only by the second constructor and only when a toolbar is given.
     * They are handed on to AskPoliticalListFragment and SmallVideoFragment pages when the
     * scrolling-header config applies; otherwise they stay null.
     */
    LinearLayout headerLayout;
    LinearLayout headerParent;
    View headerView;
    Toolbar headerToolbar;
    View headerSpace;
    /**
     * A value of 0, together with a non-null toolbar and the toolbar-header config set to "1",
     * selects the taller 88dp top padding and the header-aware child constructors.
     */
    int headerType;
    boolean isHomeScroll;
    View headerExtraView;

    private boolean hasTvCastTab = false;//记录栏目中是否含有广播电视子栏目
    /**
     * Set true on the first run of setupCatalogTabs, so later catalog callbacks return early
     * instead of adding a second set of tabs and pages.
     */
    private boolean catalogLoaded = false;//防止重复添加目录子栏目
    /**
     * Both values are in dp and converted with DensityUtils.dpToPx. The width is applied to tabs
     * only when subColumnAlign is "1"; the margin is every tab's right margin; both feed the
     * centering math in updateGroupGravity.
     */
    private int subColumnWidth = 100;
    private int subColumnMargin = 14;
    /**
     * Kept from getPoliticalColumnsData. Its search flag decides whether catalog tabs exist and
     * whether page swipes re-click tabs, and its anonymous, agreement and allowDiscuss values are
     * forwarded to launched activities when it is non-null.
     */
    private PoliticalColumnsResponse columnsResponse;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;//子栏目
    @BindView(R.id.splie_line)
    View splie_line;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.political_layout)
    RelativeLayout political_layout;

    @BindView(com.jallenor.forum.R.id.layout_error)
    LinearLayout layout_error;

    @BindView(com.jallenor.forum.R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(com.jallenor.forum.R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(com.jallenor.forum.R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(com.jallenor.forum.R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Remembers that the tab bar was visible and hidden only because of a rotation to landscape,
     * so the return to portrait restores it and leaves a bar that was already hidden alone.
     */
    private boolean hiddenOnLandscape = false;

    public AskPoliticalParentFragment() {
    }
    /**
     * Stores the host header views only when a toolbar is supplied; with a null toolbar every
     * header field keeps its default, and this behaves like the no-argument constructor.
     */
    public AskPoliticalParentFragment(Toolbar toolbar, LinearLayout headerParent, View headerView,LinearLayout headerLayout,View headerSpace, int headerType ,View headerExtraView) {
        if(toolbar != null) {
            this.headerLayout = headerLayout;
            this.headerParent = headerParent;
            this.headerView = headerView;
            this.headerToolbar = toolbar;
            this.headerSpace = headerSpace;
            this.headerType = headerType;
            this.headerExtraView = headerExtraView;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_parent_layout;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Reads the launch arguments; column is a serialized NewColumn, and the search button,
        // ColumnLoader calls and retry click dereference its columnID, so those paths need it to
        // be present.
        columnName = bundle.getString("columnName");
        isMyPolitical = bundle.getBoolean("isMyPolitical", false);
        parentColumnIsNews = bundle.getBoolean("parentColumnIsNews", false);
        column = (NewColumn) bundle.getSerializable("column");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initViewsAndEvents() {
        // initViewsAndEvents can run again for a recreated view while onDestroyView unregisters;
        // checking isRegistered first avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Drawable   searchDrawable = getResources().getDrawable(R.drawable.icon_left_search);

        // The search icon drawable is tinted with the line colour resource before it is shown.
        btn_search.setImageDrawable(BitmapUtils.tintDrawable(searchDrawable, ColorStateList.valueOf(getResources().getColor(R.color.topic_commit_line_color))));

        // Two pages on each side stay alive off screen, and user swiping is turned off, so page
        // changes come from tab clicks and setCurrentPosition.
        vpNews.setOffscreenPageLimit(2);
        setPagerSlidable(false);
        vpNews.setSlide2(true);
        avloadingprogressbar.setIndicatorColor(themeColor);

        // getAccountInfo is called twice; with no account the uid falls back to "-1".
        if(getAccountInfo()!=null){
            uid = getAccountInfo().getUid()+"";
        }else{
            uid = "-1";
        }

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the political search screen scoped to this column's id; allowDiscuss is
                // added only once columnsResponse has arrived.
                Intent searchIntent = new Intent(context, SearchPoliticalActivity.class).putExtra("isPolitical", true)
                        .putExtra("column_id", column.columnID);
                if (columnsResponse != null) {
                    searchIntent.putExtra("allowDiscuss", columnsResponse.getAllowDiscuss());
                }
                startActivity(searchIntent);
            }
        });

        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // When the app already reports a logged-in user, LoginChecker confirms the login
                // first, and the bundle is filled and MyPoliticalListActivity is started only if
                // that callback reports true.
                if(AppConfig.isLogin && getUserInfo()!=null) {
                    LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean login) {
                            if(login) {
                                bundle.putString("columnName", context.getString(R.string.political_ask_title));
                                bundle.putBoolean("isAskQuesPolitical", true);
                                if(columnsResponse!=null) {
                                    bundle.putInt("anonymous", columnsResponse.getAnonymous());
                                    bundle.putInt("agreement", columnsResponse.getAgreement());
                                }
                                intent.putExtras(bundle);
                                intent.setClass(context,  MyPoliticalListActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    //跳登录，直接弹出登录窗口
                    Bundle loginBundle = new Bundle();
                    // The dialog gets the redirect flag, and pendingLoginRedirect is set so a
                    // later LoginInfoEvent or RedirectLoginEvent continues to the question list
                    // via redirectToMyPoliticalList.
                    loginBundle.putBoolean("isdetail", true);
                    loginBundle.putBoolean("isRedirectLogin", true);
                    new LoginDialog(activity, context, loginBundle);
                    pendingLoginRedirect = true;
                }
            }
        });
        // The config bean is read from the application and dereferenced directly, so it must be
        // loaded before this fragment builds its views.
        ConfigBean configBean = readApp.configBean;

        // With the scrolling home header, the content is pushed below an overlaid header: 88dp
        // plus status bar height when the toolbar header is shown, else 46dp plus status bar
        // height.
        if (configBean.FenceSetting.isScroll && isHomeScroll) {
            if(headerToolbar!=null && headerType == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 88) + readApp.staBarHeight, 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 46) + readApp.staBarHeight, 0, 0);
            }
        }

        // The presenter must exist before initAskButton runs, since the non-news path calls
        // presenter.loadPoliticalColumns.
        presenter = new PoliticalDetailPresenter(context, this);
        if(column!=null) {
            // Access is computed only when a column was passed; without one hasColumnAccess keeps
            // the value inherited from the base class.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if(hasColumnAccess) {
            //栏目打开时的保底
            if(isParentVisible(getParentFragment())) {
                initAskButton();
            }
        } else {
            // Without access, the restriction overlay replaces the content and nothing is loaded.
            showColumnRestrict(true);
        }
        layout_error.setOnClickListener(this);
    }

    /**
     * Sticky delivery means an event posted before this fragment registered is still handed over
     * on registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.RedirectLoginEvent event) {
        //登录后跳转至"我的问政"页面
        redirectToMyPoliticalList();
        // Removing the sticky event after handling keeps it from being delivered again to the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void initData() {

    }

    //登录成功后，如有待跳转则跳转至"我的问政"页面
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.LoginInfoEvent event) {
        // Any login event leads to the redirect check; redirectToMyPoliticalList does nothing
        // unless the ask button set pendingLoginRedirect.
        if(event != null) {
            redirectToMyPoliticalList();
        }
        // Cleared after handling so a later registration does not see the same login again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 是否支持滑动
     *
     * @param canSlide true为可滑动
     */
    public void setPagerSlidable(boolean canSlide) {
        // Turning sliding off also stops child scrolling, so both checks in the pager move
        // together.
        vpNews.setSlide(canSlide);
        vpNews.setStopChildScroll(!canSlide);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when a TV or broadcast tab exists and is the current page, the hidden state is
        // broadcast so that page can react to being shown or hidden.
        if(hasTvCastTab && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)){
            //当前为广播电视子栏目时，通知显示状态变化
            int currentIndex = -1;
            // The home activity's tab index is included when hosted in HomeActivityNew; any other
            // host sends -1.
            if(getActivity () instanceof HomeActivityNew){
                currentIndex = ((HomeActivityNew) getActivity() ).currentIndex;
            }
            // The event carries the hidden flag, the home tab index and this fragment's current
            // pager position.
            EventBus.getDefault().post(new EventMessages.BroadcastEvent("广播电视",hidden,currentIndex,currentPosition));
        }
    }

    /**
     * 切换到指定子栏目页
     */
    public void setCurrentPosition(int position, boolean isClick) {
        // currentPosition is updated even when the pager is not bound yet, so setupPagerAdapter
        // later restores that page.
        Logger.d(TAG, TAG + "-setCurrentPosition-" + position);
        if(vpNews!=null) {
            vpNews.setCurrentItem(position, isClick);
        }
        currentPosition = position;
    }

    public Fragment getCurrentFragment(){
        // Returns null for a negative position or one beyond the built pages, such as before any
        // pages exist.
        if(currentPosition < 0){
            return null;
        }
        return fragments.size() > currentPosition?fragments.get(currentPosition):null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Only in catalog-tab mode (search flag 1) a page change clicks the tab at the same index,
        // which keeps the checked tab, the scroll position and currentRegionId in step with the
        // page.
        if(columnsResponse!=null && columnsResponse.getSearch() == 1) {
            if(political_group_layout!=null) {
                View childView = political_group_layout.getChildAt(position);
                if (childView != null) {
                    childView.performClick();
                }
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserInvisible() {
        // When this fragment leaves the user's view, video playback in news list pages is stopped
        // and TV cast pages are paused, page by page.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof NewsColumnRvListFragment) {
                    ((NewsColumnRvListFragment)fragment).stopVideo();
                } else if (fragment instanceof  TvCastParentFragment) {
                    ((TvCastParentFragment)fragment).onPause();
                }
            }
        }
    }

    @Override
    protected void onUserVisible() {
        // Re-applies the 88dp plus status-bar padding each time the fragment becomes visible under
        // the toolbar-header config; both zoom branches apply the same value.
        if(headerToolbar!=null && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                political_layout.setPadding(0, DensityUtils.dpToPx(context,88) + readApp.staBarHeight , 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 88)  + readApp.staBarHeight, 0, 0);
            }
        }

        // For a non-public column (accessType other than 0), access is re-checked once the user is
        // logged in, since it may have been denied while logged out.
        if(column!=null && column.accessType != 0){//不为公开栏目
            if(!hasColumnAccess && AppConfig.isLogin) {
                hasColumnAccess = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if(hasColumnAccess) {
                // Access is shown only to a logged-in user; with access but no login the overlay
                // stays up.
                if (AppConfig.isLogin) {
                    showColumnRestrict(false);
                    // Loads only if no pages exist yet and the parent is visible, so returning to
                    // the fragment does not rebuild pages.
                    if ((fragments == null || fragments.size() <= 0) && isParentVisible(getParentFragment())) {
                        initAskButton();
                    }
                } else {
                    showColumnRestrict(true);
                }
            } else {
                showColumnRestrict(true);
            }
        } else if(isParentVisible(getParentFragment())) {
            initAskButton();
        }
    }
    private void initAskButton(){
        // isDataLoaded is set by the data callbacks, so after the first successful response later
        // calls do nothing.
        if(!isDataLoaded) {
            if (parentColumnIsNews) {
                //从接口加载子栏目
                columnLoader = new ColumnLoader(this);
                columnLoader.pageIndex = 0;
                columnLoader.loadSubColumns(column.columnID);
            } else {
                // Both branches load political columns; the question list mode only differs by
                // hiding the ask-question button.
                if (isMyPolitical) {
                    presenter.loadPoliticalColumns();
                    tv_political_detail_i_take.setVisibility(View.GONE);
                } else {
                    presenter.loadPoliticalColumns();
                    tv_political_detail_i_take.setVisibility(View.VISIBLE);
                    // Gray mode uses a fixed drawable; otherwise a shape is built in the theme
                    // colour.
                    if (themeData.themeGray == 1) {
                        tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                    }else{
                        // GradientDrawable corner radii take x and y pairs for top-left,
                        // top-right, bottom-right and bottom-left, so only the two left corners
                        // are rounded. For example, 20dp at density 3 gives 60px on those corners
                        // and 0 on the right side.
                        GradientDrawable cornerDrawable = new GradientDrawable(); // 创建一个圆角矩形, 并设置颜色
                        cornerDrawable.setColor(Color.parseColor(themeData.themeColor));
                        int  r = 20;
                        r = DensityUtils.dpToPx(context, r); // 四个角的弧度
                        float[] radius = new float[8];
                        radius[0] = r;
                        radius[1] = r;
                        radius[2] = 0;
                        radius[3] = 0;

                        radius[4] = 0;
                        radius[5] = 0;
                        radius[6] = r;
                        radius[7] = r;
                        cornerDrawable.setCornerRadii(radius);
                        tv_political_detail_i_take.setBackgroundDrawable(cornerDrawable);

                    }
                }
            }

        }

    }

    @Override
    public void setSubColumns(NewColumn parentColumn, List<SunColumnsBean.ColumnsBeanX> sunColumns) {
        // Callback from ColumnLoader. A null list shows the error view; a non-null list marks data
        // as loaded, and an empty one builds nothing and shows no error.
        hideLoading();
        if (sunColumns != null) {
            isDataLoaded = true;
            if (sunColumns.size() > 0) {
                // The tab bar and divider appear only when there are sub-columns, and the search
                // button is hidden in this mode.
                group_parent_layout.setVisibility(View.VISIBLE);//有子栏目才展示
                //顶部间隔统一
                splie_line.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                // radioId counts only the entries that are shown, so button ids match child
                // indexes in the radio group and, when each shown entry yields a fragment, pager
                // positions.
                int radioId = 0;
                titles.clear();
                for (int i = 0; i < sunColumns.size(); i++) {//需要索引值计算位置
                    SunColumnsBean.ColumnsBeanX columnBeans = sunColumns.get(i);
                    // Hidden entries (isHide 1) get no tab, title or page.
                    if (columnBeans.isHide == 1) {
                        continue;
                    }
                    titles.add(columnBeans.columnName);
                    addRadioButton(radioId, columnBeans.columnName, columnBeans.columnID + "", sunColumns.size());
                    radioId++;
                    Bundle bundles = new Bundle();
                    // fragmentIndex is the raw list index, which counts hidden entries too.
                    bundles.putInt("fragmentIndex", i);
                    Fragment fragment = null;
                    // Each columnStyle value is compared case-insensitively against a fixed set of
                    // styles, each picking a page type and its arguments; a style that matches
                    // none falls through to a plain news list page.
                    if ("新闻".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new NewsColumnListFragment();
                        bundles.putBoolean("searchbar", false);
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("问政".equalsIgnoreCase(columnBeans.columnStyle)) {
                        int politicsType = columnBeans.politicsType;
                        String politicsTypeValue = politicsType +"";
                        boolean isShowAskPoliticalButton;
                        // politicsType maps to the list filter and the in-list ask button: 0 sends
                        // an empty type (the all list) with no button, 1 sends "1" with the
                        // button, and any other value sends its number with no button.
                        switch (politicsType) {
                            case 0:
                                politicsTypeValue = "";//全部
                                isShowAskPoliticalButton = false;
                                break;
                            case 1:
                                isShowAskPoliticalButton = true;
                                break;
                            case 2:
                            default:
                                isShowAskPoliticalButton = false;
                                break;
                        }
                        // The header-aware constructor is used only when the scrolling fence,
                        // headerType 0 and the toolbar-header config all hold.
                        if (readApp.configBean.FenceSetting.isScroll && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalListFragment(headerToolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        // A local NewColumn carrying just the sub-column id and name; it shadows
                        // the column field within this branch.
                        NewColumn column = new NewColumn();
                        column.columnID = columnBeans.columnID;
                        column.columnName = columnBeans.columnName;
                        bundles.putBoolean("isAskPolitical", true);
                        bundles.putInt("fragmentIndex", fragmentIndex);
                        bundles.putSerializable("column", column);
                        bundles.putString("columnId", "");
                        bundles.putString("politicsType", politicsTypeValue);
                        bundles.putBoolean("isMyPolitical", isMyPolitical);
                        bundles.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                    } else if ("电视".equalsIgnoreCase(columnBeans.columnStyle) || "广播".equalsIgnoreCase(columnBeans.columnStyle)) {
                        // 电视/广播栏目
                        fragment = new TvCastParentFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                        bundles.putString("theParentColumnName", columnBeans.columnName);
                        if(getActivity () instanceof HomeActivityNew){
                            bundles.putInt("currentIndex", ((HomeActivityNew) getActivity() ).currentIndex);
                        }
                        bundles.putInt("currentViewpagerIndex", i);
                        bundles.putBoolean("isNewsViewPager", true);
                        // Marks that a TV or broadcast page exists, which enables the hidden-state
                        // broadcast in onHiddenChanged.
                        hasTvCastTab = true;
                    } else if ("读报".equalsIgnoreCase(columnBeans.columnStyle)) {
                        // Epaper style 1 receives the parent column id, any other style receives
                        // the sub-column's own id.
                        if(readApp.configBean.EpaperSetting.epaper_style == 1){
                            fragment = new EpaperPageFragment();
                            bundles.putInt("epaper", 1);
                            bundles.putInt("from_state", 1);
                            bundles.putString("columnId", parentColumn.columnID+"");
                            fragment.setArguments(bundles);
                        }else {
                            fragment = new EpaperFragment();
                            bundles.putInt("epaper", 1);
                            bundles.putInt("from_state", 1);
                            bundles.putString("columnId", columnBeans.columnID+ "");
                        }
                    } else if ("书架".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new HomeServiceBookCaseFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                        bundles.putSerializable("NewColumn", parentColumn);
                    } else if ("音频".equalsIgnoreCase(columnBeans.columnStyle)) {
                        //音频列表页(新样式)
                        fragment =  new AudioListFragment();
                        bundles.putString("columnID", columnBeans.columnID + "");
                        fragment.setArguments(bundles);
                    } else if ("服务".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new HomeServiceFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                    } else if ("服务分类".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new ServiceCategoryFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                    } else if ("外链".equalsIgnoreCase(columnBeans.columnStyle)) {//外链--栏目
                        // The link carries the device id, the theme colour with its '#' removed,
                        // the gray flag and the uid, which is "0" here when no account exists,
                        // unlike the "-1" used for the uid field.
                        String deviceId = UserSession.getDeviceParams().get("deviceID");
                        String url;
                        String uid;
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        if (account != null) {
                            uid = account.getUid() + "";
                        } else {
                            uid = "0";
                        }
                        url = "https://h5.portal.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + columnBeans.getColumnID() + "_demo&xky_deviceid=" +
                                    deviceId + "&themeColor=" + String.valueOf(themeData.themeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                        fragment = new NewsWebViewFragment();
                        bundles.putInt("theParentColumnID", columnBeans.columnID);
                        bundles.putString("theParentColumnName", columnBeans.columnName);
                        bundles.putString("URL", url);
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("报料".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new HomeBaoliaoFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                        bundles.putString("theParentColumnName", columnBeans.columnName);
                        fragment.setArguments(bundles);
                    } else if ("政情".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new HomePoliticalTabFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                        bundles.putString("theParentColumnName", columnBeans.columnName);
                    } else if ("问答+".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new AskBarPlusColumnListFragment();
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("话题+".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new TopicPlusColumnListFragment();
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("话题详情".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new TopicPlusColumnDetailRvFragment();
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("个人中心".equalsIgnoreCase(columnBeans.columnStyle)) {
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                        if (readApp.configBean.TopNewSetting.bottom_user_center_style == 0) {
                            fragment = new ColumnPageFragmentF();
                        } else {
                            fragment = new ColumnPageFragmentH();
                        }
                    } else if ("订阅".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new SubscribeFragment();
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("积分商城".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new HomeScoreMallFragment();
                        bundles.putInt("thisAttID", columnBeans.columnID);
                        bundles.putString("url", columnBeans.linkUrl);
                    } else if ("本地".equalsIgnoreCase(columnBeans.columnStyle)) {
                        // The local page receives every sibling in sunColumns converted to
                        // NewColumn, hidden entries included, as its child columns.
                        List<NewColumn> childColumn = new ArrayList<NewColumn>();
                        if (sunColumns.size() > 0) {
                            for (int j = 0; j < sunColumns.size(); j++) {
                                childColumn.add(SunColumnsBean.ColumnsBeanX2ColumnBean(sunColumns.get(j)));
                            }
                        }
                        fragment = new NewsColumnListFragment();
                        bundles.putBoolean("searchbar", false);
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                        bundles.putSerializable("childColumn", (Serializable) childColumn);
                        bundles.putString("clickFrom", "top_tab");
                    } else if ("人民日报推荐".equalsIgnoreCase(columnBeans.columnStyle)) {
                        ConfigBean.ManaSDKBean manaSDKBean = readApp.configBean.OverallSetting.ManaSDK;
                        // The SDK stream list is used only when its switch is on and the user
                        // agreed to the privacy terms; otherwise a blank page keeps the tab and
                        // page counts aligned.
                        if(manaSDKBean.mana_init_switch_flag && readApp.isAgreePrivacy) {
                            fragment = StreamPageUtils.createStreamListFragment(manaSDKBean.mana_recommend_key);
                        } else {
                            fragment = new BlankFragment();
                        }
                    }else if ("视频".equalsIgnoreCase(columnBeans.columnStyle)) {
                        fragment = new NewsColumnRvListFragment();
                        bundles.putBoolean("videoPlayer", true);
                        bundles.putInt("TopCount", 0);
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    } else if ("小视频".equalsIgnoreCase(columnBeans.columnStyle)) {
                        if (readApp.configBean.FenceSetting.isScroll && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new SmallVideoFragment(headerToolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView);
                        } else {
                            fragment = new SmallVideoFragment();
                        }
                        // Small video pages are always told they are in the scrolling home context
                        // and get the video player flag.
                        bundles.putBoolean("isHomeScroll", true);
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                        bundles.putBoolean("videoPlayer", true);
                        bundles.putInt("TopCount", 0);
                        fragment.setArguments(bundles);
                    } else {
                        fragment = new NewsColumnListFragment();
                        bundles.putBoolean("searchbar", false);
                        bundles.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBeans));
                    }
                    // Arguments are set and the page added only when a fragment was produced.
                    if(fragment!=null) {
                        fragment.setArguments(bundles);
                        fragments.add(fragment);
                    }
                }
                // After the loop, layout alignment is computed from the page count and the pager
                // is bound once.
                if (fragments.size() > 0) {
                    updateGroupGravity(fragments.size());
                    setupPagerAdapter(fragments);
                }
            }
        } else {
            // A null sub-column list hides the tab bar and divider and shows the error view, where
            // a tap retries through onClick.
            group_parent_layout.setVisibility(View.GONE);//子栏目为空则不展示
            splie_line.setVisibility(View.GONE);
            Logger.error(TAG, "暂无子栏目数据");
            showError("");
        }
    }

    private void redirectToMyPoliticalList(){
        if(pendingLoginRedirect) {
            // The flag is cleared before the asynchronous check, so two login events in a row
            // cause at most one redirect.
            pendingLoginRedirect = false;//避免页面重复登陆时也跳转
            LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean login) {
                    if(login) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnName", context.getString(R.string.political_ask_title));
                        bundle.putBoolean("isAskQuesPolitical", true);
                        if(columnsResponse!=null) {
                            bundle.putInt("anonymous", columnsResponse.getAnonymous());
                            bundle.putInt("agreement", columnsResponse.getAgreement());
                        }
                        intent.putExtras(bundle);
                        intent.setClass(context,  MyPoliticalListActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Builds a tab button whose id is its position and adds it to the radio group; regionId is the
     * value written to currentRegionId when the tab is clicked outside news mode.
     */
    private RadioButton addRadioButton(final int id, final String text, final String regionId,final int childSize) {
        final RadioButton radioBtn = new RadioButton(context);
        radioBtn.setId(id);

        radioBtn.setTextSize(13);

        // Checked tabs use the theme colour; unchecked ones use a dark-mode or light gray colour.
        radioBtn.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[0]}
                ,readApp.isDarkMode?new int[]{themeColor,getResources().getColor(R.color.title_text_color_dark)}:new int[]{themeColor,getResources().getColor(R.color.gray_999_light)}));
        radioBtn.setButtonDrawable(null);
        radioBtn.setGravity(Gravity.CENTER);

        if(column!=null) {
            // With subColumnAlign "1" tabs have a fixed width, so names of six or more characters
            // keep their first five plus "...": a seven-character name shows five characters and
            // the ellipsis.
            if ("1".equals(column.subColumnAlign)) {
                if (text.length() >= 6) {
                    radioBtn.setText(text.substring(0, 5) + "...");
                } else {
                    radioBtn.setText(text);
                }
            } else {
                radioBtn.setText(text);
            }
        } else {
            radioBtn.setText(text);
        }

        radioBtn.setPadding( DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 2),
                DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 2));
        // The layout params come from buildButtonLayoutParams and are passed again to addView
        // below.
        RadioGroup.LayoutParams params = buildButtonLayoutParams(id, childSize);
        radioBtn.setLayoutParams(params);
        //最小宽度65
        radioBtn.setMinWidth(DensityUtils.dpToPx(context, 65));
        // The background depends on the gray theme flag and uses a light gray colour with a radius
        // argument of 4.
        radioBtn.setBackgroundDrawable(DrawableUtils.createBackground(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, context, 4));
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-clicking the selected tab does nothing, which also stops the page re-click in
                // onPageSelected from repeating the work.
                if (selectedId == radioBtn.getId()) {
                    return;
                }
                // Scrolls the tab strip so the clicked tab sits in the middle of the screen: with
                // a 1080px screen, a tab at left 600 and width 200 gives 600 - (540 - 100) = 160.
                int mScreenWidth = readApp.screenWidth;
                int radioBtnWidth;
                // getChildAt(id) depends on button ids matching child indexes; if no child sits at
                // that index, the click does nothing.
                View childAt = political_group_layout.getChildAt(id);
                if (childAt != null) {
                    radioBtnWidth = childAt.getWidth();
                    int left = childAt.getLeft()-(mScreenWidth/2-radioBtnWidth/2);
                    final int finalLeft = left;
                    top_scroll_view.smoothScrollTo(finalLeft, 0);

                    if(!parentColumnIsNews) {
                        if (radioBtn.getId() == 0) {
                            currentRegionId = "";
                        } else {
                            currentRegionId = regionId;
                        }
                    }
                    selectedId = radioBtn.getId();
                    // The tab id equals the pager position, so both branches select the page at
                    // the tab's own index.
                    if (radioBtn.getId() == 0) {
                        setCurrentPosition(0, false);
                    } else {
                        setCurrentPosition(id,false);
                    }

                    // In news mode the newly shown page is refreshed: political lists reload, news
                    // lists show the refresh indicator and then refresh.
                    if(parentColumnIsNews){
                        //切换后刷新当前子栏目列表
                        Fragment fragment = getCurrentFragment();
                        if(fragment!=null) {
                            if(fragment instanceof AskPoliticalListFragment) {
                                AskPoliticalListFragment politicalList = (AskPoliticalListFragment)fragment;
                                politicalList.refreshList();
                            } else if(fragment instanceof NewsColumnListFragment){
                                NewsColumnListFragment newsList = (NewsColumnListFragment)fragment;
                                newsList.columnListView.showRefreshing();
                                newsList.onMyRefresh();
                            }
                        }
                    }
                }
            }
        });

        // Tab 0 starts checked without firing the click listener, so selectedId stays -1 until a
        // tab is clicked.
        if (radioBtn.getId() == 0) {
            radioBtn.setChecked(true);
        }

        political_group_layout.addView(radioBtn, params);
        return radioBtn;
    }

    private RadioGroup.LayoutParams buildButtonLayoutParams(int id ,int childSize){
        // Tabs are 25dp tall; width wraps content unless subColumnAlign is "1".
        RadioGroup.LayoutParams  params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , DensityUtils.dpToPx(context, 25));
        if(column!=null) {
            if ("1".equals(column.subColumnAlign)) {
                // In fixed-width mode every tab is subColumnWidth dp wide; every branch gives the
                // same right margin of subColumnMargin dp.
                params.width = DensityUtils.dpToPx(context, subColumnWidth);
                if (id == childSize) {
                    params.rightMargin = DensityUtils.dpToPx(context, subColumnMargin);
                } else {
                    params.rightMargin = DensityUtils.dpToPx(context, subColumnMargin);
                }
            } else {
                params.rightMargin = DensityUtils.dpToPx(context, subColumnMargin);
            }
        } else {
            params.rightMargin = DensityUtils.dpToPx(context, subColumnMargin);
        }
        return params;
    }
    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean) {
        // Catalog callback: catalog tabs are built only when search is 1 and this is not the
        // question list mode; otherwise the tab bar is hidden.
        if(columnsResponse.getSearch() == 1 && !isMyPolitical) {
            group_parent_layout.setVisibility(View.VISIBLE);//有子栏目才展示
            splie_line.setVisibility(View.VISIBLE);
            setupCatalogTabs(listBean);
        } else {
            group_parent_layout.setVisibility(View.GONE);//子栏目为空则不展示
            splie_line.setVisibility(View.GONE);
            // In question list mode a single list page is built for the whole column, with
            // columnId "0".
            if(isMyPolitical) {
                Fragment fragment = null;
                if (readApp.configBean.FenceSetting.isScroll && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    fragment = new AskPoliticalListFragment(headerToolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView);
                } else {
                    fragment = new AskPoliticalListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAskPolitical", true);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isMyPolitical", isMyPolitical);
                bundle.putString("columnId", "0");
                fragment.setArguments(bundle);
                fragments.add(fragment);
                setupPagerAdapter(fragments);
            }
        }
    }

    /**
     * 根据问政目录创建子栏目标签和对应的列表页
     * @param listBean
     */
    private void setupCatalogTabs(PoliticalCatalogResponse.ListBean listBean) {
        // Returns early after the first call so repeated catalog callbacks do not duplicate tabs.
        if (catalogLoaded) return;
        catalogLoaded = true;
        titles.clear();
        fragments.clear();

        // The all tab has id 0 and an empty region id, so clicking it clears currentRegionId; its
        // page lists the whole column with columnId "0".
        addRadioButton(0, "全部", "", -1);
        titles.add("全部");
        // Alignment is computed from the catalog type count, not counting the all tab.
        updateGroupGravity(listBean.getType().size());
        AskPoliticalListFragment fragment0 = null;
        if (readApp.configBean.FenceSetting.isScroll && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            fragment0 = new AskPoliticalListFragment(headerToolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView);
        } else {
            fragment0 = new AskPoliticalListFragment();
        }
        Bundle bundle0 = new Bundle();
        bundle0.putBoolean("isAskPolitical", true);
        bundle0.putSerializable("column", column);
        bundle0.putBoolean("isMyPolitical", isMyPolitical);
        bundle0.putInt("fragmentIndex", fragmentIndex);
        bundle0.putString("columnId", "0");
        fragment0.setArguments(bundle0);
        fragments.add(fragment0);

        // Type entries become tabs 1..n, so a catalog of two types yields three tabs with ids 0, 1
        // and 2, each with its own list page filtered by the type id.
        for (int i = 1; i <= listBean.getType().size(); i++) {
            PoliticalCatalogResponse.ListBean.RegionBean child =  listBean.getType().get(i-1);
            addRadioButton(i, child.getName(),  ""+child.getId(), listBean.getType().size());
            titles.add(child.getName());

            Bundle bundles = new Bundle();
            bundles.putInt("fragmentIndex", fragmentIndex);
            AskPoliticalListFragment fragment = null;
            if (readApp.configBean.FenceSetting.isScroll && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment = new AskPoliticalListFragment(headerToolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView);
            } else {
                fragment = new AskPoliticalListFragment();
            }
            bundles.putBoolean("isAskPolitical", true);
            NewColumn column = new NewColumn();
            column.columnID = child.getId();
            column.columnName = child.getName();
            bundles.putSerializable("column", column);
            bundles.putString("columnId", child.getId() + "");
            bundles.putBoolean("isMyPolitical", isMyPolitical);
            fragment.setArguments(bundles);
            fragments.add(fragment);
        }
        setupPagerAdapter(fragments);
    }

    /**
     * 设置多栏目的ViewPager
     * @param fragments
     */
    private void setupPagerAdapter(ArrayList<Fragment> fragments) {
        // The adapter is built with the current titles list, so titles must be filled in the same
        // order as the pages.
        SocialPagerAdapter mPagerAdapter = new SocialPagerAdapter(
                getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(mPagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // A stored position larger than the page count is pulled back to the last page.
        if(currentPosition > fragments.size()) {
            //位置越界时给个保底
            currentPosition = fragments.size()-1;
        }
        // A non-zero initialPosition overrides the stored position for the first page shown.
        if(initialPosition != 0) {
            currentPosition = initialPosition;
        }
        setCurrentPosition(currentPosition,false);
    }

    /**
     * 设置目录展示样式
     * @param count  radiogroup包含的子view个数，用于计算居中
     */
    private void updateGroupGravity(int count) {
        //设置子栏目排列方式，为4个及以上靠左，小于4个居中
        if(column!=null) {
            // Centering applies only with subColumnAlign "1". Counts up to 3 are treated as 3, and
            // the group is shifted right by half of what is left after three tabs and their
            // margins.
            if ("1".equals(column.subColumnAlign) && political_group_layout!=null) {//设置对齐方式
                if(count <= 3) {
                    if(count != 3){//按照3来算
                        count = 3;
                    }
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)political_group_layout.getLayoutParams();
                    // At density 3 on a 1080px screen: (1080 - (300*3 + 42*3)) / 2 = (1080 - 1026)
                    // / 2 = 27px.
                    params.leftMargin = (readApp.screenWidth - (DensityUtils.dpToPx(context, subColumnWidth)*count + DensityUtils.dpToPx(context, subColumnMargin)*count))/2;
                    political_group_layout.setLayoutParams(params);

                    // Gravity on the group's own params is set only when the parent layout uses
                    // FrameLayout params.
                    ViewGroup.LayoutParams childParams = political_group_layout.getLayoutParams();
                    if (childParams instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) childParams).gravity = Gravity.CENTER;
                        political_group_layout.setLayoutParams(childParams);
                    }

                    political_group_layout.setGravity(Gravity.CENTER);
                } else if(count >= 4) {
                    ViewGroup.LayoutParams childParams = political_group_layout.getLayoutParams();
                    if (childParams instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) childParams).gravity = Gravity.CENTER_VERTICAL;
                        political_group_layout.setLayoutParams(childParams);
                    }
                    political_group_layout.setGravity(Gravity.CENTER_VERTICAL);
                }
            } else {
                // Without fixed-width alignment, tabs are only centered vertically.
                if(political_group_layout!=null) {
                    political_group_layout.setGravity(Gravity.CENTER_VERTICAL);//设置对齐方式
                }
            }
        }else {
            if(political_group_layout!=null) {
                political_group_layout.setGravity(Gravity.CENTER_VERTICAL);//设置对齐方式
            }
        }
    }

    /**
     * 展示数据异常后的错误提示
     * @param msg
     */
    @Override
    public void showError(String msg) {
        // The loading and error views are touched only while the fragment is attached, since the
        // callback may arrive after it has been removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 断网时的错误展示
     */
    @Override
    public void showNetError() {

    }

    /**
     * 展示加载框
     */
    @Override
    public void showLoading() {
        // Shows the spinner and hides any error view; unlike showError and hideLoading it has no
        // attachment check.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);

    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only news mode retries from the error view, by reloading sub-columns from page 0,
        // creating the loader if none exists yet.
        if(id == R.id.layout_error && parentColumnIsNews){
            //重新加载子栏目
            if(columnLoader == null) {
                columnLoader = new ColumnLoader(this);
            }
            columnLoader.pageIndex = 0;
            columnLoader.loadSubColumns(column.columnID);
        }
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse statResponse) {

    }


    @Override
    public void getMyPoliticalList(boolean isrefresh, int totalnum, int increment, ArrayList<PoliticalBean.PoliticalListchildBean> listBean) {
        return;
    }

    @Override
    public void getPoliticalList(boolean isrefresh, int totalnum, int increment, ArrayList<PoliticalBean.PoliticalListchildBean> listBean) {
        return;
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse detailsResponse) {
        return;
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {
        // Marks data as loaded first so initAskButton stops issuing requests. With search 1 the
        // catalog is requested next and tabs are built in its callback; otherwise a single
        // all-questions page is built.
        isDataLoaded = true;
        if(columnsResponse.getSearch() == 1) {
            presenter.loadPoliticalCatalog();
        } else {
            hideLoading();
            titles.clear();
            titles.add("全部");

            AskPoliticalListFragment fragment0 = null;
            if (readApp.configBean.FenceSetting.isScroll && headerType == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment0 = new AskPoliticalListFragment(headerToolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView);
            } else {
                fragment0 = new AskPoliticalListFragment();
            }
            Bundle bundle0 = new Bundle();
            bundle0.putBoolean("isAskPolitical", true);
            bundle0.putInt("fragmentIndex", fragmentIndex);
            bundle0.putSerializable("column", column);
            bundle0.putBoolean("isMyPolitical", isMyPolitical);
            bundle0.putString("columnId", "0");
            fragment0.setArguments(bundle0);
            fragments.add(fragment0);

            setupPagerAdapter(fragments);
        }
        // The response is kept after either branch and read by later callbacks and click handlers.
        this.columnsResponse = columnsResponse;
    }

    /**
     * When logged in without access, hint2 is shown; otherwise the general hint. The click
     * listener is attached only when the view switches to visible, and it reads hasColumnAccess and
     * login state at click time.
     */
    private void showColumnRestrict(boolean show) {
        if(show){
            // The hint text is chosen anew on each show, while the listener is attached only when
            // the overlay changes to visible.
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && AppConfig.isLogin?R.string.column_restrict_hint2:R.string.column_restrict_hint));
            if(layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //已登录但无权限时不响应点击
                        if(hasColumnAccess || !AppConfig.isLogin) {
                            // A logged-in user with pages already built only hides the overlay; a
                            // logged-in user with user info and no pages hides it and loads;
                            // anyone else gets the login dialog.
                            if (AppConfig.isLogin && fragments != null && fragments.size() > 0) {
                                showColumnRestrict(false);
                            } else if (AppConfig.isLogin && getUserInfo() != null) {
                                showColumnRestrict(false);
                                initAskButton();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape a visible tab bar is hidden and remembered; on return to portrait it and
        // the divider are shown again only if the landscape change hid them.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            if(group_parent_layout.getVisibility() == View.VISIBLE) {
                group_parent_layout.setVisibility(View.GONE);
                hiddenOnLandscape = true;
                if(splie_line.getVisibility() == View.VISIBLE) {
                    splie_line.setVisibility(View.GONE);
                }
            }
        } else {
            if(hiddenOnLandscape) {
                group_parent_layout.setVisibility(View.VISIBLE);
                hiddenOnLandscape = false;
                splie_line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached so its callbacks no longer reach this destroyed view.
        if(presenter!=null){
            presenter.detachView();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the isRegistered check in initViewsAndEvents, which
        // registers again when a new view is built.
        EventBus.getDefault().unregister(this);
    }

}
