/*
 * Shows an ask-bar list for one column, loads it page by page in two phases, and adds a floating
 * share button and an optional floating link button. requestData first pages the ask-bar feed
 * through loadAskBarList. Once a type-0 batch comes back with five rows or fewer, isNoMoreData
 * flips and later pages come from loadAskBarColumn, with both result types appended to the one
 * dataList that the adapter renders. Pull-to-refresh, login and logout all restart paging through
 * onMyRefresh, and the next type-0 result clears the old rows. When the column has a relation id
 * or keyword JSON, the first result also wires the floating button through the ColumnLoadCallback
 * or ColumnLinkCallback helpers, which call back into loadBottomButton; on the home screen,
 * vertical drags hide or restore the toolbar and tab bar through animateToolbar and the shared
 * ReaderApplication.isZoom flag.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.askbar.presenter.AskBarPresenter;
import com.jallenor.forum.askbar.view.AskBarView;
import com.jallenor.forum.askbarPlus.adapter.AskBarPlusAdapter;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.audio.presenter.AudioColumnPresenter;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.model.AskBarListResponse;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.ScrollFloatinigButton;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换列表的子界面
 *
 */
public class AskBarPlusColumnListFragment extends BaseFragment3 implements AskBarView, AskBarPlusAdapter.AskBarAdapterListener, BaseFragment3.PullRefreshListener {
    @BindView(R.id.askbar_list_fragment)ListViewOfNews askbarListFragment;
    @BindView(R.id.proNewslist)AVLoadingIndicatorView proNewslist;
    @BindView(R.id.layoutError)LinearLayout layoutError;
    @BindView(R.id.errorIv)ImageView errorIv;
    @BindView(R.id.btn_refresh) Button btnRefresh;
    @BindView(R.id.bottom_scroll_floating_view)ScrollFloatinigButton bottom_scroll_floating_view;//底部浮标按钮

    /**
     * Set from the "column" argument; initViews replaces a null with a new Column whose relationid
     * is cid, so after initViews there is always a column.
     */
    public Column column = null;//栏目
    private AskBarPresenter presenter;
    private AskBarPlusAdapter adapter;
    private String userId;//用户uid
    /**
     * Read in readArguments from either an int or a numeric string argument, and passed to
     * loadAudioColumn for audio links.
     */
    private int cid;
    @BindView(R.id.layout_column_restrict_error) LinearLayout layout_column_restrict_error;//受限布局
    @BindView(R.id.restrict_error_tv) TextView restrict_error_tv;
    @BindView(R.id.share_layout)ScrollFloatinigButton share_layout;//分享按钮

    ValueAnimator scrollAnimator;
    /**
     * Raw touch coordinates of the last DOWN and MOVE events on the list, in pixels.
     */
    int downY;
    int downX;
    int moveY;
    int moveX;
    /**
     * onPageResult is the only writer of both page fields; onMyRefresh does not reset them because
     * it asks for page 0 directly.
     */
    private int pageOfType0 = 0; //type为0时下一页的page
    private int pageOfType1 = 0; //type为1时下一页的page
    /**
     * Echoed back through onPageResult and sent with each column-feed call; onMyRefresh resets it
     * to 0.
     */
    int requestId = 0; //请求id
    /**
     * Every row shown, from both feeds, in arrival order. The adapter is built on this same list
     * object, so it must be changed in place with clear and addAll, never replaced.
     */
    private ArrayList<AskBarListResponse.ListEntity> dataList=new ArrayList();
    /**
     * Holds only the type-1 rows; its size is the offset requestData sends for the next
     * column-feed page.
     */
    private ArrayList<AskBarListResponse.ListEntity> moreDataList=new ArrayList();


    /**
     * Keeps a second login or logout event from starting another refresh while one is pending;
     * setAskBarColumnListData clears it.
     */
    private boolean isGetInRefresh = false; //是否已经在获取数据
    private boolean isRefreshing = false; //当前是否在刷新
    private boolean isLoadingMore = false; //当前是否在加载更多
    private boolean isAddTopImage = false; //是否添加顶部图片
    private boolean isFromMyAskbar = false; //是否是我的问吧
    private boolean isFromMyAsk = false; //是否是我的问吧联动列表
    private boolean isHomeScroll = false; // 是否设置滑动事件
    /**
     * False while paging the ask-bar feed, true after the switch to the column feed; onMyRefresh
     * sets it back to false.
     */
    private boolean isNoMoreData = false;

    /**
     * onFirstUserVisible reads this to decide whether to shift the list under a hidden toolbar.
     */
    boolean isScrollAtTop = true; // list列表是否滑动到顶部

    LinearLayout headerLayout, tabLayout; // 顶部布局
    View toolbarSpacer; // 顶部遮罩
    Toolbar toolbar; // 顶部toolbar
    ObjectAnimator toolbarAnimator = null, tabAnimator = null;
    private float touchStartY = 0;//触摸起始位置
    private float lastY = 0;//上次触摸的Y坐标
    /**
     * touchY and touchX hold the position of the previous MOVE event, so the 20 px thresholds in
     * the touch listener compare consecutive events, not the whole drag since DOWN.
     */
    int touchY = 0;
    int touchX = 0;
    /**
     * Only mode 0 turns on the toolbar-hiding touch listener and the shift in onFirstUserVisible.
     */
    int toolbarMode = 0;
    View bottomView, bottomBarView;
    /**
     * Account text of the last LoginOutEvent handled; the same text again skips the refresh.
     */
    private String lastLoginState = "";//上次登录状态

    /**
     * Needed so the framework can recreate the fragment. A fragment built this way has no toolbar,
     * so animateToolbar returns at once and the home-scroll features stay off.
     */
    public AskBarPlusColumnListFragment() {

    }

    /**
     * Takes the home screen's toolbar, tab bar, spacer and bottom bar views so the list can slide
     * them; with a null toolbar no field is set at all.
     */
    public AskBarPlusColumnListFragment(Toolbar mTogolbar, LinearLayout tabLayout, View mtoolbarSpacer, LinearLayout headerLayout, View bottomView, int mode, View bottomBarView) {
        if (mTogolbar == null) return;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.toolbarSpacer = mtoolbarSpacer;
        this.toolbar = mTogolbar;
        this.bottomView = bottomView;
        this.toolbarMode = mode;
        this.bottomBarView = bottomBarView;
    }


    /**
     * 滑动后动画向上滑动toolbar
     *
     * @param type 滑动类型
     * @param moveY 当前触摸的Y坐标
     * @param startY 上次触摸的Y坐标
     */
    private void animateToolbar(final int type, int moveY, int startY) {
        if (toolbar == null)
            return;
        String message = moveY + "<==========>" + startY; //小于0上滑，反之下滑

        // Cancelling running animators first lets each new animation start from the current
        // translation instead of competing with the old one.
        if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
            toolbarAnimator.cancel();
        }
        if (tabAnimator != null && tabAnimator.isRunning()) {
            tabAnimator.cancel();
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        // A negative value means the finger moved up: for example touchY 300 to moveY 270 gives
        // -30, which hides the bars, while zero or a positive value restores them.
        int value = moveY - startY;
        if (value < 0) {
            // The toolbar slides up 46 dp only when it is not hidden already; when the slide ends,
            // the bottom bar view is shown and, where supported, the status bar switches to dark
            // icons.
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));

                toolbarSpacer.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomBarView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });

            }
        } else {
            toolbarSpacer.getLayoutParams();

            // Restoring runs only while the bars are hidden. When it ends, it hides the bottom bar
            // view and sets the layout-stable flag, which replaces the light-status-bar flag set
            // on hide.
            if (ReaderApplication.getInstace().isZoom) {
                //向下滑动动画
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomBarView.setVisibility(View.GONE);
                        if (DeviceUtils.supportsLayoutStable()) {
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

        // The tab bar is animated on every call, and isZoom, shared app-wide through
        // ReaderApplication, records the new hidden state for the next call and for
        // onFirstUserVisible.
        if (value < 0) {
            ReaderApplication.getInstace().isZoom = true;
            tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (tabAnimator != null) {
            tabAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            tabAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            tabAnimator.start();
        }

    }


    // 请求数据
    private void requestData() {
        // Each feed has its own page and offset: the ask-bar feed uses pageOfType0 and
        // dataList.size(), the column feed uses pageOfType1 and moreDataList.size(), so type-0
        // rows never count toward the column offset.
        if (!isNoMoreData) {
            presenter.loadAskBarList(userId, dataList.size(), pageOfType0);
        } else {
            presenter.loadAskBarColumn(activity, requestId, column != null ? column.getColumnId() + "" : "", pageOfType1, moreDataList.size());
        }
    }

    // 加载底部浮标按钮
    final void loadBottomButton(String imgUrl) {
        // The defaults 85 and 50 are percents. colRelInitPosition can override them as
        // "first#second", where the first number scales the screen width and sets the left margin,
        // and the second scales the screen height and sets the top margin, whatever the variable
        // names say.
        float x = 85;
        float y = 50;

        String initPosition=column!=null?column.getColRelInitPosition():"";
        if(!StringUtils.isEmpty(initPosition)){
            String[] array = initPosition.split("#");
            if(null != array && array.length == 2){
                if(StringUtils.isNumeric(array[0])){
                    y = Integer.valueOf(array[0]);
                }
                if(StringUtils.isNumeric(array[1])){
                    x = Integer.valueOf(array[1]);
                }
            }
        }
        // Positive percents become fractions; zero or negative values stay as they are and produce
        // a margin of 0 below.
        y = y > 0 ? y / 100 : y;
        x = x > 0 ? x / 100 : x;

        // Example with the defaults on a 1080 x 2340 screen: bottom = 1080 * 0.5 = 540 and right =
        // 2340 * 0.85 = 1989.
        int bottom = (int) (readApp.screenWidth * y);
        int right = (int) (readApp.screenHeight * x);
        int range = DensityUtils.dp2px(context, 50);
        int[] location = new int[2];
        askbarListFragment.getLocationOnScreen(location);
        int listViewY = location[1]; //获取ListView在屏幕纵坐标的位置
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottom_scroll_floating_view.getLayoutParams();
        params.width = range;
        params.height = range;
        params.bottomMargin = 0;
        // The 50 dp button is centered on bottom and kept inside the width: at density 3 the range
        // is 150, so 540 gives a left margin of 465, and a value at or past the width pins the
        // button to the right edge.
        if (bottom >= readApp.screenWidth) {
            params.leftMargin = readApp.screenWidth - range;
        } else {
            if (bottom <= 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = bottom - range / 2;
            }
        }
        // This is negative only when bottom is below half the button width; then the raw bottom is
        // used.
        if (params.leftMargin < 0) {
            params.leftMargin = bottom;
        }

        // The top margin is measured from the list, so the list's screen y and the bottom bar
        // height are subtracted. At exactly 100 percent the button sits above the bottom bar with
        // a 2 dp gap, and above 100 percent the status bar height is subtracted as well.
        float bottomBarHeight = getResources().getDimension(readApp.olderVersion ? R.dimen.bottom_columns_height_older : R.dimen.bottom_columns_height_normal);
        if (right == readApp.screenHeight) {
            params.topMargin = (int) (readApp.screenHeight - range - listViewY - bottomBarHeight - DensityUtils.dp2px(context, 2));
        } else if (right >= readApp.screenHeight) {
            params.topMargin = (int) (readApp.screenHeight - range - listViewY - bottomBarHeight - readApp.staBarHeight);
        } else if (right <= 0) {
            params.topMargin = 0;
        } else {
            // Continuing the example: 1989 - 75 - listViewY - bottomBarHeight, plus the status bar
            // height when the host is not HomeActivityNew.
            params.topMargin = (int) (right - range / 2 - listViewY - bottomBarHeight + (activity instanceof HomeActivityNew ? 0 : readApp.staBarHeight));
        }
        if (params.topMargin < 0) {
            params.topMargin = right; //算下来小于0时直接使用原始值
        }
        // The margins are written into the same params object. For a FrameLayout parent, gravity
        // is cleared and the params are set again, so the margins place the button from the
        // top-left corner.
        ViewGroup.LayoutParams layoutParams = bottom_scroll_floating_view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.NO_GRAVITY;
            bottom_scroll_floating_view.setLayoutParams(layoutParams);
        }
        bottom_scroll_floating_view.setVisibility(View.VISIBLE);
        bottom_scroll_floating_view.setAdsorb(false);
        // A placeholder shows until Glide delivers the image; gray is applied afterwards when the
        // app-wide one-key gray switch is on.
        Glide.with(context).load(imgUrl).placeholder(R.drawable.holder_11).centerCrop().into(correlationColumnBtn);
        if (readApp.isOneKeyGray) {
            GrayUtils.applyGray(correlationColumnBtn);
        }
        bottom_scroll_floating_view.attach(getParentFragment(), null);
    }

    @BindView(R.id.correlationColumnBtn)
    ImageView correlationColumnBtn;

    // 设置受限布局是否显示
    private void showRestrictError(boolean isShowHint) {
        if (isShowHint) {
            // A user who is logged in but lacks group access gets the second hint; every other
            // case gets the general restrict hint.
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && AppConfig.isLogin ?  R.string.column_restrict_hint2 :  R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is set only when the layout turns visible, and it reads
                // hasColumnAccess and the login state at the moment of the tap.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged in without group access, the tap is ignored. Logged in with rows
                        // already loaded, the hint is just hidden; logged in with no rows, it
                        // hides the hint and loads; otherwise it opens the login dialog.
                        if (!hasColumnAccess && AppConfig.isLogin) {
                        } else if (AppConfig.isLogin && dataList != null && dataList.size() > 0) { //隐藏限制提醒
                            showRestrictError(false);
                        } else if (AppConfig.isLogin && getLoginUser() != null) {
                            showRestrictError(false);
                            requestData();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(activity, context, bundle);
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles one result batch. Type 0 is the ask-bar feed and type 1 the column feed, matching
     * how onPageResult stores the page for each type.
     */
    @Override
    public void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> listData, int type) {
        // Results that arrive after the fragment has left its host or lost its list view are
        // dropped.
        if (isDetached() || isRemoving() || !isAdded() || askbarListFragment == null)
            return;
        if(null!=listData&&listData.size()>0){
            // Marks that rows exist, so onFirstUserVisible does not load again for unrestricted
            // columns.
            isDataLoaded = true;
            Logger.d(TAG, TAG + "-setAskBarColumnListData-0-" + listData.size() + "，type：" + type);
            // Only a type-0 batch after a refresh clears the old rows, which drops stale rows of
            // both feeds at once; a type-1 batch only appends.
            if (isRefresh) {
                if(type==0) {
                    dataList.clear();
                    moreDataList.clear();
                }
            }
            dataList.addAll(listData);
            // The adapter is created and notified on a later UI pass. It wraps dataList itself, so
            // rows added before the post are already visible to it.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || activity == null || activity.isDestroyed()) return;
                    if (adapter == null && askbarListFragment != null) {
                        adapter = new AskBarPlusAdapter(activity, context, AskBarPlusColumnListFragment.this, dataList, column != null ? column.getColumnName() : "");
                        askbarListFragment.setAdapter(adapter);
                    }

                    Logger.d(TAG, TAG + "-setAskBarColumnListData-dataList-0-" + dataList.size()+"，type："+type);

                    if (null != adapter) {
                       adapter.notifyDataSetChanged();
                    }
                }
            });

            // Only type-1 rows count toward the column-feed offset.
            if(type==1) moreDataList.addAll(listData);
            // A type-0 batch of five rows or fewer is treated as the end of the ask-bar feed. For
            // example, 5 rows switch to the column feed at page 0, offset 0, while 6 rows keep
            // paging the ask-bar feed and report loadComplete(true).
            if (listData.size() <= 5&&type==0) {
                isNoMoreData = true;
                presenter.loadAskBarColumn(activity, requestId, column != null ? column.getColumnId() + "" : "", 0, 0);
            } else {
                loadComplete(listData.size() >= 1);
            }
        }else{
            // An empty type-0 batch switches to the column feed the same way, and an empty type-1
            // batch ends paging. In the my-ask-bar list no switch happens; only the spinner is
            // hidden.
            if (!isFromMyAskbar) {
                if(type==0){
                    Logger.d(TAG, TAG + "-setAskBarColumnListData-1-type == 0");
                    isNoMoreData = true;
                    presenter.loadAskBarColumn(activity, requestId, column != null ? column.getColumnId() + "" : "", 0, 0);
                    loadComplete(true);
                    Logger.d(TAG, TAG + "-setAskBarColumnListData-1-type == 0");
                    isNoMoreData = true;
                    presenter.loadAskBarColumn(activity, requestId, column != null ? column.getColumnId() + "" : "", 0, 0);
                }else if(type==1){
                    loadComplete(false);
                    Logger.d(TAG, TAG + "-setAskBarColumnListData-1-type == 1");
                }
            } else {
                proNewslist.setVisibility(View.GONE);
                loadComplete(false);
            }

        }
        Logger.d(TAG, TAG + "-setAskBarColumnListData-1-" + dataList.size());

        if (askbarListFragment != null) {
            askbarListFragment.onRefreshComplete();
        }
        // Every in-flight flag is reset here, so a later refresh or load-more can start and login
        // events can refresh again.
        isGetInRefresh = false;
        isRefreshing = false;
        isLoadingMore = false;
        isRefresh = false;

        // The share button shows only when rows exist and isFromMyAsk is false.
        share_layout.setVisibility(dataList.size() > 0  && !isFromMyAsk ? View.VISIBLE :  View.GONE);

        // Skipped once the floating button is visible, so later batches do not set it up again.
        if (column != null && (column.relationid > 0 || !StringUtils.isEmpty(column.keyword)) && bottom_scroll_floating_view.getVisibility() != View.VISIBLE) {
            String colRelType = column.getColRelType();
            int relationId = column.relationid;

            //跳转到栏目
            if ("0".equals(colRelType)) {
                // For a column link with a relation id, the column is looked up and
                // ColumnLoadCallback shows and wires the button; without an id, the keyword JSON
                // describes an external link.
                if (relationId > 0) {
                    //查找数据
                    ColumnNavigator.openColumn(activity, relationId, false, new ColumnLoadCallback(this, relationId));
                } else { //外链
                    String keyword = column.keyword; // 关键字
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            // Missing keys read as 0 or empty through optInt and optString. The
                            // local cid hides the field of the same name inside this block.
                            final JSONObject jsonObject = new JSONObject(keyword);
                            final int id = jsonObject.optInt("linkID");
                            String idS = jsonObject.optString("linkID");
                            final int aid = jsonObject.optInt("aid");
                            String aidS = jsonObject.optString("aid");
                            final int liveMode = jsonObject.optInt("liveMode");
                            String liveModeS = jsonObject.optString("liveMode");
                            final String pic = jsonObject.optString("icon");
                            final String link = jsonObject.optString("link");
                            final String contentUrl = jsonObject.optString("contentUrl");
                            final String ti = jsonObject.optString("ti");
                            String tyS = jsonObject.optString("articleType");
                            final int ty = jsonObject.optInt("articleType");
                            String inviteCode = jsonObject.optString("inviteCode");
                            String topicDetailType = jsonObject.optString("topicDetailType");
                            int cid = jsonObject.optInt("cid");
                            String cidS = jsonObject.optString("cid");
                            // A Bundle keeps one value per key, so the later put wins:
                            // articleType, liveMode and cid end up as strings and ty as an int.
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", id);
                            bundle.putInt("linkID", id);
                            bundle.putInt("articleType", ty);
                            bundle.putString("articleType", tyS);
                            bundle.putString("ty", tyS); // 兼容
                            bundle.putInt("ty", ty); // 兼容
                            bundle.putInt("aid", aid);
                            bundle.putInt("liveMode", liveMode);
                            bundle.putString("liveMode", liveModeS);
                            bundle.putInt("cid", cid);
                            bundle.putString("cid", cidS);
                            bundle.putString("pic", pic);
                            bundle.putString("link", link);
                            bundle.putString("contentUrl", contentUrl);
                            bundle.putString("ti", ti);
                            bundle.putString("inviteCode", inviteCode);
                            bundle.putString("topicDetailType", topicDetailType);

                            // The button shows the JSON icon, and a tap opens whatever Intent the
                            // activity builds from this bundle.
                            loadBottomButton(pic);
                            bottom_scroll_floating_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickGuard.isFastClick()) return;
                                    Intent intent = ((BaseActivity)activity).getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if ("1".equals(colRelType)) { //跳转到音频
                // For an audio link, relationId 0 means the audio id and icon come from the
                // keyword JSON.
                AudioColumnPresenter audioColumnPresenter = new AudioColumnPresenter(context); //音频栏目相关新闻
                String columnIcon = "";
                if (relationId == 0) { //取aid和icon
                    try {
                        // getInt and getString throw on a missing key. relationId is assigned only
                        // after both reads, so any failure leaves relationId at 0 and columnIcon
                        // empty; an id of 0 or less also keeps relationId at 0.
                        if (!StringUtils.isBlank(column.keyword)) {
                            JSONObject jsonObject = new JSONObject(column.keyword);
                            int audioId = jsonObject.getInt("aid"); //音频id
                            columnIcon = jsonObject.getString("icon");
                            if (audioId > 0) {
                                relationId = audioId;
                            }
                        } //没有keyword，直接用栏目图
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // ColumnLinkCallback receives the audio data and wires the button;
                // ColumnImageCallback prefers a non-empty columnIcon over the column's own image.
                audioColumnPresenter.loadAudioColumn(relationId, cid, new ColumnLinkCallback(this, columnIcon, relationId));
            }
        }
    }


    /**
     * Stores paging state for the last request: the page goes into the field for its feed type,
     * and requestId is kept for the next column-feed call.
     */
    @Override
    public void onPageResult(boolean hasMore, int page, int type, int requestId) {
        this.hasMore = hasMore;
        if(type==0){
            this.pageOfType0 = page;
        }else if(type==1){
            this.pageOfType1 = page;
        }
        this.requestId = requestId;
        loadComplete(hasMore);
    }

    @Override
    public void followResult(String result, int isFollow) {
        // A success response updates only the first row with the same aid and takes interestCount
        // from the response, or 0 when absent. A failure toasts the server msg, and any parse
        // error, including a non-numeric aid, toasts the exception text.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                int aid = Integer.valueOf(jsonObject.getString("aid"));
                ToastUtils.show(isFollow == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getAid() == aid) {
                        dataList.get(i).setIsFollow(isFollow);
                        dataList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show((isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail)) + jsonObject.getString("msg"));
            }

        } catch (Exception e) {
            ToastUtils.show((isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail)) + e.getMessage());
        }

    }

    @Override
    public void hideLoading() {
        // Callbacks that arrive after the fragment is detached are ignored.
        if (isDetached() || isRemoving() || !isAdded()) return;
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (isDetached() || isRemoving() || !isAdded()) return;
        // The full-screen spinner is kept for plain loads; it stays hidden during pull-to-refresh
        // and load-more.
        if (!isRefreshing && !isLoadingMore) {
            proNewslist.setIndicatorColor(themeColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        showErrorState(true);
    }

    @Override
    public void showNetError() {
        showErrorState(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    /**
     * Estimates the pixels scrolled, assuming equal row heights: first visible position 2, row
     * height 200 and top -50 give 2 * 200 + 50 = 450. At the very top with list padding P, the
     * first row's top is P, which gives -P; this is why onScroll compares absolute values.
     */
    public int getListScrollOffset() {
        View firstChild = askbarListFragment.getChildAt(0);
        if (firstChild == null) return 0;
        int itemHeight = firstChild.getHeight();
        int itemNum = askbarListFragment.getFirstVisiblePosition();
        int top = firstChild.getTop();
        return  itemNum * itemHeight - top;
    }

    /**
     * 显示或隐藏错误
     *
     * @param isError 是否需要显示错误页面
     */
    public void showErrorState(boolean isError) {
        // Error mode hides the spinner and the list and shows the retry layout. Leaving error mode
        // shows the spinner, and the caller here follows it with onMyRefresh.
        if (isDetached() || isRemoving() || !isAdded()) return;
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the error image grayscale when the theme is gray.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            askbarListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        try {
            // Bundle.getInt returns 0 when the key is missing or holds a String, so a cid sent as
            // numeric text is parsed here instead, and a nonzero int wins. A failure is printed
            // and leaves the remaining fields at their defaults.
            column = (Column) arguments.getSerializable("column");
            isAddTopImage = arguments.getBoolean("isAddTopImage");
            cid = arguments.getInt("cid");
            String cidText = arguments.getString("cid","");
            if(cid==0&&!StringUtils.isEmpty(cidText)&&StringUtils.isNumeric(cidText)){
                cid = Integer.valueOf(cidText);
            }
            isFromMyAskbar = arguments.getBoolean("isFromMyAskbar");
            isFromMyAsk = arguments.getBoolean("isFromMyAsk");
            isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Header view added to the list when isAddTopImage is set.
     */
    private View topImageLayout;

    @Override
    protected void initViews() {
        super.initViews();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setRefreshListener(askbarListFragment, this);

        askbarListFragment.setLoadingColor(themeColor);

        // An empty userId stands for no logged-in account.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";

        if (isAddTopImage) {
            topImageLayout = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView topImageView = topImageLayout.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(topImageView);
            }
            askbarListFragment.addHeaderView(topImageLayout);
        }

        // With no column argument, a placeholder column is built that uses cid as its relation id.
        if (column == null) {
            column = new Column();
            column.relationid = cid;
        }
        presenter = new AskBarPresenter(this);

        if (column!=null) { //初始化
            // Access is checked against the user's groups once here; onFirstUserVisible checks
            // again for restricted columns.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        // Loads only while the parent is visible. Otherwise loading waits for onFirstUserVisible.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment()))
                requestData();
        } else {
            showRestrictError(true);
        }

        // The top padding equals the toolbar area: 40 dp plus the home toolbar top height plus the
        // status bar. onScroll compares the scroll offset with this same sum to detect the top.
        if (isHomeScroll) { //首页滑动时设置列表上边距
            if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                askbarListFragment.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                // The listener returns false so the list still scrolls; it only watches drags.
                askbarListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        float y = ev.getY();
                        final float translationY = toolbar.getTranslationY();
                        switch (ev.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) ev.getY();
                                downX = (int) ev.getX();
                                lastY = downY;
                                touchY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:

                                moveY = (int) ev.getY();
                                moveX = (int) ev.getX();
                                String message = touchY + "Action_up" + moveY + "<==========>" + (moveY - touchY);
                                // A move counts only when it shifts less than 20 px sideways and
                                // more than 20 px vertically since the previous move event, so a
                                // slow drag made of small steps never toggles the toolbar.
                                if (Math.abs(moveX - touchX) < 20) {
                                    if (Math.abs(moveY - touchY) > 20)
                                        animateToolbar(0, moveY, touchY);
                                }

                                lastY = y;
                                touchY = moveY;
                                touchX = moveX;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return false;
                    }
                });
            } else {
                // Without the home toolbar, the fence setting can still reserve 46 dp plus the
                // status bar at the top.
                if(readApp.configBean.FenceSetting.isScroll){
                    askbarListFragment.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
                }
            }
        }

        askbarListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, isScrollAtTop is true only if the first row sits exactly
                // at top 0.
                if (SCROLL_STATE_IDLE == scrollState && askbarListFragment.getFirstVisiblePosition() == 0) {
                    View itemView = askbarListFragment.getChildAt(0);
                    if (itemView != null && itemView.getTop() == 0) { //listview滑动到最顶
                        isScrollAtTop = true;
                        String logMsg = itemView.getTop() + "===============>" + isScrollAtTop;
                    } else {
                        isScrollAtTop = false;
                        String logMsg = itemView.getTop() + "===============>" + isScrollAtTop;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollOffset =  getListScrollOffset();
                // Recomputed on every scroll callback: it is true only when the first visible item
                // is 0 and the offset equals the top padding sum.
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight  + readApp.staBarHeight) == Math.abs(scrollOffset)) {  // 滑到顶部
                    isScrollAtTop = true;
                } else {  // 离开顶部
                    isScrollAtTop = false;
                }
            }
        });

        // The share link carries the column name, description and relation id as query values. The
        // dialog is reported under target type 102 with the column id, or 0 when there is no
        // column.
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String columnDes = column != null ? column.description : "";
                String columnName = column != null ? column.columnName : "";
                String columnPic = column != null ? column.imgUrl : "";
                columnName = column != null ? column.columnName : columnName;
                String url = ServerConfig.getInstance().getBaseUrl() + "/askBarPlusList?sid=xgrb&sc=xgrb&columnName=" + columnName + "&columnDes=" + columnDes + "&cid=" + column.relationid;
                NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, columnName,
                        column != null ? column.columnId : -1, columnName, columnDes, "102", "-1", columnPic, url, 0 + "", 0 + "", null, null);
                dialog.showShareDialog(activity, false, 10);
                dialog.setReportTargetType("102");
                dialog.removePosterRoute();
                dialog.setReportColumnId(column != null ? column.columnId + "" : 0 + "");
                dialog.showDialog();
            }
        });


        // When the share button snaps to an edge, its background becomes the half-rounded shape
        // for that side; mutate keeps the color change off other users of the same drawable.
        share_layout.attach(getParentFragment(), new ScrollFloatinigButton.AdsorbListener() {
            @Override
            public void onAdsorb(boolean left) {
                GradientDrawable myGrad = null;
                if (left) {
                    myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                } else {
                    myGrad = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                }
                // Replacing # with #90 adds an alpha byte of 0x90, about 56 percent opacity:
                // #FF0000 becomes #90FF0000.
                myGrad.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                share_layout.setBackground(myGrad);
                isShareLeftHalf = left;
            }
        });

        // Outside the my-ask-bar list, the share button shows before any rows arrive;
        // setAskBarColumnListData later hides it when there are none.
        if (!isFromMyAskbar) {
            share_layout.setVisibility(View.VISIBLE);
        }

        // The initial background is gray at the same alpha in one-key gray mode, and the theme
        // color otherwise.
        GradientDrawable gradientDrawable = (GradientDrawable) share_layout.getBackground();
        if (readApp.isOneKeyGray) {
            gradientDrawable.setColor(Color.parseColor("#90999999"));
        } else {
            gradientDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
        }
    }

    private boolean isShareLeftHalf;


    @Override
    protected void onFirstUserVisible() {
        // Restricted columns recheck the user group each time they are shown, because the login can change.
        // They load only when no rows exist yet.
        if (column!=null&&column.accessType != 0) { //用户组权限大于0，显示权限
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) { //显示正常
                if (AppConfig.isLogin) {
                    showRestrictError(false);
                    if (dataList == null || dataList.size() <= 0) {
                        if (isParentVisible(getParentFragment()))
                            requestData();
                    }
                } else {
                    showRestrictError(true);
                }
            } else { //显示受限页面
                showRestrictError(true);
            }
        } else {
            // Unrestricted columns load only if nothing has loaded yet.
            if (!isDataLoaded && isParentVisible(getParentFragment())) {
                requestData();
            }
        }

        // If the toolbar is hidden while the list is at its top, the list scrolls by the toolbar's
        // 46 dp to match, and isScrollAtTop is cleared.
        if (isHomeScroll && toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && isScrollAtTop && ReaderApplication.getInstace().isZoom) {
            askbarListFragment.scrollBy(0, DensityUtils.dp2px(context, 46));
            isScrollAtTop = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ColumnSelectedEvent message) {
        // Removing the sticky event keeps it from firing again for fragments that register later;
        // only a visible fragment scrolls.
        EventBus.getDefault().removeStickyEvent (message);

        if(column!=null&&isVisible()&&null!=askbarListFragment){
            Logger.d(TAG, TAG + "-ListViewToTop-" + message.value);
            askbarListFragment.scrollToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.LoginOutEvent message) {
        Logger.d(TAG, TAG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        // Refreshes only when the account text differs from the last one handled, or when it
        // contains the other-device phrase, which refreshes even if the text repeats.
        if (!lastLoginState.equals(message.account) || message.account.contains("其他设备")) {  //如果上一次登录状态一致不做处理
            if (!isGetInRefresh) {
                isGetInRefresh = true;
                this.onMyRefresh();
            }
            lastLoginState = message.account;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(EventMessages.FollowsRefreshEvent message) {
        // Mirrors a follow change made elsewhere. The first row with that aid gets the new state,
        // and its count rises by one on follow or falls by one, never below 0, otherwise: 1
        // becomes 0 and 0 stays 0.
        if (message.refresh) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getAid() == Integer.valueOf(message.aid)) {
                    dataList.get(i).setIsFollow(message.followState);
                    if (message.followState == 1) {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() + 1);
                    } else {
                        dataList.get(i).setInterestCount(dataList.get(i).getInterestCount() - 1 > 0 ? dataList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AskBarLogin(EventMessages.LoginInfoEvent message) {
        Logger.d(TAG, TAG + "-AskBarLogin-isGetInRefresh-" + isGetInRefresh);
        // Login refreshes through the same isGetInRefresh guard as logout.
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            this.onMyRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter can be null if the views were never initialized.
        if(null!=presenter) presenter.detachView();
    }

    @Override
    public void onMyRefresh() {
        // A refresh restarts from the ask-bar feed at page 0, offset 0; isRefresh makes the next
        // type-0 result clear the old rows.
        requestId = 0; //初始化
        isRefreshing = true;
        isLoadingMore = false;
        isNoMoreData = false;
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG, TAG + "---AAAA--onMyRefresh-");
            // userId is read again, since the account can change between refreshes.
            userId=getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
            if (null == presenter) presenter = new AskBarPresenter(this);
            Logger.d(TAG, TAG + "-onMyRefresh-get-");
            presenter.loadAskBarList(userId, 0, 0);
        } else {
            // When offline, the pull indicator is stopped and the error layout is shown.
            ToastUtils.show(getResources().getString(R.string.network_error));
            askbarListFragment.onRefreshComplete();
            showErrorState(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isRefreshing = false;
        isLoadingMore = true;
        // The else branch covers both no network and a refresh that is still pending (isRefresh
        // true); either way it shows the network toast and ends load-more with
        // loadComplete(false).
        if (NetworkUtils.isNetworkAvailable(context) && !isRefresh) {
            Logger.d(TAG, TAG + "---AAAA--onMyGetBootom-get-");
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            loadComplete(false);
        }
    }

    @Override
    public void onAskBarFollow(int aid, int position, int mode) {
        // Requires a logged-in account, since getAccountInfo() is used without a null check.
        presenter.follow(getAccountInfo().getUid() + "", aid + "", position + "", mode);
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @OnClick({R.id.layoutError})
    public void onClick(View view) {
        if (view.getId() == R.id.layoutError) {
            // Fast repeated taps are dropped; otherwise the error layout gives way to the spinner
            // and a full refresh starts.
            if(ClickGuard.isFastClick()) return;
            showErrorState(false);
            onMyRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reruns the visibility checks, so access changes and missing
        // data are handled on every show, not only the first.
        if (!hidden) {//可见
            onFirstUserVisible();
        }
    }
}
