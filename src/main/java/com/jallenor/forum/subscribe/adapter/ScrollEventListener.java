/*
 * Subclasses ScrollCallbackAdapter with empty start and end hooks, so scroll events cause no
 * action here.
 */
package com.jallenor.forum.subscribe.adapter;

class ScrollEventListener extends com.jallenor.forum.widget.ScrollCallbackAdapter {
    final SubAdapter subAdapter;

    ScrollEventListener(SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }
}
