/*
 * Shows one column's articles in a ListViewOfNews, keeping them in dataList, the same list the
 * NewsAdapter is built on. initViewsAndEvents wires the list, asks for the first page and, for
 * columns that have sub-columns, the sub-column list as well. Retries, pulls and refreshList all
 * go through loadArticles(true). Each answer is checked against loadGeneration before showPage
 * parses it and moves the cursors and hasMore, and finishLoading clears the busy flags and
 * indicators. The fragment also takes a sticky EventBus event that can hide its floating image.
 */
package com.jallenor.forum.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jallenor.forum.R;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.widget.ListViewOfNews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The article list of one news column. Pages come from the server through
 * HttpManager.getColumnArticles and are parsed by ArticleListParser into rows for NewsAdapter.
 * Pulling down reloads the first page; reaching the bottom asks for the next one, with the paging
 * cursors (recLastID, the last fileID and the row index) of the page before.
 */
public class NewsColumnListFragment extends BaseFragment2 implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    /**
     * Rows shown in the list. NewsViewPagerFragment reads it to build the audio queue.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public NewsAdapter newsAdapter;
    /**
     * Set only by screens that show the column in the subscription style; read together with
     * newsAdapter by NewsViewPagerFragment.
     */
    public SubAdapter subAdapter;
    public ListViewOfNews columnListView;

    private ProgressBar loadingView;
    private LinearLayout layoutError;
    private TextView errorTv;
    private ImageView imgFloatingHomeMsg;

    private Column column;
    /**
     * Count of top rows handed to NewsAdapter, from the arguments or the column.
     */
    private int topCount = 0;

    // Paging cursors: all 0 for the first page and after a refresh.
    private int lastRecId = 0;
    /**
     * fileID of the last row received; it keeps its value when that row has none.
     */
    private int lastFileId = 0;
    /**
     * Rows shown so far, e.g. 20 after a first page of 20 rows and 38 after a further 18.
     */
    private int nextIndex = 0;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set again by every page shown; bottom loads are skipped while it is false.
     */
    private boolean hasMore = true;
    // Raised by every first-page load; answers of an older generation are dropped.
    private int loadGeneration = 0;

    // Header views of the home screen, given only when the list scrolls under the home header.
    Toolbar headerToolbar;
    LinearLayout headerParent;
    View headerView;
    LinearLayout headerLayout;
    View headerSpace;
    int headerType;
    View headerExtraView;
    FrameLayout fragmentContainer;

    /**
     * Android re-creates fragments through this public no-argument constructor; a fragment made
     * this way has no header views, so the header padding is skipped.
     */
    public NewsColumnListFragment() {
    }

    public NewsColumnListFragment(Toolbar toolbar, LinearLayout headerParent, View headerView, LinearLayout headerLayout, View headerSpace,
                                  int headerType, View headerExtraView) {
        this(toolbar, headerParent, headerView, headerLayout, headerSpace, headerType, headerExtraView, null);
    }

    /**
     * The header fields are kept only when toolbar is non-null; without it the other arguments are
     * ignored and stay null.
     */
    public NewsColumnListFragment(Toolbar toolbar, LinearLayout headerParent, View headerView, LinearLayout headerLayout, View headerSpace,
                                  int headerType, View headerExtraView, FrameLayout fragmentContainer) {
        if (toolbar != null) {
            this.headerToolbar = toolbar;
            this.headerParent = headerParent;
            this.headerView = headerView;
            this.headerLayout = headerLayout;
            this.headerSpace = headerSpace;
            this.headerType = headerType;
            this.headerExtraView = headerExtraView;
            this.fragmentContainer = fragmentContainer;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void readArguments(Bundle data) {
        // Without arguments column stays null and loadArticles never sends a request.
        if (data == null) {
            return;
        }
        column = (Column) data.getSerializable("column");
        // An explicit TopCount argument wins; otherwise the column's topCount is used, or 0 when
        // there is no column.
        topCount = data.getInt("TopCount", column != null ? column.topCount : 0);
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        columnListView = root.findViewById(R.id.lv_news_column_list);
        loadingView = root.findViewById(R.id.pb_news_column_loading);
        layoutError = root.findViewById(R.id.layout_error);
        errorTv = root.findViewById(R.id.error_TV);
        imgFloatingHomeMsg = root.findViewById(R.id.img_Floating_home_msg);

        columnListView.setLoadingColor(themeColor);
        columnListView.setOnRefreshListener(this);
        columnListView.setOnGetBottomListener(this);
        keepLocationEffect();

        // Under the home screen's scrolling header the list starts below the header.
        if (headerToolbar != null && headerLayout != null) {
            // Lets rows draw inside the top padding, so they scroll up under the header instead of
            // being cut off at its lower edge.
            columnListView.setClipToPadding(false);
            // The header's height is known only after layout, so the padding is set in a posted
            // task; the list may be gone by then, hence the null check.
            headerLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (columnListView != null) {
                        columnListView.setPadding(0, headerLayout.getHeight(), 0, 0);
                    }
                }
            });
        }
        // Adapter and fragment share dataList, so changes to it appear after notifyDataSetChanged.
        newsAdapter = new NewsAdapter(activity, dataList, topCount, column);
        columnListView.setAdapter(newsAdapter);

        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutError.setVisibility(View.GONE);
                refreshList();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        loadArticles(true);
        // Only columns with hasSubColumn above 0 make the extra request.
        if (column != null && column.hasSubColumn > 0) {
            loadSubColumns();
        }
    }

    /**
     * As the topic list does: while the config turns the area button on, a scroll towards the top
     * shows the home pager's area button and one towards the end hides it (the pager shows it on
     * its location tab only).
     */
    private void keepLocationEffect() {
        // No scroll listener is set unless the config switch is on, the parent is a
        // NewsViewPagerFragment and that parent has isAutoCheckLocation set.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }
        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        if (!parentFragment.isAutoCheckLocation) {
            return;
        }
        // Each direction acts the same with or without the scrolled distance: onUpScrolling hides
        // the bar and onDownScrolling shows it.
        columnListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                parentFragment.showLocationBar(false);
            }

            @Override
            public void onUpScrolling(int totalDy) {
                parentFragment.showLocationBar(false);
            }

            @Override
            public void onDownScrolling() {
                parentFragment.showLocationBar(true);
            }

            @Override
            public void onDownScrolling(int totalDy) {
                parentFragment.showLocationBar(true);
            }
        });
    }

    /** The column's own sub-columns, which the adapter shows as its quick-entry grid row. */
    private void loadSubColumns() {
        // Asks for the columns under this column's id, with an empty second argument.
        HttpManager.getInstance().getColumns(String.valueOf(column.columnId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                // A detached fragment or an empty answer leaves the adapter's columns as they
                // were.
                if (!isAdded() || response == null || response.columns == null || response.columns.isEmpty()) {
                    return;
                }
                newsAdapter.columns = response.columns;
                newsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reloads the first page, as a pull on the list does.
     */
    public void refreshList() {
        if (columnListView != null) {
            columnListView.showRefreshing();
        }
        onMyRefresh();
    }

    public void onMyRefresh() {
        if (columnListView == null) {
            return;
        }
        loadArticles(true);
    }

    public void onMyGetBootom() {
        // Skipped when there are no more pages or a load is running; the bottom indicator is still
        // closed so it does not keep spinning.
        if (columnListView == null || !hasMore || loadingMore || refreshing) {
            if (columnListView != null) {
                columnListView.onRefreshComplete();
            }
            return;
        }
        loadArticles(false);
    }

    @Override
    public void onRefresh() {
        onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        onMyGetBootom();
    }

    private void loadArticles(final boolean refresh) {
        // With no column nothing is requested and none of the state below changes.
        if (column == null) {
            return;
        }
        // A first-page load resets all three cursors and raises the generation, which makes any
        // answer still on its way stale, whether it is for a first or a next page.
        if (refresh) {
            lastRecId = 0;
            lastFileId = 0;
            nextIndex = 0;
            refreshing = true;
            loadGeneration++;
        } else {
            loadingMore = true;
        }
        // Example: a next-page request leaves with generation 3 and a pull then raises it to 4;
        // the older answer sees 3 != 4 and is dropped, and the pull's own answer clears
        // loadingMore through finishLoading.
        final int generation = loadGeneration;
        HttpManager.getInstance().getColumnArticles(context, lastRecId, 0, String.valueOf(column.columnId), lastFileId, nextIndex, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isAdded() || columnListView == null || generation != loadGeneration) {
                    return;
                }
                showPage(result, refresh);
            }

            @Override
            public void onFailure(String error) {
                if (!isAdded() || columnListView == null || generation != loadGeneration) {
                    return;
                }
                finishLoading();
                // When rows are already shown a failure only stops the indicators; the error view
                // appears only over an empty list.
                if (dataList.isEmpty()) {
                    layoutError.setVisibility(View.VISIBLE);
                    errorTv.setText(R.string.network_error);
                }
            }
        });
    }

    private void showPage(String result, boolean refresh) {
        HashMap<String, Object> listInfo = new HashMap<>();
        boolean moreOnServer = true;
        try {
            // An empty body leaves the page empty and moreOnServer true, so the empty page alone
            // turns hasMore off.
            if (!StringUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                String listString = object.optString("list");
                if (!StringUtils.isEmpty(listString)) {
                    // The list text is wrapped in the map parseArticleList is given, under the
                    // keys version, hasMore and articles.
                    listInfo.put("version", "0");
                    listInfo.put("hasMore", true);
                    listInfo.put("articles", listString);
                }
                // A null or missing recLastID sets the cursor back to 0, and a missing hasMore
                // below counts as more.
                lastRecId = object.isNull("recLastID") ? 0 : object.optInt("recLastID", 0);
                moreOnServer = object.optBoolean("hasMore", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishLoading();
            if (dataList.isEmpty()) {
                layoutError.setVisibility(View.VISIBLE);
                errorTv.setText(R.string.network_error);
            }
            return;
        }
        // With no list text the parser is not called and the page is empty.
        ArrayList<HashMap<String, String>> page = listInfo.isEmpty() ? new ArrayList<HashMap<String, String>>() : ArticleListParser.parseArticleList(listInfo, 0);
        if (refresh) {
            // Cleared only once the new page has arrived, so the old rows stay visible during a
            // refresh; an empty first page then empties the list.
            dataList.clear();
        }
        dataList.addAll(page);
        // Example: 20 rows with hasMore true allow another bottom load, while 0 rows stop paging
        // even if the server said there is more.
        hasMore = page.size() > 0 && moreOnServer;
        if (page.size() > 0) {
            nextIndex = dataList.size();
            HashMap<String, String> last = page.get(page.size() - 1);
            if (last != null && !StringUtils.isEmpty(last.get("fileID"))) {
                lastFileId = Integer.parseInt(last.get("fileID"));
            }
        }
        newsAdapter.setArticles(dataList);
        newsAdapter.notifyDataSetChanged();
        finishLoading();
        // An empty list after a good answer shows the no-data text rather than the network error.
        if (dataList.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
            errorTv.setText(R.string.sub_detail_no_data);
        } else {
            layoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every outcome, so both busy flags and both indicators are reset whichever load has
     * finished.
     */
    private void finishLoading() {
        refreshing = false;
        loadingMore = false;
        loadingView.setVisibility(View.GONE);
        columnListView.onRefreshComplete();
    }

    /**
     * Sticky, so the last posted state arrives as soon as this fragment registers. A floating ad of
     * the home pager hides the list's own.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean msg) {
        // Only ever hides the image; nothing here shows it again.
        if (msg != null && msg.isVs() && imgFloatingHomeMsg != null) {
            imgFloatingHomeMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than when the view goes, so the subscription lasts the
        // fragment's whole life.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
