package com.jallenor.forum.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's news list: a ListView with pull-to-refresh (a header that is pulled down from the
 * top and released) and load-more (a call when a new last row comes into view: an answer that
 * adds no rows ends the loading until rows are added, removed or the list is emptied). It also tells
 * scroll direction to an {@link OnDetectScrollListener}, and shows when a column was last
 * refreshed.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

    /** Pulled down and released: reload the first page. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** The last row came into view: load the next page. */
    public interface OnGetBottomListener {
        void onGetBottom();
    }

    /** The list moved up (content scrolled towards the end) or down (towards the top). */
    public interface OnDetectScrollListener {
        void onUpScrolling();

        void onUpScrolling(int totalDy);

        void onDownScrolling();

        void onDownScrolling(int totalDy);
    }

    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    private static final float RESISTANCE = 2.5f;
    private static final String PREFS = "list_refresh_time";

    private final LinearLayout header;
    private final LinearLayout headerTexts;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final TextView headerTime;
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private OnGetBottomListener onGetBottomListener;
    private OnDetectScrollListener onDetectScrollListener;
    /** The caller's own scroll listener; it hears every scroll too. */
    private AbsListView.OnScrollListener outerScrollListener;
    private boolean refreshable = true;
    private boolean loadingMore;
    /** The row count when the last row last came into view; the next load waits for more rows (or fewer rows). */
    private int bottomReachedAt;
    private int state = STATE_DONE;
    private float startY = -1;
    private int columnId = -1;
    private int lastFirstItem;
    private int lastFirstTop;
    private int totalDy;

    public ListViewOfNews(Context context) {
        this(context, null);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ListViewOfNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerProgress.setIndeterminate(true);
        int size = (int) (22 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        header.addView(headerProgress, lp);
        LinearLayout texts = new LinearLayout(context);
        headerTexts = texts;
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText = new TextView(context);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerText.setTextColor(Color.GRAY);
        headerTime = new TextView(context);
        headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        headerTime.setTextColor(Color.GRAY);
        headerTime.setVisibility(GONE);
        texts.addView(headerText);
        texts.addView(headerTime);
        header.addView(texts);
        // A ListView measures a row of height 0 to its content, so the hidden header holds none.
        headerProgress.setVisibility(GONE);
        texts.setVisibility(GONE);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        setHeaderDividersEnabled(false);
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnGetBottomListener(OnGetBottomListener listener) {
        this.onGetBottomListener = listener;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener listener) {
        this.onDetectScrollListener = listener;
    }

    /** The list keeps its own listener (load-more, direction) and passes every event on. */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.outerScrollListener = listener;
    }

    /** Whether pulling down refreshes (default true). */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /** Colour of the refresh wheel (the theme colour). */
    public void setLoadingColor(int color) {
        if (headerProgress.getIndeterminateDrawable() != null) {
            headerProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** Shows under the refresh text when the given column was last refreshed. */
    public void setDateByColumnId(int columnId) {
        this.columnId = columnId;
        long time = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("column_" + columnId, 0);
        if (time > 0) {
            headerTime.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            headerTime.setVisibility(VISIBLE);
        } else {
            headerTime.setVisibility(GONE);
        }
    }

    /** Shows the refresh header as refreshing (without calling the listener). */
    public void showRefreshing() {
        setSelection(0);
        setState(STATE_REFRESHING);
    }

    /** Ends a refresh or a page load: hides the header and accepts the next load. */
    public void onRefreshComplete() {
        if (state == STATE_REFRESHING && columnId >= 0) {
            SharedPreferences.Editor editor = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            editor.putLong("column_" + columnId, System.currentTimeMillis()).apply();
            setDateByColumnId(columnId);
        }
        loadingMore = false;
        setState(STATE_DONE);
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * The header shows this many pixels (0: hidden). An unchanged height asks for no new layout:
     * this also runs inside layout passes (a load-more that ends at once, from onScroll).
     */
    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
        if (params.height == Math.max(0, height)) {
            return;
        }
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
        headerTexts.setVisibility(params.height > 0 ? VISIBLE : GONE);
        if (params.height == 0) {
            headerProgress.setVisibility(GONE);
        }
    }

    private void setState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_PULL:
                headerProgress.setVisibility(GONE);
                headerText.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                headerProgress.setVisibility(GONE);
                headerText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                headerProgress.setVisibility(VISIBLE);
                headerText.setText("正在刷新...");
                setHeaderHeight(headerHeight);
                break;
            default:
                setHeaderHeight(0);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshable && onRefreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        int pulled = (int) ((ev.getY() - startY) / RESISTANCE);
                        if (pulled > 0 && getFirstVisiblePosition() == 0) {
                            setState(pulled >= headerHeight ? STATE_RELEASE : STATE_PULL);
                            setHeaderHeight(Math.min(pulled, headerHeight * 2));
                        } else if (state != STATE_DONE) {
                            setState(STATE_DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state == STATE_RELEASE) {
                        setState(STATE_REFRESHING);
                        onRefreshListener.onRefresh();
                    } else if (state == STATE_PULL) {
                        setState(STATE_DONE);
                    }
                    startY = -1;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (onDetectScrollListener != null && getChildCount() > 0) {
            int top = getChildAt(0).getTop();
            int dy;
            if (firstVisibleItem == lastFirstItem) {
                dy = lastFirstTop - top;
            } else {
                dy = firstVisibleItem > lastFirstItem ? 1 : -1;
            }
            if (dy > 0) {
                totalDy += dy;
                onDetectScrollListener.onUpScrolling();
                onDetectScrollListener.onUpScrolling(totalDy);
            } else if (dy < 0) {
                totalDy += dy;
                onDetectScrollListener.onDownScrolling();
                onDetectScrollListener.onDownScrolling(totalDy);
            }
            lastFirstItem = firstVisibleItem;
            lastFirstTop = top;
        }
        // Rows, not the header or the load-more footer: the footer coming into view is no new row.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (rows <= 0 || rows < bottomReachedAt) {
            bottomReachedAt = 0;
        }
        if (onGetBottomListener != null && !loadingMore && state != STATE_REFRESHING && rows > 0
                && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && rows > bottomReachedAt) {
            bottomReachedAt = rows;
            loadingMore = true;
            onGetBottomListener.onGetBottom();
        }
    }
}
