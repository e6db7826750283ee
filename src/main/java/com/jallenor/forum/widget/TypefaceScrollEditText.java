/*
 * An edit text with the app typeface that keeps its parent from intercepting touches while its
 * text overflows maxLines, then hands touches back once scrolling reaches an edge. onMeasure works
 * out whether text overflows and how far it can scroll. onScrollChanged marks reaching the top or
 * bottom, and dispatchTouchEvent clears that mark at the start of each gesture. onTouchEvent
 * combines these to tell the parent whether it may intercept.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.jallenor.forum.ReaderApplication;

public class TypefaceScrollEditText extends AppCompatEditText {

    private boolean overflowing;
    private int overflowHeight;
    private boolean atScrollEdge = false;
    /************************************************/
    /* constructor */
    /************************************************/
    public TypefaceScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }

    private boolean updateOverflowing() {
        int lc = getLineCount();
        if (lc > getMaxLines()) overflowing = true;
        else                    overflowing = false;
        return overflowing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with the edge flag cleared, so the edit text scrolls its own
            // text again, even if the previous gesture ended at an edge.
            atScrollEdge = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (updateOverflowing()) {
            // This is the maximum vertical scroll: full text height plus padding, minus the
            // visible height. For example, 600 + 20 + 20 - 300 = 340px.
            overflowHeight = getLayout().getHeight()
                    + getTotalPaddingTop()
                    + getTotalPaddingBottom()
                    - getMeasuredHeight();
        }
    }

    @Override
    protected void onScrollChanged(int dx, int dy, int oldDx, int oldDy) {
        super.onScrollChanged(dx, dy, oldDx, oldDy);
        // dy is the new vertical scroll position, not a delta. Reaching 0 (top) or overflowHeight
        // (bottom) releases the parent so it can take over the gesture.
        if (dy == overflowHeight || dy == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Interception is blocked only while text overflows and no edge has been reached in this
        // gesture; without overflow the parent is always free to intercept.
        if (overflowing) {
            if (!atScrollEdge) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

}
