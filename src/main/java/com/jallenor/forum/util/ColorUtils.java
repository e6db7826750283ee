package com.jallenor.forum.util;

import android.graphics.Color;

/**
 * Colour text forms.
 */
public class ColorUtils {
    /** The colour's channels as "r,g,b", e.g. 0xFF4697FF gives "70,151,255". */
    public static String toRgbString(int color) {
        return Color.red(color) + "," + Color.green(color) + "," + Color.blue(color);
    }
}
