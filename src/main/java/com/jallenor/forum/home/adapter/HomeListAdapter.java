package com.jallenor.forum.home.adapter;

import com.jallenor.forum.widget.MarqueeView;

/**
 * Callbacks of the home list rows.
 */
public class HomeListAdapter {

    /**
     * Tap on an entry of a quick-notice row; the row's marquee takes it as its item listener.
     */
    public interface ItemClickListener extends MarqueeView.OnItemClickListener {
    }
}
