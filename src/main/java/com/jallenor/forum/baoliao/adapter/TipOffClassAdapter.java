package com.jallenor.forum.baoliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.home.model.TipOffClassBean;

import java.util.ArrayList;

/**
 * The tip-off classes as chips, the one with selectedId highlighted in the theme colour. As a
 * filter (isFilter) the first chip starts selected when nothing is; in the form the screen picks.
 * margin is the gap around each chip in dp.
 */
public class TipOffClassAdapter extends RecyclerView.Adapter<TipOffClassAdapter.ClassHolder> {

    /** A chip tapped in the list's filter. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, TipOffClassBean item);
    }

    /** A chip tapped in the tip-off form. */
    public interface OnClassClickListener {
        void onClassClick(View view, int position, TipOffClassBean bean);
    }

    /** The id of the highlighted class; -1 when none. */
    public int selectedId = -1;

    private final boolean isFilter;
    private final int margin;
    private final Context context;
    private ArrayList<TipOffClassBean> classes;
    private OnItemClickListener itemClickListener;
    private OnClassClickListener classClickListener;

    public TipOffClassAdapter(boolean isFilter, int margin, ArrayList<TipOffClassBean> classes, Context context) {
        this.isFilter = isFilter;
        this.margin = margin;
        this.context = context;
        this.classes = classes == null ? new ArrayList<TipOffClassBean>() : classes;
        if (!this.classes.isEmpty()) {
            selectedId = this.classes.get(0).id;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnClassClickListener(OnClassClickListener listener) {
        this.classClickListener = listener;
    }

    /** Shows classes; reset forgets the highlight (back to the first class of a filter). */
    public void setData(ArrayList<TipOffClassBean> classes, boolean reset) {
        this.classes = classes == null ? new ArrayList<TipOffClassBean>() : classes;
        if (reset) {
            selectedId = isFilter && !this.classes.isEmpty() ? this.classes.get(0).id : -1;
        }
        notifyDataSetChanged();
    }

    /** As setData: the list shown again after it was folded or unfolded. */
    public void refreshList(ArrayList<TipOffClassBean> classes, boolean reset) {
        setData(classes, reset);
    }

    @NonNull
    @Override
    public ClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        int gap = dp(margin);
        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(gap, gap, gap, gap);
        params.setFlexShrink(0f);   // a chip keeps its word's width; the form's one line scrolls instead
        chip.setLayoutParams(params);
        chip.setPadding(dp(12), dp(4), dp(12), dp(4));
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return new ClassHolder(chip);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassHolder holder, int position) {
        final TipOffClassBean bean = classes.get(position);
        final int index = position;
        TextView chip = (TextView) holder.itemView;
        chip.setText(bean.name);
        boolean selected = bean.id == selectedId;
        int themeColor = ReaderApplication.getInstace().dialogColor;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        if (selected) {
            background.setColor(themeColor);
            chip.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.parseColor("#FFF2F2F2"));
            chip.setTextColor(Color.parseColor("#FF333333"));
        }
        chip.setBackground(background);
        chip.setSelected(selected);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, index, bean);
                }
                if (classClickListener != null) {
                    classClickListener.onClassClick(v, index, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static class ClassHolder extends RecyclerView.ViewHolder {
        ClassHolder(View itemView) {
            super(itemView);
        }
    }
}
