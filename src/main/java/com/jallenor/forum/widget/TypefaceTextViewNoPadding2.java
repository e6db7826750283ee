/*
 * A text view that only swaps in the application typeface, outside edit mode. Unlike its sibling
 * views, it leaves includeFontPadding at the default, so the font's extra top and bottom spacing
 * is kept.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenor.forum.ReaderApplication;

public class TypefaceTextViewNoPadding2 extends AppCompatTextView {

    public TypefaceTextViewNoPadding2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }

    public TypefaceTextViewNoPadding2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }
}
