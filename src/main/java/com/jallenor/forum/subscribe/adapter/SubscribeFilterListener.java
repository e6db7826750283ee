/*
 * Forwards each item click from SubNewsVerticalList to the adapter's handleSubscribe, passing the
 * item's map with a null first argument.
 */
package com.jallenor.forum.subscribe.adapter;

import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;

import java.util.HashMap;

class SubscribeFilterListener implements SubNewsVerticalList.SubNewsItemClickCallBack {
    final SubAdapter adapter;

    SubscribeFilterListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(HashMap<String, String> tempMap) {
        this.adapter.handleSubscribe(null, tempMap);
    }
}
