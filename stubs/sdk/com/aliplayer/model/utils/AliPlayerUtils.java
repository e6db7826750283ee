// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// Screen facts for the player's layouts, read once from the display when made.
package com.aliplayer.model.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AliPlayerUtils {
    private static int screenWidth;
    private static int screenHeight;

    public AliPlayerUtils(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
