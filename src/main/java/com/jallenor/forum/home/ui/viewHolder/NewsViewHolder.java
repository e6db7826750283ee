/*
 * Holds the three views of one news row so that a RecyclerView adapter can reach them without
 * repeated lookups.
 */
package com.jallenor.forum.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RoundImageView;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;
    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;
    @BindView(R.id.imageview)
    public RoundImageView imageview;

    public NewsViewHolder(View itemView) {
        super(itemView);
        // Runs after super() has stored itemView, then fills the three annotated fields from views
        // inside it.
        ButterKnife.bind(this, itemView);
    }
}
