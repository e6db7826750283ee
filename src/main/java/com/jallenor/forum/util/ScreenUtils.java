/*
 * Reads screen and system-bar sizes and sets the look of an activity's status and navigation bars
 * through window flags and the decor view's system-UI flags. Many public setters are aliases that
 * end in setStatusBarColor(Activity, int), setTransparentStatusBar, hideSystemUI or showSystemUI.
 * The bar text colour follows the bar colour as judged by isLight. Several calls replace the whole
 * system-UI flag set instead of adding to it, so their order against setLightText decides whether
 * dark bar text survives.
 */
package com.jallenor.forum.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Screen sizes and the status/navigation bar styles of the activities. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Display metrics of the context's resources, which on some devices leave out the system
        // bars, unlike getRealScreenHeight.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full height of the display, system bars included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight(context);
        }
        Display display = wm.getDefaultDisplay();
        Point p = new Point();
        // getRealSize gives the whole display, status and navigation bars included.
        display.getRealSize(p);
        return p.y;
    }

    private static int dimen(Context context, String name) {
        // The height is looked up by name among the platform's own dimension resources; when none
        // exists the id is 0 and the method returns 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** Height of the window area left to the activity (the screen without the status bar). */
    public static int getTopHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Before the window is laid out the visible frame can be empty, so the height then falls
        // back to screen height minus status bar, e.g. 2340 − 72 = 2268 px.
        return r.height() > 0 ? r.height() : getScreenHeight(activity) - getStatusBarHeight(activity);
    }

    /**
     * From Android 11 the keyboard height reported through the window insets includes the
     * navigation bar, so the keyboard offset is corrected by it.
     */
    public static boolean isPaddingEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    // ------------------------------------------------------------ status bar colour

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status flag would keep setStatusBarColor from taking effect, and the bar
        // background is only painted with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightText(activity, !isLight(color));
    }

    /** The colour darkened by a black veil of the given alpha (0 = the colour, 255 = black). */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Alpha is clamped to 0..255 and each channel scaled by what the veil leaves: alpha 51
        // keeps 0.8, so rgb(200, 100, 50) becomes (160, 80, 40); the result is opaque.
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f;
        setStatusBarColor(activity, Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep)));
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        setStatusBarColor(activity, activity.getResources().getColor(colorRes));
    }

    /** The bar in the app's theme colour (ReaderApplication.dialogColor). */
    public static void setStatusBarColor(Activity activity) {
        com.jallenor.forum.ReaderApplication app = com.jallenor.forum.ReaderApplication.getInstace();
        // Without an application instance the bar falls back to black, which then gets light text.
        setStatusBarColor(activity, app != null ? app.dialogColor : Color.BLACK);
    }

    /** Back from full screen: the bar shown again, in the theme colour. */
    public static void resetStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system-UI flag, the light-bar one
        // included; setStatusBarColor has to run after it to set the text colour again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setStatusBarColor(activity);
    }

    private static boolean isLight(int color) {
        // A mostly transparent colour counts as dark, so the text stays light.
        if (Color.alpha(color) < 128) {
            return false;
        }
        // Perceived brightness with the usual weights: white gives 255 and counts as light, while
        // rgb(51, 153, 255) gives about 134 and counts as dark.
        double lum = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return lum > 186;
    }

    /** Light status bar = dark icons and text on it. */
    private static void setLightText(Activity activity, boolean lightText) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write, so only the light-bar bit changes and the other flags stay.
        int flags = decor.getSystemUiVisibility();
        if (lightText) {
            // Without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR the system draws light icons; with it, dark
            // ones.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightText(activity, false);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setLightText(activity, false);
    }

    public static void setStatusBarDarkText(Activity activity) {
        setLightText(activity, false);
    }

    public static void setStatusBarTextStyle(Activity activity) {
        setLightText(activity, false);
    }

    /** White status bar with dark text. */
    public static void applyStatusBar(Activity activity) {
        // White passes isLight, so setStatusBarColor turns the text dark.
        setStatusBarColor(activity, Color.WHITE);
    }

    public static void applyStatusBarStyle(Activity activity) {
        applyStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void initScreen(Activity activity) {
        applyStatusBar(activity);
    }

    public static void initWindowStyle(Activity activity) {
        applyStatusBar(activity);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // ------------------------------------------------------------ see-through and immersive

    /** Content drawn under a see-through status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar, and
        // LAYOUT_STABLE keeps the reported insets the same whether bars show or not; the existing
        // flags are kept by OR-ing.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setFullScreenStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setImmersive(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** See-through status bar with dark text, for pages with a light top. */
    public static void applyImmersive(Activity activity) {
        setTransparentStatusBar(activity);
        // Because setTransparentStatusBar only adds flags, the light-bar bit set here is not
        // undone by it.
        setLightText(activity, false);
    }

    public static void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUI(activity.getWindow().getDecorView());
    }

    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showSystemUI(activity.getWindow().getDecorView());
    }

    // ------------------------------------------------------------ system UI flags of a decor view

    public static void exitFullScreen(View decor) {
        showSystemUI(decor);
    }

    public static void hideSystemUI(View decor) {
        // Replaces the whole flag set, so a light-bar flag is dropped; IMMERSIVE_STICKY lets a
        // swipe show the bars briefly before they hide again by themselves.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemUI(View decor) {
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setFullScreenFlags(View decor) {
        hideSystemUI(decor);
    }

    public static void clearFullScreenFlags(View decor) {
        showSystemUI(decor);
    }

    public static void hideNavigationBar(View decor) {
        // Adds to the current flags, unlike hideSystemUI, so status-bar settings stay.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavigationBar(View decor) {
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    /** Layout under the status bar, which stays visible. */
    public static void setSystemUiFlags(View decor) {
        // Replaces all flags: the light-bar bit and any hiding flags are dropped, and content is
        // laid out under the status bar.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
