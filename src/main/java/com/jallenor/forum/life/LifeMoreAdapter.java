package com.jallenor.forum.life;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.NewColumn;

import java.util.ArrayList;

/**
 * The entries of a "more columns" grid (LifeMoreLayout): each column's icon above its name, or
 * the name alone in layout type 1. Collapsed and folded, only the first row shows; unfolded, all.
 */
public class LifeMoreAdapter extends BaseAdapter {

    private final ArrayList<NewColumn> columns;
    private final Context context;
    /**
     * Fixed for the adapter's life; only unfold switches a collapsed grid between its first row
     * and all entries.
     */
    private final boolean collapsed;
    private final ThemeData themeData;
    private int layoutType;
    private int columnCount;
    private boolean unfold;

    public LifeMoreAdapter(ArrayList<NewColumn> columns, Context context, int layoutType, int columnCount,
                           boolean collapsed, ThemeData themeData) {
        this.columns = columns;
        this.context = context;
        this.layoutType = layoutType;
        this.columnCount = columnCount;
        this.collapsed = collapsed;
        this.themeData = themeData;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        notifyDataSetChanged();
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = columns == null ? 0 : columns.size();
        // Example: 10 columns with columnCount 4, collapsed and folded, gives 4 cells; a
        // columnCount of 0 or less skips the limit and shows all 10.
        if (collapsed && !unfold && columnCount > 0) {
            return Math.min(size, columnCount);
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Only reached for positions below getCount, which is 0 when columns is null.
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell is cast straight to LinearLayout, and its children are read by index
        // below: 0 is the icon, 1 the name.
        LinearLayout cell = (LinearLayout) convertView;
        float density = context.getResources().getDisplayMetrics().density;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            // 40dp in pixels; at density 3 the icon is a 120px square.
            int size = (int) (40 * density);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.addView(name);
        }
        NewColumn column = columns.get(position);
        ImageView icon = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        name.setText(column.columnName);
        name.setTextColor(themeData.isDarkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333"));
        // Visibility is set in both branches because cells are reused: a cell that hid its icon
        // for a type-1 or imageless column must show it again for the next one.
        if (layoutType == 1 || column.imgUrl == null || column.imgUrl.isEmpty()) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(column.imgUrl).into(icon);
        }
        // Saturation 0 turns the icon grey; the else branch clears any filter a reused cell still
        // carries from an earlier theme.
        if (themeData.themeGray == 1) {
            android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
            matrix.setSaturation(0);
            icon.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        } else {
            icon.clearColorFilter();
        }
        return cell;
    }
}
