package com.jallenor.forum.jifenMall;

/**
 * A page that uses the points presenter {@link FragmentPresenter}.
 */
public interface PageView {

    void showLoading();

    void hideLoading();

    void showNetError();

    /** The points mall's address for the current user; pages that don't open the mall ignore it. */
    default void getHomeMallUrl(String url) {
    }
}
