/*
 * Pages one column's videos into a two-column grid and hands the loaded list to the player.
 * initViewsAndEvents must run before loading, since it wires the shared videos list into the
 * adapter. loadPage is first called from onFirstUserVisible, then again whenever scrolling reaches
 * the bottom. Each loadPage sends the column id, the fileID of the last video so far and the count
 * already held. Each non-empty answer is appended to videos. openPlayer caches a copy of that list
 * and passes the same cursor and count to SmallVideoListPlayerActivity.
 */
package com.jallenor.forum.smallVideo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.smallVideo.adapter.SmallVideoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A small-video (小视频) column: its videos two a row (SmallVideoAdapter), page after page as the list reaches its end;
 * a video opens the swiping player (SmallVideoListPlayerActivity) on the column's list.
 */
public class SmallVideoFragment extends BaseFragment2 {
    public static final int PAGE_SIZE = 20;

    /**
     * Set only by the seven-argument constructor; the two other constructors leave these null and
     * columnIndex 0.
     */
    protected Toolbar toolbar;
    protected LinearLayout bottomBar, headerLayout;
    protected View headerView, bottomDivider, headerView2;
    protected int columnIndex;
    /**
     * When set, openPlayer starts the player from this activity instead of getActivity().
     */
    private Activity host;

    private Column column;
    private RecyclerView listView;
    private TextView emptyView;
    /**
     * The same instance is given to the adapter, so appending here and then notifying a range
     * updates the grid without a new adapter.
     */
    private final ArrayList<HashMap<String, String>> videos = new ArrayList<>();
    /**
     * Cursor for the next request: the fileID of the last row of the latest non-empty page, 0
     * before any page or when that row has no fileID.
     */
    private int lastFileId;
    /**
     * hasMore turns false once a page comes back empty, which stops all later loads for this
     * instance; loading is true while a request is outstanding, so overlapping scroll events start
     * only one request.
     */
    private boolean hasMore = true, loading;

    public SmallVideoFragment() {
    }

    public SmallVideoFragment(Activity host) {
        this.host = host;
    }

    public SmallVideoFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout, View bottomDivider, int columnIndex, View headerView2) {
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.headerLayout = headerLayout;
        this.bottomDivider = bottomDivider;
        this.columnIndex = columnIndex;
        this.headerView2 = headerView2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_video_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The instanceof check means a missing or differently typed value leaves column null, and
        // loadPage then does nothing.
        if (arguments != null && arguments.getSerializable("column") instanceof Column) {
            column = (Column) arguments.getSerializable("column");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        listView = getView().findViewById(R.id.small_video_list);
        emptyView = getView().findViewById(R.id.small_video_empty);
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SmallVideoAdapter adapter = new SmallVideoAdapter(getContext(), videos);
        adapter.setOnItemClickListener(this::openPlayer);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, or when the grid is too short to
                // scroll; it can be false on many scroll events in a row, and loadPage's guards
                // drop the repeats.
                if (!recyclerView.canScrollVertically(1)) loadPage();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        loadPage();
    }

    /** The next page of the column's videos. */
    void loadPage() {
        if (column == null || loading || !hasMore) return;
        loading = true;
        // videos.size() goes as the count already loaded; for example, after two full pages it is
        // 40.
        HttpManager.getInstance().getColumnArticles(getContext(), 0, 0, String.valueOf(column.getColumnId()), lastFileId, videos.size(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loading = false;
                ArrayList<HashMap<String, String>> page = parse(result);
                // An empty page ends paging for good; a failed request does not.
                hasMore = page.size() > 0;
                if (page.size() > 0) {
                    String last = page.get(page.size() - 1).get("fileID");
                    lastFileId = last == null ? 0 : Integer.parseInt(last);
                    // Captured before the append, so with 20 videos held and a page of 20 the grid
                    // is told of 20 new items starting at index 20.
                    int start = videos.size();
                    videos.addAll(page);
                    isDataLoaded = true;
                    if (listView != null) listView.getAdapter().notifyItemRangeInserted(start, page.size());
                }
                // The empty view shows only while nothing at all has loaded, so an empty later
                // page leaves the grid visible.
                if (emptyView != null) emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String error) {
                loading = false;
                // hasMore is left as it was, so the next scroll to the bottom retries the same
                // page.
                if (emptyView != null) emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The rows of a {list:[...]} answer, each article's fields as text. */
    static ArrayList<HashMap<String, String>> parse(String json) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        try {
            // optJSONArray gives null when "list" is absent or not an array, and the loop
            // condition then yields no rows.
            JSONArray list = new JSONObject(json).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                for (Iterator<String> it = item.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Every value is turned into text: nested objects and arrays become their JSON
                    // text, and JSON null becomes "null".
                    row.put(key, String.valueOf(item.get(key)));
                }
                rows.add(row);
            }
        } catch (Exception e) {
            // A malformed answer returns whatever rows were parsed before the exception.
            return rows;
        }
        return rows;
    }

    /** Opens the player on the column's videos at position. */
    void openPlayer(int position) {
        if (ClickGuard.isFastClick()) return;
        // A copy goes into the cache, so pages appended here afterwards do not change what was
        // stored.
        mCache.put("small_video_dataMapList", new ArrayList<>(videos));
        Intent intent = new Intent(host != null ? host : getActivity(), SmallVideoListPlayerActivity.class);
        intent.putExtra("isSmallVideo", true);
        intent.putExtra("aid", videos.get(position).get("fileID"));
        intent.putExtra("columnID", String.valueOf(column.getColumnId()));
        intent.putExtra("currentPostion", position);
        intent.putExtra("Column", column);
        // These two are the same cursor and count that the next loadPage here would send.
        intent.putExtra("lastFileID", lastFileId);
        intent.putExtra("rowNumber", videos.size());
        startActivity(intent);
    }
}
