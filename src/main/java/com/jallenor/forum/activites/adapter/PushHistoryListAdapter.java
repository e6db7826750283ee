/*
 * Each row is one push held as a map of text fields; the row shows "ti" and "time". A tap turns
 * every field into a Bundle entry, whole numbers as ints and the rest as strings. It then asks the
 * hosting BaseActivity's getActivityFromLinkType for an Intent and starts it when one comes back.
 */
package com.jallenor.forum.activites.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The rows of the push history: the push's title and time; a tap opens what the push pointed at,
 * as tapping the notification did (its fields through the router, ids as numbers).
 */
public class PushHistoryListAdapter extends RecyclerView.Adapter<PushHistoryListAdapter.ViewHolder> {

    private final ArrayList<HashMap<String, String>> list;
    private final Context context;

    public PushHistoryListAdapter(ArrayList<HashMap<String, String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.push_history_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> push = list.get(position);
        // A missing key gives null, which leaves the text empty.
        holder.title.setText(push.get("ti"));
        holder.time.setText(push.get("time"));
        holder.itemView.setOnClickListener(v -> open(push));
    }

    private void open(HashMap<String, String> push) {
        // Taps do nothing unless the adapter was built with a BaseActivity as its context.
        if (!(context instanceof BaseActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> field : push.entrySet()) {
            String value = field.getValue() == null ? "" : field.getValue();
            // One to nine digits with an optional minus always fit in an int, so parseInt cannot
            // overflow. "123" becomes int 123, a ten-digit value stays a string, "12.5" stays a
            // string, and null is stored as an empty string.
            if (value.matches("-?\\d{1,9}")) {
                bundle.putInt(field.getKey(), Integer.parseInt(value));
            } else {
                bundle.putString(field.getKey(), value);
            }
        }
        // The push's own id pages the history; the router opens the content under "id".
        if (bundle.getInt("aid") > 0) {
            // An absent aid, or one kept as a string, reads 0 here, so any "id" from the push
            // itself is left as it was.
            bundle.putInt("id", bundle.getInt("aid"));
        }
        Intent intent = ((BaseActivity) context).getActivityFromLinkType(bundle);
        // A link type the router does not map gives null, and the tap does nothing.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.push_item_title);
            time = view.findViewById(R.id.push_item_time);
        }
    }
}
