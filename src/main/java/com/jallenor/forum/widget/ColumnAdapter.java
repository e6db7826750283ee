/*
 * Holds its own copy of the column list and renders each column as a padded single-line TextView
 * built in code. Each row is styled from the selection state, the app-wide settings in
 * ReaderApplication and the text sizes of the owning TwoLineColumnRecyclerView. Selection is
 * decided by position once updateSelected has set one, otherwise by matching the id of the column
 * given at construction. A tap reports the holder's current adapter position together with the
 * column bound to that row.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;

import java.util.List;

/**
 * The column names of a {@link TwoLineColumnRecyclerView}: the selected one bold in the theme
 * colour and larger, the others plain; a tap is passed to the listener.
 */
public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.Holder> {

    public interface ColumnItemClickListener {
        void onItemClick(View view, int position, NewColumn column);
    }

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter until
     * updateData is called.
     */
    private final List<NewColumn> columns = new java.util.ArrayList<>();
    private final Context context;
    private final TwoLineColumnRecyclerView recyclerView;
    private NewColumn selectedColumn;
    /**
     * -1 means no position has been chosen yet, and selection then falls back to the id of
     * selectedColumn.
     */
    private int selectedPosition = -1;
    private ColumnItemClickListener listener;

    public ColumnAdapter(List<NewColumn> columns, Context context, TwoLineColumnRecyclerView recyclerView, NewColumn selectedColumn) {
        if (columns != null) {
            this.columns.addAll(columns);
        }
        this.context = context;
        this.recyclerView = recyclerView;
        this.selectedColumn = selectedColumn;
    }

    public void setOnItemClickListener(ColumnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these columns instead. */
    public void updateData(List<NewColumn> columns) {
        this.columns.clear();
        if (columns != null) {
            this.columns.addAll(columns);
        }
        // A full refresh, because the new list may differ in size and order from the old one.
        notifyDataSetChanged();
    }

    /**
     * Only stores the selection and calls no notify method, so rows already bound keep their old
     * style until they are bound again.
     */
    public void updateSelected(int position, NewColumn column) {
        this.selectedPosition = position;
        this.selectedColumn = column;
    }

    private boolean isSelected(int position, NewColumn column) {
        // A position set through updateSelected wins over the id match, whatever column now sits
        // at that position.
        if (selectedPosition >= 0) {
            return position == selectedPosition;
        }
        // Columns whose id is 0 are never selected this way, even when the chosen column's id is
        // also 0.
        return selectedColumn != null && selectedColumn.columnID == column.columnID && column.columnID != 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        // Paddings are given in dp and converted with the screen density; e.g. 12dp at density 2
        // gives 24px.
        int padH = (int) (12 * context.getResources().getDisplayMetrics().density);
        int padV = (int) (6 * context.getResources().getDisplayMetrics().density);
        name.setPadding(padH, padV, padH, padV);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        return new Holder(name);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final NewColumn column = columns.get(position);
        boolean selected = isSelected(position, column);
        ReaderApplication app = ReaderApplication.getInstace();
        // Falls back to a fixed colour when the application's dialog colour is 0, meaning unset.
        int theme = app.dialogColor != 0 ? app.dialogColor : Color.parseColor("#D0021B");
        // The column whose name equals customColumnName is shown as "+" instead of its name.
        holder.name.setText(TwoLineColumnRecyclerView.customColumnName.equals(column.columnName) ? "+" : column.columnName);
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? recyclerView.selectedTextSize : recyclerView.textSize);
        holder.name.setTypeface(app.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.name.setTextColor(selected ? theme : (app.isDarkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333")));
        holder.name.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so the position reflects moves made
                // since binding, while column is the one captured at bind time.
                listener.onItemClick(v, holder.getAdapterPosition(), column);
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
}
