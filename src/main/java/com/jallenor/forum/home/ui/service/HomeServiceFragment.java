/*
 * Shows a parent column's sub-columns as a grid of image-and-title tiles, and a tap on a tile
 * opens that column. On the scrolling home page it also hides or restores a shared toolbar as the
 * user drags the grid. Loading goes through ColumnPresenter2, which reports back through
 * showColumns, showError and showNetError. initViewsAndEvents, onUserVisible and onResume request
 * a load when nothing is loaded yet and the parent fragment is visible. Access-restricted columns
 * show an overlay instead. The application-wide isZoom flag records whether the toolbar is pushed
 * up, and the visibility callbacks shift the list by 46dp to match that state.
 */
package com.jallenor.forum.home.ui.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.ColumnPresenter2;
import com.jallenor.forum.core.view.HomeServiceView;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.jifenMall.FragmentPresenter;
import com.jallenor.forum.jifenMall.PageView;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 频道
 */
@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseFragment2 implements HomeServiceView, PageView {
    /**
     * Grid of sub-column tiles. Its top padding is reset in several places so the first row clears
     * the status bar and the overlaid header.
     */
    @BindView(R.id.ww_home_service)
    RecyclerView wwHomeService;
    /**
     * Error layout shown by showErrorLayout(true). Tapping it runs the retry path in onClick.
     */
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Overlay shown when the column is access-restricted or the user is not logged in. Its hint
     * text is chosen in showRestrictError.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * True while the grid cannot scroll further up. Each scroll-state change updates it, and the
     * visibility callbacks read it to decide on the 46dp shift.
     */
    boolean atTop = true;
    /**
     * Comes from the isHomeScroll argument. It gates all toolbar-hiding, scroll-shift and home
     * padding logic.
     */
    boolean homeScroll = false;
    private MyRecylerViewAdapter adapter;
    /**
     * Visible sub-columns after hidden ones are filtered out. The adapter reads this same list,
     * and the touch and padding thresholds compare its size.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Parent column from the arguments. When its accessType is not 0, it and allowUserGroupID
     * decide whether the restrict overlay appears.
     */
    Column column;
    NewColumn selectedColumn;
    /**
     * Passed to every loadColumns call. It is 0 when the thisAttID argument is absent.
     */
    private int attentionId = 0;
    /**
     * Number of grid columns, clamped to 2..4 in showColumns. It also picks the item layout, the
     * placeholder files and the item-count thresholds used for toolbar hiding.
     */
    private int showCols = 4;
    /**
     * Toolbar hiding and the header padding apply only when this is 0.
     */
    int toolbarMode = 0;

    /**
     * This constructor leaves toolbar and the header views null. As a result the touch listener is
     * never installed and toggleToolbar returns at once.
     */
    public HomeServiceFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewsAndEvents() {
        // Created before any load request. onDestroy releases it.
        presenter = new ColumnPresenter2(this);
        // When no column was passed, hasColumnAccess keeps its inherited value.
        if (column!=null){
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (hasColumnAccess){
            // Loads only if nothing is loaded yet and the parent fragment is visible. Otherwise a
            // later onUserVisible or onResume requests the load.
            if (!isDataLoaded && isParentVisible(getParentFragment())){
                presenter.loadColumns(attentionId);
            }
        }else {
            showRestrictError(true);
        }
        fragmentPresenter = new FragmentPresenter(this);

        // Hiding the toolbar by touch needs all of these: the home-scroll argument, the fence
        // isScroll config, a toolbar from the second constructor, toolbarMode 0, and the header
        // setting "1".
        if (homeScroll) {
            if (readApp.configBean.FenceSetting.isScroll){
                if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // The top padding reserves 40dp, plus the home toolbar top height, plus the
                    // status bar height.
                    wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                    wwHomeService.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float y = event.getY();
                            float translationY = toolbar.getTranslationY();

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // A new gesture makes the first move compare against the
                                    // touch-down y. prevTouchX keeps the value from the last move
                                    // of the previous gesture.
                                    touchDownY = (int) event.getY();
                                    touchDownX = (int) event.getX();
                                    lastTouchY = touchDownY;
                                    prevTouchY = touchDownY;

                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    touchMoveY = (int) event.getY();
                                    touchMoveX = (int) event.getX();
                                    String ac = prevTouchY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - prevTouchY);
                                    // Toggles only when the grid holds more items than the
                                    // threshold for its column count: over 12 for 2 columns, over
                                    // 13 for 3, over 20 for 4. The step since the previous move
                                    // must also be mostly vertical, with the x change under 5px
                                    // and the y change over 5px. Example: a move from y=300 to
                                    // y=290 with x unchanged gives -10, so the toolbar hides.
                                    if (showCols == 2) {
                                        if (columns.size() > 12) {
                                            if (Math.abs(touchMoveX - prevTouchX) < 5) {
                                                if (Math.abs(touchMoveY - prevTouchY) > 5) {
                                                    // toggleToolbar looks only at the sign of touchMoveY
                                                    // - prevTouchY.
                                                    toggleToolbar(0, touchMoveY, prevTouchY);
                                                }
                                            }
                                        }
                                    } else if (showCols == 3) {
                                        if (columns.size() > 13) {
                                            if (Math.abs(touchMoveX - prevTouchX) < 5) {
                                                if (Math.abs(touchMoveY - prevTouchY) > 5) {
                                                    toggleToolbar(0, touchMoveY, prevTouchY);
                                                }
                                            }
                                        }
                                    } else if (showCols == 4) {
                                        if (columns.size() > 20) {
                                            if (Math.abs(touchMoveX - prevTouchX) < 5) {
                                                if (Math.abs(touchMoveY - prevTouchY) > 5) {
                                                    toggleToolbar(0, touchMoveY, prevTouchY);
                                                }
                                            }
                                        }
                                    }
                                    // Stored after the checks, so the next move event is measured
                                    // from this one.
                                    lastTouchY = y;
                                    prevTouchY = touchMoveY;
                                    prevTouchX = touchMoveX;
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    break;
                            }
                            return false;//依然会执行RecyclerView的列表项的点击事件
                        }
                    });
                } else if (homeScroll) {
                    // Without the header condition, the padding only clears a 46dp bar plus the
                    // status bar.
                    wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
                }
            }

        }
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void onUserInvisible() {
        // The debug log shows atTop and isZoom, the two values that drive the shifts below.
        Logger.debug(TAG,atTop+"-onUserInvisible-" + ReaderApplication.getInstace().isZoom);
        if (homeScroll) {
            if (readApp.configBean.FenceSetting.isScroll){
                if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // Leaving the page at the top scrolls the list by 46dp in the toolbar's
                    // direction: up while it is hidden (isZoom), down while it is shown.
                    if (atTop && ReaderApplication.getInstace().isZoom) {
                        wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                    }else if (atTop && !ReaderApplication.getInstace().isZoom){
                        wwHomeService.scrollBy(0,-DensityUtils.dp2px(context, 46));
                    }
                }
            }
        }
        if (homeScroll) {
            if (readApp.configBean.FenceSetting.isScroll){

                if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader  == "1") {
                    // autoScrolled is set so that onUserVisible applies the upward shift only once
                    // and can undo it after the toolbar returns.
                    if (atTop && ReaderApplication.getInstace().isZoom && !autoScrolled) {
                        wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                        autoScrolled = true;
                    }
                }
            }
        }
    }
    @Override
    protected void onUserVisible() {
        // Restricted columns re-check group access and login each time the page becomes visible.
        if (column!=null && column.accessType!=0){
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess){
                if (AppConfig.isLogin) {
                    showRestrictError(false);//隐藏遮罩层
                    // Both load flags must be false before a load is requested. isDataLoaded and
                    // columnsLoaded are both set in showColumns.
                    if (!columnsLoaded && !isDataLoaded && isParentVisible(getParentFragment())){
                        presenter.loadColumns(attentionId);
                    }
                }else {
                    showRestrictError(true);
                }
            }else {
                showRestrictError(true);
            }
        }else {
            // Unrestricted columns check columnsLoaded here. onResume checks isDataLoaded instead.
            if (!columnsLoaded && isParentVisible(getParentFragment())) {
                //页面切换加载
                presenter.loadColumns(attentionId);
            }
        }

        if (homeScroll) {
            if (readApp.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // autoScrolled makes the 46dp shift one-shot in each direction. It is applied
                    // when the toolbar is hidden and undone once the toolbar is shown again.
                    if (atTop && ReaderApplication.getInstace().isZoom && !autoScrolled) {
                        wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                        autoScrolled = true;
                    } else if (atTop && !ReaderApplication.getInstace().isZoom && autoScrolled) {
                        wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46));
                        Logger.debug(TAG,atTop+"-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                        autoScrolled = false;
                    }
                }
                // When the item count is below the column count's threshold, the top padding is
                // recomputed from isZoom. A hidden toolbar gives 46dp plus the status bar; a shown
                // toolbar gives the full header height.
                if (showCols == 2) {
                    if (columns.size() < 12) {
                        if (ReaderApplication.getInstace().isZoom) {
                            wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
                        } else {
                            wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                        }
                    }
                } else if (showCols == 3) {
                    if (columns.size() < 13) {
                        if (ReaderApplication.getInstace().isZoom) {
                            wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
                        } else {
                            wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                        }
                    }
                } else if (showCols == 4) {
                    if (columns.size() < 20) {
                        if (ReaderApplication.getInstace().isZoom) {
                            wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
                        } else {
                            wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the access overlay.
     */
    private void showRestrictError(boolean show) {
        if (show){
            // A logged-in user without group access sees column_restrict_hint2. Every other case
            // sees column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && AppConfig.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is set only when the overlay changes from not visible to visible.
            if (layout_column_restrict_error.getVisibility()!= View.VISIBLE){
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a logged-in user who lacks group access, the tap does nothing.
                        if (!hasColumnAccess && AppConfig.isLogin){
                            return;
                        }
                        // When logged in, the overlay is dropped. A load is requested only when
                        // columns are not loaded yet and account info is present. Otherwise the
                        // login dialog opens with isdetail=true.
                        if (AppConfig.isLogin && columnsLoaded){
                            showRestrictError(false);
                        }else if (AppConfig.isLogin && getAccountInfo()!=null){
                            showRestrictError(false);
                            //显示后台返回的数据
                            presenter.loadColumns(attentionId);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail",true);
                            new LoginDialog(activity,context,bundle);
                        }
                    }
                });
            }
        }else {
            if (layout_column_restrict_error.getVisibility()!= View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    private String parentColumnName;
    private ColumnPresenter2 presenter;

    /**
     * Touch positions in view pixels, shared by the grid's touch listener. prevTouchY and
     * prevTouchX hold the previous move event.
     */
    private float initialY = 0;
    private float lastTouchY = 0;
    private int touchDownY, touchDownX, touchMoveY, touchMoveX, prevTouchY = 0, prevTouchX = 0;
    boolean autoScrolled = false;

    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("Column");
        homeScroll = bundle.getBoolean("isHomeScroll", false);
        // A missing thisAttID gives 0, and a missing parent name gives an empty string.
        attentionId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
        parentColumnName = bundle.containsKey("theParentColumnName") ? bundle.getString("theParentColumnName") : "";
        // getString returns null when the key maps to null, so the value is checked before
        // trimming.
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }
    }

    /**
     * Callback for a tile tap. position is the holder's adapter position in columns.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    LinearLayout headerLayout;
    LinearLayout toolbarLayout;
    View statusView;
    Toolbar toolbar;
    View spacerView;

    View bottomView;

    /**
     * Takes the shared header views from the host. If toolbar is null, none of them is stored and
     * toolbarMode stays 0, so the fragment behaves like the no-argument constructor.
     */
    public HomeServiceFragment(Toolbar toolbar, LinearLayout toolbarLayout, View statusView,
                               LinearLayout headerLayout, View spacerView, int toolbarMode,View bottomView) {
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.toolbarLayout = toolbarLayout;
            this.statusView = statusView;
            this.toolbar = toolbar;
            this.spacerView = spacerView;
            this.toolbarMode = toolbarMode;
            this.bottomView = bottomView;
        }
    }

    /**
     * Kept so that a new toggle can cancel a running animation before starting the next one.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;
    /**
     * 首页垂直滑动时候，使toolbar(整个)偏移一个toolbar高度
     */
    private void toggleToolbar(int animDuration, int touchMoveYC, int touchDownYC) {
        // The direction comes from the sign of touchMoveYC - touchDownYC. A negative value (finger
        // moving up) hides the toolbar; any other value shows it. Example: the scroll listener's
        // toggleToolbar(0, 2, 1) gives +1, so the toolbar is shown.
        if (toolbar == null) {
            return;
        }
        String ac = touchMoveYC + "<==========>" + touchDownYC;
        // All three animators are cancelled first, so that two animations never drive the same
        // translation at once.
        if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
            toolbarAnimator.cancel();
        }
        if (layoutAnimator != null && layoutAnimator.isRunning()) {
            layoutAnimator.cancel();
        }
        if (titleAnimator != null && titleAnimator.isRunning()) {
            titleAnimator.cancel();
        }
        toolbarAnimator = null;
        if ((touchMoveYC - touchDownYC) < 0) {
            //上移 // 重新设置TooBar状态 全屏状态
            if (!ReaderApplication.getInstace().isZoom) {
                // The toolbar is animated only when its state changes. It hides only while isZoom
                // is false, animating from the current offset to -46dp, so an animation cancelled
                // midway continues from where it stopped.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After hiding finishes, bottomView appears and a light status bar is
                        // requested where the device supports it.
                        bottomView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isLightStatusBarSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            //下移 //恢复Toolbar高度
            if (ReaderApplication.getInstace().isZoom) {
                // The toolbar shows only while isZoom is true. It returns from its current offset
                // to 0.
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After showing finishes, bottomView is hidden and the layout-stable UI
                        // flag is restored where supported.
                        bottomView.setVisibility(View.GONE);
                        if (DeviceUtils.isLayoutStableSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        if (toolbarAnimator != null) {
            // The duration comes from the ScrollAnimatorTime integer resource.
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // The header layout animation and the isZoom update run even when no toolbar animator was
        // created. So on every call that passes the null check, isZoom ends true after an upward
        // move and false otherwise.
        if ((touchMoveYC - touchDownYC) < 0) {
            ReaderApplication.getInstace().isZoom = true;
            layoutAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            layoutAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (layoutAnimator != null) {
            layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            layoutAnimator.start();
        }
    }

    ValueAnimator titleAnimator;

    /**
     * Called from showColumns after the adapter is set on a non-empty list.
     */
    private void setupScrollListeners() {
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of every dy since this listener was added. It equals the list's vertical offset
            // when the list started at the top.
            int scrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                String ss = scrollY + "-------> ???" + dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true while content remains above, so atTop is its
                // negation.
                boolean recyclerViewScrolledToTop = recyclerView.canScrollVertically(-1);//判断顶部滑动距离未达到
                atTop = !recyclerViewScrolledToTop;
                String ss2;
                // A total scroll of exactly 46dp matches the shift applied by the visibility
                // callbacks. The list is then treated as at the top, and the toolbar is shown
                // again.
                if (!atTop && Math.abs(scrollY) == Math.abs(DensityUtils.dp2px(context, 46))) {
                    atTop = true;
                    toggleToolbar(0, 2, 1);
                    ss2 = scrollY + "----1111111111111111---> ???" + (atTop);
                }
                ss2 = scrollY + "-------> ???" + (recyclerViewScrolledToTop);
            }

        });

        // The location listener is added only when the config switch is on and the parent is a
        // NewsViewPagerFragment with isHomeLocation set.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            //开关为false，当前功能不启用
            return;
        }
        if (getParentFragment() == null) return;
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            if (!parentFragment.isHomeLocation) {
                return;
            }
            //定位效果直接监听的自己的recycle
            wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int scrollY = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollY += dy;
                    String ss = scrollY + "-------> ???" + dy;
                    //向下
                    if (dy > 0) {
                        parentFragment.setAutoCheckLocation(false);
                    } else {
                        parentFragment.setAutoCheckLocation(true);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    boolean recyclerViewScrolledToTop = recyclerView.canScrollVertically(-1);//判断顶部滑动距离未达到
                    atTop = !recyclerViewScrolledToTop;
                    String ss2;
                    // Same at-top correction as the first listener, but without toggling the
                    // toolbar.
                    if (!atTop && Math.abs(scrollY) == Math.abs(DensityUtils.dp2px(context, 46))) {
                        atTop = true;
                        ss2 = scrollY + "----1111111111111111---> ???" + (atTop);
                    }
                    ss2 = scrollY + "-------> ???" + (recyclerViewScrolledToTop);
                }
            });
        }
    }

    /**
     * 显示出错页面，隐藏内容页面
     *
     * @param show true表示出错，显示出错页面
     */
    public void showErrorLayout(boolean show) {
        // Error state: the indicator stops, the error image is grayed when the gray theme is on,
        // and the grid is hidden.
        if (show) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGray(errorIv);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            // Leaving the error state shows the loading indicator and the grid again, as the retry
            // tap needs.
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        // Repeated taps are ignored while ClickGuard reports a fast click.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_error: //点击屏幕重新加载
                showErrorLayout(false);
                initData();
                break;
        }
    }

    /**
     * Set only in showColumns, when the response carries a column. onUserVisible and the overlay
     * tap check it.
     */
    private boolean columnsLoaded;
    private FragmentPresenter fragmentPresenter;
    /**
     * Shared across binds. Each onBindViewHolder reassigns it before use.
     */
    private Drawable placeholderDrawable;
    @Override
    public void showColumns(ColumnsResponse rsp) {
        // The grid falls back to 4 columns when the response has no column, the column has no
        // keyword, or the keyword is not valid JSON.
        if (rsp.column != null) {
            isDataLoaded = true;
            columnsLoaded = true;
            String extStr = rsp.column.keyword;
            if (!StringUtils.isEmpty(extStr)) {
                JSONObject mKeywordJson;
                try {
                    // Examples: {"showCols":1} clamps to 2, and {"showCols":6} clamps to 4. A
                    // non-numeric value makes optInt return 0, which becomes 2. A keyword without
                    // showCols keeps the current value, which is 4 at first.
                    mKeywordJson = new JSONObject(extStr);
                    if (mKeywordJson.has("showCols")) {   //栏目展示几列
                        showCols = mKeywordJson.optInt("showCols");
                    }
                    if (showCols < 2) {
                        showCols = 2;//最少两列
                    } else if (showCols > 4) {
                        showCols = 4;//最多4列
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, showCols));
                } catch (Exception e) {
                    // The catch resets showCols to 4, so that the item layout chosen by the
                    // adapter matches the 4-column grid.
                    showCols = 4;
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }

            } else {
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }
        } else {
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }
        // A missing or empty list leaves the previous columns and adapter in place. Only the
        // layout manager is replaced.
        if (rsp.columns != null && rsp.columns.size() > 0) {
            // Entries whose isHide is not 0 are dropped. The field list is then cleared and
            // refilled in place.
            ArrayList<NewColumn> columns = new ArrayList<>();
            this.columns.clear();
            for (int i=0;i<rsp.columns.size();i++){
                NewColumn col = rsp.columns.get(i);
                if (col.isHide==0){
                    //不隐藏
                    columns.add(col);
                }
            }
            this.columns.addAll(columns);
            // The adapter constructor points the fragment's columns field at the list it receives,
            // which here is that same field list.
            adapter = new HomeServiceFragment.MyRecylerViewAdapter(this.columns);
            //首页且滚动才触发padding
            if (homeScroll && readApp.configBean.FenceSetting.isScroll) {

                // Only the 2-column grid gets 7.5dp of side and bottom padding. Its top padding
                // follows the same header rule as in initViewsAndEvents.
                if (showCols == 2) {
                    int padding = DensityUtils.dp2px(context, 7.5f);
                    if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        wwHomeService.setPadding(padding, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, padding, padding);
                    } else {
                        wwHomeService.setPadding(padding, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, padding, padding);
                    }
                }
            }

            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());

            setupScrollListeners();
            adapter.setOnItemClickListener(new HomeServiceFragment.OnItemClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the filtered list, so the column opened is the one on the
                    // tapped tile.
                    selectedColumn = HomeServiceFragment.this.columns.get(position);
                    ColumnNavigator.openColumn(activity, context, selectedColumn);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // The indicator is skipped when its view is not bound.
        themeData.themeColor = readApp.configresponse.theme.themeColor;
        if (contentInitProgressbar!=null){
            contentInitProgressbar.setIndicatorColor(themeColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        showErrorLayout(true);
    }

    @Override
    public void showNetError() {
        showErrorLayout(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide fragment transactions don't call onResume, so becoming unhidden runs the
        // visibility logic here instead.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same access check as onUserVisible. The unrestricted path tests isDataLoaded instead of
        // columnsLoaded, and no scroll or padding adjustment is made.
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess){
                if (AppConfig.isLogin) {
                    showRestrictError(false);//隐藏遮罩层
                    if (!columnsLoaded && !isDataLoaded && isParentVisible(getParentFragment())){
                        presenter.loadColumns(attentionId);
                    }
                }else {
                    showRestrictError(true);
                }
            }else {
                showRestrictError(true);
            }
        } else {
            if (!isDataLoaded && isParentVisible(getParentFragment())) {
                presenter.loadColumns(attentionId);
            }
        }
    }

    /**
     * Grid adapter over the fragment's column list. The item layout and placeholder depend on
     * showCols at the time each holder is created and bound.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener listener = null;
        public MyRecylerViewAdapter(ArrayList<NewColumn> data) {
            // Writes to the enclosing fragment's columns field. The adapter keeps no list of its
            // own.
            columns = data;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView;
            // 2 columns inflate home_service_grid_item_tow and 3 inflate home_service_grid_item3.
            // Any other value (4 after clamping) uses home_service_grid_item.
            if (showCols == 2) {
                itemView = LayoutInflater.from(context).
                        inflate(R.layout.home_service_grid_item_tow, viewGroup, false);
                Logger.debug(TAG,TAG + "-onCreateViewHolder-" + 0);
            } else if (showCols == 3) {
                itemView = LayoutInflater.from(context).
                        inflate(R.layout.home_service_grid_item3, viewGroup, false);
                Logger.debug(TAG,TAG + "-onCreateViewHolder-" + 1);
            } else {
                itemView = LayoutInflater.from(context).
                        inflate(R.layout.home_service_grid_item, viewGroup, false);
                Logger.debug(TAG,TAG + "-onCreateViewHolder-" + 1);
            }
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
            // Dark mode swaps in the dark tile background selector.
            if (readApp.isDarkMode) {
                myViewHolder.parent_layout.setBackground(getResources().getDrawable(R.drawable.selector_home_service_item_bg_dark));
            }
            NewColumn column = columns.get(position);
            if (column != null) {
                String img = column.imgUrl;
                if (showCols == 2) {
                    // 2-column tiles use the md169 placeholder and the rest use md11. The cached
                    // bitmap under AppPaths.cachePath is used only when the theme defines a
                    // placeholder image and the file exists. Otherwise the bundled drawable is
                    // used.
                    if (themeData!=null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cachePath + "/bitmap_md169.png").exists()){
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cachePath + "/bitmap_md169.png"));
                    }else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                    }
                } else {
                    if (themeData!=null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cachePath + "/bitmap_md11.png").exists()){
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cachePath + "/bitmap_md11.png"));
                    }else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                    }
                }
                // The remote image is loaded only when a URL exists and themeData.isWiFi is set.
                // Gray mode is applied only on that path.
                if (!StringUtils.isEmpty(img) && themeData.isWiFi){
                    Glide.with(context).load(img)
                            .placeholder(placeholderDrawable)
                            .into(myViewHolder.homeServiceGriditemImage);
                    if (themeData.themeGray == 1) {//灰色模式
                        GrayUtils.applyGray(myViewHolder.homeServiceGriditemImage);
                    }
                }else {
                    // Without a URL, or when isWiFi is not set, the tile shows only the
                    // placeholder.
                    myViewHolder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }

                // Names longer than 10 characters are cut. Example: a 12-character name shows its
                // first 10 characters followed by "...".
                myViewHolder.homeServiceGriditemTitle.setText(column.columnName.length()>10?column.columnName.substring(0,10)+"...":column.columnName);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as no items.
            return columns == null ? 0 : columns.size();
        }


        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }


        /**
         * Views are filled through the generated ViewBinding class, and the whole item view is the
         * click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the holder's current adapter position. That listener is
                    // the one set in showColumns.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }

    }
}
