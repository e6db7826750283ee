// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// The screen width for the player's layouts: read from the display when made, and on request.
package com.aliplayer.model.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AliPlayerUtils {
    private static int screenWidth;

    public AliPlayerUtils(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context == null ? screenWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

}
