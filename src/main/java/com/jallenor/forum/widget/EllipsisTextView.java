package com.jallenor.forum.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A text view that says, each time it is laid out, whether its text was cut short with an
 * ellipsis and how many lines it takes.
 */
public class EllipsisTextView extends TypefaceTextView {

    public interface OnEllipsisListener {
        void onEllipsis(boolean isEllipsized, int lineCount);
    }

    private OnEllipsisListener onEllipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.onEllipsisListener = listener;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (onEllipsisListener == null || layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        boolean ellipsized = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        onEllipsisListener.onEllipsis(ellipsized, lines);
    }
}
