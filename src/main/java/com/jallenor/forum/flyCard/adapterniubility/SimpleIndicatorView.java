/*
 * Draws count dots in a row centred in the view, with the dot at currentPosition in the theme
 * colour and the rest light grey. onMeasure sizes the view to fit the row plus padding. setCount
 * re-measures and redraws, while setCurrentPosition only redraws.
 */
package com.jallenor.forum.flyCard.adapterniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jallenor.forum.ReaderApplication;

/** A row of dots, one a page, the current page's dot in the theme colour. */
public class SimpleIndicatorView extends View {

    /** The page shown. */
    public int currentPosition = 0;
    private int count = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * radius and gap are in pixels, converted from 3 dp and 8 dp by the screen density.
     */
    private final float radius;
    private final float gap;
    private final int selectedColor;

    public SimpleIndicatorView(Context context) {
        this(context, null);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        ReaderApplication app = ReaderApplication.getInstace();
        selectedColor = app != null ? app.getThemeColor(false) : Color.RED;
    }

    public void setCount(int count) {
        this.count = count;
        // Pulls the highlight back into range; with a count of 0 it becomes 0, which matches no
        // drawn dot.
        if (currentPosition >= count) {
            currentPosition = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurrentPosition(int position) {
        // Not clamped: a position outside 0..count-1 leaves every dot grey.
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots at density 2 give a radius of 6 and a gap of 16, so 3*12 + 2*16 = 68 px
        // plus padding; resolveSize then honours the parent's exact or at-most limit.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // Centres the row in the full view width and starts x at the first dot's centre; for a
        // width of 100 and a row of 68, x = 16 + 6 = 22.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPosition ? selectedColor : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
