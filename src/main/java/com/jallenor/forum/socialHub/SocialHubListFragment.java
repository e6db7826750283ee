/*
 * Shows a paged feed of social posts in an XRecyclerView wrapped by a SmartRefreshLayout, with an
 * optional horizontal header strip of recommended or followed communities. readArguments stores
 * the bundle values, then initViewsAndEvents wires the list and refresh listeners, builds the
 * adapter, creates DynamicListPresenter and calls loadData. The presenters answer through
 * getNewDynamicList (first page), getMoreDynamicList (later pages), getRecSocialListData (header
 * strip) and showError (empty states). dataList is shared with the adapter, and the
 * lastItemId/pageOffset cursor is fed back into loadMore. EventBus events for login, logout, list
 * updates and display-mode switches trigger reloads; registration happens in initViewsAndEvents
 * and is undone in onDestroy.
 */
package com.jallenor.forum.socialHub;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.MemberGroupBean;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.adapter.RecSocialListAdapter;
import com.jallenor.forum.socialHub.adapter.SocialListAdapter;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.presenter.DynamicListPresenter;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.socialHub.presenter.RecSocialPresenter;
import com.jallenor.forum.socialHub.view.DynamicListView;
import com.jallenor.forum.socialHub.view.FollowListener;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态列表Fragment
 */
public class SocialHubListFragment extends BaseFragment2 implements DynamicListView, FollowListener {
    //动态数据
    private ArrayList<DynamicSocialListBean> dataList = new ArrayList<>();
    /**
     * Created at the end of initViewsAndEvents, after isMyFollow has been adjusted, because the
     * constructor receives the flags by value.
     */
    private DynamicListPresenter dataPresenter;
    /**
     * Holds a reference to dataList, so every change to dataList must be followed by
     * notifyDataSetChanged; set back to null by olderVersionSwitch so the next page callback
     * rebuilds it through initAdapter.
     */
    private SocialListAdapter listAdapter;
    /**
     * Set to false whenever showError runs and back to true when a non-empty first page arrives.
     */
    public boolean isErrorShow = true;

    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.add_tv)
    TextView add_tv;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    /**
     * Paging cursor sent to dataPresenter.loadMore; both values are rewritten by every non-empty
     * page callback.
     */
    private int lastItemId;
    private int pageOffset;
    /**
     * Integer flags passed unchanged to the presenter; listType 1 forces isMyFollow to 1 before
     * the presenter is built.
     */
    private int isMine = 0;//是否自己
    private int isMyFollow = 0;//是否关注
    private String aid = "0";
    private String originUid = "0";
    private boolean isEnd;
    /**
     * Makes loadData show the loading indicator only on the first direct page load, so later
     * refreshes rely on the pull header instead.
     */
    private boolean firstLoad = true;

    /**
     * 父类传过来的变量
     */
    private int listType;
    /**
     * The category id is passed to the presenter; isUserDetail goes to the adapter and changes the
     * empty-state icon in showError.
     */
    private int categoryId;
    private boolean isUserDetail;
    //社区详情页
    private boolean isDetailPage;

    /**
     * Created lazily in initAdapter and used for sharing, opening post details and the owner check
     * in showError, so showError depends on initAdapter having run.
     */
    private SocialHubNavigator shareHelper;
    /**
     * Built once in loadData; it loads the header strip data and the followed-community list.
     */
    private RecSocialPresenter recPresenter;
    private ArrayList<RecSocialListBean> recList;
    private RecyclerView recRecyclerView;
    /**
     * Header view inflated by getRecSocialListData and added to recyclerView above the posts.
     */
    View headerView;
    RecSocialListAdapter recAdapter;
    /**
     * True once the header strip has been inflated and added; cleared by olderVersionSwitch so the
     * next recommendation result builds a new header.
     */
    private boolean headerAdded = false;
    /**
     * When true, initAdapter adds 15dp of top padding to the list.
     */
    private boolean isMyDynamicList;

    @Override
    protected int getLayoutId() {
        return R.layout.social_list_layout;
    }

    /**
     * Missing keys fall back to 0, false, "" for originUid (the bundle default replaces the field
     * initializer) and "0" for aid.
     */
    @Override
    protected void readArguments(Bundle args) {
        listType = args.getInt("listType");
        categoryId = args.getInt("categoryID");
        originUid = args.getString("originUid", "");
        isMyFollow = args.getInt("isMyFollow");
        isMine = args.getInt("isMine");
        aid = args.getString("aid", "0");
        isUserDetail = args.getBoolean("isUserDetai", false);
        isDetailPage = args.getBoolean("isSocialDetailPage");
        isMyDynamicList = args.getBoolean("isMyDynamicList");
    }

    /**
     * The visibility hooks do nothing; the follow list is reloaded from onResume and the
     * login/logout subscribers instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Registers for EventBus first, guarded so a second call cannot register twice, then sets up
     * the list, the listeners, the adapter, the module label and the presenter, in that order.
     */
    @Override
    protected void initViewsAndEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The XRecyclerView's own refresh and load-more are disabled so the SmartRefreshLayout is
        // the only thing that drives paging.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        loadingView.setIndicatorColor(themeColor);
        header_view.setAccentColor(themeColor);
        // Load-more sends the stored cursor to the presenter; when offline it shows a toast and
        // calls finishLoadMore so the footer stops spinning.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger.d(logTag, logTag + "-onMyRefresh-");
                    if (dataPresenter != null) {
                        dataPresenter.loadMore(lastItemId, pageOffset);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshLayout.finishLoadMore();
                }
            }


            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger.d(logTag, logTag + "-onMyRefresh-");
                    if (dataPresenter != null) {
                        // Resetting the presenter's lastId and rowNum to 0 makes the reload start
                        // again from the first page.
                        dataPresenter.lastId = 0;
                        dataPresenter.rowNum = 0;
                        loadData();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshLayout.finishRefresh();
                }
            }
        });

        initAdapter();

        // Must run before the presenter is constructed at the end of this method, since the
        // presenter keeps the value it is given.
        if (listType == 1) {
            isMyFollow = 1;
        }
        //加载模块名称
        if (StringUtils.isNull(readApp.socialModuleName)) {
            new FollowManager(context).getSocialModuleName(new ResponseCallback<String>() {
                @Override
                public void onFail(String s) {

                }

                @Override
                public void onSuccess(String s) {
                    if (!StringUtils.isNull(s)) {
                        add_tv.setText("加入" + s);
                        // Checks again before caching so a name that another request stored in the
                        // meantime is kept.
                        if (StringUtils.isNull(readApp.socialModuleName)) {
                            readApp.socialModuleName = s;
                        }
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            add_tv.setText("加入" + readApp.socialModuleName);
        }


        dataPresenter = new DynamicListPresenter(context,
                originUid, aid, this, isMine, isMyFollow, listType, categoryId);
        loadData();
    }

    /**
     * Called from initViewsAndEvents and again from the page callbacks when listAdapter has been
     * cleared, so it must be repeatable; it reuses an existing shareHelper.
     */
    private void initAdapter() {
        if (isMyDynamicList) {
            recyclerView.setPadding(0, DensityUtils.dip2px(context, 15), 0, 0);
        }
        //适配器
        listAdapter = new SocialListAdapter(isUserDetail, originUid, listType, isDetailPage, dataList, themeColor, activity);

        recyclerView.setAdapter(listAdapter);
        if (shareHelper == null) {
            shareHelper = new SocialHubNavigator();
        }

        // In one-key gray mode the add icon and the empty-state icon are desaturated.
        if (readApp.isOneKeyGray) {
            GrayUtils.setGray(add_icon);
            GrayUtils.setGray(my_list_error_icon);
        }

        // Only posts whose status is "1" can be shared. The preview image is the first image URL
        // when attachmentType is "1", otherwise the video cover, and an empty string when neither
        // exists. For example, a type "1" post with three images shares the first image, and a
        // type "2" post with videoInfo shares its cover.
        listAdapter.setShareClickListener(new SocialListAdapter.ShareClickListener() {
            @Override
            public void onShareClick(View v, int pos) {
                DynamicSocialListBean data = dataList.get(pos);
                if (data != null && !data.status.equals("1")) {
                    ToastUtils.show("未通过审核的动态不能分享");
                    return;
                }
                String newsId = dataList.get(pos).id;
                String shareTxt = dataList.get(pos).content;
                String imgUrl = "";
                if (data != null && data.attachements != null) {
                    if (data.attachements.images != null || data.attachements.videoInfo != null) {
                        if (data.attachmentType.equals("1")) {
                            if (data.attachements.images.size() > 0) {
                                imgUrl = data.attachements.images.get(0).url;
                            }
                        } else {
                            if (data.attachements.videoInfo != null) {
                                imgUrl = data.attachements.videoInfo.cover;
                            }
                        }
                    }
                }
                // The share title is the author's nickname followed by "的动态".
                shareHelper.shareDynamic(context, dataList.get(pos).userInfo.nickName + "的动态", imgUrl,
                        newsId, "", shareTxt);
            }
        });
        // Opens the detail page for the tapped post, passing false as the third argument.
        listAdapter.setItemClickListener(new SocialListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                DynamicSocialListBean data = dataList.get(pos);
                shareHelper.openDynamicDetail(context, data, false);
            }
        });
    }


    /**
     * 数据加载
     */
    private void loadData() {
        if (recPresenter == null) {
            int listType = 0;
            if (this.listType == 1) {
                listType = 1;
            }
            recPresenter = new RecSocialPresenter(context, 0, listType, this);
        }
        if (this.listType == 0 && !isDetailPage) {
            recPresenter.getRecSocialList();
        } else if (this.listType == 1 && !isDetailPage) {
            recPresenter.getFollowSocialList(0, 0, new ResponseCallback<ArrayList<RecSocialListBean>>() {
                @Override
                public void onFail(ArrayList<RecSocialListBean> recSocialListData) {

                }

                @Override
                public void onSuccess(ArrayList<RecSocialListBean> recSocialListData) {
                    // The follow list loads posts only when a logged-in user follows at least one
                    // community. A logged-in user who follows none sees the join prompt in
                    // error_layout, and a logged-out user gets the showError fallback.
                    if (AppConfig.isLogin && recSocialListData != null && recSocialListData.size() > 0) {
                        dataPresenter.loadFirstPage();
                        loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (AppConfig.isLogin && recSocialListData != null && recSocialListData.size() == 0) {
                        error_layout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        showError("");
                    }
                }

                @Override
                public void onStart() {

                }
            });
        }
        if (this.listType == 0
                || this.listType == 2
                || this.listType == 3
                || this.listType == 4) {
            dataPresenter.loadFirstPage();
            if (firstLoad) {
                loadingView.setVisibility(View.VISIBLE);
                firstLoad = false;
            }
        }
    }

    /**
     * The plain recommendation-list callbacks are not used by this screen.
     */
    @Override
    public void getNewData(ArrayList<RecSocialListBean> data, String message, boolean isShowFllow, int pageCount, int isExistsPastDynamic) {
    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> data, String message, boolean isShowFllow, int pageCount, int isExistsPastDynamic) {

    }

    /**
     * A null result becomes an empty list. The first call inflates the header, removes any older
     * header view, points "more" at MoreSocialActivity and adds the header to the list. Later
     * calls only push the new items into the existing adapter, and only when the list is
     * non-empty, so an empty reload keeps the previous strip.
     */
    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data != null) {
            recList = data;
            if (!headerAdded) {
                if (headerView != null) {
                    recyclerView.removeHeaderView(headerView);
                    headerView = null;
                }
                headerAdded = true;
                headerView = LayoutInflater.from(context).inflate(R.layout.rec_social_header_layuout, null);
                recRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
                RelativeLayout more_layout = (RelativeLayout) headerView.findViewById(R.id.more_layout);
                if (recAdapter == null) {
                    recAdapter = new RecSocialListAdapter(recList, themeColor, context);
                }
                recRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recRecyclerView.setAdapter(recAdapter);

                more_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MoreSocialActivity.class);
                        intent.putExtra("title", "发现更多");
                        startActivity(intent);
                    }
                });

                recyclerView.addHeaderView(headerView);
                // Rebinds the post list so the rows are drawn with the new header in place.
                if (listAdapter != null) listAdapter.notifyDataSetChanged();
            } else {
                if (recAdapter != null && data != null && data.size() > 0) {
                    recAdapter.setItems(recList);
                    recAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Appends a later page. Returns before touching any view when data is null or the fragment is
     * being removed or detached.
     */
    @Override
    public void getMoreDynamicList(boolean isEnd, int pageOffset, int lastItemId, ArrayList<DynamicSocialListBean> data, ArrayList<AudioArticleBean> authorArticleList, ArrayList<MemberGroupBean> groupList) {
        if (data == null) {
            return;
        }
        if (isRemoving() || isDetached()) {
            return;
        }
        // An empty page appends nothing but still stops the footer and applies the end flag below.
        refreshLayout.finishLoadMore();
        if (data.size() > 0) {
            this.isEnd = false;
            dataList.addAll(data);
            // Prefers the server cursor and otherwise derives it. lastItemId becomes the last
            // post's id, which must parse as an int. pageOffset becomes the total count, so 20
            // shown items plus a page of 10 with offset 0 gives pageOffset 30.
            if (lastItemId > 0) {
                this.lastItemId = lastItemId;
            } else {
                this.lastItemId = Integer.valueOf(data.get(data.size() - 1).id);
            }

            if (pageOffset > 0) {
                this.pageOffset = pageOffset;
            } else {
                this.pageOffset = dataList.size();
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            } else {
                initAdapter();
            }
        }
        // This uses the isEnd parameter from the server, not the field, which this class only
        // ever sets to false.
        refreshLayout.setEnableLoadMore(!isEnd);
    }

    /**
     * Replaces the list with a fresh first page. It returns early when data is null, the fragment
     * is leaving, or the views are not bound. Otherwise it hides both error layouts and the
     * loading indicator and shows the refresh layout again, since a previous showError may have
     * hidden it.
     */
    @Override
    public void getNewDynamicList(boolean isEnd, int pageOffset, int lastItemId, ArrayList<DynamicSocialListBean> data, ArrayList<AudioArticleBean> authorArticleList, ArrayList<MemberGroupBean> groupList) {
        if (data == null) {
            return;
        }
        if (isRemoving() || isDetached()) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        if (data.size() > 0) {
            this.isEnd = false;
            isErrorShow = true;
            dataList.clear();
            dataList.addAll(data);
            // Same cursor rule as getMoreDynamicList: with 15 items and zero cursors from the
            // server, lastItemId becomes the 15th post's id and pageOffset becomes 15.
            if (lastItemId > 0) {
                this.lastItemId = lastItemId;
            } else {
                this.lastItemId = Integer.valueOf(data.get(data.size() - 1).id);
            }

            if (pageOffset > 0) {
                this.pageOffset = pageOffset;
            } else {
                this.pageOffset = dataList.size();
            }
            //收到文章列表数据，按正常状态显示
            if (error_layout != null) {
                error_layout.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            } else {
                initAdapter();
            }
        } else {
            // An empty first page switches to the no-data state, which can hide the refresh layout
            // that was shown above.
            showError(this.getResources().getString(R.string.social_no_data));
        }
        // Runs on both the empty and the non-empty path, so the pull header always stops and
        // load-more follows the server's isEnd.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(!isEnd);
    }

    /**
     * Drops both adapters and the header flag, then autoRefresh starts onRefresh, which resets the
     * cursor and calls loadData; the callbacks then rebuild the adapters and the header for the
     * new display mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = readApp.olderVersion;
        listAdapter = null;
        recAdapter = null;
        headerAdded = false;
        refreshLayout.autoRefresh();
    }

    /**
     * 更新列表
     *
     * @param updateListEvent updateListEvent
     */
    @Subscribe
    public void updateListDatata(EventMessages.UpdateListEvent updateListEvent) {
        if (updateListEvent != null) {
            if (listAdapter == null) return;
            if (dataList.size() <= 0) return;
            loadData();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Sticky, so a login posted before this fragment registered is still received; removing it
     * stops a later registration from seeing it again. Only the follow list reloads, after 150ms,
     * and only if it is still visible by then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.LoginInfoEvent updateTitleEvent) {
        if (updateTitleEvent != null) {
            EventBus.getDefault().removeStickyEvent(updateTitleEvent);
            if (listType == 1) {
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isUserVisible()) {
                            loadData();
                        }
                    }
                }, 150);
            }
        }
    }

    /**
     * Sticky and removed after handling, like the login event; the follow list reloads at once so
     * its logged-out state is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.LoginOutEvent updateTitleEvent) {
        if (updateTitleEvent != null) {
            EventBus.getDefault().removeStickyEvent(updateTitleEvent);
            if (listType == 1) {
                loadData();
            }
        }
    }

    @Override
    public void showNetError() {

    }

    /**
     * Picks one empty state in this order: listType 4 uses the personal "no posts" panel; listType
     * 0 with recommendations keeps the list visible so the header strip still shows; types 0, 2, 3
     * and a logged-in type 1 show a no-data icon that reloads when tapped; anything else shows
     * error_layout. It does nothing if the context is gone, the fragment is detached or the views
     * are not bound.
     */
    @Override
    public void showError(String msg) {
        if (context == null || isDetached()) {
            return;
        }
        if (error_layout == null) return;
        boolean isOwner = shareHelper.isCurrentUser(originUid);
        error_layout.setVisibility(View.GONE);
        isErrorShow = false;
        if (listType == 4) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            if (readApp.isDarkMode) {
                my_list_error_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                if (activity instanceof SocialUserActivity) {
                    ((SocialUserActivity) activity).frame_layout.setPadding(0, 0, 0, 0);
                }
            }
            my_list_top_tv.setVisibility(View.VISIBLE);
            my_list_top_tv.setText(listType == 4 ? "还没有发布动态" : "他还没有发布动态");
            my_list_error_icon.setImageDrawable(getResources().getDrawable(isOwner ? R.drawable.my_social_dynamic_icon : R.drawable.my_list_data_error_icon));
            // Only the owner gets the "去发布" prompt, and the whole panel then opens
            // PublishDynamicSocialActivity; other viewers see just the "还没有发布动态" text.
            if (isOwner) {
                my_list_error_tv.setText(listType == 4 ? "去发布" : "");
                my_list_error_tv.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.black));
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listType == 4) {
                            Intent intent = new Intent(context, PublishDynamicSocialActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                my_list_top_tv.setVisibility(View.GONE);
                my_list_error_tv.setText("还没有发布动态");
            }

            // On a user detail page the owner gets the plain error icon, and the top text is
            // hidden.
            if (isUserDetail && isOwner) {
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_icon));
                my_list_top_tv.setVisibility(View.GONE);
            }

            if (dataList != null) {
                dataList.clear();
            }
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else if (listType == 0 && recList != null && recList.size() > 0) {
            if (error_layout != null) {
                error_layout.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else if (listType == 2 || listType == 3 || listType == 0
                || (listType == 1 && AppConfig.isLogin)) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_error_tv.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = my_list_error_icon.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // On a detail page the icon gets a 400dp bottom margin when its parent is a
            // LinearLayout, and the list stays visible. dataList then holds a single bean with
            // nodataFlag set, which the adapter can draw as an empty row.
            if (isDetailPage) {
                if (params instanceof LinearLayout.LayoutParams) { // 父容器是LinearLayout
                    ((LinearLayout.LayoutParams) params).bottomMargin = DensityUtils.dip2px(context, 400); // 设置底部间距
                }
            }
            my_list_error_icon.setLayoutParams(params);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
            my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });

            if (isDetailPage) {
                DynamicSocialListBean emptyBean = new DynamicSocialListBean();
                emptyBean.nodataFlag = true;
                dataList.clear();
                dataList.add(emptyBean);
            } else {
                if (refreshLayout.getVisibility() != View.GONE) {
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
            if (dataList != null) {
                dataList.clear();
            }
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
            if (my_list_error_layout.getVisibility() != View.GONE) {
                my_list_error_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When logged out it opens the login dialog. When logged in, the follow list goes to
     * MoreSocialActivity to find communities, and the other lists hide error_layout and reload.
     */
    @OnClick({R.id.add_icon})
    public void onViewClicked(View view) {
        //添加
        if (view.getId() == R.id.add_icon) {
            if (!AppConfig.isLogin) {
                new LoginDialog(activity, context, null);
            } else {
                if (listType == 1) {//去添加
                    Intent intent = new Intent(context, MoreSocialActivity.class);
                    intent.putExtra("title", "发现更多");
                    startActivity(intent);
                } else {
                    error_layout.setVisibility(View.GONE);
                    loadData();
                }
            }
        }
    }

    /**
     * Detaches the presenter and removes the EventBus registration made in initViewsAndEvents.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataPresenter != null) {
            dataPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * The follow list reloads on every resume while logged in, so communities followed on another
     * screen show up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        //每次重绘（外面页面切换到关注的时候检查是否需要从新加载）
        if (listType == 1
                && AppConfig.isLogin) {
            loadData();
        }
    }
}
