/*
 * Builds the hot-search URL from page plus an optional type suffix and sends it with
 * HttpManager.get. Each request remembers the generation it started in. An answer arriving after
 * cancel() has raised generation is ignored, even if a newer request has since cleared cancelled.
 */
package com.jallenor.forum.hotsearch.presenter;

import android.content.Context;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.hotsearch.view.HotSearchView;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.search.bean.SearchHotBean;

/**
 * Loads the search page's hot words, topics and articles (getHotSearch). The answer goes to the
 * callback when one is given, else to the view's loadHotSearchData. After cancel() or detachView()
 * answers are dropped.
 */
public class ArticleListRequest {

    /** The page of hot data asked for. */
    public int page = 0;

    /**
     * Cleared by detachView; the view path checks it both before loading and when the answer
     * arrives.
     */
    private HotSearchView view;
    private boolean cancelled = false;
    /**
     * Only cancel() raises this counter.
     */
    private int generation = 0;

    public ArticleListRequest(Context context, HotSearchView view) {
        this.view = view;
    }

    /**
     * loadData, load and loadHotSearch all send the same request with no suffix.
     */
    public void loadData(ResponseCallback<SearchHotBean> callback) {
        request("", callback);
    }

    public void load(ResponseCallback<SearchHotBean> callback) {
        request("", callback);
    }

    public void loadHotSearch(ResponseCallback<SearchHotBean> callback) {
        request("", callback);
    }

    /** The e-paper search's hot data. */
    public void loadEpaperHotSearch(boolean fromEpaper) {
        // With fromEpaper false this is the plain request, but its answer goes to the view instead
        // of a callback.
        request(fromEpaper ? "&type=epaper" : "", null);
    }

    public void cancel() {
        // Both flags are needed. Say request A starts in generation 0 and cancel() raises it to 1.
        // Request B then clears cancelled, but A's answer still carries 0, which is not 1, so it
        // is dropped.
        cancelled = true;
        generation++;
    }

    public void detachView() {
        view = null;
    }

    private void request(String extra, final ResponseCallback<SearchHotBean> callback) {
        // Clears an earlier cancel so that this request's answer can be delivered.
        cancelled = false;
        final int requestGeneration = generation;
        // The loading state is shown only on the view path; a callback caller handles its own.
        if (callback == null && view != null) {
            view.showLoading();
        }
        // page is read when the request is sent. For example, page 2 from the e-paper gives
        // "/api/getHotSearch?page=2&type=epaper" after the server address.
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getHotSearch?page=" + page + extra, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (cancelled || requestGeneration != generation) {
                    return;
                }
                SearchHotBean bean = SearchHotBean.objectFromData(result);
                if (callback != null) {
                    callback.onSuccess(bean);
                } else if (view != null) {
                    view.hideLoading();
                    view.loadHotSearchData(bean);
                }
            }

            @Override
            public void onFail(String error) {
                if (cancelled || requestGeneration != generation) {
                    return;
                }
                if (callback != null) {
                    callback.onFail(null);
                    callback.onFailure(null);
                    callback.onError(null);
                } else if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }
}
