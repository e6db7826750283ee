package com.jallenor.forum.util;

/** Guards actions against repeated taps (ClickUtils). */
public class ToolsHelper {

    public static boolean isClickAllowed() {
        return ClickUtils.canClick();
    }
}
