package com.jallenor.forum.flyCard.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery of tabs: the list snaps so that one tab stands in its centre, and an ItemTransformer
 * shapes each tab by its distance from the centre (the centred tab is also marked selected).
 * When the user scrolls it, the listener hears how far it moves and which tab is centred once it
 * settles; scrolls made by the program are not reported.
 */
public class GalleryLayoutManager2 extends LinearLayoutManager {

    public static final int DEFAULT_POSITION = 0;

    /** Shapes a tab; fraction is its distance from the centre in tab widths (negative: left). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager2 layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        /** The user's scroll settled on the tab at position; isLeft: it moved to an earlier tab. */
        void onItemSelected(RecyclerView recyclerView, View item, int position, boolean isLeft);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        /** The user's scroll moved by moveDirection px (0 once it stopped). */
        void onItemScrolling(RecyclerView recyclerView, View item, int status, int moveDirection, boolean isScrolling);
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int oldPosition, int newPosition);
    }

    /** The tab position the feed treats as current. */
    public int currentPosition = DEFAULT_POSITION;

    private final int itemCount;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private OnPositionChangeListener onPositionChangeListener;
    private boolean userScrolling;
    private int centredPosition = RecyclerView.NO_POSITION;
    private int scrollStartPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager2(int orientation, int itemCount) {
        super(null, orientation == 0 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.itemCount = itemCount;
    }

    /** Takes over recyclerView and centres the tab at position (the last tab when past it). */
    public void attach(final RecyclerView recyclerView, int position) {
        position = Math.max(0, Math.min(position, itemCount - 1));
        currentPosition = position;
        recyclerView.setLayoutManager(this);
        recyclerView.setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                if (child == null) {
                    return;
                }
                int padding = Math.max(0, (recyclerView.getWidth() - child.getWidth()) / 2);
                if (recyclerView.getPaddingLeft() != padding) {
                    recyclerView.setPadding(padding, 0, padding, 0);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToPositionWithOffset(currentPosition, 0);
                        }
                    });
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                    scrollStartPosition = centredPosition;
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onScrollStateChanged(rv, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && userScrolling) {
                    userScrolling = false;
                    View centre = getCurrentView();
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemScrolling(rv, centre, newState, 0, false);
                    }
                    if (centre != null && onItemSelectedListener != null && scrollStartPosition != RecyclerView.NO_POSITION) {
                        int position = getPosition(centre);
                        if (position != scrollStartPosition) {
                            onItemSelectedListener.onItemSelected(rv, centre, position, position < scrollStartPosition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformChildren();
                if (userScrolling && onItemSelectedListener != null && dx != 0) {
                    onItemSelectedListener.onItemScrolling(rv, getCurrentView(), rv.getScrollState(), dx, true);
                }
            }
        });
        scrollToPosition(position);
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        onPositionChangeListener = listener;
    }

    /** The tab nearest the centre, or null before the first layout. */
    public View getCurrentView() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - centre);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    private void transformChildren() {
        float centre = getWidth() / 2f;
        View current = getCurrentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == current);
            if (itemTransformer != null && child.getWidth() > 0) {
                float fraction = ((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - centre) / child.getWidth();
                itemTransformer.transformItem(this, child, fraction);
            }
        }
        int position = current != null ? getPosition(current) : RecyclerView.NO_POSITION;
        if (position != centredPosition) {
            int old = centredPosition;
            centredPosition = position;
            if (onPositionChangeListener != null) {
                onPositionChangeListener.onPositionChanged(old, position);
            }
        }
    }
}
