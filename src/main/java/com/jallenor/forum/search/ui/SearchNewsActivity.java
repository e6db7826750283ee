/*
 * Runs the app's search screen: a keyword box over a scrollable panel of saved history, hot words,
 * topics and ranked articles, plus a three-tab result pager of SearchArticleFragment that is shown
 * once a search starts. initView reads the launch bundle and builds the tabs. initData then loads
 * history from mCache under one key and asks ArticleListRequest for the hot panel, whose answer
 * arrives in loadHotSearchData. The IME search key, search button, hot-word taps and keywords
 * returned from the hot-word detail screen set searchKeyword, push it to the result tabs and
 * record it with saveSearchHistory, which keeps history unique and newest first. Tapping a ranked
 * article opens it through searchHintDetail instead of searching.
 */
package com.jallenor.forum.search.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.hotsearch.presenter.ArticleListRequest;
import com.jallenor.forum.hotsearch.view.HotSearchView;
import com.jallenor.forum.search.adapter.AudioRankAdapter;
import com.jallenor.forum.search.adapter.HotSearchAdapter;
import com.jallenor.forum.search.adapter.HotWordAdapter;
import com.jallenor.forum.search.adapter.SearchHistoryAdapter;
import com.jallenor.forum.search.adapter.SearchSuggestAdapter;
import com.jallenor.forum.search.bean.SearchHotBean;
import com.jallenor.forum.subscribe.fragment.SearchArticleFragment;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the presenter's HotSearchView, the keyword box's editor-action listener and the result
 * pager's page listener, so callbacks from all three land on this one instance.
 */
public class SearchNewsActivity extends BaseActivity implements HotSearchView, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
    /*搜索自定义头部*/
    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;
    @BindView(R.id.img_right_share)
    ImageView imgRightShare;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.baoliao_save)
    TextView baoliaoSave;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;//历史搜索标题布局
    @BindView(R.id.search_history_title)
    TextView search_history_title;//历史搜索标题
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;//清除搜索历史记录
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;//历史搜索向上、向下箭头
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;//历史搜索列表
    @BindView(R.id.history_splite_line)
    View history_splite_line;//历史搜索、热点搜索之间的间隔线
    @BindView(R.id.hot_title_layout)
    LinearLayout hot_title_layout;//热点搜索布局
    @BindView(R.id.hot_more_tv)
    TextView hot_more_tv;//热点搜索“更多”文字
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;//热点
    @BindView(R.id.hot_splite_line)
    View hot_splite_line;//热点搜索、话题搜索之间的间隔线
    @BindView(R.id.hot_blank_line)
    View hot_blank_line;//热点搜索、话题搜索之间的空白
    @BindView(R.id.top_title_layout)
    LinearLayout top_title_layout;//话题搜索布局
    @BindView(R.id.topic_more_tv)
    TextView topic_more_tv;//话题搜索“更多”文字
    @BindView(R.id.topic_recyclerview)
    RecyclerView topic_recyclerview;//话题
    @BindView(R.id.topic_blank_line)
    View topic_blank_line;//话题搜索、文章搜索之间的空白
    @BindView(R.id.article_title_layout)
    LinearLayout article_title_layout;//文章搜索布局
    @BindView(R.id.article_more_tv)
    TextView article_more_tv;//文章搜索“更多”文字
    @BindView(R.id.article_recyclerview)
    RecyclerView article_recyclerview;//文章
    @BindView(R.id.article_splite_line)
    View article_splite_line;//文章搜索、底部布局之间的间隔线
    @BindView(R.id.article_blank_line)
    View article_blank_line;//文章搜索、底部布局之间的空白
  public String      columnID;//栏目ID
    /**
     * Filled from the launch bundle in initView; like columnID and fileID it falls back to the
     * string "0" when the key is absent.
     */
    public  String              linkID;
    public  String              fileID;//文章ID
    private boolean             isPolitical;
    private boolean             fromSpecial;//是否从专题进入，为true时不加载热点搜索数据
    private AudioRankAdapter    articleAdapter;
    private Bundle intentBundle = null;

    private ArticleListRequest presenter = null;

    /**
     * Cleared at the start of each new search, together with the pageIndex reset.
     */
    public ArrayList<HashMap<String, String>> mData      = new ArrayList<>();

    /**
     * Page handed to the time and title tabs through setPage in onPageSelected; each new search
     * sets it back to 0.
     */
    protected int pageIndex = 0;

    /**
     * Casts the application context, so the Application object must be a ThemeData; its themeGray
     * == 1 check is passed to each list adapter.
     */
    private ThemeData         themeData               = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The one mCache key that every history read and write uses; history stored under any other
     * key is not read back.
     */
    private String historyCacheKey="search_all_history";
    private HotSearchAdapter   topicAdapter;
    private HotWordAdapter hotAdapter;//热点
    private List<String>     historyList;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Backing lists for the hot panel; the 更多 buttons also pass them as Serializable extras to
     * SearhHotListDetailsActivity.
     */
    private ArrayList<SearchHotBean.TopicListBean> topicList=new ArrayList<>();
    private ArrayList<SearchHotBean.WordListBean>  hotWordList=new ArrayList<>();
    private ArrayList<AudioArticleBean>            articleList=new ArrayList<>();
    /**
     * When true, initData calls loadEpaperHotSearch instead of loadHotSearch, and the flag is
     * forwarded to each result tab.
     */
    private boolean fromEaperSearch;
    @BindView(R.id.sub_vp)
    ViewPagerSlide viewPagerSlide;
    @BindView(R.id.sub_slide_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.sub_list)
    FrameLayout  sub_list;
    /**
     * Keyword of the current search; onPageSelected reads it when a tab is switched, and
     * searchHintDetail and the 1102 result set it back to "" once it has been saved.
     */
    private String    searchKeyword;
    /**
     * Optional article from the launch bundle; its title becomes the input hint, and pressing
     * search with an empty box while that hint shows opens the article.
     */
    private AudioArticleBean hotArticle;
    @BindView(R.id.bt_search_clearbt)
    ImageView            btSearchClearbt;//清除搜索条件
    @BindView(R.id.bt_search_searchbt)
    ImageView            btSearchSearchbt;//搜索按钮
    private SearchSuggestAdapter suggestAdapter;
    private SoftInputManager keyboardHelper;
    /**
     * The three result tabs are created once in initTabs and driven directly by the search paths
     * below.
     */
    SearchArticleFragment        comprehensiveFragment;
    SearchArticleFragment        timeFragment;
    SearchArticleFragment        titleFragment;
    private       boolean  firstSearch =true;
    /**
     * Lets the ScrollView listener hide the keyboard on the first scroll only; it is never set
     * back to true.
     */
    private               boolean  firstScroll  =true;
    /**
     * Makes onResume skip the keyboard hiding on the very first resume.
     */
    private               boolean  firstResume  =true;

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
    @Override
    protected int getFallbackLayoutId() {
        return R.layout.activity_search_older;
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
    protected void handleArguments(Bundle arguments) {
        intentBundle = arguments;
    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared, so the net effect is
        // only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS being set.
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        initToolbar();//初始化toolbar
        // The toolbar title is hidden and its right text becomes a 取消 label, while the share image
        // is narrowed to 10dp and the submit and save views are hidden.
        tv_title.setVisibility(View.GONE);
        mRightTv.setText("取消");

        ViewGroup.LayoutParams params = imgRightShare.getLayoutParams();
        params.width = DensityUtils.dp2px(context,10);
        imgRightShare.setLayoutParams(params);
        imgRightSubmit.setVisibility(View.GONE);
        baoliaoSave.setVisibility(View.GONE);
        homeSearch.setVisibility(View.VISIBLE);
        if (btSearchSearchbt!=null) {
            btSearchSearchbt.setColorFilter(dialogColor);
        }
        // The olderVersion layout gets a 45dp search bar and 18sp text in the box and the history
        // title.
        if (readApp.olderVersion) {
            ViewGroup.LayoutParams params2 = search_child_layout.getLayoutParams();
            params2.height = DensityUtils.dp2px(context,45);
            search_child_layout.setLayoutParams(params2);
            etSearchKeyword.setTextSize(18);
            search_history_title.setTextSize(18);
        }
        // Color.parseColor throws IllegalArgumentException for an unparsable string; an opaque
        // white toolbar gets a #ededed search box so the box stays visible.
        if(0xffffffff == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            GradientDrawable drawable = (GradientDrawable) search_child_layout.getBackground().mutate();
            drawable.setColor(Color.parseColor("#ededed"));
        }

        // Runs after the white-toolbar check, so in dark mode the dark box colour wins over
        // #ededed.
        if (readApp.isDarkMode) {
            GradientDrawable drawable = (GradientDrawable) search_child_layout.getBackground().mutate();
            drawable.setColor(getResources().getColor(R.color.white_dark));
            etSearchKeyword.setHintTextColor(getResources().getColor(R.color.gray_999_dark));
        }

        hot_blank_line.setBackgroundColor(dialogColor);
        article_blank_line.setBackgroundColor(dialogColor);
        topic_blank_line.setBackgroundColor(dialogColor);

      // Bundle.getString returns "0" when the key is missing or maps to null; the "0" checks below
      // rely on that default.
      columnID = intentBundle.getString("columnID", "0");
        linkID = intentBundle.getString("linkID", "0");
        fileID = intentBundle.getString("fileID", "0");
        fromSpecial = intentBundle.getBoolean("fromSpecial", false);
        // 未传 columnID 时取 column_id
        if ("0".equals(columnID)) {
            // getInt returns 0 when column_id is absent too, so columnID then stays "0"; with
            // column_id 12 it becomes "12".
            columnID = "" + intentBundle.getInt("column_id");
        }
        fromEaperSearch = intentBundle.getBoolean("fromEaperSearch");
        // getSerializable gives null when no hotArticle was passed, which selects the empty-hint
        // branch below.
        hotArticle = (AudioArticleBean) intentBundle.getSerializable("hotArticle");

        ViewUtils.setCursorColor(etSearchKeyword, dialogColor);
        // 键盘助手
        keyboardHelper = SoftInputManager.create(etSearchKeyword);
        if (hotArticle != null) {
            etSearchKeyword.setHint(hotArticle.getTitle());
            // Focus and the keyboard are requested 500 ms later through the decor view instead of
            // immediately in initView.
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etSearchKeyword.requestFocus();
                    etSearchKeyword.setFocusable(true);
                    keyboardHelper.showSoftInput();
                }
            }, 500);
        } else {
            // An empty but non-null hint keeps getHint() safe in onEditorAction.
            etSearchKeyword.setHint("");
            keyboardHelper.hideSoftInput();
        }
        etSearchKeyword.setOnEditorActionListener(this); // 搜索键
        etSearchKeyword.addTextChangedListener(new TextWatcher() {

            // Shows the clear button only while the box holds text; for example, deleting the last
            // character hides it again.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int www = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(www == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices never get the
        // scroll-to-hide behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (firstScroll) {
                        firstScroll = false;
                        keyboardHelper.hideSoftInput();
                    }
                }
            });
        }
        // Builds the three result tabs here, before initData, so the search handlers can find the
        // fragments.
        initTabs();

    }

    @Override
    protected int getLightThemeRes() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected void initData() {
        isPolitical = intentBundle.getBoolean("isPolitical");
        // The presenter must exist before either hot-search load below; this activity is its view,
        // and onDestroy detaches it.
        presenter = new ArticleListRequest(context, this);
        // Runs before any hot data arrives because loadHotSearchData reads historyList.size(), and
        // this call makes historyList non-null.
        initHistoryList();

        if (fromEaperSearch) {//e报搜索
            history_splite_line.setVisibility(View.GONE);
            // The e-paper path hides the history split line regardless of how many history entries
            // exist.
            presenter.loadEpaperHotSearch(fromEaperSearch);
        } else {
            //获取热点、话题、文章数据
            presenter.page=0;
            // Resets the presenter's page to 0 before the request; the answer comes back through
            // loadHotSearchData.
            presenter.loadHotSearch(null);
        }

    }

    /*监听热点、话题、文章数据返回*/
    @Override
    public void loadHotSearchData(SearchHotBean searchHotBean) {
        // With fromSpecial set, hot data is dropped, so the panel shows only history.
        if (isFinishing() || fromSpecial) {
            return;
        }
        // A null response becomes empty word and topic lists so the size checks below do not
        // dereference null.
        if (searchHotBean == null) {
            searchHotBean = new SearchHotBean();
            ArrayList<SearchHotBean.WordListBean> hotList = new ArrayList<>();
            ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
            searchHotBean.setWordList(hotList);
            searchHotBean.setTopicList(topicList);
        }
        //设置热点、话题的数据
        if ((hotWordList != null && ((searchHotBean != null && searchHotBean.getTopicList().size() > 0) || (searchHotBean != null && searchHotBean.getWordList().size() > 0)))
                || historyList.size() > 0) {
            // Appends to the existing lists rather than replacing them, then rebuilds both
            // adapters.
            hotWordList.addAll(searchHotBean.getWordList());
            topicList.addAll(searchHotBean.getTopicList());
            // initHotList reads articleList before the article block below refreshes it, so the
            // hot split line reflects the article list as it was before this response.
            initHotList();
            initTopicList();
        }
        //设置文章的数据
        if( searchHotBean.getArticleList()!=null && searchHotBean.getArticleList().size()>0 ) {
            articleList.clear();
            articleList.addAll(searchHotBean.getArticleList());
            initArticleList();
        }
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> list, boolean isPageData) {

    }

    public void showException(String message) {

    }

    @Override
    public void showError(String message) {
        // Errors from the presenter appear only as a toast.
        ToastUtils.show(message);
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
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the screen when the base class reports this event.
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    /*接收回传的文字*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            // Code 1101 comes from the hot-word 更多 screen started in onClick; the returned keyword
            // runs a full search like the search button.
            if (requestCode == 1101) {//热点
                final String keyword = intent.getStringExtra("keyword");
                if (!StringUtils.isEmpty(keyword)) {
                    pageIndex = 0;
                    mData.clear();
                    if (suggestAdapter != null) {
                        throw null;
                    }
                    searchKeyword = keyword;
                    etSearchKeyword.setText(searchKeyword);
                    etSearchKeyword.setSelection(searchKeyword.length());
                    if (historyAdapter != null) {
                        // Calls the adapter's historyClickListener directly with a null view and
                        // position 0, reusing the history-tap search path; saveSearchHistory then
                        // records the keyword, which that path does not do.
                        historyAdapter.historyClickListener.onHistoryClick(null, 0, searchKeyword);
                    }
                    AnalyticsTracker.getInstance().trackSearchKeyword(searchKeyword);
                    saveSearchHistory();
                }
            } else if (requestCode == 1102) {//文章
                // Code 1102 comes from the article 更多 screen; the returned keyword is only added
                // to history, no search runs.
                final String keyword = intent.getStringExtra("keyword");
                if (!StringUtils.isEmpty(keyword)) {
                    searchKeyword = keyword;
                    saveSearchHistory();
                    // Cleared after saving so a later tab switch does not search with this
                    // keyword.
                    searchKeyword = "";

                }
            }
        }
    }

    // 保存搜索关键词
    private List<String> tempHistoryList   = new ArrayList<>();
    /**
     * Cap applied before insertion: a full list loses its last entry before the new keyword is
     * added.
     */
    private final int    maxHistorySize    = 10;
    /**
     * Starts false while the list is shown; the first tap on the title or arrow collapses the list
     * and sets this to true.
     */
    private boolean      historyExpanded   = false;  // 历史记录是否展开
    /**
     * Adds searchKeyword to the front of historyList, removes duplicates, persists the list and
     * refreshes the adapter. Example: history [b, a, c] and keyword a gives [a, b, a, c], then [a,
     * b, c]. An empty keyword does nothing.
     */
    private void saveSearchHistory() {
        if (StringUtils.isEmpty(searchKeyword)) {
            return;
        }
        try {
            // Trimming happens before dedupe, so with ten entries one is dropped even when the new
            // keyword was already present; the list then holds nine.
            if (historyList.size() >= maxHistorySize) {
                // 去掉尾部
                historyList.remove(historyList.size() - 1);
            }

            // 添加当前搜索词
            tempHistoryList = historyList;
            if (tempHistoryList == null) {
                tempHistoryList = new ArrayList<>();
            }
            if (tempHistoryList.size() == 0) {
                tempHistoryList.add(searchKeyword);
            } else {
                tempHistoryList.add(0, searchKeyword);
            }
            //去重
            Set<String> set = new LinkedHashSet<>();
            if (historyList!=null && historyList.size()>0) {
                set.addAll(historyList);
            }
            // The set must be built before this clear; since both names refer to one list,
            // clearing first would lose every entry.
            tempHistoryList.clear();
            if (set.size()>0) {
                tempHistoryList.addAll(set);
            }
            // 保存到缓存
            mCache.putList(historyCacheKey, tempHistoryList);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception is only printed, leaving the in-memory list as far as it got and
            // possibly unsaved.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaches the view and drops the presenter before the base class tears down.
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();

    }


    /**
     * One handler for every bound click; the switch on the view id picks the action.
     */
    @OnClick({R.id.hot_more_tv, R.id.topic_more_tv,R.id.article_more_tv,R.id.right_del_btn, R.id.search_history_icon,R.id.search_history_title,R.id.img_right_galley,R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View v) {
        Bundle bundle;
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_search_searchbt:
                // Input that is blank after trimming is ignored.
                if (etSearchKeyword.getText().toString().trim().length() > 0) {
                    pageIndex = 0;
                    mData.clear();
                    if (suggestAdapter != null) {
                        throw null;
                    }
                    searchKeyword = etSearchKeyword.getText().toString().trim();
                    // Writes the trimmed text back into the box and moves the cursor to its end.
                    etSearchKeyword.setText(searchKeyword);
                    etSearchKeyword.setSelection(searchKeyword.length());
                    if (historyAdapter!=null) {
                        historyAdapter.historyClickListener.onHistoryClick(null, 0, searchKeyword);
                    }
                    AnalyticsTracker.getInstance().trackSearchKeyword(searchKeyword);
                    saveSearchHistory();
                }
                break;
            case R.id.bt_search_clearbt:
                // Clearing hides the results and reloads history from mCache, dropping any unsaved
                // in-memory changes.
                sub_list.setVisibility(View.GONE);
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);

                if (historyList == null) {
                    historyList = new ArrayList<>();
                }
                if (mCache != null) {
                    // Refills the existing list object instead of assigning a new one, so it stays
                    // the instance given to SearchHistoryAdapter.
                    historyList.clear();
                    List<String> tmpList = mCache.getList(historyCacheKey);
                    if (tmpList != null) {
                        historyList.addAll(tmpList);
                    }
                    updateHistoryVisibility();
                    // historyAdapter is created in initData, so it is set by the time any click
                    // can arrive.
                    historyAdapter.notifyDataSetChanged();
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0); //强制隐藏键盘
                }
                break;
            case R.id.right_del_btn:
                if (historyList!=null) {
                    historyList.clear();
                    // Persists the now empty list so the deletion survives a restart.
                    mCache.putList(historyCacheKey, historyList);
                }
                sub_list.setVisibility(View.GONE);

                //更新列表
                if (historyAdapter!=null) {
                    historyAdapter.notifyDataSetChanged();
                }

                // 设置居左
                recyclerview_history.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);
                break;

            case R.id.article_more_tv:
                // Article list screen, started for result with code 1102 and opened with
                // hotOrTopicDetails 3.
                intent = new Intent();
                intent.setClass(this, SearhHotListDetailsActivity.class);
                bundle = new Bundle();
                bundle.putInt("hotOrTopicDetails", 3);
                bundle.putString("title", "文章榜单");
                bundle.putSerializable("list", articleList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1102);
                break;
            case R.id.topic_more_tv:
                // The topic screen uses hotOrTopicDetails 1 and is started without a result, so
                // its choices do not return here.
                intent = new Intent();
                intent.setClass(this, SearhHotListDetailsActivity.class);
                bundle = new Bundle();
                bundle.putInt("hotOrTopicDetails", 1);
                bundle.putString("title", "话题榜");
                bundle.putSerializable("list", topicList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.search_history_title:
            case R.id.search_history_icon:
                if (historyExpanded) { // 搜索词向下展开
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else { // 搜索词向上折叠
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                // Flipped after the branch, so each branch shows the state for the current flag
                // value before it changes.
                historyExpanded = !historyExpanded;
                break;
            case R.id.hot_more_tv:
                // Hot-word screen, hotOrTopicDetails 0, started for result with code 1101 and
                // handled in onActivityResult.
                intent = new Intent();
                intent.setClass(this, SearhHotListDetailsActivity.class);
                bundle = new Bundle();
                bundle.putInt("hotOrTopicDetails", 0);
                bundle.putString("title", "热点榜");
                bundle.putSerializable("list", hotWordList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1101);
                break;
            case R.id.img_right_galley:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {

        // Only the IME search action is handled; other actions return false and keep default
        // handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {  // 搜索按键action==
            // initView always sets a hint (the hot article title or ""), so getHint() is non-null
            // here.
            String hintSearch = "" + etSearchKeyword.getHint().toString();
            String searchContent = etSearchKeyword.getText().toString().trim();
            //输入为空且提示为热门文章标题时直接打开该文章
            if (StringUtils.isEmpty(searchContent) && hotArticle != null && hotArticle.getTitle().equals(hintSearch)) {
                searchHintDetail(hintSearch, hotArticle);
                // Returning false leaves the key event unconsumed after the article has been
                // opened.
                return false;
            }

            // Whitespace-only input starts no search.
            if (StringUtils.isBlank(searchContent)) {
                return false;
            }

            firstSearch = true;
            pageIndex = 0;
            mData.clear();
            if (suggestAdapter != null) {
                throw null;
            }
            searchKeyword = searchContent;
            keyboardHelper.hideSoftInput();
            // Shows the result pager; it stays visible until the clear or delete buttons hide it.
            sub_list.setVisibility(View.VISIBLE);

            //保存搜索记录
            saveSearchHistory();
            // Only the first tab searches now; the other two are flagged to clear and reload when
            // onPageSelected picks them.
            if (comprehensiveFragment != null) {
                viewSlideBar.setCurrentTab(0);
                comprehensiveFragment.setClearOnLoad(true);
                // Without an adapter the fragment gets the term through setSearchTerm and
                // reportSearchClick instead of search.
                if (comprehensiveFragment.adapter != null) {
                    comprehensiveFragment.search(searchKeyword, true);
                } else {
                    comprehensiveFragment.setSearchTerm(searchKeyword);
                    comprehensiveFragment.reportSearchClick();
                }
            }
            if (timeFragment != null) {
                timeFragment.setClearOnLoad(true);
            }
            if (titleFragment != null) {
                titleFragment.setClearOnLoad(true);
            }
            // Returns true to consume the search action.
            return true;
        }
        return false;
    }

    /**
     * 历史搜索内容填充
     */
    private void initHistoryList() {
        // A row-direction, start-justified flexbox lays the history entries out as wrapping chips
        // aligned to the left.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview_history.setLayoutManager(flexboxLayoutManager);
        // mCache.getList may return null when nothing is stored; an empty list replaces it so
        // later size() calls are valid.
        historyList = mCache.getList(historyCacheKey);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        updateHistoryVisibility();
        historyAdapter = new SearchHistoryAdapter(historyList, this);
        recyclerview_history.setAdapter(historyAdapter);
        // Tapping a chip searches in all three tabs at once, unlike the editor path, and does not
        // call saveSearchHistory itself.
        historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(View view, int position, String content) {
                Logger.debug("search", "搜索历史点击事件：" + content);
                if (keyboardHelper != null) {
                    keyboardHelper.hideSoftInput();
                }
                searchKeyword = content;
                AnalyticsTracker.getInstance().trackSearchKeyword(searchKeyword);
                etSearchKeyword.setText(searchKeyword);
                etSearchKeyword.setSelection(searchKeyword.length());
                // Each new search restarts paging from 0 for the tabs reading pageIndex.
                pageIndex = 0;

                sub_list.setVisibility(View.VISIBLE);
                if (comprehensiveFragment != null) {
                    viewSlideBar.setCurrentTab(0);
                    comprehensiveFragment.setClearOnLoad(true);
                    if (comprehensiveFragment.adapter != null) {
                        // The first tab gets true and the other two false in their search calls,
                        // matching the editor and hot-word paths.
                        comprehensiveFragment.search(searchKeyword, true);
                    } else {
                        comprehensiveFragment.setSearchTerm(searchKeyword);
                        comprehensiveFragment.reportSearchClick();
                    }
                }
                if (timeFragment != null) {
                    timeFragment.setClearOnLoad(true);
                    if (timeFragment.adapter != null) {
                        timeFragment.search(searchKeyword, false);
                    } else {
                        timeFragment.setSearchTerm(searchKeyword);
                    }
                }
                if (titleFragment != null) {
                    titleFragment.setClearOnLoad(true);
                    if (titleFragment.adapter != null) {
                        titleFragment.search(searchKeyword, false);
                    } else {
                        titleFragment.setSearchTerm(searchKeyword);
                    }
                }
            }
        });

        // Removes the entry at the adapter's position and persists right away; an empty list also
        // gets 15dp left padding so the list sits at the left.
        historyAdapter.setOnHistoryDeleteListener(new SearchHistoryAdapter.OnHistoryDeleteListener() {
            @Override
            public void onHistoryDelete(View view, int position) {
                Logger.debug("search", "删除搜索历史：" + position);
                historyList.remove(position);
                mCache.putList(historyCacheKey, historyList);
                historyAdapter.notifyDataSetChanged();
                if (historyList.size() == 0) {
                    // 设置居左
                    recyclerview_history.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);
                }
            }
        });
    }
    /**
     * 更新历史记录可见性和布局
     */
    private void updateHistoryVisibility() {
        // Header, chip list and split line are shown or hidden together, based only on whether any
        // history exists.
        if (historyList!=null && historyList.size()>0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
            history_splite_line.setVisibility(View.VISIBLE);
        }else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
            history_splite_line.setVisibility(View.GONE);
        }
    }

    /**
     * 热点榜内容填充
     */
    private void initHotList() {
        // Vertical scrolling of the list is turned off, so the list does not scroll inside the
        // outer ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hot_recyclerview.setLayoutManager(linearLayoutManager);
        // A new adapter is built on every call, over the same hotWordList object.
        hotAdapter = new HotWordAdapter(hotWordList, this, false,themeData.themeGray == 1);
        hot_recyclerview.setAdapter(hotAdapter);
        hotAdapter.setOnWordItemClickListener(new HotWordAdapter.OnWordItemClickListener() {
            @Override
            public void onWordItemClick(int position, SearchHotBean.WordListBean itemData, boolean isMore) {
                // A hot-word tap searches like the IME search key, then saves the word and hides
                // the keyboard.
                pageIndex = 0;
                mData.clear();

                if (suggestAdapter != null) {
                    throw null;
                }

                searchKeyword = itemData.getTitle();
                AnalyticsTracker.getInstance().trackSearchKeyword(searchKeyword);
                etSearchKeyword.setText(searchKeyword);
                etSearchKeyword.setSelection(searchKeyword.length());
                sub_list.setVisibility(View.VISIBLE);
                //获取搜索结果的数据
                if (comprehensiveFragment != null) {
                    // The pager jumps back to the first tab, and only that tab searches now; the
                    // others reload when selected.
                    viewSlideBar.setCurrentTab(0);
                    comprehensiveFragment.setClearOnLoad(true);
                    if (comprehensiveFragment.adapter != null) {
                        comprehensiveFragment.search(searchKeyword, true);
                    } else {
                        comprehensiveFragment.setSearchTerm(searchKeyword);
                        comprehensiveFragment.reportSearchClick();
                    }
                }
                if (timeFragment != null) {
                    timeFragment.setClearOnLoad(true);
                }
                if (titleFragment != null) {
                    titleFragment.setClearOnLoad(true);
                }

                saveSearchHistory();
                if (keyboardHelper != null) {
                    keyboardHelper.hideSoftInput();
                }
            }
        });
        // With no hot words the title and list are hidden; the split line still shows if articles
        // exist, for example 0 words and 3 articles.
        hot_title_layout.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_recyclerview.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_splite_line.setVisibility(hotWordList.size() <= 0 && articleList.size()<=0 ? View.GONE : View.VISIBLE);//热点搜索与下方之间的间隔线(文章、热点如果有一个有内容就显示)
    }

    /**
     * 话题榜内容填充
     */
    private void initTopicList() {
        topic_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        topicAdapter = new HotSearchAdapter(topicList, this, themeData.themeGray == 1);
        topic_recyclerview.setAdapter(topicAdapter);
        // The topic adapter gets the shared keyboard helper.
        topicAdapter.setKeyboardHelper(keyboardHelper);
        // Title and list are hidden together when topicList is empty.
        top_title_layout.setVisibility(topicList.size() <= 0 ? View.GONE : View.VISIBLE);
        topic_recyclerview.setVisibility(topicList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 文章榜内容填充
     */
    private void initArticleList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        article_recyclerview.setLayoutManager(linearLayoutManager);
        articleAdapter = new AudioRankAdapter(articleList, this, themeData.themeGray == 1, false);
        article_recyclerview.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new AudioRankAdapter.OnAudioItemClickListener() {
            @Override
            public void onItemClick(int position, AudioArticleBean articlesBean, boolean isMore) {
                // A ranked article opens directly, and its title is added to history along the
                // way.
                searchHintDetail(articlesBean.getTitle(), articlesBean);
            }
        });
        // Shown unconditionally because loadHotSearchData calls this method only with a non-empty
        // articleList.
        article_title_layout.setVisibility(View.VISIBLE);
        article_recyclerview.setVisibility(View.VISIBLE);

        article_splite_line.setVisibility(topicList.size() <= 0 ? View.GONE : View.VISIBLE);//话题榜、文章榜之间的间隔线
    }



    /**
     * 初始化tab
     */
    private void initTabs() {
        int tl_indicator_style = readApp.configBean.TopNewSetting.tl_indicator_style;
        viewSlideBar.setIndicatorStyle(tl_indicator_style);
        // Style 2 gets a taller tab bar: 55dp in the olderVersion layout, 45dp otherwise.
        if (tl_indicator_style == 2) {
            ViewGroup.LayoutParams params2 = viewSlideBar.getLayoutParams();
            params2.height = DensityUtils.dp2px(context, readApp.olderVersion ? 55 : 45);
            viewSlideBar.setLayoutParams(params2);
        }

        // Unselected tab text is the dark-mode title colour or opaque black.
        int titleTextColor = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : 0xFF000000;
        viewSlideBar.setTextUnselectColor(titleTextColor);
        // 设置主题色
        int tl_indicator_color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg);
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg)) {
            tl_indicator_color = dialogColor;
            if (tl_indicator_style == 2) {
                // With a theme-coloured indicator in style 2, selected text is white, on the
                // assumption that the indicator fills behind the text.
                viewSlideBar.setTextSelectColor(0xFFFFFFFF);
            } else {
                viewSlideBar.setTextSelectColor(tl_indicator_color);
            }
        } else {
            // A fixed configured colour keeps the parsed indicator but still selects text in
            // dialogColor.
            viewSlideBar.setTextSelectColor(dialogColor);
        }
        viewSlideBar.setIndicatorColor(tl_indicator_color);
        // Indicator size depends on the style number the tab bar reports back: 0 sets width 20, 1
        // sets height 6 and width 10, 2 sets height 42.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20f);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6);
            viewSlideBar.setIndicatorWidth(10);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42f);
        }

        // Title order must match the fragment order below, since onPageSelected treats position 1
        // as the time tab and 2 as the title tab.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("综合");
        titleList.add("按时间");
        titleList.add("按标题");

        ArrayList<Fragment> fragments = new ArrayList<>();

        // Every tab receives isSearchSubColumn 1 when entered from a special topic and -1
        // otherwise.
        int isSearchSubColumn=(fromSpecial)?1:-1;//从专题进入时为1

        // 综合
        comprehensiveFragment = new SearchArticleFragment();
        Bundle bundle0 = new Bundle();
        // Sort codes per tab: "0" for 综合, "1" for time and "-20" for title; each tab also gets
        // cid, isSearchSubColumn and fromEaperSearch.
        bundle0.putString("sortMethod", "0");//综合
        bundle0.putString("cid", columnID);
        bundle0.putInt("isSearchSubColumn",isSearchSubColumn);
        bundle0.putBoolean("fromEaperSearch", fromEaperSearch);
        comprehensiveFragment.setArguments(bundle0);
        comprehensiveFragment.setSearchActivity(this);

        // 按时间
        timeFragment = new SearchArticleFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("sortMethod", "1");//按时间
        bundle1.putString("cid", columnID);
        bundle1.putInt("isSearchSubColumn",isSearchSubColumn);
        bundle1.putBoolean("fromEaperSearch", fromEaperSearch);
        timeFragment.setArguments(bundle1);
        timeFragment.setSearchActivity(this);

        // 按标题
        titleFragment=new SearchArticleFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("sortMethod", "-20");//按标题
        bundle2.putString("cid", columnID);
        bundle2.putInt("isSearchSubColumn",isSearchSubColumn);
        bundle2.putBoolean("fromEaperSearch", fromEaperSearch);
        titleFragment.setArguments(bundle2);
        titleFragment.setSearchActivity(this);

        fragments.add(comprehensiveFragment);
        fragments.add(timeFragment);
        fragments.add(titleFragment);

        /*pager装配器*/
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewPagerSlide.setAdapter(adapter);
        viewPagerSlide.addOnPageChangeListener(this);
        // A limit of 2 with three pages keeps every tab in memory whichever one is current.
        viewPagerSlide.setOffscreenPageLimit(2);
        // Binds the tab bar to the pager with tab 0 selected and the same titles.
        viewSlideBar.setViewPager(viewPagerSlide, 0, titleList,"0");
        viewSlideBar.setCurrentTab(0);
        viewSlideBar.setTextSizeSame(true);
        viewSlideBar.updateSelectedTabStyle(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tabs 1 and 2 run a fresh search with the current keyword each time they are selected.
     * setClearOnLoad(true) forces that reload, and setPage passes on pageIndex, which every new
     * search resets to 0.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            timeFragment.setClearOnLoad(true);
            timeFragment.search(searchKeyword, false);
            timeFragment.setPage(pageIndex);
        } else if (position == 2) {
            titleFragment.setClearOnLoad(true);
            titleFragment.search(searchKeyword, false);
            titleFragment.setPage(pageIndex);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opens an article through initLinkTyIntent after saving text to history. Fields are picked by
     * article type; for type "20" with linkID 55 and fileID 9, both id and aid become "55".
     */
    public void searchHintDetail(String text, AudioArticleBean tie){
        Bundle bundle = new Bundle();
        // getArticleType is turned into a string so the type checks below compare text.
        String ty = "" + tie.getArticleType();
        // Types "220" and "22" add extra fields; for id and aid they use the default fileID
        // branch.
        if ("220".equalsIgnoreCase(ty)) {
            bundle.putString("colLifeBg","");
            bundle.putString("countClick",""+tie.getCountClick());
            bundle.putString("description", tie.getPraiseDescription());
            bundle.putString("total", tie.getTotal());
        }else if ("22".equalsIgnoreCase(ty)) {
            bundle.putString("pic", tie.getPic1());
            bundle.putString("editor",tie.getEditor());
            bundle.putString("reporter",tie.getReporter());
            bundle.putString("audioTime",tie.getAudioTime());
        }

        searchKeyword = text;
        // The title is saved to history first; searchKeyword is set back to "" at the end.
        saveSearchHistory();

        // Default: id and aid both come from fileID; types "3" and "6" take id from linkID and
        // keep aid as fileID.
        String id = "" + tie.getFileID();
        String aid = "" + tie.getFileID();
        if ("3".equals(ty)) {
            id = "" + tie.getLinkID();
            aid = "" + tie.getFileID();
        } else if ("6".equals(ty)) {
            id = "" + tie.getLinkID();
            aid = "" + tie.getFileID();
        } else if ("20".equals(ty)) {
            id = "" + tie.getLinkID();
            aid = id;
        }

        bundle.putString("id", id);
        bundle.putString("aid", aid);
        bundle.putString("ty", ty);
        bundle.putString("ti", tie.getTitle());
        bundle.putString("link", "");
      bundle.putString("inviteCode", "");
        bundle.putString("topicDetailType", "1");

        // The bundle also gets ty, ti, an empty link and inviteCode, and topicDetailType "1"
        // before it is passed on.
        initLinkTyIntent(bundle);
        keyboardHelper.hideSoftInput();
        searchKeyword = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        //非首次进入时（如从后台回到前台）隐藏键盘
        if (!firstResume) {
            // Hides the keyboard 50 ms after a later resume, skipping it if the activity is
            // finishing or destroyed by then.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed() && keyboardHelper != null) {
                        keyboardHelper.hideSoftInput();
                    }
                }
            }, 50);
        }
        firstResume = false;
    }
}
