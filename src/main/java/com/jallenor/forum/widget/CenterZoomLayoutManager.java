/*
 * Scales each visible child by how far its centre lies from the middle of the list along the
 * layout direction. The scale is re-applied after every layout pass and every scroll step, so the
 * sizes follow the motion. The scroll overrides return what the superclass actually scrolled, so
 * edge handling is unchanged.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal (or vertical) list whose items grow towards the middle: an item at the centre is
 * shown at full size, one half the list away at 80 %.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    /**
     * Fraction of size lost by a child centred half the list's length or more from the middle,
     * which gives the 0.8 minimum.
     */
    private static final float SHRINK = 0.2f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after layout so that newly attached children are scaled too, not only those present
        // at the last scroll.
        zoom();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        zoom();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        zoom();
        return scrolled;
    }

    private void zoom() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float mid = (horizontal ? getWidth() : getHeight()) / 2f;
        // Skips the pass before the view has a size; a zero half-length would otherwise be divided
        // by below.
        if (mid <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float center = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Distance is divided by half the length and capped at 1. E.g. width 1000 gives mid
            // 500, and a child centred at 250 gives 250/500 = 0.5, so scale 1 - 0.2*0.5 = 0.9. One
            // centred at 0 or off screen stays at 0.8.
            float scale = 1f - SHRINK * Math.min(1f, Math.abs(mid - center) / mid);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
