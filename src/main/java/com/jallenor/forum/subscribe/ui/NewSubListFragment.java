/*
 * Shows a subscription feed in one list built from three presenter requests: recommended columns,
 * a preloaded article list and a page of the user's subscriptions. Each callback sets its own
 * loaded flag, and only when all three are set does bindDataToList rebuild dataList as
 * recommendation header, then preloaded articles, then subscription articles. Pull-to-refresh
 * clears the flags and paging counters first. Reaching the bottom sets loadingMore, so only the
 * next subscription page is requested and its rows are appended by fillSubscribeList. dataList and
 * subRecList are handed to SubAdapter by reference, so they are changed in place and followed by
 * notifyDataSetChanged.
 */
package com.jallenor.forum.subscribe.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.mvp.presenter.SubscribePresenter2;
import com.jallenor.forum.mvp.view.LoadDataView;
import com.jallenor.forum.mvp.view.RecSubscribeCallback;
import com.jallenor.forum.mvp.view.SubscribeView;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.HomeSubscribeBean;
import com.jallenor.forum.subscribe.bean.RecSubscribeBean;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.MyListView2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//订阅页面 - 我的订阅
public class NewSubListFragment extends BaseFragment3 implements BaseFragment3.PullRefreshListener, SubscribeView, LoadDataView, RecSubscribeCallback {
    /** Whether the loading indicator shows while the list loads. */
    private boolean canShowLoading = true;
    @BindView(R.id.sub_main_lv)
    MyListView2 sub_main_lv; //订阅的ListView

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error) //权限不足的layout
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Passed unchanged into the adapter's parameters in initAdapter.
     */
    private int listStyle = 1;
    /**
     * The same list object is held by SubAdapter, so it must be cleared and refilled, never
     * reassigned; when a recommendation header exists it sits at index 0.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();//订阅内容列表
    private ArrayList<HashMap<String, String>> subRecList = new ArrayList<>(); //推荐订阅列表

    /**
     * Replaced wholesale by getSubColumnList on each column-list answer.
     */
    private ArrayList<HashMap<String, String>> preloadList = new ArrayList<>(); //预加载文章列表

    private SubAdapter subAdapter;
    private Column column; //父级的column信息
    /**
     * initViewsAndEvents and the login and logout events overwrite this with the account uid, or
     * with an empty string when there is no account.
     */
    String userId = "0"; //登录用户id，默认0为未登录
    //请求我的订阅的翻页信息
    private int offset = 0;
    /**
     * Paging state sent with loadMySubscribe: offset counts subscription entries received so far,
     * lastFileId is the fileID of the first article in the last entry, and pageIndex counts pages
     * received; a refresh resets all three to 0.
     */
    private int lastFileId = 0;
    private int pageSize = 10;
    private int pageIndex = 0;
    private String sortType = "1";

    /**
     * Starts true, so the first requestData also sends the recommendation and column-list requests
     * and resets paging.
     */
    boolean refreshing = true; //顶部刷新
    boolean loadingMore = false; //底部加载更多
    private SubscribePresenter2 presenter;
    private boolean isHomeScroll;//首页滑动中

    /**
     * bindDataToList or the append path runs only once all three of these flags are true,
     * whichever callback arrives last.
     */
    private boolean columnDataLoaded; // 获取配置 flag
    private boolean mySubscribeLoaded; // 获取我的订阅 flag
    private boolean recSubLoaded; // 获取推荐我的订阅 flag

    /**
     * Reset to false at the start of each requestData and set again by the callbacks.
     */
    private boolean hasSubscribeData; // 是否有我的订阅用户 flag
    private boolean hasPreloadList; // 是否有预加载文章 flag
    private boolean hasRecSubs; // 是否有推荐订阅 flag

    private RecSubscribeBean recSubscribeBean;
    private HomeSubscribeBean homeSubscribeBean;
    private boolean adapterReady;

    @Override
    protected int getLayoutId() {
        return R.layout.new_sublist_fragment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }


    @Override
    protected void initViewsAndEvents() {
        // super runs first so the base class can set up its views before they are used below.
        super.initViewsAndEvents();
        // The registration check stops a second register call when the views are set up again,
        // since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sub_main_lv.setHeaderDividersEnabled(false);
        // The list is only linked to the parent's scroll view when this fragment sits inside
        // SubListTabBarFragment.
        if (getParentFragment() != null && getParentFragment() instanceof SubListTabBarFragment) {
            sub_main_lv.setScrollView(((SubListTabBarFragment) getParentFragment()).scrollview);
        }
        avloadingprogressbar.setIndicatorColor(themeColor);

        // An empty string, not "0", is sent when no account is present.
        userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";

        // The adapter must exist before checkColumnAccess, because that call can start requests
        // whose callbacks end in bindDataToList, which uses subAdapter.
        showLoading();
        initOptions();
        initAdapter(); //设置adapter
        checkColumnAccess();
    }


    /**
     * Sends requests when any of the three loaded flags is false or a load-more is running; after
     * a completed load, a plain call does nothing until onMyRefresh clears the flags. On load-more
     * only loadMySubscribe is sent, with the current paging values: after a first page of 10
     * entries it sends offset 10 and pageIndex "1".
     */
    private void requestData() {
        if (!(mySubscribeLoaded && columnDataLoaded && recSubLoaded) || loadingMore) {
            hasSubscribeData = false;
            hasPreloadList = false;
            hasRecSubs = false;
            if (refreshing) { //只在刷新时请求
                showRestrictError(false);
                pageIndex = 0;
                offset = 0;
                lastFileId = 0;
                presenter.loadRecSubColumns("" + column.columnId, userId);
                presenter.loadSubColumnList(column.columnId, "12,13");
            }
            // Requires column to be non-null; it comes from the fragment arguments read in
            // readArguments.
            presenter.loadMySubscribe(offset, lastFileId, pageSize, pageIndex + "", sortType, column.columnId + "");

        }
    }


    @Override
    public void showLoading() {
        if (!canShowLoading) {
            return;
        }
        if (avloadingprogressbar != null)
            avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    // 无数据时，只有基础功能的订阅推荐始终显示
    private void bindDataToList() {
        // Returns before touching resources or views when the fragment is no longer attached to
        // its activity.
        if (!isAdded() || isDetached())
            return;
        if (dataList != null)
            dataList.clear();
        // The recommended columns go into subRecList for the adapter, while dataList gets a single
        // header row describing them; no header is built when recSubscribeBean is null.
        if (subRecList != null && recSubscribeBean != null) {
            subRecList.clear();
            for (int i = 0; i < recSubscribeBean.getRecSubCols().size(); i++) {
                HashMap<String, String> subrecMap = new HashMap<>();
                subrecMap.put("columnID", "" + recSubscribeBean.getRecSubCols().get(i).getColumnID());
                subrecMap.put("columnName", recSubscribeBean.getRecSubCols().get(i).getColumnName());
                subrecMap.put("imgUrl", "" + recSubscribeBean.getRecSubCols().get(i).getImgUrl());
                subrecMap.put("isSubscribed", "" + recSubscribeBean.getRecSubCols().get(i).isIsSubscribed());
                subrecMap.put("columnStyle", "" + recSubscribeBean.getRecSubCols().get(i).getColumnStyle());
                subRecList.add(subrecMap);
            }

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("version", "0");
            map.put("subRecSize", "" + recSubscribeBean.getRecSubCols().size());
            map.put("articleType", "109");
            map.put("cid", column.columnId + "");
            map.put("recName", recSubscribeBean.getRecName());
            map.put("recTag", recSubscribeBean.getRecTag());

            // The header row is still added when the recommended list is empty, but hasRecSubs is
            // then false.
            hasRecSubs = subRecList.size() != 0;
            dataList.add(0, map); //添加订阅推荐
            subAdapter.setSubShowStyle(recSubscribeBean.getSubShowStyle());
        }
        if (preloadList != null && hasPreloadList) {
            // Preloaded articles go after the header when there are recommended columns: with 3
            // columns idx is 1, otherwise they start at position 0.
            int idx = hasRecSubs ? 1 : 0;
            dataList.addAll(idx, preloadList);
        }

        if (hasSubscribeData) {
            fillSubscribeList();
        } else {
            // With no subscription data the paging restarts from zero, and the no-data text is
            // shown only when there are recommended columns and dataList holds at most one row.
            offset = 0;
            lastFileId = 0;
            setFooterState(0, "", 70);
            setFooterState(1, "", 70);
            if (subRecList != null && subRecList.size() > 0 && dataList.size() <= 1)
                setFooterState(2, getResources().getString(R.string.sub_detail_no_data), 70);
        }
        if (sub_main_lv.getVisibility() != View.VISIBLE)
            sub_main_lv.setVisibility(View.VISIBLE);
        // Clearing both flags here ends the current refresh or load-more, so the next pull or
        // bottom callback can start a new one.
        refreshing = false;
        loadingMore = false;
        subAdapter.notifyDataSetChanged();
        avloadingprogressbar.setVisibility(View.GONE);
    }

    // 填充我的订阅list
    private void fillSubscribeList() {
        // Any exception, including a null bean or sublist, is caught here; rows appended before it
        // stay in dataList, and on a refresh the paging counters go back to 0.
        try {
            if (homeSubscribeBean.getSublist().size() > 0) {
                // Example: a page of 4 entries after offset 10 gives offset 14 and moves pageIndex
                // from 1 to 2.
                offset = offset + homeSubscribeBean.getSublist().size();
                // lastFileId keeps its previous value if the last entry has no articles.
                if (homeSubscribeBean.getSublist().get(homeSubscribeBean.getSublist().size() - 1).getSubArticallist().size() > 0)
                    lastFileId = homeSubscribeBean.getSublist().get(homeSubscribeBean.getSublist().size() - 1).getSubArticallist().get(0).getFileID();
                ++pageIndex;
                for (int i = 0; i < homeSubscribeBean.getSublist().size(); i++) {
                    HomeSubscribeBean.SublistBean bean = homeSubscribeBean.getSublist().get(i);

                    // Each entry is turned back into JSON so its subArticallist field can be
                    // pulled out as a raw string for ArticleListParser.
                    Gson gson = new Gson();
                    String temp = gson.toJson(bean);
                    ArrayList<HashMap<String, String>> mDataList = new ArrayList<HashMap<String, String>>();
                    // A raw map, so the Boolean hasMore value can sit beside String values; when
                    // the article string is empty the map stays empty but is still passed to the
                    // parser.
                    HashMap maps = new HashMap<>();
                    if (!StringUtils.isBlank(temp) && temp.contains("subArticallist")) {
                        // 抽取 subArticallist 字段，并转为 String
                        JSONObject jsonobject = new JSONObject(temp);
                        String article_str = jsonobject.optString("subArticallist", "");
                        if (!StringUtils.isEmpty(article_str)) {
                            maps.put("version", "0");
                            maps.put("hasMore", true);
                            maps.put("sub", article_str);
                            maps.put("cid", column.columnId + "");
                            maps.put("subname", bean.getSubcolumn().getColumnName() + "");
                            maps.put("suburl", bean.getSubcolumn().getImgUrl() + "");
                        }
                        mDataList = ArticleListParser.parseArticleList(maps, 0);
                        if (mDataList != null && mDataList.size() > 0)
                            dataList.addAll(mDataList);
                    }
                }
                setFooterState(0, "", 70);

                // Once dataList holds 20 or more rows, footer state 3 replaces the state 0 set
                // just above.
                if (dataList.size() >= 20)
                    setFooterState(3, "", 70);

                if (subRecList.size() > 0 && dataList.size() <= 1) {
                    setFooterState(2, getResources().getString(R.string.sub_detail_no_data), 70);
                }

            } else { //返回的文章列表为空
                // An empty page during load-more leaves offset and lastFileId unchanged, so the
                // next bottom request asks for the same position.
                if (refreshing) {//刷新的时候要重新计数
                    offset = 0;
                    lastFileId = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (refreshing) {
                offset = 0;
                lastFileId = 0;
            }
        }
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The bundle must carry a "column" entry, since column is used without a null check in
        // requestData and bindDataToList; fragmentIndex is declared in the base class.
        column = (Column) bundle.getSerializable("column");
        fragmentIndex = bundle.getInt("fragmentIndex");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    /**
     * set list adapter
     */
    private void initAdapter() {
        // The adapter is created only once; olderVersionSwitch nulls it to force a rebuild on the
        // same lists.
        if (subAdapter == null) {
            SubAdapterParamsBean data = new SubAdapterParamsBean();
            data.mContext = mContext;
            data.fragment = this;
            data.dataList = dataList;
            data.subRecList = subRecList;
            data.column = column;
            data.listStyle = listStyle;
            data.unifyDivider = false;
            data.isSubList = true;
            data.columnFullName = "订阅";
            subAdapter = new SubAdapter(data);
            sub_main_lv.setAdapter(subAdapter);
            sub_main_lv.setDividerHeight(0);
            // Set once the adapter is attached to the list.
            adapterReady = true;
        }

    }

    @Override
    protected void onFirstUserVisible() {
    }

    private void initOptions() {
    }


    // 首次判断栏目是否是受限栏目，进行权限校验
    private void checkColumnAccess() {
        // The presenter is created here, so requestData can run only after this method; the
        // fragment serves as all three of its callback views.
        presenter = new SubscribePresenter2(this, this, this);
        // A nonzero accessType requires the activity's user-group check and needs mActivity to be
        // a BaseActivity; on failure the restriction layout is shown and nothing is requested.
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (!hasColumnAccess) {
                showRestrictError(true);
                return;
            }
            // Data is requested here only while the parent fragment is visible.
            if (isParentVisible(getParentFragment())) requestData();
        } else {
            if (isParentVisible(getParentFragment())) requestData();
        }
    }

    // 显示权限不足文案
    private void showRestrictError(boolean show) {
        if (show) { // 展示 View
            // The click listener is set only when the layout goes from hidden to visible, so
            // repeated calls keep the existing listener.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks act only with access or when logged out: logged in with rows
                        // hides the hint, logged in with an account requests data again, and
                        // anything else opens the login dialog.
                        if (hasColumnAccess || !AppConfig.isLogin) {
                            if (AppConfig.isLogin && dataList.size() > 0) { //有数据时直接隐藏提示，不去判断是否登录
                                showRestrictError(false);
                            } else if (AppConfig.isLogin && getAccountInfo() != null) {
                                requestData();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(mActivity, mContext, bundle);
                            }
                        }

                    }
                });
            }
            // 设置 Content文本
            restrict_error_tv.setText((!hasColumnAccess && AppConfig.isLogin) ? getResources().getString(R.string.column_restrict_hint2) : getResources().getString(R.string.column_restrict_hint));
        } else { // 隐藏 View
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    // MyGetSubscribe
    @Override
    public void getMySubscribe(String jsonString) {
        // The flag is set before the JSON is checked, so even an empty answer counts as loaded.
        mySubscribeLoaded = true;
        if (mActivity instanceof BaseActivity)
            ((BaseActivity) mActivity).ForbidScrollFlag = false;
        if (jsonString == null || jsonString.equals(""))
            hasSubscribeData = false;
        else {
            // A parsed answer with an empty sublist leaves hasSubscribeData false, since
            // requestData reset it.
            homeSubscribeBean = HomeSubscribeBean.objectFromData(jsonString);
            if (homeSubscribeBean.getSublist() != null && homeSubscribeBean.getSublist().size() > 0)
                hasSubscribeData = true;
        }
        if (mySubscribeLoaded && columnDataLoaded && recSubLoaded) {
            // Load-more appends to the current rows instead of rebuilding them, and only a page
            // with entries: an empty answer keeps the last page's bean, which is not added twice.
            if (loadingMore) {
                if (hasSubscribeData)
                    appendSubscribeList();
                else
                    subAdapter.notifyDataSetChanged();
            } else
                bindDataToList();
        }

    }

    private void appendSubscribeList() {
        if (!isAdded() || isDetached())
            return;
        // fillSubscribeList does not clear dataList, so each page's rows accumulate after the
        // existing ones.
        fillSubscribeList();
    }

    // getRecSubColumns
    @Override
    public void getRecSubColumns(String jsonString) {
        // Marked as loaded before parsing, so a failed parse still lets the three-way check
        // proceed.
        recSubLoaded = true;
        // An empty answer leaves the previous recSubscribeBean in place; one that fails to parse
        // leaves it null, and bindDataToList then adds no recommendation header.
        if (jsonString == null || jsonString.equals("")) {
            hasRecSubs = false;
        } else {
            try {
                recSubscribeBean = RecSubscribeBean.objectFromData(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mySubscribeLoaded && columnDataLoaded && recSubLoaded)
            bindDataToList();
    }

    //getSubColumnList
    @Override
    public void getSubColumnList(boolean success, ArrayList<HashMap<String, String>> data) {
        columnDataLoaded = true;
        // The list is stored even when success is false, but it is used only when hasPreloadList
        // is set.
        preloadList = data;
        // Only a successful answer with at least one row turns on the preload rows.
        if (success && data.size() > 0)
            hasPreloadList = true;
        else {
            hasPreloadList = false;
        }
        if (mySubscribeLoaded && columnDataLoaded && recSubLoaded)
            bindDataToList();
    }


    /**
     * Sticky, so the most recently posted event is delivered as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(EventMessages.RecStateEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(EventMessages.ColumnSelectedEvent event) {
        // Events are ignored while the fragment is not visible or its list is not bound.
        if (!isVisible() || sub_main_lv == null) {
            return;
        }
        if (event.columnId.equals("" + column.columnId)) {

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 触发模式
     * ThreadMode.POST：在哪儿调用方法，哪儿执行
     * ThreadMode.MAIN：在主线程中调用，禁止耗时操作
     * ThreadMode.BACKGROUND：直接在后台执行，禁止UI操作
     * ThreadMode.ASYNC：直接异步执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {

        boolean olderVersion = readApp.olderVersion;

        // Dropping the adapter makes initAdapter build a new one on the same lists, and the
        // refresh that follows reloads all three sources, provided the network is available.
        subAdapter = null;
        initAdapter();
        onMyRefresh();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(EventMessages.LoginInfoEvent event) {
        // Only the id changes here; the new value is sent with the next refresh's recommendation
        // request.
        userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
    }


    //LoginOut
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(EventMessages.LoginOutEvent event) {
        userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents, so events stop reaching this fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMyGetBootom() {
        // Without a network no request is sent, loadingMore keeps its value, and the footer is set
        // back to state 0.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            refreshing = false;
            loadingMore = true;
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setFooterState(0, "", 70);

        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Clearing the three loaded flags is what lets requestData pass its gate and send all
            // three requests again.
            refreshing = true;
            loadingMore = false;
            // Scrolling is blocked until getMySubscribe clears the flag on the answer.
            if (mActivity instanceof BaseActivity)
                ((BaseActivity) mActivity).ForbidScrollFlag = true;
            mySubscribeLoaded = false;
            columnDataLoaded = false;
            recSubLoaded = false;
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
    }

}
