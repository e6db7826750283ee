/*
 * Shows the stored search words as rows and reports taps to two optional listeners. A row tap
 * passes the word and its position; a tap on the cross passes only the position. The adapter never
 * changes its list itself, so the delete listener has to remove the word and notify the adapter
 * for the row to go.
 */
package com.jallenor.forum.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;

import java.util.List;

/** The search history words: a tap searches the word again, the cross deletes it. */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {

    public interface OnHistoryClickListener {
        void onHistoryClick(View view, int position, String content);
    }

    public interface OnHistoryDeleteListener {
        void onHistoryDelete(View view, int position);
    }

    private final List<String> list;
    private final Context context;
    /**
     * Public as well as settable, so callers can also assign the row listener directly.
     */
    public OnHistoryClickListener historyClickListener;
    private OnHistoryDeleteListener deleteListener;

    public SearchHistoryAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.historyClickListener = listener;
    }

    public void setOnHistoryDeleteListener(OnHistoryDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, int position) {
        holder.text.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at bind time, so after earlier rows
                // were removed the tap still reports the word now shown.
                int at = holder.getAdapterPosition();
                // getAdapterPosition returns a negative value (NO_POSITION) while the row is being
                // removed or the data awaits a new layout; such taps are dropped.
                if (historyClickListener != null && at >= 0) {
                    historyClickListener.onHistoryClick(v, at, list.get(at));
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                // Same check as for the row tap, so a cross tapped during removal is ignored.
                if (deleteListener != null && at >= 0) {
                    deleteListener.onHistoryDelete(v, at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView delete;

        HistoryHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.search_history_item_tv);
            delete = (ImageView) view.findViewById(R.id.search_history_item_del);
        }
    }
}
