package com.jallenor.forum.swipeBack;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.UrlUtils;

/**
 * An activity the user can close by dragging it from the left edge (see {@link SwipeBackLayout}).
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    /**
     * The page's dark theme (BaseAppCompatActivity: the user's 深色模式, else the system's, never
     * in gray) also takes the night resources (values-night), as the system's night mode does.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        boolean dark = UrlUtils.isDarkMode(newBase) && !ReaderApplication.getInstace().isOneKeyGray;
        getDelegate().setLocalNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    /** Turns the swipe-to-close gesture on or off for this page. */
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
