package com.jallenor.forum.base;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.ListViewOfNews;

import org.greenrobot.eventbus.EventBus;

/**
 * A list fragment with pull-to-refresh and load-more. The subclass hands its list to
 * setRefreshListener(list, listener): pulling the list down calls listener.onMyRefresh(), reaching
 * its last row calls onMyGetBootom() while more can load. After each answer the subclass calls
 * loadComplete(hasMore); setFooterState shows the list's footer (loading, a message, no more).
 * isRefreshEnabled / isLoadMoreEnabled switch the two gestures, isLazyLoadEnabled false loads at
 * once instead of on first show, and isRegisterEventBus registers the fragment with EventBus while
 * it exists.
 */
public abstract class BaseFragment3 extends BaseFragment2 {

    /** What the list asks the fragment for. */
    public interface PullRefreshListener {
        void onMyRefresh();

        void onMyGetBootom();
    }

    /** Footer states for setFooterState. */
    public static final int FOOTER_HIDDEN = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_MESSAGE = 2;
    public static final int FOOTER_NO_MORE = 3;

    /** True while more pages can be loaded. */
    public boolean hasMore = true;
    protected ListViewOfNews refreshListView;
    protected FooterView loadMoreFooter;
    private int footerState = FOOTER_HIDDEN;
    /** A rebuilt page's list shows the rows it kept: no load-more until its first page has answered. */
    private boolean firstPageOut;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        loadMoreFooter = new FooterView(context);
        super.onViewCreated(view, savedInstanceState);
        final ListAdapter adapter = refreshListView == null ? null : refreshListView.getAdapter();
        firstPageOut = adapter != null && adapter.getCount() > refreshListView.getHeaderViewsCount() + refreshListView.getFooterViewsCount();
        if (firstPageOut) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    adapter.unregisterDataSetObserver(this);
                    firstPageOut = false;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Wires pull-to-refresh and load-more of the list to the listener. */
    public void setRefreshListener(final ListViewOfNews listView, final PullRefreshListener listener) {
        refreshListView = listView;
        if (listView == null || listener == null) {
            return;
        }
        listView.setLoadingColor(themeColor);
        listView.setRefreshable(isRefreshEnabled());
        listView.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                listener.onMyRefresh();
            }
        });
        listView.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                if (isLoadMoreEnabled() && hasMore && !firstPageOut) {
                    setFooterState(FOOTER_LOADING, "", 50);
                    endLoadOnNextPage(listView);
                    listener.onMyGetBootom();
                } else {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The next change of the list's rows ends the load-more, where its fragment leaves the loading
     * footer up: more can load when rows came.
     */
    private void endLoadOnNextPage(final ListViewOfNews listView) {
        final ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        final int before = adapter.getCount();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                adapter.unregisterDataSetObserver(this);
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (footerState == FOOTER_LOADING && listView == refreshListView) {
                            loadComplete(adapter.getCount() > before);
                        }
                    }
                });
            }
        });
    }

    /** A refresh or page load has answered: stop the indicators and note whether more can load. */
    public void loadComplete(boolean more) {
        hasMore = more;
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
        setFooterState(more ? FOOTER_HIDDEN : FOOTER_NO_MORE, "", 50);
    }

    /**
     * Shows the list footer: FOOTER_HIDDEN removes it, FOOTER_LOADING shows the wheel, FOOTER_MESSAGE
     * the given text, FOOTER_NO_MORE "没有更多了"; heightDp is the footer's height.
     */
    public void setFooterState(int state, String text, int heightDp) {
        if (loadMoreFooter == null) {
            return;
        }
        if (refreshListView != null && refreshListView.getFooterViewsCount() > 0) {
            refreshListView.removeFooterView(loadMoreFooter);
        }
        footerState = state;
        if (state == FOOTER_HIDDEN) {
            loadMoreFooter.setVisibility(View.GONE);
            return;
        }
        loadMoreFooter.setVisibility(View.VISIBLE);
        loadMoreFooter.setThemeColor(themeColor, readApp != null && readApp.isDarkMode);
        loadMoreFooter.setProgressVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        loadMoreFooter.setTextView(state == FOOTER_LOADING ? "正在加载..." : state == FOOTER_NO_MORE ? "没有更多了" : text);
        float density = getResources().getDisplayMetrics().density;
        // Kept a footer's view type, so that the list never hands it to the adapter as a row to reuse.
        loadMoreFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density),
                android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER));
        if (refreshListView != null) {
            refreshListView.addFooterView(loadMoreFooter, null, false);
        }
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }
}
