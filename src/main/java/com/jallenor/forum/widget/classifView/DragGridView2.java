package com.jallenor.forum.widget.classifView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.widget.NestedScrollView;

/**
 * A grid of the chosen tags whose order is changed by dragging: a long press picks a tag up, moving
 * over another cell moves it there (only above dragBoundHeight, when that is set), releasing drops
 * it. While a tag is dragged the enclosing scroll view does not scroll. It shows all its rows
 * (it sits inside that scroll view).
 */
public class DragGridView2 extends GridView {

    /** The lowest y (px, in this view) a tag can be dragged to; 0: no bound. */
    public int dragBoundHeight;

    private NestedScrollView nestedScrollView;
    private int dragPosition = INVALID_POSITION;

    public DragGridView2(Context context) {
        this(context, null);
    }

    public DragGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                view.setAlpha(0.5f);
                if (nestedScrollView != null) {
                    nestedScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to != INVALID_POSITION && to != dragPosition && (dragBoundHeight <= 0 || ev.getY() < dragBoundHeight)
                        && getAdapter() instanceof SelectedTagAdapter) {
                    ((SelectedTagAdapter) getAdapter()).move(dragPosition, to);
                    dragPosition = to;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                dragPosition = INVALID_POSITION;
                if (nestedScrollView != null) {
                    nestedScrollView.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
