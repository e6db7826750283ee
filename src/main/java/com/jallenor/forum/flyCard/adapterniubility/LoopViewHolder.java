package com.jallenor.forum.flyCard.adapterniubility;

import android.view.View;

/** One page of a ViewPagerLoopAdapter: its view and the data position it shows. */
public class LoopViewHolder {

    public final View itemView;
    public int position;

    public LoopViewHolder(View itemView, int position) {
        this.itemView = itemView;
        this.position = position;
    }
}
