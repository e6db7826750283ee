/*
 * Shows tags in a RecyclerView and tracks which are selected in a map from position to flag. The
 * constructor marks positions whose tag matches a previously selected one. A tap flips the tapped
 * position, first clearing the others when AppConfig.canMultiSelect is false, redraws the list and
 * tells the listener about each change. getSelectedMap exposes the live map to callers, and
 * resetSelection clears it.
 */
package com.jallenor.forum.tags.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.classTag.bean.ClassTagBean;
import com.jallenor.forum.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The interest tags to pick from. Tags chosen before (by id or labelID) start selected; a tap
 * toggles a tag (in single-select mode it also clears the others) and tells the listener.
 */
public class ClassTagAdapter extends RecyclerView.Adapter<ClassTagAdapter.TagHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ClassTagBean tag, boolean isCheck);
    }

    public ArrayList<ClassTagBean> dataList;
    private final Context context;
    /**
     * Filled for every position at construction and by resetSelection; a position with no entry
     * reads as unselected, since lookups use Boolean.TRUE.equals.
     */
    private final HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    private OnItemClickListener listener;

    public ClassTagAdapter(ArrayList<ClassTagBean> dataList, ArrayList<ClassTagBean> previousSelected, Context context) {
        // A null list becomes empty, so getItemCount returns 0 instead of throwing.
        this.dataList = dataList == null ? new ArrayList<ClassTagBean>() : dataList;
        this.context = context;
        for (int i = 0; i < this.dataList.size(); i++) {
            selectedMap.put(i, isIn(this.dataList.get(i), previousSelected));
        }
    }

    private static boolean isIn(ClassTagBean tag, ArrayList<ClassTagBean> tags) {
        if (tags == null) {
            return false;
        }
        // Matches on id, or on labelID when id is 0, against either field of each earlier tag. A
        // tag with id 0 and labelID 7 starts selected if an earlier tag has id 7 or labelID 7;
        // when both are 0 it never matches.
        int id = tag.id != 0 ? tag.id : tag.labelID;
        for (ClassTagBean t : tags) {
            if (id != 0 && (t.id == id || t.labelID == id)) {
                return true;
            }
        }
        return false;
    }

    /** Position to whether that tag is selected, for every position. */
    public HashMap<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    /** Unselects every tag; the list is redrawn when notify. */
    public void resetSelection(boolean notify) {
        for (int i = 0; i < dataList.size(); i++) {
            selectedMap.put(i, false);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_class_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        ClassTagBean tag = dataList.get(position);
        boolean selected = Boolean.TRUE.equals(selectedMap.get(position));
        holder.name.setText(tag.tagName);
        holder.name.setSelected(selected);
        holder.name.setTextColor(selected ? ReaderApplication.getInstace().getThemeColor(false) : context.getResources().getColor(R.color.text_color_333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than taken from the bind position, which may be stale; a
                // negative value means the holder is no longer in the list.
                int at = holder.getAdapterPosition();
                if (at < 0) {
                    return;
                }
                boolean check = !Boolean.TRUE.equals(selectedMap.get(at));
                // Only selecting clears the others; deselecting in single-select mode leaves every
                // other tag as it is.
                if (check && !AppConfig.canMultiSelect) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i != at && Boolean.TRUE.equals(selectedMap.get(i))) {
                            selectedMap.put(i, false);
                            if (listener != null) {
                                // The listener hears each cleared tag with false before it hears
                                // the tapped one.
                                listener.onItemClick(v, i, dataList.get(i), false);
                            }
                        }
                    }
                }
                selectedMap.put(at, check);
                // Redraws every row because other positions may have changed too.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, at, dataList.get(at), check);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TagHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.class_tag_name);
        }
    }
}
