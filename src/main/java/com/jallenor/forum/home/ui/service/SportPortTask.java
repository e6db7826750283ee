package com.jallenor.forum.home.ui.service;

import com.jallenor.forum.common.ColumnManager;

class SportPortTask implements Runnable{
    final HomeServiceWebViewActivity activity;
    final String key;
    final String value;

    SportPortTask(HomeServiceWebViewActivity serviceWebViewActivity, String str, String str2){
        this.activity = serviceWebViewActivity;
        this.key = str;
        this.value = str2;
    }

    @Override
    public void run() {
        ColumnManager.getInstance().requestLocation(activity, new SportLocationCallback(this));
    }
}
