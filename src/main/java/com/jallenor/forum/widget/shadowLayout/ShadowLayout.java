/*
 * Draws a rounded card in the layout colour over a blurred shadow of the shadow colour, behind the
 * children of this frame. The shadow radius (4dp) serves as the padding on every side and as the
 * inset of the card, so children and the card both sit inside the shadow margin. Setting either
 * colour updates the paints and triggers a redraw.
 */
package com.jallenor.forum.widget.shadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card frame: a rounded background of the layout colour with a soft shadow of the shadow
 * colour around it. Its children sit inside the shadow margin.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final float shadowRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * A FrameLayout skips onDraw unless willNotDraw is cleared. The software layer is used because
     * shadow layers on shapes are drawn by the software pipeline, not by hardware acceleration.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 6 * density;
        shadowRadius = 4 * density;
        int pad = (int) shadowRadius;
        setPadding(pad, pad, pad, pad);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        backgroundPaint.setColor(Color.WHITE);
        setShadowColor(Color.parseColor("#33000000"));
    }

    public void setLayoutBackground(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
        // The shadow is offset down by a third of its radius, so it shows more below the card than
        // above it.
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shadow shape is filled first and the card is drawn over it at the same bounds, so
        // only the blur beyond the edges stays visible.
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        super.onDraw(canvas);
    }
}
