/*
 * Shows social posts in a two-column staggered grid and pages them through DynamicListPresenter.
 * readArguments stores the list type, category, user and article ids, and initViewsAndEvents
 * builds the presenter from them, then asks for the first page. The presenter answers through
 * getNewDynamicList, which replaces the rows, or getMoreDynamicList, which appends them. Both
 * flatten pinned audio items, member cards and posts into string maps in listData for the adapter,
 * and keep lastId and pageCount for the next loadMore. An empty first page goes to showError, and
 * EventBus update or mode-switch events start a reload.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.MemberGroupBean;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.adapter.SocialWaterfallsListAdapter;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.presenter.DynamicListPresenter;
import com.jallenor.forum.socialHub.view.DynamicListView;
import com.jallenor.forum.socialHub.view.FollowListener;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子列表 ; 我的列表首页和详情
 */
public class SocialWaterfallsListFragment extends BaseFragment2 implements DynamicListView, FollowListener {
    /**
     * Its own pull refresh and load more are switched off in initViewsAndEvents, so the
     * surrounding refreshLayout drives all paging.
     */
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;@BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Created in setupAdapter and used in showError, so setupAdapter has to run before any
     * empty-state handling.
     */
    private SocialHubNavigator errorReporter;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    //加号图标
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    //---------states
    private boolean isEmpty;//是否有数据
    private SocialWaterfallsListAdapter adapter;
    /**
     * Cursor sent to presenter.loadMore. It is taken from the server's lastid when that is
     * positive, else from the last post's id, else from the last map's "fileID".
     */
    private int lastId;//最新加一个有效的Id值
    /**
     * Sent with loadMore next to lastId. It uses the server's visitNum when positive, otherwise
     * the number of posts (or maps) held so far.
     */
    private int pageCount;//分页数值和定义
    private DynamicListPresenter presenter;
    /**
     * In showError, types 2 and 3, and type 1 only when logged in, get my_list_error_layout; every
     * other value gets error_layout.
     */
    private int listType;//1,2,3的不同情况会显示错误状态图片
    public int categoryId;
    //存储所有列表数据的容器
    private ArrayList<DynamicSocialListBean> dynamicList = new ArrayList<DynamicSocialListBean>();
    /**
     * This is the list given to the adapter in setupAdapter. First pages clear and refill it and
     * later pages append to it, each followed by a notify call.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList<>();


    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @Override
    protected int getLayoutId() {
        return R.layout.social_list_layout;
    }

    /**
     * A missing key yields 0 or false for ints and booleans, "" for originUid and "0" for aid. The
     * presenter built in initViewsAndEvents takes these values, so they must be read before that.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        listType = bundle.getInt("listType");
        categoryId = bundle.getInt("categoryID");
        originUid = bundle.getString("originUid", "");
        isMyFollow = bundle.getInt("isMyFollow");
        isMine = bundle.getInt("isMine");
        aid = bundle.getString("aid", "0");
        isDetailPage = bundle.getBoolean("isSocialDetailPage");
    }

    private boolean isDetailPage;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // msg is not shown; the layout chosen depends only on listType, login state and
        // isDetailPage.
        errorReporter.isCurrentUser(originUid);
        error_layout.setVisibility(View.GONE);

        if (listType == 2 || listType == 3 || (listType == 1 && AppConfig.isLogin)) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_error_tv.setVisibility(View.GONE);
            // The icon is set to wrap content. On the detail page a 400dp bottom margin raises it,
            // applied only when the parent gives LinearLayout params.
            ViewGroup.LayoutParams lp = my_list_error_icon.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isDetailPage) {
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).bottomMargin = DensityUtils.dip2px(context, 400);
                }
            }
            my_list_error_icon.setLayoutParams(lp);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
            // Tapping the empty-state icon reloads the first page.
            my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }

        } else {
            // Other list types clear the held posts, hide the grid and my-list layout, and show
            // error_layout, whose add_icon handles login or reload.
            error_layout.setVisibility(View.VISIBLE);
            if (null != dynamicList) {
                dynamicList.clear();
            }

            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
            if (my_list_error_layout.getVisibility() != View.GONE) {
                my_list_error_layout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> searchList, String totalResultNum, boolean isOk, int pageCount, int lastid) {
    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> searchList, String totalResultNum, boolean isOk, int pageCount, int lastid) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The guard keeps a second pass through this method from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is the idle scroll state; the detail activity restyles its title bar only once
                // scrolling stops.
                if (newState == 0) {
                    //滑动停止时让详情页更新标题栏样式
                    if (activity instanceof SocialDetailsActivity)
                        ((SocialDetailsActivity) activity).checkAppBarStyle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // 15dp of padding on the left and 10dp on the right, none at top or bottom.
        recyclerView.setPadding(DensityUtils.dip2px(context, 15), 0, DensityUtils.dip2px(context, 10), 0);

        StaggeredGridLayoutManager mLayoutManger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置 recyclerView 布局方式为网格布局
        recyclerView.setLayoutManager(mLayoutManger);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // XRecyclerView paging is off because SmartRefreshLayout's header and footer handle
        // refresh and load more.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        loadingView.setIndicatorColor(themeColor);
        //设置头部加载颜色
        header_view.setAccentColor(themeColor);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // load more
                if (recyclerView == null || isDetached())
                    return;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger.d(logTag, logTag + "-onMyRefresh-");
                    // Passes the cursor and count saved from the most recent response.
                    if (presenter != null)
                        presenter.loadMore(lastId, pageCount);
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // Without a network no request is made, so the footer animation is ended here.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // refresh
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger.d(logTag, logTag + "-onMyRefresh-");
                    if (presenter != null) {
                        // Resets the presenter's paging state so the reload starts from the first
                        // row.
                        presenter.rowNum = 0;
                        presenter.lastId = 0;
                        refreshData();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Order matters: setupAdapter creates errorReporter, and refreshData dereferences
        // presenter, so both must exist before the first request.
        setupAdapter();
        presenter = new DynamicListPresenter(context, originUid, aid, this, isMine, isMyFollow, listType, categoryId);
        refreshData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean oldVersion = readApp.olderVersion;
        // Dropping the adapter makes the next first-page response call setupAdapter. autoRefresh
        // runs the refresh listener, which resets the cursor and reloads.
        adapter = null;
        isNeedReload = false;
        refreshLayout.autoRefresh();

    }

    private boolean isNeedReload = false;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached before EventBus unregistration when the fragment is destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupAdapter() {
        // A new adapter is made over listData every time, so any earlier adapter is replaced on
        // the recyclerView.
        adapter = new SocialWaterfallsListAdapter(originUid, listData, themeColor, activity);
        recyclerView.setAdapter(adapter);
        if (errorReporter == null) {
            errorReporter = new SocialHubNavigator();
        }
        // In grey mode, both the add icon and the empty-state icon get the grey filter.
        if (readApp.isOneKeyGray) {
            GrayUtils.applyGray(add_icon);
            GrayUtils.applyGray(my_list_error_icon);
        }
        adapter.setOnItemClickListener(new SocialWaterfallsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }

    private boolean isFirstLoad = true;

    private void refreshData() {
        // The spinner shows only on the first call and is hidden in getNewDynamicList; later
        // reloads rely on the refresh header.
        presenter.loadFirstPage();
        if (isFirstLoad) {
            loadingView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }

    }

    @OnClick({R.id.add_icon})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.add_icon:
                // Logged-out users get the login dialog and no reload. Logged-in users get the
                // error hidden and the first page requested again.
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, context, null);
                } else {
                    //关闭页面提示信息
                    error_layout.setVisibility(View.GONE);

                    refreshData();
                }
                break;

        }
    }

    private int isMine = 0;
    private int isMyFollow = 0;
    private String aid = "0";
    private String originUid = "0";
    @Override
    public void getMoreDynamicList(boolean isEnd, int visitNum, int lastid, ArrayList<DynamicSocialListBean> camp, ArrayList<AudioArticleBean> audioTopsCampList, ArrayList<MemberGroupBean> cardList) {
        // A null camp only ends the footer animation and leaves the rows unchanged.
        // audioTopsCampList and cardList must be non-null because buildDataMaps iterates them.
        if (isRemoving() || isDetached())
            return;
        if (camp == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        ArrayList<HashMap<String, String>> tem = buildDataMaps(camp, audioTopsCampList, cardList);
        // Taken before appending so the inserted range starts at the old end of listData.
        int initSize = listData.size();
        if (tem.size() > 0) {
            isEmpty = false;
            dynamicList.addAll(camp);
            listData.addAll(tem);
            // When there are posts, the last post's id is the fallback cursor. Example: lastid 0
            // and a final post id "812" give lastId 812.
            if (camp.size() > 0) {
                if (lastid > 0){
                    lastId = lastid;
                }else {
                    // Ids read as fallback cursors must be numeric strings for Integer.valueOf.
                    lastId = Integer.valueOf(camp.get(camp.size() - 1).id);
                }
                if (visitNum > 0){
                    pageCount = visitNum;
                }else {
                    // With visitNum 0 and 20 posts held after appending, pageCount becomes 20.
                    pageCount = dynamicList.size();
                }
            } else {
                // A page with only pinned items or cards has no post id, so the last map's
                // "fileID" is used instead.
                if (lastid > 0){
                    lastId = lastid;
                }else {
                    lastId = Integer.valueOf(listData.get(listData.size() - 1).get("fileID"));
                }
                if (visitNum > 0){
                    pageCount = visitNum;
                }else {
                    pageCount = listData.size();
                }
            }
            if (adapter != null) {
                // The range starts at the old end. With 10 existing rows and 5 new ones,
                // it covers positions 10 to 14.
                adapter.notifyItemRangeInserted(initSize, tem.size());
            } else {
                // Reached after olderVersionSwitch dropped the adapter; the new adapter binds all
                // of listData at once.
                setupAdapter();
            }
        }

        // The footer is disabled once the server reports the end, so no further loadMore is fired.
        refreshLayout.setEnableLoadMore(!isEnd);
        refreshLayout.finishLoadMore();
    }

    //构造hashmap
    private ArrayList<HashMap<String, String>> buildDataMaps(ArrayList<DynamicSocialListBean> camps, ArrayList<AudioArticleBean> topCampList, ArrayList<MemberGroupBean> cardList) {
        // Pinned audio items come first, then member cards, then posts. Each post's attachements,
        // userInfo and circleInfo objects are stored as JSON strings so every map value stays a
        // String.
        ArrayList<HashMap<String, String>> tem = new ArrayList<>();
        for (int i = 0; i < topCampList.size(); i++) {
            tem.add(MapUtils.toMap(topCampList.get(i)));
        }
        for (int i = 0; i < cardList.size(); i++) {
            tem.add(MapUtils.toMap(cardList.get(i)));
        }
        /**
         * 遍历整理camp,复合型json/对象转成字符串
         */
        for (int i = 0; i < camps.size(); i++) {
            DynamicSocialListBean tempCamp = camps.get(i);
            HashMap<String, String> tempMap = MapUtils.toMap(tempCamp);
            String strAttachements = JSON.toJSONString(tempCamp.attachements);
            String strUserInfo = JSON.toJSONString(tempCamp.userInfo);
            String strCircleInfo = JSON.toJSONString(tempCamp.circleInfo);
            //复合型json或者对象转成String存储
            tempMap.put("attachements", strAttachements);
            tempMap.put("userInfo", strUserInfo);
            tempMap.put("circleInfo", strCircleInfo);

            tem.add(tempMap);
        }
        return tem;
    }

    @Override
    public void getNewDynamicList(boolean isEnd, int visitNum, int lastid, ArrayList<DynamicSocialListBean> camp, ArrayList<AudioArticleBean> audioTopsCampList, ArrayList<MemberGroupBean> cardList) {
        // A null recyclerView means the views are gone, so the response is dropped.
        if (isRemoving() || isDetached() || null == recyclerView) {
            return;
        }
        if (camp == null) {
            // A null camp only ends the header animation and leaves the current rows and layouts
            // unchanged.
            refreshLayout.finishRefresh();
            return;
        }
        // Both error layouts are hidden and the grid shown before the result is checked. showError
        // hides the grid again if the page is empty.
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        ArrayList<HashMap<String, String>> tem = buildDataMaps(camp, audioTopsCampList, cardList);

        // Cleared before the check, so an empty response leaves no rows from the previous load.
        listData.clear();
        if (tem.size() > 0) {
            isEmpty = false;
            // dynamicList is replaced only when new rows exist. On an empty page the generic
            // branch of showError clears it instead.
            dynamicList.clear();
            dynamicList.addAll(camp);
            listData.addAll(tem);
            if (camp.size() > 0) {
                if (lastid > 0){
                    lastId = lastid;
                }else {
                    lastId = Integer.valueOf(camp.get(camp.size() - 1).id);
                }
                if (visitNum > 0){
                    pageCount = visitNum;
                }else {
                    pageCount = dynamicList.size();
                }
            } else {

                if (lastid > 0){
                    lastId = lastid;
                }else {
                    lastId = Integer.valueOf(listData.get(listData.size() - 1).get("fileID"));
                }
                if (visitNum > 0){
                    pageCount = visitNum;
                }else {
                    pageCount = listData.size();
                }
            }

            if (error_layout != null) {
                error_layout.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // A second full rebind is posted on the window's decor view 150 ms after the
                // first.
                activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 150);
            } else {
                setupAdapter();
            }
        } else {
            // The message resource is passed, though showError picks its layout by listType alone.
            showError(getResources().getString(R.string.social_no_data));
        }

        // As with load more, isEnd switches the footer off, and the header animation is ended
        // either way.
        refreshLayout.setEnableLoadMore(!isEnd);
        refreshLayout.finishRefresh();
    }

    protected void onPreLoad() {

    }

    protected void onPostLoad() {

    }

    protected void onEmptyLoad() {

    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> list) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.LoginInfoEvent event) {
        // The sticky event is only consumed so it is not delivered again; the list is not reloaded
        // here.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.LoginOutEvent event) {
        if (event != null) {
            // As with login, the sticky logout event is only removed and the list is left as it
            // is.
            EventBus.getDefault().removeStickyEvent(event);

        }
    }


    /**
     * 收到更新事件后刷新列表
     */
    @Subscribe
    public void updateListDatata(EventMessages.UpdateListEvent event) {
        // Reloads only when an adapter exists and posts are held, so an empty list is not
        // refetched by this event.
        if (event == null) return;
        if (adapter != null && dynamicList.size() > 0) {
            refreshData();
        }
    }

    public void setCategoryId(int categoryId) {
        // presenter must already exist, so this works only after initViewsAndEvents. Unlike
        // onRefresh it leaves the presenter's rowNum and lastId as they are, and shows no spinner.
        this.categoryId = categoryId;
        presenter.categoryId = categoryId;
        presenter.loadFirstPage();
    }
}
