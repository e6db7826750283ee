/*
 * Moves a title TextView as a Toolbar it depends on changes position, and switches the title
 * between one ellipsized line and up to three lines. CoordinatorLayout links the title to any
 * Toolbar through layoutDependsOn and calls onDependentViewChanged on each toolbar move. The first
 * call records the toolbar's start Y, half height and centre line, which later calls reuse to
 * compute the title's position.
 */
package com.jallenor.forum.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    private final Context context;
    /**
     * These three are cached by initMetrics; zero means unmeasured, so a toolbar whose start Y is
     * 0 is re-read on each call.
     */
    private int halfHeight;
    private int startY;
    private float collapseThreshold;

    public TitleBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @SuppressLint("PrivateResource")
    private void initMetrics(TextView child, View dependency) {
        if (startY == 0) { // only initialize it once
            startY = (int) dependency.getY();
        }
        if (halfHeight == 0) { // only initialize it once
            halfHeight = dependency.getHeight() / 2;
        }
        if (collapseThreshold == 0) { // only initialize it once
            collapseThreshold = dependency.getY() + dependency.getHeight() / 2; // vertical centre of the toolbar
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView title, View dependency) {
        initMetrics(title, dependency);
        // now we calculate some ratio to animate this move
        int height = (int) (collapseThreshold - ReaderApplication.getInstace().staBarHeight);
        float percentage = dependency.getY() / height;
        float yTranslation = (startY - halfHeight) * (1 - percentage) + title.getHeight() / 4;
        title.setY(startY - yTranslation);

        // With the trace above, 155 is below 350/2 = 175, so the title collapses to one ellipsized
        // line; otherwise it may wrap to three lines.
        if(startY -yTranslation < collapseThreshold/2){
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.invalidate();
            Logger.d("","onDependentViewChanged---Y---0:");
        }
        else {
            title.setMaxLines(3);
            title.setSingleLine(false);
            title.setEllipsize(null);
            title.invalidate();
            Logger.d("","onDependentViewChanged---Y---1:");
        }

        // Reapplying the unchanged params requests a new layout of the title; returning true tells
        // CoordinatorLayout the title changed.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) title.getLayoutParams();
        title.setLayoutParams(layoutParams);
        return true;
    }
}
