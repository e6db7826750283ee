/*
 * Each row inflates the platform's two-line list item, with the country in text1 and "+code" in
 * text2. For StickyHeaderDecoration, rows are grouped by the first char of sortLetters, and that
 * same char is the section value for the SectionIndexer methods. The list must already be sorted
 * by sortLetters, and every sortLetters must be set and non-empty, because headers, sections and
 * jumps all read its first char.
 */
package com.jallenor.forum.memberCenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.memberCenter.beans.CountryCodeMobel;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries and their telephone codes, sorted by pinyin letter: a header per letter, the
 * current country marked, and a tap reported to the listener.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderAdapter<CountryCodeAdapter.ViewHolder>, SectionIndexer {

    /**
     * Receives the adapter position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CountryCodeMobel> list;
    private final String currentCode;
    private OnItemClickListener onItemClickListener;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> list, String currentCode) {
        this.context = context;
        this.list = list;
        this.currentCode = currentCode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CountryCodeMobel item = list.get(position);
        holder.name.setText(item.getCountry());
        holder.code.setText("+" + item.getCode());
        // A row is marked selected either by its own currentFlag or by a code equal to
        // currentCode, so either way of marking the current country lights it.
        holder.itemView.setSelected(item.isCurrentFlag() || (currentCode != null && currentCode.equals(item.getCode())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Rows that share a first letter share a header id. For example, every row under "A" gets 65.
     */
    @Override
    public long getHeaderId(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Built in code rather than inflated, with 8dp as the base: 16dp left, 8dp right, and 4dp
        // top and bottom padding. The holder's name and code stay null, since the bare TextView
        // has no text1 or text2 child.
        TextView header = new TextView(context);
        int padding = DensityUtils.dp2px(context, 8);
        header.setPadding(padding * 2, padding / 2, padding, padding / 2);
        header.setBackgroundColor(Color.parseColor("#F2F2F2"));
        header.setTextColor(Color.parseColor("#666666"));
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(header);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getSortLetters());
    }

    @Override
    public Object[] getSections() {
        // Collects distinct letters in first-seen order. contains is a linear scan, so the cost
        // grows with rows times letters.
        List<String> sections = new ArrayList<>();
        for (CountryCodeMobel item : list) {
            if (!sections.contains(item.getSortLetters())) {
                sections.add(item.getSortLetters());
            }
        }
        return sections.toArray();
    }

    /** The first position under the letter (section is the letter's char), or -1. */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so it returns the first row with that letter. For example, section
        // 66 ('B') gives the index of the first "B" row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the same char value that getPositionForSection takes, so the two map back and
        // forth. For example, a row under "C" gives 67.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Serves both rows and headers; only rows fill name and code.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView code;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            code = itemView.findViewById(android.R.id.text2);
        }
    }
}
