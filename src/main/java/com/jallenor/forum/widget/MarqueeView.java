package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line news ticker: shows a list of titles one at a time and flips to the next every
 * interval, sliding up (style 1) or in from the right (any other style). A tap reports the index
 * of the title shown; for that the view is set as its own click listener.
 */
public class MarqueeView extends ViewFlipper implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> texts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private float textSizeSp = 14;
    private int textColor = Color.parseColor("#333333");
    private int interval = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(interval);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Text size in sp of the titles added from now on. */
    public void setTextSize(float sizeSp) {
        this.textSizeSp = sizeSp;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    /** Time each title stays, in milliseconds. */
    public void setInterval(int millis) {
        this.interval = millis;
        setFlipInterval(millis);
    }

    /** Replaces the titles; style 1 slides them up, others slide them in from the right. */
    public void setTextList(List<String> list, int style) {
        stopScroll();
        removeAllViews();
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        for (String text : texts) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tv.setTextColor(textColor);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Animation in;
        Animation out;
        if (style == 1) {
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        } else {
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        }
        in.setDuration(ANIM_DURATION);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Sets the titles and starts rolling them. */
    public void startWithList(List<String> list, int style) {
        setTextList(list, style);
        startScroll();
    }

    /** Starts flipping when there is more than one title. */
    public void startScroll() {
        if (getChildCount() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stopScroll() {
        if (isFlipping()) {
            stopFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && !texts.isEmpty()) {
            onItemClickListener.onItemClick(getDisplayedChild());
        }
    }
}
