/*
 * A text view that applies the application typeface and turns off font padding in each of its
 * three constructors, including the single-argument one used from code. Both steps are skipped in
 * the layout editor's edit mode, where the ReaderApplication singleton is not called.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenor.forum.ReaderApplication;

public class TypefaceTextViewInCircle extends AppCompatTextView {


    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()){
        setTypeface(ReaderApplication.getInstace().getTypeface());
        setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context) {
        super(context);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }
}
