/*
 * Shows a recommendation block's articles as fixed-width tiles in a RecyclerView.
 * onCreateViewHolder sizes each tile from itemWidthDp, and onBindViewHolder fills in its picture
 * and title. A tap passes the article and its current adapter position to the listener set with
 * setOnItemClickListener. Subclasses can change the tile width by overriding itemWidthDp.
 */
package com.jallenor.forum.tvcast.adapter;

import android.content.Context;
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
import com.jallenor.forum.audio.bean.AudioArticleBean;

import java.util.List;

/**
 * A recommendation block under a channel: its articles with picture and title; columnStyleValue 1
 * (audio) shows them as 100 dp squares side by side, others as 160 dp cards.
 */
public class SingleColumnRecListAdapter extends RecyclerView.Adapter<SingleColumnRecListAdapter.Holder> {
    /**
     * Receives the tapped article and the position it had in the adapter at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(AudioArticleBean article, int position);
    }

    /**
     * Style code of the block; here only the value 1 changes anything, through itemWidthDp.
     */
    protected final int columnStyleValue;
    protected final List<AudioArticleBean> articles;
    protected final int themeColor;
    protected final Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public SingleColumnRecListAdapter(int columnStyleValue, List<AudioArticleBean> articles, int themeColor, Context context) {
        this.columnStyleValue = columnStyleValue;
        this.articles = articles;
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

    /** The width of one article in dp. */
    protected int itemWidthDp() {
        return columnStyleValue == 1 ? 100 : 160;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.small_video_grid_item, parent, false);
        // Converts dp to pixels with the screen density and truncates the result: 100 dp at
        // density 2.75 gives 275 px, and 160 dp at 1.5 gives 240 px. The height wraps the content.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthDp(), context.getResources().getDisplayMetrics());
        v.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AudioArticleBean article = articles.get(position);
        holder.title.setText(article.getTitle());
        // Prefers pic1 and falls back to imgUrl when pic1 is null or empty; imgUrl is used as it
        // is, without a check.
        String pic = article.getPic1() != null && !article.getPic1().isEmpty() ? article.getPic1() : article.getImgUrl();
        Glide.with(context).load(pic).placeholder(R.drawable.holder_43).centerCrop().into(holder.pic);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, so it follows later
            // inserts or removals. It is RecyclerView.NO_POSITION for a row that is no longer
            // bound.
            if (listener != null) listener.onItemClick(article, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
