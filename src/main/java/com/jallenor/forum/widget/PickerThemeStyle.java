/*
 * Builds a fresh PictureSelectorStyle on every call from the application's dialog colour and
 * dark-mode flag. Title bar, main list and bottom bar each get their own style object, and all
 * three are attached to the returned style. Calling it again after the theme or dark mode changes
 * picks up the new values.
 */
package com.jallenor.forum.widget;

import android.graphics.Color;

import com.jallenor.forum.ReaderApplication;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * The look of the picture picker (PictureSelector) in the app's theme colour: coloured title
 * bar, status bar and "done" button, light or dark lists as the app is.
 */
public class PickerThemeStyle {

    public static PictureSelectorStyle getDefaultStyle() {
        ReaderApplication app = ReaderApplication.getInstace();
        // A dialogColor of 0 counts as unset, so a fixed fallback colour is used instead.
        int theme = app.dialogColor != 0 ? app.dialogColor : Color.parseColor("#D0021B");
        boolean dark = app.isDarkMode;
        // The dark flag chooses one background and text pair, shared by the navigation bar, the
        // main list and both bottom bars.
        int background = dark ? Color.parseColor("#1A1A1A") : Color.WHITE;
        int text = dark ? Color.parseColor("#DDDDDD") : Color.parseColor("#333333");

        TitleBarStyle title = new TitleBarStyle();
        title.setTitleBackgroundColor(theme);
        title.setPreviewTitleBackgroundColor(theme);
        title.setTitleTextColor(Color.WHITE);

        SelectMainStyle main = new SelectMainStyle();
        main.setStatusBarColor(theme);
        main.setNavigationBarColor(background);
        main.setMainListBackgroundColor(background);
        main.setSelectTextColor(theme);
        main.setSelectNormalTextColor(text);
        main.setPreviewSelectTextColor(theme);
        main.setAdapterSelectTextColor(Color.WHITE);

        BottomNavBarStyle bottom = new BottomNavBarStyle();
        bottom.setBottomNarBarBackgroundColor(background);
        bottom.setBottomPreviewNarBarBackgroundColor(background);
        bottom.setBottomPreviewNormalTextColor(text);
        bottom.setBottomPreviewSelectTextColor(theme);
        bottom.setBottomSelectNumTextColor(Color.WHITE);

        // The three styles only take effect once attached here; a new style that is built but not
        // attached keeps the picker's defaults.
        PictureSelectorStyle style = new PictureSelectorStyle();
        style.setTitleBarStyle(title);
        style.setSelectMainStyle(main);
        style.setBottomBarStyle(bottom);
        return style;
    }
}
