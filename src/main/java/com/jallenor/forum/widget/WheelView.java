package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items stacked in rows, offset empty rows above and below so the first and
 * last can reach the middle; the row that stops in the middle is selected. The listener gets the
 * row's index counted with the offset rows (item i is index i + offset) and its text.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ROW_DP = 40;

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Rows left empty above and below the items (default 1); the wheel shows offset * 2 + 1 rows. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The items shown; each row shows its item's text (String.valueOf). */
    public void setItems(List<?> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        for (Object item : list) {
            items.add(String.valueOf(item));
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        rows.removeAllViews();
        for (String text : items) {
            TextView row = new TextView(getContext());
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight()));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(text);
            rows.addView(row);
        }
        LinearLayout.LayoutParams own = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight() * (offset * 2 + 1));
        setLayoutParams(getLayoutParams() == null ? own : resize(own.height));
        selectedIndex = offset;
        highlight();
    }

    private android.view.ViewGroup.LayoutParams resize(int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        return params;
    }

    /** Selects item position (counted without the offset rows) and tells the listener. */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * rowHeight());
            }
        });
        select();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // No coasting: the wheel stops where the finger leaves it and snaps to a row.
        settle();
    }

    /** Snaps to the row nearest the middle and selects it. */
    private void settle() {
        int row = Math.round(getScrollY() / (float) rowHeight());
        smoothScrollTo(0, row * rowHeight());
        selectedIndex = Math.max(offset, Math.min(row + offset, items.size() - offset - 1));
        select();
    }

    private void select() {
        highlight();
        if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void highlight() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#FF222222") : Color.parseColor("#FFAAAAAA"));
        }
    }

    private int rowHeight() {
        return Math.round(ROW_DP * getResources().getDisplayMetrics().density);
    }
}
