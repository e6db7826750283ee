/*
 * Sets up each screen in a fixed order: theme, arguments, layout, view binding, registration and
 * swipe-back, then the subclass's own setup. onCreate picks the dark or light theme before
 * super.onCreate. It hands the launch extras, or the saved state, to handleArguments. It chooses
 * and sets the layout, which binds ButterKnife, and registers the activity with
 * ActivityStackManager. It enables left-edge swipe-back and finally calls initView and then
 * initData. Subclasses supply the layout, both themes and the argument handling, and can switch
 * the animations, swipe-back and navigation-bar hiding through the boolean hooks. finish
 * unregisters the activity and plays the exit animation.
 */
package com.jallenor.forum.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.swipeBack.SwipeBackActivity;
import com.jallenor.forum.swipeBack.SwipeBackLayout;
import com.jallenor.forum.common.UrlUtils;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {

    /**
     * Butterknife Unbinder
     */
    Unbinder unbinder;
    /**
     * 侧滑返回布局
     */
    private SwipeBackLayout swipeBackLayout;
    /**
     * Keeps the bundle exactly as passed to onCreate; replacing the local parameter with the
     * intent extras further down does not change this field.
     */
    public Bundle savedInstanceState;
    protected abstract void initView();
    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract int getLightThemeRes();

    protected abstract int getDarkThemeRes();

    public ReaderApplication readApp = null;

    /**
     * Static, so it is shared by all instances and holds the simple class name of whichever
     * subclass ran onCreate most recently.
     */
    protected static String activityName;

    protected Context context = null;
    /** The same screen as context (the name several screens use). */
    protected Context mContext = null;
    public CacheManager mCache = null;

    /**
     * olderVersion 时使用的布局，为 0 时使用 getLayoutId()
     */
    protected int getFallbackLayoutId() {
        return 0;
    }

    /**
     * 处理启动参数
     *
     * @param bundle
     */
    protected abstract void handleArguments(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;

        // The application is looked up only if readApp is still null, and mCache likewise, so
        // values set earlier are kept.
        if(readApp == null){
            readApp = (ReaderApplication) getApplication();
        }
        if (mCache == null) {
            mCache = CacheManager.get(ReaderApplication.applicationContext);
        }
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }
        if (isEnterAnimEnabled()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        // 初始化黑夜模式
        boolean darkMode = UrlUtils.isDarkMode(this);
        // The detected dark mode is published on the application so other code can read it, e.g.
        // CommentBaseFragment styles its dialog from it.
        readApp.isDarkMode = darkMode;
        // One-key gray overrides dark mode: both the application flag and the local choice are
        // forced to false, so the light theme is applied.
        if (readApp.isOneKeyGray){
            readApp.isDarkMode = false;
            darkMode = false;
        }
        // The theme is set before super.onCreate and setContentView so that views inflated from
        // the layout pick it up.
        if (darkMode) {
            Logger.debug("darkmode", "开启深色模式");
            setTheme(getDarkThemeRes());
        } else {
            Logger.debug("darkmode", "正常模式");
            setTheme(getLightThemeRes());
        }
        super.onCreate(savedInstanceState);
        try {
            // Intent extras take priority; the saved state is used only when there are no extras,
            // and an empty Bundle is used when both are null, so handleArguments never receives
            // null. Any exception from handleArguments is printed and creation continues.
            Bundle bundel = getIntent().getExtras();
            if (bundel != null) {
                savedInstanceState = bundel;
            } else if (savedInstanceState == null) {
                savedInstanceState = new Bundle();
            }
            handleArguments(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both context fields refer to this activity.
        context = mContext = this;
        activityName = this.getClass().getSimpleName();
        int layoutId = 0;
        // On olderVersion a non-zero fallback layout wins; otherwise getLayoutId is used. For
        // example, olderVersion with a fallback of 0 still uses getLayoutId.
        if (!readApp.olderVersion) {
            layoutId = getLayoutId();
        } else {
            if (getFallbackLayoutId() != 0) {
                layoutId = getFallbackLayoutId();
            } else {
                layoutId = getLayoutId();
            }
        }
        // A zero id from whichever source was chosen aborts onCreate with an exception, before any
        // view is set.
        if (layoutId == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Goes through the overridden setContentView below, so ButterKnife fields are bound before
        // initView runs.
        setContentView(layoutId);
        // Registered here and removed again in finish.
        ActivityStackManager.getInstance().addActivity(this);
        swipeBackLayout = getSwipeBackLayout();
        // 左侧边缘滑动返回
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        setSwipeBackEnable(isSwipeBackEnabled());
        // initView runs before initData, so data setup can rely on views already being prepared.
        initView();
        initData();
    }

    public ReaderApplication getBaseApplication() {
        // Falls back to getApplication when onCreate has not yet cached the application.
        if (readApp != null)
            return readApp;
        return (ReaderApplication) this.getApplication();
    }

    /**
     * 是否支持退出动画, 默认支持
     */
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    /**
     * 是否支持侧滑返回, 默认支持
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 是否支持进入动画, 默认支持
     */
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    /**
     * 设置布局后绑定 ButterKnife
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after every setContentView call; the returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 是否在 onCreate 阶段隐藏导航栏
     */
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    public void hideNavigationBar() {
        int visibility;
        // Devices with immersive support get sticky immersive mode; the others get low-profile
        // mode with the same layout and hide flags.
        if (DeviceUtils.supportsImmersiveMode()) {
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }



    @Override
    public void finish() {
        super.finish();
        // The activity leaves the stack after super.finish; the exit animation is overridden only
        // when isFinishAnimEnabled returns true.
        ActivityStackManager.getInstance().removeActivity(this);
        if (isFinishAnimEnabled()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }

    }

    public enum TransitionMode {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        SCALE,
        FADE
    }
}
