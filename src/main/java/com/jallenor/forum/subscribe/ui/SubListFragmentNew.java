/*
 * Shows one column's subscription feed in a pull-to-refresh list, under a header of three buttons
 * that open the user's subscriptions, more columns and search. A refresh sends three presenter
 * requests: recommended columns, extra sub-column items and one page of subscribed-column
 * articles. Each callback marks its part loaded, and only when all three are loaded does
 * refreshListData rebuild dataList as the recommendation row, then the extra items, then the
 * articles. Reaching the bottom of the list requests just the next page, and appendSubList adds it
 * to the end. The paging cursor in loadedCount, lastFileId and pageIndex carries from page to page
 * and is reset on refresh, and the adapter is redrawn with notifyDataSetChanged after each change.
 */
package com.jallenor.forum.subscribe.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.GrayUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.mvp.presenter.SubscribePresenter2;
import com.jallenor.forum.mvp.view.LoadDataView;
import com.jallenor.forum.mvp.view.RecSubscribeCallback;
import com.jallenor.forum.mvp.view.SubscribeView;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.HomeSubscribeBean;
import com.jallenor.forum.subscribe.bean.RecSubscribeBean;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//订阅信息Fragment
public class SubListFragmentNew extends BaseFragment3
        implements BaseFragment3.PullRefreshListener , SubscribeView, LoadDataView, RecSubscribeCallback {
    /** The home tab this list sits in. */
    private int currentIndex;
    /** Whether the loading indicator shows while the list loads. */
    private boolean showLoadingEnabled = true;
    @BindView(R.id.sub_main_lv)
    ListViewOfNews sub_main_lv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    private Column column;
    /**
     * Passed to the adapter as its list style when initAdapter builds it.
     */
    private int listStyle = 1;
    private SubAdapter subAdapter;

    /** The list's adapter (null until the list is built). */
    public SubAdapter getAdapter() {
        return subAdapter;
    }
    /**
     * Rows the adapter shows: cleared and refilled by refreshListData, and grown at the end by
     * appendSubList.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * One map per recommended column (columnID, columnName, imgUrl, isSubscribed, columnStyle),
     * refilled on each rebuild once recommendations have been parsed.
     */
    private ArrayList<HashMap<String, String>> subRecList = new ArrayList<>();
    /**
     * Extra rows from loadSubColumnList; getSubColumnList replaces this list with whatever the
     * presenter returns.
     */
    private ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
    private SubscribePresenter2 presenter;

    private RecSubscribeBean recSubscribeBean;
    private HomeSubscribeBean homeSubscribeBean;
    /**
     * Sent with the recommended-columns request; initViewsAndEvents and the login and logout
     * handlers set it to the account uid, or to an empty string when there is no account.
     */
    String uid="0";

    /**
     * Paging cursor sent with each subscription request: loadedCount counts subscription entries
     * received, lastFileId is a fileID taken from the latest page, and pageIndex counts non-empty
     * pages. Example: a first page of 10 entries leaves loadedCount 10 and pageIndex 1, so the
     * next request sends 10, that fileID, page size 10 and page "1".
     */
    private int loadedCount=0;
    private int lastFileId=0;
    private int pageSize=10;
    private int pageIndex=0;
    private String sortOrder="1";
    /**
     * True at start and during a pull-refresh, so requestData also fetches recommendations and
     * extras and resets the cursor; refreshListData clears it when it finishes.
     */
    boolean isRefreshing=true;
    /**
     * True while a bottom load is pending; it lets requestData fetch even when all three parts are
     * loaded, and makes getMySubscribe append instead of rebuild.
     */
    boolean isLoadingMore = false;
    private LinearLayout headerLayout;
    private TextView mySubTextView, subMoreTextView, subSearchTextView;
    private LinearLayout headerParentLayout;
    private boolean isHomeScroll;
    /**
     * What the latest responses held; requestData clears all three, so an old value cannot shape
     * the next rebuild.
     */
    private boolean hasRecSubCols;
    private boolean hasExtraItems;
    private boolean hasMySubscribeList;
    /**
     * Set by the three callbacks; refreshListData runs only once all three are true, and
     * onMyRefresh clears them to start a new round.
     */
    private boolean recColumnsLoaded;
    private boolean extraListLoaded;
    private boolean mySubscribeLoaded;

    /**
     * Inflates the header and adds it as a non-selectable list header, so it scrolls with the
     * rows. initViewsAndEvents calls this before initAdapter, because on older Android versions a
     * ListView only accepts a header before its adapter is set.
     */
    private void initHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_sub_header_new, null);
        sub_main_lv.addHeaderView(view, null, false);
        titleLayout1 = (LinearLayout) view.findViewById(R.id.sub_main_title_lay1);
        titleLayout2 = (LinearLayout) view.findViewById(R.id.sub_main_title_lay2);
        titleLayout3 = (LinearLayout) view.findViewById(R.id.sub_main_title_lay3);
        titleIcon1 = (ImageView) view.findViewById(R.id.sub_main_title_iv1);
        titleIcon2 = (ImageView) view.findViewById(R.id.sub_main_title_iv2);
        titleIcon3 = (ImageView) view.findViewById(R.id.sub_main_title_iv3);
        mySubTextView = (TextView) view.findViewById(R.id.my_sub_tv);
        subMoreTextView = (TextView) view.findViewById(R.id.sub_more_tv);
        subSearchTextView = (TextView) view.findViewById(R.id.sub_search_tv);
        headerParentLayout = view.findViewById(R.id.header_parent_layout);
        headerLayout = (LinearLayout) view.findViewById(R.id.sub_main_title_lay);

        if(readApp.olderVersion){
            applyOlderVersionLayout(readApp.olderVersion);
        }
        // With the gray theme, the first two icons are reset to their default drawables, and then
        // the gray filter is applied to all three icons.
        if (themeData != null && themeData.themeGray == 1 && mContext != null && !isDetached()) {
            titleIcon1.setImageDrawable(mContext.getDrawable(R.drawable.icon_sub_my));
            titleIcon2.setImageDrawable(mContext.getDrawable(R.drawable.icon_sub_more));
            GrayUtils.setGrayFilter(titleIcon1);
            GrayUtils.setGrayFilter(titleIcon2);
            GrayUtils.setGrayFilter(titleIcon3);
        }
        if (mActivity instanceof HomeActivityNew) {
            currentIndex = ((HomeActivityNew) mActivity).currentIndex;
        }
        titleLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, this opens the user's subscriptions for this column; otherwise
                // it sets pendingLoginRedirect and shows a login dialog.
                if(AppConfig.isLogin){
                    Intent itent = new Intent();
                    // column is dereferenced in each click handler, so readArguments must have set
                    // it; its id travels as the string extra "cid".
                    itent.putExtra("cid", "" + column.columnId);
                    itent.setClass(mContext, MySubActivityK.class);
                    startActivity(itent);
                }else {
                    pendingLoginRedirect = true;
                    new LoginDialog(getActivity(), mContext, null);
                }
            }
        });

        titleLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itent = new Intent();
                itent.putExtra("cid", "" + column.columnId);
                itent.setClass(mContext, SubMoreActivity.class);
                startActivity(itent);
            }
        });
        titleLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itent = new Intent();
                itent.putExtra("cid", "" + column.columnId);
                itent.setClass(mContext, SubSearchNewsActivity.class);
                startActivity(itent);
            }
        });
    }

    /**
     * Turns the page held in homeSubscribeBean into article rows at the end of dataList. Each
     * subscription entry is written back to JSON with Gson, and its "subArticallist" array is
     * pulled out as a string. That string goes with this column's id and the sub-column's id, name
     * and image URL to ArticleListParser, and the parsed rows are appended. An empty page or a
     * parse error changes no rows; during a refresh it also zeroes loadedCount and lastFileId.
     */
    private void appendSubList() {
        try {

            if (homeSubscribeBean.getSublist().size() > 0) {
                // The cursor moves before any parsing, so it counts every entry on the page, even
                // entries that yield no rows.
                loadedCount += homeSubscribeBean.getSublist().size();
                // lastFileId keeps its previous value if the last entry has no articles.
                HomeSubscribeBean.SublistBean lastItem = homeSubscribeBean.getSublist().get(homeSubscribeBean.getSublist().size() - 1);
                if (lastItem.getSubArticallist().size() > 0) {
                    lastFileId = lastItem.getSubArticallist().get(0).getFileID();
                }
                pageIndex++;
                for (int i = 0; i < homeSubscribeBean.getSublist().size(); i++) {
                    HomeSubscribeBean.SublistBean item = homeSubscribeBean.getSublist().get(i);
                    String json = new Gson().toJson(item);
                    ArrayList<HashMap<String, String>> subArticallist = new ArrayList<>();
                    HashMap<String, Object> map = new HashMap<>();
                    // An entry whose JSON lacks "subArticallist" adds no rows; if the extracted
                    // array string is blank, the map stays empty and is still passed to the
                    // parser.
                    if (!StringUtils.isEmpty(json) && json.contains("subArticallist")) {
                        JSONObject object = new JSONObject(json);
                        json = object.optString("subArticallist", "");
                        if (!StringUtils.isBlank(json)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("sub", json);
                            map.put("cid", "" + column.columnId);
                            map.put("subColumnID", "" + item.getSubcolumn().getColumnID());
                            map.put("subname", "" + item.getSubcolumn().getColumnName());
                            map.put("suburl", "" + item.getSubcolumn().getImgUrl());
                        }
                        subArticallist = ArticleListParser.parseArticleList(map, 0);
                        if (subArticallist != null && subArticallist.size() > 0) {
                            dataList.addAll(subArticallist);
                        }
                    }
                }
                // The footer is first set to state 0, moves to state 3 once dataList holds 20 or
                // more rows, and moves to state 2 with the no-data text when recommended columns
                // exist but dataList holds at most one row. Example: 25 rows end in state 3, 12
                // rows stay in state 0, and a list holding only the recommendation row ends in
                // state 2.
                setFooterState(0, "", 70);
                if (dataList.size() >= 20) {
                    setFooterState(3, "", 70);
                }
                if (subRecList.size() > 0 && dataList.size() <= 1) {
                    setFooterState(2, getResources().getString(R.string.sub_detail_no_data), 70);
                }
            } else {
                if (isRefreshing) {
                    loadedCount = 0;
                    lastFileId = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isRefreshing) {
                loadedCount = 0;
                lastFileId = 0;
            }
        }

        // Only a pull-refresh has a refresh indicator to close; bottom loads skip this.
        if (isRefreshing) {
            sub_main_lv.onRefreshComplete();
        }

        subAdapter.notifyDataSetChanged();
    }

    /**
     * 状态判断：Fragment 是否 isAdded() && !isDetached()，仍挂载时才追加数据
     */
    private void appendSubListIfAdded() {
        // Drops a page that arrives after the fragment has left its activity, since appendSubList
        // calls getResources, which throws when the fragment is not attached.
        if (!isAdded() || isDetached()) {
            return;
        }
        appendSubList();
    }

    /**
     * 都添加完整后刷新界面
     */
    private void refreshListData() {
        // Callbacks can arrive after the fragment is gone, and getResources throws when the
        // fragment is not attached.
        if (!isAdded() || isDetached()) {
            return;
        }

        // dataList is cleared in place rather than replaced, so it stays the same instance that
        // initAdapter passed to the adapter.
        if (dataList != null) {
            dataList.clear();
        }
        //处理推荐列表
        if (subRecList != null && recSubscribeBean != null) {
            subRecList.clear();
            for (int i = 0; i < recSubscribeBean.getRecSubCols().size(); i++) {
                HashMap<String, String> itemMap = new HashMap<>();
                itemMap.put("columnID", recSubscribeBean.getRecSubCols().get(i).getColumnID() + "");
                itemMap.put("columnName", recSubscribeBean.getRecSubCols().get(i).getColumnName());
                itemMap.put("imgUrl", recSubscribeBean.getRecSubCols().get(i).getImgUrl() + "");
                itemMap.put("isSubscribed", recSubscribeBean.getRecSubCols().get(i).isIsSubscribed() + "");
                itemMap.put("columnStyle", recSubscribeBean.getRecSubCols().get(i).getColumnStyle() + "");
                subRecList.add(itemMap);
            }
            // The row with articleType "109" is inserted at index 0 as the recommendation block
            // once recommendations were parsed, even when there are no recommended columns. subRecSize tells the adapter how
            // many there are.
            HashMap<String, String> itemMap = new HashMap<>();
            itemMap.put("version", "0");
            itemMap.put("subRecSize", recSubscribeBean.getRecSubCols().size() + "");
            itemMap.put("articleType", "109");
            itemMap.put("cid", "" + column.columnId);
            itemMap.put("recName", recSubscribeBean.getRecName());
            itemMap.put("recTag", recSubscribeBean.getRecTag());
            hasRecSubCols = subRecList.size() != 0;
            dataList.add(0, itemMap);
            subAdapter.setSubShowStyle(recSubscribeBean.getSubShowStyle());
        }
        // 处理附加列表
        if (extraList != null && hasExtraItems) {
            // Extras go right after the recommendation row when there are recommended columns, and
            // otherwise at index 0. Example: 3 recommended columns and 2 extras give [109 row,
            // extra1, extra2, articles…]; with 0 recommended columns the extras land before the
            // 109 row.
            int position = hasRecSubCols ? 1 : 0;
            dataList.addAll(position, extraList);
        }
        // Without a subscription page, the cursor is reset and the footer goes to state 0 and then
        // 1. It goes on to state 2 with the no-data text when recommended columns exist and
        // dataList holds at most one row.
        if (hasMySubscribeList) {
            appendSubList();
        } else {
            loadedCount = 0;
            lastFileId = 0;
            setFooterState(0, "", 70);
            setFooterState(1, "", 70);
            if (subRecList != null && subRecList.size() > 0 && dataList.size() <= 1) {
                setFooterState(2, getResources().getString(R.string.sub_detail_no_data), 70);
            }
        }
        if (sub_main_lv.getVisibility() != View.VISIBLE) {
            sub_main_lv.setVisibility(View.VISIBLE);
        }
        // Ends the refresh round; both flags are cleared, and the spinner that showLoading made
        // visible is hidden.
        isRefreshing = false;
        isLoadingMore = false;
        subAdapter.notifyDataSetChanged();
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter only when there is none, handing it dataList and subRecList; after
     * olderVersionSwitch sets it to null, a new adapter is built over the same lists.
     */
    private void initAdapter(){
        if (subAdapter == null) {
            SubAdapterParamsBean adapterParamsBean = new SubAdapterParamsBean();
            adapterParamsBean.mContext = mContext;
            adapterParamsBean.fragment = SubListFragmentNew.this;
            adapterParamsBean.dataList = dataList;
            adapterParamsBean.subRecList = subRecList;
            adapterParamsBean.column = column;
            adapterParamsBean.listStyle = listStyle;
            adapterParamsBean.unifyDivider = false;
            adapterParamsBean.isSubList = true;
            subAdapter = new SubAdapter(adapterParamsBean);
            sub_main_lv.setAdapter(subAdapter);
            sub_main_lv.setDividerHeight(0);
            adapterCreated = true;
        }
    }

    /**
     * Sizes all three header icons to 45dp when isOlderVersion is true and to 40dp otherwise,
     * converted to pixels by DensityUtils; icons 2 and 3 copy icon 1's size. The label text size
     * is 12 in either case. It reads the header views, so initHeaderView must have run first.
     */
    private void applyOlderVersionLayout(boolean isOlderVersion) {
        ViewGroup.LayoutParams params = titleIcon1.getLayoutParams();
        int olderWidthHeight = 45;//dp
        int defaultWidthHeight = 40;
        int widthHeight = DensityUtils.dp2px(mContext, defaultWidthHeight);
        if(isOlderVersion){
            int currentWidthHeight = DensityUtils.dp2px(mContext, olderWidthHeight);
            params.width = currentWidthHeight;
            params.height = currentWidthHeight;
        }else {
            params.width = widthHeight;
            params.height = widthHeight;
        }

        titleIcon1.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = titleIcon2.getLayoutParams();
        params1.width = params.width;
        params1.height = params.height;
        titleIcon2.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = titleIcon3.getLayoutParams();
        params2.width = params.width;
        params2.height = params.height;
        titleIcon3.setLayoutParams(params2);

        int defaultTextSize = 12;//sp
        mySubTextView.setTextSize(defaultTextSize);
        subMoreTextView.setTextSize(defaultTextSize);
        subSearchTextView.setTextSize(defaultTextSize);
    }

    /**
     * pendingLoginRedirect is set when the my-subscriptions button opens the login dialog;
     * adapterCreated is set by initAdapter.
     */
    private boolean pendingLoginRedirect;
    private boolean adapterCreated;

    /**
     * Creates the presenter, which reports back to this fragment through all three view
     * interfaces. A column with a non-zero accessType is checked against the user's groups;
     * without access, the restriction panel shows and nothing loads. Otherwise data is requested
     * only while the parent fragment is visible.
     */
    private void checkAccessAndLoad() {
        presenter = new SubscribePresenter2(this, this, this);
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) mActivity). checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (!hasColumnAccess) {
                showRestrictError(true);
                return;
            }
        }
        if (isParentVisible(getParentFragment())) {
            requestData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Sends requests only while some part is not yet loaded or a bottom load is pending; with
     * everything loaded and no bottom load pending, it does nothing. A refresh also hides the
     * restriction panel, resets the cursor, and requests recommendations and extras. Every call
     * that gets past the guard requests the subscription page at the current cursor.
     */
    private void requestData() {
        if(!mySubscribeLoaded || !extraListLoaded || !recColumnsLoaded || isLoadingMore){
            hasMySubscribeList = false;
            hasExtraItems = false;
            hasRecSubCols = false;
            if (isRefreshing) {
                showRestrictError(false);
                pageIndex = 0;
                loadedCount = 0;
                lastFileId = 0;
                presenter.loadRecSubColumns("" + column.columnId, uid);
                presenter.loadSubColumnList(column.columnId, "12,13");
            }
            presenter.loadMySubscribe(loadedCount, lastFileId, pageSize, "" + pageIndex, sortOrder, "" + column.columnId);
        }
    }

    /**
     * The click listener is attached only when the panel goes from hidden to shown, so repeated
     * calls do not replace it.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged in but without column access, the click does nothing. Logged in
                        // with rows loaded, it hides the panel. Logged in with an account, it
                        // requests data again. Otherwise it opens a login dialog with "isdetail"
                        // set.
                        if (!hasColumnAccess && AppConfig.isLogin) {
                            // 已登录但无栏目权限，不做处理
                        } else if (AppConfig.isLogin && dataList.size() > 0) {
                            showRestrictError(false);
                        } else if (AppConfig.isLogin && getAccountInfo() != null) {
                            requestData();
                        } else {
                            Bundle bBundle = new Bundle();
                            bBundle.putBoolean("isdetail", true);
                            new LoginDialog(mActivity, mContext, bBundle);
                        }
                    }
                });
            }
            // Logged-in users without access see the second hint; everyone else sees the general
            // hint.
            if (!hasColumnAccess && AppConfig.isLogin) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            } else {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            }
        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSubColumnList(boolean success , ArrayList<HashMap<String, String>> data) {
        // Extra items count only when success is true and data is non-empty; data.size() is not
        // read when success is false. data replaces extraList in either case.
        extraListLoaded = true;
        extraList = data;
        if (success && data.size() > 0) {
            hasExtraItems = true;
        } else {
            hasExtraItems = false;
        }
        if(extraListLoaded && mySubscribeLoaded && recColumnsLoaded){
            refreshListData();
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // column is read as a Serializable under "column"; requestData and the header click
        // handlers use its columnId.
        column = (Column) bundle.getSerializable("column");
        fragmentIndex = bundle.getInt("fragmentIndex");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    public void showLoading() {
        // The spinner is hidden again at the end of refreshListData.
        if (showLoadingEnabled) {
            if (avloadingprogressbar != null) {
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private LinearLayout titleLayout1, titleLayout2, titleLayout3;
    private ImageView titleIcon1, titleIcon2, titleIcon3;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The check keeps a second call from registering twice, which EventBus rejects with an
        // exception. The header and the adapter are built before checkAccessAndLoad, because its
        // requests lead to callbacks that use the list and subAdapter.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setRefreshListener(sub_main_lv, this);
        sub_main_lv.setHeaderDividersEnabled(false);
        avloadingprogressbar.setIndicatorColor(themeColor);
        sub_main_lv.setLoadingColor(themeColor);
        // Without an account, uid becomes the empty string, replacing the "0" default.
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        showLoading();

        initHeaderView();
        initAdapter();

        checkAccessAndLoad();
    }



    /**
     * 获得我订阅的数据
     *
     * @param jsonString Data
     */
    @Override
    public void getMySubscribe(String jsonString) {
        // Clears the ForbidScrollFlag that onMyRefresh set. Null or empty JSON means there is no
        // page, and a parsed page counts only if its sublist is non-empty. Once all three parts
        // are loaded, a bottom load appends the page (or just redraws when the page is empty), and
        // any other call triggers a full rebuild.
        mySubscribeLoaded = true;

        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).ForbidScrollFlag = false;
        }
        if (jsonString == null || jsonString.equals("")) {
            hasMySubscribeList = false;
        } else {
            // 将 jsonString 转换成 HomeSubscribeBean
            homeSubscribeBean = HomeSubscribeBean.objectFromData(jsonString);
            if (homeSubscribeBean.getSublist() != null && homeSubscribeBean.getSublist().size() > 0) {
                hasMySubscribeList = true;
            }
        }
        if(extraListLoaded && mySubscribeLoaded && recColumnsLoaded){
            if (isLoadingMore) {
                if (hasMySubscribeList) {
                    appendSubListIfAdded();
                } else {
                    subAdapter.notifyDataSetChanged();
                }
            } else {
                refreshListData();
            }
        }
    }

    /**
     * 获得推荐栏目的数据
     *
     * @param jsonString Data
     */
    @Override
    public void getRecSubColumns(String jsonString) {
        // A parse failure is printed and leaves recSubscribeBean at its previous value (null
        // before the first success), which refreshListData then uses.
        recColumnsLoaded = true;
        if (jsonString == null || jsonString.equals("")) {
            hasRecSubCols = false;
        } else {
            try {
                // 将 jsonString 转换成 RecSubscribeBean
                recSubscribeBean = RecSubscribeBean.objectFromData(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(extraListLoaded && mySubscribeLoaded && recColumnsLoaded){
            refreshListData();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(EventMessages.RecStateEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(EventMessages.ColumnSelectedEvent event) {
        // Delivered sticky on the main thread; the list scrolls to the top only when this fragment
        // is visible and the event's columnId equals this column's id as a string.
        if (isVisible() && sub_main_lv != null) {
            if(event.columnId.equals("" + column.columnId)){
                sub_main_lv.scrollToTop();
            }
        }
    }

    // 实现 BaseFragment3.PullRefreshListener 接口的方法
    @Override
    public void onMyRefresh() {
        // Offline, the refresh indicator closes at once and a toast is shown. Online, all three
        // loaded flags are cleared so requestData refetches every part, and ForbidScrollFlag stays
        // set until getMySubscribe clears it.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefreshing = true;
            isLoadingMore = false;
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).ForbidScrollFlag = true;
            }
            mySubscribeLoaded = false;
            extraListLoaded = false;
            recColumnsLoaded = false;
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            sub_main_lv.onRefreshComplete();
        }
    }


    @Override
    public void onMyGetBootom() {
        // Starts a bottom load that requests only the next subscription page, using the cursor
        // left by appendSubList; offline, the footer returns to state 0.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefreshing = false;
            isLoadingMore = true;
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setFooterState(0, "", 70);
        }
    }
    

    // 登录后更新 uid
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(EventMessages.LoginInfoEvent event) {
        // The new uid is used by the next recommended-columns request.
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
    }

    // 退出登录后更新 uid
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(EventMessages.LoginOutEvent event) {
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        // Resizes the header icons, then drops the adapter and has initAdapter build and set a new
        // one before a full refresh.
        applyOlderVersionLayout(readApp.olderVersion);
        subAdapter = null;
        initAdapter();
        onMyRefresh();
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initViewsAndEvents.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
