package com.jallenor.forum.cardslideview;

import android.view.View;

/** A tap on a card of a BannerView: the card's view, its item and its index in the items. */
public interface ItemClickCallback {
    void onItemClick(View view, Object item, int position);
}
