/*
 * Lists channels as picture-and-name tiles in a RecyclerView. The name of the row at selectedIndex
 * takes the application's dialogColor, and every other name is dark grey. Clicks go to the
 * listener with the tapped view and its adapter position; the adapter never changes selectedIndex
 * itself.
 */
package com.jallenor.forum.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import java.util.List;

/**
 * The channel strip of the TV banner: each channel's picture and name, the current one
 * (selectedIndex) in the dialog colour.
 */
public class TvChannelListAdapter extends RecyclerView.Adapter<TvChannelListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final List<ColumnClassifyResponse.ColumnsBean> channels;
    private final Context context;
    /**
     * Defaults to 0, so the first channel is highlighted until a caller sets it. The adapter does
     * not redraw on a change, so the caller must notify it.
     */
    public int selectedIndex;
    private OnItemClickListener listener;

    public TvChannelListAdapter(List<ColumnClassifyResponse.ColumnsBean> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;

        Holder(View v) {
            super(v);
            pic = v.findViewById(R.id.small_video_pic);
            title = v.findViewById(R.id.small_video_title);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.small_video_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ColumnClassifyResponse.ColumnsBean channel = channels.get(position);
        holder.title.setText(channel.getColumnName());
        // The colour is set on every bind, in both branches, because a recycled row keeps the
        // colour of its last channel.
        holder.title.setTextColor(position == selectedIndex ? ReaderApplication.getInstace().dialogColor : Color.parseColor("#FF222222"));
        // Loads the channel's imgUrl and shows holder_169 until the image arrives.
        Glide.with(context).load(channel.getImgUrl()).placeholder(R.drawable.holder_169).centerCrop().into(holder.pic);
        holder.itemView.setOnClickListener(v -> {
            // Passes the clicked view and the position read at tap time, which is
            // RecyclerView.NO_POSITION for a row no longer bound.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
