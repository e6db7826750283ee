// Stand-in for com.androidkun.xtablayout.XTabLayout, which no registry serves.
// XTabLayout is a fork of the design library's TabLayout: here it is material's TabLayout (XTabLayout.Tab and
// XTabLayout.OnTabSelectedListener are TabLayout's), plus the fork's divider between tabs.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The selected tab's indicator as a bar of this width and height (a width of 0 spans the whole tab). Its
     * colour stays the one set by setSelectedTabIndicatorColor.
     */
    public void setIndicatorSize(int width, int height) {
        GradientDrawable bar = new GradientDrawable();
        bar.setSize(width, height);
        setTabIndicatorFullWidth(width == 0);
        setSelectedTabIndicator(width == 0 ? null : bar);
        if (height > 0) {
            setSelectedTabIndicatorHeight(height);
        }
    }

    /** Shows a 1dp line of this colour between the tabs. */
    public void setDividerColor(int color) {
        View strip = getChildAt(0);
        if (!(strip instanceof LinearLayout)) {
            return;
        }
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(Math.max(1, (int) getResources().getDisplayMetrics().density), 1);
        LinearLayout tabs = (LinearLayout) strip;
        tabs.setDividerDrawable(line);
        tabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabs.setDividerPadding((int) (12 * getResources().getDisplayMetrics().density));
    }
}
