/*
 * Forwards a click to another view by calling its performClick, so that view's own listener
 * handles it.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

class ClickProxyListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final View view;

    ClickProxyListener(SubAdapter subAdapter, View view) {
        this.subAdapter = subAdapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.performClick();
    }
}
