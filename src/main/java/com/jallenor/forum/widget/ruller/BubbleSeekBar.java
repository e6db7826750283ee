/*
 * Draws a horizontal track from min to max with a thumb that follows touch, optional marks and
 * labels at each section stop, and a value bubble above the thumb. A ConfigBuilder holds all
 * settings; build() passes it to apply(), which makes that builder the live config, clamps
 * progress into range and triggers a new layout and redraw. Layout helpers map between values and
 * x positions. onTouchEvent uses them to move progress through setProgressInternal, which notifies
 * the listener. On release the thumb may snap to the nearest stop before the final callbacks fire.
 */
package com.jallenor.forum.widget.ruller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar over sections (e.g. the four article font sizes): a track from min to max split
 * into sectionCount parts, a mark and a label at each stop, a thumb that is dragged or tapped to
 * a place and, when seekBySection is on, settles on the nearest stop. While dragged, a bubble
 * above the thumb shows the value. Set up through {@link #getConfigBuilder()}.
 */
public class BubbleSeekBar extends View {

    /**
     * Callbacks get both the rounded progress and the exact float value; fromUser is true for
     * every call made from this class.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /**
         * Called once per drag on release or cancel, with the value before any snapping to a stop.
         */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /**
         * Called after any snapping on release, so progressFloat is the settled value.
         */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Labels of the stops when there are as many stops as labels; else the values are shown. */
    public final String[] sectionTexts = {"小", "中", "大", "超大"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    /**
     * The field initialiser runs before the constructor body, so apply(config) there sees these
     * defaults.
     */
    private ConfigBuilder config = new ConfigBuilder(this);
    private OnProgressChangedListener listener;
    private float progress;
    private boolean dragging;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        apply(config);
    }

    /**
     * Returns a copy seeded with the current progress, so setter calls change nothing until
     * build() hands the copy to apply().
     */
    public ConfigBuilder getConfigBuilder() {
        ConfigBuilder builder = new ConfigBuilder(this);
        builder.copyFrom(config);
        builder.progress = progress;
        return builder;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    void apply(ConfigBuilder builder) {
        // The config is assigned before clamping because clamp() reads min and max from it; in the
        // other order, progress would be clamped to the old range.
        this.config = builder;
        this.progress = clamp(builder.progress);
        requestLayout();
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(config.min, Math.min(config.max, value));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float left() {
        return getPaddingLeft() + dp(16);
    }

    private float right() {
        return getWidth() - getPaddingRight() - dp(16);
    }

    /**
     * The track drops 36dp below the top whenever a bubble is shown, leaving room for it, and sits
     * 14dp down otherwise, so starting a drag moves the track.
     */
    private float trackY() {
        return getPaddingTop() + (config.showThumbText || dragging ? dp(36) : dp(14));
    }

    /**
     * Maps a value linearly across the usable width: with left 50px, right 350px and range 0..100,
     * value 25 gives 50 + 0.25 × 300 = 125. An empty or inverted range puts every value at the
     * left end.
     */
    private float xOf(float value) {
        float span = config.max - config.min;
        return left() + (span <= 0 ? 0 : (value - config.min) / span * (right() - left()));
    }

    /**
     * Inverse of xOf. The width is held to at least 1px so a narrow view cannot divide by zero,
     * and the result is clamped: x 200 on the span above gives f 0.5, value 50.
     */
    private float valueAt(float x) {
        float f = (x - left()) / Math.max(1f, right() - left());
        return clamp(config.min + f * (config.max - config.min));
    }

    /**
     * Rounds to the closest multiple of step from min: range 0..3 with 3 sections gives step 1, so
     * 1.6 becomes 2. With no sections the value is returned unchanged.
     */
    private float nearestStop(float value) {
        if (config.sectionCount <= 0) {
            return value;
        }
        float step = (config.max - config.min) / config.sectionCount;
        return clamp(config.min + Math.round((value - config.min) / step) * step);
    }

    /**
     * An integral value prints without a decimal: 20.0 gives "20", while 12.5 stays "12.5".
     */
    private String label(int stop, float value) {
        if (sectionTexts.length == config.sectionCount + 1) {
            return sectionTexts[stop];
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height reserves 36dp above the track for the bubble, 14dp down to the labels, one line
        // of label text and a 12dp margin; the width simply follows the spec.
        int height = (int) (dp(36) + dp(14) + sp(config.sectionTextSize) + dp(12)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = xOf(progress);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(2));
        // The part left of the thumb uses secondTrackColor and the rest trackColor. Both default
        // to the same grey, so the split shows only when a caller sets them apart.
        paint.setColor(config.secondTrackColor);
        canvas.drawLine(left(), y, thumbX, y, paint);
        paint.setColor(config.trackColor);
        canvas.drawLine(thumbX, y, right(), y, paint);
        paint.setStyle(Paint.Style.FILL);
        if (config.sectionCount > 0) {
            float step = (config.max - config.min) / config.sectionCount;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i <= config.sectionCount; i++) {
                float value = config.min + i * step;
                float x = xOf(value);
                if (config.showSectionMark) {
                    // A mark at or before the thumb takes the passed colour.
                    paint.setColor(value <= progress ? config.secondTrackColor : config.trackColor);
                    canvas.drawCircle(x, y, dp(4), paint);
                }
                if (config.showSectionText) {
                    // The stop within half a step of the thumb counts as current and is tinted
                    // with thumbTextColor when one is set (non-zero).
                    boolean current = Math.abs(value - progress) < step / 2;
                    paint.setColor(current && config.thumbTextColor != 0 ? config.thumbTextColor : config.sectionTextColor);
                    paint.setTextSize(sp(config.sectionTextSize));
                    // BELOW_SECTION_MARK and BOTTOM_SIDES put labels one text height plus 14dp
                    // under the track; SIDES puts them 10dp above it.
                    float textY = config.sectionTextPosition == ConfigBuilder.BELOW_SECTION_MARK || config.sectionTextPosition == 1
                            ? y + dp(14) + sp(config.sectionTextSize) : y - dp(10);
                    canvas.drawText(label(i, value), x, textY, paint);
                }
            }
        }
        // While dragged, the thumb grows from 8dp to 10dp radius and takes thumbTextColor if one
        // is set.
        paint.setColor(dragging && config.thumbTextColor != 0 ? config.thumbTextColor : config.thumbColor);
        canvas.drawCircle(thumbX, y, dragging ? dp(10) : dp(8), paint);
        if (dragging || config.showThumbText) {
            // Shows the label of the nearest stop when labels match the stops: on range 0..3 with
            // 3 sections, progress 1.4 gives index round(1.4) = 1. Otherwise it shows the rounded
            // value.
            String text = config.sectionCount > 0 && sectionTexts.length == config.sectionCount + 1
                    ? sectionTexts[Math.round((progress - config.min) / ((config.max - config.min) / config.sectionCount))]
                    : String.valueOf(Math.round(progress));
            paint.setTextSize(sp(dragging ? config.bubbleTextSize : config.thumbTextSize));
            float w = paint.measureText(text) + dp(16);
            float h = paint.getTextSize() + dp(8);
            // The bubble is the text width plus 16dp wide and the text size plus 8dp tall, centred
            // on the thumb with its bottom 14dp above the track.
            bubbleRect.set(thumbX - w / 2, y - dp(14) - h, thumbX + w / 2, y - dp(14));
            paint.setColor(config.bubbleColor);
            canvas.drawRoundRect(bubbleRect, dp(4), dp(4), paint);
            paint.setColor(config.thumbTextColor != 0 ? config.thumbTextColor : Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is lifted by the descent plus 4dp so that descenders stay inside the
            // bubble.
            canvas.drawText(text, thumbX, bubbleRect.bottom - dp(4) - paint.descent(), paint);
        }
    }

    private void setProgressInternal(float value, boolean fromUser) {
        float old = progress;
        progress = clamp(value);
        invalidate();
        // The listener fires only on a real change, so moves that land on the same clamped value
        // are silent.
        if (listener != null && old != progress) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts as on the thumb within 20dp of its centre horizontally. Returning
                // false for other presses without touchToSeek means this view gets no further
                // events of that gesture.
                boolean onThumb = Math.abs(event.getX() - xOf(progress)) < dp(20);
                if (!onThumb && !config.touchToSeek) {
                    return false;
                }
                dragging = true;
                // Stops scrolling parents from taking over the gesture, so horizontal drags inside
                // lists keep reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgressInternal(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setProgressInternal(valueAt(event.getX()), true);
                }
                return true;
            // Order matters here: the raw release value is reported first, then snapping may fire
            // onProgressChanged, and the final callback carries the settled value.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.getProgressOnActionUp(this, getProgress(), progress);
                    }
                    if (config.seekBySection) {
                        setProgressInternal(nearestStop(progress), true);
                    }
                    // Redraws even when progress did not change, because clearing dragging shrinks
                    // the thumb, hides the bubble and moves the track.
                    invalidate();
                    if (listener != null) {
                        listener.getProgressOnFinally(this, getProgress(), progress, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Collects the settings of a {@link BubbleSeekBar}; {@link #build()} applies them. */
    public static class ConfigBuilder {
        /**
         * Values for sectionTextPosition, compared as plain ints in onDraw.
         */
        public static final int SIDES = 0;
        public static final int BOTTOM_SIDES = 1;
        public static final int BELOW_SECTION_MARK = 2;

        private final BubbleSeekBar seekBar;
        /**
         * Defaults: range 0..100 split into 10 sections, grey track and thumb, no labels, marks,
         * bubble text or snapping.
         */
        float min = 0;
        float max = 100;
        float progress = 0;
        int sectionCount = 10;
        int trackColor = Color.parseColor("#DDDDDD");
        int secondTrackColor = Color.parseColor("#DDDDDD");
        int thumbColor = Color.parseColor("#999999");
        boolean showSectionText;
        int sectionTextColor = Color.parseColor("#999999");
        int sectionTextSize = 14;
        int sectionTextPosition = SIDES;
        boolean showThumbText;
        /**
         * 0 means unset here: the bubble text then falls back to white and labels to
         * sectionTextColor.
         */
        int thumbTextColor;
        int thumbTextSize = 14;
        boolean touchToSeek;
        int bubbleColor = Color.parseColor("#999999");
        int bubbleTextSize = 14;
        boolean showSectionMark;
        boolean seekBySection;
        boolean autoAdjustSectionMark;

        ConfigBuilder(BubbleSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        /**
         * Copies every setting except the target view, which stays the one given to the
         * constructor.
         */
        void copyFrom(ConfigBuilder o) {
            min = o.min;
            max = o.max;
            progress = o.progress;
            sectionCount = o.sectionCount;
            trackColor = o.trackColor;
            secondTrackColor = o.secondTrackColor;
            thumbColor = o.thumbColor;
            showSectionText = o.showSectionText;
            sectionTextColor = o.sectionTextColor;
            sectionTextSize = o.sectionTextSize;
            sectionTextPosition = o.sectionTextPosition;
            showThumbText = o.showThumbText;
            thumbTextColor = o.thumbTextColor;
            thumbTextSize = o.thumbTextSize;
            touchToSeek = o.touchToSeek;
            bubbleColor = o.bubbleColor;
            bubbleTextSize = o.bubbleTextSize;
            showSectionMark = o.showSectionMark;
            seekBySection = o.seekBySection;
            autoAdjustSectionMark = o.autoAdjustSectionMark;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int count) {
            this.sectionCount = count;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public ConfigBuilder showSectionText() {
            this.showSectionText = true;
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            this.sectionTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder sectionTextSize(int size) {
            this.sectionTextSize = size;
            return this;
        }

        /** SIDES, BOTTOM_SIDES or BELOW_SECTION_MARK. */
        public ConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        public ConfigBuilder showThumbText() {
            this.showThumbText = true;
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            this.thumbTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder thumbTextSize(int size) {
            this.thumbTextSize = size;
            return this;
        }

        public ConfigBuilder touchToSeek() {
            this.touchToSeek = true;
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            this.bubbleColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder bubbleTextSize(int size) {
            this.bubbleTextSize = size;
            return this;
        }

        public ConfigBuilder showSectionMark() {
            this.showSectionMark = true;
            return this;
        }

        /** Released, the thumb settles on the nearest stop. */
        public ConfigBuilder seekBySection() {
            this.seekBySection = true;
            return this;
        }

        /** The progress given is moved onto the nearest stop when built. */
        public ConfigBuilder autoAdjustSectionMark() {
            this.autoAdjustSectionMark = true;
            return this;
        }

        /**
         * With autoAdjustSectionMark on a non-empty range, progress is clamped, then rounded to a
         * stop: range 0..100, 10 sections and progress 37 give step 10, round(3.7) = 4, progress
         * 40. The view then keeps this builder as its live config.
         */
        public void build() {
            if (autoAdjustSectionMark && sectionCount > 0 && max > min) {
                float step = (max - min) / sectionCount;
                progress = min + Math.round((Math.max(min, Math.min(max, progress)) - min) / step) * step;
            }
            seekBar.apply(this);
        }
    }
}
