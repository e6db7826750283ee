/*
 * Measures one device-independent pixel tall, rounded up to whole pixels, and draws a light grey
 * horizontal line across its vertical centre between the left and right paddings.
 */
package com.jallenor.forum.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin rule between a discussion's text and the pictures added to it.
 */
public class TopicDiscussAddPicsLines extends View {

    private final Paint paint = new Paint();

    public TopicDiscussAddPicsLines(Context context) {
        this(context, null);
    }

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        // A stroke width of density pixels is 1dp, matching the measured height.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, density 2.75 gives 3px. resolveSize lets an exact layout height win and
        // caps the height at an AT_MOST limit.
        int height = (int) Math.ceil(getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
