/*
 * Shows a column's articles as a three-wide grid of covers with titles, loading more pages from
 * the server as the user scrolls. onCreate reads the column id, and onCreateView builds the grid
 * and a state label in code, then starts the first load. load fetches a page, and parse turns its
 * JSON list into maps of text values. The rows go into books, which the adapter and the click
 * handler both read by position, while lastFileId, loading and hasMore carry the paging state
 * between requests.
 */
package com.jallenor.forum.bookcase.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.view.RatioFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The bookshelf column ("书架"): the column's articles as a shelf of covers (three a row, 3:4),
 * each with its title; the next page loads when the shelf is scrolled to the end, and a tap
 * opens the article.
 */
public class HomeServiceBookCaseFragment extends Fragment {

    /**
     * A page shorter than this is taken as the last one, e.g. 20 rows keeps paging on and 13 rows
     * ends it.
     */
    private static final int PAGE_SIZE = 20;

    private int columnId;
    /**
     * Each row maps JSON keys to their text values; rows are only appended, except on a first
     * load, so grid positions stay valid.
     */
    private final ArrayList<HashMap<String, String>> books = new ArrayList<>();
    private BookAdapter adapter;
    private TextView stateText;
    /**
     * The fileID of the last row loaded, sent with the next request; a first load resets it to 0.
     */
    private int lastFileId;
    /**
     * Blocks overlapping requests, since onScroll keeps firing while the end of the grid is
     * visible.
     */
    private boolean loading;
    private boolean hasMore = true;

    // Home views handed in when the page scrolls the home header and bottom bar away.
    private Toolbar toolbar;
    private LinearLayout bottomBar;
    private View headerView;
    private LinearLayout headerLayout;
    private View bottomDivider;
    private int columnIndex;
    private View headerView2;

    /**
     * Android recreates fragments through this no-argument constructor; when it does, the home
     * views above stay null.
     */
    public HomeServiceBookCaseFragment() {
    }

    public HomeServiceBookCaseFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout,
                                       View bottomDivider, int columnIndex, View headerView2) {
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.headerLayout = headerLayout;
        this.bottomDivider = bottomDivider;
        this.columnIndex = columnIndex;
        this.headerView2 = headerView2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            NewColumn column = (NewColumn) args.getSerializable("NewColumn");
            // "thisAttID" wins when present; otherwise the serialized column's id is used, else 0,
            // e.g. a NewColumn with id 12 and no thisAttID gives 12.
            columnId = args.getInt("thisAttID", column != null ? column.columnID : 0);
        }
    }

    /**
     * Converts dp to pixels and truncates, e.g. 12 dp at density 2.0 gives 24 px.
     */
    private int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        // One value serves as both padding and gap, so the edges match the spacing between cells;
        // clipToPadding false lets cells scroll through the padding.
        int pad = dp(context, 12);
        grid.setPadding(pad, pad, pad, pad);
        grid.setClipToPadding(false);
        grid.setHorizontalSpacing(pad);
        grid.setVerticalSpacing(pad);
        adapter = new BookAdapter();
        grid.setAdapter(adapter);
        // The grid has no header rows, so the click position indexes books directly.
        grid.setOnItemClickListener((parent, view, position, id) ->
                ColumnNavigator.openArticleDetail(getContext(), books.get(position), columnId));
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Triggers once the last cell is on screen, e.g. first 15 plus 6 visible is 21,
                // which is at least the 20 total. total > 0 keeps an empty grid from asking for a
                // next page.
                if (total > 0 && first + visible >= total) {
                    load(false);
                }
            }
        });
        root.addView(grid);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        root.addView(stateText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // stateText must exist before this call, because a first load writes to it.
        load(true);
        return root;
    }

    private void load(final boolean first) {
        // A first load ignores hasMore, so a retry still runs after the last page; any load is
        // dropped while another is in flight.
        if (loading || (!first && !hasMore)) {
            return;
        }
        loading = true;
        if (first) {
            lastFileId = 0;
            stateText.setText("加载中…");
            stateText.setVisibility(View.VISIBLE);
        }
        // Later pages send lastFileId and the number of rows already held; a first load sends 0
        // for both.
        HttpManager.getInstance().getColumnArticles(getContext(), 0, 0, String.valueOf(columnId), lastFileId,
                first ? 0 : books.size(), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // The flag is cleared before the isAdded check, so a reply that arrives
                        // after the fragment detaches still frees it.
                        loading = false;
                        if (!isAdded()) {
                            return;
                        }
                        ArrayList<HashMap<String, String>> page = parse(json);
                        // Old rows are cleared only once the new answer arrives, so they stay on
                        // screen while the request runs.
                        if (first) {
                            books.clear();
                        }
                        books.addAll(page);
                        hasMore = page.size() >= PAGE_SIZE;
                        if (!page.isEmpty()) {
                            String last = page.get(page.size() - 1).get("fileID");
                            // The cursor is parsed only from an all-digit fileID; e.g. "12345"
                            // gives 12345, while "a1" keeps the previous value.
                            lastFileId = TextUtils.isDigitsOnly(last) && !TextUtils.isEmpty(last) ? Integer.parseInt(last) : lastFileId;
                        }
                        adapter.notifyDataSetChanged();
                        stateText.setText("暂无内容");
                        // The empty text is set every time but only shown when no rows exist.
                        stateText.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String error) {
                        loading = false;
                        // With rows already shown, a failed later page stays silent, and hasMore
                        // is unchanged, so the next scroll to the end retries.
                        if (isAdded() && books.isEmpty()) {
                            stateText.setText("加载失败，点击重试");
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setOnClickListener(v -> {
                                // The listener is removed first so that further taps cannot start
                                // more reloads.
                                stateText.setOnClickListener(null);
                                load(true);
                            });
                        }
                    }
                });
    }

    /** The {list:[{...}]} answer as rows of text values. */
    private static ArrayList<HashMap<String, String>> parse(String json) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(json).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // JSON null becomes "", and numbers or nested objects become their toString
                    // text, e.g. {"fileID":123} gives "123".
                    row.put(key, item.isNull(key) ? "" : item.get(key).toString());
                }
                rows.add(row);
            }
        } catch (org.json.JSONException e) {
            // A bad item ends parsing but keeps the rows read before it; unreadable text gives an
            // empty list.
            return rows;
        }
        return rows;
    }

    private class BookAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // Recycled cells keep the layout built below: child 0 is the frame holding the cover,
            // and child 1 is the title. The index lookups further down depend on this order.
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                RatioFrameLayout frame = new RatioFrameLayout(context);
                frame.setRatioCusCode(3f / 4f);
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cover.setBackgroundColor(Color.parseColor("#E0E0E0"));
                frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.addView(frame);
                TextView title = new TextView(context);
                title.setMaxLines(2);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                title.setPadding(0, dp(context, 4), 0, 0);
                cell.addView(title);
            }
            HashMap<String, String> book = books.get(position);
            ImageView cover = (ImageView) ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
            TextView title = (TextView) cell.getChildAt(1);
            title.setText(book.get("title"));
            // pic1 is preferred and imgUrl is the fallback.
            String pic = !TextUtils.isEmpty(book.get("pic1")) ? book.get("pic1") : book.get("imgUrl");
            if (!TextUtils.isEmpty(pic)) {
                Glide.with(HomeServiceBookCaseFragment.this).load(pic).centerCrop().into(cover);
            } else {
                // Without this, a recycled cell would keep the previous book's cover.
                cover.setImageDrawable(null);
            }
            return cell;
        }
    }
}
