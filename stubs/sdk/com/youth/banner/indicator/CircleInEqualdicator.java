// Stand-in for com.youth.banner.indicator.CircleInEqualdicator, a custom banner indicator that the served banner
// library (io.github.youth5201314:banner) does not hold. A row of circles, the selected one drawn with the
// selected width and colour, the others with the normal width and colour.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CircleInEqualdicator extends BaseIndicator {
    public CircleInEqualdicator(Context context) {
        this(context, null);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int normal = config.getNormalWidth();
        int selected = config.getSelectedWidth();
        int width = (count - 1) * (normal + config.getIndicatorSpace()) + selected;
        setMeasuredDimension(width, Math.max(normal, selected));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        int normal = config.getNormalWidth();
        int selected = config.getSelectedWidth();
        float cy = getHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean current = i == config.getCurrentPosition();
            int size = current ? selected : normal;
            mPaint.setColor(current ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + size / 2f, cy, size / 2f, mPaint);
            left += size + config.getIndicatorSpace();
        }
    }
}
