/*
 * Draws the image through a rounded-rectangle clip built in onDraw from the view's size and the
 * two radii setCorners stores; with both radii zero it draws without a clip.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners: setCorners gives the radius of the top and of the bottom corners
 * in dp, 0 for square ones.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float topRadius;
    private float bottomRadius;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCorners(int topDp, int bottomDp) {
        float density = getResources().getDisplayMetrics().density;
        // Radii are held in pixels: 8 dp at density 3 gives 24 px.
        topRadius = topDp * density;
        bottomRadius = bottomDp * density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (topRadius <= 0 && bottomRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four round the top corners and the last four the bottom ones.
        clipPath.addRoundRect(bounds, new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius}, Path.Direction.CW);
        // Saving and restoring keeps the clip from applying to anything drawn after the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
