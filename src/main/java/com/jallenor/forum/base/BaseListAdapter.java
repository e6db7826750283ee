package com.jallenor.forum.base;

import android.widget.BaseAdapter;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;

/**
 * Base of the list adapters that draw in the app's theme. It reads the theme once, when the
 * adapter is made: the theme colour, dark mode, one-key grey mode and its grey colour, and whether
 * icons are to be tinted with the theme colour (grey mode, or a theme colour other than the app's
 * own).
 */
public abstract class BaseListAdapter extends BaseAdapter {

    public int themeColor;
    public boolean darkMode;
    public boolean grayMode;
    public int grayColor;
    public boolean themeTintEnabled;

    public BaseListAdapter() {
        ReaderApplication app = ReaderApplication.getInstace();
        if (app == null) {
            return;
        }
        ThemeData theme = app;
        themeColor = app.getThemeColor(false);
        darkMode = app.isDarkMode;
        grayMode = theme.themeGray == 1 || app.isOneKeyGray;
        grayColor = app.getResources().getColor(R.color.one_key_grey);
        themeTintEnabled = grayMode || (theme.themeColor != null && !app.isThemeColor(theme.themeColor));
    }
}
