package com.jallenor.forum.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/** The theme colour on text fields: the cursor, the selection and the underline. */
public class ViewUtils {

    /** The cursor in color (2 dp wide) and the selected text in a light shade of it. */
    public static void setCursorColor(EditText editText, int color) {
        if (editText == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            cursor.setSize(DensityUtils.dp2px(editText.getContext(), 2), editText.getLineHeight());
            editText.setTextCursorDrawable(cursor);
        }
        editText.setHighlightColor(Color.argb(0x55, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** The cursor and the underline (background tint) in color. */
    public static void tintEditText(EditText editText, int color) {
        setCursorColor(editText, color);
        if (editText != null) {
            editText.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public static void applyTint(EditText editText, int color) {
        tintEditText(editText, color);
    }

    public static void applyThemeColor(EditText editText, int color) {
        tintEditText(editText, color);
    }
}
