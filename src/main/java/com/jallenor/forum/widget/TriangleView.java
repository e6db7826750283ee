/*
 * Draws a filled, anti-aliased triangle that spans the view's measured box and points down or up.
 * initAttributes reads color and direction from styled attributes and builds the Paint and Path
 * once, in the constructor. onMeasure stores width and height, which drawTriangle reads on every
 * draw. setColor and setMode change the look at runtime by updating state and invalidating.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jallenor.forum.R;

/**
 * 三角型
 */
public class TriangleView extends View {

    private int color;
    private Paint paint;
    private Path path;

    private int mode;
    /**
     * These are raw pixel defaults that measureSize compares directly against the spec size, with
     * no dp conversion.
     */
    private final int defaultWidth = 48;
    private final int defaultHeight = 24;

    private int width = 0;
    private int height = 0;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void drawTriangle(Canvas canvas) {
        // Resetting first matters because the same Path is reused on every draw. Without it, each
        // onDraw would append another triangle to the old ones.
        path.reset();
        // Mode 0 puts the base along the top edge with the apex at bottom centre, so it points
        // down. Any other value puts the apex at top centre with the base along the bottom, so it
        // points up.
        if (mode == 0) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2f, height);
        } else {
            path.moveTo(width / 2f, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        }

        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * obtain all custom attributes and initial all paint / path.
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        // 三角的颜色值,默认为白色色
        color = typedArray.getColor(0, Color.WHITE);
        //绘制三角的方向类型 （向下和向上）
        mode = typedArray.getInt(1, 0);

        typedArray.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    /**
     * UNSPECIFIED uses the default, and EXACTLY keeps the given size. AT_MOST takes the smaller of
     * the two, so wrap_content with 100px available gives 48 wide. An unknown mode yields 0.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                specSize = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                specSize= Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                specSize = 0;
                break;
        }

        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These fields are what drawTriangle uses, so the triangle always fills exactly the
        // measured size.
        width = measureSize(widthMeasureSpec, defaultWidth);
        height = measureSize(heightMeasureSpec, defaultHeight);
        setMeasuredDimension(width, height);
    }

    public void setColor(int color) {
        this.color = color;
        // The Paint was built in the constructor, so changing only the field would not affect
        // drawing; the paint itself must be updated.
        paint.setColor(color);
        invalidate();
    }

    public void setMode(int mode) {
        // The path is rebuilt from mode on the next draw, so invalidating is enough.
        this.mode = mode;
        invalidate();
    }
}
