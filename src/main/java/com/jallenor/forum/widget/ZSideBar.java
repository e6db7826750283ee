/*
 * Draws 27 labels in equal-height cells down the view and maps the y of a touch to a cell. Each
 * change of cell during a press scrolls the attached RecyclerView to the position its adapter's
 * SectionIndexer gives, and lifting the finger clears the highlight. Until setupWithRecycler is
 * called, touches only move the highlight.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The letter bar beside a sorted list: A to Z and "#"; touching a letter scrolls the list to the
 * first item under it (the list's adapter tells where, as a {@link SectionIndexer}) and shows the
 * letter in the select colour.
 */
public class ZSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = Color.RED;
    /**
     * The index into LETTERS of the letter under the finger, or -1 while the bar is not pressed.
     */
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? selectColor : Color.GRAY);
            // The baseline sits three quarters of the way down each cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a cell index and clamps it for drags past either edge. Example: height 540
        // and y 100 give 100 / 540 * 27 = 5, which is "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            scrollTo(LETTERS[index].charAt(0));
        }
        invalidate();
        // Always consumes the event, so the bar keeps the whole gesture.
        return true;
    }

    private void scrollTo(char letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof SectionIndexer)) {
            return;
        }
        // The section passed on is the letter's char code ('A' is 65, '#' is 35), not its index in
        // LETTERS, so the adapter must map those codes. A negative result leaves the list where it
        // is.
        int position = ((SectionIndexer) recyclerView.getAdapter()).getPositionForSection(letter);
        if (position >= 0) {
            // With a LinearLayoutManager the item is placed at the top edge; other layout managers
            // only scroll it into view.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
