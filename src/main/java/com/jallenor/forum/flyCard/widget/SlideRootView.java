package com.jallenor.forum.flyCard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.flyCard.adapter.SlideCardAdapter;

/**
 * The card stack of one page of the card-style feed: a list whose cards lie on top of each other
 * (the adapter's last card on top) and a SlideTouchHelper that swipes the top one away.
 */
public class SlideRootView extends FrameLayout {

    private final RecyclerView slideRecyclerview;
    private ItemTouchHelper itemTouchHelper;
    /** The swipe handling of the adapter set last. */
    public SlideTouchHelper slideHelper;

    public SlideRootView(Context context) {
        this(context, null);
    }

    public SlideRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideRecyclerview = new RecyclerView(context);
        slideRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        slideRecyclerview.setLayoutManager(new StackLayoutManager());
        addView(slideRecyclerview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slideHelper = new SlideTouchHelper();
    }

    public RecyclerView getSlideRecyclerview() {
        return slideRecyclerview;
    }

    /** Shows adapter's cards; the swipe helper (and its slide listener) carries over to it. */
    public void setAdapter(SlideCardAdapter adapter) {
        if (slideRecyclerview.getAdapter() != adapter) {
            slideRecyclerview.setAdapter(adapter);
        }
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(slideHelper);
            itemTouchHelper.attachToRecyclerView(slideRecyclerview);
        }
    }

    /** Lays every card over the others, centred at the top; later (upper) cards drawn last. */
    private static class StackLayoutManager extends RecyclerView.LayoutManager {

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            int count = getItemCount();
            int first = Math.max(0, count - FlyCardUtils.maxVisibleCardCount - 1);
            for (int position = first; position < count; position++) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int width = getDecoratedMeasuredWidth(view);
                int height = getDecoratedMeasuredHeight(view);
                int left = (getWidth() - width) / 2;
                layoutDecoratedWithMargins(view, left, getPaddingTop(), left + width, getPaddingTop() + height);
                SlideCardAdapter.placeCard(view, count - 1 - position);
            }
        }
    }
}
