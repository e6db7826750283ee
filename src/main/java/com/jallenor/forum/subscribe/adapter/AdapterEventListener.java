/*
 * Holds a reference to the owning SubAdapter and adds no AdapterCallback behaviour of its own.
 */
package com.jallenor.forum.subscribe.adapter;

import com.jallenor.forum.widget.AdapterCallback;

class AdapterEventListener implements AdapterCallback {
    final SubAdapter subAdapter;

    AdapterEventListener(SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }
}
