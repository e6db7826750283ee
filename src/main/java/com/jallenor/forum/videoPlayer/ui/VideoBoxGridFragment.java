/*
 * Shows a column's video articles in a two-column grid fed by a news-list presenter, with
 * pull-to-refresh, paging, a column-access gate and an optional floating advert.
 * initViewsAndEvents sets up the list and, when the user may see the column and the parent is
 * visible, calls loadData, which builds the presenter once and starts it. The presenter answers
 * through the ListDataView callbacks: getNewData replaces the list, getNextData appends to it, and
 * setHasMoretData stores the paging cursor that onLoadMore passes back. Both data callbacks go
 * through appendList, so only entries with articleType "2" reach the shared dataList shown by the
 * adapter. The floating advert is fetched per column and hidden or re-shown by sticky EventBus
 * messages; EventBus registration starts in view setup and ends in onDestroy.
 */
package com.jallenor.forum.videoPlayer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.ColumnRequestParams;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.news.view.ListDataView;
import com.jallenor.forum.tvcast.ui.TvCastVideoDetailsFragment;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.videoPlayer.adapter.VideoBoxGridListAdapter;
import com.jallenor.forum.welcome.presenter.BasePresenter;
import com.jallenor.forum.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.founder.common.util.Logger;

public class VideoBoxGridFragment extends BaseFragment2 implements ListDataView, XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;//悬浮框
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;//订阅用户权限提示
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.view_error_tv)
    TextView errorTv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView loadingView;

    /**
     * Gates loadFloatingAdv; set from the "isFloatAdv" argument and switched by NoOneFloatingAdv
     * when the parent is a NewsViewPagerFragment.
     */
    boolean floatAdvEnabled = true;
    boolean floatAdvHidden = false;
    public Column column = null;
    public com.jallenor.forum.bean.Column childColumn = null;
    private Boolean videoPlayer = false;
    private BasePresenter presenter;
    String parentColumnName;
    int adPosition = 0;

    /**
     * The list the adapter is built on; appendList and getNewData change it in place, and
     * refreshAdapter hands it to the adapter again.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private VideoBoxGridListAdapter adapter;
    /**
     * Filled by setSubColumn with the visible sub-columns whose style matches one of its accepted
     * suffixes.
     */
    private ArrayList<NewColumn> subColumns = new ArrayList<>(); // 存放子栏目
    public boolean autoPlay = false;
    public boolean refreshing = false;
    public boolean pendingLoad = false;
    public boolean loadingMore = false;
    public boolean hasMore = false;
    /**
     * Paging cursor from setHasMoretData, passed unchanged to loadMoreData by onLoadMore;
     * onRefresh resets only nextCount to 0.
     */
    private int nextPage = 0;
    private int nextLastId = -1;
    private int nextIndex = 0;
    int nextCount = 0;
    /**
     * The last type-11 advert accepted by loadFloatingAdv; while non-null the floating image can
     * be re-shown and clicked.
     */
    ColumenAdvBean.ListBean floatingAdvBean;

    /**
     * With first set, dataList is emptied before anything is added, so a refresh replaces rather
     * than extends the grid. Items are removed from the caller's own list, not a copy, and i steps
     * back after each removal so the element that slides into slot i is still checked. Example:
     * articleTypes ["2","1","1","2"] drop slot 1 twice and leave ["2","2"]. A null or empty
     * newItems adds nothing.
     */
    private void appendList(ArrayList<HashMap<String, String>> newItems, boolean first) {
        if (first) dataList.clear();
        if ((newItems != null) && (newItems.size() > 0)) {
            for (int i = 0; i < newItems.size(); i++) {
                // An item with no articleType key gives null here, which does not equal "2", so it
                // is dropped too.
                if (!"2".equals(newItems.get(i).get("articleType"))) {
                    newItems.remove(i);
                    i--;
                }
            }
            dataList.addAll(newItems);
        }
    }

    /**
     * The first call creates the adapter on dataList and wires item clicks to openItem; later
     * calls only pass dataList to setItems. olderVersionSwitch sets adapter to null, so the next
     * call builds and attaches a fresh one.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new VideoBoxGridListAdapter(dataList, context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new VideoBoxGridListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openItem(position);
                }
            });
        } else {
            adapter.setItems(dataList);
        }
    }

    //显示无权限
    private void showRestrictError(boolean show) {
        if (show) {
            // The first hint is used when the user has access or is not logged in; a logged-in
            // user without access gets the second.
            String restrict_error_str = getResources().getString(hasColumnAccess || !AppConfig.isLogin ? R.string.column_restrict_hint : R.string.column_restrict_hint2);
            restrict_error_tv.setText(restrict_error_str);
            // The click listener is attached only when the layout turns visible, so repeated show
            // calls do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user without column access can't clear the gate by tapping
                        // it.
                        if (!hasColumnAccess && AppConfig.isLogin) {
                            return;
                        }
                        // When data is already loaded, tapping only hides the gate and does not
                        // reload.
                        if (AppConfig.isLogin && dataList != null && dataList.size() > 0) {
                            showRestrictError(false);
                            return;
                        }
                        // A logged-in user with account info reloads the list and the advert;
                        // anyone else gets the login dialog opened with "isdetail" set.
                        if (AppConfig.isLogin && getAccountInfo() != null) {
                            showRestrictError(false);
                            loadData();//加载数据
                            loadFloatingAdv();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(activity, context, bundle);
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

    /**
     * 加载悬浮广告
     */
    private void loadFloatingAdv() {
        // Returns early when the advert is disabled or its image is already visible, so a shown
        // advert is not fetched again. column must be non-null, since its id keys the request.
        if (!floatAdvEnabled) return;

        if (imgFloatingHomeMsg.getVisibility() == View.VISIBLE) return;

        AdvRequest advRequest = new AdvRequest();
        advRequest.loadColumnAdv("" + column.getColumnId(), new DataCallback<String>() {
            @Override
            public void onSuccess(String data, String resultMsg) {
                if (data != null) {
                    ColumenAdvBean entityList = ColumenAdvBean.objectFromData(data);
                    if (entityList.getSuccess()) {
                        List<ColumenAdvBean.ListBean> list = entityList.getList();
                        // Each type-11 advert that passes the check overwrites floatingAdvBean and
                        // loads into the same image view, so the last one in the list wins.
                        for (int i = 0; i < list.size(); i++) {
                            ColumenAdvBean.ListBean advBean = list.get(i);
                            // 11=悬浮广告
                            if (advBean.getType() == 11) {
                                if (readApp.configresponse != null) {
                                    // Link type 4 is skipped only when the config response exists
                                    // and has userContribute 0; with no config response it is
                                    // kept.
                                    if (advBean.getAdLinkType() == 4) {
                                        if (readApp.configresponse.userContribute == 0) {
                                            continue;
                                        }
                                    }
                                }
                                floatingAdvBean = advBean;
                                String imgUrl = floatingAdvBean.getImgUrl();
                                loadAdImage(imgUrl, imgFloatingHomeMsg, new ResponseCallback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        // adPosition keeps the integer reported by loadAdImage on
                                        // success.
                                        adPosition = integer.intValue();
                                    }

                                    @Override
                                    public void onFail(Integer i) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String msg) {

            }
        });
    }

    private void openItem(int position) {
        // Positions at or past the end of dataList are ignored.
        if ((dataList == null) || (dataList.size() <= position)) return;
        HashMap<String, String> post = dataList.get(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_box_grid_fragment_layout;
    }

    @Override
    protected void readArguments(Bundle data) {
        try {
            parentColumnName = data.getString("thisParentColumnName", "");
            // The floating advert is on unless the arguments turn it off.
            floatAdvEnabled = data.getBoolean("isFloatAdv", true);

            column = (Column) data.getSerializable("column");

            if (data.containsKey("childColumn")) {
                childColumn = (Column) data.getSerializable("childColumn");
            }

            // fragmentIndex is inherited and becomes -1 when the key is absent.
            fragmentIndex = data.getInt("fragmentIndex", -1);
            if (data.containsKey("videoPlayer")) {
                videoPlayer = data.getBoolean("videoPlayer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so the last NoOneFloatingAdvBean posted is delivered even if it came before this
     * fragment registered. isVs true hides the image and, under a NewsViewPagerFragment parent,
     * also stops later loads; false re-enables loads there and shows the image again only if an
     * advert was accepted before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean msg) {
        if (msg != null) {
            if (msg.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment) {
                    floatAdvEnabled = false;
                }
                floatAdvHidden = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment) {
                    floatAdvEnabled = true;
                }
                floatAdvHidden = false;
                if (floatingAdvBean != null) {
                    if (imgFloatingHomeMsg != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.BroadcastEvent messageEvent) {
        if (messageEvent.type.equals("广播电视")) {
            if (getActivity() instanceof com.jallenor.forum.home.ui.HomeActivityNew) {
                int selectIndex = 0;
                if (getActivity() instanceof com.jallenor.forum.home.ui.HomeActivityNew) {
                    selectIndex = ((com.jallenor.forum.home.ui.HomeActivityNew) getActivity()).currentIndex;
                }
            }
        }
    }

    /**
     * Registers with EventBus only if not yet registered, since EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    protected void initViewsAndEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);  // refresh icon style
        recyclerView.setLoadingMoreProgressStyle(22);
        // Two-column grid with 10dp spacing in both directions.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new TvCastVideoDetailsFragment.SpaceItemDecoration(DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F)));
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setLoadingListener(this);
        // Keeps up to 20 off-screen item views ready for reuse while scrolling.
        recyclerView.setItemViewCacheSize(20);
        //recyclerView优化
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(themeColor, readApp.isDarkMode);
        recyclerView.setFootView(footerView);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setThemeColor(themeColor, readApp.isDarkMode);

        // The adapter is attached empty before any data arrives, so later callbacks only need
        // refreshAdapter.
        refreshAdapter();

        // Stays visible until getNewData or getNextData hides it.
        loadingView.setVisibility(View.VISIBLE);

        // With no column, hasColumnAccess keeps its inherited value.
        if (column != null) {
            hasColumnAccess = ((com.jallenor.forum.base.BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        // With access, data loads only when the parent fragment is visible; otherwise nothing is
        // requested here. Without access the restriction gate is shown instead.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                loadData();
                loadFloatingAdv();
            }
        } else {
            showRestrictError(true);
        }

        // Tapping the floating image opens the accepted advert; before one is accepted the tap
        // does nothing.
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatingAdvBean != null) {
                    ColumnNavigator.openAdv(activity, floatingAdvBean);
                }

            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.debug(TAG, column != null ? column.columnName + " onFirstUserVisible" : "onFirstUserVisible");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.VideoReplayEvent messageEvent) {
        if (messageEvent != null) {
            if (adapter != null) {
            }
        }
    }

    @Override
    protected void onUserInvisible() {
        Logger.debug(TAG, column != null ? column.columnName + " onUserInvisible" : "onUserInvisible");
    }

    @Override
    protected void onUserVisible() {
        Logger.debug(TAG, column != null ? column.columnName + " onUserVisible" : "onUserVisible");
    }

    /**
     * No threadMode is given, so this runs on the posting thread. It reads the static eventCode,
     * not the event passed in; code 640 turns autoPlay on and nothing here turns it off.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(EventMessages event) {
        if (EventMessages.eventCode == 630) {
            if (videoPlayer && adapter != null) {
            }
        }
        if (EventMessages.eventCode == 640) {
            autoPlay = true;
        }
    }

    @Override
    public void getNewData(int postID, ArrayList<HashMap<String, String>> dataList, boolean refresh, boolean hasHeadLine, boolean hasRecommendReader) {
        if (context == null || isDetached() || !isAdded() || isRemoving()) return;
        if (loadingView == null) return;
        refreshing = false;
        recyclerView.refreshComplete();
        loadingView.setVisibility(View.GONE);
        if (dataList.size() > 0) {
            appendList(dataList, true);
            refreshAdapter();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
        } else {
            // An empty result shows the no-data message and clears the old items, so a refresh
            // never leaves stale entries behind.
            layoutError.setVisibility(View.VISIBLE);
            errorTv.setText(R.string.sub_detail_no_data);
            this.dataList.clear();
            refreshAdapter();
        }
        // Records the refresh time per column, e.g. column id 12 writes the key
        // "key_news_column_update_time_12" with the current milliseconds as a string; column must
        // be non-null here.
        mCache.put("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");
        Logger.debug(TAG, "getNewData====");
    }

    @Override
    public void getCurrentColumn(NewColumn newColumn) {

    }

    @Override
    public void getNextData(int postID, ArrayList<HashMap<String, String>> dataList) {
        if (loadingView == null) return;
        if (dataList.size() > 0) {
            Logger.info(TAG, TAG + "-getNextData-" + dataList.size());
            appendList(dataList, false);
            refreshAdapter();
        } else {
            Logger.warn("getNextData", "没有更多数据");
        }

        recyclerView.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
        Logger.debug(TAG, "getNextData====");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent columnSwitchEvent) {
        if (columnSwitchEvent.previousIndex != columnSwitchEvent.currentIndex) {
            if (adapter != null) {
                videoPlayer.booleanValue();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(EventMessages messageEvent) {
        if (messageEvent != null) {
            int eventCode = EventMessages.eventCode;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent olderVersionEvent) {
        boolean isAlder = this.readApp.olderVersion;
        adapter = null;
        onRefresh();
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
    public void showError(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, column != null ? column.columnName + " onDestroy" : "onDestroy");
        // Pairs with the registration in initViewsAndEvents so the destroyed fragment stops
        // receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        refreshing = false;
        ((com.jallenor.forum.news.presenter.NewsListPresenter) presenter).loadMoreData(true, nextPage, nextLastId, nextIndex, nextCount);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, column != null ? column.columnName + " onPause" : "onPause");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Logger.debug(TAG, column != null ? column.columnName + " onPictureInPictureModeChanged" : "onPictureInPictureModeChanged");
    }

    @Override
    public void onRefresh() {
        if (presenter == null) {
            refreshing = false;
            if (recyclerView != null) recyclerView.refreshComplete();
            return;
        }
        refreshing = true;
        loadingMore = false;
        // A refresh restarts paging from a count of 0; the other cursor fields wait for the next
        // setHasMoretData.
        nextCount = 0;
        ((com.jallenor.forum.news.presenter.NewsListPresenter) presenter).refreshData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(EventMessages event) {
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, column != null ? column.columnName + " onStop" : "onStop");
    }

    @Override
    public void startLoadNetData(boolean refreshing, boolean pendingLoad) {
        this.refreshing = refreshing;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
        this.hasMore = pendingLoad;
        Logger.debug(TAG, "startLoadNetData====");
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, int page, int minPageId, int nextIndex, int nextCount) {
        Logger.info(TAG, TAG + "-setHasMoretData-" + hasMore + "," + page);
        this.hasMore = hasMore;
        this.nextPage = page;
        this.nextLastId = minPageId;
        this.nextIndex = nextIndex;
        this.nextCount = nextCount;
        // The presenter tells this after getNewData / getNextData, so the list's end is set here.
        if (recyclerView != null) recyclerView.setNoMore(!hasMore);
    }

    @Override
    public void setSubColumn(NewColumn thisColumn, ArrayList<NewColumn> columns) {
        subColumns.clear();
        for (NewColumn sub : columns) {
            if ((sub.isHide == 0) && (sub.columnStyle.endsWith("新闻") || sub.columnStyle.endsWith("新闻icon")
                    || sub.columnStyle.endsWith("外链") || sub.columnStyle.endsWith("报料")
                    || sub.columnStyle.endsWith("关联订阅") || sub.columnStyle.endsWith("话题+")
                    || sub.columnStyle.endsWith("问答+") || sub.columnStyle.endsWith("视频")
                    || sub.columnStyle.endsWith("电视") || sub.columnStyle.endsWith("广播") || sub.columnStyle.endsWith("跳转App")
                    || sub.columnStyle.endsWith("问政") || sub.columnStyle.endsWith("读报") || sub.columnStyle.endsWith("订阅分类")
                    || sub.columnStyle.endsWith("关联订阅") || sub.columnStyle.endsWith("话题详情") || sub.columnStyle.endsWith("音频")
            )) {
                subColumns.add(sub);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug(TAG, column != null ? column.columnName + " setUserVisibleHint" : "setUserVisibleHint");
    }

    /**
     * The presenter is built once, with this fragment as its view and the current column, and is
     * started on every call. Tapping the error layout hides it and asks the same presenter to
     * refresh.
     */
    public void loadData() {
        if (presenter == null) {
            ColumnRequestParams params = new ColumnRequestParams();
            params.context = getContext();
            params.view = this;
            params.column = column;
            presenter =
                    new com.jallenor.forum.news.presenter.NewsListPresenter(params);
            layoutError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutError.setVisibility(View.GONE);
                    ((com.jallenor.forum.news.presenter.NewsListPresenter) presenter).refreshData(false);
                }
            });
        }
        presenter.start();
    }
}
