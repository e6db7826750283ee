/*
 * A compact label with white text on a rounded background. The background is a GradientDrawable
 * kept as a field, so its fill colour can be changed later without building a new one. Padding and
 * corner radius are given in dp and scaled by the screen density.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small label in the corner of a picture (e.g. "专题", "直播"): white text on a rounded tag of
 * the given colour.
 */
public class CornerTipView extends TextView {

    /**
     * The same drawable instance stays set as the background; setTipBackgroundColor recolours it
     * in place.
     */
    private final GradientDrawable background = new GradientDrawable();

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding((int) (5 * density), (int) (1 * density), (int) (5 * density), (int) (1 * density));
        background.setCornerRadius(2 * density);
        // Default fill, used until setTipBackgroundColor is called.
        background.setColor(Color.parseColor("#D0021B"));
        setBackground(background);
    }

    public void setTipBackgroundColor(int color) {
        background.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }
}
