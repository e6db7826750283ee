/*
 * Fetches one column's sub-columns after a connectivity check and hands the parent column plus the
 * list to a tab page. Unlike the other column presenters, it has no way to detach: the view is
 * final and every callback calls it directly.
 */
package com.jallenor.forum.core.presenter;

import android.content.Context;

import com.jallenor.forum.core.view.ColumnView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * Loads the sub-columns of one column (/api/getColumns) for a page that shows them as tabs.
 */
public class ColumnPresenter3 {

    private final Context context;
    private final String columnId;
    private final ColumnView view;

    public ColumnPresenter3(Context context, String columnId, ColumnView view) {
        this.context = context;
        this.columnId = columnId;
        this.view = view;
    }

    public void loadColumns() {
        // Without a network connection, nothing is requested and loading is never shown.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNetError();
            return;
        }
        view.showLoading();
        HttpManager.getInstance().getColumns(columnId, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.hideLoading();
                ColumnsResponse response = ColumnsResponse.objectFromData(data);
                if (response == null) {
                    view.showError(data);
                    return;
                }
                // A null columns list is replaced with an empty one, so the view can iterate
                // without a null check; the parent column itself may still be null.
                view.getServiceViewPagerColumns(response.column,
                        response.columns != null ? response.columns : new ArrayList<>());
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
