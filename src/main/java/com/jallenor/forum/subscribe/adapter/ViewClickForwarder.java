/*
 * Lets one view stand in for another: a click on the view it is set on runs the target's own click
 * handling, its click listener included, through performClick.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

/**
 * Forwards a click to the target view's performClick().
 */
class ViewClickForwarder implements View.OnClickListener {
    final SubAdapter adapter;
    final View target;

    ViewClickForwarder(SubAdapter adapter, View target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.performClick();
    }
}
