/*
 * A text view styled like TypefaceTextView, with the app typeface, 1.5 times line spacing and the
 * pre-21 bottom padding trim. It draws text thicker by stroking glyph outlines on top of filling
 * them. The stroke is set on the view's own paint in onDraw just before the normal text drawing.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenor.forum.ReaderApplication;

public class TypefaceTextViewBold extends AppCompatTextView {


    public TypefaceTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        //2.设置高度
        setLineSpacing(0, 1.5f);

        // The padding equals minus a third of the spaced line height; for example, a 36px line
        // gives -12.
        if(getSDKVersionNumber()<21){
            setPadding(0, 0, 0, -getLineHeight() / 3);
        }
    }

    public TypefaceTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
        //2.设置高度
        setLineSpacing(0, 1.5f);

        if(getSDKVersionNumber()<21){
        setPadding(0, 0, 0, -getLineHeight() / 3);
        }

    }

    /**
     * 获取安卓版本号
     *
     * @return sdkVersion
     */
    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // A non-numeric SDK string yields 0, so the padding trim is applied.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        // A 1.5px stroke with FILL_AND_STROKE widens each glyph, faking bold weight with any
        // typeface. It is set on every draw, right before super.onDraw uses the paint.
        tp.setStrokeWidth(1.5f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
