/*
 * Feeds a grid with the labelName of each followed tag, one cell per tag in the order given;
 * setData swaps the whole list and redraws, and getItemId gives each cell its tag's labelID.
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
 * The grid of tags the user follows, shown in the column editor under the follow column.
 */
public class AdapterCallback extends BaseAdapter {

    private final Context context;
    /**
     * Never null: it starts empty and setData replaces null with an empty list, so getCount and
     * getView need no null check.
     */
    private ArrayList<NewColumn.myTagsBean> tags = new ArrayList<>();

    public AdapterCallback(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<NewColumn.myTagsBean> tags) {
        this.tags = tags != null ? tags : new ArrayList<NewColumn.myTagsBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The tag's labelID rather than the position, so a tag keeps its id when the list is
        // reordered.
        return tags.get(position).labelID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.column_grid_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_column_grid_name);
        name.setText(tags.get(position).labelName);
        name.setTextColor(Color.parseColor("#333333"));
        return convertView;
    }
}
