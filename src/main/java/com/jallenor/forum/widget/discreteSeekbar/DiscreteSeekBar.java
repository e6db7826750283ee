/*
 * Wraps a platform SeekBar. Its listener interface receives this class instead of the base
 * SeekBar, and tint setters colour the progress, the thumb and a ripple background. Progress
 * values and step sizes are the SeekBar's own.
 */
package com.jallenor.forum.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar of whole steps, tinted in the app's colours: the scrubber (the filled track), the
 * thumb, and the ripple shown while it is dragged.
 */
public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // Passing null removes the listener. Otherwise each SeekBar callback is forwarded with
        // this bar and the same progress and fromUser values.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setScrubberColor(int color) {
        // SRC_IN keeps the shape of the progress drawable and replaces its colours with the one
        // given.
        setProgressTintList(ColorStateList.valueOf(color));
        setProgressTintMode(PorterDuff.Mode.SRC_IN);
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        // Only the thumb is tinted, with thumbColor.
        setThumbTintList(ColorStateList.valueOf(thumbColor));
    }

    public void setRippleColor(int color) {
        // Does nothing unless the background is a RippleDrawable.
        if (getBackground() instanceof RippleDrawable) {
            ((RippleDrawable) getBackground()).setColor(ColorStateList.valueOf(color));
        }
    }
}
