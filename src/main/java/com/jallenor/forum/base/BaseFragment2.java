package com.jallenor.forum.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that learns when the user actually sees it, for pages in a ViewPager or behind
 * tabs: onFirstUserVisible() the first time it is shown (load the data there), onUserVisible() each
 * later time and onUserInvisible() whenever it leaves the screen. Both the pager's visible hint and
 * hide/show count. With isLazyLoadEnabled() false the first load runs as soon as the view exists.
 */
public abstract class BaseFragment2 extends BaseFragment {

    private boolean firstShown = false;
    private boolean userVisible = false;
    private boolean resumed = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoadEnabled() && !firstShown) {
            firstShown = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstShown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibility();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @SuppressWarnings("deprecation")
    private void updateVisibility() {
        boolean visible = resumed && getView() != null && !isHidden() && getUserVisibleHint();
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            if (!firstShown) {
                firstShown = true;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    /** True while the user sees the fragment. */
    public boolean isUserVisible() {
        return userVisible;
    }

    /** Whether the first load waits until the user sees the fragment (default yes). */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }
}
