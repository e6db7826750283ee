/*
 * An edit text that applies the application typeface and drops font padding outside edit mode, and
 * discards selection action mode callbacks of the appcompat type.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatEditText;

import com.jallenor.forum.ReaderApplication;

public class TypefaceEditText extends AppCompatEditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()){
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
            setIncludeFontPadding(false);
        }
    }

    // 忽略传入的回调
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {}
}
