// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout, which no registry serves.
// A vertical layout around one content view (and an optional ClassicsHeader): pulling down at the top of the
// content calls the refresh listener, pulling up at its bottom calls the load-more listener; the app's
// finish calls end each, and "no more data" stops load-more until reset.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Extends LinearLayout and stacks the header above the content, whereas the library's
 * SmartRefreshLayout is a ViewGroup that keeps the header off-screen above the content; here the
 * idle header is hidden with GONE instead.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ClassicsHeader header = header();
        if (header != null && !refreshing) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private ClassicsHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                return (ClassicsHeader) getChildAt(i);
            }
        }
        return null;
    }

    // The content, as the library takes it: the shown child (no header) that is or holds the view that scrolls,
    // which is asked whether it can scroll; else the first shown child.
    private View content() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader || child.getVisibility() == GONE) {
                continue;
            }
            View scrolling = scrolling(child);
            if (scrolling != null) {
                return scrolling;
            }
            if (first == null) {
                first = child;
            }
        }
        return first;
    }

    // The view that scrolls: view itself, or the first inside a wrapper (e.g. the list in a SwipeRefreshLayout).
    private static View scrolling(View view) {
        if (view.getVisibility() == GONE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View scrolling = scrolling(((ViewGroup) view).getChildAt(i));
                if (scrolling != null) {
                    return scrolling;
                }
            }
        }
        return null;
    }

    private void headerState(int state) {
        ClassicsHeader header = header();
        if (header != null) {
            header.onStateChanged(state);
            header.setVisibility(state == ClassicsHeader.STATE_NONE ? GONE : VISIBLE);
        }
    }

    // Listeners
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        ClassicsHeader old = header();
        if (old != null) {
            removeView(old);
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(refreshing ? VISIBLE : GONE);
        return this;
    }

    // Switches
    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean value) {
        noMoreData = value;
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    // Starting
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        headerState(ClassicsHeader.STATE_REFRESHING);
        // Calls onRefresh at once, while the library first animates the header open and calls the
        // listener once it is shown.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoRefresh(int delayed) {
        if (delayed <= 0) {
            return autoRefresh();
        }
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || loading || refreshing) {
            return false;
        }
        loading = true;
        // No footer is shown or animated, unlike the library, and load-more starts only from a
        // pull-up, not on reaching the bottom as the library's default auto load-more does.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    // Finishing
    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    return;
                }
                refreshing = false;
                noMoreData = noMoreData && !success;
                if (success) {
                    headerState(ClassicsHeader.STATE_FINISHED); // records the update time
                }
                // The header is hidden straight after the finished state, where the library keeps
                // the finished text up briefly before closing it.
                headerState(ClassicsHeader.STATE_NONE);
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMore) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                // The success flag is ignored here, while the library's footer shows a failure
                // text when it is false.
                loading = false;
                if (noMore) {
                    noMoreData = true;
                }
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
        return this;
    }

    // Pulling
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !refreshing && !loading
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = 1;
                    headerState(ClassicsHeader.STATE_PULLING);
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !noMoreData && !loading && !refreshing
                        && (content == null || !content.canScrollVertically(1))) {
                    dragging = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        // The content never moves with the finger here, unlike the library, which drags the
        // content down or up along with the header or footer.
        float dy = ev.getY() - downY;
        int threshold = (int) (60 * getResources().getDisplayMetrics().density);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    headerState(dy >= threshold ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int was = dragging;
                dragging = 0;
                if (was == 1) {
                    if (dy >= threshold) {
                        autoRefresh();
                    } else {
                        headerState(ClassicsHeader.STATE_NONE);
                    }
                } else {
                    autoLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (!refreshing) {
                    headerState(ClassicsHeader.STATE_NONE);
                }
                return true;
            default:
                return true;
        }
    }
}
