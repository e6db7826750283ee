/*
 * Requests the subscription columns of column cid for user uid and hands the raw JSON answer to a
 * SubListView. A loading indicator is shown while the request runs.
 */
package com.jallenor.forum.subcolumn.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.subcolumn.view.SubListView;

/** A column's subscription columns, all and by sort (MoreSubscribeBean JSON to the view). */
public class SubColumnPresenter {

    private final SubListView view;

    public SubColumnPresenter(SubListView view) {
        this.view = view;
    }

    public void getSubColumns(String cid, String uid) {
        view.showLoading();
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getSubColumns?cid=" + cid + "&uid=" + uid, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                // The answer is passed on unparsed; decoding it is left to the view.
                view.getSubColumnsView(json);
            }

            @Override
            public void onFail(String error) {
                // A failure shows the error text exactly as HttpManager supplies it.
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
