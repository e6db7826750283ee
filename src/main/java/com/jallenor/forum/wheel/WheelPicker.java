/*
 * Draws a vertical wheel of text items around the selected index and turns it by touch. selected
 * indexes data, and offset is the pixel shift of the rows while a finger drags. onTouchEvent adds
 * each movement to offset and steps selected by one whenever offset passes half an item height.
 * onDraw places rows at fixed item heights from the centre, shifted by offset. On release, offset
 * returns to 0 and the listener gets the item then in the middle. Row height comes from the text
 * size, so measuring, drawing and dragging all share itemHeight.
 */
package com.jallenor.forum.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items to pick one from: the selected item in the middle, visibleItemCount items in
 * view; dragging turns the wheel item by item (round when cyclic), and on release the item in the
 * middle is selected and reported. With atmospheric the items fade towards the edges; with curtain
 * the middle row is shaded; with indicator lines mark it.
 */
public class WheelPicker extends View {

    /** Told when an item is selected by turning the wheel. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private OnItemSelectedListener listener;
    /**
     * Index into data. It is clamped on every setter and is 0 when data is empty.
     */
    private int selected;
    private int visibleItemCount = 5;
    private boolean cyclic, indicator, atmospheric, curtain;
    private float downY;
    /**
     * Pixels the rows are shifted from their resting place. The move loops keep it within about
     * half an item, except at the ends of a non-cyclic wheel, where it keeps growing until
     * release.
     */
    private float offset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp converted to pixels for the current screen; row height is then twice this.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Keeps selected valid for the new list. For example, selected 7 with 3 items gives
        // min(7,2)=2, and an empty list gives max(0,-1)=0.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    /** Moves the wheel to position (kept within the items); animated is drawn the same way. */
    public void setSelectedItemPosition(int position, boolean animated) {
        // animated does not change anything; the wheel jumps straight to the clamped position and
        // any drag offset is dropped.
        selected = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        // OR with 1 makes the count odd so one row sits exactly in the middle: 4 gives 5, 5 stays
        // 5, and 0 gives 1. A negative count still ends at 1 through max.
        visibleItemCount = Math.max(1, count | 1);
        requestLayout();
    }

    private float itemHeight() {
        // For example, 16sp at density 3 gives 48px text and 96px rows.
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItemCount rows, for example 96 × 5 = 480px, within what the parent's
        // spec allows.
        int height = resolveSize((int) (itemHeight() * visibleItemCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * Maps a row position to a data index, or -1 when nothing should be drawn there.
     */
    private int index(int position) {
        if (data.isEmpty()) {
            return -1;
        }
        if (cyclic) {
            // The double modulo also wraps negatives: with 5 items, -1 % 5 is -1, +5 is 4, and 4 %
            // 5 is 4, the last item.
            return ((position % data.size()) + data.size()) % data.size();
        }
        return position >= 0 && position < data.size() ? position : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        if (curtain) {
            // linePaint is shared with the indicator lines, so its alpha is restored to full right
            // after the shaded band.
            linePaint.setAlpha(60);
            canvas.drawRect(0, centerY - h / 2, getWidth(), centerY + h / 2, linePaint);
            linePaint.setAlpha(255);
        }
        if (indicator) {
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        }
        // One row more than half on each side: for 5 visible rows, half is 3 and rows -3..3 are
        // drawn, so a row sliding in from an edge during a drag is already present.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int idx = index(selected + i);
            if (idx < 0) {
                continue;
            }
            float y = centerY + i * h + offset;
            if (atmospheric) {
                // Fraction of the way to the edge, capped at 1. With h 96 and half 3, a row 192px
                // from the centre gives 192/288 ≈ 0.667, and alpha becomes 255 × (1 − 0.467) ≈
                // 136.
                float distance = Math.min(1f, Math.abs(y - centerY) / (h * half));
                textPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            }
            // Subtracting half of descent plus ascent centres the glyphs vertically on y instead
            // of resting them on the baseline.
            canvas.drawText(String.valueOf(data.get(idx)), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        // Restores full opacity so the atmospheric fade of the last row does not carry into the
        // next frame.
        textPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items lets the touch go to the parent.
        if (data.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Consuming the down event is what makes the later move and up events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // downY is reset after each move, so only the movement since the previous event is
                // added.
                offset += event.getY() - downY;
                downY = event.getY();
                // Dragging down past half a row steps back one item. For example, with h 96, an
                // offset of 130 becomes 34 and selected drops by one. A non-cyclic wheel stops
                // stepping at index 0.
                while (offset > h / 2 && (cyclic || selected > 0)) {
                    offset -= h;
                    selected = cyclic ? index(selected - 1) : selected - 1;
                }
                while (offset < -h / 2 && (cyclic || selected < data.size() - 1)) {
                    offset += h;
                    selected = cyclic ? index(selected + 1) : selected + 1;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The rows snap back to their resting place. The listener is called even when the
                // drag did not change selected.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
