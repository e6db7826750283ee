/*
 * Wraps an activity's content so that an edge drag moves it sideways and, when it goes far enough
 * or is flung, finishes the activity. attachToActivity moves the window's first decor child inside
 * this layout. Touches then go to a ViewDragHelper whose Callback captures only that content from
 * a tracked edge, clamps its position toward the side it started from, and on release settles it
 * fully off screen or back to zero. contentLeft and scrollPercent, written by the callback, drive
 * layout, the dimming scrim in drawChild and the finish once the page is fully out, while
 * computeScroll moves the settle on frame by frame.
 */
package com.jallenor.forum.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the user close a page by dragging it sideways from the screen edge: the page follows the
 * finger over a dimming scrim and, once let go past a third of the width (or flung), slides out
 * and the activity finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;

    /**
     * Share of the width past which a release with no counted fling velocity still slides the page
     * out; at a width of 1080 px that means more than 324 px.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    /**
     * Scrim alpha at zero drag (0x99 is 153 of 255), fading linearly to zero as the page leaves.
     */
    private static final int SCRIM_ALPHA = 0x99;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enabled = true;
    private int trackingEdges = EDGE_LEFT;
    private int contentLeft;
    /**
     * Absolute offset over width: 0 at rest, 1 when fully off screen.
     */
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, new Callback());
        // ViewDragHelper reports release velocities below this minimum as zero, so at a density of
        // 2 only flings faster than 800 px/s count in onViewReleased; slower releases fall back to
        // the distance test.
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
        dragHelper.setEdgeTrackingEnabled(trackingEdges);
    }

    /** Which edges start a drag (EDGE_LEFT, EDGE_RIGHT or both). */
    public void setEdgeTrackingEnabled(int edges) {
        trackingEdges = edges;
        dragHelper.setEdgeTrackingEnabled(edges);
    }

    public void setEnableGesture(boolean enable) {
        this.enabled = enable;
    }

    /** Puts this layout between the activity's window and its content. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // Returns unchanged when the decor has no child or this layout is already its child, so
        // attaching twice does not nest the layout inside itself.
        if (decorChild == null || decorChild == this) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without attached content there is nothing to drag, so touches pass through to the page.
        if (!enabled || content == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || content == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (content != null) {
            // Placing the content at contentLeft keeps it at the drag offset if a layout pass
            // happens mid-drag, instead of snapping back to 0.
            content.layout(contentLeft, 0, contentLeft + content.getMeasuredWidth(), content.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == content && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            int alpha = (int) (SCRIM_ALPHA * (1 - scrollPercent));
            int save = canvas.save();
            // Clips to the uncovered strip: left of the content when dragged rightwards, right of
            // it when dragged leftwards. With half the width dragged the alpha is 153 * 0.5 = 76.
            if (contentLeft > 0) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            }
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restoreToCount(save);
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the content one step of the settle started in onViewReleased;
        // posting another frame repeats this until it returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class Callback extends ViewDragHelper.Callback {
        private boolean fromLeft;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the wrapped content can be captured, and only when the touch began at one of
            // the tracked edges.
            return child == content && (dragHelper.isEdgeTouched(trackingEdges, pointerId));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Fixes the drag direction for the whole gesture; with both edges tracked, a
            // right-edge start gives false.
            fromLeft = dragHelper.isEdgeTouched(EDGE_LEFT, activePointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int width = getWidth();
            // A left-edge drag stays within 0 to width and a right-edge drag within -width to 0;
            // with width 1080, a left-edge drag to -40 is held at 0.
            return fromLeft ? Math.min(width, Math.max(left, 0)) : Math.min(0, Math.max(left, -width));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Math.max(1, ...) avoids dividing by zero while the width is still 0.
            scrollPercent = Math.abs((float) left / Math.max(1, getWidth()));
            invalidate();
            // Finishes once the page is fully off screen, with no exit animation since it has
            // already slid out; the isFinishing check stops later position callbacks from
            // finishing twice.
            if (scrollPercent >= 1f && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            int target = 0;
            // A counted fling in the drag's direction slides the page out and a fling back returns
            // it; with no counted velocity the 0.3 threshold decides. Width 1080, left-edge drag
            // released at 400 px with xvel 0: 400/1080 is about 0.37, so target is 1080.
            if (fromLeft && (xvel > 0 || (xvel == 0 && scrollPercent > FINISH_THRESHOLD))) {
                target = width;
            } else if (!fromLeft && (xvel < 0 || (xvel == 0 && scrollPercent > FINISH_THRESHOLD))) {
                target = -width;
            }
            // Only starts the settle; computeScroll carries it on, and reaching full width
            // finishes the activity through onViewPositionChanged.
            dragHelper.settleCapturedViewAt(target, 0);
            invalidate();
        }
    }
}
