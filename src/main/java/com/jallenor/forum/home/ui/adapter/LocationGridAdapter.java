/*
 * Lists NewColumn entries by name and draws in the theme colour the one whose columnID equals the
 * id given at construction. Its static themeColor picks that colour from the app-wide theme
 * settings, and AboveColumnAdapter and ColumnGridAdapter2 use it too.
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
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

/**
 * The columns of the location dialog, three to a row; the column on screen is drawn in the theme
 * colour.
 */
public class LocationGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<NewColumn> columns;
    private final int selectedColumnId;

    public LocationGridAdapter(Context context, ArrayList<NewColumn> columns, int selectedColumnId) {
        this.context = context;
        this.columns = columns;
        this.selectedColumnId = selectedColumnId;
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
        NewColumn column = columns.get(position);
        name.setText(column.columnName);
        // Matching is by id rather than position, so the highlight stays with its column whatever
        // order the list has.
        name.setTextColor(column.columnID == selectedColumnId ? themeColor(context) : Color.parseColor("#333333"));
        return convertView;
    }

    /**
     * Colour for a selected cell. When themeGray is 1 it is the grey resource, whatever themeColor
     * holds. Otherwise it is the theme_color resource when themeColor is empty, else themeColor
     * parsed by Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * read. The application context must be a ThemeData or the cast throws ClassCastException.
     */
    static int themeColor(Context context) {
        ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
        if (theme.themeGray == 1) {
            return context.getResources().getColor(R.color.one_key_grey);
        }
        return StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor);
    }
}
