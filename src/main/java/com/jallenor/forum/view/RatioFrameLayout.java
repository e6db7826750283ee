package com.jallenor.forum.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jallenor.forum.R;

/**
 * A frame whose height follows its width: height = width / ratio (e.g. 16:9 video frames).
 * A ratio of 0 or less leaves the usual measuring in place; a layout may give the first one (rfl_ratio).
 */
public class RatioFrameLayout extends FrameLayout {

    private float ratio;
    private int widthPx;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        ratio = a.getFloat(R.styleable.RatioFrameLayout_rfl_ratio, 0f);
        a.recycle();
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets width / height and measures again. */
    public void setRatioCusCode(float ratio) {
        this.ratio = ratio;
        this.widthPx = 0;
        requestLayout();
    }

    /** Sets width / height and the frame's width in dp (e.g. the screen's, in full screen). */
    public void setRatio(float ratio, int widthDp) {
        this.ratio = ratio;
        this.widthPx = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthPx > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthPx, MeasureSpec.EXACTLY);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && width > 0) {
            int height = (int) (width / ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
