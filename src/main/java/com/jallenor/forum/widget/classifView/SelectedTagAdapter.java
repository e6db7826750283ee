/*
 * Shows tag names in grid cells from a list it holds by reference, so move reorders the caller's
 * list itself and then refreshes the grid.
 */
package com.jallenor.forum.widget.classifView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.classTag.bean.ClassTagBean;

import java.util.ArrayList;
import java.util.Collections;

/** The tags chosen so far, in their order; DragGridView2 moves them by dragging. */
public class SelectedTagAdapter extends BaseAdapter {

    private ArrayList<ClassTagBean> data;

    public SelectedTagAdapter(ArrayList<ClassTagBean> data) {
        this.data = data;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller has to refresh the grid.
     */
    public void setData(ArrayList<ClassTagBean> data) {
        this.data = data;
    }

    /** Moves the tag at from to position to (the others shift by one). */
    void move(int from, int to) {
        // Equal or out-of-range positions are ignored.
        if (from == to || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        // Removes the tag and then inserts it at to. Example: [a, b, c, d] with move(0, 2) gives
        // [b, c, a, d], and move(3, 1) gives [a, d, b, c].
        ClassTagBean tag = data.remove(from);
        data.add(to, tag);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a move they follow the slot, not the tag.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.class_tag_name)).setText(data.get(position).tagName);
        return convertView;
    }
}
