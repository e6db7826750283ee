/*
 * App bar behavior that rewrites the consumed flag of a nested fling before handing it to
 * AppBarLayout.Behavior. Only targets that implement ScrollingView are affected; any other target
 * passes its flag through unchanged.
 */
package com.jallenor.forum.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        if (target instanceof ScrollingView) {
            ScrollingView scrollingView = (ScrollingView) target;
            // Positive velocityY, or a list already scrolled away from its top, counts as
            // consumed; only a fling with velocityY at or below zero from offset 0 goes on
            // unconsumed.
            if (velocityY > 0.0F || scrollingView.computeVerticalScrollOffset() > 0) {
                consumed = true;
            } else {
                consumed = false;
            }
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
