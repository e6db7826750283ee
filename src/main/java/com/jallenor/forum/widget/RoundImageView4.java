/*
 * Stores four independent corner radii through setters and applies them as a clip path in onDraw.
 * The setters do not invalidate the view, so new radii show on the next draw.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with each corner rounded by its own radius (px), e.g. only the top corners of a card.
 */
public class RoundImageView4 extends AppCompatImageView {

    private float leftTop, rightTop, rightBottom, leftBottom;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView4(Context context) {
        super(context);
    }

    public RoundImageView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftTopRadius(float radius) {
        leftTop = radius;
    }

    public void setRightTopRadius(float radius) {
        rightTop = radius;
    }

    public void setRightBottomRadius(float radius) {
        rightBottom = radius;
    }

    public void setLeftBottomRadius(float radius) {
        leftBottom = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With all radii at 0 the clip is skipped entirely and the image draws square.
        if (leftTop + rightTop + rightBottom + leftBottom > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            // The array holds x,y radius pairs clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left. Each corner gets equal x and y radii, so every corner is
            // a circular arc.
            path.addRoundRect(rect, new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom},
                    Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
