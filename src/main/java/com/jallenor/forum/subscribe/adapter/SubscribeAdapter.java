/*
 * Binds a caller-owned list of string-map rows to RecyclerView holders, reading the list directly
 * with no copy, so the caller must call a notify method after changing it. The subscribe button
 * never changes a row itself: it reports the holder's current position to the listener, which owns
 * the toggle and the refresh. getItemCount treats a null list as empty.
 */
package com.jallenor.forum.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Recommended subscriptions in a list (rows with id, columnName or name, imgUrl, description,
 * isSubscribed "true"/"false"): the button hands the row's position to the listener, which
 * toggles the subscription and refreshes this adapter.
 */
public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.ItemHolder> {

    public interface OnItemActionListener {
        void onSubscribeClick(int position);
    }

    private final Context context;
    private final ArrayList<HashMap<String, String>> list;
    /**
     * May be null; button clicks are then ignored.
     */
    private final OnItemActionListener listener;

    public SubscribeAdapter(Context context, ArrayList<HashMap<String, String>> list, OnItemActionListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_column, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        HashMap<String, String> row = list.get(position);
        String name = row.get("columnName");
        // Shows columnName and falls back to name when it is empty, since rows may carry either
        // key.
        holder.name.setText(StringUtils.isEmpty(name) ? row.get("name") : name);
        holder.description.setText(StringUtils.isEmpty(row.get("description")) ? "" : row.get("description"));
        // An empty URL clears the logo so a reused holder does not keep the previous row's image.
        if (!StringUtils.isEmpty(row.get("imgUrl"))) {
            Glide.with(context).load(row.get("imgUrl")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.logo);
        } else {
            holder.logo.setImageDrawable(null);
        }
        boolean subscribed = "true".equals(row.get("isSubscribed"));
        holder.button.setText(subscribed ? R.string.sub_ydy : R.string.sub_dy);
        holder.button.setSelected(subscribed);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time rather than captured at bind, since rows can move
                // after binding; it is negative while the holder is being removed, and the check
                // skips that case.
                int at = holder.getAdapterPosition();
                if (listener != null && at >= 0) {
                    listener.onSubscribeClick(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four views once per inflated item so binds reuse them.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView description;
        final TextView button;

        ItemHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.sub_col_item_logo);
            name = (TextView) view.findViewById(R.id.sub_col_item_name);
            description = (TextView) view.findViewById(R.id.sub_col_item_des);
            button = (TextView) view.findViewById(R.id.sub_col_item_dy);
        }
    }
}
