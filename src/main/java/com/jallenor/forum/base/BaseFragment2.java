package com.jallenor.forum.base;

/**
 * A fragment that learns when the user actually sees it, for pages in a ViewPager or behind
 * tabs: onFirstUserVisible() the first time it is shown (load the data there), onUserVisible() each
 * later time and onUserInvisible() whenever it leaves the screen. Both the pager's visible hint and
 * hide/show count.
 */
public abstract class BaseFragment2 extends BaseFragment {

    private boolean firstShown = false;
    private boolean userVisible = false;
    private boolean resumed = false;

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

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }
}
