package com.jallenor.forum.home.adapter;

import com.jallenor.forum.widget.MarqueeView;

/**
 * Shared pieces of the home list adapters.
 */
public class HomeAdapterHelper {

    /**
     * Tap on an entry of a quick-entry row; a marquee of the row takes it as its item listener.
     */
    public interface ItemClickCallback extends MarqueeView.OnItemClickListener {
    }
}
