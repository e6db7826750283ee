/*
 * Runs the subscription search screen: a keyword box, a list of saved search history, and a
 * two-tab pager whose first page searches subscription accounts and whose second page searches
 * articles. A search can start from the search buttons, the keyboard search action, a history
 * click or a returned activity result. Most of these paths reset page, show sub_list and hand
 * searchKeyword and columnId to subMoreFragment. The article page only gets a clear flag at that
 * point; it runs its own search later, in onPageSelected. History is kept in mCache under
 * historyKey, newest first, without duplicates, and is shown through historyAdapter, which shares
 * the historyList object.
 */
package com.jallenor.forum.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.utils.LogUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.NewsListBaseActivity;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.hotsearch.presenter.ArticleListRequest;
import com.jallenor.forum.hotsearch.view.HotSearchView;
import com.jallenor.forum.search.adapter.HotSearchAdapter;
import com.jallenor.forum.search.adapter.SearchHistoryAdapter;
import com.jallenor.forum.search.bean.SearchHotBean;
import com.jallenor.forum.subscribe.fragment.SearchArticleFragment;
import com.jallenor.forum.subscribe.fragment.SearchSubMoreFragment;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 功能：搜索新闻页面
 */
public class SubSearchNewsActivity extends NewsListBaseActivity implements HotSearchView, NewsListBaseActivity.NewsListCallback, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
    /**
     * Second pager page. New searches only call setClearOnLoad on it; its query runs when its tab
     * is selected.
     */
    SearchArticleFragment articleFragment;
    /**
     * First pager page. It receives every new keyword directly through search(searchKeyword,
     * columnId).
     */
    SearchSubMoreFragment subMoreFragment;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;
    @BindView(R.id.sub_list)
    FrameLayout sub_list;
    @BindView(R.id.sub_slide_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.sub_vp)
    ViewPagerSlide viewPagerSlide;

    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;

    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;


    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    @BindView(R.id.search_history_title)
    TextView search_history_title;

    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    private boolean isPolitical;

    /**
     * The same list object is given to historyAdapter, so every change is made in place and then
     * followed by notifyDataSetChanged. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<String> historyList;
    private SearchHistoryAdapter historyAdapter;


    private HotSearchAdapter hotSearchAdapter;
    private Bundle arguments = null;
    private ArticleListRequest articleListRequest = null;
    /**
     * Trimmed keyword of the last search. Both fragments and onMyGetBootom read it.
     */
    private String searchKeyword = "";
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    /**
     * Each new search resets this to 0. onMyGetBootom sets it to the size of mData, and
     * onPageSelected passes it to the article page.
     */
    protected int page = 0;
    private String historyKey = "search_all_history";
    private final int maxHistorySize = 10;
    /**
     * After the first save, this points to the same object as historyList rather than to a copy.
     */
    private List<String> uniqueHistory = new ArrayList<>();
    private boolean isHistoryCollapsed = false;
    String columnId;
    private SoftInputManager softInputManager;

    /**
     * topicList and wordList are appended to on each loadHotSearchData call and are never cleared
     * in this class.
     */
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    private ArrayList<SearchHotBean.WordListBean> wordList = new ArrayList<>();

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        // 关键字不为空，则记录
        if (!StringUtils.isEmpty(this.searchKeyword)) {
            // Drops the oldest entry before inserting. With 10 stored entries, the last one goes,
            // so at most 10 remain after the new keyword is added.
            if (historyList.size() >= maxHistorySize) {
                historyList.remove(historyList.size() - 1);
            }

            // Aliasing is needed here: the add, clear and addAll below mutate historyList itself,
            // which is what the adapter displays.
            uniqueHistory = historyList;
            uniqueHistory.add(0, this.searchKeyword);
            // LinkedHashSet keeps the first occurrence in insertion order. For example, history
            // [b, a] and keyword "a" becomes [a, b, a] after the insert and [a, b] after this
            // step, so a repeated keyword moves to the front.
            LinkedHashSet<String> set = new LinkedHashSet<>();
            set.addAll(historyList);
            // Clearing is safe because the set already holds the elements that are copied back
            // next.
            uniqueHistory.clear();
            uniqueHistory.addAll(set);

            mCache.put(historyKey, uniqueHistory);

            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The header row and the chip list are shown together only while at least one entry exists. A
     * null list counts as empty.
     */
    private void updateHistoryVisibility() {
        if (historyList != null && historyList.size() > 0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
        } else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
        }
    }

    private void initHistoryView() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Flexbox direction 0 is row and justify-content 0 is flex-start, so history chips flow
        // left to right and wrap.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        recyclerview_history.setLayoutManager(flexboxLayoutManager);


        // 读取搜索历史
        historyList = mCache.getList(historyKey);
        // The cache can return null, for example before any history has been saved, so an empty
        // list is used instead.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        updateHistoryVisibility();


        historyAdapter = new SearchHistoryAdapter(historyList, this);
        recyclerview_history.setAdapter(historyAdapter);

        // Searching from a history chip does not call saveSearchHistory, so the entry order stays
        // the same.
        historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(View view, int position, String keyword) {
                LogUtils.log("search", "\u641c\u7d22\u5386\u53f2\u70b9\u51fb\u4e8b\u4ef6\uff1a" + keyword);
                searchKeyword = keyword;
                etSearchKeyword.setText(searchKeyword);
                etSearchKeyword.setSelection(searchKeyword.length());
                page = 0;
                sub_list.setVisibility(View.VISIBLE);
                subMoreFragment.setClearOnSearch(true);
                subMoreFragment.search(searchKeyword, columnId);
                // 重置页签
                viewSlideBar.setCurrentTab(0);

                if (null != articleFragment) {
                    articleFragment.setClearOnLoad(true);
                }
            }
        });

        // Removes the entry at the adapter position, then persists and refreshes. Padding and
        // visibility change only once the last entry is gone.
        historyAdapter.setOnHistoryDeleteListener(new SearchHistoryAdapter.OnHistoryDeleteListener() {
            @Override
            public void onHistoryDelete(View view, int position) {
                LogUtils.log("search", "\u5220\u9664\u641c\u7d22\u5386\u53f2\uff1a" + position);
                historyList.remove(position);
                mCache.put(historyKey, historyList);
                historyAdapter.notifyDataSetChanged();
                if (historyList.size() == 0) {
                    recyclerview_history.setPadding(DensityUtils.dip2px(context, 15), 0, 0, 0);
                    updateHistoryVisibility();
                }

            }
        });
    }

    /**
     * A single handler serves the cancel, search, clear, history-toggle and history-delete
     * buttons, dispatched by view id.
     */
    @OnClick({R.id.bt_search_searchbt, R.id.img_right_galley,R.id.bt_search_clearbt,R.id.right_del_btn,R.id.search_history_icon,R.id.search_history_title,R.id.sub_bt_search_searchbt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_galley:  //取消，关闭当前页面
                finish();
                break;
            case R.id.bt_search_searchbt:
            case R.id.sub_bt_search_searchbt:
                // page and mData are reset before the empty check, so they are reset even when the
                // keyword is rejected.
                page = 0;
                mData.clear();
                searchKeyword = etSearchKeyword.getText().toString().trim();
                // A blank entry such as "   " trims to "", shows the toast and leaves history and
                // both fragments untouched.
                if (searchKeyword.replaceAll(" ", "").equals("")) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u5173\u952e\u5b57...");
                    break;
                }
                // Only non-empty keywords are tracked.
                AnalyticsTracker.getInstance().trackSearch(searchKeyword);
                sub_list.setVisibility(View.VISIBLE);
                // 保存历史
                saveSearchHistory();

                if (null != subMoreFragment) {
                    subMoreFragment.setClearOnSearch(true);
                    subMoreFragment.search(searchKeyword, columnId);
                    viewSlideBar.setCurrentTab(0);
                }

                if (null != articleFragment) {
                    articleFragment.setClearOnLoad(true);
                }
                break;
            // The results area is hidden and the text emptied. History itself is kept and shown
            // again if it is non-empty.
            case R.id.bt_search_clearbt:
                // 清空，重置关键字

                sub_list.setVisibility(View.GONE);
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();

                break;
            // The toggle runs before the flag flips. Starting from false, a click hides the chips,
            // sets the expand_less icon and sets the flag to true.
            case R.id.search_history_icon:
            case R.id.search_history_title:
                // 折叠历史搜索
                int icon;

                if (isHistoryCollapsed) {
                    recyclerview_history.setVisibility(View.VISIBLE);

                    icon = R.drawable.ic_expand_more_black;
                    search_history_icon.setImageDrawable(getResources().getDrawable(icon));

                } else {
                    recyclerview_history.setVisibility(View.GONE);

                    icon = R.drawable.ic_expand_less_black;
                    search_history_icon.setImageDrawable(getResources().getDrawable(icon));
                }
                isHistoryCollapsed = !isHistoryCollapsed;
                break;
            case R.id.right_del_btn:
                // 清空搜索历史
                historyList.clear();
                sub_list.setVisibility(View.GONE);
                mCache.put(historyKey, historyList);
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                recyclerview_history.setPadding(DensityUtils.dip2px(context, 15), 0, 0, 0);
                updateHistoryVisibility();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;

    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.base_search);
    }

    /**
     * columnId comes from the "cid" extra and stays null without arguments. It must be set before
     * initView, which copies it into both fragments' bundles.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        this.arguments = arguments;
        if (arguments != null) {
            columnId = arguments.getString("cid");
        }
    }

    /**
     * Styles the status bar and tabs from readApp.configBean, wires the keyword box, and builds
     * the two-page pager.
     */
    @Override
    protected void initView() {
        //设置沉浸式状态栏
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarColor();
        tv_title.setVisibility(View.GONE);

        mRightTv.setText("\u53d6\u6d88");
        homeSearch.setVisibility(View.VISIBLE);

        // The manager is attached here, before the hideSoftInput call below and before any later
        // use in onEditorAction.
        softInputManager = SoftInputManager.attach(etSearchKeyword);

        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.setHint("");
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This measures the untrimmed length, so typing only spaces still shows the clear
                // button.
                int length = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(length == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //移除软键盘
        softInputManager.hideSoftInput();


        int curIndType = readApp.configBean.TopNewSetting.tl_indicator_style;

        //设置tab显示按钮
        viewSlideBar.setIndicatorStyle(curIndType);
        // Indicator style 2 gets a taller tab bar: 55 dp when readApp.olderVersion is set,
        // otherwise 45 dp.
        if (curIndType == 2) {
            //设置下tab显示高度
            ViewGroup.LayoutParams ivLayout1 = viewSlideBar.getLayoutParams();
            ivLayout1.height = DensityUtils.dip2px(context, (readApp.olderVersion) ? 55 : 45);
            viewSlideBar.setLayoutParams(ivLayout1);
        }
        viewSlideBar.setTextUnselectColor((readApp.isDarkMode) ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
        String navBarcolors = readApp.configBean.TopNewSetting.toolbar_news_indicator_bg;
        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color. The parsed value is the default indicator color.
        int tintColor = Color.parseColor(navBarcolors);
        // With a theme color configured, the indicator uses dialogColor, and the selected text is
        // white for style 2 and dialogColor otherwise. Otherwise the indicator keeps the parsed
        // color and the selected text uses dialogColor.
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg)) {
            tintColor = dialogColor;
            if (curIndType == 2) {
                viewSlideBar.setTextSelectColor(Color.WHITE);
            } else {
                viewSlideBar.setTextSelectColor(tintColor);
            }
        } else {
            viewSlideBar.setTextSelectColor(dialogColor);
        }
        viewSlideBar.setIndicatorColor(tintColor);
        // Indicator size depends on the style: width 20 for style 0, 10 by 6 for style 1, height
        // 42 for style 2.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20f);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6f);
            viewSlideBar.setIndicatorWidth(10f);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42f);
        }

        //Tab头
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("\u8ba2\u9605\u53f7");
        titleList.add("\u641c\u7a3f\u4ef6");
        //Tab页
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        subMoreFragment = new SearchSubMoreFragment();
        subMoreFragment.setSubSearchActivity(this);
        Bundle subBundle = new Bundle();
        subBundle.putString("cid", columnId);
        subMoreFragment.setArguments(subBundle);

        articleFragment = new SearchArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", columnId);
        bundle.putString("colStyle", "\u8ba2\u9605");
        articleFragment.setArguments(bundle);
        articleFragment.setSubSearchActivity(this);
        fragmentList.add(subMoreFragment);
        fragmentList.add(articleFragment);

        // 适配器导航
        ColumnPagerAdapter pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPagerSlide.setAdapter(pagerAdapter);
        viewPagerSlide.addOnPageChangeListener(this);
        viewSlideBar.setViewPager(viewPagerSlide, 0, titleList, "0");
        viewSlideBar.setCurrentTab(0);
        viewSlideBar.setTextSizeSame(true);
        viewSlideBar.updateSelectedTabStyle(0);

        if (readApp.olderVersion) {
            //设置下高度
            ViewGroup.LayoutParams ivLayout1 = search_child_layout.getLayoutParams();
            ivLayout1.height = DensityUtils.dip2px(context, 45);
            search_child_layout.setLayoutParams(ivLayout1);
            etSearchKeyword.setTextSize(18f);
            search_history_title.setTextSize(18f);
        }
        String col_ml = null;
        col_ml = readApp.configBean.TopOldSetting.toolbar_bg;

        // Color ints are ARGB, so -1 is opaque white (#FFFFFFFF). A white toolbar color gets a
        // gray search box. The cast requires the layout background to be a GradientDrawable.
        if (Color.parseColor(col_ml) == -1) {
            GradientDrawable mEtSearchDrawable = (GradientDrawable) search_child_layout.getBackground();//设置背景颜色
            mEtSearchDrawable.setColor(Color.parseColor("#ededed"));
        }

    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.activity_sub_search_older;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_search;
    }


    @Override
    protected int getDarkThemeRes() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int getLightThemeRes() {

        return R.style.LivingTheme;
    }


    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * initHistoryView must run before saveSearchHistory or loadHotSearchData, because both
     * dereference historyList.
     */
    @Override
    protected void initData() {
        super.initData();
        isPolitical = arguments != null && arguments.getBoolean("isPolitical");//是否从时政应用进入
        initHistoryView();

        // The request starts at page 0 and reports back through the HotSearchView callbacks this
        // class implements, such as loadHotSearchData.
        articleListRequest = new ArticleListRequest(this.context, this);
        articleListRequest.page = 0;
        articleListRequest.load(null);
    }

    private void initNonScrollLayoutManager() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * The adapter is built over the shared topicList and uses a gray style when
     * themeData.themeGray equals 1.
     */
    private void initHotSearchAdapter() {
        hotSearchAdapter = new HotSearchAdapter(topicList, this, themeData.themeGray == 1);
    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore) {
            page = mData.size();
            subMoreFragment.search(searchKeyword, columnId);
        }
    }

    @Override
    public void onMyRefresh() {

    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> data, boolean isLoadOne) {

    }


    /**
     * A null result becomes an empty bean so the list getters below can be read.
     */
    @Override
    public void loadHotSearchData(SearchHotBean data) {
        if (data == null) {
            data = new SearchHotBean();
            data.setWordList(new ArrayList<SearchHotBean.WordListBean>());
            data.setTopicList(new ArrayList<SearchHotBean.TopicListBean>());
        }
        // The branch runs when there are any topics or words, or when history is non-empty. With
        // empty hot data and 3 history entries it still runs, but adds nothing.
        if ((data != null && (data.getTopicList().size() > 0 || data.getWordList().size() > 0)) || historyList.size() > 0) {
            wordList.addAll(data.getWordList());
            topicList.addAll(data.getTopicList());
            initNonScrollLayoutManager();
            initHotSearchAdapter();
        }
    }

    /**
     * Only request 1101 with RESULT_OK and a non-empty "keyword" extra starts a search. Unlike the
     * button path, this path does not reset the tab or flag the article page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            if (data != null) {
                String keyword = data.getStringExtra("keyword");
                if (!StringUtils.isEmpty(keyword)) {
                    page = 0;
                    mData.clear();
                    searchKeyword = keyword;
                    sub_list.setVisibility(View.VISIBLE);

                    etSearchKeyword.setText(searchKeyword);
                    etSearchKeyword.setSelection(searchKeyword.length());
                    subMoreFragment.setClearOnSearch(true);
                    subMoreFragment.search(searchKeyword, columnId);
                    // 保存历史
                    saveSearchHistory();
                }
            }
        }
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Any pending hot-search request is cancelled and released before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (articleListRequest != null) {
            this.articleListRequest.cancel();
            articleListRequest = null;
        }

        super.onDestroy();
    }

    /**
     * Only IME_ACTION_SEARCH is handled, and it returns true even for a blank keyword, so the key
     * is consumed either way. Other actions return false so default handling continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            page = 0;
            mData.clear();
            searchKeyword = etSearchKeyword.getText().toString().trim();
            softInputManager.hideSoftInput();
            // With isHashMore false, onMyGetBootom does nothing until something sets the flag to
            // true again.
            isHashMore = false;//置为false
            if (searchKeyword.replaceAll(" ", "").equals("")) {
                ToastUtils.show("\u8bf7\u8f93\u5165\u5173\u952e\u5b57...");
            } else {
                sub_list.setVisibility(View.VISIBLE);
                // 保存历史
                saveSearchHistory();

                if (null != subMoreFragment) {
                    subMoreFragment.setClearOnSearch(true);
                    subMoreFragment.search(searchKeyword, columnId);
                    viewSlideBar.setCurrentTab(0);
                }

                if (null != articleFragment) {
                    articleFragment.setClearOnLoad(true);
                }

            }

            return true;
        }
        return false;
    }


    public void showException(String exception) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Index 1 is articleFragment. Each time its tab is selected, the article search reruns from
     * page 0 with the current keyword, and the activity's page is passed to it afterwards.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            articleFragment.setClearOnLoad(true);
            articleFragment.page = 0;
            articleFragment.search(searchKeyword, false);
            articleFragment.setPage(page);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

}
