/*
 * Shows news columns as a horizontally scrolling two-row grid backed by ColumnAdapter and
 * CenterLayoutManager. bindColumns is the entry point: on the first non-empty bind it creates the
 * adapter and layout manager, and on later binds it only refreshes. Each non-empty bind also
 * installs a click handler. Clicking the custom-column entry asks the home activity to open column
 * editing; any other click scrolls to the item, updates the adapter's selection and moves the
 * fragment to that position. ensureCustomColumnLast keeps a single custom-column entry at the end
 * of a list.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;

import java.util.ArrayList;

public class TwoLineColumnRecyclerView extends RecyclerView {

    /**
     * This is the marker name matched by equals, both in ensureCustomColumnLast and in the click
     * handler, to spot the column-editing entry.
     */
    public static String customColumnName = "栏目编辑_xgrb";
    /** The icon entry of a tab that is only there to keep the places: its tab view is hidden. */
    public static final String PLACEHOLDER_ICON = "栏目占位_xgrb";
    public static int columnIndex;
    private String logTag = "TwoLineColumnHorScrollView";
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    public ColumnAdapter adapter;
    private NewsViewPagerFragment fragment;
    private CenterLayoutManager layoutManager;
    private TwoLineColumnRecyclerView parentRecycler;

    private int selectedIndex = 0;
    public float textSize;// 文字大小
    public float selectedTextSize;
    private int screenWidthPx = ReaderApplication.getInstace().screenWidth;
    public int currentPosition = 0;// 当前位置
    public int previousPosition = 0;// 前一个
    public int scrollOffset = 0;

    /**
     * Works on the given list in place and returns that same list. A null or empty list comes back
     * unchanged, with no custom entry added. For example, [A, custom, B] becomes [A, B] and then
     * [A, B, custom].
     */
    public static ArrayList<NewColumn> ensureCustomColumnLast(ArrayList<NewColumn> columns) {
        if (columns == null || columns.size() <= 0) {
            return columns;
        }
        for (int k = 0; k < columns.size(); k++) {
            NewColumn currentColumn = columns.get(k);
            if (customColumnName.equals(currentColumn.columnName)) {
                columns.remove(k);
                // Stepping k back re-checks the slot the next element just shifted into, so
                // adjacent custom entries are all removed.
                k--;
            }
        }
        NewColumn lastColumn = null;
        // 移除后列表可能为空
        if (columns.size() > 0) {
            lastColumn = columns.get(columns.size() - 1);
        }
        if (lastColumn != null && customColumnName.equals(lastColumn.columnName)) {
            return columns;
        } else {
            // The loop has already removed every custom entry, so this branch is the one taken. It
            // appends a fresh NewColumn with only columnName set.
            NewColumn customColumn = new NewColumn();
            customColumn.columnName = customColumnName;
            columns.add(customColumn);
            return columns;
        }
    }

    public TwoLineColumnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSizes();
    }

    public TwoLineColumnRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextSizes();
    }

    /**
     * Both branches of both checks assign 17.0f, so textSize and selectedTextSize end up the same
     * whatever olderVersion is.
     */
    private void initTextSizes() {
        if (ReaderApplication.getInstace().olderVersion) {
            textSize = 17.0f;
        } else {
            textSize = 17.0f;
        }
        if (ReaderApplication.getInstace().olderVersion) {
            selectedTextSize = 17.0f;
        } else {
            selectedTextSize = 17.0f;
        }
    }

    public void refreshAdapter() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void selectColumn(View view, int position, NewColumn column) {
        // layoutManager is only created in bindColumns, so before a non-empty bind the scroll is
        // skipped.
        if (this.layoutManager != null) {
            this.layoutManager.smoothScrollToPosition(this, new State(), position);
        }
        if (this.adapter != null) {
            // After updateSelected, notifyDataSetChanged rebinds every item so the old and new
            // selections both redraw.
            this.adapter.updateSelected(position, column);
            this.refreshAdapter();
        }
    }

    public void bindColumns(ArrayList<NewColumn> columns,
                            TwoLineColumnRecyclerView parentRecycler, NewsViewPagerFragment fragment) {
        this.columns = columns;
        this.parentRecycler = parentRecycler;
        this.fragment = fragment;
        // With a null or empty list, the list and fragment are still stored, but no adapter,
        // layout manager or listener is set up.
        if (this.columns != null && this.columns.size() > 0) {
            if (this.adapter == null) {
                // Without a fragment, a blank NewColumn serves as the initial selection.
                NewColumn selectedColumn = fragment != null ? fragment.selectedColumn : new NewColumn();
                this.adapter = new ColumnAdapter(this.columns,
                        getContext(), this, selectedColumn);
                // 两行横向排列
                this.layoutManager = new CenterLayoutManager(getContext(),
                        2, RecyclerView.HORIZONTAL, false);
                this.setLayoutManager(this.layoutManager);
                this.setAdapter(this.adapter);
            } else {
                this.refreshAdapter();
            }
            // Each call with a non-empty list adds one more listener of this kind; it only logs
            // the scroll state and deltas.
            this.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Logger.log(logTag, "onScrollStateChanged  newState:" + newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Logger.log(logTag, "onScrolled dx:" + dx + "  dy:" + dy);
                }
            });
            this.adapter.setOnItemClickListener(new ColumnAdapter.ColumnItemClickListener() {
                @Override
                public void onItemClick(final View view, final int position,
                                        final NewColumn column) {
                    if (view != null) {
                        // Posting defers the handling until after the current click dispatch
                        // finishes on the UI thread.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                // fragment here is the parameter captured from this bindColumns
                                // call, not the field, so a later bind does not change which
                                // fragment an earlier handler uses.
                                if (fragment != null) {
                                    if (column.columnName
                                            .equals(TwoLineColumnRecyclerView.customColumnName)) {
                                        Activity activity = fragment.activity;
                                        // Column editing opens only when the hosting activity is
                                        // HomeActivityNew; otherwise clicking the custom entry
                                        // does nothing.
                                        if (activity instanceof HomeActivityNew) {
                                            HomeActivityNew homeActivity = (HomeActivityNew) activity;
                                            homeActivity.columnCustom();
                                        }
                                    } else {
                                        selectColumn(view, position, column);
                                        // The adapter position is passed as the fragment's page
                                        // position, so column order must match page order. Keeping
                                        // the custom entry last leaves the other positions
                                        // unchanged.
                                        fragment.setCurrentPosition(position);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
