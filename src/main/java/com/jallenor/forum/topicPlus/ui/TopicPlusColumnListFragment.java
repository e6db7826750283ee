/*
 * Shows one column's topics in a pull-to-refresh list and keeps that list in step with the user's
 * login state, column access and follow actions. The adapter and this fragment share one topic
 * list through a map, and the list is filled by TopicListPresenter callbacks: onTopicListLoaded
 * appends a page, or replaces the list after a refresh, and the error callbacks swap in the error
 * layout. Follow requests go through DiscussPraiseModel, and follow results and EventBus events
 * edit the same list in place. When the host passes its toolbar and bottom bar, vertical swipes
 * slide them out of view and back. initViewsAndEvents must run first, since it registers for
 * events and creates both presenters; onDestroy releases them.
 */
package com.jallenor.forum.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.creation.views.TopicSelectListActivity;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.topic.view.NetworkListener;
import com.jallenor.forum.mvp.callback.TopicListView;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.mvp.oss.TopicListPresenter;
import com.jallenor.forum.topicPlus.adapter.TopicColumnListAdapter;
import com.jallenor.forum.topicPlus.bean.TopicListBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the view for the topic presenter, the pull-refresh target of the base fragment, and the
 * listener for the adapter's follow and select actions.
 */
public class TopicPlusColumnListFragment extends BaseFragment3 implements TopicListView, NetworkListener, BaseFragment3.PullRefreshListener, TopicColumnListAdapter.OnTopicActionListener {

    /**
     * Touch coordinates from the header-linkage touch listener: the down values are set on
     * ACTION_DOWN, and the move values on each ACTION_MOVE.
     */
    int downY;
    int downX;
    int moveY;
    int moveX;
    /**
     * Read from the "column" argument. When it is null, the adapter gets an empty column name and
     * the access check in initViewsAndEvents is skipped.
     */
    public Column column = null;
    /**
     * The one list that collects every loaded page. The same instance sits in dataMap, so the
     * adapter sees changes after notifyDataSetChanged. It is cleared only when a refresh result
     * arrives.
     */
    private ArrayList<TopicListBean.ListBean> topics = new ArrayList<>();
    /**
     * Hands data to the adapter under the keys "topiclist" and "topicconfig". Both keys are
     * written again after each successful load.
     */
    private HashMap<String, Object> dataMap = new HashMap<>();
    private TopicColumnListAdapter adapter;
    @BindView(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    /**
     * With isLoadingMore, this keeps showLoading from showing the full-screen indicator during
     * pull-refresh or load-more. Both flags are reset when a load result arrives.
     */
    private boolean isPullRefresh = false;
    private boolean isLoadingMore = false;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    /**
     * Set by the scroll listener and read in onUserVisible to decide whether the list must be
     * shifted under a hidden toolbar.
     */
    boolean isScrolledToTop = true;

    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * Page number sent with each loadTopicList call. It changes only through onTopicPageLoaded.
     */
    private int page = 0;
    /**
     * Stops loginout from starting a second refresh while one is in flight. It is cleared by the
     * load result, or at once when there is no network.
     */
    private boolean isRefreshing = false;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;
    private String currentUserId;
    private TopicListBean topicList;
    private TopicListBean.ConfigBean topicConfig = null;
    private boolean addTopImage = false;
    private View headerView;
    View toolbarPlaceholder;
    private boolean isHomeScroll = false;
    private DiscussPraiseModel followPresenter;
    /**
     * In select mode, tapping a topic returns it to the calling activity instead of opening it.
     * The adapter marks the topic whose id is in selectedTopicId.
     */
    private boolean isSelectMode=false;
    private long selectedTopicId;
    public int topicDetailType=0;
    private float previousY = 0.0F;
    int lastY = 0;
    int lastX = 0;
    /**
     * Message of the last login or logout event that was acted on; loginout ignores a repeat of
     * the same message.
     */
    private String lastUserState = "";

    private TopicListPresenter topicPresenter;

    /**
     * Slides the host toolbar and bottom layout by 46dp to follow the finger. When y - scrollY is
     * negative (for example moveY 300 after lastY 340), the bars slide up; otherwise they slide
     * back to 0. The shared ReaderApplication isZoom flag records whether they are hidden, so the
     * toolbar is animated only when that state changes.
     */
    private void animateHeaderByScroll(final int scrollStates, final int y, final int scrollY) {
        //无toolbar无效
        if (this.toolbar == null) {
            return;
        }
        // Running animators are cancelled first so that two animations never drive the same
        // translationY. Each new animation starts from the current translation, so an interrupted
        // slide carries on from where it stopped.
        if (toolbarTranslateAnimator != null && toolbarTranslateAnimator.isRunning()) {
            toolbarTranslateAnimator.cancel();
        }
        // Cleared so the null check further down starts only an animator built during this call.
        toolbarTranslateAnimator = null;
        if (bottomTranslateAnimator != null && bottomTranslateAnimator.isRunning()) {
            bottomTranslateAnimator.cancel();
        }
        if (topAnimator != null && topAnimator.isRunning()) {
            topAnimator.cancel();
        }
        if ((y - scrollY) < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // Hiding is skipped when isZoom already says the toolbar is hidden, which avoids
                // restarting the animation on every move event.
                toolbarTranslateAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(mContext, 46));
                toolbarPlaceholder.getLayoutParams();
                toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The footer is shown, and a light status bar set where the device
                        // supports it, only after the toolbar has fully left the screen.
                        footerView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.useLightStatusBar()) {
                            View decorView = getActivity().getWindow().getDecorView();
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            toolbarPlaceholder.getLayoutParams();
            // Only a hidden toolbar is animated back to 0; a toolbar that is already showing is
            // left alone.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarTranslateAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        footerView.setVisibility(View.GONE);
                        if (DeviceUtils.shouldResetStatusBar()) {
                            View decorView = getActivity().getWindow().getDecorView();
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        if (toolbarTranslateAnimator != null) {
            //动画持续的时间，但是设置同时，需要与时间插值器结合view移动速度不同。
            toolbarTranslateAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarTranslateAnimator.start();
            //线性时间插值器
            toolbarTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // The bottom layout is animated on every call, but isZoom is updated only here, after the
        // toolbar branch above has read its old value.
        if ((y - scrollY) < 0) {
            ReaderApplication.getInstace().isZoom = true;
            bottomTranslateAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dip2px(mContext, 46));
        } else {
            bottomTranslateAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (bottomTranslateAnimator != null) {
            bottomTranslateAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomTranslateAnimator.start();
        }
    }

    /**
     * Host views given to the seven-argument constructor. They stay null with the other
     * constructors, which turns off all toolbar linkage.
     */
    View topLayout;
    LinearLayout bottomLayout;
    Toolbar toolbar;
    View statusBarView;
    View footerView;
    int toolbarMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    /**
     * With this constructor toolbar stays null, so animateHeaderByScroll returns at once and the
     * touch linkage is never installed.
     */
    public TopicPlusColumnListFragment() {

    }

    /**
     * When arguments are read, a missing "topicDetailType" key gives 2 and replaces any value set
     * by the int constructor. Missing boolean keys give false and a missing id gives 0.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        addTopImage = bundle.getBoolean("isAddTopImage");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);//首页左右滑动
        isSelectMode=bundle.getBoolean("selectTopicList",false);
        selectedTopicId=bundle.getLong("selectTopicID",0);
        topicDetailType= bundle.getInt("topicDetailType", 2);

    }

    ObjectAnimator toolbarTranslateAnimator = null;
    ObjectAnimator bottomTranslateAnimator = null;
    ValueAnimator topAnimator;

    /**
     * The views are stored only when toolbar is non-null. Otherwise every one of them, toolbarMode
     * included, keeps its default.
     */
    public TopicPlusColumnListFragment(Toolbar toolbar, LinearLayout bottomLayout, View toolbarPlaceholder, LinearLayout topLayout, View statusBarView, int toolbarMode, View footerView) {
        if (toolbar != null) {
            this.topLayout = topLayout;
            this.bottomLayout = bottomLayout;
            this.toolbarPlaceholder = toolbarPlaceholder;
            this.toolbar = toolbar;
            this.statusBarView = statusBarView;
            this.toolbarMode = toolbarMode;
            this.footerView = footerView;
        }
    }

    public TopicPlusColumnListFragment(int topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initViewsAndEvents() {
        // The isRegistered check prevents EventBus from throwing on a second registration. The
        // presenters are created before the first loadTopicList below, which needs them.
        super.initViewsAndEvents();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRefreshListener(topicListFragment, this);
        proNewslist.setIndicatorColor(themeColor);
        topicListFragment.setLoadingColor(themeColor);
        proNewslist.setVisibility(View.VISIBLE);
        // The uid as a string, or empty when no account is signed in. onMyRefresh reads it again,
        // so a login change takes effect on the next refresh.
        currentUserId = (getAccountInfo() != null) ? ("" + getAccountInfo().getUid()) : "";
        if (addTopImage) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView my_askbar_top_img = headerView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(my_askbar_top_img);
            }
            topicListFragment.addHeaderView(headerView);
        }
        // The map is filled before the adapter is built. topicConfig is still null here and is
        // replaced by the first successful load.
        dataMap.put("topiclist", topics);
        dataMap.put("topicconfig", topicConfig);
        adapter = new TopicColumnListAdapter(column, isSelectMode,selectedTopicId, mActivity, mContext, this//
                , dataMap//
                , column != null ? column.getColumnName() : ""//
                ,topicDetailType);
        topicListFragment.setAdapter(adapter);

        if (isSelectMode) {
            // Returns the chosen topic's id, as a string, and its name to the calling activity,
            // then closes that activity.
            adapter.setOnTopicSelectListener(new TopicColumnListAdapter.OnTopicSelectListener() {
                @Override
                public void onTopicSelected(int id,String name) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id",id+"");
                    bundle.putString("name",name);
                    intent.putExtras(bundle);

                    mActivity.setResult(18812, intent);
                    mActivity.finish();
                }
            });
        }
        //列表滚动与定位栏目联动
        keepLocationEffect();
        //初始化Presenter
        topicPresenter = new TopicListPresenter(this);
        //初始化关注Model
        followPresenter = new DiscussPraiseModel(this);

        // With a null column, hasColumnAccess keeps whatever value the base class holds.
        if (column != null) {
            hasColumnAccess = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // The first load happens here only if the parent fragment is visible; otherwise
        // onUserVisible loads once the page is shown.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                loadTopicList();
            }
        } else {
            showRestrictError(true);
        }
        topicListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                // 当不滚动时
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && topicListFragment.getFirstVisiblePosition() == 0) {
                    // 判断是否滚动到顶部
                    View headerView = topicListFragment.getChildAt(0);
                    if (headerView != null && headerView.getTop() == 0) {
                        isScrolledToTop = true;
                        String scrollState = headerView.getTop() + "===============>" + isScrolledToTop;
                    } else {
                        isScrolledToTop = false;
                        String scrollState = headerView.getTop() + "===============>" + isScrolledToTop;
                    }

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At rest, the first row sits at the list's top padding, so getScrollOffset
                // returns minus that padding. The abs comparison therefore detects the top only
                // when the padding set below is in use.
                int scroll = getScrollOffset();
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight) == Math.abs(scroll)) {
                    isScrolledToTop = true;
                } else {
                    isScrolledToTop = false;
                }
            }
        });

        // Applies only when config allows swiping across home pages and this fragment was opened
        // with isHomeScroll.
        if (readApp.configBean.FenceSetting.isScroll && isHomeScroll) {//支持首页左右滑动
            if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // Top padding of 40dp plus the home toolbar height plus the status bar height, so
                // the first row starts below the overlaid header.
                topicListFragment.setPadding(0, DensityUtils.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                // Returns false, so the list still scrolls normally. A move triggers the header
                // animation only when x changed by less than 20px and y by more than 20px since
                // the previous move event. For example, a y change from 500 to 470 hides the bars.
                topicListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        float getY = motionEvent.getY();
                        float getTY = toolbar.getTranslationY();
                        int action = motionEvent.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) motionEvent.getY();
                                downX = (int) motionEvent.getX();
                                previousY = downY;
                                lastY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:

                                moveY = (int) motionEvent.getY();
                                moveX = (int) motionEvent.getX();
                                if (Math.abs(moveX - lastX) < 20) {
                                    if (Math.abs((moveY - lastY)) > 20) {//滑动超过20才联动,点击屏幕不滑动
                                        animateHeaderByScroll(0, moveY, lastY);
                                    }
                                }
                                // The last positions are updated on every move, so the 20px test
                                // measures each step rather than the distance from the down point.
                                previousY = getY;
                                lastY = moveY;
                                lastX = moveX;
                                break;

                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return false;
                    }

                });
            } else {
                // Without toolbar linkage, the padding is the status bar height plus 46dp.
                topicListFragment.setPadding(0, readApp.staBarHeight + DensityUtils.dip2px(mContext, 46), 0, 0);
            }
        }

    }

    /**
     * Links list scrolling to the parent's location bar: scrolling up hides it and scrolling down
     * shows it. This is active only when the config flag is set and the parent is a
     * NewsViewPagerFragment with isAutoCheckLocation on. Both overloads of each direction do the
     * same thing.
     */
    private void keepLocationEffect() {
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            if (!parentFragment.isAutoCheckLocation) {
                return;
            }
            topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onUpScrolling(int totalDy) {
                    parentFragment.showLocationBar(false);
                }

                @Override
                public void onDownScrolling() {
                    parentFragment.showLocationBar(true);
                }

                @Override
                public void onUpScrolling() {
                    parentFragment.showLocationBar(false);
                }

                @Override
                public void onDownScrolling(int totalDy) {
                    parentFragment.showLocationBar(true);
                }
            });
        }
    }

    /**
     * Passes the current list size as the offset and the stored page, so it serves both the first
     * load and load-more. A refresh calls the presenter with 0 and 0 directly instead.
     */
    private void loadTopicList() {
        topicPresenter.getTopicColumnListData(currentUserId, topics.size(), page, 0);
    }

    /**
     * Columns with a nonzero accessType are checked again on every show. Loading needs both access
     * and a login; otherwise the restriction layout is shown. Data is fetched only when the list
     * is empty, the parent is visible and the host is not TopicSelectListActivity.
     */
    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType != 0) {
            // 需要进行权限判断
            hasColumnAccess = ((BaseActivity) mActivity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    showRestrictError(false);
                    if (topics.size() <= 0 &&
                            isParentVisible(getParentFragment())
                            && !(mActivity instanceof TopicSelectListActivity)) {
                        loadTopicList();
                    }
                } else {
                    showRestrictError(true);
                }
            } else {//没权限点了还是提示没权限
                showRestrictError(true);
            }
        } else {
            if (topics.size() <= 0 &&
                    isParentVisible(getParentFragment())
                    && !(mActivity instanceof TopicSelectListActivity)) {
                loadTopicList();
            }
        }
        //控制toolbar与滑动手势联动
        if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // If the toolbar is hidden while the list is at its top, the list is scrolled 46dp so
            // its first rows are not left under the header space.
            if (isScrolledToTop && ReaderApplication.getInstace().isZoom) {
                topicListFragment.scrollBy(0, DensityUtils.dip2px(mContext, 46));
                isScrolledToTop = false;
            }
        }
    }

    /**
     * A logged-in user without access sees the second hint; everyone else sees the first. The
     * click listener is attached only as the layout turns visible.
     */
    private void showRestrictError(boolean isShow) {
        if (isShow) {
            if (!hasColumnAccess && AppConfig.isLogin) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            } else {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            }
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 需要进行权限判断
                        if (hasColumnAccess || !AppConfig.isLogin) {
                            if (AppConfig.isLogin && topics.size() > 0) {
                                showRestrictError(false);
                            } else if (AppConfig.isLogin && getAccountInfo() != null) {
                                showRestrictError(false);
                                loadTopicList();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(mActivity, mContext, bundle);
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
        // Only in HomeActivityNew: the whole layout is hidden in landscape and shown again in
        // portrait.
        setParentLayoutVisible(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Has an effect only in HomeActivityNew, and only once the layout is bound.
     */
    private void setParentLayoutVisible(boolean isVisible) {
        if (parent_layout != null && mActivity instanceof HomeActivityNew) {
            parent_layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Estimates the offset by assuming every row is as tall as the first visible one. For example,
     * first position 3, height 200 and top -50 give 3*200+50 = 650.
     */
    public int getScrollOffset() {
        View c = topicListFragment.getChildAt(0); //this is the first visible row
        if (c == null) return 0;
        int scrollY = -c.getTop();
        return topicListFragment.getFirstVisiblePosition() * c.getHeight() + scrollY;
    }

    /**
     * A refresh clears the old topics before the new page is appended. A page of 10 or more items
     * tells loadComplete that more may follow, while 7 items end paging. An empty refresh result
     * empties the list. Every refresh and load flag is reset at the end, whatever the outcome.
     */
    @Override
    public void onTopicListLoaded(TopicListBean data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            isDataLoaded = true;
            topicList = data;
            Logger.d(TAG, TAG + "-getTopicColumnListData-0-" + topicList.getList().size());
            // 下拉刷新时清空集合
            if (isRefresh) {
                topics.clear();
            }
            // 不断的把数据加入同一个集合
            topics.addAll(topicList.getList());

            topicConfig = topicList.getConfig();
            dataMap.put("topiclist", topics);
            dataMap.put("topicconfig", topicConfig);
            adapter.notifyDataSetChanged();
            loadComplete(data.getList().size() >= 10);

        } else {
            if (isRefresh) {
                topics.clear();
                adapter.notifyDataSetChanged();
            }
            loadComplete(false);
        }
        if (topicListFragment != null){
            topicListFragment.onRefreshComplete();
        }
        isRefreshing = false;
        isPullRefresh = false;
        isRefresh = false;
        isLoadingMore = false;
    }

    /**
     * This is the only place page moves forward, and hasMore and loadComplete follow the
     * presenter's canLoadMore.
     */
    @Override
    public void onTopicPageLoaded(boolean canLoadMore, int nextPageNum, TopicListBean data) {
        hasMore = canLoadMore;
        page = nextPageNum;
        topicList = data;
        loadComplete(canLoadMore);
    }

    @Override
    public void followTopic(int topicID, int isFollow) {
        // Sends the signed-in user's uid; the result comes back through followResult.
        followPresenter.followTopic("" + getAccountInfo().getUid(), "" + topicID, isFollow);
    }

    /**
     * On success, the first topic with the returned topicID gets the new follow flag and
     * interestCount; optInt gives 0 when the count is missing. A false success flag or any parse
     * error shows the failure toast. Every toast uses the config's attention label.
     */
    @Override
    public void followResult(String result, int isFollow) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                int topicID = Integer.valueOf(jsonObject.getString("topicID"));
                ToastUtils.show(isFollow == 1 ? getResources().getString(R.string.topic_follow_success, topicList.getConfig().getAttention())
                        : getResources().getString(R.string.topic_un_follow_success, topicList.getConfig().getAttention()));
                for (int i = 0; i < topics.size(); i++) {
                    if (topics.get(i).getTopicID() == topicID) {
                        topics.get(i).setIsFollow(isFollow);
                        topics.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
            ToastUtils.show(isFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicList.getConfig().getAttention())
                    : getResources().getString(R.string.topic_un_follow_fail, topicList.getConfig().getAttention()));
        } catch (Exception e) {
            e.printStackTrace();
            Resources resources = getResources();
            ToastUtils.show(isFollow == 1 ? resources.getString(R.string.topic_follow_fail, topicList.getConfig().getAttention())
                    : resources.getString(R.string.topic_un_follow_fail, topicList.getConfig().getAttention()));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ColumnSelectedEvent event) {
        // The sticky event is removed at once so it is not delivered again to a later
        // registration. The list scrolls only if this fragment is visible.
        EventBus.getDefault().removeStickyEvent(event);
        if (isVisible() && topicListFragment != null) {
            Logger.d(TAG, TAG + "-ListViewToTop-" + event.message);
            topicListFragment.scrollToTop();
        }
    }

    @Override
    public void onMyRefresh() {
        // isRefresh makes onTopicListLoaded replace the list, and isPullRefresh suppresses the
        // full-screen spinner. The presenters are created again if onDestroy has dropped them. The
        // request always asks for offset 0, page 0.
        isPullRefresh = true;
        isLoadingMore = false;
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            currentUserId = (getAccountInfo() != null) ? ("" + getAccountInfo().getUid()) : "";
            if (topicPresenter == null) {
                topicPresenter = new TopicListPresenter(this);
            }
            if (followPresenter == null) {
                followPresenter = new DiscussPraiseModel(this);
            }
            topicPresenter.getTopicColumnListData(currentUserId, 0, 0, 0);
        } else {
            // Without network, the pull animation is ended and the error view shown, so the list
            // is not left in a refreshing state.
            ToastUtils.show(getResources().getString(R.string.network_error));
            topicListFragment.onRefreshComplete();
            isRefreshing = false;
            showErrorState(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isLoadingMore = true;
        // 判断网络状态，成功执行 loadTopicList() 方法，否则提示网络错误
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadTopicList();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both presenters and drops them, then unregisters the EventBus subscription made
        // in initViewsAndEvents.
        if (topicPresenter != null) {
            topicPresenter.detachView();
            topicPresenter = null;
        }
        if (followPresenter != null) {
            followPresenter.detachView();
            followPresenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                // ClickGuard filters out quick repeated taps before the error view is hidden and a
                // refresh starts.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showErrorState(false);
                onMyRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The full-screen indicator appears only for loads that are neither pull-refresh nor
        // load-more.
        if (!isPullRefresh && !isLoadingMore) {
            proNewslist.setIndicatorColor(themeColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // 将进度条隐藏
        if (null != proNewslist) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // 出现异常，则显示错误视图
        showErrorState(true);
    }

    // 切换正常视图和错误视图的状态
    public void showErrorState(boolean isShowError) {
        // Error and list views are exclusive. Going back to the normal view also calls
        // showLoading, which still obeys the refresh flags.
        if (isShowError) {
            // 错误视图
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(errorIv);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            // 正常视图
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        showErrorState(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(EventMessages.RefreshEvent event) {
        // Applies follow changes made elsewhere to the first matching topic. Following adds 1 to
        // the interest count; unfollowing subtracts 1 with a floor of 0, so 1 becomes 0 and 0
        // stays 0.
        if (event.needUpdate) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).getTopicID() == Integer.valueOf(event.topicID)) {
                    topics.get(i).setIsFollow(event.isFollow);
                    if (event.isFollow == 1) {
                        topics.get(i).setInterestCount(topics.get(i).getInterestCount() + 1);
                    } else {
                        topics.get(i).setInterestCount(topics.get(i).getInterestCount() - 1 > 0 ? (topics.get(i).getInterestCount() - 1) : 0);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.LoginOutEvent loginOutEvent) {
        //登录状态变化时刷新视图
        Logger.d(TAG, TAG + "-loginout-isGetInRefresh-" + isRefreshing);
        // A refresh runs when the login message differs from the last one, or when it contains the
        // marker text for being signed out from another device. lastUserState is updated even when
        // isRefreshing skips the refresh.
        if (!lastUserState.equals(loginOutEvent.message) || loginOutEvent.message.contains("其他设备"))//被踢
        {
            if (!isRefreshing) {
                isRefreshing = true;
                onMyRefresh();
            }
            lastUserState = loginOutEvent.message;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
