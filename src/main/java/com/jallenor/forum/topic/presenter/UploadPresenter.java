package com.jallenor.forum.topic.presenter;

import com.jallenor.forum.topic.view.LoadingView;

/**
 * Holds the publishing screen while it uploads; destroy() lets it go when the screen closes, and
 * takes down a progress the screen still shows.
 */
public class UploadPresenter {

    private LoadingView view;

    public UploadPresenter(LoadingView view) {
        this.view = view;
    }

    public void destroy() {
        if (view != null) {
            view.hideLoading();
            view = null;
        }
    }
}
