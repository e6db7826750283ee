/*
 * Binds each ListBean of a list to a row inflated from audio_list_item and held in an AudioHolder,
 * and hands taps to an OnItemClickListener. It works with the shared AudioPlayerManager: playItem
 * gives the player this whole list and the chosen position. Each bind compares the player's static
 * currentFileId with the row's file ID to pick the title colour. The host fragment, when given,
 * supplies the activity the player is initialised with, and cover images load only while it is
 * added.
 */
package com.jallenor.forum.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

/**
 * The rows of an audio column: cover, title, duration and, as the column says, publish time
 * and play count; the audio playing now is shown in the theme colour. ratio 1 gives a square
 * cover, anything else a 4:3 one.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioHolder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean listBean);
    }

    private final ArrayList<AudioColumnsBean.ColumnBean.ListBean> list;
    private final Context context;
    /**
     * Shows each row's 1-based number.
     */
    private final boolean showIndex;
    private final int color;
    /**
     * 1 for a square cover; any other value makes the cover 3/4 as tall as it is wide.
     */
    private final int ratio;
    private final Fragment host;
    /**
     * The setters below don't notify the adapter, so a change shows only when rows are next bound.
     */
    private int showPubTime;
    private int showRead;
    private OnItemClickListener listener;
    /** This list is the one the audio player plays. */
    public boolean isCurrentList;

    public AudioListAdapter(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list, Context context, boolean showIndex, int color,
                            int ratio, Fragment host, int showPubTime, int showRead) {
        this.list = list;
        this.context = context;
        this.showIndex = showIndex;
        this.color = color;
        this.ratio = ratio;
        this.host = host;
        this.showPubTime = showPubTime;
        this.showRead = showRead;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Makes this list the player's list and plays its audio at position (isComplete as for
     * AudioPlayerManager.togglePlay); the rows are redrawn so the playing one shows in colour.
     */
    public void playItem(int position, boolean isComplete) {
        isCurrentList = true;
        // The player is initialised only while the host is attached to an activity; otherwise the
        // existing manager instance is used as is.
        if (host != null && host.getActivity() != null) {
            AudioPlayerManager.init(host.getActivity());
        }
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        // The list is handed over before playAt, so the position indexes this list; a position
        // outside it throws at list.get.
        manager.setPlayList(list);
        manager.playAt(position, list.get(position).getAudioUrl());
        manager.togglePlay(isComplete);
        // Redraws every row so the previous playing title goes back to black and the new one takes
        // the colour.
        notifyDataSetChanged();
    }

    /** 1 shows the publish time of each audio. */
    public void setShowPubTime(int showPubTime) {
        this.showPubTime = showPubTime;
    }

    /** 1 shows the play count of each audio. */
    public void setShowRead(int showRead) {
        this.showRead = showRead;
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHolder(LayoutInflater.from(context).inflate(R.layout.audio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AudioHolder holder, int position) {
        final AudioColumnsBean.ColumnBean.ListBean bean = list.get(position);
        holder.index.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        holder.index.setText(String.valueOf(position + 1));
        holder.title.setText(bean.getTitle());
        // A row counts as playing when its file ID equals the player's static currentFileId.
        boolean playing = AudioPlayerManager.currentFileId == bean.getFileID();
        holder.title.setTextColor(playing ? color : context.getResources().getColor(android.R.color.black));
        String time = bean.getAudioTime() == null ? "" : bean.getAudioTime();
        // A numeric time goes through DateUtils.formatDuration, any other text is shown unchanged,
        // and a null time shows as empty.
        holder.duration.setText(StringUtils.isNumeric(time) ? DateUtils.formatDuration(Long.parseLong(time)) : time);
        holder.publishTime.setVisibility(showPubTime == 1 ? View.VISIBLE : View.GONE);
        holder.publishTime.setText(bean.getPublishTime() == null ? "" : bean.getPublishTime());
        holder.playCount.setVisibility(showRead == 1 ? View.VISIBLE : View.GONE);
        holder.playCount.setText(String.valueOf(bean.getCountClick()));
        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        // Height comes from the layout width: a width of 200 gives 200 when ratio is 1, and 200 *
        // 3 / 4 = 150 otherwise.
        params.height = ratio == 1 ? params.width : params.width * 3 / 4;
        holder.cover.setLayoutParams(params);
        // The audio poster wins; pic1 is used when the poster is null or empty.
        String cover = bean.getAudioPoster() != null && !bean.getAudioPoster().isEmpty() ? bean.getAudioPoster() : bean.getPic1();
        // Skipped once the host fragment is no longer added, so Glide isn't started for a fragment
        // that has left its activity.
        if (cover != null && !cover.isEmpty() && (host == null || host.isAdded())) {
            Glide.with(context).load(cover).centerCrop().into(holder.cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so a row that has moved since
                    // binding reports its current place, together with the bean it was bound to.
                    listener.onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the six row views once per inflated row, so binding doesn't search the layout
     * again.
     */
    static class AudioHolder extends RecyclerView.ViewHolder {
        final TextView index;
        final ImageView cover;
        final TextView title;
        final TextView duration;
        final TextView publishTime;
        final TextView playCount;

        AudioHolder(View view) {
            super(view);
            index = view.findViewById(R.id.audio_item_index);
            cover = view.findViewById(R.id.audio_item_cover);
            title = view.findViewById(R.id.audio_item_title);
            duration = view.findViewById(R.id.audio_item_duration);
            publishTime = view.findViewById(R.id.audio_item_publish_time);
            playCount = view.findViewById(R.id.audio_item_play_count);
        }
    }
}
