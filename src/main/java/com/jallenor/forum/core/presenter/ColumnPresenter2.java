/*
 * Loads one column and its sub-columns for a grid page, checks connectivity first, and hands the
 * parsed ColumnsResponse to the view. It keeps the calls that HttpManager returns, so release can
 * cancel the request as well as detach the view.
 */
package com.jallenor.forum.core.presenter;

import com.jallenor.forum.core.view.HomeServiceView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.ReaderApplication;

import retrofit2.Call;

/**
 * Loads a service column with its sub-columns (/api/getColumns) for a service grid page.
 */
public class ColumnPresenter2 {

    private HomeServiceView view;
    /**
     * The array returned by getColumns; release cancels only its first element.
     */
    private Call[] calls;

    public ColumnPresenter2(HomeServiceView view) {
        this.view = view;
    }

    public void loadColumns(int columnId) {
        if (view == null) {
            return;
        }
        // Uses the application context, so no Activity reference is needed for the check.
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext)) {
            view.showNetError();
            return;
        }
        view.showLoading();
        calls = HttpManager.getInstance().getColumns(String.valueOf(columnId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                ColumnsResponse response = ColumnsResponse.objectFromData(data);
                if (response == null) {
                    // An answer that does not parse into a ColumnsResponse is shown to the user as
                    // its raw text.
                    view.showError(data);
                } else {
                    view.showColumns(response);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /** The page is gone: a request still on the way is cancelled and its answer dropped. */
    public void release() {
        // The view is cleared before cancelling, so a callback that still runs sees null and
        // returns.
        view = null;
        if (calls != null && calls.length > 0 && calls[0] != null) {
            calls[0].cancel();
        }
    }
}
