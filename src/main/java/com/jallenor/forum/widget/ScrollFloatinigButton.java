package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A floating button (share, advert) that can be dragged around its parent and, when adsorbing
 * is on, snaps to the nearer side edge on release. While the page scrolls it slides half out of
 * sight towards its edge and comes back once scrolling stops, unless it is docked
 * ({@link #isAdsorbed}).
 */
public class ScrollFloatinigButton extends FrameLayout {

    /** The button snapped to the left (true) or the right edge. */
    public interface AdsorbListener {
        void onAdsorb(boolean left);
    }

    /** The button came back in full (true) or slid half away (false). */
    public interface ScrollDirectionListener {
        void onDirectionChanged(boolean isExpanded);
    }

    private static final long SETTLE_DELAY = 800L;
    private static final long ANIM_DURATION = 250L;

    /** Docked: page scrolling does not slide it away. */
    public boolean isAdsorbed;
    private boolean adsorbEnabled = true;
    private boolean expanded = true;
    private AdsorbListener adsorbListener;
    private ScrollDirectionListener scrollDirectionListener;
    private Fragment fragment;
    private View scrollingView;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;
    private final int touchSlop;

    private final Runnable expandAgain = new Runnable() {
        @Override
        public void run() {
            setExpanded(true);
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener onScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (isAdsorbed || dragging || (fragment != null && !fragment.isResumed())) {
                return;
            }
            setExpanded(false);
            removeCallbacks(expandAgain);
            postDelayed(expandAgain, SETTLE_DELAY);
        }
    };

    public ScrollFloatinigButton(Context context) {
        this(context, null);
    }

    public ScrollFloatinigButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Ties the button to the page it floats over; the listener hears where it snaps. */
    public void attach(Fragment fragment, AdsorbListener listener) {
        this.fragment = fragment;
        this.adsorbListener = listener;
    }

    /** Whether a released drag snaps the button to the nearer side edge. */
    public void setAdsorb(boolean adsorb) {
        this.adsorbEnabled = adsorb;
    }

    /**
     * Watches the scrolling of the given view, or of the whole window when it is null, and
     * tells the listener when the button slides away and back.
     */
    public void setScrollListener(View scrollingView, ScrollDirectionListener listener) {
        this.scrollDirectionListener = listener;
        ViewTreeObserver old = observer();
        if (old != null && old.isAlive()) {
            old.removeOnScrollChangedListener(onScrollChanged);
        }
        this.scrollingView = scrollingView;
        ViewTreeObserver now = observer();
        if (now != null && now.isAlive() && isAttachedToWindow()) {
            now.addOnScrollChangedListener(onScrollChanged);
        }
    }

    private ViewTreeObserver observer() {
        return scrollingView != null ? scrollingView.getViewTreeObserver() : getViewTreeObserver();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollDirectionListener != null) {
            observer().addOnScrollChangedListener(onScrollChanged);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(expandAgain);
        if (observer().isAlive()) {
            observer().removeOnScrollChangedListener(onScrollChanged);
        }
        super.onDetachedFromWindow();
    }

    private boolean isOnLeftSide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return false;
        }
        return getX() + getWidth() / 2f < parent.getWidth() / 2f;
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        float shift = getWidth() / 2f;
        animate().translationXBy(expand ? (isOnLeftSide() ? shift : -shift) : (isOnLeftSide() ? -shift : shift))
                .setDuration(ANIM_DURATION).start();
        if (scrollDirectionListener != null) {
            scrollDirectionListener.onDirectionChanged(expand);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && movedEnough(ev)) {
            return true;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        downTranslationX = getTranslationX();
        downTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean movedEnough(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedEnough(ev)) {
                    dragging = true;
                    setTranslationX(downTranslationX + ev.getRawX() - downRawX);
                    setTranslationY(downTranslationY + ev.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else if (adsorbEnabled) {
                    snapToEdge();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void snapToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        boolean left = isOnLeftSide();
        float targetX = left ? 0 : parent.getWidth() - getWidth();
        animate().translationXBy(targetX - getX()).setDuration(ANIM_DURATION).start();
        if (adsorbListener != null) {
            adsorbListener.onAdsorb(left);
        }
    }
}
