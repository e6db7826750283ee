/*
 * Shows each date as a week day above a label and colours the week text of the selected tab. The
 * constructor picks the initial selection. Taps only report to the listener, which must update
 * selectedPosition and refresh the adapter for the colour to move.
 */
package com.jallenor.forum.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.tvcast.bean.TvDateBean;

import java.util.List;

/**
 * The day tabs of the guide dialog: week day and date, the picked one (selectedPosition, at first
 * the day that plays, else today) in the dialog colour.
 */
public class SelectTvDateListAdapter extends RecyclerView.Adapter<SelectTvDateListAdapter.Holder> {
    public interface OnDateSelectListener {
        void onDateSelected(View v, int position);
    }

    private final List<TvDateBean> dates;
    private final Context context;
    /**
     * Public and mutable; it stays 0 when neither loop finds a match, and the adapter never
     * changes it after construction.
     */
    public int selectedPosition;
    private OnDateSelectListener listener;

    public SelectTvDateListAdapter(List<TvDateBean> dates, String playingDate, Context context) {
        this.dates = dates;
        this.context = context;
        // If several dates have the id "-111", the last one wins.
        for (int i = 0; i < dates.size(); i++) {
            if ("-111".equals(dates.get(i).id)) selectedPosition = i;
        }
        // This loop runs second, so a matching playingDate overrides the "-111" pick. For example,
        // with "-111" at index 3 and playingDate matching index 1, the selection is 1. A null
        // playingDate skips the loop.
        for (int i = 0; playingDate != null && i < dates.size(); i++) {
            if (playingDate.equals(dates.get(i).date)) selectedPosition = i;
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView week, label;

        Holder(View v) {
            super(v);
            week = v.findViewById(R.id.date_week);
            label = v.findViewById(R.id.date_label);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tv_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TvDateBean date = dates.get(position);
        holder.week.setText(date.week);
        holder.label.setText(date.label);
        // Only the week text is recoloured; the label keeps its layout colour.
        holder.week.setTextColor(position == selectedPosition ? ReaderApplication.getInstace().dialogColor : Color.parseColor("#FF222222"));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and can be NO_POSITION if the item is being
            // removed.
            if (listener != null) listener.onDateSelected(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
