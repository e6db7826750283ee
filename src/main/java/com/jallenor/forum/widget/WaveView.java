/*
 * Animates two wave layers along the top of the view. On each frame it moves a shared phase,
 * rebuilds both paths from sampled cosine and sine values and schedules the next frame, so the
 * motion lasts as long as the view keeps drawing. The two waves are a quarter period apart. The
 * lower layer stays translucent white until setWaveColors replaces both colours. A listener can
 * watch each sampled height of the top wave.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * 自定义波浪控件
 *
 * 加载逻辑
 * 用两条正弦曲线路径填充至view底部
 */
public class WaveView extends View {
    private Path topWavePath;
    private Path bottomWavePath;
    private Paint topPaint;
    private Paint bottomPaint;
    private float phase;
    private DrawFilter drawFilter;
    private OnWaveAnimationListener waveListener;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        topWavePath = new Path();
        bottomWavePath = new Path();
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setAntiAlias(true);
        topPaint.setStyle(Paint.Style.FILL);
        topPaint.setColor(Color.WHITE);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setAntiAlias(true);
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomPaint.setColor(Color.WHITE);
        // Alpha 80 of 255; setWaveColors replaces it with the alpha of the colour it is given.
        bottomPaint.setAlpha(80);

        //抗锯齿等
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG);
    }

    public void setWaveColors(@ColorInt int bottomColor, @ColorInt int topColor){
        if(null != bottomPaint) {
            bottomPaint.setColor(bottomColor);
        }
        if(null != topPaint) {
            topPaint.setColor(topColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //抗锯齿
        canvas.setDrawFilter(drawFilter);
        topWavePath.reset();
        bottomWavePath.reset();
        //这个是设置波还是动的
        phase -= 0.1;
        //波长系数
        double STRETCH_FACTOR_A = 5.026548245743669/getWidth();

        int OFFSET_Y_A = 18;
        //Y平移量
        int OFFSET_Y = 18;
        int TRANSLATE_X_SPEED_A = 20;
        // Both paths begin at bottom-left and end at bottom-right, so each fill runs from its
        // curve down to the bottom edge.
        topWavePath.moveTo(0, getHeight());
        bottomWavePath.moveTo(0, getHeight());
        // Samples every 20 px, so a 400 px wide view gives 21 points at x = 0, 20, ..., 400.
        for (float i = 0; i <= getWidth(); i += TRANSLATE_X_SPEED_A)
        {
            double fw = STRETCH_FACTOR_A*i;
            // Heights run from 0 to 36 px below the top. With phase 0 at x = 0, the top curve sits
            // at 36 and the lower layer at 18.
            float y = (float) (OFFSET_Y + OFFSET_Y_A * Math.cos(fw + phase));
            float y2 = (float) (OFFSET_Y + OFFSET_Y_A * Math.sin(fw + phase));

            topWavePath.lineTo(i, y);
            bottomWavePath.lineTo(i, y2);
            // Called once per sample on every frame, so the listener gets many heights per redraw.
            if(null != waveListener)
            waveListener.onWaveHeight(y);
        }
        topWavePath.lineTo(getWidth(), getHeight());
        bottomWavePath.lineTo(getWidth(), getHeight());
        canvas.drawPath(topWavePath, topPaint);
        canvas.drawPath(bottomWavePath, bottomPaint);
        // Schedules the next frame about 20 ms later, which keeps phase moving and the waves in
        // motion.
        postInvalidateDelayed(20);

    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener)
    {
        this.waveListener = listener;
    }
    //波浪高度回调
    public interface OnWaveAnimationListener
    {
        void onWaveHeight(float height);
    }
}
