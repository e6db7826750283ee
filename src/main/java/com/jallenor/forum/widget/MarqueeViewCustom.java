/*
 * Draws its own single line of text: a title that fits is drawn at the left padding, and a wider
 * one is drawn shifted left by offset. Each onDraw moves offset one step and schedules the next
 * frame 30 ms later, so drawing drives the animation. offset and direction go back to the start
 * when the text or the scroll type changes.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line title that scrolls sideways when it is wider than the view: once (scroll type 1),
 * back and forth (2) or round and round (3), at one of five speeds (1 slowest to 5 fastest).
 * A title that fits stays still.
 */
public class MarqueeViewCustom extends TextView {

    private static final long FRAME = 30L;
    private int scrollType = 3;
    private int speedType = 3;
    private float offset;
    private int direction = 1;

    public MarqueeViewCustom(Context context) {
        this(context, null);
    }

    public MarqueeViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        offset = 0;
        direction = 1;
        invalidate();
    }

    public void setSpeedType(int speedType) {
        // Out-of-range speeds are clamped to the range 1 to 5.
        this.speedType = Math.max(1, Math.min(5, speedType));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        offset = 0;
        direction = 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        String text = getText().toString();
        float textWidth = paint.measureText(text);
        float room = getWidth() - getPaddingLeft() - getPaddingRight();
        // This baseline centres the text vertically between the top and bottom padding.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (paint.descent() + paint.ascent()) / 2f;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        if (textWidth <= room) {
            canvas.drawText(text, getPaddingLeft(), baseline, paint);
            canvas.restore();
            return;
        }
        // In type 3, the gap between the end of one copy and the start of the next is a third of
        // the visible width.
        float gap = room / 3f;
        canvas.drawText(text, getPaddingLeft() - offset, baseline, paint);
        if (scrollType == 3) {
            canvas.drawText(text, getPaddingLeft() - offset + textWidth + gap, baseline, paint);
        }
        canvas.restore();
        // The step is in pixels per frame: speed 3 at density 2 gives 3 px every 30 ms.
        float step = speedType * getResources().getDisplayMetrics().density * 0.5f;
        boolean moving = true;
        if (scrollType == 1) {
            // Type 1 stops where the end of the text meets the right edge; moving then turns false
            // and ends the frame loop.
            offset = Math.min(offset + step, textWidth - room);
            moving = offset < textWidth - room;
        } else if (scrollType == 2) {
            offset += step * direction;
            // Type 2 reverses at either end, and offset is clamped back into the range 0 to
            // textWidth - room.
            if (offset >= textWidth - room || offset <= 0) {
                direction = -direction;
                offset = Math.max(0, Math.min(offset, textWidth - room));
            }
        } else {
            // The offset wraps modulo textWidth + gap, where the second copy stands where the
            // first began. With textWidth 300 and gap 50, an offset of 349 plus a step of 3
            // becomes 2.
            offset = (offset + step) % (textWidth + gap);
        }
        // No frame is posted while the view is hidden; the next draw resumes from the stored
        // offset.
        if (moving && isShown()) {
            postInvalidateDelayed(FRAME);
        }
    }
}
