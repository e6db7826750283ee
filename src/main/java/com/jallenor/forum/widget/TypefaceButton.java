/*
 * A button that uses the application's shared typeface and turns off font padding. Both steps are
 * skipped when isInEditMode is true, as in the layout editor preview, so the ReaderApplication
 * singleton is not touched there.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.jallenor.forum.ReaderApplication;

public class TypefaceButton extends AppCompatButton {


	public TypefaceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
	}

    public TypefaceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(!isInEditMode()){
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }

    }

}
