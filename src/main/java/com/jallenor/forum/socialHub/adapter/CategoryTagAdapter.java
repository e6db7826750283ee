/*
 * Shows a circle's categories as rounded tag chips in a flexbox list and tracks which are chosen.
 * Single choice keeps one index in selectedIndex, and multiple choice keeps positions in checked.
 * isChecked reads whichever the mode uses, and both getSelected and onBindViewHolder go through
 * it. A tap updates that state, redraws every tag, then tells the listener; updateData replaces
 * the tags and clears both selections.
 */
package com.jallenor.forum.socialHub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.socialHub.bean.CategoryBean;

import java.util.ArrayList;

/**
 * The category tags of a circle to file a post under: a tap selects a tag (one at a time unless
 * multiple; with selectable off the tags only show), marked in the theme colour.
 */
public class CategoryTagAdapter extends RecyclerView.Adapter<CategoryTagAdapter.TagHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CategoryBean categoryBean);
    }

    /** The selected tag (single choice); -1 none. */
    public int selectedIndex = -1;

    /**
     * Set once at construction, and decides whether checked or selectedIndex holds the selection.
     */
    private final boolean multiple;
    private final boolean selectable;
    private final Context context;
    /**
     * The caller's list is copied in, so later changes to it appear only after updateData.
     */
    private final ArrayList<CategoryBean> tags = new ArrayList<>();
    /**
     * Positions of the checked tags in multiple mode; selectedIndex is not read in that mode.
     */
    private final ArrayList<Integer> checked = new ArrayList<>();
    private OnItemClickListener listener;

    public CategoryTagAdapter(boolean multiple, ArrayList<CategoryBean> tags, Context context, boolean selectable) {
        this.multiple = multiple;
        this.selectable = selectable;
        this.context = context;
        // A null list starts the adapter empty.
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** New tags: the selection is cleared. */
    public void updateData(ArrayList<CategoryBean> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        // Both selections are cleared so old positions do not mark the new tags.
        selectedIndex = -1;
        checked.clear();
        notifyDataSetChanged();
    }

    /** The selected tags. */
    public ArrayList<CategoryBean> getSelected() {
        ArrayList<CategoryBean> out = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            if (isChecked(i)) {
                out.add(tags.get(i));
            }
        }
        return out;
    }

    private boolean isChecked(int position) {
        return multiple ? checked.contains(position) : position == selectedIndex;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tag = new TextView(context);
        // 8dp converted to pixels. Example: at density 2 this gives 16px, so 32px side padding,
        // 8px top and bottom padding, and 8px margins.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        tag.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        tag.setLayoutParams(params);
        return new TagHolder(tag);
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        CategoryBean bean = tags.get(position);
        TextView tag = (TextView) holder.itemView;
        // Shows catName when it is set, otherwise falls back to name.
        tag.setText(TextUtils.isEmpty(bean.catName) ? bean.name : bean.catName);
        int themeColor = ReaderApplication.getInstace().getThemeColor(false);
        boolean on = isChecked(position);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(40);
        background.setStroke(2, on ? themeColor : Color.LTGRAY);
        background.setColor(on ? themeColor : Color.TRANSPARENT);
        tag.setBackground(background);
        tag.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        // With selectable false a tap changes nothing and the listener is not told.
        tag.setOnClickListener(v -> {
            if (!selectable) {
                return;
            }
            // Takes the holder's position at tap time rather than the bound one, so it stays right
            // after items move.
            int pos = holder.getAdapterPosition();
            if (multiple) {
                // remove(Integer) removes by value, not by index; a tap on a checked tag unchecks
                // it, and any other tap adds it.
                if (!checked.remove(Integer.valueOf(pos))) {
                    checked.add(pos);
                }
            } else {
                // In single mode, tapping the selected tag again keeps it selected.
                selectedIndex = pos;
            }
            // Redraws every tag so a previously selected one loses its colour.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(v, pos, tags.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TagHolder(View view) {
            super(view);
        }
    }
}
