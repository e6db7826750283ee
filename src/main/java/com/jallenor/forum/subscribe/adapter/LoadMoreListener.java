/*
 * Implements LifeMoreLayout's unfold callback with an empty body, so unfolding triggers nothing
 * here.
 */
package com.jallenor.forum.subscribe.adapter;

import com.jallenor.forum.life.LifeMoreLayout;

class LoadMoreListener implements LifeMoreLayout.UnfoldListener {
    final SubAdapter subAdapter;

    LoadMoreListener(SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onUnfold() {
    }
}
