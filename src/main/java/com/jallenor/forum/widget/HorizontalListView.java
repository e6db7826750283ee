/*
 * Lays out every adapter item at once as a child, side by side from the left padding. It scrolls
 * by shifting that layout by scrollOffset and requesting a new layout, rather than by scrolling
 * the view. A GestureDetector turns drags into scrollTo calls, flings into an OverScroller run
 * that computeScroll advances, and single taps into item clicks. contentWidth, written at the end
 * of each layout, bounds every scroll through maxOffset, so scroll limits are only right after the
 * first layout.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list that lays its items out side by side and scrolls sideways (a row of column entries
 * too long for one page). A tap on an item goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the content is shifted left; scrollTo keeps it between 0 and maxOffset.
     */
    private int scrollOffset;
    /**
     * Total width of the items plus both paddings, as found by the last onLayout.
     */
    private int contentWidth;
    private final OverScroller scroller;
    private final GestureDetector gestures;
    /**
     * Any data change or invalidation replaces all children.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling; returning true lets the later scroll and
                // fling events arrive.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left makes it
                // positive, which raises the offset and reveals items further right.
                scrollTo(scrollOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling, which has negative velocity, must
                // raise the offset; the scroller itself stays between 0 and maxOffset.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children sit edge to edge, so the first one whose horizontal span holds the
                    // tap x is the item. Its child index is used as the position because every
                    // item has a child.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the previous adapter so that adapter no longer triggers rebuilds here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled to its first item.
        scrollOffset = 0;
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Adds the current offset to the child's on-screen left to get its place in content
            // coordinates. Positions outside the child range are ignored.
            scrollTo(getChildAt(position).getLeft() + scrollOffset);
        }
    }

    private void rebuild() {
        // The in-layout remove and add calls change the children without a layout request for each
        // one; a single requestLayout follows at the end.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No recycled view is passed, so every item gets a fresh view from the adapter.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without layout params take their own width and the full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
    }

    private int maxOffset() {
        // Never negative, so content narrower than the view cannot scroll.
        return Math.max(0, contentWidth - getWidth());
    }

    private void scrollTo(int offset) {
        // E.g. with contentWidth 1500 and width 1000, the offset is clamped to the range 0..500.
        scrollOffset = Math.max(0, Math.min(offset, maxOffset()));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children may be at most as tall as this view was measured.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A positive fixed width is measured exactly; wrap or match widths are measured
            // unbounded, so items take their natural width.
            int widthSpec = child.getLayoutParams().width > 0
                    ? MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Unless the parent fixed the height, the view wraps its tallest child plus the vertical
        // padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first item starts left of the padding by the offset, so a larger offset moves all
        // items left.
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding scrollOffset back makes the width independent of the current scroll. E.g. with no
        // padding, three 400px items and offset 100, x ends at 1100 and contentWidth is 1200.
        contentWidth = x + scrollOffset + getPaddingRight();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        // Lets the down event pass to children but takes over once the finger moves, so a drag
        // that starts on an item still scrolls the list. The detector has already seen the down
        // event here.
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes return true; the rest fall to the default handling.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
