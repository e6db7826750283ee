/*
 * Draws one dashed stroke through the centre of the view. The stroke is vertical when the view is
 * at least as tall as it is wide and horizontal otherwise. The path is rebuilt on every draw, so
 * it follows size changes. Dash lengths and stroke width scale with the screen density.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line along the longer side of the view: the time line between the posts of a live
 * event. setLineColor colours it.
 */
public class DashViews extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashViews(Context context) {
        this(context, null);
    }

    public DashViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // At least one pixel wide, so the line still shows on low-density screens.
        paint.setStrokeWidth(Math.max(1f, density));
        // 4dp dashes with 3dp gaps; e.g. at density 2 this gives 8px on and 6px off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // A square view gets the vertical line.
        if (getHeight() >= getWidth()) {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        } else {
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        }
        // The default grey is used until setLineColor is called.
        canvas.drawPath(path, paint);
    }
}
