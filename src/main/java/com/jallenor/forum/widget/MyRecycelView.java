package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A picture grid inside a list row: a touch on the grid's empty space (no picture under it) is
 * left to the row, so tapping beside the pictures opens the row as a tap elsewhere on it would.
 */
public class MyRecycelView extends RecyclerView {

    public MyRecycelView(Context context) {
        super(context);
    }

    public MyRecycelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycelView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (findChildViewUnder(e.getX(), e.getY()) == null) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
