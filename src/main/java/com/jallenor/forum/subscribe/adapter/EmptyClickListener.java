/*
 * Click listener whose tap does nothing; the stored adapter is not read here.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {
    final SubAdapter adapter;

    EmptyClickListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
