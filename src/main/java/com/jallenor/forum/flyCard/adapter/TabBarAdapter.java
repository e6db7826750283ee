/*
 * Builds one tab per NewColumn in dataList, showing its columnName. The text colour comes from a
 * ColorStateList, so each tab's colour follows its view's selected state. A click reads the tab's
 * position from its tag, stores it in selectedPosition, asks for all tabs to be rebound so the
 * selection moves, and then tells the listener. The theme colour is read once from the
 * ReaderApplication instance at construction, with red when there is none.
 */
package com.jallenor.forum.flyCard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;

import java.util.ArrayList;

/**
 * The column tabs of the card-style feed. Each tab's view carries its position as tag; the
 * selected tab (selectedPosition, or the centred one of a gallery) shows in the theme colour.
 */
public class TabBarAdapter extends RecyclerView.Adapter<TabBarAdapter.TabViewHolder> {

    public interface OnTabClickListener {
        /** tabId is the tab's position as text. */
        void onTabClick(View view, String tabId);
    }

    private final Context context;
    public ArrayList<NewColumn> dataList;
    /**
     * Not range-checked: a value outside 0..size-1 matches no position, so no tab is bound as
     * selected.
     */
    public int selectedPosition = 0;
    private OnTabClickListener onTabClickListener;
    private final ColorStateList textColors;

    public TabBarAdapter(Context context, ArrayList<NewColumn> dataList) {
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        this.dataList = dataList != null ? dataList : new ArrayList<NewColumn>();
        ReaderApplication app = ReaderApplication.getInstace();
        int normal = Color.DKGRAY; // the strip stands on the page's light ground (fly_card_home_activity_layout.xml) in both modes
        int selected = app != null ? app.getThemeColor(false) : Color.RED;
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so it must come last; with the order swapped, selected tabs would turn grey.
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.fly_card_tab_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        // The tag holds the position of the latest bind and is read back by the click listener.
        holder.itemView.setTag(position);
        holder.name.setText(dataList.get(position).columnName);
        holder.name.setTextColor(textColors);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the Integer tag set above; a view without that tag would fail here.
                int at = (int) v.getTag();
                selectedPosition = at;
                // Only schedules the rebind, so the listener below runs before the old tab loses
                // its selected look.
                notifyDataSetChanged();
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(v, String.valueOf(at));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TabViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tab_name);
        }
    }
}
