/*
 * Shows a pull-to-refresh list of tip-off submissions with a header holding action icons, a
 * marquee line, an ad banner and a row of class chips used as a filter. readArguments sets the
 * column, reporter id and tip-off type. initViewsAndEvents builds the header and wires the refresh
 * layout. loadData asks BaoliaoListPresenter for a page of tip-offs, the classes and the adverts,
 * and the presenter returns pages through onTipOffListLoaded, which appends them and advances the
 * lastId/loadedCount cursor. Access checks swap the list for a restriction layout. When the
 * fragment is given host toolbar views, vertical swipes slide the toolbar and top layout, and the
 * shared ReaderApplication isZoom flag records whether they are hidden. The class-chip fields are
 * package-visible so ClassListCallback and its helpers can update them.
 */
package com.jallenor.forum.baoliao.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.baoliao.adapter.BaoliaoListAdapter;
import com.jallenor.forum.baoliao.adapter.TipOffClassAdapter;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.home.model.TipOffClassBean;
import com.jallenor.forum.home.model.TipOffListBean;
import com.jallenor.forum.home.ui.BaoLiaoReporterSelectListActivity;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.core.presenter.BaoliaoListPresenter;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.topicPlus.adapter.AdvBannerAdapter;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.DeviceInfoUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.MarQueeTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoListFragment extends BaseFragment2 {

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //投稿文章集合信息
    List<TipOffListBean.TipOffList> tipOffs = new ArrayList<>();
    //投稿列表
    @BindView(R.id.comment_list)
    XRecyclerView baoliaoRecycler;
    //投稿列表适配器
    BaoliaoListAdapter adapter;
    //数据加载Presenter
    BaoliaoListPresenter presenter;
    LinearLayout marqueeLayout;
    MarQueeTextView marqueeText;
    private ImageView respondIcon;
    /**
     * Attachment id used as the advert column id when no Column argument was given; zero disables
     * adverts in that case.
     */
    int thisAttId;
    //投稿界面所属栏目
    Column column;
    /**
     * A value above zero hides the header buttons and the marquee, and is handed to the presenter.
     */
    int reporterId;
    //投稿数据接口分页所需参数
    int lastId = 0;
    int loadedCount = 0;
    /**
     * Currently selected class id used as the list filter; ClassItemClickListener overwrites it
     * before forcing a refresh.
     */
    int classId = 0;
    /**
     * Only type 4 loads the class chips; when the argument is missing or zero the type becomes 2.
     */
    private int tipOffType;
    boolean homeScroll = false;
    /**
     * True while a pull-refresh result is pending, so onTipOffListLoaded clears the old items
     * before appending instead of adding to them.
     */
    boolean refreshing = false;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    /**
     * True when the list cannot scroll further up, or when its offset equals the 46dp shift
     * applied for a hidden toolbar.
     */
    boolean atTop = true;
    int toolbarMode = 0;
    int touchDownY;
    int touchDownX;
    int touchMoveY;
    int touchMoveX;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator topLayoutAnimator = null;
    ValueAnimator headerAnimator;
    LinearLayout topLayout;
    //监听触屏事件变量
    private float touchOffsetY = 0;
    private float lastTouchY = 0;
    int lastTouchDownY = 0;
    int lastTouchX = 0;
    /**
     * Records that the list was scrolled by 46dp to follow a hidden toolbar, so the shift is
     * applied once and undone once.
     */
    boolean zoomScrolled = false;
    /**
     * Read and flipped by ExpandToggleListener: true means the next tap on the more view restores
     * the hidden chips.
     */
    boolean expanded = true;
    /**
     * Full copy of the last class response; the trimmed list shown by the adapter is a different
     * list.
     */
    final ArrayList<TipOffClassBean> classList = new ArrayList<>();
    /**
     * Chips cut from the third flex line onward, refilled by ClassListCallback.moveOverflowClasses
     * on each collapse.
     */
    ArrayList<TipOffClassBean> hiddenClassList = new ArrayList<>();
    /**
     * Set by a chip tap so the refresh it triggers reloads only the tip-offs, leaving the class
     * chips and their collapse state as they are.
     */
    boolean skipClassReload = false;
    View spacerView;
    Toolbar toolbar;
    View headerSpacer;
    LinearLayout tabLayout;
    View statusBarView;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoliao_list;
    }

    /**
     * The host views are stored only when a toolbar is passed; otherwise they stay null and
     * animateHeaders returns at once.
     */
    public BaoliaoListFragment(Toolbar toolbar,final LinearLayout top_layout,View home_spacer,LinearLayout tabl,View headerSpacer,int toolbarMode,View statusBarView) {
        if(toolbar!=null) {
            this.tabLayout = tabl;
            this.topLayout = top_layout;
            this.spacerView = home_spacer;
            this.toolbar = toolbar;
            this.headerSpacer = headerSpacer;
            this.toolbarMode = toolbarMode;
            this.statusBarView =statusBarView;
        }
    }
    public BaoliaoListFragment() {}

    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        reporterId = arguments.getInt("reporterID", 0);
        thisAttId = arguments.getInt("thisAttID", 0);
        homeScroll = arguments.getBoolean("isHomeScroll",false);
        if (column != null) {
            tipOffType = column.tipOffType;
            if (tipOffType == 0) {
                tipOffType = 2;
            }
        } else {
            tipOffType = arguments.getInt("tipOffType", 2);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Inflated with no parent because the view is added to the XRecyclerView as a header
        // further down.
        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_baoliao_fragment_header, null);
        LinearLayout headerlayout = headerView.findViewById(R.id.baoliao_btn_layout);
        View class_top_line = headerView.findViewById(R.id.class_top_line);
        helpIcon = headerView.findViewById(R.id.baoliao_help);
        respondIcon = headerView.findViewById(R.id.baoliao_respond);
        ImageView reporterIcon = headerView.findViewById(R.id.baoliao_reporter);
        reporterView = headerView.findViewById(R.id.reporter_view);
        ImageView marqueeIcon = headerView.findViewById(R.id.iv_baoliao_marquee);
        marqueeLayout = headerView.findViewById(R.id.ll_baoliao_marquee);
        marqueeText = headerView.findViewById(R.id.tv_baoliao_marquee);
        advLayout = headerView.findViewById(R.id.adv_layout);
        advBanner = headerView.findViewById(R.id.adv_banner);
        classParentLayout = headerView.findViewById(R.id.class_parent_layout);
        classRecycler = headerView.findViewById(R.id.class_recyclerview);
        classMoreView = headerView.findViewById(R.id.class_more_tv);
        // In reporter mode the submit/reply button row and the line above the classes are hidden
        // entirely.
        if (reporterId > 0) {
            headerlayout.setVisibility(View.GONE);
            class_top_line.setVisibility(View.GONE);
        } else {
            //设置宽度，还要控制高度大小
            ViewGroup.LayoutParams para = headerlayout.getLayoutParams();
            para.width = DensityUtils.getScreenWidth(context);
            if (DeviceInfoUtils.isTablet()) {
                para.height = DensityUtils.dpToPx(context, 100);
            }
            headerlayout.setLayoutParams(para);
        }
        if(themeData.themeGray == 1){
            GrayUtils.applyGrayFilter(helpIcon);
            GrayUtils.applyGrayFilter(respondIcon);
            GrayUtils.applyGrayFilter(reporterIcon);
            GrayUtils.applyGrayFilter(reporterIcon);
        }
        marqueeIcon.setColorFilter(themeColor);
        //Presenter初始化，投稿数据加载用
        presenter = new BaoliaoListPresenter(this, reporterId);
        // Without a column, the inherited hasColumnAccess value decides.
        if (column != null) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // Data is loaded here only when the parent fragment is visible; otherwise isDataLoaded
        // stays false and onUserVisible loads it later.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                loadData();
            }
        } else {
            showRestrictError(true);
        }
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches the submission screen, which is opened with
                // tipOffType 3 and isHomeLeft set.
                LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLoggedIn) {
                        if (isLoggedIn) {
                            Intent intent = new Intent();
                            intent.setClass(context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            intent.putExtra("tipOffType", 3);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        });
        respondIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle invBundle = new Bundle();
                // Logged-in users go to their own tip-off replies list; anyone else gets a
                // LoginDialog built with isRedirectLogin set.
                if (AppConfig.isLogin && getLoginUser() != null) {
                    Intent meSubInteractIntent = new Intent();
                    invBundle.putString("columnName", getString(R.string.my_tipoffs));
                    meSubInteractIntent.putExtras(invBundle);
                    meSubInteractIntent.setClass(context, MySourceReplyListActivity.class);
                    startActivity(meSubInteractIntent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    LoginDialog dialog = new LoginDialog(activity, context, bundle);
                }
            }
        });

        // The XRecyclerView's own refresh and load-more are turned off because the surrounding
        // SmartRefreshLayout drives both.
        baoliaoRecycler.setLoadingMoreEnabled(false);
        baoliaoRecycler.setPullRefreshEnabled(false);
        header_view.setAccentColor(themeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more clears refreshing so the next page is appended at the current cursor.
                refreshing = false;
                //加载投稿
                presenter.loadTipOffs(classId, lastId + "", loadedCount + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新
                refreshing = true;
                // Refresh restarts paging from zero; classes are reloaded too unless a chip tap
                // started this refresh, in which case the flag is consumed and cleared.
                lastId = 0;
                loadedCount = 0;
                presenter.loadTipOffs(classId, lastId + "", loadedCount + "");
                if (skipClassReload) {
                    skipClassReload = false;
                } else {
                    loadClasses();
                }
            }

        });

        // The header must be in place before the adapter so it scrolls with the items.
        baoliaoRecycler.addHeaderView(headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baoliaoRecycler.setLayoutManager(linearLayoutManager);
        adapter = new BaoliaoListAdapter(getContext(), tipOffs, themeColor);
        baoliaoRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // The position indexes tipOffs directly, the same list handed to the adapter.
                TipOffListBean.TipOffList tipOffList = tipOffs.get(pos);
                ColumnNavigator.openTipOffDetail(context, tipOffList, "4", column);
            }
        });
        // Toolbar-follow behaviour is enabled only on a scrolling home page with a host toolbar in
        // mode 0 whose header flag is "1"; the list is padded by 40dp plus toolbar height plus
        // status bar so the first item starts below them.
        if (homeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                baoliaoRecycler.setPadding(0, DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                //监听列表触屏事件
                baoliaoRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currY = event.getY();
                        float curTransY = toolbar.getTranslationY(); //当前工具栏相对原点的Y轴位移
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastTouchY = touchDownY;
                                lastTouchDownY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();
                                // A move counts as a vertical swipe when x changed by under 20px
                                // and y by over 20px since the previous move; e.g. y going from
                                // 500 to 470 with x changing by 5 calls animateHeaders with 470
                                // and 500, which hides the toolbar.
                                if ((Math.abs(touchMoveX - lastTouchX) < 20 && Math.abs(touchMoveY - lastTouchDownY) > 20)) {
                                    animateHeaders(0,touchMoveY,lastTouchDownY);
                                }
                                lastTouchY = currY;
                                lastTouchDownY = touchMoveY;
                                lastTouchX = touchMoveX;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        // Returning false leaves the event to the RecyclerView, so scrolling still
                        // works while the headers animate.
                        return false;
                    }
                });
            }else{
                baoliaoRecycler.setPadding(0, DensityUtils.dpToPx(context, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        baoliaoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动状态变化
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After the 46dp compensation scroll the list can still scroll up, so an offset of
                // exactly 46dp is also treated as being at the top.
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                atTop = !canScrollUp;
                if(canScrollUp &&(Math.abs(scrollOffset)==Math.abs(DensityUtils.dpToPx(context, 46))) ) {
                    atTop = true;
                }
            }

            // Running sum of every dy reported, so it holds the offset from where scrolling began.
            int scrollOffset = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        if ( isDetached() || ! isAdded() ) {
            return;
        }
        if(readApp.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    baoliaoRecycler.scrollBy(0, DensityUtils.dpToPx(context, 46));
                    zoomScrolled = true;
                }
            }
        }
    }
    private FrameLayout advLayout;
    private Banner advBanner;
    private AdvBannerAdapter advAdapter;
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();
    private boolean hasMore = true;

    @Override
    public void showError( String msg) {
        if(layout_error!=null) {
            if (adapter!=null) {
                adapter.showErrorView();
            }
            view_error_tv.setText(""+msg);
        }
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

    LinearLayout classParentLayout;
    RecyclerView classRecycler;
    TextView classMoreView;
    TipOffClassAdapter classAdapter;
    FlexboxLayoutManager classLayoutManager;
    private View reporterView;
    private ImageView helpIcon;
    /**
     * Cancels any running animators before building new ones. An upward finger move (curY below
     * LastY) slides the toolbar to -46dp only when isZoom is still false; a downward move slides
     * it back to 0 only when isZoom is true. The top layout is always animated to the matching
     * position, and isZoom is updated only after the toolbar branch has read it.
     */
    private void animateHeaders(int scrollPosition,int curY,int LastY){
        if(toolbar==null ) {
            return;
        }
        if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
            toolbarAnimator.cancel();
        }
        if (topLayoutAnimator != null && topLayoutAnimator.isRunning()) {
            topLayoutAnimator.cancel();
        }
        if (headerAnimator != null && headerAnimator.isRunning()) {
            headerAnimator.cancel();
        }
        toolbarAnimator = null;
        if((curY -LastY ) < 0) {
            //实现工具栏的动画
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dpToPx(context, 46));
                ViewGroup.LayoutParams params = spacerView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is hidden, the status bar view is shown and light
                        // status-bar icons are requested.
                        statusBarView.setVisibility(View.VISIBLE);
                        if(DeviceUtils.isLightStatusBarSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams params = spacerView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0f);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is back, the status bar view is removed and only the
                        // stable-layout flag is set, dropping the light-icon flag.
                        statusBarView.setVisibility(View.GONE);
                        if (DeviceUtils.isStableLayoutSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }

        if (toolbarAnimator != null) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        if((curY - LastY) < 0) {
            // isZoom lives in the application object, so other fragments and onUserVisible see
            // whether the headers are hidden.
            ReaderApplication.getInstace().isZoom = true;
            topLayoutAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", topLayout.getTranslationY(), -DensityUtils.dpToPx(context, 46));
        } else {
            topLayoutAnimator = ObjectAnimator.ofFloat(topLayout, "translationY",topLayout.getTranslationY(),0f);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (topLayoutAnimator != null) {
            topLayoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            topLayoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

            topLayoutAnimator.start();
        }
    }
    private void loadClasses() {
        // Classes exist only for tip-off type 4; for other types the chip area is never filled.
        if (tipOffType == 4) {
            presenter.loadClasses("1", new ClassListCallback(this));
        }


    }

    private void loadData() {
        // Resets the presenter, then requests the page at the current cursor, the classes and the
        // adverts in that order.
        presenter.reset();
        //加载投稿
        presenter.loadTipOffs(classId, lastId + "", loadedCount + "");
        //加载分类
        loadClasses();
        //加载首页轮播图广告
        loadAdverts("");
    }
    public void setHeaderInfo(String marqueeTxt,boolean hideMarquee, boolean isReporter) {
        // hideMarquee forces blank text, and the marquee is shown only for non-blank text outside
        // reporter mode.
        if (hideMarquee) {
            marqueeTxt = "";
        }
        if (!StringUtils.isBlank(marqueeTxt) && reporterId == 0) {
            marqueeText.setText(marqueeTxt);
            marqueeText.setFocusable(true);
            marqueeLayout.setVisibility(View.VISIBLE);
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }
        // Reporter users get the reporter entry and the alternate help and reply icons; the entry
        // opens the reporter selection list with page type 2.
        if (isReporter) {
            if (reporterView != null) {
                reporterView.setVisibility(View.VISIBLE);
                helpIcon.setImageDrawable(getResources().getDrawable(R.drawable.baoliao_help2));
                respondIcon.setImageDrawable(getResources().getDrawable(R.drawable.baoliao_respond2));
                reporterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                        intent.putExtra("ReporterPageType", 2);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // When hosted in ReporterViewPagerDetailsActivity, a non-reporter has that activity's
            // input_to_me view hidden.
            if (activity != null && !activity.isFinishing() && activity instanceof ReporterViewPagerDetailsActivity) {
                if(((ReporterViewPagerDetailsActivity) activity).input_to_me != null) {
                    ((ReporterViewPagerDetailsActivity) activity).input_to_me.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadAdverts(String columnID) {
        // Adverts are requested for the column id, or for thisAttId when there is no column; with
        // neither, nothing is requested.
        if (column != null || thisAttId > 0) {
            new AdvRequest().requestAdverts((column != null ? column.columnId : thisAttId) + "", columnID, new DataCallback<String>() {
                @Override
                public void onSuccess(String data, String errorMsg) {
                    if (data != null) {
                        ColumenAdvBean advDataBean = ColumenAdvBean.objectFromData(data);
                        if (advDataBean.getSuccess()) {
                            advList.clear();
                            List<ColumenAdvBean.ListBean> listBeanAll = advDataBean.getList();
                            for (int i = 0; i < listBeanAll.size(); i++) {
                                ColumenAdvBean.ListBean listB = listBeanAll.get(i);
                                // Only type 13 entries go into the banner; the list is cleared
                                // first so repeated loads do not duplicate them.
                                if (listB.getType() == 13) {
                                    advList.add(listB);
                                }
                            }
                            if (advList.size() > 0 && advLayout != null) {
                                advLayout.setVisibility(View.VISIBLE);
                                Integer sizeScale = advList.get(0).getSizeScale();
                                ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                // Banner height is screen width divided by the first item's
                                // sizeScale, e.g. 1080 / 3 = 360px.
                                layoutParams.height = readApp.screenWidth / sizeScale;
                                advLayout.setLayoutParams(layoutParams);
                                advAdapter = new AdvBannerAdapter(context, advList);
                                advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                //添加点击事件
                                advAdapter.setOnItemClickListener(new AdvBannerAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(ColumenAdvBean.ListBean item) {
                                        if (item != null) {
                                            // Link type 1 opens the content URL in a web page when
                                            // it is not empty; type 2 opens the article detail by
                                            // id; other types do nothing.
                                            if (item.getAdLinkType() == 1) {
                                                if (StringUtils.isEmpty(item.getContentUrl())) { return; }
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", item.getContentUrl());
                                                ColumnNavigator.openWebPage(context, bundle);
                                            } else if (item.getAdLinkType() == 2) {
                                                Intent intentNewslist = new Intent();
                                                Bundle bundleNewsList = new Bundle();
                                                bundleNewsList.putString("news_title", item.getTitle());
                                                bundleNewsList.putInt("news_id", item.getArticleID());
                                                bundleNewsList.putString("column_url", item.getContentUrl());
                                                bundleNewsList.putString("type", "13");
                                                intentNewslist.putExtras(bundleNewsList);
                                                intentNewslist.setClass(context, NewsDetailService.NewsDetailActivity.class);
                                                startActivity(intentNewslist);
                                            }
                                        }
                                    }
                                });
                                advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        if (advList != null && advLayout != null) {
                                            // Each page can have its own ratio, so the height is
                                            // recomputed from the selected item's sizeScale.
                                            Integer sizeScale = advList.get(position).getSizeScale();
                                            ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                            layoutParams.height = readApp.screenWidth / sizeScale;
                                            advLayout.setLayoutParams(layoutParams);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            } else {
                                if (advLayout != null) {
                                    advLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }


                @Override
                public void onFailure(String code, String errorMsg) {
                 }
            });
        }
    }
    @Override
    protected void onUserVisible() {
        // A column with an access type is rechecked on every show; even with access, a logged-out
        // user sees the restriction layout, and data loads only when the list is still empty.
        if(column != null && (column.accessType != 0 )) {
            hasColumnAccess = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
            if(hasColumnAccess) {
                if(AppConfig.isLogin) {
                    showRestrictError(false);
                    if(tipOffs == null || tipOffs.size() <= 0) {
                        if (isParentVisible(getParentFragment())) {
                            loadData();
                        }
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            // Unrestricted columns load once, the first time the fragment becomes visible while
            // its parent is visible.
            if(!isDataLoaded) {
                if (isParentVisible(getParentFragment())) {
                    loadData();
                }
            }
        }
        if (homeScroll) {
            if ( isDetached() || ! isAdded() ) {
                return;
            }
            if(readApp.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // Keeps the list aligned with the toolbar: shift down 46dp when the toolbar is
                    // hidden and not yet compensated, shift back when it is shown again after a
                    // compensation.
                    if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                        baoliaoRecycler.scrollBy(0, DensityUtils.dpToPx(context, 46));
                        zoomScrolled = true;
                    } else if(atTop && !ReaderApplication.getInstace().isZoom && zoomScrolled) {
                        baoliaoRecycler.scrollBy(0, -DensityUtils.dpToPx(context, 46));
                        Logger.debug(TAG,atTop+"-onUserInvisible之行到此-"+ReaderApplication.getInstace().isZoom);
                        zoomScrolled = false;
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment via a hide/show transaction runs the same visibility checks as
        // becoming the visible page.
        if( !hidden ) {
            onUserVisible();
        }
    }

    //显示限制访问相关信息
    private void showRestrictError(boolean isShow) {
        if (isShow) {
            boolean hasLogin = AppConfig.isLogin;
            // Logged in without access gets column_restrict_hint2; every other case, such as a
            // logged-out user, gets column_restrict_hint.
            String errorMessage = getResources().getString(!hasColumnAccess&&hasLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint);
            restrict_error_tv.setText(errorMessage);
            // The click listener is attached only when the layout turns visible, so it is not
            // stacked. It reads hasColumnAccess at click time.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action. A logged-in user with
                        // items already loaded only hides the layout, one with a user record hides
                        // it and reloads, and anyone else gets a LoginDialog built with isdetail
                        // set.
                        if (!(!hasColumnAccess && AppConfig.isLogin)) {
                            if (AppConfig.isLogin) {
                                if (tipOffs != null && tipOffs.size() > 0) {
                                    showRestrictError(false);
                                    return;
                                }
                            }
                            if (AppConfig.isLogin && getLoginUser() != null) {
                                showRestrictError(false);
                                loadData();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            LoginDialog dialog = new LoginDialog(activity, context, bundle);
                        }
                    }
                });
            }
            // The list is hidden while restricted and shown again when the restriction is lifted.
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Results are ignored once the view is gone or the fragment is detached. A pending refresh
     * clears the items before the new page is added.
     */
    public void onTipOffListLoaded(int loadedId, int loadCount, boolean hasMore, TipOffListBean list, String emptyHint) {
        if (baoliaoRecycler == null) {
            return;
        }
        if (isDetached() || ! isAdded() ) {
            return;
        }
        this.hasMore = hasMore; //投稿是否还有更多标记位并无实际作用
        isDataLoaded = true;
        if (list != null) {
            if (refreshing) {
                layout_error.setVisibility(View.GONE);
                baoliaoRecycler.setVisibility(View.VISIBLE);
                refreshing = false;
                tipOffs.clear();
            }
            tipOffs.addAll(list.getList());
            if (tipOffs.size() > 0) {
                // Server cursor values win when positive; otherwise the last item's id and a
                // running count are used, e.g. 20 shown plus 10 new with loadCount 0 gives
                // loadedCount 30.
                if(loadedId > 0) {
                    lastId = loadedId;
                } else {
                    lastId = tipOffs.get(tipOffs.size() - 1).getId();
                }
                if (loadCount > 0) {
                    loadedCount = loadCount;
                } else {
                    loadedCount += list.getList().size();
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty page keeps the existing items and only shows the hint as a toast.
                if (emptyHint != null) {
                    ToastUtils.show(emptyHint);
                }
            }
        } else {
            // A null list is replaced by a fresh list holding one placeholder item, and that list
            // is given to the adapter because the field no longer points at the adapter's list;
            // refreshing is left unchanged here.
            tipOffs = new ArrayList<>();
            TipOffListBean.TipOffList empty = new TipOffListBean.TipOffList();
            empty.emptyData = true;
            empty.emptyDataHint = emptyHint;
            tipOffs.add(empty);
            adapter.setData(tipOffs);
            adapter.notifyDataSetChanged();
        }
        // Both indicators are finished whichever action started the load, and load-more stays
        // enabled only while the presenter reports more pages.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(hasMore);
    }


}
