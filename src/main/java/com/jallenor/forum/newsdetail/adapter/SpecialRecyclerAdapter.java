/*
 * Shows a strip of tab labels, one TextView per map in tabs, and forwards each tap to the
 * registered listener with the tapped entry's current adapter position. The views are built in
 * code with padding scaled to screen density. Binding reads only the "title" key of each map.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The strip of sub-column names of a special topic. Each entry is a map with "title" (the name)
 * and "pos" (where its articles start in the list); a tap reports the entry's position.
 */
public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.TabHolder> {

    /** Told which entry was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<HashMap<String, Object>> tabs;
    private OnItemClickListener listener;

    public SpecialRecyclerAdapter(Context context, ArrayList<HashMap<String, Object>> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Converts 10 dp to pixels. At density 2.0 this is 20 px, giving 20 px left and right
        // padding and 10 px top and bottom.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TabHolder(text);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        Object title = tabs.get(position).get("title");
        // A missing title shows as empty text, and a title that is not a String is shown through
        // toString.
        holder.title.setText(title == null ? "" : title.toString());
        // Each bind sets a new click listener, which replaces the one left on a recycled view.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before any listener is set are ignored.
                if (listener != null) {
                    // getAdapterPosition is read at tap time, not the bound position, so a tap
                    // after items have moved reports the current index. It can be
                    // RecyclerView.NO_POSITION (-1) while the holder is not laid out.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null tab list shows no tabs.
        return tabs == null ? 0 : tabs.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TabHolder(TextView view) {
            super(view);
            title = view;
        }
    }
}
