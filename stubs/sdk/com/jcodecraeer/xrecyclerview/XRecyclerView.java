// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the app's customised build), which no registry serves.
// A RecyclerView whose adapter is wrapped with the added header views and a load-more footer (the app's own
// footer view, or a plain one), and which calls its LoadingListener: onRefresh on refresh() or a pull down at the
// top, onLoadMore when scrolled to the last item, until refreshComplete / loadMoreComplete / setNoMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, no refresh header row or arrow is drawn: a long enough pull down at the top
 * only calls onRefresh, so the app's positions are offset by the added headers alone, not by
 * headers plus one. Load more starts when scrolling stops with the last visible position at or
 * past the item count minus two, and the footer shows only while loading or after setNoMore(true).
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Header and footer view types start here; each view gets its own, so pooled holders never mix them up. */
    private static final int TYPE_RESERVED_BASE = 10001;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private boolean grid;
    private int spanCount = 1;
    private float downY = -1;
    private final int touchSlop;
    private final List<View> headers = new ArrayList<View>();
    private final List<Integer> headerTypes = new ArrayList<Integer>();
    private int nextType = TYPE_RESERVED_BASE;
    private View footer;
    private int footerType;
    private String columnId = "";
    private WrapAdapter wrapAdapter;
    private Adapter<?> inner;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = defaultFooter(context);
        footerType = nextType++;
        showFooterState();
    }

    private static View defaultFooter(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        view.addView(bar, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        view.addView(text);
        return view;
    }

    // Adapter
    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.detach();
        }
        inner = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** The app's adapter (not the wrapper). */
    @Override
    public Adapter getAdapter() {
        return inner;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        headerTypes.add(nextType++);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            headerTypes.remove(index);
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setFootView(View view) {
        footer = view;
        footerType = nextType++;
        showFooterState();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** A grid set after the adapter also gives headers and the footer whole rows. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) {
            wrapAdapter.spanFixedRows(layout);
        }
    }

    /** Headers and the footer take a whole row when the list is a grid of spanCount columns. */
    public void setGridSpan(boolean isGrid, int count) {
        grid = isGrid;
        spanCount = Math.max(1, count);
    }

    /** Tints the default footer's wheel and sets its text colour for the theme. */
    public void setThemeColor(int color, boolean darkMode) {
        if (footer instanceof LinearLayout && ((LinearLayout) footer).getChildAt(0) instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) ((LinearLayout) footer).getChildAt(0);
            if (bar.getIndeterminateDrawable() != null) {
                bar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        TextView text = findText(footer);
        if (text != null) {
            text.setTextColor(darkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#666666"));
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The footer shows while loading ("正在加载...") and when there is no more ("没有更多了"). */
    private void showFooterState() {
        if (footer == null) {
            return;
        }
        TextView text = findText(footer);
        if (text != null) {
            text.setText(noMore ? "没有更多了" : "正在加载...");
        }
        footer.setVisibility(loadingData || noMore ? VISIBLE : GONE);
    }

    // Switches
    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The indicator style (a ProgressStyle number) of the refresh header. */
    public void setRefreshProgressStyle(int style) {
        // Only stored and read back; unlike the library, no refresh indicator here draws this
        // style.
        refreshProgressStyle = style;
    }

    public int getRefreshProgressStyle() {
        return refreshProgressStyle;
    }

    public void setLoadingMoreProgressStyle(int style) {
        // Only stored and read back; the footer keeps its one ProgressBar whatever the style.
        loadingMoreProgressStyle = style;
    }

    public int getLoadingMoreProgressStyle() {
        return loadingMoreProgressStyle;
    }

    public void setNoMore(boolean value) {
        loadingData = false;
        noMore = value;
        showFooterState();
    }

    public boolean isNoMore() {
        return noMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingData;
    }

    /** Starts a refresh as a pull down would. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            setNoMore(false);
            loadingListener.onRefresh();
        }
    }

    /** The column the list shows: its last refresh time is kept under its id. */
    public void setCurrentColumnID(String id) {
        columnId = id == null ? "" : id;
    }

    /** Ends a refresh and records its time for the column (preferences "XRecyclerView", "refresh_time_<id>"). */
    public void refreshComplete() {
        refreshing = false;
        setNoMore(false);
        getContext().getSharedPreferences("XRecyclerView", Context.MODE_PRIVATE).edit()
                .putLong("refresh_time_" + columnId, System.currentTimeMillis()).apply();
    }

    public void loadMoreComplete() {
        loadingData = false;
        showFooterState();
    }

    /** Ends both a refresh and a load. */
    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled
                || noMore || refreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) {
            return;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = into[0];
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            return;
        }
        if (last >= manager.getItemCount() - 2) { // the footer row, or the last item before it
            loadingData = true;
            showFooterState();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Only the release counts, with no header following the finger: more than four
                // touch slops down, with the list unable to scroll up, calls refresh(). With a
                // slop of 8 px that means more than 32 px.
                if (downY >= 0 && ev.getRawY() - downY > touchSlop * 4 && !canScrollVertically(-1)) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The app's adapter with the headers before and the footer after its items. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;
        private final AdapterDataObserver forward;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            forward = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headers.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // A move refreshes every row rather than animating the moved items.
                    notifyDataSetChanged();
                }
            };
            adapter.registerAdapterDataObserver(forward);
        }

        /** Stops following the app's adapter (a new one was set). */
        void detach() {
            adapter.unregisterAdapterDataObserver(forward);
        }

        private boolean hasFooter() {
            return loadingMoreEnabled && footer != null;
        }

        boolean isReserved(int position) {
            return position < headers.size() || position >= headers.size() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return headerTypes.get(position);
            }
            int p = position - headers.size();
            return p < adapter.getItemCount() ? adapter.getItemViewType(p) : footerType;
        }

        @Override
        public long getItemId(int position) {
            int p = position - headers.size();
            return !isReserved(position) && adapter.hasStableIds() ? adapter.getItemId(p) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int header = headerTypes.indexOf(viewType);
            View fixed = viewType == footerType ? footer : header >= 0 ? headers.get(header) : null;
            if (fixed == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(fixed) {
            };
        }

        /** Binds through the app's adapter, as ConcatAdapter does, so its holders know their adapter and position. */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isReserved(position)) {
                adapter.bindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are dropped and the app's adapter always gets a full bind, whereas the
            // library's wrapper passes non-empty payloads on to the app's adapter.
            onBindViewHolder(holder, position);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_RESERVED_BASE) { // the app's types stay below these
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            spanFixedRows(recyclerView.getLayoutManager());
        }

        /** In a grid, headers and the footer span the row (once per layout manager). */
        void spanFixedRows(LayoutManager manager) {
            if (manager instanceof GridLayoutManager && !(((GridLayoutManager) manager).getSpanSizeLookup() instanceof FixedRows)) {
                GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new FixedRows(gridManager, gridManager.getSpanSizeLookup()));
            }
        }

        private class FixedRows extends GridLayoutManager.SpanSizeLookup {
            private final GridLayoutManager gridManager;
            private final GridLayoutManager.SpanSizeLookup old;

            FixedRows(GridLayoutManager gridManager, GridLayoutManager.SpanSizeLookup old) {
                this.gridManager = gridManager;
                this.old = old;
            }

            @Override
            public int getSpanSize(int position) {
                if (isReserved(position)) {
                    return grid ? Math.min(spanCount, gridManager.getSpanCount()) : gridManager.getSpanCount();
                }
                return old == null ? 1 : old.getSpanSize(position - headers.size());
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
