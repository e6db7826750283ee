/*
 * Binds a list of audio items to rows with a play icon, title and publish time, and forwards taps
 * to an OnAudioItemClickListener. Whether a row counts as playing is read from
 * AudioPlayerManager's static state when the row is bound, so the adapter must be notified to
 * redraw after playback changes. Recalled items are drawn grey, and taps on them are dropped.
 */
package com.jallenor.forum.audiolist.adapter;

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
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;

import java.util.List;

/**
 * The top list of an audio column (the header of AudioListFragment): one row an audio article;
 * the row the column's player plays is in the theme colour with the playing animation, a recalled
 * one is grey. isDestroyed (the player was reset) shows no row as playing.
 */
public class AudioColumnAdapter extends RecyclerView.Adapter<AudioColumnAdapter.Holder> {
    public interface OnAudioItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean listBean);
    }

    /**
     * Kept by reference from the caller, so changes to that list show only after a notify call.
     */
    private final List<AudioColumnsBean.ColumnBean.ListBean> list;
    private final Context context;
    private final boolean gray;
    private final int themeColor;
    private final int childRadio;
    /**
     * Set by the owner and read at each bind; setting it takes effect only on the rows bound after
     * it.
     */
    public boolean isDestroyed;
    private OnAudioItemClickListener listener;

    public AudioColumnAdapter(List<AudioColumnsBean.ColumnBean.ListBean> list, Context context, boolean gray, int themeColor, int childRadio) {
        this.list = list;
        this.context = context;
        this.gray = gray;
        this.themeColor = themeColor;
        this.childRadio = childRadio;
    }

    public void setOnItemClickListener(OnAudioItemClickListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, time;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.item_play_icon);
            title = v.findViewById(R.id.item_title);
            time = v.findViewById(R.id.item_time);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.audio_column_item_layout, parent, false));
    }

    /** The row plays in the column's player (single-loop mode is the column player). */
    boolean isPlaying(int position) {
        // All four conditions must hold: with isSingleLoop on, currentIndex 2 and state Playing,
        // only row 2 lights up; the same index while paused lights none.
        return !isDestroyed && AudioPlayerManager.isSingleLoop && position == AudioPlayerManager.currentIndex
                && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final AudioColumnsBean.ColumnBean.ListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getPublishTime() == null ? "" : bean.getPublishTime());
        boolean playing = isPlaying(position);
        // Recall wins over playing: a recalled row at the current index still shows grey.
        holder.title.setTextColor(bean.isRecall() ? Color.GRAY : playing ? themeColor : context.getResources().getColor(R.color.new_list_text_color_nomal));
        if (playing) {
            Glide.with(context).load(R.drawable.audio_column_list_left_gif2).into(holder.icon);
        } else {
            // Clearing first stops a GIF load started when this recycled holder last showed a
            // playing row, so it cannot overwrite the static icon set next.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.audio_play_icon);
        }
        if (gray) GrayUtils.setGray(holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured when the row was bound, not the holder's
                // current adapter position.
                if (listener != null && !bean.isRecall()) listener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }
}
