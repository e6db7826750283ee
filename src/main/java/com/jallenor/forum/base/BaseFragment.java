package com.jallenor.forum.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.jallenor.forum.ReaderApplication;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.memberCenter.beans.Account;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. It keeps the host, the application and the theme colour at hand,
 * and runs the screen set-up in a fixed order: readArguments(arguments) when created, the layout of
 * getLayoutId() (views bound with ButterKnife), then initViews(), initPresenter(), initData(),
 * initViewsAndEvents(), initListeners() and initEvents() once the view exists. Subclasses override the steps they need; a step that a
 * screen does not override does nothing. As a BaseView it tells errors in a toast; a fragment with
 * its own loading or error views overrides those methods.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected final String TAG = getClass().getSimpleName();
    /** The tag of the fragment's log lines (the same as TAG). */
    protected final String logTag = TAG;

    public Context context;
    public Context mContext;
    public Activity activity;
    public Activity mActivity;
    public ReaderApplication readApp = ReaderApplication.getInstace();
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public CacheManager mCache;
    /** The colour of the current theme (grey in one-key-grey mode). */
    public int themeColor;
    /** The logged-in account as last read. */
    public Account account;
    /** Whether the user's groups may open the fragment's column (see BaseActivity.checkColumnContainUserGroupID). */
    public boolean hasColumnAccess = true;
    /** The fragment's data has been loaded once. */
    public boolean isDataLoaded = false;
    /** The running load is a refresh (not a next page). */
    public boolean isRefresh = false;
    /** The fragment's position among its parent's pages (its "fragmentIndex" argument). */
    public int fragmentIndex;

    private Unbinder unbinder;

    /** The width and height of a view as laid out (0 before layout). */
    public static int[] getSizes(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        return new int[]{view.getWidth(), view.getHeight()};
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = mContext = ctx;
        activity = mActivity = getActivity();
        if (readApp == null) {
            readApp = ReaderApplication.getInstace();
        }
        if (themeData == null) {
            themeData = readApp;
        }
        mCache = CacheManager.get(ctx.getApplicationContext());
        themeColor = readApp.getThemeColor(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        if (isBindView()) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenter();
        initData();
        // after initData, where pages make the presenter their views load from
        initViewsAndEvents();
        initListeners();
        initEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Whether a fragment's parent (null for a top-level fragment) is on screen, so a child page may
     * load: the parent is added, not hidden, its pager page is the visible one and, for a
     * BaseFragment2, the user sees it.
     */
    @SuppressWarnings("deprecation")
    public boolean isParentVisible(Fragment parent) {
        if (parent == null) {
            return true;
        }
        if (!parent.isAdded() || parent.isHidden() || !parent.getUserVisibleHint()) {
            return false;
        }
        return !(parent instanceof BaseFragment2) || ((BaseFragment2) parent).isUserVisible();
    }

    /** The logged-in account, or null. */
    public Account getAccountInfo() {
        return readApp == null ? null : readApp.getAccountInfo();
    }

    /** The logged-in account, or null (as getAccountInfo). */
    public Account getLoginUser() {
        return getAccountInfo();
    }

    /** The logged-in account, or null (as getAccountInfo). */
    public Account getUserInfo() {
        return getAccountInfo();
    }

    /**
     * Shows the floating advert picture at url in imageView. On success the callback gets the
     * picture's width in pixels (the pages slide the advert aside by part of it while the list
     * scrolls); when the picture cannot be had the view is hidden and the callback's failure
     * methods get -1.
     */
    public void loadFloatImage(String url, final ImageView imageView, final ResponseCallback<Integer> callback) {
        if (imageView == null || url == null || url.trim().isEmpty() || !isAdded()) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            notifyImageFailure(callback);
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        Glide.with(this).load(url).into(new CustomTarget<android.graphics.drawable.Drawable>() {
            @Override
            public void onResourceReady(@NonNull android.graphics.drawable.Drawable resource,
                                        @Nullable Transition<? super android.graphics.drawable.Drawable> transition) {
                imageView.setImageDrawable(resource);
                imageView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                int width = params != null && params.width > 0 ? params.width : resource.getIntrinsicWidth();
                if (callback != null) {
                    callback.onSuccess(width);
                }
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                imageView.setVisibility(View.GONE);
                notifyImageFailure(callback);
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /** loadFloatImage under the name the video pages use. */
    public void loadAdImage(String url, ImageView imageView, ResponseCallback<Integer> callback) {
        loadFloatImage(url, imageView, callback);
    }

    /** loadFloatImage under the name the audio pages use. */
    public void loadFloatingAdvImage(String url, ImageView imageView, ResponseCallback<Integer> callback) {
        loadFloatImage(url, imageView, callback);
    }

    private static void notifyImageFailure(ResponseCallback<Integer> callback) {
        if (callback != null) {
            callback.onFail(-1);
            callback.onFailure(-1);
            callback.onError(-1);
        }
    }

    /** No loading view of its own: nothing to show. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        if (errorMsg != null && !errorMsg.trim().isEmpty() && isAdded()) {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void showNetError() {
        if (isAdded()) {
            ToastUtils.show(getString(R.string.network_error));
        }
    }

    /** The layout of the fragment; 0 for none. */
    protected abstract int getLayoutId();

    /** Reads the fragment's arguments (called from onCreate when there are any). */
    protected void readArguments(Bundle arguments) {
    }

    protected void initViewsAndEvents() {
    }

    protected void initViews() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    /** Whether the layout's views are bound with ButterKnife (default yes). */
    protected boolean isBindView() {
        return true;
    }
}
