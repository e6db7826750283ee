package com.jallenor.forum.util;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * Colours a text field's cursor (a 2 dp bar in the theme colour); before Android 10 the field keeps
 * the system cursor.
 */
public class EditTextUtils {

    public static void setCursorColor(EditText editText, int color) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize((int) (2 * editText.getResources().getDisplayMetrics().density), (int) editText.getTextSize());
        editText.setTextCursorDrawable(cursor);
    }
}
