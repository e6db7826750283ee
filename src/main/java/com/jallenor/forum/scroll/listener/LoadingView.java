package com.jallenor.forum.scroll.listener;

/**
 * A view inside a list row that follows the list's vertical slide: its horizontal strip moves
 * along while the list slides up or down, and goes back when the slide is reset.
 * Registered on {@link EventBusRegistry} while it is visible.
 */
public interface LoadingView {

    void onSlideUp(int y);

    void onSlideDown(int y);

    void onSlideReset();

    void onSlideStop();
}
