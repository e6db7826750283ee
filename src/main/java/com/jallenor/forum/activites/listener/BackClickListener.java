package com.jallenor.forum.activites.listener;

/**
 * Takes over the toolbar's back button of a screen (BaseActivity.setLeftBackListener).
 */
public interface BackClickListener {

    void onBackClick();
}
