package com.jallenor.forum.core.callback;

/**
 * Scroll reports of a list to a view that follows it: the offset moved forward or back (in
 * pixels, signed as the list reports it), and the list reached its top or its bottom.
 */
public interface RecyclerScrollCallback {
    void onScrollForward(int offset);

    void onScrollBackward(int offset);

    void onScrollToTop();

    void onScrollToBottom();
}
