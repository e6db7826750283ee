package com.jallenor.forum.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small layout-parameter changes made in code.
 */
public class LayoutUtils {
    /** Sets the view's top margin to px (views whose parent takes margins). */
    public static void setTopMargin(View view, int px) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = px;
        view.setLayoutParams(params);
    }
}
