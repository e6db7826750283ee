/*
 * Fetches the e-paper list and hands it to the attached view. attachView must come before start
 * for the view to see the loading state and the answer; detachView clears the view, so an answer
 * that arrives later is dropped.
 */
package com.jallenor.forum.digital.mvp.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.epaperhistory.bean.EPaperResponse;
import com.jallenor.forum.digital.mvp.view.EPaperView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

/**
 * The e-papers from /api/getPapers.
 */
public class EPaperPresenterImpl implements EPaperPresenter {
    private EPaperView<EPaperResponse> view;

    @Override
    public void attachView(EPaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void start() {
        // start still sends the request without a view, but the answer is then discarded in the
        // callbacks.
        if (view != null) view.setLoading(true);
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getPapers", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view == null) return;
                view.setLoading(false);
                EPaperResponse response = EPaperResponse.objectFromData(result);
                // An answer that cannot be parsed reaches the view as an error, not as an empty
                // list.
                if (response == null) view.showError(new IllegalStateException("bad e-paper answer"));
                else view.setView(response);
            }

            @Override
            public void onFail(String error) {
                if (view == null) return;
                view.setLoading(false);
                // The error text from HttpManager is wrapped in an IOException so that showError
                // gets a Throwable.
                view.showError(new java.io.IOException(error));
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
