/*
 * Finishes a sport bridge request: once a location arrives, it ignores the address itself and
 * sends the task's key and value to the activity's web view through ColumnManager.
 */
package com.jallenor.forum.home.ui.service;

import android.location.Address;

import com.jallenor.forum.common.ColumnManager;

class SportLocationCallback implements ColumnManager.LocationCallback {
    final SportPortTask task;

    SportLocationCallback(SportPortTask sportPortTask){
        this.task = sportPortTask;
    }

    @Override
    public void onLocation(Address address) {
        ColumnManager.getInstance().sendSportPort(task.key, task.value, task.activity.webView);
    }
}
