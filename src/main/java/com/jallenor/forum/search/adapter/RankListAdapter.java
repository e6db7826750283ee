/*
 * Shares the row layout, rank colouring, click wiring and row limit among the rank adapters; a
 * subclass supplies only titleOf and onRowClick. Each bind numbers the row from its position,
 * colours ranks 1 to 3 with either the grey resource or the theme colour, and hands taps back to
 * the subclass.
 */
package com.jallenor.forum.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;

import java.util.List;

/**
 * The rows of a search ranking (hot words, topics, articles): the rank, the first three in the
 * theme colour (grey in grey mode), and the title. Unless showAll, at most ten rows are shown.
 */
abstract class RankListAdapter<T> extends RecyclerView.Adapter<RankListAdapter.RankHolder> {

    /**
     * The most rows shown while showAll is off.
     */
    static final int SHORT_LIST = 10;

    protected final List<T> list;
    protected final Context context;
    private final boolean gray;
    protected final boolean showAll;

    RankListAdapter(List<T> list, Context context, boolean gray, boolean showAll) {
        this.list = list;
        this.context = context;
        this.gray = gray;
        this.showAll = showAll;
    }

    /** The row's title. */
    abstract String titleOf(T item);

    /** A tap on the row. */
    abstract void onRowClick(int position, T item);

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(context).inflate(R.layout.item_search_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, final int position) {
        final T item = list.get(position);
        holder.rank.setText(String.valueOf(position + 1));
        // Looked up on each bind, so a theme change shows on rows bound afterwards.
        int top = gray ? context.getResources().getColor(R.color.one_key_grey) : ReaderApplication.getInstace().getThemeColor(false);
        // Positions 0 to 2 are ranks 1 to 3; every other rank is plain grey.
        holder.rank.setTextColor(position < 3 ? top : Color.GRAY);
        holder.title.setText(titleOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and item are the ones captured when this row was bound.
                onRowClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        // A null list counts as empty. With 25 items, 10 rows show unless showAll is set.
        return showAll ? size : Math.min(size, SHORT_LIST);
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView title;

        RankHolder(View view) {
            super(view);
            rank = (TextView) view.findViewById(R.id.search_rank_index);
            title = (TextView) view.findViewById(R.id.search_rank_title);
        }
    }
}
