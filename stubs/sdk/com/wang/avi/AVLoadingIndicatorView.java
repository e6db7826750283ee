// Stand-in for com.wang.avi.AVLoadingIndicatorView, which no registry serves.
// A loading indicator: a ring of dots in the indicator colour, the brightest one going round while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one fixed animation, a ring of eight dots whose brightest dot steps round every 100 ms
 * while the view is shown and attached. Unlike the library, this stub reads no XML attributes, so
 * an indicatorName or indicatorColor set in a layout has no effect.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long STEP_MS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % DOTS;
            invalidate();
            if (isShown()) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return paint.getColor();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        removeCallbacks(tick);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            postDelayed(tick, STEP_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            postDelayed(tick, STEP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.7f;
        float dot = Math.min(cx, cy) * 0.15f;
        int alpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (step - i + DOTS) % DOTS;
            paint.setAlpha(255 - age * (200 / DOTS));
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), dot, paint);
        }
        paint.setAlpha(alpha);
    }
}
