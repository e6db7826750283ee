/*
 * Lists location columns by name and draws one in the theme colour from
 * LocationGridAdapter.themeColor: the one whose id matches the id given at construction. That id
 * is final, so marking a different current column needs a new adapter.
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
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

/**
 * The location columns of the switch-location screen; the current one is drawn in the theme
 * colour.
 */
public class ColumnGridAdapter2 extends BaseAdapter {

    private final Context context;
    private final ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Compared with each ColumnsBean's getColumnID in getView; a value matching none leaves every
     * cell in the plain colour.
     */
    private final int currentColumnId;

    public ColumnGridAdapter2(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int currentColumnId) {
        this.context = context;
        this.columns = columns;
        this.currentColumnId = currentColumnId;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of failing here.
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
        ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        name.setText(column.getColumnName());
        name.setTextColor(column.getColumnID() == currentColumnId ? LocationGridAdapter.themeColor(context) : Color.parseColor("#333333"));
        return convertView;
    }
}
