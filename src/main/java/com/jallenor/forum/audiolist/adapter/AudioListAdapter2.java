/*
 * Shows albums as rows with a cover, a name and an optional info line. addData appends further
 * pages. A tap opens AudioContentActivity with the album's fields as extras, mostly as strings.
 * Here spanCount only chooses the cover placeholder. parentColumnId, once set to a nonzero value,
 * replaces each album's own parent id in the launched intent.
 */
package com.jallenor.forum.audiolist.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.ui.AudioContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums (child columns) of an audio column, spanCount a row; an album opens its page
 * (AudioContentActivity). showPubTime / showRead (1 = shown) add the album's last publish time
 * and its number of audio articles.
 */
public class AudioListAdapter2 extends RecyclerView.Adapter<AudioListAdapter2.Holder> {
    /**
     * addData appends to this list, so the caller must hand in a mutable list.
     */
    private final List<AudioColumnsBean.ColumnsBean> list;
    private final Context context;
    private final int spanCount;
    private final int childRadio;
    private final String columnId;
    private final int showPubTime;
    private final int showRead;
    /**
     * Zero means unset; the album's own parent id is sent instead.
     */
    private int parentColumnId;

    public AudioListAdapter2(List<AudioColumnsBean.ColumnsBean> list, Context context, int spanCount, int childRadio, String columnId, int showPubTime, int showRead) {
        this.list = list;
        this.context = context;
        this.spanCount = spanCount;
        this.childRadio = childRadio;
        this.columnId = columnId;
        this.showPubTime = showPubTime;
        this.showRead = showRead;
    }

    public void setParentColumnId(int parentColumnId) {
        this.parentColumnId = parentColumnId;
    }

    public void addData(ArrayList<AudioColumnsBean.ColumnsBean> data) {
        // New rows go after the old ones: with 10 items and 5 added, positions 10 to 14 are
        // announced as inserted.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title, info;

        Holder(View v) {
            super(v);
            img = v.findViewById(R.id.album_img);
            title = v.findViewById(R.id.album_title);
            info = v.findViewById(R.id.album_info);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.audio_album_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AudioColumnsBean.ColumnsBean album = list.get(position);
        holder.title.setText(album.getColumnName());
        StringBuilder info = new StringBuilder();
        // With both flags 1, total 12 and publish time "T", the line reads "12集  T"; with showRead
        // 0 it reads only "T", and the separator is added only when both parts are present.
        if (showRead == 1) info.append(album.getTotal()).append("集");
        if (showPubTime == 1 && album.getPublishTime() != null) {
            if (info.length() > 0) info.append("  ");
            info.append(album.getPublishTime());
        }
        holder.info.setText(info);
        // Hidden when both parts are off or missing, so the row leaves no empty gap.
        holder.info.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);
        // A spanCount of 1 uses the holder_169 placeholder, any other count uses holder_11;
        // RESOURCE keeps the decoded, transformed image on disk.
        Glide.with(context).load(album.getImgUrl()).placeholder(spanCount == 1 ? R.drawable.holder_169 : R.drawable.holder_11)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioContentActivity.class);
                intent.putExtra("columnID", String.valueOf(album.getColumnID()));
                // A nonzero parentColumnId set on the adapter wins over the album's own parent id.
                intent.putExtra("parentColumnID", String.valueOf(parentColumnId != 0 ? parentColumnId : album.getParentID()));
                intent.putExtra("topTitle", album.getColumnName());
                intent.putExtra("columnName", album.getColumnName());
                // clickCount is always sent as "0".
                intent.putExtra("clickCount", "0");
                intent.putExtra("topImgUrl", album.getImgUrl());
                intent.putExtra("description", album.getDescription());
                intent.putExtra("total", String.valueOf(album.getTotal()));
                // ratio goes in as an int, unlike the string extras above.
                intent.putExtra("ratio", childRadio);
                // Needed for startActivity when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
