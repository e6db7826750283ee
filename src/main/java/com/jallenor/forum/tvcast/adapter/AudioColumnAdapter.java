/*
 * Shows each column bean as a fixed-width card: a title over a picture loaded by Glide onto a
 * theme-coloured background. Entries flagged customFlag keep their slot but stay invisible and
 * ignore taps. A tap on a real entry goes to the optional listener with the bean and its current
 * position.
 */
package com.jallenor.forum.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import java.util.List;

/**
 * The radio channels of the TV banner's audio strip, 80 dp each; the placeholders at both ends
 * (customFlag) are blank so that the first and last channels can sit in the middle.
 */
public class AudioColumnAdapter extends RecyclerView.Adapter<AudioColumnAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(ColumnClassifyResponse.ColumnsBean data, int position);
    }

    /**
     * Kept as passed in, not copied, so changes the caller makes reach the adapter but need a
     * notify call to be redrawn.
     */
    private final List<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Fills the picture's background behind real entries, so it shows before and around the loaded
     * image.
     */
    private final int themeColor;
    private final Context context;
    private OnItemClickListener listener;

    public AudioColumnAdapter(List<ColumnClassifyResponse.ColumnsBean> columns, int themeColor, Context context) {
        this.columns = columns;
        this.themeColor = themeColor;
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
        View v = LayoutInflater.from(context).inflate(R.layout.small_video_grid_item, parent, false);
        // Converts 80 dp to pixels with the screen density, e.g. 160 px at density 2.0; the cast
        // drops any fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        // Replaces the inflated layout params so every item has the same width whatever the XML
        // says, while the height follows the content.
        v.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        // INVISIBLE rather than GONE keeps placeholders taking their 80 dp. Each field is set in
        // both branches because a recycled holder may last have shown the other kind of entry.
        holder.itemView.setVisibility(column.customFlag ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(column.customFlag ? "" : column.getColumnName());
        holder.title.setTextColor(Color.parseColor("#FF222222"));
        holder.pic.setBackgroundColor(column.customFlag ? Color.TRANSPARENT : themeColor);
        if (!column.customFlag) Glide.with(context).load(column.getImgUrl()).centerCrop().into(holder.pic);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time so it stays right after items move; it can be
            // NO_POSITION while the item is being removed.
            if (listener != null && !column.customFlag) listener.onItemClick(column, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
}
