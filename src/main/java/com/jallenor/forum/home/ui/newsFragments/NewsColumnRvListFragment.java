/*
 * Loads a column's articles page by page through HttpManager.getColumnArticles and keeps them in
 * dataList, which RvNewsAdapter draws. A refresh resets the paging cursors (lastRecId, lastFileId,
 * nextIndex) and replaces the list, while a load-more appends to it. showPage parses each
 * response, moves the cursors on, tells XRecyclerView whether more pages remain, and shows the
 * error layout when nothing is listed. Playback state is shared with the adapter: the adapter
 * reports the playing row and flag through setPlayPosition and setVideoPlaying, and calls
 * autoPlayVideo when scrolling settles. Playback stops in onPause and when the page is hidden, and
 * onResume restarts it at the saved row.
 */
package com.jallenor.forum.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallenor.forum.R;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The article list of a video column, drawn by RvNewsAdapter in a RecyclerView. Pages come from
 * HttpManager.getColumnArticles like those of NewsColumnListFragment; pulling down reloads, the
 * end of the list loads the next page. The adapter reports which row plays, and asks this page to
 * start the next video when scrolling settles.
 */
public class NewsColumnRvListFragment extends NewsListFragment implements XRecyclerView.LoadingListener {

    /**
     * Rows of the list, one map per article from ArticleListParser; the adapter is handed this
     * same list, so it is cleared and filled in place rather than replaced.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public RvNewsAdapter adapter;
    /**
     * Set when the user paused a playing row; auto-play then waits until a row is started again.
     */
    public boolean autoPlayPaused = false;

    private Column column;
    private int topCount = 0;
    private boolean autoPlay = false;
    private boolean videoPlaying = false;
    /**
     * Row the adapter last reported as playing; it stays -1 until then, and onResume restarts
     * playback only when it is 0 or more.
     */
    private int playPosition = -1;

    /**
     * Paging cursors sent with each request: lastRecId comes from the response's recLastID,
     * lastFileId from the fileID of the last row received, and nextIndex is the row count so far;
     * all three go back to 0 on refresh.
     */
    private int lastRecId = 0;
    private int lastFileId = 0;
    private int nextIndex = 0;

    Toolbar headerToolbar;
    LinearLayout headerParent;
    View headerView;
    LinearLayout headerLayout;
    View headerSpace;
    int headerType;
    View headerExtraView;

    public NewsColumnRvListFragment() {
    }

    /**
     * The header views are kept only when a toolbar is given; with a null toolbar they all stay
     * null and the list gets no top padding.
     */
    public NewsColumnRvListFragment(Toolbar toolbar, LinearLayout headerParent, View headerView, LinearLayout headerLayout, View headerSpace,
                                    int headerType, View headerExtraView) {
        if (toolbar != null) {
            this.headerToolbar = toolbar;
            this.headerParent = headerParent;
            this.headerView = headerView;
            this.headerLayout = headerLayout;
            this.headerSpace = headerSpace;
            this.headerType = headerType;
            this.headerExtraView = headerExtraView;
        }
    }

    @Override
    protected void readArguments(Bundle data) {
        if (data == null) {
            return;
        }
        // Without a column, loadArticles returns before making any request, so the list stays
        // empty.
        column = (Column) data.getSerializable("column");
        topCount = data.getInt("TopCount", 0);
        autoPlay = data.getBoolean("videoPlayer", false);
    }

    @Override
    protected void initViewsAndEvents() {
        if (recyclerview == null) {
            // Bound by ButterKnife through NewsListFragment_ViewBinding; bind here when it was not.
            new NewsListFragment_ViewBinding(this, getView());
        }
        // EventBus rejects registering the same subscriber twice, hence the check; registering
        // also delivers the last sticky NoOneFloatingAdvBean at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setLoadingListener(this);
        // Under the home screen's scrolling header the list starts below the header.
        if (headerToolbar != null && headerLayout != null) {
            recyclerview.setClipToPadding(false);
            // Posted so that the header has been laid out and getHeight returns its real size;
            // clipToPadding false lets rows scroll up behind the header instead of being cut at
            // the padding.
            headerLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later, after layout, so recyclerview is checked again
                    // here.
                    if (recyclerview != null) {
                        recyclerview.setPadding(0, headerLayout.getHeight(), 0, 0);
                    }
                }
            });
        }
        adapter = new RvNewsAdapter(activity, dataList, topCount, column, "", autoPlay, recyclerview, this, getClass().getSimpleName());
        recyclerview.setAdapter(adapter);
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_error.setVisibility(View.GONE);
                onRefresh();
            }
        });
        // The indicator is hidden again in finishLoading once the first response or failure
        // arrives.
        loadingIndicatorView.setVisibility(View.VISIBLE);
        loadArticles(true);
    }

    @Override
    public void onRefresh() {
        loadArticles(true);
    }

    @Override
    public void onLoadMore() {
        loadArticles(false);
    }

    private void loadArticles(final boolean refresh) {
        if (column == null) {
            return;
        }
        // A refresh starts from the first page, while load-more sends the cursors left by the
        // previous page.
        if (refresh) {
            lastRecId = 0;
            lastFileId = 0;
            nextIndex = 0;
        }
        HttpManager.getInstance().getColumnArticles(context, lastRecId, 0, String.valueOf(column.columnId), lastFileId, nextIndex, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response may arrive after the fragment was detached or its views released;
                // in that case it is dropped.
                if (isAdded() && recyclerview != null) {
                    showPage(result, refresh);
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isAdded() || recyclerview == null) {
                    return;
                }
                finishLoading(refresh);
                // A failed load-more keeps the rows already shown; the error layout appears only
                // when there is nothing to show.
                if (dataList.isEmpty()) {
                    layout_error.setVisibility(View.VISIBLE);
                    errorTv.setText(R.string.network_error);
                }
            }
        });
    }

    private void showPage(String result, boolean refresh) {
        HashMap<String, Object> listInfo = new HashMap<>();
        boolean moreOnServer = true;
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                String listString = object.optString("list");
                // listInfo is filled only when "list" is non-empty; otherwise the page below stays
                // empty, which also ends paging.
                if (!StringUtils.isEmpty(listString)) {
                    listInfo.put("version", "0");
                    listInfo.put("hasMore", true);
                    listInfo.put("articles", listString);
                }
                // A null or missing recLastID resets the cursor to 0; hasMore defaults to true
                // when absent, so only an empty page or an explicit false stops load-more.
                lastRecId = object.isNull("recLastID") ? 0 : object.optInt("recLastID", 0);
                moreOnServer = object.optBoolean("hasMore", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<HashMap<String, String>> page = listInfo.isEmpty() ? new ArrayList<HashMap<String, String>>() : ArticleListParser.parseArticleList(listInfo, 0);
        if (refresh) {
            dataList.clear();
        }
        dataList.addAll(page);
        if (page.size() > 0) {
            // Example: a first page of 20 rows gives nextIndex 20, a next page of 15 makes it 35,
            // and lastFileId becomes the fileID of that page's last row.
            nextIndex = dataList.size();
            HashMap<String, String> last = page.get(page.size() - 1);
            if (last != null && !StringUtils.isEmpty(last.get("fileID"))) {
                lastFileId = Integer.parseInt(last.get("fileID"));
            }
        }
        adapter.setVideos(dataList, column.getColumnName());
        adapter.notifyDataSetChanged();
        finishLoading(refresh);
        recyclerview.setNoMore(page.isEmpty() || !moreOnServer);
        if (dataList.isEmpty()) {
            layout_error.setVisibility(View.VISIBLE);
            errorTv.setText(R.string.sub_detail_no_data);
        } else {
            layout_error.setVisibility(View.GONE);
        }
    }

    private void finishLoading(boolean refresh) {
        loadingIndicatorView.setVisibility(View.GONE);
        if (refresh) {
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
    }

    /**
     * Called by the adapter when scrolling settles on a row that does not play: direction 2 after
     * scrolling down, 1 after scrolling up.
     */
    public void autoPlayVideo(int direction) {
        // Auto-play needs the videoPlayer argument, no pause by the user, and a page that is
        // visible and resumed; the adapter is then given its current play position and the scroll
        // direction.
        if (adapter == null || !autoPlay || autoPlayPaused || isFragmentHidden()) {
            return;
        }
        adapter.playVideoItem(adapter.getPlayPosition(), direction);
    }

    public boolean isFragmentHidden() {
        return isHidden() || !isResumed();
    }

    public void setVideoPlaying(boolean playing) {
        this.videoPlaying = playing;
    }

    public void setPlayPosition(int position) {
        this.playPosition = position;
    }

    /**
     * Stops the rows' players, as when the page leaves the screen.
     */
    public void stopVideo() {
        // Nothing is stopped unless the adapter reported playing; the list player and the big
        // player are both paused, then the flag is cleared so a second call does nothing.
        if (adapter == null || !videoPlaying) {
            return;
        }
        adapter.pauseListPlayer();
        adapter.pauseBigPlayer();
        videoPlaying = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that was playing goes on from the row it stopped at.
        if (adapter != null && autoPlay && !autoPlayPaused && playPosition >= 0 && !dataList.isEmpty()) {
            adapter.autoPlayAt(playPosition);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean msg) {
        // Hides the floating image once a message arrives whose isVs is true; because the
        // subscription is sticky, a message posted before this page registered also counts.
        if (msg != null && msg.isVs() && imgFloatingHomeMsg != null) {
            imgFloatingHomeMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViewsAndEvents, so EventBus no longer holds this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
