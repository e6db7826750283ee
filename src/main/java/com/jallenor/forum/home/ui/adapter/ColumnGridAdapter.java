/*
 * Shows a list of columns as "+ name" cells and keeps a separate empty-hint view in step with it.
 * notifyDataSetChanged is overridden so that setData, addColumn and any outside redraw also show
 * the hint when the list is empty and hide it otherwise. AboveColumnAdapter.removeColumn hands a
 * removed column back through addColumn, either to the grid recorded for that column id or to the
 * one set as its under-grid adapter.
 */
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

import java.util.ArrayList;

/**
 * A grid of columns that are not on the user's list (the "more columns" grid and the custom
 * channels' grids). Each cell offers its column with a "+"; the empty hint shows while the grid has
 * none.
 */
public class ColumnGridAdapter extends BaseAdapter {

    private final Context context;
    private final boolean isDarkMode;
    /**
     * May be null; the hint is then neither shown nor hidden.
     */
    private final TextView emptyView;
    private final int channelId;
    private ArrayList<NewColumn> columns = new ArrayList<>();

    public ColumnGridAdapter(Context context, boolean isDarkMode, TextView emptyView, int channelId) {
        this.context = context;
        this.isDarkMode = isDarkMode;
        this.emptyView = emptyView;
        this.channelId = channelId;
    }

    public void setData(ArrayList<NewColumn> columns) {
        // The list is kept by reference, not copied, so addColumn grows the caller's list too.
        this.columns = columns;
        notifyDataSetChanged();
    }

    /**
     * Gives back a column taken off the user's list.
     */
    void addColumn(NewColumn column) {
        // contains goes by NewColumn.equals, so giving back a column already here leaves a single
        // entry; the redraw below still runs.
        if (!columns.contains(column)) {
            columns.add(column);
        }
        notifyDataSetChanged();
    }

    int getChannelId() {
        return channelId;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(columns.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.column_grid_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_column_grid_name);
        name.setText("+ " + columns.get(position).columnName);
        name.setTextColor(isDarkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333"));
        name.setBackgroundColor(isDarkMode ? Color.parseColor("#2A2A2A") : Color.parseColor("#F2F2F2"));
        return convertView;
    }
}
