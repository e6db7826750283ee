/*
 * Draws a drawable inline in text so that its vertical centre lines up with the centre of the
 * font's ascent-to-descent span. getSize stretches the line's metrics to make room for the image,
 * and draw moves the canvas using the same centring rule.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a line of text, centred on the text's height rather than sitting on its baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        // When font metrics are passed in, the line's ascent, top, descent and bottom are replaced
        // so the drawable sits centred on the font's middle. Example: ascent -30, descent 10 and a
        // 24 px drawable give a centre of -10, ascent and top of -22, and descent and bottom of 2.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.bottom - rect.top;
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = centerY - drawableHeight / 2;
            fm.descent = fm.bottom = centerY + drawableHeight / 2;
        }
        // The width the span takes in the line is the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The top edge lands half the drawable's height above the font centre, which is the
        // baseline y plus the mean of descent and ascent. With the numbers above, transY = y - 10
        // - 12 = y - 22.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
