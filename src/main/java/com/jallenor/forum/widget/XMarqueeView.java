/*
 * Extends ViewFlipper's step so that once the last child becomes the displayed one, flipping stops
 * and the listener is told. If an in-animation is set, the notice waits until that animation has
 * finished; otherwise it comes at once.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/**
 * A flipper of notice rows (its children) that tells a {@link MarqueeListener} when a pass
 * through all rows has ended, so the caller can start the next one.
 */
public class XMarqueeView extends ViewFlipper {

    public interface MarqueeListener {
        void onMarqueeEnd();
    }

    private MarqueeListener marqueeListener;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeListener(MarqueeListener listener) {
        this.marqueeListener = listener;
    }

    @Override
    public void showNext() {
        super.showNext();
        Animation in = getInAnimation();
        // The test runs after the step, so the end is reported when the last row arrives, not when
        // it leaves. Without a listener, flipping simply continues.
        if (getDisplayedChild() == getChildCount() - 1 && marqueeListener != null) {
            if (in == null) {
                stopFlipping();
                marqueeListener.onMarqueeEnd();
            } else {
                // The same in-animation object serves every step, so its listener is attached only
                // on the step that shows the last row.
                in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the listener first stops later entry animations of the next
                        // pass from reporting an end as well.
                        animation.setAnimationListener(null);
                        stopFlipping();
                        marqueeListener.onMarqueeEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }
}
