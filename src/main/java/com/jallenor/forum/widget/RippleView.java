package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that keeps drawing widening rings from its centre behind its children (the pulse
 * behind a "subscribe" button). The rings fade from the first colour to the second.
 */
public class RippleView extends RelativeLayout {

    private static final long PERIOD = 1500L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.TRANSPARENT;
    private int endColor = Color.TRANSPARENT;
    private long startTime;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Colour of a ring as it starts and as it ends (e.g. the theme colour and transparent). */
    public void setRippleColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startColor == Color.TRANSPARENT && endColor == Color.TRANSPARENT) {
            return;
        }
        float f = ((System.currentTimeMillis() - startTime) % PERIOD) / (float) PERIOD;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int color = blend(startColor, endColor, f);
        paint.setColor(Color.argb((int) (Color.alpha(color) * (1 - f) * 0.5f), Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        if (isShown()) {
            postInvalidateDelayed(40);
        }
    }
}
