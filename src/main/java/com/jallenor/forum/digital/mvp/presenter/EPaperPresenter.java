package com.jallenor.forum.digital.mvp.presenter;

import com.jallenor.forum.digital.epaperhistory.bean.EPaperResponse;
import com.jallenor.forum.digital.mvp.view.EPaperView;

/**
 * Loads the list of e-papers (EPaperResponse) for a view.
 */
public interface EPaperPresenter {
    void attachView(EPaperView<EPaperResponse> view);

    /** Loads the papers; the view hears setLoading, then setView or showError. */
    void start();

    void detachView();
}
