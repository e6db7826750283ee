/*
 * Shows a parent column's sub-columns as tabs over a ViewPager, with an optional banner header
 * above them. After the views are set up, loadData starts a ColumnNameResolver for the parent
 * column with this fragment as its callback, and onColumnsLoaded receives the sub-columns. It
 * fills tabTitles, builds one child page per sub-column in createFragments and wires them to the
 * pager and tab bar in setupViewPager. It then starts a NewsListPresenter whose list, through
 * getNewData, feeds updateHeader to show the first topCount items as a banner. A ColumnSwitchEvent
 * that makes this fragment's host index current triggers a delayed reload, and needReload with
 * lastFragmentCount lets that reload keep the existing pages when the sub-column count is
 * unchanged.
 */
package com.jallenor.forum.home.ui.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.epaper.ui.EpaperFragment;
import com.jallenor.forum.home.model.ColumnRequestParams;
import com.jallenor.forum.home.ui.BlankFragment;
import com.jallenor.forum.home.ui.ColumnPageFragmentF;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeBaoliaoFragment;
import com.jallenor.forum.home.ui.HomeScoreMallFragment;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnRvListFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsWebViewFragment;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.home.ui.service.HomeServiceFragment;
import com.jallenor.forum.home.ui.service.ServiceCategoryFragment;
import com.jallenor.forum.columns.listview.AudioPlayerView;
import com.jallenor.forum.news.view.ListDataView;
import com.jallenor.forum.columns.presenter.ColumnNameResolver;
import com.jallenor.forum.news.presenter.NewsListPresenter;
import com.jallenor.forum.political.ui.AskPoliticalParentFragment;
import com.jallenor.forum.subscribe.ui.SubscribeFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.widget.AdapterCallback;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 交易下的viewpager
 */
public class TradeViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.OnPageChangeListener, ListDataView {

    /**
     * Views bound by ButterKnife from trade_view_pager: the pager, the tab bar and the banner
     * container.
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.main_tab_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;

    /**
     * Read from thisParentColumnId in the arguments and passed only to the NewHeaderView banner.
     */
    private int parentColumnId;
    /**
     * Starts as the column argument and is replaced by the column handed to onColumnsLoaded.
     */
    private NewColumn column;
    private ColumnPagerAdapter pagerAdapter;

    private String pendingName = "";
    private String pendingTag = "";

    /**
     * Page to show after a rebuild; stored by setCurrentPosition and clamped to the page count in
     * setupViewPager.
     */
    private int selectedPosition = 0;
    /**
     * Parallel lists: index i of tabTitles names the page at index i of fragments, both in
     * sub-column order.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page count of the last build, compared in onColumnsLoaded to decide whether a reload
     * rebuilds the pages.
     */
    private int lastFragmentCount = 0;

    /**
     * Passed on as isShowIcon to the TV/radio and ask-political child pages.
     */
    private String showIconFlag;
    /**
     * Host activity's currentIndex when hosted in HomeActivityNew, otherwise 0; matched against
     * ColumnSwitchEvent.currentIndex and passed to the resolver.
     */
    private int activityCurrentIndex;
    private int argCurrentIndex;
    private ColumnPresenter columnPresenter = null;
    /**
     * Never reassigned in this class; sent to pages of one style, and its columnId is cached under
     * selectTabID.
     */
    private Column childColumn = new Column();
    /**
     * Parent column's topCount: the banner size in updateHeader and the source of each child
     * page's isTrade flag.
     */
    private int topCount = 0;
    private boolean hideReadCount;
    /**
     * Cast of the application context, so the application object must be a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by a column-switch reload; tells onColumnsLoaded it may keep the existing pages.
     */
    private boolean needReload = false;
    private NewsListPresenter presenter;

    /**
     * 创建fragments
     */
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> columns) {
        // Returns an empty list when the fragment is detached or has no context, so no child page
        // is built for a host that is going away; the caller still assigns and pages this empty
        // list.
        if (isDetached() || context == null) {
            return new ArrayList<Fragment>();
        }

        ArrayList<Fragment> list = new ArrayList<Fragment>();
        // Exactly one entry is added per column, in column order, so page i lines up with title i
        // from fillTabTitles over the same list; a null or empty list gives an empty result.
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                // This local column shadows the parent field; the parent is reached as
                // this.column, as for thisParentColumnId below.
                NewColumn column = columns.get(i);
                //从keyword中读取交易对接配置，为1时使用交易栏目
                int tradeDeposit = 0;
                // Both flags start at 0, and optInt gives 0 for a present key whose value can't be
                // read as an int.
                int tradeOnline = 0;
                try {
                    if (!StringUtils.isEmpty(column.keyword)) {
                        JSONObject keyword = new JSONObject(column.keyword);
                        if (keyword.has("tradeDeposit")) {
                            tradeDeposit = keyword.optInt("tradeDeposit");
                        }
                        if (keyword.has("tradeOnline")) {
                            tradeOnline = keyword.optInt("tradeOnline");
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and with both flags still 0 the column
                    // falls through to the style dispatch.
                    e.printStackTrace();
                }
                Fragment f = null;
                // Trade settings in keyword take priority over columnStyle. For example, keyword
                // {"tradeDeposit":1} gives a trade list (the column's list with the trade flags) whatever the style is. Missing
                // keys, empty keyword or unparsable JSON leave both flags at 0, and the style
                // decides.
                if (tradeDeposit == 1 || tradeOnline == 1) {
                    f = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    // TopCount here is the sub-column's own topCount, while the style branches
                    // below pass the parent's topCount field.
                    bundle.putInt("TopCount", column.topCount);
                    bundle.putInt("thisParentColumnId", this.column.columnID);
                    bundle.putInt("tradeDeposit", tradeDeposit);
                    bundle.putInt("tradeOnline", tradeOnline);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    f.setArguments(bundle);
                } else {
                    // Styles are compared case-insensitively against fixed strings; a style
                    // matching none, including a null style, reaches the final else and gets a
                    // plain NewsColumnListFragment.
                    if ("电视".equalsIgnoreCase(column.columnStyle) || "广播".equalsIgnoreCase(column.columnStyle)) {
                        f = new TvCastParentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("isShowIcon", showIconFlag);
                        if (getActivity() instanceof HomeActivityNew) {
                            HomeActivityNew mainActivity = (HomeActivityNew) getActivity();
                            // currentIndex is only put when hosted in HomeActivityNew. In any other
                            // host the key is absent.
                            bundle.putInt("currentIndex", mainActivity.currentIndex);
                        }
                        bundle.putInt("currentViewpagerIndex", i);
                        bundle.putBoolean("isNewsViewPager", true);
                        f.setArguments(bundle);
                    } else if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle)) {
                        f = new NewsColumnRvListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("videoPlayer", false);
                        // topCount is the parent's value, and isTrade is true whenever it is above
                        // 0, e.g. 3 gives true and 0 gives false.
                        bundle.putInt("TopCount", topCount);
                        bundle.putBoolean("isTrade", topCount > 0);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                        f = new EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        // The epaper page takes the column id as text, e.g. id 42 is passed as
                        // "42".
                        bundle.putString("columnId", column.columnID + "");
                        f.setArguments(bundle);
                    } else if ("书架".equalsIgnoreCase(column.columnStyle)) {
                        f = new HomeServiceBookCaseFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        // This branch passes the raw NewColumn under the NewColumn key rather than
                        // the converted bean most other branches use.
                        bundle.putSerializable("NewColumn", column);
                        f.setArguments(bundle);
                    } else if ("服务".equalsIgnoreCase(column.columnStyle)) {
                        f = new HomeServiceFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        f.setArguments(bundle);
                    } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
                        f = new ServiceCategoryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        f.setArguments(bundle);
                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                        f = new NewsWebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("theParentColumnID", column.columnID); //父栏目id
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("URL", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                        f = new HomeBaoliaoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        f.setArguments(bundle);
                    } else if ("政情".equalsIgnoreCase(column.columnStyle)) {
                        f = new HomePoliticalTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        f.setArguments(bundle);
                    } else if ("问答+".equalsIgnoreCase(column.columnStyle)) {
                        f = new AskBarPlusColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("话题+".equalsIgnoreCase(column.columnStyle)) {
                        f = new TopicPlusColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("话题详情".equalsIgnoreCase(column.columnStyle)) {
                        f = new TopicPlusColumnDetailRvFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                        f = new ColumnPageFragmentF();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                        f = new SubscribeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("积分商城".equalsIgnoreCase(column.columnStyle)) {
                        f = new HomeScoreMallFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        f.setArguments(bundle);
                    } else if ("本地".equalsIgnoreCase(column.columnStyle)) {
                        f = new NewsColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("searchbar", false);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putSerializable("childColumn", childColumn);
                        bundle.putString("clickFrom", "top_tab");
                        bundle.putInt("fragmentIndex", i);
                        bundle.putBoolean("isTrade", topCount > 0);
                        // The cache write happens while the page list is being built, so it
                        // repeats on every rebuild that meets this style.
                        mCache.putString("selectTabID", "" + childColumn.columnId);
                        f.setArguments(bundle);
                    } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                        ReaderApplication readerApplication = readApp;
                        ConfigBean.ManaSDKBean manaSDK = readerApplication.configBean.OverallSetting.ManaSDK;
                        // The stream page is created only when the config's SDK switch is on and
                        // isAgreePrivacy is set; otherwise a BlankFragment fills the slot so the
                        // tab still has a page.
                        if (manaSDK.mana_init_switch_flag && readerApplication.isAgreePrivacy) {
                            f = StreamPageUtils.createStreamListFragment(manaSDK.mana_recommend_key);
                        } else {
                            f = new BlankFragment();
                        }
                    } else if ("视频".equalsIgnoreCase(column.columnStyle)) {
                        f = new NewsColumnRvListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("videoPlayer", true);
                        // Video lists always get TopCount 0, unlike the news branch, though
                        // isTrade still follows the parent's topCount.
                        bundle.putInt("TopCount", 0);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putBoolean("isTrade", topCount > 0);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                        f = new AskPoliticalParentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("columnName", column.columnName);
                        bundle.putString("isShowIcon", showIconFlag);
                        // Uses argCurrentIndex from this fragment's arguments, unlike the TV
                        // branch, which reads the host activity's currentIndex.
                        bundle.putInt("currentIndex", argCurrentIndex);
                        bundle.putBoolean("isMyPolitical", false);

                        bundle.putSerializable("column", column);
                        f.setArguments(bundle);
                    } else {
                        f = new NewsColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("fragmentIndex", i);
                        bundle.putBoolean("isTrade", topCount > 0);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        f.setArguments(bundle);
                    }
                }
                // f is assigned on every branch, so the list grows by one per column even when a
                // column only gets a placeholder.
                list.add(f);
            }
        }
        return list;
    }

    /**
     * 加载栏目数据
     */
    private void loadData() {
        // A new resolver is built on each call, from initViewsAndEvents and from the delayed
        // reload in listenerColumSwitch, keyed by the current column id and the host index, with
        // this fragment as the callback.
        columnPresenter = new ColumnNameResolver(activity, activityCurrentIndex, false, context, this, column.columnID, readApp);
        (columnPresenter).start();
    }

    /**
     * 数据设置 子栏目 标题
     */
    private void fillTabTitles(ArrayList<NewColumn> columns) {
        // Cleared first so a rebuild replaces the titles rather than appending to them.
        tabTitles.clear();
        for (NewColumn column : columns) {
            tabTitles.add(column.columnName);
        }
    }

    /**
     * 头部滑动按钮 显示数据
     */
    private void setupSlideBar() {

        // Forces the tab bar height to 40dp, converted to pixels for the device density.
        ViewGroup.LayoutParams layoutParams = viewSlideBar.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, 40.0F);
        viewSlideBar.setLayoutParams(layoutParams);
        viewSlideBar.setIconDisplayFlags(false, themeData.themeGray == 1);
        // Gray theme (themeGray 1) gives a theme-colored bar with white text and indicator; any
        // other value gives a white bar with theme-colored selection and #999999 unselected text.
        if (themeData.themeGray != 1) {
            viewSlideBar.setTextSelectColor(themeColor);
            viewSlideBar.setTextUnselectColor(Color.parseColor("#999999"));
            viewSlideBar.setIndicatorColor(themeColor);
            viewSlideBar.setBackgroundColor(Color.WHITE);
        } else if (themeData.themeGray == 1) {
            viewSlideBar.setBackgroundColor(themeColor);
            int backgroundColor = getResources().getColor(R.color.white);
            viewSlideBar.setTextUnselectColor(backgroundColor);
            // Style 2 gets a white indicator 42 tall below, so the selected text uses themeColor
            // instead of white there.
            viewSlideBar.setTextSelectColor(viewSlideBar.getmIndicatorStyle() == 2 ? themeColor : backgroundColor);
            viewSlideBar.setIndicatorColor(backgroundColor);
        }

        // Indicator size depends on the bar's style: 0 sets width 20, 1 sets height 6 and width
        // 10, 2 sets height 42; other styles keep the bar's own sizes.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6);
            viewSlideBar.setIndicatorWidth(10);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42);
        }
    }

    /**
     * 新闻栏目列表设置
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        // A new adapter on the child fragment manager is made on every rebuild, with the given
        // pages and tabTitles, which must share the same order and length.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        String selectIndex = "0";
        // selectIndex is 2 for the gray theme and 0 otherwise; it goes to the tab bar together
        // with empty icon lists.
        if (themeData.themeGray == 1) {
            selectIndex = "2";
        } else {
            selectIndex = "0";
        }
        viewSlideBar.setIsTradeView(true);
        viewSlideBar.setViewPagerWithSelectedIcons(vpNews, 0, new ArrayList<String>(), new ArrayList<String>(), selectIndex);
        //判断初始选择的栏目位置，防止出现数组越界的情况
        if (selectedPosition >= fragments.size()) {
            // E.g. a stored position 5 with 3 pages becomes 2, and with no pages becomes 0.
            selectedPosition = Math.max(0, fragments.size() - 1);
        }
        // Moves the pager without animation and records the position before the tab bar selection
        // is synced.
        setCurrentPosition(selectedPosition);
        //根据栏目位置，选中TAB
        viewSlideBar.selectTab(selectedPosition, false);
    }

    private void loadColumnData() {
        // The request carries this fragment as the view, so list results come back through its
        // ListDataView methods; getNewData is the one that acts on them.
        ColumnRequestParams params = new ColumnRequestParams();
        params.context = context;
        params.view = this;
        params.column = Column.NewColumn2ColumnBean(column);
        presenter = new NewsListPresenter(params);
        (presenter).start();
    }

    @Override
    public void onColumnsLoaded(NewColumn column, ArrayList<NewColumn> parentColumnArrayList, ArrayList<NewColumn> columnArrayList,
                                ArrayList<ColumnsResponse.ChannelBean> channelArrayList, HashMap<Integer,
            ArrayList<NewColumn>> children, int themeStyle, boolean fromCache) {
        // The column given here replaces the argument column, and its topCount drives the banner
        // and the isTrade flags built next.
        this.column = column;
        topCount = this.column.topCount;
        // Rebuild on first load or when the sub-column count differs from the last build; a
        // same-count reload keeps the pages and only clears needReload. E.g. 4 pages before and 4
        // sub-columns now skips, while 5 now rebuilds and leaves needReload as set.
        if (!needReload || lastFragmentCount != parentColumnArrayList.size()) {
            fillTabTitles(parentColumnArrayList);
            //设置栏目显示数据
            this.fragments = createFragments(parentColumnArrayList);
            setupViewPager(fragments);
        } else {
            needReload = false;
        }
        // Recorded after either branch, so the next reload compares against the page count
        // actually built.
        lastFragmentCount = fragments.size();
        // The news list is requested on every callback, rebuilt or not, so the banner is refreshed
        // each time.
        loadColumnData();
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Argument keys read: column, isShowIcon, currentIndex and thisParentColumnId; missing
        // ints read as 0.
        column = (NewColumn) getArguments().getSerializable("column");
        showIconFlag = getArguments().getString("isShowIcon");
        argCurrentIndex = getArguments().getInt("currentIndex");
        parentColumnId = getArguments().getInt("thisParentColumnId");
        if (column != null) {
            topCount = column.topCount;
        }
        // getInt throws when hideReadCount is absent or not numeric, and the catch then leaves
        // hideReadCount false; a null column also ends in the catch through the keyword access.
        // Only a value of 1 sets it true.
        try {
            if (!StringUtils.isEmpty(this.column.keyword)) {
                JSONObject keywordObject = new JSONObject(TradeViewPagerFragment.this.column.keyword);
                if (1 == keywordObject.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_view_pager;
    }

    @Override
    protected void initViewsAndEvents() {
        Logger.d(TAG, TAG + "-initViewsAndEvents-");
        // Paired with the unregister in onDestroy; listenerColumSwitch only receives events in
        // between.
        EventBus.getDefault().register(this);
        // Outside HomeActivityNew activityCurrentIndex stays 0, which is then the index
        // column-switch events must match.
        if (activity instanceof HomeActivityNew) {
            HomeActivityNew mainActivity = (HomeActivityNew) getActivity();
            activityCurrentIndex = mainActivity.currentIndex;
        }
        setupSlideBar();
        // Keeps up to two pages on each side of the current one alive in the pager.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(false);
        // The tab bar is styled first, so it is ready when the loaded columns reach
        // setupViewPager.
        loadData();
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.d(TAG, TAG + "-onFirstUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        Logger.d(TAG, TAG + "-onUserInvisible-" + column.columnName);
    }

    @Override
    protected void onUserVisible() {
        Logger.d(TAG, TAG + "-onUserVisible-" + column.columnName);
    }

    @Override
    public void showCloseApp() {
    }

    @Override
    public void getCurrentColumn(NewColumn column) {
    }

    @Override
    public void startLoadNetData(boolean loadingImages, boolean isBackground) {
    }

    @Override
    public void getNewData(int requestCode, ArrayList<HashMap<String, String>> newsList, boolean select, boolean refreshBanner, boolean reread) {
        // Results are dropped once the fragment is detached, being removed, not added or without
        // context, because updateHeader creates views and changes header_layout.
        if (isDetached() || isRemoving() || !isAdded() || context == null) {
            return;
        }
        updateHeader(newsList);
    }

    @Override
    public void getNextData(int addType, ArrayList<HashMap<String, String>> newsList) {
    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int size, int listResultSize, int requestCount, int requestType) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTenantExpireDialog(String message) {
        // Only a BaseActivity host can show the dialog; any other host ignores the message.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setSubColumn(NewColumn parentColumn, ArrayList<NewColumn> columnArrayList) {

    }

    /**
     * 栏目切换通知，切换到当前页面时延迟重新加载栏目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent column) {
        int oldColumnIndex = column.oldIndex;
        int currentColumnIndex = column.currentIndex;
        // Reload only on a real change whose new index is this fragment's host index, e.g. old 0
        // and current 2 with activityCurrentIndex 2 reloads, while old 2 and current 2 does
        // nothing.
        if (oldColumnIndex != currentColumnIndex && activityCurrentIndex == currentColumnIndex) {
            // Set before the delayed load so the resulting onColumnsLoaded can keep the existing
            // pages when the count is unchanged.
            needReload = true;
            // The subscriber runs in ThreadMode.MAIN, so this handler uses the main looper and
            // loadData runs there after 150 ms; the task then clears anything else pending on this
            // handler.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                    handler.removeCallbacksAndMessages(null);
                }
            }, 150);
        }
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register in initViewsAndEvents, so
        // events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        Logger.d(TAG, TAG + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Logger.d(TAG, TAG + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(int position) {
        // Page selection is only logged; swipes and tab taps don't update selectedPosition, only
        // setCurrentPosition does.
        Logger.d(TAG, TAG + "-onPageSelected-news-columns-position-" + position);
    }

    /**
     * 设置viewpager的当前页
     */
    public void setCurrentPosition(int position) {
        Logger.d(TAG, TAG + "-setCurrentPosition-" + position);
        // vpNews may be null before views are bound; the position is still stored so
        // setupViewPager applies it later, after clamping.
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        selectedPosition = position;
    }

    public void updateHeader(ArrayList<HashMap<String, String>> newsList) {
        // The banner needs a positive topCount and at least that many items; e.g. topCount 3 with
        // 10 items takes items 0 to 2, while 2 items or topCount 0 hide header_layout.
        if (topCount > 0 && newsList.size() >= topCount) {
            ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
            for (int i = 0; i < topCount; i++) {
                headerList.add(newsList.get(i));
            }
            NewHeaderView headerView = new NewHeaderView(context, false, topCount, parentColumnId, hideReadCount, 1, Column.NewColumn2ColumnBean(column), new AdapterCallback() {
            }, false, headerList, false, activity);
            headerView.setBannerData(headerList);
            headerView.setPageCount(topCount);

            if (topCount > 0) {
                // Existing header views are removed first so repeated loads replace the banner
                // instead of stacking another one.
                header_layout.removeAllViews();
                header_layout.addView(headerView);
            }
            header_layout.setVisibility(View.VISIBLE);
        } else {
            header_layout.setVisibility(View.GONE);
        }
    }

    public void setSlideEnabled(boolean enabled) {
        // enabled drives setSlide directly and setStopChildScroll inversely, e.g. false gives
        // setSlide(false) and setStopChildScroll(true).
        vpNews.setSlide(enabled);
        vpNews.setStopChildScroll(!enabled);
    }
}
