/*
 * Backs a list of special-topic columns. getView builds a new SpecialItemView for each position
 * from the column at that index, and passes it the adapter's hide-read-count flag.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;

import java.util.ArrayList;

/**
 * The list of a special topic with several columns: one SpecialItemView (column name over its
 * articles) per column.
 */
public class SpecialNewsAdapter extends BaseAdapter {

    private final Activity activity;
    private final Context context;
    private final ArrayList<NewsSpecialDataResponse> columns;
    private boolean hideReadCount;

    public SpecialNewsAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> columns) {
        this.activity = activity;
        this.context = context;
        this.columns = columns;
    }

    /** Hides the read counts of the articles. */
    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
        // The list rebuilds its rows after this call, so rows already on screen pick up the new
        // flag.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null column list counts as empty, so getItem and getView are never reached with it.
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
        // convertView is never reused. Each call builds a fresh SpecialItemView and gives it the
        // whole list and its own position.
        SpecialItemView item = new SpecialItemView(context, activity, columns, position);
        item.setHideReadCount(hideReadCount);
        item.setData(columns.get(position), false);
        return item;
    }
}
