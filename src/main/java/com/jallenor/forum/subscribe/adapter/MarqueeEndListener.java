/*
 * Restarts flipping on the notice holder's marquee view each time a marquee run ends, and skips
 * the call when that view is null.
 */
package com.jallenor.forum.subscribe.adapter;

import com.jallenor.forum.widget.XMarqueeView;

class MarqueeEndListener implements XMarqueeView.MarqueeListener {
    final SubAdapter subAdapter;

    MarqueeEndListener(SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onMarqueeEnd() {
        if (subAdapter.noticeHolder.marqueeView != null) {
            subAdapter.noticeHolder.marqueeView.startFlipping();
        }
    }
}
