// Stand-in for com.imuxuan.floatingview.FloatingMagnetView (FloatingView), which no registry serves.
// A frame that can be dragged around its parent and snaps to the nearer side when let go; a tap goes to the
// MagnetViewListener.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A drag starts once the finger passes the touch slop and moves the view by the finger's raw
 * offset from the down. On release it animates over 200 ms to x 0 or to the parent's width minus
 * its own, with y clamped into the parent, and a release without a drag calls onClick.
 */
public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener listener;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragged;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener value) {
        listener = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            start(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && moved(ev)) {
            return true; // a drag wins over the children's clicks
        }
        return false;
    }

    private void start(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragged = false;
    }

    private boolean moved(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged || moved(ev)) {
                    dragged = true;
                    setX(startX + ev.getRawX() - downRawX);
                    setY(startY + ev.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    snapToSide();
                } else if (listener != null) {
                    listener.onClick(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves to the nearer left or right side of the parent, keeping inside it vertically. */
    public void snapToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        float targetY = Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()));
        animate().x(targetX).y(targetY).setDuration(200).start();
    }
}
