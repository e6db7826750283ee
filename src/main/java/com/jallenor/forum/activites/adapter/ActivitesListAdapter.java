/*
 * Shows the caller's ActivitesListBean list by reference, so the caller refills it and calls
 * notifyDataSetChanged. Each row's click reads the listener at tap time, so a listener set after
 * binding still receives taps.
 */
package com.jallenor.forum.activites.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.bean.ActivitesListBean;

import java.util.ArrayList;

/**
 * The rows of an activities (活动) list: picture, title and time span; a tap goes to the listener.
 */
public class ActivitesListAdapter extends RecyclerView.Adapter<ActivitesListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final ArrayList<ActivitesListBean> list;
    private final Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public ActivitesListAdapter(ArrayList<ActivitesListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activites_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ActivitesListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // With no start time the line is empty; otherwise it is start, a tilde, then the end time
        // or nothing. For example, start "A" with a null end gives "A ~ ".
        holder.time.setText(TextUtils.isEmpty(bean.getActiveStartTime()) ? ""
                : bean.getActiveStartTime() + " ~ " + (bean.getActiveEndTime() == null ? "" : bean.getActiveEndTime()));
        // With no picture URL the placeholder is set directly, which also replaces a recycled
        // row's old picture.
        if (!TextUtils.isEmpty(bean.getPic1())) {
            Glide.with(context).load(bean.getPic1()).placeholder(R.drawable.holder_169).into(holder.pic);
        } else {
            holder.pic.setImageResource(R.drawable.holder_169);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than bind time, so it follows rows that
                // have moved; it is -1 (NO_POSITION) for a row already removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView time;

        ViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.activites_item_pic);
            title = view.findViewById(R.id.activites_item_title);
            time = view.findViewById(R.id.activites_item_time);
        }
    }
}
