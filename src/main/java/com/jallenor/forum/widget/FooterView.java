/*
 * Places an indeterminate 20dp progress wheel and a line of text side by side in the centre, with
 * 12dp padding. Callers set the message, show or hide the wheel and apply theme colours through
 * the setters. The text starts empty and grey until setTextView and setThemeColor are called.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading more" footer of the app's lists: a small progress wheel and a line of text.
 */
public class FooterView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        // Half the padding, 6dp, separates the wheel from the text.
        lp.rightMargin = pad / 2;
        addView(progressBar, lp);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProgressVisibility(int visibility) {
        // Takes a View visibility constant; GONE also frees the wheel's space, so the text is
        // centred on its own.
        progressBar.setVisibility(visibility);
    }

    /** Tints the wheel with the theme colour; dark mode uses light text. */
    public void setThemeColor(int themeColor, boolean darkMode) {
        // Skips the tint when the bar has no indeterminate drawable.
        if (progressBar.getIndeterminateDrawable() != null) {
            // SRC_IN keeps the wheel's shape and replaces its colour with themeColor.
            progressBar.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }
        textView.setTextColor(darkMode ? Color.parseColor("#CCCCCC") : Color.parseColor("#666666"));
    }
}
