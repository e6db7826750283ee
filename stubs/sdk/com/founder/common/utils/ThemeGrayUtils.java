// Stand-in for com.founder.common.utils.ThemeGrayUtils, the app maker's gray-theme helper (its library is served
// by no registry). Grays a view with the same filter as GrayUtils.
package com.founder.common.utils;

import android.view.View;

import com.founder.common.util.GrayUtils;

public final class ThemeGrayUtils {
    private ThemeGrayUtils() {
    }

    public static void applyGray(View view) {
        GrayUtils.setGray(view);
    }
}
