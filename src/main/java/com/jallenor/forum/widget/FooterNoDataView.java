/*
 * A centred horizontal row with 16dp padding that holds one fixed 13sp line of text. setGrayView
 * switches the text between two greys and two alphas. The constructor applies the normal style
 * first, so the text has a colour before any call.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "no more data" footer of the app's lists: a line of text, grey when the app is in its
 * grey (mourning) theme.
 */
public class FooterNoDataView extends LinearLayout {

    private final TextView textView;

    public FooterNoDataView(Context context) {
        this(context, null);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText("暂无更多数据");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Gives the text its normal colour and full opacity from the start.
        setGrayView(false);
    }

    public void setGrayView(boolean gray) {
        textView.setTextColor(gray ? Color.parseColor("#999999") : Color.parseColor("#B0B0B0"));
        // The grey style also dims the text to 80 % opacity; the normal style restores full
        // opacity.
        textView.setAlpha(gray ? 0.8f : 1f);
    }
}
