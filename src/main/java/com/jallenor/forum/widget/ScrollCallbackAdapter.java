package com.jallenor.forum.widget;

/**
 * Scroll start / end callback of a scrolling view; a subclass overrides the events it needs.
 */
public abstract class ScrollCallbackAdapter {
    public abstract void onScrollStart();

    public abstract void onScrollEnd();
}
