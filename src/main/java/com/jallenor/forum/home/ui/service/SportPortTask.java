/*
 * Carries one sport bridge request to the main thread, where run asks ColumnManager for the
 * location and passes a SportLocationCallback to complete the request.
 */
package com.jallenor.forum.home.ui.service;

import com.jallenor.forum.common.ColumnManager;

class SportPortTask implements Runnable{
    final HomeServiceWebViewActivity activity;
    final String key;
    final String value;

    SportPortTask(HomeServiceWebViewActivity serviceWebViewActivity, String key, String value){
        this.activity = serviceWebViewActivity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        ColumnManager.getInstance().requestLocation(activity, new SportLocationCallback(this));
    }
}
