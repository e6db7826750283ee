/*
 * A text view that applies the application typeface and disables font padding, with no
 * line-spacing or padding changes. Each of the three constructors does this, including the
 * code-only one. All of it is skipped in edit mode so layout previews do not call
 * ReaderApplication.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenor.forum.ReaderApplication;

public class TypefaceTextViewNoPadding extends AppCompatTextView {

    public TypefaceTextViewNoPadding(Context context) {
        super(context);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }
}
