package com.jallenor.forum.util;

import android.widget.TextView;

/** Count labels (praises, comments, shares): a plain number shown is put in the short form. */
public class CountTextUtils {

    /** A label holding a plain number, such as "12345", shows it as StringUtils.formatCount does ("1.2万"). */
    public static void convert(TextView countView) {
        if (countView == null || countView.getText() == null) {
            return;
        }
        String text = countView.getText().toString().trim();
        if (text.matches("\\d+")) {
            countView.setText(StringUtils.formatCount(text));
        }
    }
}
