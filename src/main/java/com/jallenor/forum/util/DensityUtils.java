/*
 * Converts between dp, sp and pixels with the display metrics of a context's resources, and sets a
 * view's padding, margin, height or width in pixels. Most methods are aliases that forward to one
 * base conversion or setter, so changing a base method changes every alias that calls it.
 */
package com.jallenor.forum.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/** dp/sp/px conversion and small layout-size helpers. */
public class DensityUtils {

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Same rounding as dp2px, in the other direction: 28 px at density 2.75 gives 10.18 + 0.5,
     * cast to 10 dp.
     */
    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    /**
     * scaledDensity includes the user's font scale, so sp sizes grow with the system text size.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Adds the status-bar height to the view's top padding (content under a see-through bar). */
    public static void setStatusBarPadding(View view, int statusBarHeight) {
        // The top padding becomes statusBarHeight in place of the current top value; the other
        // three sides stay as they are.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setTopPadding(View view, int top) {
        setStatusBarPadding(view, top);
    }

    /** Makes the view as high as the status bar (the bar's stand-in view). */
    public static void adjustStatusBarHeight(View view, int statusBarHeight) {
        setViewHeight(view, statusBarHeight);
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only margin-capable layout params are changed; with any other params, or none, the call
        // does nothing.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
            view.setLayoutParams(lp);
        }
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With no params yet, new ones are made that match the parent's width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With no params yet, new ones are made that wrap the content's height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        view.setLayoutParams(lp);
    }

    /**
     * Gives the exact product without rounding, so 10 dp at density 2.75 stays 27.5.
     */
    public static float dp2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static void setWidth(View view, int width) {
        setViewWidth(view, width);
    }
}
