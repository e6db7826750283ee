package com.jallenor.forum.digital.epaper.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * The e-paper page by page (epaper_style 1): one layout a screen, swiped sideways, with the
 * layout's articles under its picture.
 */
public class EpaperPageFragment extends EpaperFragment {
    public EpaperPageFragment() {
    }

    public EpaperPageFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout, View bottomDivider, int columnIndex, View headerView2) {
        super(toolbar, bottomBar, headerView, headerLayout, bottomDivider, columnIndex, headerView2);
    }

    @Override
    protected boolean isPageMode() {
        return true;
    }
}
