/*
 * Builds the search URL, fetches it and reports to the view. showLoading comes first, then
 * hideLoading followed by either searchSubColumnsView with the unparsed JSON or showError.
 */
package com.jallenor.forum.subscription.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.subscription.view.SearchView;

import java.net.URLEncoder;

/** Searches the subscription columns of a column by name (SearchSubscribeBean JSON to the view). */
public class SearchSubPresenter {

    private final SearchView view;

    public SearchSubPresenter(SearchView view) {
        this.view = view;
    }

    public void searchSubColumns(String cid, String uid, String keyword) {
        view.showLoading();
        String url;
        try {
            // Only the keyword is URL-encoded, as UTF-8; cid and uid go in as given. A null
            // keyword makes encode throw, which ends in showError without any request.
            url = ServerConfig.getInstance().getBaseUrl() + "/api/searchSubColumns?cid=" + cid + "&uid=" + uid
                    + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            view.hideLoading();
            view.showError(e.getMessage());
            return;
        }
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                view.searchSubColumnsView(json);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }
}
