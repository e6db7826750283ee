package com.jallenor.forum.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.view.CustomGridView;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's own columns in the column editor. Tapping a column opens it; in edit mode tapping a
 * column that is not fixed takes it off the list and gives it back to the grid it came from.
 * Columns are reordered by dragging (DragGridView), which reports the move to the pager fragment.
 */
public class AboveColumnAdapter extends BaseAdapter {

    /**
     * Told when the user's column list changed, so the tabs are rebuilt.
     */
    public interface ColumnChangeListener {
        void refreshTopTabs(boolean refresh);
    }

    public static boolean isDragging = false;
    public static boolean isEditMode = false;
    public static int currentColumnId = -1;
    public static int currentIndex = 0;

    public ArrayList<NewColumn> dataList = new ArrayList<>();
    public int selectedIndex = -1;
    /**
     * The follow column ("关注"), and whether it is shown unfolded into one column per followed tag.
     */
    public NewColumn followColumn;
    public boolean followUnfolded = false;
    /**
     * Number of leading columns that keep their place (fixedPosition 1).
     */
    public int fixedCount = 0;

    private final Context context;
    private final ColumnChangeListener listener;
    private final int currentPage;
    private final NewsViewPagerFragment pagerFragment;
    private final boolean isDarkMode;
    private final int myColumnId;
    private int movedPosition = -1;
    private ColumnGridAdapter underColumnAdapter;
    private View underGridView;
    // Which custom channel's grid a column came from, by column id.
    private final HashMap<Integer, ColumnGridAdapter> customOrigins = new HashMap<>();

    public AboveColumnAdapter(Context context, ColumnChangeListener listener, int currentPage, NewsViewPagerFragment pagerFragment,
                              boolean isDarkMode, int myColumnId) {
        this.context = context;
        this.listener = listener;
        this.currentPage = currentPage;
        this.pagerFragment = pagerFragment;
        this.isDarkMode = isDarkMode;
        this.myColumnId = myColumnId;
    }

    public void setColumns(ArrayList<NewColumn> columns, ArrayList<NewColumn> subColumns, NewColumn currentColumn) {
        dataList = columns;
        fixedCount = 0;
        while (fixedCount < columns.size() && columns.get(fixedCount).fixedPosition == 1) {
            fixedCount++;
        }
        followColumn = null;
        for (NewColumn column : columns) {
            if ("关注".equals(column.columnStyle)) {
                followColumn = column;
                break;
            }
        }
        followUnfolded = followColumn != null && followColumn.isColumnUnfoldStyle();
        if (underColumnAdapter != null) {
            underColumnAdapter.setData(subColumns);
        }
        if (currentColumn != null) {
            currentColumnId = currentColumn.columnID;
        }
        notifyDataSetChanged();
    }

    public void setCustomColumns1(int channelId, ArrayList<NewColumn> columns, CustomGridView gridView, ColumnGridAdapter adapter) {
        rememberOrigin(columns, adapter);
    }

    public void setCustomColumns2(int channelId, ArrayList<NewColumn> columns, CustomGridView gridView, ColumnGridAdapter adapter) {
        rememberOrigin(columns, adapter);
    }

    public void setCustomColumns3(int channelId, ArrayList<NewColumn> columns, CustomGridView gridView, ColumnGridAdapter adapter) {
        rememberOrigin(columns, adapter);
    }

    private void rememberOrigin(ArrayList<NewColumn> columns, ColumnGridAdapter adapter) {
        if (columns == null) {
            return;
        }
        for (NewColumn column : columns) {
            customOrigins.put(column.columnID, adapter);
        }
    }

    public void setUnderColumnAdapter(ColumnGridAdapter adapter) {
        this.underColumnAdapter = adapter;
    }

    public void setUnderGridView(View gridView) {
        this.underGridView = gridView;
    }

    public void setCurrentColumn(int index, int columnId, boolean isLabel) {
        selectedIndex = index;
        currentIndex = index;
        currentColumnId = columnId;
        notifyDataSetChanged();
    }

    /**
     * A column the user picked from one of the grids below; the pager fragment has already put it
     * on its list.
     */
    public void addColumn(NewColumn column) {
        if (!dataList.contains(column)) {
            dataList.add(getCount(), column); // before the strip's editor entry, as the pager's list has it
        }
        notifyDataSetChanged();
        listener.refreshTopTabs(true);
    }

    public void updateData(ArrayList<NewColumn> columns, boolean changed) {
        dataList = columns;
        notifyDataSetChanged();
        if (changed) {
            listener.refreshTopTabs(true);
        }
    }

    /**
     * Where a dragged column was dropped; the current column's index follows it.
     */
    public void setMovedPosition(int position) {
        movedPosition = position;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).columnID == currentColumnId) {
                currentIndex = i;
                selectedIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    private void removeColumn(int position) {
        NewColumn column = dataList.remove(position);
        // After a move (NewsViewPagerFragment.onChange) the pager's list is a copy of this one.
        pagerFragment.getColumns2().remove(column);
        // The strip's selection keeps to its column; when that column itself goes, to the first.
        int shown = pagerFragment.getCurrentPosition();
        if (position <= shown) {
            pagerFragment.selectPosition(position < shown ? shown - 1 : 0);
        }
        ColumnGridAdapter origin = customOrigins.get(column.columnID);
        if (origin == null) {
            origin = underColumnAdapter;
        }
        if (origin != null) {
            origin.addColumn(column);
        }
        if (position < selectedIndex) {
            selectedIndex--;
            currentIndex--;
        }
        if (selectedIndex >= dataList.size()) {
            selectedIndex = dataList.size() - 1;
        }
        AppDataManager.getInstance().columnCache.saveColumns(pagerFragment.getMyColumnsCacheKey(), dataList);
        notifyDataSetChanged();
        listener.refreshTopTabs(true);
    }

    /** The user's columns; the strip's editor entry (last, TwoLineColumnRecyclerView.customColumnName) is no column. */
    @Override
    public int getCount() {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        return TwoLineColumnRecyclerView.customColumnName.equals(dataList.get(dataList.size() - 1).columnName)
                ? dataList.size() - 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.column_grid_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_column_grid_name);
        final NewColumn column = dataList.get(position);
        final boolean removable = column.fixedPosition != 1;
        name.setText(isEditMode && removable ? column.columnName + " ×" : column.columnName);
        int normalColor = isDarkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333");
        name.setTextColor(position == selectedIndex ? LocationGridAdapter.themeColor(context) : normalColor);
        name.setBackgroundColor(isDarkMode ? Color.parseColor("#2A2A2A") : Color.parseColor("#F2F2F2"));
        // The dropped cell stays hidden while a drag is still under way.
        convertView.setVisibility(isDragging && position == movedPosition ? View.INVISIBLE : View.VISIBLE);
        // A long press on the cell goes on to the grid's item long click (DragGridView), which starts editing.
        convertView.setLongClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    if (removable && getCount() > 1) {
                        removeColumn(position);
                    }
                } else {
                    selectedIndex = position;
                    currentIndex = position;
                    currentColumnId = column.columnID;
                    notifyDataSetChanged();
                    pagerFragment.setCurrentPosition(position);
                }
            }
        });
        return convertView;
    }
}
